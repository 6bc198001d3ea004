/*
 * Builds the store screen, made of a ViewPager whose pages come from StoreVPAdapter and a tab
 * strip bound to that pager, plus an ad banner only when AdUtilities reports that ads are enabled.
 */
package lormevik.textgram;

import android.os.Bundle;

import lormevik.textgram.adapters.StoreVPAdapter;
import lormevik.textgram.databinding.ActivityStoreBinding;
import lormevik.textgram.utilities.AdUtilities;

/**
 * The store: one StoreFragment tab per category (StoreVPAdapter), a banner at the bottom.
 */
public class StoreActivity extends TextgramActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStoreBinding binding = ActivityStoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Makes the layout's toolbar the action bar, so the up arrow and title set below go to it.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.store_title);

        binding.storeVp.setAdapter(new StoreVPAdapter(this, getSupportFragmentManager()));
        // setupWithViewPager takes the tab titles from the pager's adapter, so the adapter has to
        // be set first.
        binding.storeSlidingTabs.setupWithViewPager(binding.storeVp);

        if (AdUtilities.isAdsEnabled(this)) {
            AdUtilities.showBanner(this, binding.storeScreenAd, "store");
        }
    }
}
