/*
 * Shows the finished design as a bitmap and lets the user save it as a design, save it as an image
 * file, or share it. onCreate takes the bitmap from CreateActivity's static canvas when that
 * exists; otherwise it rebuilds a canvas from the "canvas_export" JSON extra inside a dialog and
 * exports the bitmap once layout is done. The bitmap field is shared by the click handlers, the
 * two AsyncTask inner classes and onDestroy. The tasks write the file off the main thread, then
 * show a done dialog or send a share intent. The saved flag, set by the save buttons, decides
 * whether "start over" asks for confirmation first.
 */
package lormevik.textgram;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import alnero.supercanvas.SuperCanvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import lormevik.textgram.utilities.DesignsUtilities;
import lormevik.textgram.utilities.El7rGrant;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultActivity extends TextgramActivity {

  /**
   * Receives the permission results forwarded from onRequestPermissionsResult.
   */
  El7rGrant el7rGrant = new El7rGrant(this);
  /**
   * Assigned in onCreate, or on the fallback path inside the layout listener, so until that
   * listener runs it stays null.
   */
  Bitmap bitmap;
  /**
   * Default preferences; SaveBitmap reads "settings_export_format" from them both when writing the
   * file and when registering it.
   */
  SharedPreferences settings;

  /**
   * Set to true by the save buttons and read by "start over" to skip the unsaved-work dialog.
   */
  private boolean saved = false;
  // The last save and share started; onDestroy cancels them.
  private AsyncTask<Bitmap, Boolean, File> saveTask, shareTask;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_result);

    // requireNonNull throws at once if the activity's theme provides no action bar.
    Objects.requireNonNull(getSupportActionBar()).setElevation(0f);
    settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    SharedPreferences premiumPrefs =
        getSharedPreferences("TextgramSettings", Context.MODE_PRIVATE);
    boolean removeAdsPurchased = premiumPrefs.getBoolean("removeAds", false);

    this.saved = false;
    ImageView iv = findViewById(R.id.result_iv);
    // The transition name pairs this image with the shared-element transition, which
    // finishAfterTransition on Up plays in reverse.
    iv.setTransitionName("thumbnail");
    //Import canvas
    if (CreateActivity.superCanvas == null) {
      String canvasExport = getIntent().getStringExtra("canvas_export");
      try {
        // The JSON is parsed before any dialog is built, so a JSONException skips the dialog and
        // leaves the image empty.
        final JSONObject jsonCanvasExport = new JSONObject(canvasExport);

        //Create fallback superCanvas to import
        final SuperCanvas superCanvas = new SuperCanvas(this);

        // Create alert dialog to act as a splash screen
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The canvas only has a real size once it is attached and laid out, so it is hosted in a
        // dialog that is shown straight away.
        View view = getLayoutInflater().inflate(R.layout.activity_result_fallback_dialog, null);
        builder.setView(view);
        LinearLayout container = view.findViewById(R.id.result_fallback_container);
        container.addView(superCanvas);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        //Wait until the canvas is laid out
        superCanvas.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          // Runs once layout has given the canvas its size: it imports the export, renders the
          // bitmap, shows it and closes the splash dialog.
          @Override
          public void onGlobalLayout() {

            //import canvas
            superCanvas.importCanvas(jsonCanvasExport);
            // Runs on the main thread, so the click handlers see this value once it is set.
            bitmap = superCanvas.exportBitmap();
            iv.setImageBitmap(bitmap);

            //Remove alert dialog
            alertDialog.dismiss();
          }
        });
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    else {
      // The editor's canvas is still alive, so its bitmap is exported directly with no splash
      // dialog.
      bitmap = CreateActivity.superCanvas.exportBitmap();
      iv.setImageBitmap(bitmap);
    }


    findViewById(R.id.results_save_design).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Android 11+ support
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
          // Runs only on API 30 and above; on older versions nothing is saved and saved keeps its
          // value, but the event is still tracked.
          DesignsUtilities.saveDesign(ResultActivity.this,
                                      CreateActivity.superCanvas,
                                      bitmap,
                                      null);
          saved = true;
        }

        trackEvent("Save design");
      }
    });


    findViewById(R.id.results_save_bitmap).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // saveTask keeps the running task for onDestroy; saved becomes true as soon as the task
        // starts, not when the file is written.
        saveTask = new SaveBitmap().execute(bitmap);
        trackEvent("Save bitmap");
        saved = true;
      } // end of onClick
    }); // end of setOnClickListener


    findViewById(R.id.results_share_bitmap).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Sharing does not set saved, so leaving afterwards still asks for confirmation.
        shareTask = new ShareBitmap().execute(bitmap);
      }
    });

    // get the Remove Ads button
    if (premiumPrefs.getBoolean("removeAds", false)) {
      // The purchase flag lives in the private "TextgramSettings" preferences, not the default
      // ones.
      findViewById(R.id.result_remove_ads_btn).setVisibility(View.GONE);
    } else {
      findViewById(R.id.result_remove_ads_btn).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          startActivity(new Intent(ResultActivity.this, UpgradeActivity.class));
        }
      });
    }

  }  // end of onCreate(Bundle)


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_result, menu);
    // Returning true makes the inflated menu visible.
    return true;
  }



  @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Cases ending in break fall through to the super call at the end; home and default return
        // without it.
        switch (item.getItemId()) {
            case android.R.id.home:
                finishAfterTransition();
                return true;
            case R.id.action_start_over  :
            // Show a dialog asking the user's confirmation
            if (saved) {
              // CLEAR_TOP reuses the MainActivity already in the back stack and finishes every
              // activity above it, this one included.
              intent = new Intent(getApplicationContext(), MainActivity.class);
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              startActivity(intent);
            } else  {
              // Yes does the same as the saved branch; No only closes the dialog.
              new AlertDialog
                      .Builder(this)
                      .setMessage(R.string.exit_result_unsaved_message)
                      .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                          Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                          startActivity(intent);
                        }
                      })
                      .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                          dialog.cancel();
                        }
                      })
                      .show();
            }
            break;
            case R.id.action_feedback   :
                Uri webpage = Uri.parse("http://feedback.example/apps/textgramx/secure/feedback");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                // resolveActivity returns null when no app can open the page; the check prevents
                // an ActivityNotFoundException.
                if (webIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(webIntent);
                }
            break;
            case R.id.action_about      :
                startActivity(new Intent(this, AboutActivity.class));
            break;
            case R.id.action_help  :
              startActivity(new Intent(this, HelpActivity.class));
            break;
            case R.id.action_recommended_apps   :
                startActivity(new Intent(this, RecommendedAppsActivity.class));
            break;
            // upgrading to premium
            case R.id.action_upgrade :
                startActivity(new Intent(this, UpgradeActivity.class));
            break;
            case R.id.action_store:
                startActivity(new Intent(this, StoreActivity.class));
            break;
            default:
                // Unknown items are reported as handled without reaching the superclass.
                return true;
        } // end of Switch
        return super.onOptionsItemSelected(item);
    } // end of onOptionsItemSelected


  @Override
  protected void onDestroy() {
    // After recycle the bitmap can no longer be drawn or compressed, so a save or share still
    // under way is cancelled and the bitmap is left to it, unrecycled.
    boolean writing = saveTask != null && saveTask.cancel(false);
    // cancel(false) returns false for a task that has already finished, so writing is true only
    // while a save or share is still pending or running; for example, a finished save plus a
    // running share gives true and keeps the bitmap.
    writing |= shareTask != null && shareTask.cancel(false);
    if (bitmap != null && !writing) bitmap.recycle();
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The framework gets the result first; then el7rGrant is given the same arguments.
    el7rGrant.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }


  /**
   * Shows a loading dialog, writes the bitmap to a "textgram" folder under the app's external
   * pictures directory in the configured format, then turns the dialog into a done view that
   * offers to open the file.
   */
  class SaveBitmap extends AsyncTask<Bitmap, Boolean, File> {
    /**
     * Built when the task object is created on the main thread, before execute runs onPreExecute.
     */
    final Dialog dialog = new Dialog(ResultActivity.this);
    private ResultActivity context;


    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      // Set on the main thread before doInBackground reads it.
      context = ResultActivity.this;

      dialog.setContentView(R.layout.save_dialog);
      dialog.setTitle("Title...");

      dialog.show();

    } // end of onPreExecute


    @Override
    protected File doInBackground(Bitmap... params) {

      Bitmap bitMap = params[0];

      // check if external storage located folder known as "textgram" is present
      // otherwise create it
      File dirPathName = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) +
                                   File.separator + "textgram/");
      // The result of mkdirs is ignored; it returns false when the folder already exists, and then
      // the write goes ahead as normal.
      dirPathName.mkdirs();

      // Write the image to a PNG or JPEG file
      File bitmapFile = null;
      try {
        // Only the exact value "JPEG" picks JPEG; every other value, including the default "PNG",
        // writes a PNG.
        switch (settings.getString("settings_export_format", "PNG")) {
          case "JPEG":
            // The name uses whole seconds, e.g. 1700000000123 ms gives textgram_1700000000.jpg, so
            // two saves in the same second write to the same file.
            String jpegName = "textgram_" + (System.currentTimeMillis() / 1000L) + ".jpg";
            bitmapFile = new File(dirPathName, jpegName);
            FileOutputStream jfos = new FileOutputStream(dirPathName + File.separator + jpegName);
            // Quality 100 is the highest JPEG quality; for PNG the quality value is ignored
            // because PNG is lossless.
            bitMap.compress(Bitmap.CompressFormat.JPEG, 100, jfos);
            jfos.close();
            break;
          default:   /* PNG */
            String pngName = "textgram_" + (System.currentTimeMillis() / 1000L) + ".png";
            bitmapFile = new File(dirPathName, pngName);
            FileOutputStream pfos = new FileOutputStream(dirPathName + File.separator + pngName);
            bitMap.compress(Bitmap.CompressFormat.PNG, 100, pfos);
            pfos.close();
        } // end of switch
      } catch(Exception ex) {
        // Any failure, whether creating the stream or compressing, is logged, and null is
        // returned.
        Log.e("textgram", " in saveBitmap()-> bitMAp.compress: "
            + ex.toString());
        // Null tells onPostExecute that nothing was written.
        bitmapFile = null;
      }


      return bitmapFile;
    } // end of doInBackground

    @Override
    protected void onPostExecute(final File file) {
      super.onPostExecute(file);
      // Nothing was written: there is no file to register or to offer.
      if (file == null) {
        dialog.cancel();
        return;
      }

      // update the file meta data in android
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
      // The MIME type follows the same rule as the extension chosen in doInBackground.
      switch (settings.getString("settings_export_format", "PNG")) {
        case "JPEG":
          values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
          break;
        default:      /* PNG */
          values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
      }
      // From Android 10 the media store refuses DATA ("Mutation of _data is not allowed") and does
      // not index the app's own folders.
      if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
        // Below Android 10 this insert makes the new file show up in the gallery.
        context.getContentResolver().insert(
                              MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        values);
      }

      // Replaces the loading indicator with the done view and its buttons.
      dialog.findViewById(R.id.save_dialog_loading).setVisibility(View.GONE);
      dialog.findViewById(R.id.save_dialog_done).setVisibility(View.VISIBLE);

      dialog.findViewById(R.id.save_dialog_no).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          dialog.cancel();
        } // end of onClick
      });

      // Offer to view the saved image
      dialog.findViewById(R.id.save_dialog_yes).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The dialog stays open after the viewer is launched.
          Intent displayImage = new Intent();
          displayImage.setAction(Intent.ACTION_VIEW);
          if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // From API 23 a FileProvider content URI with authority "<package>.provider" is used,
            // together with a read grant; older versions get a plain file URI.
            displayImage.setDataAndType(FileProvider.getUriForFile(
                ResultActivity.this,
                getApplicationContext().getPackageName() + ".provider", file),
                "image/*");
            displayImage.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          } else {
            displayImage.setDataAndType(Uri.fromFile(file), "image/*");
          } // end of Api 23
          startActivity(displayImage);
        } // end of onClick
      }); // end of setOnClickListener
    }// end of onPostExecute
  } // end of class SaveBitmap


  /**
   * Shows a modal progress dialog, writes the bitmap as a PNG to one fixed cache file, then sends
   * it with ACTION_SEND through a FileProvider URI.
   */
  class ShareBitmap extends AsyncTask<Bitmap, Boolean, File> {
    Context context;

    ProgressDialog progress;

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      context = ResultActivity.this;
      progress = new ProgressDialog(ResultActivity.this);
      progress.setMessage(getString(R.string.loading));
      // Not cancelable, so Back cannot dismiss it while the file is written.
      progress.setCancelable(false);
      progress.show();
    }


    @Override
    protected File doInBackground(Bitmap... params) {

      File dirPathName = null;
      FileOutputStream fos = null;
      File bitmapFile = null;

      try {
        dirPathName = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) +
                                   File.separator + ".textgram/cache");
        dirPathName.mkdirs();

        // The same fixed name is overwritten on every share.
        bitmapFile = new File(dirPathName, "textgram.png");
        fos = new FileOutputStream(bitmapFile);
        // Compresses the activity's bitmap field rather than params[0]; in practice this is the
        // same object passed to execute.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.flush();
        fos.close();
        // Makes the file readable by everyone, in addition to the read grant on the URI.
        bitmapFile.setReadable(true, false);
      } catch (IOException ex) {
        ex.printStackTrace();
        bitmapFile = null;
      }
      return bitmapFile;
    } // end of doInBackground


    // After saving the file, create the intent and start it
    @Override
    protected void onPostExecute(final File bitmapFile) {
      super.onPostExecute(bitmapFile);
      // The progress dialog is closed before the null check, so a failed write still releases the
      // screen.
      progress.cancel();
      // The file could not be written, so there is nothing to share.
      if (bitmapFile == null) return;
      Intent sharingIntent = new Intent(Intent.ACTION_SEND);

      sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // The authority is written out in full here, while SaveBitmap builds it from the package
      // name; both have to name the provider declared for the app.
      sharingIntent.putExtra(
          Intent.EXTRA_STREAM,
          FileProvider.getUriForFile(context,
              "lormevik.textgram.provider", bitmapFile));
      sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      sharingIntent.setType("image/png");
      // Starts the send intent directly, with no chooser wrapped around it.
      startActivity(sharingIntent);
    } // end of the onPostExecute


  } // end of ShareBitmap

} // end of ResultActivity
