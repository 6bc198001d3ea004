/*
 * Holds typed references to the fragment_options_slider layout, which has a LinearLayout root with
 * minus and plus Buttons, a SeekBar and a TextView. The inflate overloads build the view tree and
 * pass it to bind, which finds each child by id in a fixed order and only then calls the private
 * constructor. All four children are required: the first one not found ends binding with a
 * NullPointerException, so a returned instance never holds a null field.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class FragmentOptionsSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button optionsSliderMinusBtn;

  @NonNull
  public final Button optionsSliderPlusBtn;

  @NonNull
  public final SeekBar optionsSliderSb;

  @NonNull
  public final TextView optionsSliderValue;

  private FragmentOptionsSliderBinding(@NonNull LinearLayout rootView,
      @NonNull Button optionsSliderMinusBtn, @NonNull Button optionsSliderPlusBtn,
      @NonNull SeekBar optionsSliderSb, @NonNull TextView optionsSliderValue) {
    this.rootView = rootView;
    this.optionsSliderMinusBtn = optionsSliderMinusBtn;
    this.optionsSliderPlusBtn = optionsSliderPlusBtn;
    this.optionsSliderSb = optionsSliderSb;
    this.optionsSliderValue = optionsSliderValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; when attachToParent is true
    // the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_options_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.options_slider_minus_btn;
      Button optionsSliderMinusBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsSliderMinusBtn == null) {
        break missingId;
      }

      id = R.id.options_slider_plus_btn;
      Button optionsSliderPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsSliderPlusBtn == null) {
        break missingId;
      }

      id = R.id.options_slider_sb;
      SeekBar optionsSliderSb = ViewBindings.findChildViewById(rootView, id);
      if (optionsSliderSb == null) {
        break missingId;
      }

      id = R.id.options_slider_value;
      TextView optionsSliderValue = ViewBindings.findChildViewById(rootView, id);
      if (optionsSliderValue == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException even after
      // every child was found.
      return new FragmentOptionsSliderBinding((LinearLayout) rootView, optionsSliderMinusBtn,
          optionsSliderPlusBtn, optionsSliderSb, optionsSliderValue);
    }
    // getResourceName gives the full package:id/name form, so a tree that has both buttons but no
    // SeekBar yields a message ending in id/options_slider_sb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
