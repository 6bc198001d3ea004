/*
 * Shows a page bundled in the APK assets in a WebView, with an up arrow in the action bar.
 */
package lormevik.textgram;

import android.os.Bundle;

import lormevik.textgram.databinding.ActivityRAppsBinding;

/**
 * The recommended apps page shipped in the assets.
 */
public class RecommendedAppsActivity extends TextgramActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRAppsBinding binding = ActivityRAppsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.rAppsWv.loadUrl("file:///android_asset/recommended_apps.html");
    }
}
