/*
 * Gives typed access to the popup_fonts_more layout: three RadioButtons, two Buttons, two
 * LinearLayouts and a RecyclerView under a RelativeLayout root. Either inflate overload inflates
 * the layout and passes the result to bind. Bind looks each view up by id in a fixed order, then
 * builds the binding through the private constructor. If a lookup returns null, bind leaves the
 * labeled block and throws a NullPointerException carrying the resource name of that id. Holders
 * of an instance can therefore use every public field without null checks, and keep the root for
 * adding to a popup or container.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

/**
 * All fields are final and set once in the constructor, so a binding keeps pointing at the views
 * of the one inflation it came from.
 */
public final class PopupFontsMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton fontsRadioCustom;

  @NonNull
  public final RadioButton fontsRadioSys;

  @NonNull
  public final RadioButton fontsRadioTg;

  @NonNull
  public final Button fragmentImagesMoreHide;

  @NonNull
  public final Button fragmentImagesMoreStore;

  @NonNull
  public final LinearLayout gfgerg453456j;

  @NonNull
  public final RecyclerView popupImagesMoreRv;

  @NonNull
  public final LinearLayout sdfjkns3kj5n;

  /**
   * The constructor is reached only after bind has found all eight views.
   */
  private PopupFontsMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton fontsRadioCustom, @NonNull RadioButton fontsRadioSys,
      @NonNull RadioButton fontsRadioTg, @NonNull Button fragmentImagesMoreHide,
      @NonNull Button fragmentImagesMoreStore, @NonNull LinearLayout gfgerg453456j,
      @NonNull RecyclerView popupImagesMoreRv, @NonNull LinearLayout sdfjkns3kj5n) {
    this.rootView = rootView;
    this.fontsRadioCustom = fontsRadioCustom;
    this.fontsRadioSys = fontsRadioSys;
    this.fontsRadioTg = fontsRadioTg;
    this.fragmentImagesMoreHide = fragmentImagesMoreHide;
    this.fragmentImagesMoreStore = fragmentImagesMoreStore;
    this.gfgerg453456j = gfgerg453456j;
    this.popupImagesMoreRv = popupImagesMoreRv;
    this.sdfjkns3kj5n = sdfjkns3kj5n;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFontsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and without a parent's layout params; the caller supplies those
    // when showing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFontsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only supplies layout params here, and
    // addView below does the attaching, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.popup_fonts_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind comes after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static PopupFontsMoreBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The break target sits before the throw, so the failure path runs only when some lookup came
    // back null. The happy path returns from inside the block.
    missingId: {
      id = R.id.fonts_radio_custom;
      RadioButton fontsRadioCustom = ViewBindings.findChildViewById(rootView, id);
      if (fontsRadioCustom == null) {
        break missingId;
      }

      id = R.id.fonts_radio_sys;
      RadioButton fontsRadioSys = ViewBindings.findChildViewById(rootView, id);
      if (fontsRadioSys == null) {
        break missingId;
      }

      id = R.id.fonts_radio_tg;
      RadioButton fontsRadioTg = ViewBindings.findChildViewById(rootView, id);
      if (fontsRadioTg == null) {
        break missingId;
      }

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

      // This lookup works like the others. The field name matches the layout id exactly, so
      // renaming the id in the layout must be matched here.
      id = R.id.gfgerg453456j;
      LinearLayout gfgerg453456j = ViewBindings.findChildViewById(rootView, id);
      if (gfgerg453456j == null) {
        break missingId;
      }

      id = R.id.popup_images_more_rv;
      RecyclerView popupImagesMoreRv = ViewBindings.findChildViewById(rootView, id);
      if (popupImagesMoreRv == null) {
        break missingId;
      }

      id = R.id.sdfjkns3kj5n;
      LinearLayout sdfjkns3kj5n = ViewBindings.findChildViewById(rootView, id);
      if (sdfjkns3kj5n == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's top element
      // is changed to another type.
      return new PopupFontsMoreBinding((RelativeLayout) rootView, fontsRadioCustom, fontsRadioSys,
          fontsRadioTg, fragmentImagesMoreHide, fragmentImagesMoreStore, gfgerg453456j,
          popupImagesMoreRv, sdfjkns3kj5n);
    }
    // At this point id holds the last value assigned before the break. For example, a missing
    // fonts_radio_tg yields a message ending in that id's resource name, since the two buttons
    // after it were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
