package alnero.supercanvas.datastructs;

import android.content.Context;
import android.graphics.Typeface;

/**
 * A typeface together with the font file it came from: "[assets]/fonts/x.ttf" or a path on disk.
 * A typeface made in code has no path.
 */
public class SuperTypeface {
    private final Typeface typeface;
    private final String path;

    /**
     * Throws when the font file is missing.
     */
    public SuperTypeface(Context context, String path) {
        this.path = path;
        if (path.startsWith("[assets]/")) {
            typeface = Typeface.createFromAsset(context.getAssets(), path.substring("[assets]/".length()));
        } else {
            typeface = Typeface.createFromFile(path.replace("file://", ""));
        }
    }

    public SuperTypeface(Context context, Typeface typeface) {
        this.typeface = typeface;
        this.path = null;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public String getPath() {
        return path;
    }
}
