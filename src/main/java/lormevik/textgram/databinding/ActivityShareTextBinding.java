/*
 * Inflates the activity_share_text layout and keeps its LinearLayout root, two Button views and a
 * TextView as typed fields. Both inflate overloads feed bind, which resolves the three children by
 * id and throws when any of them is absent.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class ActivityShareTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button shareCanvasMode;

  @NonNull
  public final Button shareTemplateMode;

  @NonNull
  public final TextView shareTv;

  private ActivityShareTextBinding(@NonNull LinearLayout rootView,
      @NonNull Button shareCanvasMode, @NonNull Button shareTemplateMode,
      @NonNull TextView shareTv) {
    this.rootView = rootView;
    this.shareCanvasMode = shareCanvasMode;
    this.shareTemplateMode = shareTemplateMode;
    this.shareTv = shareTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout root.
    // attachToParent true then needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_share_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareTextBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the first missing view. With
    // share_template_mode absent, share_tv is never searched and share_template_mode is reported.
    missingId: {
      id = R.id.share_canvas_mode;
      Button shareCanvasMode = ViewBindings.findChildViewById(rootView, id);
      if (shareCanvasMode == null) {
        break missingId;
      }

      id = R.id.share_template_mode;
      Button shareTemplateMode = ViewBindings.findChildViewById(rootView, id);
      if (shareTemplateMode == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed, so no field is null; the cast requires a
      // LinearLayout root.
      return new ActivityShareTextBinding((LinearLayout) rootView, shareCanvasMode,
          shareTemplateMode, shareTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
