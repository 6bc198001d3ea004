/*
 * Wraps the text-shadow options layout and gives callers typed references to its seek bar, switch
 * and two offset controls. Both inflate overloads load the layout and pass its root to bind. bind
 * looks up each child by ID in a fixed order. The constructor is private, so bind is the only way
 * to get an instance. The first child that cannot be found ends the lookup with a
 * NullPointerException naming that resource, so every instance holds all four views.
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
import lormevik.textgram.widgets.El7rSeekButton;
import lormevik.textgram.widgets.El7rSeekButtonVertical;

/**
 * Holds only references and never reads or changes the views, so callers own the view state and
 * any listeners.
 */
public final class FragmentOptionsTextShadowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar shadowSb;

  @NonNull
  public final SwitchCompat shadowSwitch;

  @NonNull
  public final El7rSeekButton textShadowDx;

  @NonNull
  public final El7rSeekButtonVertical textShadowDy;

  private FragmentOptionsTextShadowBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar shadowSb, @NonNull SwitchCompat shadowSwitch,
      @NonNull El7rSeekButton textShadowDx, @NonNull El7rSeekButtonVertical textShadowDy) {
    this.rootView = rootView;
    this.shadowSb = shadowSb;
    this.shadowSwitch = shadowSwitch;
    this.textShadowDx = textShadowDx;
    this.textShadowDy = textShadowDy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsTextShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsTextShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without
    // attaching the view; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_options_text_shadow, parent, false);
    // When attachToParent is true, parent must be non-null. The root is added as the parent's last
    // child before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsTextShadowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path. At that point
    // id still holds the ID of the view that was not found.
    missingId: {
      id = R.id.shadow_sb;
      SeekBar shadowSb = ViewBindings.findChildViewById(rootView, id);
      if (shadowSb == null) {
        break missingId;
      }

      id = R.id.shadow_switch;
      SwitchCompat shadowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shadowSwitch == null) {
        break missingId;
      }

      id = R.id.text_shadow_dx;
      El7rSeekButton textShadowDx = ViewBindings.findChildViewById(rootView, id);
      if (textShadowDx == null) {
        break missingId;
      }

      id = R.id.text_shadow_dy;
      El7rSeekButtonVertical textShadowDy = ViewBindings.findChildViewById(rootView, id);
      if (textShadowDy == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new FragmentOptionsTextShadowBinding((LinearLayout) rootView, shadowSb, shadowSwitch,
          textShadowDx, textShadowDy);
    }
    // Reached only by a break. For example, if shadow_switch is absent, id equals
    // R.id.shadow_switch and the message ends with that view's full resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
