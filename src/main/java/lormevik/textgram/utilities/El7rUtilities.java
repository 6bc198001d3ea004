/*
 * Static helpers that copy bytes between assets, files and streams, read text as UTF-8 with its
 * lines rejoined by '\n', test whether an asset exists, and write a bitmap to a PNG in the cache
 * folder. Every stream is opened in try-with-resources so it closes on failure too. copyStream is
 * the loop under both file copies.
 */
package lormevik.textgram.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Static helpers for files, assets and permissions. A path that starts with "[assets]/" names a
 * file inside the APK assets; any other path is a file on disk.
 */
public class El7rUtilities {

    /** Runtime permissions exist from Marshmallow on. */
    public static boolean shouldAskPermission() {
        // Marshmallow is API 23, the first level above LOLLIPOP_MR1 (22).
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static void copyFileFromAssetsToStorage(Context context, String assetPath, String targetPath) throws IOException {
        // The target file is created or truncated; a missing parent folder makes FileOutputStream
        // throw.
        try (InputStream in = context.getAssets().open(assetPath); OutputStream out = new FileOutputStream(targetPath)) {
            copyStream(in, out);
        }
    }

    public static void copyFile(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copyStream(in, out);
        }
    }

    /** Throws when the file or asset is missing. */
    public static String getStringFromFile(Context context, String path) throws IOException {
        if (path.startsWith("[assets]/")) {
            // replace removes every "[assets]/" in the path, not only the leading one;
            // "[assets]/fonts/a.ttf" becomes "fonts/a.ttf".
            return readFromAssets(context, path.replace("[assets]/", ""));
        }
        try (InputStream in = new FileInputStream(path)) {
            return convertStreamToString(in);
        }
    }

    public static File bitmap2file(Bitmap bitmap, Context context) {
        try {
            // createTempFile puts a unique part between the prefix and the suffix, so each call
            // gets a new file in the cache folder.
            File file = File.createTempFile("shared_", ".png", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (IOException e) {
            // Wrapped so that callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    /** Throws when the asset is missing. */
    public static String readFromAssets(Context context, String assetPath) throws IOException {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return convertStreamToString(in);
        }
    }

    /** The stream's lines joined by "\n". */
    public static String convertStreamToString(InputStream in) throws IOException {
        // readLine drops line endings, so "\r\n" and "\n" both come out as "\n" and a final
        // newline is lost. The separator test looks at the built length, so an empty first line is
        // dropped as well: "\nb" gives "b".
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder text = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line);
        }
        return text.toString();
    }

    public static boolean assetExists(Context context, String assetPath) {
        // Opening the asset is the test, and the stream closes at once; any IOException counts as
        // missing.
        try (InputStream ignored = context.getAssets().open(assetPath)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        // read returns -1 only at the end of the stream, and only the bytes it reports are
        // written. The caller owns and closes both streams.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
