/*
 * Binds the second image item layout, exposing a category wrapper LinearLayout, a RoundedImageView
 * and a TextView under a RelativeLayout root. Both inflate overloads inflate the layout and call
 * bind. bind looks up the three children in the order wrapper, image, text. The first one missing
 * stops the search and becomes a NullPointerException naming its ID, so a constructed binding
 * never has a null field.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import lormevik.textgram.R;

public final class ItemImage2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemImage2CategoryWrapper;

  @NonNull
  public final RoundedImageView itemImage2Iv;

  @NonNull
  public final TextView itemImage2Tv;

  private ItemImage2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemImage2CategoryWrapper, @NonNull RoundedImageView itemImage2Iv,
      @NonNull TextView itemImage2Tv) {
    this.rootView = rootView;
    this.itemImage2CategoryWrapper = itemImage2CategoryWrapper;
    this.itemImage2Iv = itemImage2Iv;
    this.itemImage2Tv = itemImage2Tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params for the root but does not
    // attach it.
    View root = inflater.inflate(R.layout.item_image_2, parent, false);
    // Only when attachToParent is true is the root added to the parent, which must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImage2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block groups all three lookups. Any break skips construction and leaves id
    // holding the ID of the view that was not found.
    missingId: {
      id = R.id.item_image_2_category_wrapper;
      LinearLayout itemImage2CategoryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (itemImage2CategoryWrapper == null) {
        break missingId;
      }

      // Checked only after the wrapper was found. If the wrapper and the image are both absent,
      // the reported ID is item_image_2_category_wrapper.
      id = R.id.item_image_2_iv;
      RoundedImageView itemImage2Iv = ViewBindings.findChildViewById(rootView, id);
      if (itemImage2Iv == null) {
        break missingId;
      }

      id = R.id.item_image_2_tv;
      TextView itemImage2Tv = ViewBindings.findChildViewById(rootView, id);
      if (itemImage2Tv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, unlike the LinearLayout roots of the other item
      // bindings. A different root type throws ClassCastException.
      return new ItemImage2Binding((RelativeLayout) rootView, itemImage2CategoryWrapper,
          itemImage2Iv, itemImage2Tv);
    }
    // For example, if only item_image_2_tv is missing, id equals R.id.item_image_2_tv and the
    // message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
