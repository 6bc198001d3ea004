/*
 * Binds the fragment_edit_text layout, a LinearLayout root with an EditText and an update Button;
 * inflate builds the tree and bind resolves both children into final public fields. A missing
 * child makes bind throw instead of returning a partial binding.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class FragmentEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextEt;

  @NonNull
  public final Button editTextUpdate;

  private FragmentEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextEt,
      @NonNull Button editTextUpdate) {
    this.rootView = rootView;
    this.editTextEt = editTextEt;
    this.editTextUpdate = editTextUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but left detached; the explicit addView
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Since id is set just before each lookup, a break carries the ID of the view that was not
    // found, for example edit_text_update when only the EditText exists.
    missingId: {
      id = R.id.edit_text_et;
      EditText editTextEt = ViewBindings.findChildViewById(rootView, id);
      if (editTextEt == null) {
        break missingId;
      }

      id = R.id.edit_text_update;
      Button editTextUpdate = ViewBindings.findChildViewById(rootView, id);
      if (editTextUpdate == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown.
      return new FragmentEditTextBinding((LinearLayout) rootView, editTextEt, editTextUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
