/*
 * Robolectric tests for the SuperCanvas editing surface and its SuperBitmap and Size types. Each
 * test builds a canvas inside a fixed-size FrameLayout in an activity created by setUp. It then
 * adds components or background, filter and frame images and checks the outcome through
 * exportBitmap pixels, the selection callback, or an exportCanvas/importCanvas round trip. The
 * touch helper advances both the main looper and the wall clock between events, so the canvas sees
 * each event at a distinct time. Helpers build the fixtures and never assert, so each test's
 * expectations sit in its own body.
 */
package alnero.supercanvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import alnero.supercanvas.datastructs.Size;
import alnero.supercanvas.datastructs.SuperBitmap;

/**
 * The Robolectric runner supplies working Bitmap, MotionEvent and Looper classes on the JVM, which
 * every pixel and touch check here depends on.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperCanvasTest {
    /**
     * A fresh activity for each test; every view and SuperBitmap built by the helpers uses it as
     * its context.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views built on it behave
        // as in a running screen.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A canvas of the given size in a 500x500 area, laid out as the editor lays it out. */
    private SuperCanvas newCanvas(int width, int height) {
        return newCanvas(width, height, 500, 500);
    }

    /**
     * The area is laid out before setCanvasSize and again after it, so the canvas is measured
     * against the area once it knows its new size. Idling the main looper then runs any work the
     * canvas posted.
     */
    private SuperCanvas newCanvas(int width, int height, int areaWidth, int areaHeight) {
        FrameLayout area = new FrameLayout(activity);
        SuperCanvas canvas = new SuperCanvas(activity);
        // The layout params fix the space the canvas may fill;
        // canvasFitsWithinItsAreaKeepingItsShape checks the size chosen inside it.
        area.addView(canvas, new FrameLayout.LayoutParams(areaWidth, areaHeight));
        layOut(area, areaWidth, areaHeight);
        canvas.setCanvasSize(new Size(width, height));
        layOut(area, areaWidth, areaHeight);
        shadowOf(Looper.getMainLooper()).idle();
        return canvas;
    }

    /**
     * EXACTLY specs force the area to the given size whatever its children ask for.
     */
    private static void layOut(View area, int width, int height) {
        area.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        area.layout(0, 0, width, height);
    }

    /**
     * A single-colour bitmap, so a test can find where it was drawn by reading that colour back
     * from an export.
     */
    private SuperBitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return new SuperBitmap(activity, bitmap);
    }

    /**
     * The source is always 100x100; setSize scales the component to side x side in view pixels,
     * and position is its top-left corner. In the export test, (200,200) with side 100 in a
     * 500-wide view becomes 400..600 in a 1000-wide export.
     */
    private ComponentImageView addImage(SuperCanvas canvas, int color, Point position, int side) {
        ComponentImageView image = new ComponentImageView(solid(color, 100, 100));
        canvas.addChild(image);
        image.setSize(new Size(side, side));
        image.setPosition(position);
        return image;
    }

    /**
     * First runs any main-looper tasks due within the next 200 ms, so work posted by the previous
     * event finishes before this one.
     */
    private static void touch(SuperCanvas canvas, int action, int x, int y) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        long now = SystemClock.uptimeMillis();
        // onTouchEvent is called directly, so no view dispatch or parent interception takes part.
        canvas.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // The canvas times touches with System.currentTimeMillis, which the looper clock does
        // not move: the next event must come in a later millisecond.
        for (long t = System.currentTimeMillis(); System.currentTimeMillis() == t; ) ;
    }

    /**
     * Counts exact ARGB matches only, so blended edge pixels count as neither colour; callers
     * allow a tolerance for them.
     */
    private static int countPixels(Bitmap bitmap, int color) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) count++;
            }
        }
        return count;
    }

    /**
     * Canvas 1000x1000 shown at 500x500 gives a scale of 2. The text only has to leave some red
     * pixels. The image spans 400..600 in the export, so (500,500) lies inside it, and the blue
     * count must be within 2000 of 40000 to allow for smoothed edges.
     */
    @Test
    public void exportShowsTextAndImageAtCanvasSize() {
        SuperCanvas canvas = newCanvas(1000, 1000);
        ComponentTextView text = new ComponentTextView(activity, "HELLO");
        canvas.addChild(text);
        text.setSize(new Size(400, 150));
        text.setPosition(new Point(0, 0));
        text.setTextSize(80);
        text.setTextColor(Color.RED);
        addImage(canvas, Color.BLUE, new Point(200, 200), 100);

        Bitmap export = canvas.exportBitmap();
        assertEquals(1000, export.getWidth());
        assertEquals(1000, export.getHeight());
        assertTrue(countPixels(export, Color.RED) > 0);
        // The 100x100 image of a 500-wide view is 200x200 in the 1000-wide export.
        assertEquals(Color.BLUE, export.getPixel(500, 500));
        assertTrue(Math.abs(countPixels(export, Color.BLUE) - 200 * 200) < 2000);
    }

    /**
     * Drag trace: the down at (150,150) lands inside the image at 100..400. The moves end 50 px
     * right and 50 px down of the down point, so the position goes from (100,100) to (150,150).
     * The image then spans 150..450, so (420,180) is 30 px in from its top-right corner at
     * (450,150).
     */
    @Test
    public void touchSelectsDragsAndDeletes() {
        SuperCanvas canvas = newCanvas(500, 500);
        ComponentImageView image = addImage(canvas, Color.BLUE, new Point(100, 100), 300);
        // A one-element array lets the lambda count calls; the count over the whole sequence is
        // checked at the end.
        int[] changes = {0};
        canvas.setSelectedComponentChanged(() -> changes[0]++);

        touch(canvas, MotionEvent.ACTION_DOWN, 150, 150);
        assertSame(image, canvas.getSelectedComponent());
        assertEquals(Constants.ViewState.Selected, image.getState());
        touch(canvas, MotionEvent.ACTION_MOVE, 170, 190);
        touch(canvas, MotionEvent.ACTION_MOVE, 200, 200);
        touch(canvas, MotionEvent.ACTION_UP, 200, 200);
        assertEquals(new Point(150, 150), image.getPosition());

        // The delete handle is the top right corner of the selected component.
        touch(canvas, MotionEvent.ACTION_DOWN, 420, 180);
        touch(canvas, MotionEvent.ACTION_UP, 420, 180);
        assertTrue(canvas.getChildren().isEmpty());
        assertNull(canvas.getSelectedComponent());

        // The canvas is empty after the delete, so a down on blank space must leave the selection
        // null.
        touch(canvas, MotionEvent.ACTION_DOWN, 480, 480);
        assertNull(canvas.getSelectedComponent());
        assertEquals(4, changes[0]);
    }

    /**
     * The 300x100 stripes scale from their 100x100 centre to the 500 view, so both edges, x=5 and
     * x=495, come from white. The second background is black left and white right with the
     * boundary at x=250. With blur on, x=245 must mix the two, giving red strictly between 40 and
     * 215. With blur off it is pure black again.
     */
    @Test
    public void backgroundIsCentreCroppedAndBlurredOnDemand() {
        SuperCanvas canvas = newCanvas(500, 500);
        // 300x100: black, white middle third, black; the square crop keeps the white middle only.
        Bitmap stripes = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        stripes.eraseColor(Color.BLACK);
        for (int x = 100; x < 200; x++) for (int y = 0; y < 100; y++) stripes.setPixel(x, y, Color.WHITE);
        SuperBitmap background = new SuperBitmap(activity, stripes);
        canvas.setBackgroundImage(background);
        Bitmap sharp = canvas.exportBitmap();
        assertEquals(Color.WHITE, sharp.getPixel(5, 250));
        assertEquals(Color.WHITE, sharp.getPixel(495, 250));

        Bitmap halves = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.BLACK);
        for (int x = 50; x < 100; x++) for (int y = 0; y < 100; y++) halves.setPixel(x, y, Color.WHITE);
        canvas.setBackgroundImage(new SuperBitmap(activity, halves));
        canvas.setBackgroundBlur(true);
        int blurred = canvas.exportBitmap().getPixel(245, 250);
        assertTrue(Color.red(blurred) > 40 && Color.red(blurred) < 215);
        // Blurring must leave the source bitmap's own pixels as they were.
        assertEquals(Color.WHITE, halves.getPixel(60, 50));
        canvas.setBackgroundBlur(false);
        assertEquals(Color.BLACK, canvas.exportBitmap().getPixel(245, 250));
    }

    /**
     * Black background under a white filter. While the filter is disabled nothing changes. At
     * alpha 255 white fully covers black, and at 128 red comes out near 128, within 2. The 10x10
     * frame is drawn at 500, so each source pixel covers 50x50: (10,10) comes from the green (0,0)
     * pixel. The frame's transparent pixels leave the filtered middle at 128.
     */
    @Test
    public void frameAndFilterOverlay() {
        SuperCanvas canvas = newCanvas(500, 500);
        canvas.setBackgroundImage(solid(Color.BLACK, 10, 10));
        canvas.setFilterImage(solid(Color.WHITE, 10, 10));
        assertEquals(Color.BLACK, canvas.exportBitmap().getPixel(250, 250));
        canvas.setFilterEnabled(true);
        canvas.setFilterAlpha(255);
        assertEquals(Color.WHITE, canvas.exportBitmap().getPixel(250, 250));
        canvas.setFilterAlpha(128);
        assertEquals(128, Color.red(canvas.exportBitmap().getPixel(250, 250)), 2);

        Bitmap frame = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        frame.setPixel(0, 0, Color.GREEN);
        canvas.setFrameImage(new SuperBitmap(activity, frame));
        Bitmap export = canvas.exportBitmap();
        assertEquals(Color.GREEN, export.getPixel(10, 10));
        assertEquals(128, Color.red(export.getPixel(250, 250)), 2);
        // A null frame image must clear the frame rather than fail.
        canvas.setFrameImage(null);
        assertNotEquals(Color.GREEN, canvas.exportBitmap().getPixel(10, 10));
    }

    /**
     * The receiving canvas starts at 500x500 and must take its 1000 size, filter state, children
     * in order, their properties and the image's bitmap path from the JSON alone.
     */
    @Test
    public void exportedCanvasImportsIntoAFreshCanvas() throws Exception {
        SuperCanvas canvas = newCanvas(1000, 1000);
        canvas.setBackgroundImage(solid(Color.YELLOW, 20, 20));
        canvas.setFilterEnabled(true);
        canvas.setFilterImage(solid(Color.GRAY, 20, 20));
        canvas.setFilterAlpha(90);
        ComponentTextView text = new ComponentTextView(activity, "Saved");
        canvas.addChild(text);
        text.setSize(new Size(300, 100));
        text.setTextColor(Color.MAGENTA);
        text.setBold(true);
        ComponentImageView image = addImage(canvas, Color.BLUE, new Point(200, 220), 100);
        image.mirrorBitmap();
        image.setOpacity(100);

        // Reparsing the string gives the fresh canvas plain JSON, with no objects shared with the
        // exporting canvas.
        JSONObject exported = new JSONObject(canvas.exportCanvas().toString());
        SuperCanvas fresh = newCanvas(500, 500);
        fresh.importCanvas(exported);

        assertEquals(1000, fresh.getCanvasSize().getWidth());
        assertEquals(90, fresh.getFilterAlpha());
        assertTrue(fresh.isFilterEnabled());
        assertEquals(2, fresh.getChildren().size());
        ComponentTextView importedText = (ComponentTextView) fresh.getChildren().get(0);
        assertEquals("Saved", importedText.getText());
        assertEquals(Color.MAGENTA, importedText.getTextColor());
        assertTrue(importedText.isBold());
        ComponentImageView importedImage = (ComponentImageView) fresh.getChildren().get(1);
        assertEquals(new Point(200, 220), importedImage.getPosition());
        assertEquals(100, importedImage.getOpacity());
        assertEquals(image.getSuperBitmap().getPath(), importedImage.getSuperBitmap().getPath());
        // An identical re-export shows that import followed by export neither loses nor adds
        // anything.
        assertEquals(exported.toString(), fresh.exportCanvas().toString());
    }

    /**
     * With no crop mask set, removeCropingMask must leave the image drawing blue at (50,50), the
     * middle of its 0..100 square.
     */
    @Test
    public void removingAnAbsentCropMaskKeepsTheImageDrawable() {
        SuperCanvas canvas = newCanvas(500, 500);
        ComponentImageView image = addImage(canvas, Color.BLUE, new Point(0, 0), 100);
        image.removeCropingMask();
        assertEquals(Color.BLUE, canvas.exportBitmap().getPixel(50, 50));
    }

    /**
     * Fit trace: 2000x1000 in 500x400 scales by min(500/2000, 400/1000) = 0.25, giving 500x250.
     * 1000x1100 in 400x500 scales by min(0.4, 500/1100 ≈ 0.4545) = 0.4, giving 400x440.
     */
    @Test
    public void canvasFitsWithinItsAreaKeepingItsShape() {
        SuperCanvas wide = newCanvas(2000, 1000, 500, 400);
        assertEquals(500, wide.getWidth());
        assertEquals(250, wide.getHeight());
        SuperCanvas nearlySquare = newCanvas(1000, 1100, 400, 500);
        assertEquals(400, nearlySquare.getWidth());
        assertEquals(440, nearlySquare.getHeight());
    }

    /**
     * The image covers 100..200, so (150,150) must stay pure blue with the shadow on. After
     * import, the radius and opacity must survive, and (215,215), outside the image, must have
     * nonzero alpha in the export.
     */
    @Test
    public void imageShadowKeepsTheImageOpaqueAndIsSaved() throws Exception {
        SuperCanvas canvas = newCanvas(500, 500);
        ComponentImageView image = addImage(canvas, Color.BLUE, new Point(100, 100), 100);
        image.setShadow(20, 30, 30, Color.RED, 60);
        assertEquals(Color.BLUE, canvas.exportBitmap().getPixel(150, 150));

        SuperCanvas fresh = newCanvas(500, 500);
        fresh.importCanvas(new JSONObject(canvas.exportCanvas().toString()));
        ComponentImageView imported = (ComponentImageView) fresh.getChildren().get(0);
        assertEquals(20, imported.getShadowRadius());
        assertEquals(60, imported.getShadowOpacity());
        assertNotEquals(0, Color.alpha(fresh.exportBitmap().getPixel(215, 215)));
    }

    /**
     * Edge cases: a reflection on empty text must not break export, and fixed position and size
     * set on an image never added to a canvas must still be kept and read back.
     */
    @Test
    public void emptyReflectedTextAndUnattachedFixedPlacementDoNotFail() {
        SuperCanvas canvas = newCanvas(500, 500);
        ComponentTextView text = new ComponentTextView(activity, "");
        canvas.addChild(text);
        text.setReflectionOpacity(100);
        assertNotNull(canvas.exportBitmap());

        ComponentImageView image = new ComponentImageView(solid(Color.BLUE, 10, 10));
        image.setFixedPosition(new Point(10, 20));
        image.setFixedSize(new Size(30, 40));
        assertEquals(new Point(10, 20), image.getPosition());
        assertEquals(40, image.getHeight());
    }

    @Test
    public void superBitmapPathForms() throws Exception {
        SuperBitmap asset = new SuperBitmap(activity, "[assets]/alphabg.png");
        assertNotNull(asset.getBitmap());
        assertEquals("[assets]/alphabg.png", asset.getPath());

        Bitmap red = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        SuperBitmap cached = new SuperBitmap(activity, red);
        assertTrue(cached.getCachePath().contains("textgram_cache"));
        SuperBitmap reloaded = new SuperBitmap(activity, "file://" + cached.getPath());
        assertEquals(Color.RED, reloaded.getBitmap().getPixel(2, 1));
        String before = cached.getPath();
        cached.setBitmap(Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888));
        assertNotEquals(before, cached.getPath());
        assertEquals(5, new SuperBitmap(activity, cached.getPath()).getWidth());
        cached.recycle();
        assertTrue(new File(cached.getPath()).exists());

        File junk = new File(activity.getCacheDir(), "junk.png");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write("not an image".getBytes());
        }
        // Three failure kinds: a file that is not an image, a missing file and a missing asset.
        // Each must give a null bitmap, and getWidth must then throw NullPointerException.
        for (String path : new String[]{junk.getPath(), "/no/such/file.png", "[assets]/no/such.png"}) {
            SuperBitmap missing = new SuperBitmap(activity, path);
            assertNull(missing.getBitmap());
            try {
                missing.getWidth();
                throw new AssertionError("getWidth of " + path);
            } catch (NullPointerException expected) {
            }
        }
        // Trying to load a missing path must not create a file there.
        assertFalse(new File("/no/such/file.png").exists());
    }

    /**
     * Size takes doubles and truncates toward zero: 10.9 becomes 10 and -3.7 becomes -3, not
     * floor's -4.
     */
    @Test
    public void sizeTruncatesTowardZero() {
        Size size = new Size(10.9, -3.7);
        assertEquals(10, size.getWidth());
        assertEquals(-3, size.getHeight());
    }
}
