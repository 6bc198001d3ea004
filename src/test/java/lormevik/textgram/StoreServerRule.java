package lormevik.textgram;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import storeserver.StoreServer;

/**
 * Runs the store stand-in on a free port for one test, the JVM's HTTP going through it.
 */
public class StoreServerRule extends ExternalResource {
    private StoreServer server;

    @Override
    protected void before() throws IOException {
        server = new StoreServer(0, new File("stubs/storeserver/packs"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @Override
    protected void after() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** Runs the main looper, background threads working meanwhile, until done holds (10 s at most). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The list of the store tab at position, as StoreVPAdapter's FragmentPagerAdapter tags it. */
    static RecyclerView storeList(FragmentActivity store, int position) {
        return store.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.store_vp + ":" + position)
                .getView().findViewById(R.id.store_rv);
    }
}
