/*
 * Binds the image item layout, exposing a RoundedImageView and a TextView under a RelativeLayout
 * root. inflate loads the layout, optionally attaches it to the parent, and hands the root to
 * bind. bind finds item_image_iv and then item_image_tv. A missing view ends with a
 * NullPointerException naming that ID instead of returning a partial binding.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import lormevik.textgram.R;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView itemImageIv;

  @NonNull
  public final TextView itemImageTv;

  private ItemImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView itemImageIv, @NonNull TextView itemImageTv) {
    this.rootView = rootView;
    this.itemImageIv = itemImageIv;
    this.itemImageTv = itemImageTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent supplies layout params only and attaching waits for the
    // check below.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    // A true attachToParent with a null parent would fail here, so callers pair true with a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block carries the failing lookup's ID in id to the error path below.
    missingId: {
      id = R.id.item_image_iv;
      RoundedImageView itemImageIv = ViewBindings.findChildViewById(rootView, id);
      if (itemImageIv == null) {
        break missingId;
      }

      // Looked up only after the image was found, so the first missing view in layout order is the
      // one reported.
      id = R.id.item_image_tv;
      TextView itemImageTv = ViewBindings.findChildViewById(rootView, id);
      if (itemImageTv == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout top element; any other type throws
      // ClassCastException.
      return new ItemImageBinding((RelativeLayout) rootView, itemImageIv, itemImageTv);
    }
    // getResourceName gives the full resource name of the missing ID, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
