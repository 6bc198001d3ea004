/*
 * Inflates the activity_rating layout and exposes its LinearLayout root, two LinearLayout groups
 * and six Button views as final fields. inflate builds the view tree and hands it to bind. bind
 * looks up all eight children in a fixed order and constructs the binding only when every one is
 * found, so the fields are never null once an instance exists.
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

public final class ActivityRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ratingAction;

  @NonNull
  public final LinearLayout ratingFaces;

  @NonNull
  public final Button ratingFantastic;

  @NonNull
  public final Button ratingGooglePlay;

  @NonNull
  public final Button ratingHappy;

  @NonNull
  public final Button ratingLater;

  @NonNull
  public final Button ratingNeverAsk;

  @NonNull
  public final Button ratingSad;

  private ActivityRatingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ratingAction,
      @NonNull LinearLayout ratingFaces, @NonNull Button ratingFantastic,
      @NonNull Button ratingGooglePlay, @NonNull Button ratingHappy, @NonNull Button ratingLater,
      @NonNull Button ratingNeverAsk, @NonNull Button ratingSad) {
    this.rootView = rootView;
    this.ratingAction = ratingAction;
    this.ratingFaces = ratingFaces;
    this.ratingFantastic = ratingFantastic;
    this.ratingGooglePlay = ratingGooglePlay;
    this.ratingHappy = ratingHappy;
    this.ratingLater = ratingLater;
    this.ratingNeverAsk = ratingNeverAsk;
    this.ratingSad = ratingSad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no layout parameters from any container and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root instead of parent, which bind needs
    // because it casts that root to LinearLayout. Attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields. The first null result breaks to the exception path
    // with id still holding that view's id, so later views are not searched.
    missingId: {
      id = R.id.rating_action;
      LinearLayout ratingAction = ViewBindings.findChildViewById(rootView, id);
      if (ratingAction == null) {
        break missingId;
      }

      id = R.id.rating_faces;
      LinearLayout ratingFaces = ViewBindings.findChildViewById(rootView, id);
      if (ratingFaces == null) {
        break missingId;
      }

      id = R.id.rating_fantastic;
      Button ratingFantastic = ViewBindings.findChildViewById(rootView, id);
      if (ratingFantastic == null) {
        break missingId;
      }

      id = R.id.rating_google_play;
      Button ratingGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (ratingGooglePlay == null) {
        break missingId;
      }

      id = R.id.rating_happy;
      Button ratingHappy = ViewBindings.findChildViewById(rootView, id);
      if (ratingHappy == null) {
        break missingId;
      }

      id = R.id.rating_later;
      Button ratingLater = ViewBindings.findChildViewById(rootView, id);
      if (ratingLater == null) {
        break missingId;
      }

      id = R.id.rating_never_ask;
      Button ratingNeverAsk = ViewBindings.findChildViewById(rootView, id);
      if (ratingNeverAsk == null) {
        break missingId;
      }

      id = R.id.rating_sad;
      Button ratingSad = ViewBindings.findChildViewById(rootView, id);
      if (ratingSad == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityRatingBinding((LinearLayout) rootView, ratingAction, ratingFaces,
          ratingFantastic, ratingGooglePlay, ratingHappy, ratingLater, ratingNeverAsk, ratingSad);
    }
    // getResourceName turns the numeric id back into its resource name, so a missing rating_later
    // is reported by a name ending in id/rating_later rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
