/*
 * Checks that choosing a theme on the settings screen sets the system night mode, records it in
 * TextgramSettings, and is followed by a newly built home screen. The test writes the theme
 * preference directly and expects the live settings screen to react to the change. isDark
 * cross-checks the configuration's night flag against the theme's background colour.
 */
package lormevik.textgram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void themeChoiceSetsNightModeAndIsRecorded() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The preference fragment sits in the content frame, and all three keys must be found in
        // it.
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        for (String key : new String[]{"settings_theme", "settings_export_format", "settings_canvas_pro_mode"}) {
            assertNotNull(key, fragment.findPreference(key));
        }
        UiModeManager uiModeManager = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);

        // commit() makes the change visible at once. Reading with a default of false means a true
        // result proves the flag was actually written.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("settings_theme", "dark").commit();
        assertEquals(UiModeManager.MODE_NIGHT_YES, uiModeManager.getNightMode());
        assertTrue(activity.getSharedPreferences("TextgramSettings", Context.MODE_PRIVATE).getBoolean("is_night_mode", false));

        // the app started anew follows the saved choice
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // The default is reset to follow the system first, so a dark home screen can only come
        // from the app restoring the saved choice.
        assertTrue(isDark(Robolectric.buildActivity(MainActivity.class).setup().get()));

        // Switching to light reverses both effects. This time the read defaults to true, so false
        // proves the value was written.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("settings_theme", "light").commit();
        assertEquals(UiModeManager.MODE_NIGHT_NO, uiModeManager.getNightMode());
        assertFalse(activity.getSharedPreferences("TextgramSettings", Context.MODE_PRIVATE).getBoolean("is_night_mode", true));
        assertFalse(isDark(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    /** In night mode, with the theme's window background dark. */
    static boolean isDark(Activity screen) {
        TypedValue background = new TypedValue();
        screen.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        // Night mode is read from the uiMode bits of the configuration. The background's red
        // channel must agree: below 0x80 means dark, so a red of 0x30 counts as dark and 0xF0 does
        // not.
        boolean night = (screen.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        assertEquals(night, Color.red(background.data) < 0x80);
        return night;
    }
}
