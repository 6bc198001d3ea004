/*
 * Binds the ad slot item layout, whose root LinearLayout is itself the container field. There are
 * no child lookups. bind checks for a null root and then casts it, so both exposed references
 * point at one view. Both inflate overloads end in bind.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lormevik.textgram.R;

public final class ItemAdStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemAdStoreContainer;

  private ItemAdStoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemAdStoreContainer) {
    this.rootView = rootView;
    this.itemAdStoreContainer = itemAdStoreContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; the view joins the parent
    // only through the addView below.
    View root = inflater.inflate(R.layout.item_ad_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdStoreBinding bind(@NonNull View rootView) {
    // Even though the parameter is marked non-null, a null argument is rejected here with a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs a LinearLayout root; any other view type throws ClassCastException.
    LinearLayout itemAdStoreContainer = (LinearLayout) rootView;

    // The same object fills both the root and the container, so getRoot() and itemAdStoreContainer
    // are identical.
    return new ItemAdStoreBinding(itemAdStoreContainer, itemAdStoreContainer);
  }
}
