/*
 * Inflates the activity_r_apps layout and keeps typed references to its LinearLayout root, two
 * LinearLayout children and a WebView. Both inflate overloads end in bind, which resolves every
 * child by id once and throws rather than return a partly filled object.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class ActivityRAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rAppsAdviewContainer;

  @NonNull
  public final LinearLayout rAppsFullscreenAd;

  @NonNull
  public final WebView rAppsWv;

  private ActivityRAppsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rAppsAdviewContainer, @NonNull LinearLayout rAppsFullscreenAd,
      @NonNull WebView rAppsWv) {
    this.rootView = rootView;
    this.rAppsAdviewContainer = rAppsAdviewContainer;
    this.rAppsFullscreenAd = rAppsFullscreenAd;
    this.rAppsWv = rAppsWv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies layout parameters. Attaching is done by
    // hand below, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_r_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRAppsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving this block keeps the id of the first missing view;
    // if r_apps_fullscreen_ad is absent, the message names it and r_apps_wv is never searched.
    missingId: {
      id = R.id.r_apps_adview_container;
      LinearLayout rAppsAdviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rAppsAdviewContainer == null) {
        break missingId;
      }

      id = R.id.r_apps_fullscreen_ad;
      LinearLayout rAppsFullscreenAd = ViewBindings.findChildViewById(rootView, id);
      if (rAppsFullscreenAd == null) {
        break missingId;
      }

      id = R.id.r_apps_wv;
      WebView rAppsWv = ViewBindings.findChildViewById(rootView, id);
      if (rAppsWv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityRAppsBinding((LinearLayout) rootView, rAppsAdviewContainer,
          rAppsFullscreenAd, rAppsWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
