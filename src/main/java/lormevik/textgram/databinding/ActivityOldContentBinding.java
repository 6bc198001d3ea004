/*
 * Holds typed references to the two buttons of the activity_old_content layout, whose root is a
 * LinearLayout. inflate creates the layout without attaching it, adds it to the parent if asked,
 * and passes the root to bind. bind finds both buttons by ID, or throws naming the first one that
 * is missing.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class ActivityOldContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button oldContentVideoTutorialBtn;

  @NonNull
  public final Button viewOldContentBtn;

  /**
   * Private, so a binding exists only after bind has found both buttons.
   */
  private ActivityOldContentBinding(@NonNull LinearLayout rootView,
      @NonNull Button oldContentVideoTutorialBtn, @NonNull Button viewOldContentBtn) {
    this.rootView = rootView;
    this.oldContentVideoTutorialBtn = oldContentVideoTutorialBtn;
    this.viewOldContentBtn = viewOldContentBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so root is the LinearLayout itself and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_old_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldContentBinding bind(@NonNull View rootView) {
    int id;
    // The tutorial button is checked first, so if both are missing the error names
    // old_content_video_tutorial_btn.
    missingId: {
      id = R.id.old_content_video_tutorial_btn;
      Button oldContentVideoTutorialBtn = ViewBindings.findChildViewById(rootView, id);
      if (oldContentVideoTutorialBtn == null) {
        break missingId;
      }

      id = R.id.view_old_content_btn;
      Button viewOldContentBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewOldContentBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityOldContentBinding((LinearLayout) rootView, oldContentVideoTutorialBtn,
          viewOldContentBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the full resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
