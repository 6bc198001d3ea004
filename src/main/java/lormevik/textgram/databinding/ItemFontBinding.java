/*
 * Binds the font list item layout, exposing the TextView inside its LinearLayout root. inflate
 * loads the layout detached, adds it to the parent only if asked, and passes it to bind. bind
 * finds item_font_tv by ID and fails with a NullPointerException naming that resource if it is
 * absent.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class ItemFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemFontTv;

  private ItemFontBinding(@NonNull LinearLayout rootView, @NonNull TextView itemFontTv) {
    this.rootView = rootView;
    this.itemFontTv = itemFontTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; because attachToRoot is false, the inflated
    // root is returned unattached.
    View root = inflater.inflate(R.layout.item_font, parent, false);
    // A true attachToParent requires a non-null parent. The root becomes the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only way to reach the exception below, and id
    // still names the failed lookup.
    missingId: {
      id = R.id.item_font_tv;
      TextView itemFontTv = ViewBindings.findChildViewById(rootView, id);
      if (itemFontTv == null) {
        break missingId;
      }

      // The cast to LinearLayout requires that root type in the layout; otherwise
      // ClassCastException is thrown.
      return new ItemFontBinding((LinearLayout) rootView, itemFontTv);
    }
    // getResourceName resolves the int ID into a full resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
