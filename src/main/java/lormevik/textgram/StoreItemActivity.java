/*
 * Shows one store item, passed in as JSON under the "item_json" extra, and installs or removes its
 * package. onCreate parses that JSON into the shared field decoded and fills in the title,
 * description, images, download count and size. It then shows either the download or the uninstall
 * button, depending on whether StorePackages reports the package as installed. The download button
 * runs DownloadFileFromURL with the item's "id". That task asks the store API for a link, saves
 * the file to a cache folder under the app's documents directory and unzips it into ".textgram".
 * The uninstall button runs UninstallPackageTask with the package_id, and both tasks share the
 * progress bar pb and swap the two buttons when they finish.
 */
package lormevik.textgram;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.Objects;
import java.util.regex.Pattern;

import lormevik.textgram.utilities.AdUtilities;
import lormevik.textgram.utilities.El7rGrant;
import lormevik.textgram.utilities.StorePackages;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreItemActivity extends AppCompatActivity {
    /**
     * Built with this activity and handed every permission result that reaches
     * onRequestPermissionsResult.
     */
    El7rGrant el7rGrant = new El7rGrant(this);

    ProgressBar pb;
    Button downloadBtn, uninstallBtn, purchaseBtn;
    View purchasedView;
    TextView dldsTV, sizeTV;
    /**
     * Empty until onCreate parses the item_json extra; startDownload reads "id" from it, so with
     * no extra that lookup throws JSONException, which is only printed.
     */
    JSONObject decoded = new JSONObject();
    /**
     * Set from "package_id" in onCreate and read when the uninstall button is tapped; it stays
     * empty if parsing stopped before that key.
     */
    String packageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_store_item);
        // Throws NullPointerException if the theme provides no action bar, before any view below
        // is wired.
        Objects.requireNonNull(getSupportActionBar()).setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.store_title);


        pb = findViewById(R.id.popup_store_item_pb);
        downloadBtn = findViewById(R.id.popup_store_item_download_btn);
        uninstallBtn = findViewById(R.id.popup_store_item_uninstall_btn);
        purchasedView = findViewById(R.id.popup_store_item_purchased);
        dldsTV = findViewById(R.id.popup_store_item_dlds_tv);
        sizeTV = findViewById(R.id.popup_store_item_size_tv);




        AdUtilities.isAdsEnabled(this);


        // Without extras or without item_json, the layout keeps its defaults and neither button
        // gets a listener.
        if(getIntent().getExtras()!=null) {
            if (getIntent().getExtras().containsKey("item_json")) {
                try {
                    // Every getString or getInt below throws JSONException on a missing key, which
                    // skips the rest of this block, including the button listeners.
                    decoded = new JSONObject(getIntent().getExtras().getString("item_json"));
                    // pic
                    final ImageView iconIV = findViewById(R.id.popup_store_item_iv);
                    final ImageView samples = findViewById(R.id.popup_store_item_samples_iv);
                    TextView titleTV = findViewById(R.id.popup_store_item_tv);
                    TextView descrTV = findViewById(R.id.popup_store_item_descr_tv);

                    titleTV.setText(decoded.getString("title"));
                    descrTV.setText(decoded.getString("description"));


                    Picasso.get().load(decoded.getString("thumbnail_url")).into(iconIV);

                    // A missing or empty sample_url hides the sample area at once; a URL that
                    // fails to load hides it later through Picasso's onError callback.
                    if(!decoded.has("sample_url")||decoded.getString("sample_url").isEmpty()){
                        findViewById(R.id.popup_store_item_samples_container).setVisibility(View.GONE);
                    } else {
                        Picasso.get().load(decoded.getString("sample_url")).placeholder(R.drawable.wait).into(samples, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {
                                findViewById(R.id.popup_store_item_samples_container).setVisibility(View.GONE);
                            }
                        });
                    }

                    // Groups digits with the default locale's separator, e.g. 1234567 downloads
                    // becomes 1,234,567 in an English locale.
                    String newDownloads = new DecimalFormat("#,###,###").format(decoded.getInt("downloads"));
                    dldsTV.setText(newDownloads);
                    sizeTV.setText(decoded.getString("download_size"));

                    downloadBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startDownload();
                        }
                    });
                    packageName = decoded.getString("package_id");
                    // Checks installation under the same app-specific documents directory that the
                    // download task unzips into, so a finished download is seen here next time.
                    if (StorePackages.isInstalled(String.valueOf(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)), packageName)) {
                        downloadBtn.setVisibility(View.GONE);
                        uninstallBtn.setVisibility(View.VISIBLE);
                    }

                    uninstallBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads packageName when tapped, so it uses the value set from
                            // package_id above.
                            new StoreItemActivity.UninstallPackageTask().execute(packageName);
                        }
                    });



                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Passes the item's numeric "id" to the download task; if decoded has no "id", the exception
     * is printed and no download starts.
     */
    public void startDownload(){
        try {
            int storeItemId = decoded.getInt("id");
            new StoreItemActivity.DownloadFileFromURL().execute(storeItemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void startPurchase(){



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
        // Only request code 1001 is handled; on RESULT_OK the purchase data is parsed for its
        // productId, and a JSON parse failure is logged and shown in a long toast.
        if (requestCode == 1001) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            if (resultCode == RESULT_OK) {
                JSONObject jo;
                try {
                    jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");

                } catch (JSONException e) {
                    Log.e("INAPP", "Failed to parse purchase data.");
                    Toast.makeText(this, "Failed to parse purchase data.", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * PERMISSION FUNCTIONS
     */


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after the superclass call so el7rGrant receives each permission result this
        // activity gets.
        el7rGrant.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }




    /**
     * End of: PERMISSION FUNCTIONS
     */


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow enabled in onCreate closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }




    /**
     * Background Async Task to download file
     */
    class DownloadFileFromURL extends AsyncTask<Integer, Integer, String> {

        /**
         * Runs on the UI thread before the background work; disabling the download button stops a
         * second tap from starting another task while this one runs.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("Starting download");
            pb.setVisibility(View.VISIBLE);
            downloadBtn.setEnabled(false);
        }

        /**
         * Runs two network steps off the UI thread: a JSON request for the item's download_link,
         * then streaming that link to a file, followed by unzipping. An exception at any step is
         * logged and makes the result null, which onPostExecute treats as failure.
         */
        @Override
        protected String doInBackground(Integer... itemId) {
            int count;
            try {

                String remoteResultLink = "";

                String storeApiUrl = FirebaseRemoteConfig.getInstance().getString("store_api_url");
                // The item id is appended to the remote config base, e.g. id 42 requests
                // <store_api_url>/items.php?p=download&id=42.
                final String packagesAPI = storeApiUrl + "/items.php?p=download&id=" + itemId[0];




                OkHttpClient client = new OkHttpClient();
                // FORCE_NETWORK bypasses OkHttp's cache, so each download asks the server for a
                // fresh link.
                Request request = new Request.Builder()
                        .url(packagesAPI)
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();

                Response apiResponse = client.newCall(request).execute();



                // This local decoded shadows the activity's field; the reply must be a JSON object
                // with a download_link string, or JSONException ends the task with null.
                final JSONObject decoded = new JSONObject(apiResponse.body().string());


                Log.e("DLD", "DLD LINK: pre 2");
                remoteResultLink = decoded.getString("download_link");
                Log.e("DLD", "DLD LINK: " + remoteResultLink);




                final String downloadPath = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString();
                System.out.println("Downloading");
                URL url = new URL(remoteResultLink);
                // The length comes from this connection's header; getContentLength returns -1 when
                // the server sends none, which turns off progress updates in the loop.
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int lengthOfFile = connection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Both folders are created when absent; mkdirs also creates missing parent
                // folders.
                File textgramDir = new File(downloadPath + File.separator + ".textgram");
                if (!textgramDir.exists()) {
                    textgramDir.mkdirs();
                }
                File cacheDir = new File(downloadPath + File.separator + ".textgram" + File.separator + "cache");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                // Keeps the last path segment and drops any query string, e.g. a link ending in
                // /files/pack.zip?t=1 gives pack.zip.
                String fileName = remoteResultLink.split("/")[remoteResultLink.split("/").length - 1].split(Pattern.quote("?"))[0];
                OutputStream output = new FileOutputStream(cacheDir.getAbsolutePath() + "/" + fileName);
                // The same path is kept in the field, handed to the unzip step and returned;
                // onPostExecute only checks it for null.
                filePath = cacheDir.getAbsolutePath() + "/" + fileName;
                byte[] data = new byte[1024];

                long total = 0;

                // read returns -1 at end of stream and up to 1024 bytes per chunk. Progress is the
                // percent of the known length, multiplied in long before dividing so large files
                // don't overflow int, e.g. 512000 of 2048000 bytes gives 25.
                while ((count = input.read(data)) != -1) {
                    total += count;

                    // writing data to file
                    output.write(data, 0, count);

                    // publishing the progress....
                    // After this onProgressUpdate will be called, when the length is known
                    if (lengthOfFile > 0) publishProgress((int) ((total * 100) / lengthOfFile));
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

                // Unzips into downloadPath/.textgram/; an exception here also yields null, so a
                // failed unzip is reported like a failed download.
                StorePackages.Decompress decompress = new StorePackages.Decompress(filePath, downloadPath + "/.textgram/");
                decompress.unzip();
                return filePath;





            } catch (Exception e) {
                Log.e("Error in download: ", String.valueOf(e));
            }

            return null;
        }

        /**
         * Called on the UI thread for each publishProgress and sets pb to that percentage, from 0
         * to 100.
         */
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // setting progress percentage
            pb.setProgress(values[0]);
        }

        /**
         * Assigned in doInBackground just before the file is written.
         */
        String filePath;

        @Override
        protected void onPostExecute(String downloadedPath) {
            System.out.println("Downloaded");
            pb.setVisibility(View.GONE);
            // null: the download or the unzip failed, so the pack is not installed
            if (downloadedPath == null) {
                Toast.makeText(StoreItemActivity.this, R.string.store_unavailable, Toast.LENGTH_LONG).show();
                downloadBtn.setEnabled(true);
                return;
            }
            // Success shows the same buttons onCreate shows for an installed package; the hidden
            // download button is re-enabled so it works again after an uninstall.
            downloadBtn.setText(R.string.downloaded);
            downloadBtn.setVisibility(View.GONE);
            uninstallBtn.setVisibility(View.VISIBLE);
            downloadBtn.setEnabled(true);
        }

    }

    /**
     * Removes a package off the UI thread through StorePackages.uninstallPackage, then shows the
     * not-installed buttons again. doInBackground never calls publishProgress, so this task's
     * onProgressUpdate does not run.
     */
    class UninstallPackageTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("Starting Uninstall");
            pb.setVisibility(View.VISIBLE);
            uninstallBtn.setEnabled(false);
        }

        @Override
        protected String doInBackground(String... packageName) {
            StorePackages.uninstallPackage(packageName[0]);
            return null;
        }

        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // setting progress percentage
            pb.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("Uninstalled");
            pb.setVisibility(View.GONE);
            // Restores the plain download label, since a finished download replaced it with the
            // downloaded label.
            downloadBtn.setText(R.string.download);
            downloadBtn.setVisibility(View.VISIBLE);
            uninstallBtn.setVisibility(View.GONE);
            uninstallBtn.setEnabled(true);
        }

    }

}
