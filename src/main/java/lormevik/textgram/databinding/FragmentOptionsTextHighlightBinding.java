/*
 * Holds typed references to the fragment_options_text_highlight layout, which has a LinearLayout
 * root containing a SeekBar and a SwitchCompat. Both inflate overloads build the tree and pass it
 * to bind, which finds the two children by id and throws a NullPointerException naming the first
 * one not found, or otherwise calls the private constructor, so both fields are always non-null.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class FragmentOptionsTextHighlightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar highlightSb;

  /**
   * This field is typed as SwitchCompat, so the layout must use that class or a subclass under
   * highlight_switch; a platform Switch there would fail the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final SwitchCompat highlightSwitch;

  private FragmentOptionsTextHighlightBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar highlightSb, @NonNull SwitchCompat highlightSwitch) {
    this.rootView = rootView;
    this.highlightSb = highlightSb;
    this.highlightSwitch = highlightSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsTextHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsTextHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the layout's root; when attachToParent is true
    // it is then added by hand, so parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_options_text_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsTextHighlightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.highlight_sb;
      SeekBar highlightSb = ViewBindings.findChildViewById(rootView, id);
      if (highlightSb == null) {
        break missingId;
      }

      id = R.id.highlight_switch;
      SwitchCompat highlightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (highlightSwitch == null) {
        break missingId;
      }

      return new FragmentOptionsTextHighlightBinding((LinearLayout) rootView, highlightSb,
          highlightSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
