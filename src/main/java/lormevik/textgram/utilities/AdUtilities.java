/*
 * Creates Google Mobile Ads banner views and reads the ad-removal setting. The showBanner
 * overloads build an AdView, attach it to the caller's layout and load a plain request.
 * isAdsEnabled reads the removeAds flag from the TextgramSettings preferences.
 */
package lormevik.textgram.utilities;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdUtilities {


    public static void showBanner(Context context, ViewGroup layout, String key) {
        showBanner(context, layout, key, null);
    }

    /**
     * A null adSize falls back to AdSize.BANNER. The view is added to the layout before the
     * request is made.
     */
    public static void showBanner(Context context, ViewGroup layout, String key, AdSize adSize) {
        AdView adView = new AdView(context);
        adView.setAdSize(adSize == null ? AdSize.BANNER : adSize);
        adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        switch (key) {
            case "create_main":
                break;
            case "create_export":
                break;
            case "home_1":
                break;
            case "home_2":
                break;
        }
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    public static boolean isAdsEnabled(Context context) {
        // A missing removeAds entry counts as false, so ads stay on until it is stored as true.
        return !context.getSharedPreferences("TextgramSettings", Context.MODE_PRIVATE).getBoolean("removeAds", false);
    }

    public static void showInterstitial(Context context, String key) {
        boolean isAdsRemoved = context.getSharedPreferences("TextgramSettings", Context.MODE_PRIVATE).getBoolean("removeAds", false);
        switch (key) {
            case "main":
                break;
        }
    }
}
