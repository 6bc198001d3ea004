/*
 * Holds typed references to ten views of the activity_main layout, among them the toolbar, the tab
 * strip and a floating action menu with its buttons. bind checks each view in the order of the
 * fields and stops at the first one it cannot find, throwing with that ID's resource name; every
 * view here is required. inflate creates the layout unattached and hands the root to bind.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.i2p.android.ext.floatingactionbutton.FloatingActionButton;
import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

import lormevik.textgram.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout root itself, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton actionStore;

  @NonNull
  public final LinearLayout bottomPart;

  @NonNull
  public final FloatingActionsMenu fab;

  @NonNull
  public final FloatingActionButton mainEmptyCanvasBtn;

  @NonNull
  public final TabLayout mainSlidingTabs;

  @NonNull
  public final FloatingActionButton mainTemplateModeBtn;

  @NonNull
  public final LinearLayout oldContentNotification;

  @NonNull
  public final Button oldContentNotificationClose;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button viewOld;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton actionStore, @NonNull LinearLayout bottomPart,
      @NonNull FloatingActionsMenu fab, @NonNull FloatingActionButton mainEmptyCanvasBtn,
      @NonNull TabLayout mainSlidingTabs, @NonNull FloatingActionButton mainTemplateModeBtn,
      @NonNull LinearLayout oldContentNotification,
      @NonNull Button oldContentNotificationClose, @NonNull Toolbar toolbar,
      @NonNull Button viewOld) {
    this.rootView = rootView;
    this.actionStore = actionStore;
    this.bottomPart = bottomPart;
    this.fab = fab;
    this.mainEmptyCanvasBtn = mainEmptyCanvasBtn;
    this.mainSlidingTabs = mainSlidingTabs;
    this.mainTemplateModeBtn = mainTemplateModeBtn;
    this.oldContentNotification = oldContentNotification;
    this.oldContentNotificationClose = oldContentNotificationClose;
    this.toolbar = toolbar;
    this.viewOld = viewOld;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps root as the layout's own root view; when attachToParent is true
    // the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Every required lookup shares this block: a null result breaks out, carrying the current id
    // to the error below.
    missingId: {
      id = R.id.action_store;
      // findChildViewById casts its result to the declared type, so a view of a different class
      // under this ID throws ClassCastException here instead of breaking out.
      FloatingActionButton actionStore = ViewBindings.findChildViewById(rootView, id);
      if (actionStore == null) {
        break missingId;
      }

      id = R.id.bottom_part;
      LinearLayout bottomPart = ViewBindings.findChildViewById(rootView, id);
      if (bottomPart == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionsMenu fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.main_empty_canvas_btn;
      FloatingActionButton mainEmptyCanvasBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainEmptyCanvasBtn == null) {
        break missingId;
      }

      id = R.id.main_sliding_tabs;
      TabLayout mainSlidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (mainSlidingTabs == null) {
        break missingId;
      }

      id = R.id.main_template_mode_btn;
      FloatingActionButton mainTemplateModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainTemplateModeBtn == null) {
        break missingId;
      }

      id = R.id.old_content_notification;
      LinearLayout oldContentNotification = ViewBindings.findChildViewById(rootView, id);
      if (oldContentNotification == null) {
        break missingId;
      }

      id = R.id.old_content_notification_close;
      Button oldContentNotificationClose = ViewBindings.findChildViewById(rootView, id);
      if (oldContentNotificationClose == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar is the androidx.appcompat class, not android.widget.Toolbar, so the layout's view
      // with this ID must be that class or a subclass of it.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_old;
      Button viewOld = ViewBindings.findChildViewById(rootView, id);
      if (viewOld == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the root must be a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, actionStore, bottomPart, fab,
          mainEmptyCanvasBtn, mainSlidingTabs, mainTemplateModeBtn, oldContentNotification,
          oldContentNotificationClose, toolbar, viewOld);
    }
    // Builds the message from the resource name of the last ID tried, which is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
