/*
 * Checks that each store tab loads its items from the test server supplied by StoreServerRule and
 * shows a title, download count and thumbnail per row. For each tab the test selects it, finds
 * that tab's list, and waits until the progress bar is gone and the row count matches. It then
 * compares the rows in order.
 */
package lormevik.textgram;

import static lormevik.textgram.StoreServerRule.storeList;
import static lormevik.textgram.StoreServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {
    @Rule
    public StoreServerRule storeServer = new StoreServerRule();

    @Test
    public void eachCategoryShowsItsItemsFromTheServer() throws Exception {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        TabLayout tabs = store.findViewById(R.id.store_sliding_tabs);
        // tab position, then title and download count of each item
        String[][] pages = {{"0", "Basic backgrounds", "1,234", "Basic stickers", "2,468"}, {"1"},
                {"2", "Basic backgrounds", "1,234"}, {"4", "Basic stickers", "2,468"}};
        // page.length / 2 gives the expected row count: tab 0 has five entries, so two rows, and
        // tab 1 has one entry, so no rows.
        for (String[] page : pages) {
            int position = Integer.parseInt(page[0]);
            tabs.getTabAt(position).select();
            RecyclerView list = storeList(store, position);
            View progress = ((View) list.getParent()).findViewById(R.id.store_pb);
            waitFor(() -> progress.getVisibility() == View.GONE && list.getChildCount() == page.length / 2);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                assertEquals(page[1 + 2 * i], ((TextView) row.findViewById(R.id.item_store_title_tv)).getText().toString());
                assertEquals(page[2 + 2 * i], ((TextView) row.findViewById(R.id.item_store_dld_count)).getText().toString());
                ImageView thumbnail = row.findViewById(R.id.item_store_iv);
                // Each row's thumbnail is awaited on its own, since it may arrive after the row's
                // text.
                waitFor(() -> thumbnail.getDrawable() != null);
            }
        }
    }
}
