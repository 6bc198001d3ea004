/*
 * Checks that the upgrade screen refuses promotion codes, both one that looks plausible and an
 * empty one, while StoreServerRule routes the JVM's HTTP through a local StoreServer.
 */
package lormevik.textgram;

import static lormevik.textgram.StoreServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {
    @Rule
    public StoreServerRule storeServer = new StoreServerRule();

    @Test
    public void promotionCodesAreRefused() throws Exception {
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        View coordinator = activity.findViewById(R.id.upgrade_coordinator);
        // Holds the previous round's snackbar text view, so the second round waits for a new
        // snackbar rather than taking the first one, which may still be shown.
        View[] lastSnackbar = {null};
        for (String code : new String[]{"TEXTGRAM-PRO-2026", ""}) {
            ((EditText) activity.findViewById(R.id.upgrade_pc_et)).setText(code);
            activity.findViewById(R.id.upgrade_pc_apply).performClick();
            waitFor(() -> {
                View snackbar = coordinator.findViewById(com.google.android.material.R.id.snackbar_text);
                return snackbar != null && snackbar != lastSnackbar[0];
            });
            TextView snackbar = coordinator.findViewById(com.google.android.material.R.id.snackbar_text);
            lastSnackbar[0] = snackbar;
            // A refusal shows the invalid-code message in red, leaves removeAds false in
            // TextgramSettings and keeps the remove-ads button enabled.
            assertEquals(activity.getString(R.string.invalid_promotion_code), snackbar.getText().toString());
            assertEquals(Color.RED, snackbar.getCurrentTextColor());
            assertFalse(activity.getSharedPreferences("TextgramSettings", Context.MODE_PRIVATE).getBoolean("removeAds", false));
            assertTrue(activity.findViewById(R.id.upgrade_remove_ads).isEnabled());
        }
    }
}
