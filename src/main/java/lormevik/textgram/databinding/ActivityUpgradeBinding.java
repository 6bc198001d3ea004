/*
 * Inflates the activity_upgrade layout and gives typed access to its RelativeLayout root and seven
 * children: LinearLayout, CoordinatorLayout and RelativeLayout containers, a Button, an EditText,
 * an ImageView and a TextView. Callers use inflate, which builds the tree and calls bind, or call
 * bind on a tree they already hold. bind searches the seven ids one after another and creates the
 * binding only when every view is present, so all public fields are non-null on any instance it
 * returns.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class ActivityUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout upgradeAdContainer;

  @NonNull
  public final CoordinatorLayout upgradeCoordinator;

  @NonNull
  public final Button upgradePcApply;

  @NonNull
  public final EditText upgradePcEt;

  @NonNull
  public final ImageView upgradeRaIcon;

  @NonNull
  public final TextView upgradeRaPrice;

  @NonNull
  public final RelativeLayout upgradeRemoveAds;

  private ActivityUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout upgradeAdContainer, @NonNull CoordinatorLayout upgradeCoordinator,
      @NonNull Button upgradePcApply, @NonNull EditText upgradePcEt,
      @NonNull ImageView upgradeRaIcon, @NonNull TextView upgradeRaPrice,
      @NonNull RelativeLayout upgradeRemoveAds) {
    this.rootView = rootView;
    this.upgradeAdContainer = upgradeAdContainer;
    this.upgradeCoordinator = upgradeCoordinator;
    this.upgradePcApply = upgradePcApply;
    this.upgradePcEt = upgradePcEt;
    this.upgradeRaIcon = upgradeRaIcon;
    this.upgradeRaPrice = upgradeRaPrice;
    this.upgradeRemoveAds = upgradeRemoveAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. The following check attaches only on request and needs a
    // non-null parent when it does.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out keeps the id of the first view not found. For
    // example, a missing upgrade_pc_et stops the search before upgrade_ra_icon, upgrade_ra_price
    // and upgrade_remove_ads.
    missingId: {
      id = R.id.upgrade_ad_container;
      LinearLayout upgradeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAdContainer == null) {
        break missingId;
      }

      id = R.id.upgrade_coordinator;
      CoordinatorLayout upgradeCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (upgradeCoordinator == null) {
        break missingId;
      }

      id = R.id.upgrade_pc_apply;
      Button upgradePcApply = ViewBindings.findChildViewById(rootView, id);
      if (upgradePcApply == null) {
        break missingId;
      }

      id = R.id.upgrade_pc_et;
      // findChildViewById returns the view cast to the declared type. If the view under this id is
      // not an EditText, this assignment throws ClassCastException instead of reaching the null
      // check.
      EditText upgradePcEt = ViewBindings.findChildViewById(rootView, id);
      if (upgradePcEt == null) {
        break missingId;
      }

      id = R.id.upgrade_ra_icon;
      ImageView upgradeRaIcon = ViewBindings.findChildViewById(rootView, id);
      if (upgradeRaIcon == null) {
        break missingId;
      }

      id = R.id.upgrade_ra_price;
      TextView upgradeRaPrice = ViewBindings.findChildViewById(rootView, id);
      if (upgradeRaPrice == null) {
        break missingId;
      }

      id = R.id.upgrade_remove_ads;
      RelativeLayout upgradeRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (upgradeRemoveAds == null) {
        break missingId;
      }

      return new ActivityUpgradeBinding((RelativeLayout) rootView, upgradeAdContainer,
          upgradeCoordinator, upgradePcApply, upgradePcEt, upgradeRaIcon, upgradeRaPrice,
          upgradeRemoveAds);
    }
    // The numeric id is turned back into its resource name so the message identifies which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
