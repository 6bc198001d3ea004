/*
 * Holds typed references to the fragment_options_spinner layout, which has a LinearLayout root,
 * three Buttons and a Spinner. Inflating through either inflate overload and passing an existing
 * tree to bind both end in bind, which resolves the children by id one after another and builds
 * the instance through the private constructor. Every child is required, so a layout lacking any
 * of them fails with a NullPointerException naming the first id that was not found.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class FragmentOptionsSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button optionsBlendingMultiplyBtn;

  @NonNull
  public final Button optionsBlendingNoneBtn;

  @NonNull
  public final Button optionsBlendingScreenBtn;

  @NonNull
  public final Spinner optionsSpinner;

  private FragmentOptionsSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull Button optionsBlendingMultiplyBtn, @NonNull Button optionsBlendingNoneBtn,
      @NonNull Button optionsBlendingScreenBtn, @NonNull Spinner optionsSpinner) {
    this.rootView = rootView;
    this.optionsBlendingMultiplyBtn = optionsBlendingMultiplyBtn;
    this.optionsBlendingNoneBtn = optionsBlendingNoneBtn;
    this.optionsBlendingScreenBtn = optionsBlendingScreenBtn;
    this.optionsSpinner = optionsSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and does not attach, so the root gets no layout params from a
    // container, and the caller must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_options_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Lookups run in the order multiply, none, screen, spinner, so if both the none button and the
    // spinner are absent the error names options_blending_none_btn only.
    missingId: {
      id = R.id.options_blending_multiply_btn;
      Button optionsBlendingMultiplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsBlendingMultiplyBtn == null) {
        break missingId;
      }

      id = R.id.options_blending_none_btn;
      Button optionsBlendingNoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsBlendingNoneBtn == null) {
        break missingId;
      }

      id = R.id.options_blending_screen_btn;
      Button optionsBlendingScreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsBlendingScreenBtn == null) {
        break missingId;
      }

      id = R.id.options_spinner;
      Spinner optionsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (optionsSpinner == null) {
        break missingId;
      }

      return new FragmentOptionsSpinnerBinding((LinearLayout) rootView, optionsBlendingMultiplyBtn,
          optionsBlendingNoneBtn, optionsBlendingScreenBtn, optionsSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException rather than a resource error, and the lacking
    // view's full resource name is carried only in the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
