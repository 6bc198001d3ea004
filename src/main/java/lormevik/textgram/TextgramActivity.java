/*
 * Base activity that applies the saved day or night theme, starts Firebase Remote Config and
 * Analytics, and flips the Up arrow in right-to-left layouts. Subclasses such as UpgradeActivity
 * inherit this onCreate setup, Up handling that closes the screen, and trackEvent for logging
 * clicks. The navigation and Dexter permission callbacks do nothing here, and the navigation one
 * reports items as not handled.
 */
package lormevik.textgram;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public class TextgramActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, PermissionListener {

    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    public FirebaseAnalytics mFirebaseAnalytics;

    public FirebaseRemoteConfig getRemoteConfig() {
        return mFirebaseRemoteConfig;
    }

    /**
     * Sets the app's day or night theme from the choice SettingsActivity saved as "is_night_mode";
     * a screen started after it follows it.
     */
    public static void applySavedNightMode(Context context) {
        // A missing preference defaults to day mode, MODE_NIGHT_NO.
        boolean night = context.getSharedPreferences("TextgramSettings", Context.MODE_PRIVATE).getBoolean("is_night_mode", false);
        AppCompatDelegate.setDefaultNightMode(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the night mode is already set when the activity's views
        // are created.
        applySavedNightMode(this);
        super.onCreate(savedInstanceState);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // A one-second minimum fetch interval lets nearly every launch fetch new values; the
        // defaults from remote_config_defaults apply until a fetched set is activated.
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1)
                .build();

        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        mFirebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        // Completes asynchronously, so reads made right after onCreate may still see defaults or
        // earlier activated values.
        mFirebaseRemoteConfig.fetchAndActivate();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // In right-to-left layouts the Up arrow is replaced by a flipped icon tinted with
        // textColor; any failure, such as a missing action bar, is only printed.
        if(getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL){
            try{
                Drawable backArrow = DrawableCompat.wrap(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_flipped, null));
                DrawableCompat.setTint(backArrow, getResources().getColor(R.color.textColor));
                getSupportActionBar().setHomeAsUpIndicator(backArrow);
            }catch(Exception e){
                e.printStackTrace();
            }

        }
    }


    /**
     * Up, where a screen shows it, goes back to the screen it came from.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }

    /**
     * Logs a SELECT_CONTENT event with item id "action", the given name and content type "click";
     * nothing is logged before onCreate sets the analytics instance.
     */
    public void trackEvent(String eventName) {
        if(mFirebaseAnalytics != null ){
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "action");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, eventName);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "click");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {

    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {

    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

    }
}
