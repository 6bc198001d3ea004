/*
 * Holds typed references to the views of the activity_create layout, including a ViewPager, a
 * thumbnail and two tab strips. bind looks up every view below the root. The horizontal and
 * vertical tab strips may be absent and are stored as null, while any other missing view stops
 * bind at that point and makes it throw with that view's resource name. inflate always goes
 * through bind, so the same rules apply to both entry points.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import lormevik.textgram.R;
import lormevik.textgram.widgets.CreateSlidingTabs;
import lormevik.textgram.widgets.CreateSlidingTabsVertical;

public final class ActivityCreateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout canvasArea;

  @NonNull
  public final LinearLayout content;

  @Nullable
  public final CreateSlidingTabs createIndicator;

  @NonNull
  public final LinearLayout createIndicatorContainer;

  /**
   * Like createIndicator, this is null when the layout has no such view.
   */
  @Nullable
  public final CreateSlidingTabsVertical createIndicatorVertical;

  @NonNull
  public final LinearLayout createTabsBackBtn;

  @NonNull
  public final ImageView createThumb;

  @NonNull
  public final ViewPager createVp;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Stores the views exactly as bind found them and does no checks of its own.
   */
  private ActivityCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout canvasArea, @NonNull LinearLayout content,
      @Nullable CreateSlidingTabs createIndicator,
      @NonNull LinearLayout createIndicatorContainer,
      @Nullable CreateSlidingTabsVertical createIndicatorVertical,
      @NonNull LinearLayout createTabsBackBtn, @NonNull ImageView createThumb,
      @NonNull ViewPager createVp, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.canvasArea = canvasArea;
    this.content = content;
    this.createIndicator = createIndicator;
    this.createIndicatorContainer = createIndicatorContainer;
    this.createIndicatorVertical = createIndicatorVertical;
    this.createTabsBackBtn = createTabsBackBtn;
    this.createThumb = createThumb;
    this.createVp = createVp;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root, which bind expects;
    // attaching happens afterwards.
    View root = inflater.inflate(R.layout.activity_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateBinding bind(@NonNull View rootView) {
    int id;
    // Required views are checked in the order below, so when several are missing the message names
    // the first; for example, with both content and create_vp absent it reports content.
    missingId: {
      id = R.id.canvas_area;
      LinearLayout canvasArea = ViewBindings.findChildViewById(rootView, id);
      if (canvasArea == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // optional: not present in every layout variant
      CreateSlidingTabs createIndicator = ViewBindings.findChildViewById(rootView, R.id.create_indicator);

      // id is set before each required lookup so a break reports that view; the optional lookups
      // above leave id unchanged.
      id = R.id.create_indicator_container;
      LinearLayout createIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (createIndicatorContainer == null) {
        break missingId;
      }

      // optional: not present in every layout variant
      CreateSlidingTabsVertical createIndicatorVertical = ViewBindings.findChildViewById(rootView,
          R.id.create_indicator_vertical);

      id = R.id.create_tabs_back_btn;
      LinearLayout createTabsBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (createTabsBackBtn == null) {
        break missingId;
      }

      id = R.id.create_thumb;
      ImageView createThumb = ViewBindings.findChildViewById(rootView, id);
      if (createThumb == null) {
        break missingId;
      }

      id = R.id.create_vp;
      ViewPager createVp = ViewBindings.findChildViewById(rootView, id);
      if (createVp == null) {
        break missingId;
      }

      // This relativeLayout is a child view with its own ID, separate from rootView.
      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The nullable tab strips are passed through as found; the root must be a RelativeLayout or
      // the cast throws ClassCastException.
      return new ActivityCreateBinding((RelativeLayout) rootView, canvasArea, content,
          createIndicator, createIndicatorContainer, createIndicatorVertical, createTabsBackBtn,
          createThumb, createVp, relativeLayout);
    }
    // getResourceName turns the int ID into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
