/*
 * Lets the user pick a gallery image and hands it to a listener as a SuperBitmap. show starts the
 * system picker with the request code the constructor received. The host must pass its activity
 * result to receive(int, int, Intent), which reads a file path from the media store. When there is
 * no path, it decodes the content uri through receive(Uri) instead. The listener must be set
 * before a result arrives, since both paths call it directly.
 */
package lormevik.textgram.utilities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.InputStream;

import alnero.supercanvas.datastructs.SuperBitmap;

import lormevik.textgram.R;

public class El7rImagePicker {

    Activity context;
    /**
     * Both constructors replace this default with their argument.
     */
    int RESULT_LOAD_IMAGE = 5401;
    OnResultReturnedListener listener;

    public El7rImagePicker(Fragment fragment, int RESULT_LOAD_IMAGE) {
        // The picker is started from the fragment's activity, so that activity's result callback
        // must forward the result. getActivity returns null while the fragment is detached.
        this.context = fragment.getActivity();
        this.RESULT_LOAD_IMAGE = RESULT_LOAD_IMAGE;
    }

    public El7rImagePicker(Activity context, int RESULT_LOAD_IMAGE) {
        this.context = context;
        this.RESULT_LOAD_IMAGE = RESULT_LOAD_IMAGE;
    }

    public void show() {
        Log.e("OLDDBD", "at photopicker show");
        Intent i = new Intent(Intent.ACTION_PICK,null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        // The result comes back with the request code the picker was built with.
        context.startActivityForResult(i,RESULT_LOAD_IMAGE);
    }

    public void receive(Uri uri) {
        try {
            InputStream is = context.getContentResolver().openInputStream(uri);
            Bitmap originalBitmap = BitmapFactory.decodeStream(is);
            is.close();

            SuperBitmap bitmap = new SuperBitmap(context, originalBitmap);
            // reload from the cache file and release the in-memory copy
            SuperBitmap cachedBitmap = new SuperBitmap(context, bitmap.getCachePath());
            bitmap.recycle();

            // Failures in the probe or in the listener itself show the same unsupported-format
            // toast.
            try {
                int w = cachedBitmap.getWidth(); // we assign a variable just to test if it will cause errors
                listener.success(cachedBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, R.string.unsupported_image_format, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // On any open or decode failure the listener is not called.
            Log.e("error in receive", uri.toString());
            Toast.makeText(context, R.string.unsupported_image_format, Toast.LENGTH_SHORT).show();
        }

    }

    public void receive(int requestCode, int resultCode, Intent data) {
        // Passes only for the matching request code, and then either any non-OK result or OK with
        // data. OK with null data is ignored, and non-OK codes other than CANCELED match no case
        // below.
        if (requestCode == RESULT_LOAD_IMAGE && (resultCode != Activity.RESULT_OK || null != data)) {
            Log.i("SonaSys", "resultCode: " + resultCode);
            switch (resultCode) {
                case Activity.RESULT_CANCELED:
                    Log.i("SonaSys", "User cancelled");
                    break;

                // The DATA column supplies a file path for SuperBitmap.
                case Activity.RESULT_OK:
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    // An empty cursor or a missing DATA column gives a null path.
                    boolean found = cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = found && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    cursor.close();
                    // Without a file path, the picture is read through the uri instead.
                    if (picturePath == null) {
                        receive(selectedImage);
                        break;
                    }

                    Log.i("SonaSys", "onPhotoTaken");
                    SuperBitmap bitmap = new SuperBitmap(context, picturePath);
                    listener.success(bitmap);

                    break;
            }
        }
    }

    /**
     * Must be called before any result is received, because the receive methods call the listener
     * directly.
     */
    public void setOnResultsReturnedListener(OnResultReturnedListener listener) {
        this.listener = listener;
    }

    public interface OnResultReturnedListener {
        void success(SuperBitmap bitmap);
    }

}
