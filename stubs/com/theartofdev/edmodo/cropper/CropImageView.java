// Stand-in for the edmodo Android-Image-Cropper (not served): a small working cropper. It shows
// the bitmap fitted to the view with a crop window that one finger moves and that a drag near a
// corner resizes; getCroppedImage cuts the window out of the bitmap (an oval leaves its corners
// transparent).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    public enum CropShape {RECTANGLE, OVAL}

    private Bitmap bitmap;
    private CropShape cropShape = CropShape.RECTANGLE;
    private boolean fixedAspectRatio;
    private float aspectRatio = 1;
    /** The crop window in bitmap pixels. */
    private final RectF window = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;
    private boolean resizing;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        window.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        applyAspectRatio();
        invalidate();
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        applyAspectRatio();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectRatio = (float) aspectRatioX / aspectRatioY;
        fixedAspectRatio = true;
        applyAspectRatio();
    }

    /**
     * The oval masking here differs from the library, whose getCroppedImage returns the rectangle
     * even for an oval shape and leaves the masking to CropImage.toOvalBitmap.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.round(window.left), top = Math.round(window.top);
        int width = Math.max(1, Math.min(Math.round(window.width()), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(window.height()), bitmap.getHeight() - top));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (cropShape == CropShape.RECTANGLE) {
            return cropped;
        }
        Bitmap oval = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(oval);
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, width, height), maskPaint);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, maskPaint);
        return oval;
    }

    private void applyAspectRatio() {
        if (!fixedAspectRatio || bitmap == null) {
            return;
        }
        float width = window.width(), height = window.height();
        if (width / height > aspectRatio) {
            width = height * aspectRatio;
        } else {
            height = width / aspectRatio;
        }
        float cx = window.centerX(), cy = window.centerY();
        window.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
        invalidate();
    }

    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = scale();
        canvas.save();
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 / scale);
        paint.setColor(Color.WHITE);
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(window, paint);
        }
        canvas.drawRect(window, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float scale = scale();
        float x = event.getX() / scale, y = event.getY() / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press within 48 view pixels of the bottom-right corner resizes, unlike
                // the library, whose window has handles on every corner and edge; there is also no
                // pinch zoom here.
                resizing = Math.hypot(x - window.right, y - window.bottom) < 48 / scale;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                if (resizing) {
                    float right = Math.max(window.left + 1, Math.min(bitmap.getWidth(), window.right + dx));
                    float bottom = fixedAspectRatio ? window.top + (right - window.left) / aspectRatio
                            : Math.max(window.top + 1, Math.min(bitmap.getHeight(), window.bottom + dy));
                    if (bottom <= bitmap.getHeight()) {
                        window.right = right;
                        window.bottom = bottom;
                    }
                } else {
                    dx = Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, dx));
                    dy = Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, dy));
                    window.offset(dx, dy);
                }
                invalidate();
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
