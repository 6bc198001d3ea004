/*
 * Gives typed access to the rv_layout layout: a LinearLayout root holding an empty-state
 * RelativeLayout with a TextView, and a RecyclerView. Inflate creates the views and passes the
 * root to bind. Bind looks up the three ids in order, casts the root and builds the instance. A
 * missing id leads to a NullPointerException with that id's resource name, so every field of a
 * returned binding is non-null.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class RvLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rvLayoutEmptyArea;

  @NonNull
  public final TextView rvLayoutEmptyTv;

  @NonNull
  public final RecyclerView rvLayoutRv;

  private RvLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rvLayoutEmptyArea, @NonNull TextView rvLayoutEmptyTv,
      @NonNull RecyclerView rvLayoutRv) {
    this.rootView = rootView;
    this.rvLayoutEmptyArea = rvLayoutEmptyArea;
    this.rvLayoutEmptyTv = rvLayoutEmptyTv;
    this.rvLayoutRv = rvLayoutRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller places the returned root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below and never by the inflater. The parent only supplies layout
    // params, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The three lookups stop at the first null. If rv_layout_empty_tv is missing, id keeps that
    // value, and rv_layout_rv is never searched.
    missingId: {
      id = R.id.rv_layout_empty_area;
      RelativeLayout rvLayoutEmptyArea = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutEmptyArea == null) {
        break missingId;
      }

      id = R.id.rv_layout_empty_tv;
      TextView rvLayoutEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutEmptyTv == null) {
        break missingId;
      }

      id = R.id.rv_layout_rv;
      RecyclerView rvLayoutRv = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new RvLayoutBinding((LinearLayout) rootView, rvLayoutEmptyArea, rvLayoutEmptyTv,
          rvLayoutRv);
    }
    // Converts the stored numeric id into its resource name, so the error names the exact layout
    // id that has no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
