/*
 * Draws one image component onto a shared canvas, keeping a source image (fullBitmap) and a
 * display bitmap derived from it. Cropping replaces only the display bitmap. Mirroring, flipping
 * and rotating replace both the display bitmap and the source's bitmap. Any drop shadow is a
 * blurred silhouette built from the current display bitmap, and it is rebuilt whenever that bitmap
 * is replaced while a shadow is set. draw() renders the shadow first and then the image, scaled
 * from the bitmap's pixel size to the component's size. Color filter, tint and blend mode are set
 * on one Paint that both draws share. The component saves to JSON and restores in an order that
 * rebuilds crop and shadow from the reloaded source.
 */
package alnero.supercanvas;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;

import alnero.supercanvas.datastructs.SuperBitmap;

import org.json.JSONException;
import org.json.JSONObject;

public class ComponentImageView extends ComponentView {

    /**
     * One transform, reset and rebuilt for each bitmap drawn, so nothing carries over between
     * draws.
     */
    private final Matrix matrix;

    /**
     * Bitmap that is actually drawn; it may be a cropped, mirrored, flipped or rotated copy of the
     * source.
     */
    Bitmap bitmap;

    /**
     * Source image; crop and its removal rebuild the display bitmap from it, and its path is what
     * export writes out.
     */
    SuperBitmap fullBitmap;

    /**
     * Silhouette of the display bitmap, larger than it by shadowRadius in each dimension; it stays
     * null until a shadow is set.
     */
    private Bitmap shadowBitmap = null;

    private int shadowRadius = 0;
    private int shadowX = 0;
    private int shadowY = 0;
    private int shadowColor = 0;
    private int shadowOpacity = 0;

    /**
     * Kept only so export can write its path; the cropped pixels live in bitmap.
     */
    SuperBitmap cropMask = null;

    /**
     * Short code string picked in draw(); an unknown code leaves the image unfiltered.
     */
    private String imageFilter = null;

    public boolean coloreable = false;
    public int coloreableColor = Color.BLACK;

    PorterDuff.Mode blendMode = null;

    public ComponentImageView(SuperBitmap bitmap) {
        // The size starts at the source's pixel size, so both scale factors start at 1.
        size.set(bitmap.getWidth(), bitmap.getHeight());
        this.bitmap = bitmap.getBitmap();
        this.fullBitmap = bitmap;
        matrix = new Matrix();
    }

    public boolean isColoreable() {
        return coloreable;
    }

    public void setColoreable(boolean coloreable) {
        this.coloreable = coloreable;
        if (superCanvas != null)
            superCanvas.invalidate();
    }

    public int getColoreableColor() {
        return coloreableColor;
    }

    public void setColoreableColor(int coloreableColor) {
        this.coloreableColor = coloreableColor;
        if (superCanvas != null)
            superCanvas.invalidate();
    }

    public PorterDuff.Mode getBlendMode() {
        return blendMode;
    }

    public void setBlendMode(PorterDuff.Mode blendMode) {
        this.blendMode = blendMode;
        superCanvas.invalidate();
    }

    public String getImageFilter() {
        return imageFilter;
    }

    public void setImageFilter(String imageFilter) {
        this.imageFilter = imageFilter;
        if (superCanvas != null)
            superCanvas.invalidate();
    }

    public void setShadow(int radius, int x, int y, int color, int opacity) {
        shadowRadius = radius;
        shadowX = x;
        shadowY = y;
        shadowColor = color;
        // The shadow is built from the current display bitmap, so a crop applied earlier shows in
        // its outline.
        shadowBitmap = getShadowBitmap(bitmap, radius, color);
        shadowOpacity = opacity;
        superCanvas.invalidate();
    }

    public void setShadow(int radius, int x, int y, int color) {
        shadowRadius = radius;
        shadowX = x;
        shadowY = y;
        shadowColor = color;
        shadowBitmap = getShadowBitmap(bitmap, radius, color);
        // This overload always draws the shadow fully opaque.
        shadowOpacity = 255;
        superCanvas.invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Alpha is set before the shadow branch changes it; it is restored after the shadow so
            // the image uses the component opacity.
            paint.setAlpha(getOpacity());
            paint.setStyle(Paint.Style.FILL);
            if (blendMode != null) {
                // With a blend mode set, the bitmap is composited onto what is already drawn
                // through the xfermode instead of drawn over it.
                paint.setColor(Color.WHITE);
                paint.setXfermode(new PorterDuffXfermode(getBlendMode()));
            }
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            // Each case sets one color filter on the shared paint, so it affects the shadow as
            // well as the image.
            if (getImageFilter() != null)
            {
                switch (getImageFilter())
                {
                    case "01": {//sepia
                        ColorMatrix colorMatrix = new ColorMatrix(
                                new float[]{
                                        1, 0, 0, 0, 0,
                                        0, .5f, .4f, 0, 0,
                                        0, .2f, .5f, 0, 0,
                                        0, 0, 0, 1, 0
                                });
                        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                    }
                    break;
                    case "02": {//vintage

                        ColorMatrix colorMatrix = new ColorMatrix(
                                new float[]{
                                        1.1f, 0, 0, 0, 0,
                                        0, 1.2f, 0, 0, 0,
                                        0, 0, .5f, 0, 0,
                                        0, 0, 0, 1, 0
                                });

                        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                    }
                    break;
                    case "03": {//warm
                        // The image is first turned gray, then postConcat scales blue to 0.8 of
                        // that gray, giving a tinted monochrome.
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrix cm0 = new ColorMatrix();
                        cm0.setScale(1, 1, 0.8f, 1);
                        cm.postConcat(cm0);
                        paint.setColorFilter(new ColorMatrixColorFilter(cm));
                    }
                    break;
                    case "04": {//grayscale
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        paint.setColorFilter(new ColorMatrixColorFilter(cm));
                    }
                    break;
                    case "05": {//negative
                        // Each channel becomes 255 minus itself, so a red of 200 becomes 55, and
                        // alpha is kept.
                        ColorMatrix colorMatrix = new ColorMatrix(
                                new float[]{
                                        -1, 0, 0, 0, 255,
                                        0, -1, 0, 0, 255,
                                        0, 0, -1, 0, 255,
                                        0, 0, 0, 1, 0
                                });
                        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                    }
                    break;
                    case "06": {//blnw
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        // The second matrix is applied after desaturation, so it works on gray
                        // values where the three channels are equal.
                        cm.postConcat(new ColorMatrix(new float[]{
                                255, 0, 0, 1, -32640,
                                0, 255, 0, 1, -32640,
                                0, 0, 255, 1, -32640,
                                0, 0, 0, 1, 0}));
                        paint.setColorFilter(new ColorMatrixColorFilter(cm));
                    }
                    break;
                }
            }

            // setColorFilter replaces any image filter chosen above, so a tint wins over a filter.
            if (isColoreable())
                paint.setColorFilter(new PorterDuffColorFilter(coloreableColor, PorterDuff.Mode.SRC_IN));

            if (shadowRadius != 0) {
                if (shadowBitmap != null) {
                    paint.setAlpha(shadowOpacity);

                    matrix.reset();
                    matrix.postScale(getScaleXFactor(), getScaleYFactor());
                    Log.d("image size after scale", "(" + bitmap.getWidth() * getScaleXFactor() + "," + bitmap.getHeight() * getScaleYFactor() + ")");
                    Log.d("image size original", "(" + getWidth() + "," + getHeight() + ")");
                    // The shadow bitmap has half the radius as padding on each side, so the pivot
                    // moves by that padding, scaled, to turn about the same point as the image.
                    matrix.postRotate(getRotationAngle(), size.getWidth() / 2 + (((shadowRadius / 2) * getScaleXFactor())), size.getHeight() / 2 + (((shadowRadius / 2) * getScaleYFactor())));
                    Log.d("image angle", "" + rotationAngle);
                    matrix.postTranslate(position.x + shadowX, position.y + shadowY);
                    // This pulls the padding back out so the silhouette lines up with the image
                    // before the x and y offset applies; with radius 20 and scale 0.5 the shift is
                    // 5 pixels.
                    matrix.postTranslate(-(((shadowRadius / 2) * getScaleXFactor())), -(((shadowRadius / 2) * getScaleYFactor())));
                    canvas.drawBitmap(shadowBitmap, matrix, paint);
                    paint.setAlpha(getOpacity());
                }
            }
            matrix.reset();
            // The bitmap's pixel size is stretched to the component size, then it is rotated about
            // its scaled center, then moved to its position.
            matrix.postScale(getScaleXFactor(), getScaleYFactor());
            Log.d("image size after scale", "(" + bitmap.getWidth() * getScaleXFactor() + "," + bitmap.getHeight() * getScaleYFactor() + ")");
            Log.d("image size original", "(" + getWidth() + "," + getHeight() + ")");
            matrix.postRotate(getRotationAngle(), size.getWidth() / 2, size.getHeight() / 2);
            Log.d("image angle", "" + rotationAngle);
            matrix.postTranslate(position.x, position.y);
            Log.d("image position", "(" + position.x + "," + position.y + ")");
            try {
                canvas.drawBitmap(bitmap, matrix, paint);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // If drawing fails, the display bitmap is swapped for the source's bitmap and
                // kept, which drops any crop on it.
                bitmap = getSuperBitmap().getBitmap();
                canvas.drawBitmap(bitmap, matrix, paint);
            }
        } else {
            Log.e("not rendering", "bitmap is null");
        }
        Log.e("bitmap path",fullBitmap.getPath());
        super.draw(canvas);
    }

    private float getScaleXFactor() {
        // For example, a size of 200 wide and a bitmap 400 wide give 0.5; a replaced bitmap of a
        // different size is stretched to the same on-screen size.
        return (float) size.getWidth() / bitmap.getWidth();
    }

    private float getScaleYFactor() {
        return (float) size.getHeight() / bitmap.getHeight();
    }

    @Override
    public void delete() {
        super.delete();
        // Both bitmaps are recycled after the parent's delete, so the component must not be drawn
        // afterwards.
        fullBitmap.recycle();
        bitmap.recycle();
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public int getShadowX() {
        return shadowX;
    }

    public int getShadowY() {
        return shadowY;
    }

    public int getShadowOpacity() {
        return shadowOpacity;
    }

    public void setShadowOpacity(int opacity) {
        // The canvas is not invalidated here, so the new opacity shows only on the next redraw.
        shadowOpacity = opacity;
    }

    private Bitmap getShadowBitmap(Bitmap srcBm, int borderSize, int color) {
        // The canvas grows by the radius in each dimension so the blur is not clipped; a 100x80
        // bitmap with radius 20 gives 120x100.
        Bitmap result = Bitmap.createBitmap(srcBm.getWidth() + borderSize, srcBm.getHeight() + borderSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Bitmap alphaBitmap = srcBm.extractAlpha();

        Paint p = new Paint();
        p.setColor(color);
        p.setAlpha(255);
        // The blur radius is half the border and the silhouette is placed half the border in, so
        // the blur fills the padding; integer division makes radius 5 blur by 2.
        p.setMaskFilter(new BlurMaskFilter(borderSize / 2, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(alphaBitmap, borderSize / 2, borderSize / 2, p);
        p.setMaskFilter(null);

        return result;
    }

    /**
     * The previous display bitmap is recycled once replaced, unless it is the new one itself. The
     * shadow is rebuilt only when a shadow is already set.
     */
    public void setBitmap(SuperBitmap bitmap) {
        Bitmap old = this.bitmap;
        // The size is left as it is, so the new bitmap is scaled to the current on-screen size.
        this.bitmap = bitmap.getBitmap();
        if (old != this.bitmap) old.recycle();
        if (shadowBitmap != null && shadowRadius != 0) {
            old = shadowBitmap;
            shadowBitmap = getShadowBitmap(this.bitmap, shadowRadius, shadowColor);
            old.recycle();
        }
        fullBitmap = bitmap;
        superCanvas.invalidate();
    }

    public Bitmap getBitmap() {
        return fullBitmap.getBitmap();
    }

    public SuperBitmap getSuperBitmap() {
        return fullBitmap;
    }

    public void cropWithMaskBitmap(SuperBitmap maskBitmap) {
        cropMask = maskBitmap;
        // The mask canvas always matches the source's pixel size, so crops start from the source
        // and do not stack on one another.
        Bitmap mask = Bitmap.createBitmap(fullBitmap.getBitmap().getWidth(), fullBitmap.getBitmap().getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Matrix matrix = new Matrix();
        // CENTER fits the mask without distortion: a 100x100 mask on a 400x200 source is scaled by
        // 2 and drawn 100 pixels in from the left.
        matrix.setRectToRect(new RectF(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight()),
                new RectF(0, 0, fullBitmap.getBitmap().getWidth(), fullBitmap.getBitmap().getHeight()), Matrix.ScaleToFit.CENTER);
        Bitmap tmp = Bitmap.createBitmap(fullBitmap.getBitmap().getWidth(), fullBitmap.getBitmap().getHeight(), Bitmap.Config.ARGB_8888);
        canvas.drawBitmap(maskBitmap.getBitmap(), matrix, null);
        Canvas mCanvas = new Canvas(tmp);
        mCanvas.drawBitmap(fullBitmap.getBitmap(), 0, 0, null);

        Paint paint = new Paint();
        // DST_IN keeps source pixels only where the mask has alpha, so anything outside the fitted
        // mask becomes transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas.drawBitmap(mask, 0, 0, paint);
        mask.recycle();
        // Only the display bitmap is replaced; fullBitmap stays uncropped, which lets the crop be
        // removed later.
        bitmap = tmp;
        if (shadowBitmap != null && shadowRadius != 0) {
            Bitmap old = shadowBitmap;
            shadowBitmap = getShadowBitmap(tmp, shadowRadius, shadowColor);
            old.recycle();
        }
        superCanvas.invalidate();
    }

    public void removeCropingMask() {
        cropMask = null;
        // Removing the crop restores the display bitmap from the source and rebuilds any shadow
        // through setBitmap.
        if (fullBitmap != null)
            setBitmap(fullBitmap);
        superCanvas.invalidate();
    }

    public void mirrorBitmap() {
        Matrix matrix = new Matrix();
        // A scale of -1 on x mirrors from left to right, and createBitmap places the result back
        // at the origin.
        matrix.preScale(-1, 1);
        if (bitmap != null) {
            Bitmap bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, false);
            // Both transformed bitmaps get the same density, the default one, so they keep the
            // same density setting.
            bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
            this.bitmap = bitmap;
        }
        if (fullBitmap != null) {
            // The source's bitmap is mirrored as well, so a later crop or crop removal keeps the
            // mirroring.
            Bitmap bitmap = Bitmap.createBitmap(fullBitmap.getBitmap(), 0, 0, fullBitmap.getWidth(), fullBitmap.getHeight(), matrix, false);
            bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
            fullBitmap.setBitmap(bitmap);
        }
        superCanvas.invalidate();
    }

    public void flipBitmap() {
        Matrix matrix = new Matrix();
        // A scale of -1 on y turns the image upside down; like mirroring, it is applied to both
        // the display and the source bitmaps.
        matrix.preScale(1, -1);
        if (bitmap != null) {
            Bitmap bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, false);
            bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
            this.bitmap = bitmap;
        }
        if (fullBitmap != null) {
            Bitmap bitmap = Bitmap.createBitmap(fullBitmap.getBitmap(), 0, 0, fullBitmap.getWidth(), fullBitmap.getHeight(), matrix, false);
            bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
            fullBitmap.setBitmap(bitmap);
        }
        superCanvas.invalidate();
    }

    public void rotate90() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        if (bitmap != null) {
            // The last argument turns on filtering while the pixels are resampled into the rotated
            // bitmap.
            bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
        }
        if (fullBitmap != null) {
            fullBitmap.setBitmap(Bitmap.createBitmap(fullBitmap.getBitmap(), 0, 0, fullBitmap.getWidth(), fullBitmap.getHeight(), matrix, true));
        }
        // Width and height are swapped to match the turned bitmap, so 300x100 becomes 100x300 and
        // the scale factors keep their values.
        size.set(size.getHeight(), size.getWidth());
        superCanvas.invalidate();
    }

    @Override
    public JSONObject exportComponent() {
        JSONObject object = super.exportComponent();
        try {
            object.put("type", "image_view");
            object.put("bitmap_path", fullBitmap.getPath());
            object.put("shadow_radius", shadowRadius);
            object.put("shadow_x", shadowX);
            object.put("shadow_y", shadowY);
            object.put("shadow_color", shadowColor);
            object.put("shadow_opacity", shadowOpacity);
            // When imageFilter is null, put drops the key, so import finds no image_filter and
            // leaves the filter unset.
            object.put("image_filter", imageFilter);
            object.put("is_coloreable", isColoreable());
            object.put("coloreable_color", getColoreableColor());
            if (blendMode != null)
                object.put("blend_mode", blendMode.toString());
            if (cropMask != null)
                object.put("crop_mask_path", cropMask.getPath());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void importComponent(JSONObject object) {
        super.importComponent(object);
        try {
            // The source is loaded first because the crop below reads its pixels.
            setBitmap(new SuperBitmap(superCanvas.getContext(), object.getString("bitmap_path")));
            if (object.has("crop_mask_path")) {
                // The crop comes before the shadow so that the shadow is built from the cropped
                // outline.
                cropWithMaskBitmap(new SuperBitmap(superCanvas.getContext(), object.getString("crop_mask_path")));
            }
            if (object.has("shadow_radius") && object.getInt("shadow_radius") != 0) {
                // A missing offset, color or opacity key throws here, and the catch then skips
                // every step that follows.
                setShadow(object.getInt("shadow_radius"), object.getInt("shadow_x"), object.getInt("shadow_y"),
                        object.getInt("shadow_color"), object.getInt("shadow_opacity"));
            }
            if (object.has("image_filter")) {
                setImageFilter(object.getString("image_filter"));
            }
            if (object.has("blend_mode")) {
                // Only these five names are restored; any other saved mode leaves the blend mode
                // unchanged.
                switch (object.getString("blend_mode")) {
                    case "OVERLAY":
                        setBlendMode(PorterDuff.Mode.OVERLAY);
                        break;
                    case "DARKEN":
                        setBlendMode(PorterDuff.Mode.DARKEN);
                        break;
                    case "LIGHTEN":
                        setBlendMode(PorterDuff.Mode.LIGHTEN);
                        break;
                    case "SCREEN":
                        setBlendMode(PorterDuff.Mode.SCREEN);
                        break;
                    case "MULTIPLY":
                        setBlendMode(PorterDuff.Mode.MULTIPLY);
                        break;
                }
            }
            if (object.has("is_coloreable")) {
                setColoreable(object.getBoolean("is_coloreable"));
            }
            if (object.has("coloreable_color")) {
                setColoreableColor(object.getInt("coloreable_color"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
