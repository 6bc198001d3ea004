/*
 * Binds the fragment_options_hi layout, whose four option rows are LinearLayouts: add image, add
 * textbox, canvas size and randomize. inflate creates the tree and bind finds each row under the
 * root, keeping them in final public fields next to the root, which stays a plain View without a
 * cast. bind throws at the first row it cannot find, so a returned binding has all four.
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

public final class FragmentOptionsHiBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so bind passes the root along as is and getRoot
   * returns that same View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout optionsHiAddImageBtn;

  @NonNull
  public final LinearLayout optionsHiAddTextboxBtn;

  @NonNull
  public final LinearLayout optionsHiCanvasSize;

  @NonNull
  public final LinearLayout optionsHiRandomize;

  private FragmentOptionsHiBinding(@NonNull View rootView,
      @NonNull LinearLayout optionsHiAddImageBtn, @NonNull LinearLayout optionsHiAddTextboxBtn,
      @NonNull LinearLayout optionsHiCanvasSize, @NonNull LinearLayout optionsHiRandomize) {
    this.rootView = rootView;
    this.optionsHiAddImageBtn = optionsHiAddImageBtn;
    this.optionsHiAddTextboxBtn = optionsHiAddTextboxBtn;
    this.optionsHiCanvasSize = optionsHiCanvasSize;
    this.optionsHiRandomize = optionsHiRandomize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsHiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the root is attached below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_options_hi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsHiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order add image, add textbox, canvas size, randomize, with id set before
    // each; for example, if both add rows exist but options_hi_canvas_size is absent, the break
    // leaves that ID for the message.
    missingId: {
      id = R.id.options_hi_add_image_btn;
      LinearLayout optionsHiAddImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsHiAddImageBtn == null) {
        break missingId;
      }

      id = R.id.options_hi_add_textbox_btn;
      LinearLayout optionsHiAddTextboxBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsHiAddTextboxBtn == null) {
        break missingId;
      }

      id = R.id.options_hi_canvas_size;
      LinearLayout optionsHiCanvasSize = ViewBindings.findChildViewById(rootView, id);
      if (optionsHiCanvasSize == null) {
        break missingId;
      }

      id = R.id.options_hi_randomize;
      LinearLayout optionsHiRandomize = ViewBindings.findChildViewById(rootView, id);
      if (optionsHiRandomize == null) {
        break missingId;
      }

      return new FragmentOptionsHiBinding(rootView, optionsHiAddImageBtn, optionsHiAddTextboxBtn,
          optionsHiCanvasSize, optionsHiRandomize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
