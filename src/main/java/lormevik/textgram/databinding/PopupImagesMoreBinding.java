/*
 * Gives typed access to the popup_images_more layout: three Buttons, two LinearLayouts and a
 * RecyclerView inside a RelativeLayout root. Inflate creates the view tree and delegates to bind.
 * Bind resolves the six child ids one by one and fills the final fields through the private
 * constructor. Bind stops at the first id with no matching view and throws a NullPointerException
 * with that id's resource name, so an instance exists only when every view was found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

/**
 * Each field is public, final and non-null, so callers read the views directly. Only the root is
 * reached through getRoot.
 */
public final class PopupImagesMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button fragmentImagesMoreHide;

  @NonNull
  public final Button fragmentImagesMoreStore;

  @NonNull
  public final LinearLayout gfgerg453456j;

  @NonNull
  public final Button popupImagesBackBtn;

  @NonNull
  public final RecyclerView popupImagesMoreRv;

  @NonNull
  public final LinearLayout thebackbuttoncontainerr23kln4l23;

  private PopupImagesMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull Button fragmentImagesMoreHide, @NonNull Button fragmentImagesMoreStore,
      @NonNull LinearLayout gfgerg453456j, @NonNull Button popupImagesBackBtn,
      @NonNull RecyclerView popupImagesMoreRv,
      @NonNull LinearLayout thebackbuttoncontainerr23kln4l23) {
    this.rootView = rootView;
    this.fragmentImagesMoreHide = fragmentImagesMoreHide;
    this.fragmentImagesMoreStore = fragmentImagesMoreStore;
    this.gfgerg453456j = gfgerg453456j;
    this.popupImagesBackBtn = popupImagesBackBtn;
    this.popupImagesMoreRv = popupImagesMoreRv;
    this.thebackbuttoncontainerr23kln4l23 = thebackbuttoncontainerr23kln4l23;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root view is what a caller places on screen, whether as popup content or by adding it to
    // a container.
    return rootView;
  }

  @NonNull
  public static PopupImagesMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching. The root then has no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupImagesMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is fixed to false. The parent only contributes layout params, and
    // attaching happens in the next lines, where a null parent combined with true would fail.
    View root = inflater.inflate(R.layout.popup_images_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupImagesMoreBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each step first stores the id, then looks it up and breaks on null. The stored id therefore
    // always names the view that was not found.
    missingId: {
      id = R.id.fragment_images_more_hide;
      Button fragmentImagesMoreHide = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImagesMoreHide == null) {
        break missingId;
      }

      id = R.id.fragment_images_more_store;
      Button fragmentImagesMoreStore = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImagesMoreStore == null) {
        break missingId;
      }

      id = R.id.gfgerg453456j;
      LinearLayout gfgerg453456j = ViewBindings.findChildViewById(rootView, id);
      if (gfgerg453456j == null) {
        break missingId;
      }

      // popup_images_back_btn and its container thebackbuttoncontainerr23kln4l23 are both required
      // here. Removing either from the layout makes bind throw.
      id = R.id.popup_images_back_btn;
      Button popupImagesBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupImagesBackBtn == null) {
        break missingId;
      }

      id = R.id.popup_images_more_rv;
      RecyclerView popupImagesMoreRv = ViewBindings.findChildViewById(rootView, id);
      if (popupImagesMoreRv == null) {
        break missingId;
      }

      id = R.id.thebackbuttoncontainerr23kln4l23;
      LinearLayout thebackbuttoncontainerr23kln4l23 = ViewBindings.findChildViewById(rootView, id);
      if (thebackbuttoncontainerr23kln4l23 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new PopupImagesMoreBinding((RelativeLayout) rootView, fragmentImagesMoreHide,
          fragmentImagesMoreStore, gfgerg453456j, popupImagesBackBtn, popupImagesMoreRv,
          thebackbuttoncontainerr23kln4l23);
    }
    // The numeric id is turned into its resource name so the message reads as a layout id. If only
    // popup_images_more_rv were absent, that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
