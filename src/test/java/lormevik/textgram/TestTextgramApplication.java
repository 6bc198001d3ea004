package lormevik.textgram;

import android.app.Application;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

/**
 * The application as a device starts it: Robolectric creates no content providers, so the
 * manifest's Firebase and Picasso providers, which keep the context, are started here.
 */
public class TestTextgramApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new FirebaseInitProvider().attachInfo(this, null);
        new PicassoProvider().attachInfo(this, null);
    }
}
