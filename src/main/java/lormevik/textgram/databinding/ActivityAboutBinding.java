/*
 * Holds typed references to the views of the activity_about layout. inflate builds the layout and
 * passes its root to bind, which looks up each required child by ID and returns a binding, or
 * throws naming the first ID it cannot find.
 */
package lormevik.textgram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lormevik.textgram.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aboutAdviewContainer;

  @NonNull
  public final WebView aboutWv;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aboutAdviewContainer, @NonNull WebView aboutWv) {
    this.rootView = rootView;
    this.aboutAdviewContainer = aboutAdviewContainer;
    this.aboutWv = aboutWv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root rather than
    // the parent and bind gets the right view; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still set to the missing view's
    // ID; a full match returns from inside, so the code after the block runs only on a miss.
    missingId: {
      id = R.id.about_adview_container;
      LinearLayout aboutAdviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutAdviewContainer == null) {
        break missingId;
      }

      id = R.id.about_wv;
      WebView aboutWv = ViewBindings.findChildViewById(rootView, id);
      if (aboutWv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view whose root is another class throws
      // ClassCastException.
      return new ActivityAboutBinding((RelativeLayout) rootView, aboutAdviewContainer, aboutWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
