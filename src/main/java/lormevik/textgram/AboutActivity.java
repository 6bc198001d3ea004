package lormevik.textgram;

import android.os.Bundle;

import lormevik.textgram.databinding.ActivityAboutBinding;
import lormevik.textgram.utilities.AdUtilities;

/**
 * A page shipped in the assets, over a banner.
 */
public class AboutActivity extends TextgramActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.aboutWv.loadUrl("file:///android_asset/" + page());
        if (AdUtilities.isAdsEnabled(this)) {
            AdUtilities.showBanner(this, binding.aboutAdviewContainer, "about");
        }
    }

    String page() {
        return "about.html";
    }
}
