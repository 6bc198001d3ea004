/*
 * Holds typed references to the views of the fragment_options_size layout, which has a
 * LinearLayout root and five LinearLayout children. Either inflate overload builds the view tree
 * and hands it to bind, which looks up each child by id and then calls the private constructor, so
 * every instance comes from bind. Four of the children are required, and bind throws a
 * NullPointerException naming the first one it cannot find, while optionsHiCanvasSize is optional
 * and may be null.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class FragmentOptionsSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout StBtn;

  @NonNull
  public final LinearLayout fbBtn;

  /**
   * This is the only optional view here: bind never checks it, so it is null whenever the layout
   * has no view with that id, and callers must test it before use.
   */
  @Nullable
  public final LinearLayout optionsHiCanvasSize;

  @NonNull
  public final LinearLayout postBtn;

  @NonNull
  public final LinearLayout twBtn;

  private FragmentOptionsSizeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout StBtn,
      @NonNull LinearLayout fbBtn, @Nullable LinearLayout optionsHiCanvasSize,
      @NonNull LinearLayout postBtn, @NonNull LinearLayout twBtn) {
    this.rootView = rootView;
    this.StBtn = StBtn;
    this.fbBtn = fbBtn;
    this.optionsHiCanvasSize = optionsHiCanvasSize;
    this.postBtn = postBtn;
    this.twBtn = twBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params; the
    // root is added afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_options_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsSizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.St_btn;
      LinearLayout StBtn = ViewBindings.findChildViewById(rootView, id);
      if (StBtn == null) {
        break missingId;
      }

      id = R.id.fb_btn;
      LinearLayout fbBtn = ViewBindings.findChildViewById(rootView, id);
      if (fbBtn == null) {
        break missingId;
      }

      // This lookup neither updates id nor checks for null, so its absence never stops binding.
      LinearLayout optionsHiCanvasSize = ViewBindings.findChildViewById(rootView, R.id.options_hi_canvas_size);

      id = R.id.post_btn;
      LinearLayout postBtn = ViewBindings.findChildViewById(rootView, id);
      if (postBtn == null) {
        break missingId;
      }

      id = R.id.tw_btn;
      LinearLayout twBtn = ViewBindings.findChildViewById(rootView, id);
      if (twBtn == null) {
        break missingId;
      }

      return new FragmentOptionsSizeBinding((LinearLayout) rootView, StBtn, fbBtn,
          optionsHiCanvasSize, postBtn, twBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
