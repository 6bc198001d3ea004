/*
 * Binds the fragment_crop layout: a LinearLayout root holding a CropImageView from the
 * com.theartofdev.edmodo.cropper library, a SwitchCompat, a Button, and a RadioGroup with two
 * RadioButtons. inflate builds the tree, then bind looks up the six children in turn and stores
 * them in final public fields. The lookup stops at the first missing child and throws, so no
 * binding is returned with a null field.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.theartofdev.edmodo.cropper.CropImageView;

import lormevik.textgram.R;

public final class FragmentCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field and its type share the name CropImageView; where the bare name could mean either,
   * Java reads it as the field, so static members of the type need the full package name in this
   * class.
   */
  @NonNull
  public final CropImageView CropImageView;

  @NonNull
  public final SwitchCompat cropConstraint;

  @NonNull
  public final Button cropCrop;

  @NonNull
  public final RadioButton cropOval;

  @NonNull
  public final RadioButton cropRect;

  @NonNull
  public final RadioGroup cropShape;

  private FragmentCropBinding(@NonNull LinearLayout rootView,
      @NonNull CropImageView CropImageView, @NonNull SwitchCompat cropConstraint,
      @NonNull Button cropCrop, @NonNull RadioButton cropOval, @NonNull RadioButton cropRect,
      @NonNull RadioGroup cropShape) {
    this.rootView = rootView;
    this.CropImageView = CropImageView;
    this.cropConstraint = cropConstraint;
    this.cropCrop = cropCrop;
    this.cropOval = cropOval;
    this.cropRect = cropRect;
    this.cropShape = cropShape;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the root, but attaching waits for the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so a break leaves the first absent ID in it; for
    // example, with the two RadioButtons present but crop_shape absent, the message names
    // crop_shape.
    missingId: {
      id = R.id.CropImageView;
      CropImageView CropImageView = ViewBindings.findChildViewById(rootView, id);
      if (CropImageView == null) {
        break missingId;
      }

      id = R.id.crop_constraint;
      SwitchCompat cropConstraint = ViewBindings.findChildViewById(rootView, id);
      if (cropConstraint == null) {
        break missingId;
      }

      id = R.id.crop_crop;
      Button cropCrop = ViewBindings.findChildViewById(rootView, id);
      if (cropCrop == null) {
        break missingId;
      }

      id = R.id.crop_oval;
      RadioButton cropOval = ViewBindings.findChildViewById(rootView, id);
      if (cropOval == null) {
        break missingId;
      }

      id = R.id.crop_rect;
      RadioButton cropRect = ViewBindings.findChildViewById(rootView, id);
      if (cropRect == null) {
        break missingId;
      }

      id = R.id.crop_shape;
      RadioGroup cropShape = ViewBindings.findChildViewById(rootView, id);
      if (cropShape == null) {
        break missingId;
      }

      return new FragmentCropBinding((LinearLayout) rootView, CropImageView, cropConstraint,
          cropCrop, cropOval, cropRect, cropShape);
    }
    // getResourceName converts the integer ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
