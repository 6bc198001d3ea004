/*
 * Runs a task once the given runtime permissions are granted, asking for them with request code
 * 200 when needed. runWithPermission stores the task. The hosting activity must forward its
 * onRequestPermissionsResult call here so the stored task can run after approval. On denial, a
 * dialog offers the app's system settings page. Each instance holds a single pending task,
 * replaced by every call.
 */
package lormevik.textgram.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import lormevik.textgram.R;

public class El7rGrant {

    Activity activity;
    /**
     * Set before any check, so the result callback can find it when a request is made below.
     */
    private Runnable pendingRunnable;


    public El7rGrant(Activity activity) {
        this.activity = activity;
    }


    public void runWithPermission(String[] permissions, Runnable runnable) {
        // Check if we should ask for permission first
        pendingRunnable = runnable;
        // When El7rUtilities.shouldAskPermission returns false, the task runs at once without
        // checking anything.
        if (El7rUtilities.shouldAskPermission()) {
            boolean isPermissionGranted = true;

            // Every permission must be granted. One missing permission triggers a request for the
            // whole array.
            for (String permission : permissions) {
                isPermissionGranted = isPermissionGranted && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }

            if (!isPermissionGranted) {
                // Below M there are no runtime requests, so the task runs straight away even
                // though a permission reports as missing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Both branches send the same request, so the rationale check on
                    // READ_EXTERNAL_STORAGE does not change what happens. The task waits for
                    // onRequestPermissionsResult.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(activity, permissions, 200);
                    } else {
                        ActivityCompat.requestPermissions(activity, permissions, 200);
                    }
                } else {
                    runnable.run();
                }
            } else {
                runnable.run();
            }
        } else {
            runnable.run();
        }
    }

    /**
     * Only request code 200 is handled, and every result must be a grant. An empty grantResults
     * throws inside the try and shows the settings dialog.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 200) {
            try {
                boolean isPermissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                for (int grantResult : grantResults) {
                    isPermissionGranted = isPermissionGranted && grantResult == PackageManager.PERMISSION_GRANTED;
                }
                if (isPermissionGranted) {
                    if (pendingRunnable != null) {
                        pendingRunnable.run();
                    }
                } else {
                    Log.e("El7rGrant", "permission REJECTED!");
                    showAlternativeDialog();
                }
            } catch (Exception e) {
                showAlternativeDialog();
                e.printStackTrace();
            }
        }
    }

    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog. Only the
     * two buttons dismiss it.
     */
    public void showAlternativeDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle(R.string.permission_required)
                .setMessage(R.string.permission_required_message)
                .setCancelable(false)
                .setPositiveButton(R.string.permission_go_to_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this package's app details settings page in a new task, kept out
                        // of history and recents.
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        activity.startActivity(intent);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        alertDialog.show();
    }

}
