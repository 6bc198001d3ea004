package alnero.supercanvas.datastructs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A bitmap together with the path it can be loaded from again. "[assets]/rel" names an asset of
 * the APK, any other path (optionally "file://") a file on disk. A bitmap made in memory is written
 * at once to a new file under the cache folder "textgram_cache", which becomes its path, so that
 * exported designs can reload or copy it.
 */
public class SuperBitmap {
    private final Context context;
    private Bitmap bitmap;
    private String path;

    /**
     * A missing or undecodable file leaves getBitmap() null.
     */
    public SuperBitmap(Context context, String path) {
        this.context = context;
        this.path = path;
        try {
            if (path.startsWith("[assets]/")) {
                try (InputStream in = context.getAssets().open(path.substring("[assets]/".length()))) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else {
                bitmap = BitmapFactory.decodeFile(path.replace("file://", ""));
            }
        } catch (IOException e) {
            Log.e("SuperBitmap", "cannot load " + path);
        }
    }

    public SuperBitmap(Context context, Bitmap bitmap) {
        this.context = context;
        setBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Replaces the bitmap and writes it to a new cache file, which becomes the path.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        File folder = new File(context.getCacheDir(), "textgram_cache");
        folder.mkdirs();
        try {
            File file = File.createTempFile("image_", ".png", folder);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            path = file.getAbsolutePath();
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the image cache", e);
        }
    }

    public String getPath() {
        return path;
    }

    public String getCachePath() {
        return path;
    }

    /** Throws when there is no bitmap. */
    public int getWidth() {
        return bitmap.getWidth();
    }

    /** Throws when there is no bitmap. */
    public int getHeight() {
        return bitmap.getHeight();
    }

    /** Frees the pixels in memory; the file stays. */
    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
