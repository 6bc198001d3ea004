/*
 * Holds typed references to the fragment_options_text_hi layout, which has a LinearLayout root, a
 * LinearLayout control, two Buttons and six ImageButtons. The inflate overloads create the tree
 * and call bind, and bind looks up each child by id before calling the private constructor, which
 * only stores the references. Every child is required: bind throws a NullPointerException naming
 * the first id it cannot resolve, so no instance exists with a null field.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class FragmentOptionsTextHiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as a LinearLayout rather than a Button, so the view under
   * options_text_add_textbox must be a LinearLayout or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout optionsTextAddTextbox;

  @NonNull
  public final ImageButton optionsTextBold;

  @NonNull
  public final Button optionsTextBringFront;

  @NonNull
  public final ImageButton optionsTextCenter;

  @NonNull
  public final Button optionsTextDuplicateTextbox;

  @NonNull
  public final ImageButton optionsTextLeft;

  @NonNull
  public final ImageButton optionsTextRight;

  @NonNull
  public final ImageButton optionsTextStrike;

  @NonNull
  public final ImageButton optionsTextUnderline;

  private FragmentOptionsTextHiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionsTextAddTextbox, @NonNull ImageButton optionsTextBold,
      @NonNull Button optionsTextBringFront, @NonNull ImageButton optionsTextCenter,
      @NonNull Button optionsTextDuplicateTextbox, @NonNull ImageButton optionsTextLeft,
      @NonNull ImageButton optionsTextRight, @NonNull ImageButton optionsTextStrike,
      @NonNull ImageButton optionsTextUnderline) {
    this.rootView = rootView;
    this.optionsTextAddTextbox = optionsTextAddTextbox;
    this.optionsTextBold = optionsTextBold;
    this.optionsTextBringFront = optionsTextBringFront;
    this.optionsTextCenter = optionsTextCenter;
    this.optionsTextDuplicateTextbox = optionsTextDuplicateTextbox;
    this.optionsTextLeft = optionsTextLeft;
    this.optionsTextRight = optionsTextRight;
    this.optionsTextStrike = optionsTextStrike;
    this.optionsTextUnderline = optionsTextUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsTextHiBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and no attachment; the returned root has no layout params
    // from a container until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsTextHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind always receives the layout's own root; with
    // attachToParent true the parent must be non-null for the following addView.
    View root = inflater.inflate(R.layout.fragment_options_text_hi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsTextHiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Lookups follow field declaration order, so if both the bold and underline buttons are
    // absent, id stops at R.id.options_text__bold and only that one is reported.
    missingId: {
      id = R.id.options_text_add_textbox;
      LinearLayout optionsTextAddTextbox = ViewBindings.findChildViewById(rootView, id);
      if (optionsTextAddTextbox == null) {
        break missingId;
      }

      // The ids for the style and alignment buttons contain a double underscore, as in
      // options_text__bold, while the field names do not; renaming either side must keep the
      // layout and these lookups in step.
      id = R.id.options_text__bold;
      ImageButton optionsTextBold = ViewBindings.findChildViewById(rootView, id);
      if (optionsTextBold == null) {
        break missingId;
      }

      id = R.id.options_text_bring_front;
      Button optionsTextBringFront = ViewBindings.findChildViewById(rootView, id);
      if (optionsTextBringFront == null) {
        break missingId;
      }

      id = R.id.options_text__center;
      ImageButton optionsTextCenter = ViewBindings.findChildViewById(rootView, id);
      if (optionsTextCenter == null) {
        break missingId;
      }

      id = R.id.options_text_duplicate_textbox;
      Button optionsTextDuplicateTextbox = ViewBindings.findChildViewById(rootView, id);
      if (optionsTextDuplicateTextbox == null) {
        break missingId;
      }

      id = R.id.options_text__left;
      ImageButton optionsTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (optionsTextLeft == null) {
        break missingId;
      }

      id = R.id.options_text__right;
      ImageButton optionsTextRight = ViewBindings.findChildViewById(rootView, id);
      if (optionsTextRight == null) {
        break missingId;
      }

      id = R.id.options_text__strike;
      ImageButton optionsTextStrike = ViewBindings.findChildViewById(rootView, id);
      if (optionsTextStrike == null) {
        break missingId;
      }

      id = R.id.options_text__underline;
      ImageButton optionsTextUnderline = ViewBindings.findChildViewById(rootView, id);
      if (optionsTextUnderline == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed; the cast requires rootView itself to
      // be a LinearLayout.
      return new FragmentOptionsTextHiBinding((LinearLayout) rootView, optionsTextAddTextbox,
          optionsTextBold, optionsTextBringFront, optionsTextCenter, optionsTextDuplicateTextbox,
          optionsTextLeft, optionsTextRight, optionsTextStrike, optionsTextUnderline);
    }
    // The message carries the full package:id/entry name of the failed id, for example one ending
    // in id/options_text__left when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
