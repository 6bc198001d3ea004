/*
 * Shows the settings screen and applies a theme change at once. A listener on the default
 * preferences runs on every change, reads "settings_theme", sets the system night mode through
 * UiModeManager, records "is_night_mode" in the private "TextgramSettings" preferences and then
 * calls TextgramActivity.applySavedNightMode. The listener is held in a field so it stays
 * registered while the activity lives.
 */
package lormevik.textgram;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

public class SettingsActivity
    extends AppCompatPreferenceActivity {
    // Held here: the preferences keep their listeners only weakly.
    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Puts the preference fragment in place of the window content; the activity itself has no
        // layout of its own.
        getFragmentManager()
            .beginTransaction()
            .replace(android.R.id.content,
                     new MyPreferenceFragment())
            .commit();
        getSupportActionBar()
                .setDisplayHomeAsUpEnabled(true);


        // Detect theme change and apply it immediately
        final UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        // One editor is created here and reused by every call of the listener, with an apply after
        // each change.
        SharedPreferences.Editor settings = getSharedPreferences("TextgramSettings", Context.MODE_PRIVATE).edit();

        // Fires for a change to any key, not just "settings_theme", and re-applies the current
        // theme each time.
        listener =
                (sharedPreferences, key) -> {
                    String prefsTheme = PreferenceManager
                            .getDefaultSharedPreferences(getBaseContext())
                            .getString("settings_theme", "light");

                    // Any theme value that contains "dark" selects night mode; everything else,
                    // including the default "light", selects day mode.
                    if (prefsTheme.contains("dark")) {
                        uiModeManager.setNightMode(UiModeManager.MODE_NIGHT_YES);
                        settings.putBoolean("is_night_mode", true);

                    } else {
                        uiModeManager.setNightMode(UiModeManager.MODE_NIGHT_NO);
                        settings.putBoolean("is_night_mode", false);
                    }
                    settings.apply();
                    // Inside the lambda, this refers to SettingsActivity.
                    TextgramActivity.applySavedNightMode(this);
                };

        // Register the changes listener
        PreferenceManager
                .getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(listener);
    } // end of onCreate()



    /**
     * Loads R.xml.settings, whose values are stored in the default shared preferences that the
     * listener watches.
     */
    public static class MyPreferenceFragment extends
                                                 PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);
        } // end of on Create inside inner class
    } // end of inner class


} // end of SettingsActivity
