/*
 * Binds the fragment_images_list layout: inflate builds the tree, and bind finds the back view,
 * the more view and the RecyclerView, which are required, plus two ImageViews that may be absent.
 * The root is kept as a plain View without any cast, so bind accepts any root view type. Required
 * lookups stop at the first missing view and throw; optional ones just leave their field null.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class FragmentImagesListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View fragmentImagesBack;

  /**
   * Null when the inflated layout has no fragment_images_back_iv, so callers must check it before
   * use.
   */
  @Nullable
  public final ImageView fragmentImagesBackIv;

  @NonNull
  public final View fragmentImagesMore;

  @NonNull
  public final RecyclerView fragmentImagesRv;

  /**
   * Null when fragment_images_showall_iv is absent from the inflated layout; check it before use.
   */
  @Nullable
  public final ImageView fragmentImagesShowallIv;

  private FragmentImagesListBinding(@NonNull View rootView, @NonNull View fragmentImagesBack,
      @Nullable ImageView fragmentImagesBackIv, @NonNull View fragmentImagesMore,
      @NonNull RecyclerView fragmentImagesRv, @Nullable ImageView fragmentImagesShowallIv) {
    this.rootView = rootView;
    this.fragmentImagesBack = fragmentImagesBack;
    this.fragmentImagesBackIv = fragmentImagesBackIv;
    this.fragmentImagesMore = fragmentImagesMore;
    this.fragmentImagesRv = fragmentImagesRv;
    this.fragmentImagesShowallIv = fragmentImagesShowallIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching happens below and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_images_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagesListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // The back and show-all icons are optional and may be null.
    int id;
    missingId: {
      id = R.id.fragment_images_back;
      View fragmentImagesBack = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImagesBack == null) {
        break missingId;
      }

      // Optional lookups leave id untouched and never break, so the error message can only ever
      // name one of the required views.
      ImageView fragmentImagesBackIv = ViewBindings.findChildViewById(rootView,
          R.id.fragment_images_back_iv);

      id = R.id.fragment_images_more;
      View fragmentImagesMore = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImagesMore == null) {
        break missingId;
      }

      id = R.id.fragment_images_rv;
      RecyclerView fragmentImagesRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImagesRv == null) {
        break missingId;
      }

      ImageView fragmentImagesShowallIv = ViewBindings.findChildViewById(rootView,
          R.id.fragment_images_showall_iv);

      // rootView is passed uncast, matching the View type of the root field.
      return new FragmentImagesListBinding(rootView, fragmentImagesBack, fragmentImagesBackIv,
          fragmentImagesMore, fragmentImagesRv, fragmentImagesShowallIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
