/*
 * Binds the main screen grid item layout, exposing a SquareImageView under a FrameLayout root.
 * Both inflate overloads inflate the layout and call bind. bind makes one lookup for
 * main_screen_item_iv. A missing view produces a NullPointerException naming that resource, so a
 * binding exists only when the image view is present.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;
import lormevik.textgram.widgets.SquareImageView;

public final class MainScreenItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquareImageView mainScreenItemIv;

  private MainScreenItemBinding(@NonNull FrameLayout rootView,
      @NonNull SquareImageView mainScreenItemIv) {
    this.rootView = rootView;
    this.mainScreenItemIv = mainScreenItemIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachToRoot false leaves attaching to the
    // addView below.
    View root = inflater.inflate(R.layout.main_screen_item, parent, false);
    // With attachToParent true, parent must be non-null, and the root becomes its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips construction and keeps id set to the missing view's ID.
    missingId: {
      id = R.id.main_screen_item_iv;
      SquareImageView mainScreenItemIv = ViewBindings.findChildViewById(rootView, id);
      if (mainScreenItemIv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with any other root type throws
      // ClassCastException here.
      return new MainScreenItemBinding((FrameLayout) rootView, mainScreenItemIv);
    }
    // Reached only when main_screen_item_iv is absent. The message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
