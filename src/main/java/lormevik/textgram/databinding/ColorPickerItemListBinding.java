/*
 * Holds the root ConstraintLayout of the color_picker_item_list layout, which callers reach
 * through getRoot; inflate builds the view tree and passes it to bind, which checks and casts the
 * root.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lormevik.textgram.R;

public final class ColorPickerItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ColorPickerItemListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but false sizes the root with the parent's layout params without attaching it;
    // the next step attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.color_picker_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerItemListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ConstraintLayout fails here with a ClassCastException.
    return new ColorPickerItemListBinding((ConstraintLayout) rootView);
  }
}
