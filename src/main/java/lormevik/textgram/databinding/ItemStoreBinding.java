/*
 * Binds the store item layout and exposes six children under a LinearLayout root: the dsf345nl34
 * layout, a download button, a count TextView, two ImageViews and a title TextView. The inflate
 * overloads load the layout and delegate to bind. bind looks up the six IDs in a fixed order, and
 * the first missing one stops the search. That failure becomes a NullPointerException naming the
 * ID, so a binding is built only when all six views exist.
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

public final class ItemStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dsf345nl34;

  @NonNull
  public final Button itemStoreDldBtn;

  @NonNull
  public final TextView itemStoreDldCount;

  @NonNull
  public final ImageView itemStoreIv;

  @NonNull
  public final TextView itemStoreTitleTv;

  @NonNull
  public final ImageView popupStoreItemDldsIcon;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemStoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dsf345nl34,
      @NonNull Button itemStoreDldBtn, @NonNull TextView itemStoreDldCount,
      @NonNull ImageView itemStoreIv, @NonNull TextView itemStoreTitleTv,
      @NonNull ImageView popupStoreItemDldsIcon) {
    this.rootView = rootView;
    this.dsf345nl34 = dsf345nl34;
    this.itemStoreDldBtn = itemStoreDldBtn;
    this.itemStoreDldCount = itemStoreDldCount;
    this.itemStoreIv = itemStoreIv;
    this.itemStoreTitleTv = itemStoreTitleTv;
    this.popupStoreItemDldsIcon = popupStoreItemDldsIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only, because attachToRoot is false.
    View root = inflater.inflate(R.layout.item_store, parent, false);
    // Attaching happens only on request. The root is then added as the parent's last child, and
    // parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below breaks out of this labeled block on failure, leaving id set to the ID
    // being searched.
    missingId: {
      // First in the lookup order. If it is missing, the error names dsf345nl34 even when other
      // views are missing too.
      id = R.id.dsf345nl34;
      LinearLayout dsf345nl34 = ViewBindings.findChildViewById(rootView, id);
      if (dsf345nl34 == null) {
        break missingId;
      }

      id = R.id.item_store_dld_btn;
      Button itemStoreDldBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemStoreDldBtn == null) {
        break missingId;
      }

      id = R.id.item_store_dld_count;
      TextView itemStoreDldCount = ViewBindings.findChildViewById(rootView, id);
      if (itemStoreDldCount == null) {
        break missingId;
      }

      id = R.id.item_store_iv;
      ImageView itemStoreIv = ViewBindings.findChildViewById(rootView, id);
      if (itemStoreIv == null) {
        break missingId;
      }

      id = R.id.item_store_title_tv;
      TextView itemStoreTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemStoreTitleTv == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor means all six IDs were found under rootView.
      id = R.id.popup_store_item_dlds_icon;
      ImageView popupStoreItemDldsIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupStoreItemDldsIcon == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other top element throws ClassCastException.
      return new ItemStoreBinding((LinearLayout) rootView, dsf345nl34, itemStoreDldBtn,
          itemStoreDldCount, itemStoreIv, itemStoreTitleTv, popupStoreItemDldsIcon);
    }
    // For example, if only item_store_dld_count is absent, the first two lookups succeed, the
    // third breaks with id set to R.id.item_store_dld_count, and the message ends with that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
