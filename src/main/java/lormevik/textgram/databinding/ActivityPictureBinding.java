/*
 * Holds typed references to the image view and the two action containers, delete and share, of the
 * activity_picture layout. bind looks them up by ID in the order delete, image, share and throws
 * on the first one missing, naming its resource. inflate creates the layout unattached, attaches
 * it to the parent only on request, then calls bind.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class ActivityPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout; a view of another class under picture_delete fails the cast in bind.
   */
  @NonNull
  public final LinearLayout pictureDelete;

  @NonNull
  public final ImageView pictureIv;

  @NonNull
  public final LinearLayout pictureShare;

  private ActivityPictureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pictureDelete, @NonNull ImageView pictureIv,
      @NonNull LinearLayout pictureShare) {
    this.rootView = rootView;
    this.pictureDelete = pictureDelete;
    this.pictureIv = pictureIv;
    this.pictureShare = pictureShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_picture, parent, false);
    // When attaching, parent must be non-null; the root is added only after inflation so bind
    // receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up, so a break leaves the missing view's ID for the error
    // message.
    missingId: {
      id = R.id.picture_delete;
      LinearLayout pictureDelete = ViewBindings.findChildViewById(rootView, id);
      if (pictureDelete == null) {
        break missingId;
      }

      id = R.id.picture_iv;
      ImageView pictureIv = ViewBindings.findChildViewById(rootView, id);
      if (pictureIv == null) {
        break missingId;
      }

      id = R.id.picture_share;
      LinearLayout pictureShare = ViewBindings.findChildViewById(rootView, id);
      if (pictureShare == null) {
        break missingId;
      }

      // All three views were found; the root is cast to LinearLayout to match getRoot's type.
      return new ActivityPictureBinding((LinearLayout) rootView, pictureDelete, pictureIv,
          pictureShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as an exception rather than a null field, so every public field is
    // non-null once bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
