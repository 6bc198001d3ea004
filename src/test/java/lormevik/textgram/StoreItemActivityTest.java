/*
 * Exercises the store item detail screen against the test server. The first test reaches it from
 * the stickers tab, downloads the pack, checks the files written and the store row's Installed
 * label, then uninstalls. The second test builds the screen from hand-written item JSON and
 * expects a failed download to bring the download button back with uninstall still hidden. The
 * download and uninstall buttons swap visibility as the pack's state changes.
 */
package lormevik.textgram;

import static lormevik.textgram.StoreServerRule.storeList;
import static lormevik.textgram.StoreServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StoreItemActivityTest {
    @Rule
    public StoreServerRule storeServer = new StoreServerRule();

    @Test
    public void downloadInstallsThePackAndUninstallRemovesIt() throws Exception {
        ActivityController<StoreActivity> store = Robolectric.buildActivity(StoreActivity.class).setup();
        ((TabLayout) store.get().findViewById(R.id.store_sliding_tabs)).getTabAt(4).select();
        RecyclerView list = storeList(store.get(), 4);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // The store is paused while the item screen is in front and resumed later, so its row can
        // be checked for the Installed label after the download.
        store.pause();
        StoreItemActivity item = Robolectric.buildActivity(StoreItemActivity.class, shadowOf(store.get()).getNextStartedActivity()).setup().get();
        View screen = item.getWindow().getDecorView();
        assertEquals("Basic stickers", text(screen, R.id.popup_store_item_tv));
        assertEquals("2 stickers for your designs", text(screen, R.id.popup_store_item_descr_tv));
        assertEquals("2,468", text(screen, R.id.popup_store_item_dlds_tv));
        View download = item.findViewById(R.id.popup_store_item_download_btn);
        View uninstall = item.findViewById(R.id.popup_store_item_uninstall_btn);
        assertEquals(View.GONE, uninstall.getVisibility());

        // Once uninstall appears, download must be hidden, and the pack folder under
        // documents/.textgram must hold the icon, the title and both sticker files.
        download.performClick();
        waitFor(() -> uninstall.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, download.getVisibility());
        File pack = new File(item.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), ".textgram/textgram_stickers_basic");
        for (String file : new String[]{"icon.png", "title.text", "stickers/sun.png", "stickers/leaf.c.png"}) {
            assertTrue(file, new File(pack, file).isFile());
        }
        store.resume();
        waitFor(() -> "Installed".equals(text(list.getChildAt(0), R.id.item_store_dld_btn)));

        // Uninstall must swap the buttons back and delete the whole pack folder.
        uninstall.performClick();
        waitFor(() -> download.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, uninstall.getVisibility());
        assertFalse(pack.exists());
    }

    @Test
    public void aFailedDownloadLeavesThePackNotInstalled() throws Exception {
        // The item is described only by this JSON extra. Its gone_pack package is the one whose
        // download the assertions below expect to fail.
        Intent intent = new Intent().putExtra("item_json", "{\"id\":99,\"title\":\"Gone\",\"description\":\"\",\"thumbnail_url\":\"http://store.example/none.png\","
                + "\"downloads\":0,\"download_size\":\"\",\"package_id\":\"gone_pack\"}");
        StoreItemActivity item = Robolectric.buildActivity(StoreItemActivity.class, intent).setup().get();
        View download = item.findViewById(R.id.popup_store_item_download_btn);
        download.performClick();
        // The button becoming enabled again marks the end of the attempt. It must then be visible,
        // with uninstall hidden.
        waitFor(download::isEnabled);
        assertEquals(View.VISIBLE, download.getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.popup_store_item_uninstall_btn).getVisibility());
    }

    /**
     * Reads the text of the TextView with this id under parent; another view type with that id
     * throws ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
