/*
 * Gives typed access to the views of the maina layout, so callers need no id lookups of their own.
 * Both inflate overloads build the layout and hand its root to bind. Bind finds the five child
 * views by id, casts the root to RelativeLayout and stores everything in final fields, which
 * callers read directly or through getRoot. Bind throws a NullPointerException naming the first id
 * it cannot find, so a layout change that drops a required view fails at binding time rather than
 * at first use.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import lormevik.textgram.R;

/**
 * Instances come only from bind, through the private constructor, so every field is non-null once
 * an instance exists.
 */
public final class MainaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final View mainBackgroundDimmer;

  @NonNull
  public final TabLayout mainSlidingTabs;

  @NonNull
  public final ViewPager mainVp;

  @NonNull
  public final Toolbar toolbar;

  private MainaBinding(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull View mainBackgroundDimmer, @NonNull TabLayout mainSlidingTabs,
      @NonNull ViewPager mainVp, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.mainBackgroundDimmer = mainBackgroundDimmer;
    this.mainSlidingTabs = mainSlidingTabs;
    this.mainVp = mainVp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root's layout
    // params are built from it, and the attaching is done by hand below. Because of that, parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.maina, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before bind runs, so a failed lookup throws while the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static MainaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first miss, so a later missing id is not reported
    // until the earlier one is fixed.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.main_background_dimmer;
      View mainBackgroundDimmer = ViewBindings.findChildViewById(rootView, id);
      if (mainBackgroundDimmer == null) {
        break missingId;
      }

      id = R.id.main_sliding_tabs;
      TabLayout mainSlidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (mainSlidingTabs == null) {
        break missingId;
      }

      id = R.id.main_vp;
      ViewPager mainVp = ViewBindings.findChildViewById(rootView, id);
      if (mainVp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a RelativeLayout.
      return new MainaBinding((RelativeLayout) rootView, fab, mainBackgroundDimmer, mainSlidingTabs,
          mainVp, toolbar);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, if
    // only the toolbar is absent, id still holds R.id.toolbar from the last assignment, and the
    // message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
