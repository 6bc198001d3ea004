/*
 * Screen for removing ads, either with a promotion code checked by a server or through a purchase
 * result. The apply button passes the typed code to ApplyPromotionCodeTask, which queries the
 * server off the UI thread. If the reply is valid and grants ad removal, the task calls removeAds.
 * Both this path and a purchase whose productId contains ads_removal store "removeAds" as true in
 * the TextgramSettings preferences through silentRemoveAds, show a snackbar and disable the
 * remove-ads button. Night mode, remote config and Up handling come from TextgramActivity.
 */
package lormevik.textgram;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;

import lormevik.textgram.utilities.AdUtilities;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeActivity extends TextgramActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so TextgramActivity applies night mode and the Firebase setup before this
        // layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        getSupportActionBar().setElevation(0);
        setTitle(R.string.upgrade);
        // Keeps the keyboard hidden when the screen opens, even though it has a code field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        AdUtilities.showBanner(this, (ViewGroup) findViewById(R.id.upgrade_ad_container), "upgrade");



        // The billing service intent is built but never bound
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");

        final EditText promotionCodeET = findViewById(R.id.upgrade_pc_et);

        findViewById(R.id.upgrade_pc_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is sent exactly as typed, untrimmed, and may be an empty string.
                String promotionCode = promotionCodeET.getText().toString();

                ApplyPromotionCodeTask applyPromotionCodeTask = new ApplyPromotionCodeTask();
                applyPromotionCodeTask.execute(promotionCode);
            }
        });

        findViewById(R.id.upgrade_remove_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseRemoveAds();
            }
        });


    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void purchaseRemoveAds() {
        try {

            // No billing service is bound, so this always fails and is caught below
            Bundle buyIntentBundle = null;
            buyIntentBundle.getParcelable("BUY_INTENT");
        } catch (Exception e) {
                e.printStackTrace();
        }
    }



    /**
     * In-app billing: Handle purchase after billing dialog window
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled, and only a productId containing ads_removal removes
        // ads; unparsable purchase data is logged and shown in a long toast.
        if (requestCode == 1001) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            if (resultCode == RESULT_OK) {
                JSONObject jo;
                try {
                    jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    if (sku.contains("ads_removal")) {
                        removeAds();
                    }

                } catch (JSONException e) {
                    Log.e("INAPP", "Failed to parse purchase data.");
                    Toast.makeText(this, "Failed to parse purchase data.", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the flag without any visible feedback; commit writes it synchronously before
     * returning.
     */
    public void silentRemoveAds() {
        SharedPreferences sharedPref = getSharedPreferences("TextgramSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("removeAds", true);
        editor.commit();
    }

    public void removeAds() {
        silentRemoveAds();
        // The indefinite snackbar stays until it is dismissed, e.g. with its OK action, whose
        // listener does nothing more.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.upgrade_coordinator), R.string.ads_have_been_removed, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        snackbar.show();
        // Disabling the button stops another ad-removal tap on this screen once ads are removed.
        findViewById(R.id.upgrade_remove_ads).setEnabled(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Shows a loading dialog that can't be dismissed by tapping outside, fetches the server's
     * reply for one code, then acts on the JSON on the UI thread. The dialog is closed both when
     * the request fails and after a reply is handled.
     */
    class ApplyPromotionCodeTask
            extends AsyncTask<String, Integer, String> {
        Context context;
        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            context = UpgradeActivity.this;

            progress = new ProgressDialog(UpgradeActivity.this);

            progress.setMessage(context.getString(R.string.loading));
            progress.setCancelable(false); // disable dismiss by tapping outside of the dialog
            progress.show();
        }

        @Override
        protected String doInBackground(String... promotionCode) {
            final String promotionCodeStr = promotionCode[0];
            // The code is added as an encoded query parameter
            final HttpUrl promotionCodeURL = HttpUrl.parse("http://assets.example/apps/textgramx/secure/promotion_codes.php")
                    .newBuilder()
                    .addQueryParameter("code", promotionCodeStr)
                    .build();

            final Request request = new Request.Builder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .url(promotionCodeURL)
                    .build();
            OkHttpClient client = new OkHttpClient();

            try {
                // The body is returned for any HTTP status; only an IOException gives null.
                Response response = client.newCall(request).execute();
                return response.body().string();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            getApplication();

            // A failed request just closes the dialog, with no message to the user.
            if (result == null) {
                progress.cancel();
                return;
            }

            try {
                JSONObject promotionCodeResponse = new JSONObject(result);
                if (promotionCodeResponse.has("validity")) {
                    // INVALID is tested first because it contains VALID as a substring, e.g. a
                    // reply of "INVALID" would otherwise match the VALID branch.
                    if (promotionCodeResponse.getString("validity").contains("INVALID")) {
                        Snackbar snackbar = Snackbar.make(findViewById(R.id.upgrade_coordinator), R.string.invalid_promotion_code, Snackbar.LENGTH_LONG);
                        View snackbarView = snackbar.getView();
                        // Looks up the snackbar's text view by the snackbar_text id from Dexter's
                        // R class and colours it red.
                        TextView textView = snackbarView.findViewById(com.karumi.dexter.R.id.snackbar_text);
                        textView.setTextColor(Color.RED);
                        snackbar.show();
                    } else if (promotionCodeResponse.getString("validity").contains("VALID")) {
                        if (promotionCodeResponse.has("removeAds")) {
                            // Ads are removed only when the "removeAds" text contains "true"; a
                            // valid code without that key changes nothing.
                            if (promotionCodeResponse.getString("removeAds").contains("true")) {
                                removeAds();
                            }
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            progress.cancel();
        }

    }
}
