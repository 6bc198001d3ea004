/*
 * Runs an action only once the given runtime permissions are held. runWithPermission stores the
 * action and, when El7rUtilities.shouldAskPermission() says so, checks each permission. If any is
 * missing it requests them with code 101; otherwise it runs the action at once. The activity must
 * forward its permission result to onRequestPermissionsResult. That method runs the stored action
 * when every permission was granted, and otherwise shows a dialog that leads to the app's
 * settings.
 */
package lormevik.textgram.options_fragments.utilities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import lormevik.textgram.R;

public class El7rGrant {
    Activity activity;

    public El7rGrant(Activity activity) {
        this.activity = activity;
    }


    /**
     * There is a single slot, so a second call before the result arrives replaces the first
     * action.
     */
    private Runnable pendingRunnable;

    public void runWithPermission(String[] permissions, Runnable runnable) {
        // store the runnable here,
        // will be used in "onRequestPermissionsResult"
        pendingRunnable = runnable;

        // When no asking is needed, the action runs at once without any check.
        if (lormevik.textgram.utilities.El7rUtilities.shouldAskPermission()) { // asking for permission
            boolean allGranted = true;
            // One missing permission is enough to request the whole array again, including those
            // already granted.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (!allGranted) { // ask
                // The request code 101 must match the case in onRequestPermissionsResult, or the
                // result is ignored.
                ActivityCompat.requestPermissions(activity,
                        permissions,
                        101);
            } else { // do
                runnable.run();
            }
        } else {
            // do
            runnable.run();
        }
    }

    /**
     * Permission callback.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Results with any other request code are ignored, and the pending action is never run.
        switch (requestCode) {
            case 101:
                try {
                    // If request is cancelled, the result arrays are empty. Every permission
                    // asked for must be granted.
                    boolean allGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    for (int grantResult : grantResults) {
                        allGranted = allGranted && grantResult == PackageManager.PERMISSION_GRANTED;
                    }
                    if (allGranted) {
                        // The action is not cleared after it runs, so it stays stored until the
                        // next runWithPermission call.
                        if (pendingRunnable != null) pendingRunnable.run();
                    } else {
                        // permission denied, offer to open the app settings
                        Log.e("El7rGrant", "permission REJECTED!");
                        showAlternativeDialog();
                    }
                } catch (Exception ex) {
                    // no result, offer to open the app settings
                    showAlternativeDialog();
                    ex.printStackTrace();
                }
                break;
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must choose a button. The
     * positive button opens the system details screen for this package ("package:" plus the
     * package name) as a new task that is kept out of history and recents.
     */
    public void showAlternativeDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_required)
                .setMessage(R.string.permission_required_message)
                .setCancelable(false)
                .setPositiveButton(R.string.permission_go_to_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only dismisses the dialog, and the pending action stays unrun.
                        return;
                    }
                })
                .create().show();
    }
}
