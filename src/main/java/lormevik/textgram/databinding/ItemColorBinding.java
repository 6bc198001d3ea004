/*
 * Binds the color swatch item layout, exposing its RoundedImageView and its LinearLayout root.
 * Either inflate overload inflates the layout and hands it to bind. bind makes one ID lookup,
 * item_color_iv. If that view is absent, it throws a NullPointerException with the resource name
 * rather than returning a binding with a null field.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import lormevik.textgram.R;

public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView itemColorIv;

  private ItemColorBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView itemColorIv) {
    this.rootView = rootView;
    this.itemColorIv = itemColorIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params but leaves attaching to
    // the addView call below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, skipping the constructor, with id still set to the
    // missing view's ID.
    missingId: {
      id = R.id.item_color_iv;
      RoundedImageView itemColorIv = ViewBindings.findChildViewById(rootView, id);
      if (itemColorIv == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top element; any other type throws ClassCastException
      // here.
      return new ItemColorBinding((LinearLayout) rootView, itemColorIv);
    }
    // Reached only when item_color_iv is not under rootView. The message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
