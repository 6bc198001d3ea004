/*
 * Wraps the activity_result_fallback_dialog layout, whose root LinearLayout is itself the only
 * bound view. inflate creates the tree, and bind stores that root twice, as getRoot and as
 * resultFallbackContainer, without searching for any children.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lormevik.textgram.R;

public final class ActivityResultFallbackDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout resultFallbackContainer;

  private ActivityResultFallbackDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout resultFallbackContainer) {
    this.rootView = rootView;
    this.resultFallbackContainer = resultFallbackContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultFallbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultFallbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_result_fallback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultFallbackDialogBinding bind(@NonNull View rootView) {
    // This check gives a NullPointerException naming rootView. Without it, the cast of null below
    // would succeed and store null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout resultFallbackContainer = (LinearLayout) rootView;

    // Both fields reference the same view, so a change made through either one affects the single
    // root.
    return new ActivityResultFallbackDialogBinding(resultFallbackContainer,
        resultFallbackContainer);
  }
}
