/*
 * Binds the content_main layout: inflate builds the tree, and bind finds the dimmer view and the
 * ViewPager under the RelativeLayout root, keeping all three in final fields. A binding is
 * returned only when both children are found.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import lormevik.textgram.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View mainBackgroundDimmer;

  @NonNull
  public final ViewPager mainVp;

  private ContentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull View mainBackgroundDimmer, @NonNull ViewPager mainVp) {
    this.rootView = rootView;
    this.mainBackgroundDimmer = mainBackgroundDimmer;
    this.mainVp = mainVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false picks up the parent's layout params; attaching
    // happens afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found, and
    // the exception below names that view.
    missingId: {
      id = R.id.main_background_dimmer;
      View mainBackgroundDimmer = ViewBindings.findChildViewById(rootView, id);
      if (mainBackgroundDimmer == null) {
        break missingId;
      }

      id = R.id.main_vp;
      ViewPager mainVp = ViewBindings.findChildViewById(rootView, id);
      if (mainVp == null) {
        break missingId;
      }

      return new ContentMainBinding((RelativeLayout) rootView, mainBackgroundDimmer, mainVp);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, for
    // example the name of main_vp when only the ViewPager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
