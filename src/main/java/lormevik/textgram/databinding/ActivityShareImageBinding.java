/*
 * Inflates the activity_share_image layout and exposes its LinearLayout root together with four
 * Button views, an ImageView and a TextView. inflate hands the freshly built tree to bind. bind
 * looks the six children up by id in a fixed sequence and constructs the binding only if every
 * lookup returns a view; otherwise it throws, naming the first id it could not find.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class ActivityShareImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button pasteImageInCanvasAsBackground;

  @NonNull
  public final Button pasteImageInCanvasAsImage;

  @NonNull
  public final Button pasteImageInTemplateAsBackground;

  @NonNull
  public final Button pasteImageInTemplateAsImage;

  @NonNull
  public final ImageView pasteImageIv;

  @NonNull
  public final TextView pasteImageTv;

  private ActivityShareImageBinding(@NonNull LinearLayout rootView,
      @NonNull Button pasteImageInCanvasAsBackground, @NonNull Button pasteImageInCanvasAsImage,
      @NonNull Button pasteImageInTemplateAsBackground,
      @NonNull Button pasteImageInTemplateAsImage, @NonNull ImageView pasteImageIv,
      @NonNull TextView pasteImageTv) {
    this.rootView = rootView;
    this.pasteImageInCanvasAsBackground = pasteImageInCanvasAsBackground;
    this.pasteImageInCanvasAsImage = pasteImageInCanvasAsImage;
    this.pasteImageInTemplateAsBackground = pasteImageInTemplateAsBackground;
    this.pasteImageInTemplateAsImage = pasteImageInTemplateAsImage;
    this.pasteImageIv = pasteImageIv;
    this.pasteImageTv = pasteImageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent layout parameters, which stays detached until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root, not parent; whether the root joins
    // parent is decided only by attachToParent below.
    View root = inflater.inflate(R.layout.activity_share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareImageBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, every failed lookup breaks out with id set to the id just searched,
    // so the code after the block names exactly one missing view. For example, it reports
    // paste_image_iv when the four buttons exist but the ImageView does not.
    missingId: {
      id = R.id.paste_image_in_canvas_as_background;
      Button pasteImageInCanvasAsBackground = ViewBindings.findChildViewById(rootView, id);
      if (pasteImageInCanvasAsBackground == null) {
        break missingId;
      }

      id = R.id.paste_image_in_canvas_as_image;
      Button pasteImageInCanvasAsImage = ViewBindings.findChildViewById(rootView, id);
      if (pasteImageInCanvasAsImage == null) {
        break missingId;
      }

      id = R.id.paste_image_in_template_as_background;
      Button pasteImageInTemplateAsBackground = ViewBindings.findChildViewById(rootView, id);
      if (pasteImageInTemplateAsBackground == null) {
        break missingId;
      }

      id = R.id.paste_image_in_template_as_image;
      Button pasteImageInTemplateAsImage = ViewBindings.findChildViewById(rootView, id);
      if (pasteImageInTemplateAsImage == null) {
        break missingId;
      }

      id = R.id.paste_image_iv;
      ImageView pasteImageIv = ViewBindings.findChildViewById(rootView, id);
      if (pasteImageIv == null) {
        break missingId;
      }

      id = R.id.paste_image_tv;
      TextView pasteImageTv = ViewBindings.findChildViewById(rootView, id);
      if (pasteImageTv == null) {
        break missingId;
      }

      // All six views were found. The root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new ActivityShareImageBinding((LinearLayout) rootView, pasteImageInCanvasAsBackground,
          pasteImageInCanvasAsImage, pasteImageInTemplateAsBackground,
          pasteImageInTemplateAsImage, pasteImageIv, pasteImageTv);
    }
    // getResourceName gives the resource name for id, and it is joined onto the message so the
    // exception identifies the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
