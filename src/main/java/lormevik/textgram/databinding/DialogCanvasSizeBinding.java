/*
 * Binds the dialog_canvas_size layout: a LinearLayout root holding the height and width EditTexts
 * and an update Button. inflate builds the tree and delegates to bind, which looks up the three
 * children in the order height, update, width and stops at the first one missing. Only a fully
 * resolved binding is returned.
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

public final class DialogCanvasSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText canvasSizeHeightEt;

  @NonNull
  public final Button canvasSizeUpdate;

  @NonNull
  public final EditText canvasSizeWidthEt;

  private DialogCanvasSizeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText canvasSizeHeightEt, @NonNull Button canvasSizeUpdate,
      @NonNull EditText canvasSizeWidthEt) {
    this.rootView = rootView;
    this.canvasSizeHeightEt = canvasSizeHeightEt;
    this.canvasSizeUpdate = canvasSizeUpdate;
    this.canvasSizeWidthEt = canvasSizeWidthEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCanvasSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCanvasSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params but does not attach; the following addView does, and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_canvas_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCanvasSizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is updated before each lookup, breaking out leaves the ID of the first absent
    // view, for example canvas_size_update when the height field exists but the button does not.
    missingId: {
      id = R.id.canvas_size_height_et;
      EditText canvasSizeHeightEt = ViewBindings.findChildViewById(rootView, id);
      if (canvasSizeHeightEt == null) {
        break missingId;
      }

      id = R.id.canvas_size_update;
      Button canvasSizeUpdate = ViewBindings.findChildViewById(rootView, id);
      if (canvasSizeUpdate == null) {
        break missingId;
      }

      id = R.id.canvas_size_width_et;
      EditText canvasSizeWidthEt = ViewBindings.findChildViewById(rootView, id);
      if (canvasSizeWidthEt == null) {
        break missingId;
      }

      // The two EditTexts share a type, so swapping the height and width arguments would still
      // compile; the order must match the constructor.
      return new DialogCanvasSizeBinding((LinearLayout) rootView, canvasSizeHeightEt,
          canvasSizeUpdate, canvasSizeWidthEt);
    }
    // The resource name replaces the bare integer so the error shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
