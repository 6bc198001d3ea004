/*
 * Binds the activity_result layout, whose root is a RelativeLayout, to typed fields for five
 * LinearLayout containers, an ImageView and a Button. Callers reach it through inflate, which
 * creates the view tree and passes it on, or by calling bind directly on a tree they inflated
 * themselves. bind resolves the eight children in declaration order and builds the object only
 * when all are present. A layout edit that drops or renames one of these ids therefore shows up as
 * an exception at bind time rather than as a null field later.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout resultAdContainer;

  @NonNull
  public final LinearLayout resultAdContainerContainer;

  @NonNull
  public final ImageView resultIv;

  @NonNull
  public final Button resultRemoveAdsBtn;

  @NonNull
  public final LinearLayout resultsBottomPart;

  @NonNull
  public final LinearLayout resultsSaveBitmap;

  @NonNull
  public final LinearLayout resultsSaveDesign;

  @NonNull
  public final LinearLayout resultsShareBitmap;

  private ActivityResultBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout resultAdContainer, @NonNull LinearLayout resultAdContainerContainer,
      @NonNull ImageView resultIv, @NonNull Button resultRemoveAdsBtn,
      @NonNull LinearLayout resultsBottomPart, @NonNull LinearLayout resultsSaveBitmap,
      @NonNull LinearLayout resultsSaveDesign, @NonNull LinearLayout resultsShareBitmap) {
    this.rootView = rootView;
    this.resultAdContainer = resultAdContainer;
    this.resultAdContainerContainer = resultAdContainerContainer;
    this.resultIv = resultIv;
    this.resultRemoveAdsBtn = resultRemoveAdsBtn;
    this.resultsBottomPart = resultsBottomPart;
    this.resultsSaveBitmap = resultsSaveBitmap;
    this.resultsSaveDesign = resultsSaveDesign;
    this.resultsShareBitmap = resultsShareBitmap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the root's layout parameters here. The later addView
    // attaches the root, and a null parent with attachToParent true throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before findChildViewById, so break leaves id at the failed lookup. For
    // example, with result_iv missing, result_remove_ads_btn and the four ids after it are skipped
    // and result_iv is reported.
    missingId: {
      id = R.id.result_ad_container;
      LinearLayout resultAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultAdContainer == null) {
        break missingId;
      }

      id = R.id.result_ad_container_container;
      LinearLayout resultAdContainerContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultAdContainerContainer == null) {
        break missingId;
      }

      id = R.id.result_iv;
      ImageView resultIv = ViewBindings.findChildViewById(rootView, id);
      if (resultIv == null) {
        break missingId;
      }

      id = R.id.result_remove_ads_btn;
      Button resultRemoveAdsBtn = ViewBindings.findChildViewById(rootView, id);
      if (resultRemoveAdsBtn == null) {
        break missingId;
      }

      id = R.id.results_bottom_part;
      LinearLayout resultsBottomPart = ViewBindings.findChildViewById(rootView, id);
      if (resultsBottomPart == null) {
        break missingId;
      }

      id = R.id.results_save_bitmap;
      LinearLayout resultsSaveBitmap = ViewBindings.findChildViewById(rootView, id);
      if (resultsSaveBitmap == null) {
        break missingId;
      }

      id = R.id.results_save_design;
      LinearLayout resultsSaveDesign = ViewBindings.findChildViewById(rootView, id);
      if (resultsSaveDesign == null) {
        break missingId;
      }

      id = R.id.results_share_bitmap;
      LinearLayout resultsShareBitmap = ViewBindings.findChildViewById(rootView, id);
      if (resultsShareBitmap == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, matching the return type of
      // getRoot.
      return new ActivityResultBinding((RelativeLayout) rootView, resultAdContainer,
          resultAdContainerContainer, resultIv, resultRemoveAdsBtn, resultsBottomPart,
          resultsSaveBitmap, resultsSaveDesign, resultsShareBitmap);
    }
    // Only reached through a break, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
