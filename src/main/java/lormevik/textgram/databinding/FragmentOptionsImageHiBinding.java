/*
 * Binds the fragment_options_image_hi layout: a LinearLayout root holding an add-image row,
 * bring-front and duplicate Buttons, and crop, flip, mirror and rotate ImageButtons. inflate
 * builds the tree and passes its root to bind, which resolves the seven children one by one into
 * final public fields. The first child not found ends the lookups and raises an exception naming
 * it, so callers never see a binding with a null field. The root must be a LinearLayout for the
 * final cast to pass.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class FragmentOptionsImageHiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, not Button, because the add-image control in this layout is a row
   * container.
   */
  @NonNull
  public final LinearLayout optionsImageHiAddImageBtn;

  @NonNull
  public final Button optionsImageHiBringFront;

  @NonNull
  public final ImageButton optionsImageHiCropBtn;

  @NonNull
  public final Button optionsImageHiDuplicateBtn;

  @NonNull
  public final ImageButton optionsImageHiFlipBtn;

  @NonNull
  public final ImageButton optionsImageHiMirrorBtn;

  @NonNull
  public final ImageButton optionsImageHiRotateBtn;

  private FragmentOptionsImageHiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionsImageHiAddImageBtn, @NonNull Button optionsImageHiBringFront,
      @NonNull ImageButton optionsImageHiCropBtn, @NonNull Button optionsImageHiDuplicateBtn,
      @NonNull ImageButton optionsImageHiFlipBtn, @NonNull ImageButton optionsImageHiMirrorBtn,
      @NonNull ImageButton optionsImageHiRotateBtn) {
    this.rootView = rootView;
    this.optionsImageHiAddImageBtn = optionsImageHiAddImageBtn;
    this.optionsImageHiBringFront = optionsImageHiBringFront;
    this.optionsImageHiCropBtn = optionsImageHiCropBtn;
    this.optionsImageHiDuplicateBtn = optionsImageHiDuplicateBtn;
    this.optionsImageHiFlipBtn = optionsImageHiFlipBtn;
    this.optionsImageHiMirrorBtn = optionsImageHiMirrorBtn;
    this.optionsImageHiRotateBtn = optionsImageHiRotateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsImageHiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsImageHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false gives the root the parent's layout params while leaving
    // it detached; attaching is the addView below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_options_image_hi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsImageHiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so the break exits with the first missing
    // one; for example, if every view up to options_image_hi_duplicate_btn exists but the flip
    // button does not, id is options_image_hi_flip_btn when control reaches the throw.
    missingId: {
      id = R.id.options_image_hi_add_image_btn;
      LinearLayout optionsImageHiAddImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsImageHiAddImageBtn == null) {
        break missingId;
      }

      id = R.id.options_image_hi_bring_front;
      Button optionsImageHiBringFront = ViewBindings.findChildViewById(rootView, id);
      if (optionsImageHiBringFront == null) {
        break missingId;
      }

      id = R.id.options_image_hi_crop_btn;
      ImageButton optionsImageHiCropBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsImageHiCropBtn == null) {
        break missingId;
      }

      id = R.id.options_image_hi_duplicate_btn;
      Button optionsImageHiDuplicateBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsImageHiDuplicateBtn == null) {
        break missingId;
      }

      id = R.id.options_image_hi_flip_btn;
      ImageButton optionsImageHiFlipBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsImageHiFlipBtn == null) {
        break missingId;
      }

      id = R.id.options_image_hi_mirror_btn;
      ImageButton optionsImageHiMirrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsImageHiMirrorBtn == null) {
        break missingId;
      }

      id = R.id.options_image_hi_rotate_btn;
      ImageButton optionsImageHiRotateBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsImageHiRotateBtn == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; four ImageButtons and two
      // Buttons share types, so a swap among them would still compile.
      return new FragmentOptionsImageHiBinding((LinearLayout) rootView, optionsImageHiAddImageBtn,
          optionsImageHiBringFront, optionsImageHiCropBtn, optionsImageHiDuplicateBtn,
          optionsImageHiFlipBtn, optionsImageHiMirrorBtn, optionsImageHiRotateBtn);
    }
    // getResourceName yields the full resource name of that ID, which is joined into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
