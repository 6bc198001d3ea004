/*
 * Holds typed references to the fragment_options_text_color layout, which has a LinearLayout root
 * and nine required children of six widget types. Both inflate overloads build the tree from the
 * layout and then delegate to bind, the only path to the private constructor. bind resolves the
 * nine children by id in declaration order and stops with a NullPointerException at the first one
 * not found, so every field of a returned instance is non-null.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class FragmentOptionsTextColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button textColorGrColorOne;

  @NonNull
  public final Button textColorGrColorTwo;

  @NonNull
  public final ImageButton textColorGrSwitch;

  @NonNull
  public final Button textColorGradientApply;

  /**
   * This field is declared as a LinearLayout, so the view under text_color_gradient_area must be a
   * LinearLayout or a subclass; any other widget type fails with ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final LinearLayout textColorGradientArea;

  @NonNull
  public final Spinner textColorGradientTypeSpinner;

  @NonNull
  public final LinearLayout textColorSwitch;

  @NonNull
  public final ImageView textColorSwitchIv;

  @NonNull
  public final TextView textColorSwitchTv;

  private FragmentOptionsTextColorBinding(@NonNull LinearLayout rootView,
      @NonNull Button textColorGrColorOne, @NonNull Button textColorGrColorTwo,
      @NonNull ImageButton textColorGrSwitch, @NonNull Button textColorGradientApply,
      @NonNull LinearLayout textColorGradientArea,
      @NonNull Spinner textColorGradientTypeSpinner, @NonNull LinearLayout textColorSwitch,
      @NonNull ImageView textColorSwitchIv, @NonNull TextView textColorSwitchTv) {
    this.rootView = rootView;
    this.textColorGrColorOne = textColorGrColorOne;
    this.textColorGrColorTwo = textColorGrColorTwo;
    this.textColorGrSwitch = textColorGrSwitch;
    this.textColorGradientApply = textColorGradientApply;
    this.textColorGradientArea = textColorGradientArea;
    this.textColorGradientTypeSpinner = textColorGradientTypeSpinner;
    this.textColorSwitch = textColorSwitch;
    this.textColorSwitchIv = textColorSwitchIv;
    this.textColorSwitchTv = textColorSwitchTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsTextColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, so the
    // caller attaches the returned root and sets its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root rather than the parent;
    // attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_options_text_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsTextColorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each step sets id before its lookup, so after a break id holds exactly the id that failed;
    // with text_color_switch absent, the first six lookups succeed and id ends at
    // R.id.text_color_switch.
    missingId: {
      id = R.id.text_color_gr_color_one;
      Button textColorGrColorOne = ViewBindings.findChildViewById(rootView, id);
      if (textColorGrColorOne == null) {
        break missingId;
      }

      id = R.id.text_color_gr_color_two;
      Button textColorGrColorTwo = ViewBindings.findChildViewById(rootView, id);
      if (textColorGrColorTwo == null) {
        break missingId;
      }

      id = R.id.text_color_gr_switch;
      ImageButton textColorGrSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textColorGrSwitch == null) {
        break missingId;
      }

      id = R.id.text_color_gradient_apply;
      Button textColorGradientApply = ViewBindings.findChildViewById(rootView, id);
      if (textColorGradientApply == null) {
        break missingId;
      }

      id = R.id.text_color_gradient_area;
      LinearLayout textColorGradientArea = ViewBindings.findChildViewById(rootView, id);
      if (textColorGradientArea == null) {
        break missingId;
      }

      id = R.id.text_color_gradient_type_spinner;
      Spinner textColorGradientTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (textColorGradientTypeSpinner == null) {
        break missingId;
      }

      id = R.id.text_color_switch;
      LinearLayout textColorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textColorSwitch == null) {
        break missingId;
      }

      id = R.id.text_color_switch_iv;
      ImageView textColorSwitchIv = ViewBindings.findChildViewById(rootView, id);
      if (textColorSwitchIv == null) {
        break missingId;
      }

      id = R.id.text_color_switch_tv;
      TextView textColorSwitchTv = ViewBindings.findChildViewById(rootView, id);
      if (textColorSwitchTv == null) {
        break missingId;
      }

      // This is reached only when all nine lookups returned non-null, and the cast requires the
      // root itself to be a LinearLayout.
      return new FragmentOptionsTextColorBinding((LinearLayout) rootView, textColorGrColorOne,
          textColorGrColorTwo, textColorGrSwitch, textColorGradientApply, textColorGradientArea,
          textColorGradientTypeSpinner, textColorSwitch, textColorSwitchIv, textColorSwitchTv);
    }
    // getResourceName formats the id as package:id/entry and throws Resources.NotFoundException if
    // the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
