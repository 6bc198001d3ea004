/*
 * Binds the image preview item layout, exposing one ImageView under a CardView root. The inflate
 * overloads inflate the layout, optionally attach it to the parent, and delegate to bind. bind
 * looks up preview_imageview by ID. If that view is absent, bind throws a NullPointerException
 * naming the ID, so a returned binding always holds the ImageView.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class ItemviewImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView previewImageview;

  private ItemviewImageBinding(@NonNull CardView rootView, @NonNull ImageView previewImageview) {
    this.rootView = rootView;
    this.previewImageview = previewImageview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's layout params and does not
    // receive it yet.
    View root = inflater.inflate(R.layout.itemview_image, parent, false);
    // Only a true attachToParent adds the root to the parent, which must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewImageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here so the exception below can report the ID that is still in id.
    missingId: {
      id = R.id.preview_imageview;
      ImageView previewImageview = ViewBindings.findChildViewById(rootView, id);
      if (previewImageview == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other type throws ClassCastException.
      return new ItemviewImageBinding((CardView) rootView, previewImageview);
    }
    // The int ID is resolved to its full resource name to make the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
