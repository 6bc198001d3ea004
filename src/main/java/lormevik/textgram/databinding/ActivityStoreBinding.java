/*
 * Binds the activity_store layout, rooted in a RelativeLayout, to a LinearLayout, a material
 * TabLayout, a ViewPager and an AppCompat Toolbar. inflate creates the tree and passes it to bind.
 * bind finds the four children by id in order and builds the object only when all of them exist;
 * otherwise it throws with the name of the first missing id.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import lormevik.textgram.R;

public final class ActivityStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout storeScreenAd;

  @NonNull
  public final TabLayout storeSlidingTabs;

  @NonNull
  public final ViewPager storeVp;

  @NonNull
  public final Toolbar toolbar;

  private ActivityStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout storeScreenAd, @NonNull TabLayout storeSlidingTabs,
      @NonNull ViewPager storeVp, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.storeScreenAd = storeScreenAd;
    this.storeSlidingTabs = storeSlidingTabs;
    this.storeVp = storeVp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    // parent.addView runs only when attachToParent is true, and a null parent in that case throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: if both store_sliding_tabs and store_vp are absent, the
    // break at store_sliding_tabs means only that id is reported.
    missingId: {
      id = R.id.store_screen_ad;
      LinearLayout storeScreenAd = ViewBindings.findChildViewById(rootView, id);
      if (storeScreenAd == null) {
        break missingId;
      }

      id = R.id.store_sliding_tabs;
      TabLayout storeSlidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (storeSlidingTabs == null) {
        break missingId;
      }

      id = R.id.store_vp;
      ViewPager storeVp = ViewBindings.findChildViewById(rootView, id);
      if (storeVp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view declared under this id must be an androidx.appcompat Toolbar or a subclass of it,
      // otherwise the generic lookup's result fails with ClassCastException at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityStoreBinding((RelativeLayout) rootView, storeScreenAd, storeSlidingTabs,
          storeVp, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
