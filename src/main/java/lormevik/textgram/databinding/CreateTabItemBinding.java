/*
 * Binds the create_tab_item layout, whose LinearLayout root holds an ImageView and a TextView;
 * inflate creates the tree and bind resolves both children once into final public fields. bind
 * throws rather than return a binding with a missing child.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class CreateTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView createTabIv;

  @NonNull
  public final TextView createTabTv;

  private CreateTabItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView createTabIv,
      @NonNull TextView createTabTv) {
    this.rootView = rootView;
    this.createTabIv = createTabIv;
    this.createTabTv = createTabTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the root detached until the explicit
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.create_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateTabItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so when create_tab_tv is absent the break carries
      // that ID, not create_tab_iv's, to the message.
      id = R.id.create_tab_iv;
      ImageView createTabIv = ViewBindings.findChildViewById(rootView, id);
      if (createTabIv == null) {
        break missingId;
      }

      id = R.id.create_tab_tv;
      TextView createTabTv = ViewBindings.findChildViewById(rootView, id);
      if (createTabTv == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a LinearLayout.
      return new CreateTabItemBinding((LinearLayout) rootView, createTabIv, createTabTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
