package lormevik.textgram.utilities;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the file behind a Uri: the path of a file Uri, or the MediaStore DATA column of a content
 * Uri.
 */
public class URIToPath {

    /**
     * @throws IllegalArgumentException when the Uri has no file path, e.g. a content Uri whose
     *                                  provider gives no DATA column.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            String path = uri.getPath();
            if (path != null && !path.isEmpty()) {
                return path;
            }
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (column >= 0 && cursor.moveToFirst()) {
                        String path = cursor.getString(column);
                        if (path != null && !path.isEmpty()) {
                            return path;
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        throw new IllegalArgumentException("No file path for " + uri);
    }
}
