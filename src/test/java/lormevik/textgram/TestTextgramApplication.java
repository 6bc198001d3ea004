package lormevik.textgram;

import android.app.Application;

import androidx.core.content.FileProvider;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The application as a device starts it: Robolectric creates no content providers, so the
 * manifest's Firebase and Picasso providers, which keep the context, are started here. The
 * FileProvider keeps the folders it serves in a static cache, while each test has folders of its
 * own: the cache is emptied.
 */
public class TestTextgramApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new FirebaseInitProvider().attachInfo(this, null);
        new PicassoProvider().attachInfo(this, null);
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
