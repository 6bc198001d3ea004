/*
 * Binds the store screen layout to typed references for its progress container and its
 * RecyclerView. inflate loads the layout without attaching it, adds it to the parent only on
 * request, and then delegates to bind. bind finds store_pb first and then store_rv. If either is
 * missing, it throws a NullPointerException naming that ID, so a returned binding never holds a
 * null view.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout storePb;

  @NonNull
  public final RecyclerView storeRv;

  private FragmentStoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout storePb,
      @NonNull RecyclerView storeRv) {
    this.rootView = rootView;
    this.storePb = storePb;
    this.storeRv = storeRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false still lets it supply layout params for the root.
    // Attaching is left to the explicit addView call.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup fails, the break jumps past the constructor call with id left pointing at the
    // missing view.
    missingId: {
      id = R.id.store_pb;
      LinearLayout storePb = ViewBindings.findChildViewById(rootView, id);
      if (storePb == null) {
        break missingId;
      }

      id = R.id.store_rv;
      RecyclerView storeRv = ViewBindings.findChildViewById(rootView, id);
      if (storeRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException,
      // not with the missing-view error.
      return new FragmentStoreBinding((LinearLayout) rootView, storePb, storeRv);
    }
    // getResourceName turns the failing int ID into a readable name for the exception message, for
    // example the full name of store_rv when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
