/*
 * Gives typed access to the popup_store_item layout, whose root is a CoordinatorLayout holding an
 * app bar, image, text and button views for one item. Inflate builds the layout and hands the root
 * to bind. Bind looks up seventeen child ids in order and takes the root itself as mainContent
 * instead of searching for it. Bind then passes everything to the private constructor, so rootView
 * and mainContent end up referencing one object. A lookup that returns null ends the labeled
 * block, and bind throws a NullPointerException naming that id's resource. Callers use the public
 * fields and getRoot without null checks.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import lormevik.textgram.R;

/**
 * An instance exists only after all seventeen lookups succeed and the root cast works. Every field
 * is non-null and tied to a single inflation.
 */
public final class PopupStoreItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This holds the same object as rootView, not a child view, so changing its properties changes
   * the root as well.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TextView popupStoreItemDescrTv;

  @NonNull
  public final ImageView popupStoreItemDldsIcon;

  @NonNull
  public final TextView popupStoreItemDldsTv;

  @NonNull
  public final Button popupStoreItemDownloadBtn;

  @NonNull
  public final ImageView popupStoreItemIv;

  @NonNull
  public final ProgressBar popupStoreItemPb;

  @NonNull
  public final Button popupStoreItemPurchaseBtn;

  @NonNull
  public final ImageView popupStoreItemPurchased;

  /**
   * The container and popupStoreItemSamplesIv are separate required views. Bind looks up each one
   * on its own, and either one missing makes bind throw.
   */
  @NonNull
  public final HorizontalScrollView popupStoreItemSamplesContainer;

  @NonNull
  public final ImageView popupStoreItemSamplesIv;

  @NonNull
  public final ImageView popupStoreItemSizeIcon;

  @NonNull
  public final TextView popupStoreItemSizeTv;

  @NonNull
  public final FrameLayout popupStoreItemTopContainer;

  @NonNull
  public final TextView popupStoreItemTv;

  @NonNull
  public final Button popupStoreItemUninstallBtn;

  /**
   * The constructor takes the root twice, once as rootView and once as mainContent, and stores
   * both unchanged.
   */
  private PopupStoreItemBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout mainContent,
      @NonNull TextView popupStoreItemDescrTv, @NonNull ImageView popupStoreItemDldsIcon,
      @NonNull TextView popupStoreItemDldsTv, @NonNull Button popupStoreItemDownloadBtn,
      @NonNull ImageView popupStoreItemIv, @NonNull ProgressBar popupStoreItemPb,
      @NonNull Button popupStoreItemPurchaseBtn, @NonNull ImageView popupStoreItemPurchased,
      @NonNull HorizontalScrollView popupStoreItemSamplesContainer,
      @NonNull ImageView popupStoreItemSamplesIv, @NonNull ImageView popupStoreItemSizeIcon,
      @NonNull TextView popupStoreItemSizeTv, @NonNull FrameLayout popupStoreItemTopContainer,
      @NonNull TextView popupStoreItemTv, @NonNull Button popupStoreItemUninstallBtn) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.mainContent = mainContent;
    this.popupStoreItemDescrTv = popupStoreItemDescrTv;
    this.popupStoreItemDldsIcon = popupStoreItemDldsIcon;
    this.popupStoreItemDldsTv = popupStoreItemDldsTv;
    this.popupStoreItemDownloadBtn = popupStoreItemDownloadBtn;
    this.popupStoreItemIv = popupStoreItemIv;
    this.popupStoreItemPb = popupStoreItemPb;
    this.popupStoreItemPurchaseBtn = popupStoreItemPurchaseBtn;
    this.popupStoreItemPurchased = popupStoreItemPurchased;
    this.popupStoreItemSamplesContainer = popupStoreItemSamplesContainer;
    this.popupStoreItemSamplesIv = popupStoreItemSamplesIv;
    this.popupStoreItemSizeIcon = popupStoreItemSizeIcon;
    this.popupStoreItemSizeTv = popupStoreItemSizeTv;
    this.popupStoreItemTopContainer = popupStoreItemTopContainer;
    this.popupStoreItemTv = popupStoreItemTv;
    this.popupStoreItemUninstallBtn = popupStoreItemUninstallBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view as the public mainContent field.
    return rootView;
  }

  @NonNull
  public static PopupStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so it gets no layout params from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent, if given, only shapes the root's layout
    // params, and the manual addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attaching, so a binding failure can still leave the root inside parent.
    return bind(root);
  }

  @NonNull
  public static PopupStoreItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups follow field order, except that mainContent involves no lookup. A failure reports
    // only the first missing id, and later ids are not checked.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The cast comes after appbar and collapsing_toolbar are found and before the remaining
      // lookups. A root that is not a CoordinatorLayout therefore throws ClassCastException only
      // if those two views exist. No id is assigned here, so id keeps R.id.collapsing_toolbar
      // until the next step.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.popup_store_item_descr_tv;
      TextView popupStoreItemDescrTv = ViewBindings.findChildViewById(rootView, id);
      if (popupStoreItemDescrTv == null) {
        break missingId;
      }

      id = R.id.popup_store_item_dlds_icon;
      ImageView popupStoreItemDldsIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupStoreItemDldsIcon == null) {
        break missingId;
      }

      id = R.id.popup_store_item_dlds_tv;
      TextView popupStoreItemDldsTv = ViewBindings.findChildViewById(rootView, id);
      if (popupStoreItemDldsTv == null) {
        break missingId;
      }

      id = R.id.popup_store_item_download_btn;
      Button popupStoreItemDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupStoreItemDownloadBtn == null) {
        break missingId;
      }

      id = R.id.popup_store_item_iv;
      ImageView popupStoreItemIv = ViewBindings.findChildViewById(rootView, id);
      if (popupStoreItemIv == null) {
        break missingId;
      }

      // The progress bar is required like every other view here. The binding itself sets no
      // visibility or progress on it.
      id = R.id.popup_store_item_pb;
      ProgressBar popupStoreItemPb = ViewBindings.findChildViewById(rootView, id);
      if (popupStoreItemPb == null) {
        break missingId;
      }

      id = R.id.popup_store_item_purchase_btn;
      Button popupStoreItemPurchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupStoreItemPurchaseBtn == null) {
        break missingId;
      }

      // popupStoreItemPurchased and the purchase, download and uninstall buttons are four separate
      // required views. Bind only finds them, and what each one shows is decided elsewhere.
      id = R.id.popup_store_item_purchased;
      ImageView popupStoreItemPurchased = ViewBindings.findChildViewById(rootView, id);
      if (popupStoreItemPurchased == null) {
        break missingId;
      }

      id = R.id.popup_store_item_samples_container;
      HorizontalScrollView popupStoreItemSamplesContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupStoreItemSamplesContainer == null) {
        break missingId;
      }

      id = R.id.popup_store_item_samples_iv;
      ImageView popupStoreItemSamplesIv = ViewBindings.findChildViewById(rootView, id);
      if (popupStoreItemSamplesIv == null) {
        break missingId;
      }

      id = R.id.popup_store_item_size_icon;
      ImageView popupStoreItemSizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupStoreItemSizeIcon == null) {
        break missingId;
      }

      id = R.id.popup_store_item_size_tv;
      TextView popupStoreItemSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (popupStoreItemSizeTv == null) {
        break missingId;
      }

      // The top container is looked up by id like the rest. It is a FrameLayout field, so changing
      // its type in the layout needs a matching change to the field and the lookup.
      id = R.id.popup_store_item_top_container;
      FrameLayout popupStoreItemTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupStoreItemTopContainer == null) {
        break missingId;
      }

      id = R.id.popup_store_item_tv;
      TextView popupStoreItemTv = ViewBindings.findChildViewById(rootView, id);
      if (popupStoreItemTv == null) {
        break missingId;
      }

      id = R.id.popup_store_item_uninstall_btn;
      Button popupStoreItemUninstallBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupStoreItemUninstallBtn == null) {
        break missingId;
      }

      // The root and mainContent are the same view.
      return new PopupStoreItemBinding(mainContent, appbar, collapsingToolbar,
          mainContent, popupStoreItemDescrTv, popupStoreItemDldsIcon, popupStoreItemDldsTv,
          popupStoreItemDownloadBtn, popupStoreItemIv, popupStoreItemPb, popupStoreItemPurchaseBtn,
          popupStoreItemPurchased, popupStoreItemSamplesContainer, popupStoreItemSamplesIv,
          popupStoreItemSizeIcon, popupStoreItemSizeTv, popupStoreItemTopContainer, popupStoreItemTv,
          popupStoreItemUninstallBtn);
    }
    // id holds whatever was assigned just before the failed lookup. For example, if only
    // popup_store_item_uninstall_btn is absent, all sixteen earlier lookups succeed and the
    // message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
