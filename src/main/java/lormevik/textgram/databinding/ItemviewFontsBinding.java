/*
 * Binds the font preview item layout, exposing one TextView under a FrameLayout root. Both inflate
 * overloads inflate the layout and pass it to bind. bind makes a single ID lookup and throws a
 * NullPointerException naming font_preview_textview if that view is missing. A binding exists only
 * when the preview view was found.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class ItemviewFontsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fontPreviewTextview;

  private ItemviewFontsBinding(@NonNull FrameLayout rootView, @NonNull TextView fontPreviewTextview) {
    this.rootView = rootView;
    this.fontPreviewTextview = fontPreviewTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewFontsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewFontsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent is used only to build layout params; the root comes back
    // detached.
    View root = inflater.inflate(R.layout.itemview_fonts, parent, false);
    // When attachToParent is true, parent must be non-null. The root is appended to it before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewFontsBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup; failing it breaks straight to the exception with id set to
    // R.id.font_preview_textview.
    missingId: {
      id = R.id.font_preview_textview;
      TextView fontPreviewTextview = ViewBindings.findChildViewById(rootView, id);
      if (fontPreviewTextview == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; other root types throw ClassCastException.
      return new ItemviewFontsBinding((FrameLayout) rootView, fontPreviewTextview);
    }
    // getResourceName converts the ID into the full resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
