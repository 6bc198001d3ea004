/*
 * Robolectric tests of the image option panels in CreateActivity. Each test first calls withImage,
 * which opens a canvas-mode editor over a pasted grey background and adds a 200×100 image, red
 * with a blue top right quarter, that stays selected in the image field. The test then clicks
 * panel buttons, taps tabs through tapTab, taps list items through pick and answers dialogs. It
 * reads the effect through pixel, which samples the exported picture at a fraction of a
 * component's box, so each check sees the image as it would be saved over the grey.
 */
package lormevik.textgram;

import static lormevik.textgram.CreateActivityTest.editor;
import static lormevik.textgram.CreateActivityTest.find;
import static lormevik.textgram.CreateActivityTest.idle;
import static lormevik.textgram.CreateActivityTest.last;
import static lormevik.textgram.CreateActivityTest.open;
import static lormevik.textgram.CreateActivityTest.pickColor;
import static lormevik.textgram.CreateActivityTest.png;
import static lormevik.textgram.CreateActivityTest.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import alnero.supercanvas.ComponentImageView;
import alnero.supercanvas.ComponentView;
import alnero.supercanvas.SuperCanvas;
import alnero.supercanvas.datastructs.SuperBitmap;
import lormevik.textgram.fragments.CropFragment;
import lormevik.textgram.options_fragments.ImageColorFragment;
import lormevik.textgram.options_fragments.ImageCropShapesFragment;
import lormevik.textgram.options_fragments.ImageFiltersFragment;

@RunWith(RobolectricTestRunner.class)
public class ImagePanelsTest {
    /**
     * An opaque background colour, so any sample outside the image's painted area, as after a crop
     * or mask, reads GREY.
     */
    static final int GREY = 0xFF888888;

    /**
     * Set by withImage; JUnit makes a new instance for each test, so neither field carries over.
     */
    CreateActivity activity;
    ComponentImageView image;

    /** The editor on a grey background with a 200x100 red image selected, its top right quarter blue. */
    void withImage(boolean coloreable) throws Exception {
        // "paste_bg" names a 100×100 grey file that the editor takes as its background.
        activity = open(editor("canvas_mode").putExtra("paste_bg", png(GREY, 100, 100).getPath()));
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Paints x 100 to 199 and y 0 to 49 blue: the top right quarter of the 200×100 bitmap.
        new Canvas(bitmap).drawRect(100, 0, 200, 50, blue);
        activity.addBitmap(new SuperBitmap(activity, bitmap), coloreable);
        // addBitmap leaves the new image selected, which the cast below relies on; the idle lets
        // its panels attach first.
        idle(500);
        image = (ComponentImageView) CreateActivity.superCanvas.getSelectedComponent();
    }

    /** The exported picture's pixel at (fx, fy) of the component's box. */
    static int pixel(ComponentView component, float fx, float fy) {
        SuperCanvas canvas = CreateActivity.superCanvas;
        // The fraction is taken of the component's box in view coordinates and truncated, then
        // resetFixedSize maps it to the exported bitmap's pixels; for a box at x 100 that is 400
        // wide, fx 0.25 gives view x 200 before that mapping.
        return canvas.exportBitmap().getPixel(canvas.resetFixedSize((int) (component.getPosition().x + fx * component.getWidth())),
                canvas.resetFixedSize((int) (component.getPosition().y + fy * component.getHeight())));
    }

    void tab(int position) {
        tapTab(activity, position);
    }

    /** Taps the item at position in the list of the panel shown. */
    void pick(Class<? extends Fragment> panel, int position) throws Exception {
        // Takes the list of the last matching fragment; if none is attached, list stays null and
        // the loop below throws.
        RecyclerView list = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (panel.isInstance(fragment)) list = fragment.getView().findViewById(R.id.fragment_images_rv);
        }
        // Polls up to 100 rounds, each sleeping 10 ms of real time and moving the looper 10 ms,
        // until the adapter holds more than position items; if they never arrive, the lookup below
        // fails.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() <= position; i++) {
            Thread.sleep(10);
            idle(10);
        }
        // findViewHolderForAdapterPosition finds only bound rows, so the row is scrolled into view
        // and laid out first.
        list.scrollToPosition(position);
        idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    /**
     * The crop dialog first shows the red image. Oval, the square constraint and crop then replace
     * the bitmap with a 100×100 one and make the component square. Its top right reads blue and
     * its bottom left red, so the square straddles the blue edge at x 100, and the 5% corner
     * sample shows grey where the oval leaves the square.
     */
    @Test
    public void cropCutsAnOvalSquareOutOfTheImage() throws Exception {
        withImage(false);
        activity.findViewById(R.id.options_image_hi_crop_btn).performClick();
        idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View crop = dialog.findViewById(R.id.CropImageView);
        Bitmap shown = Bitmap.createBitmap(crop.getWidth(), crop.getHeight(), Bitmap.Config.ARGB_8888);
        crop.draw(new Canvas(shown));
        // Both coordinates use the view's width, an eighth of it in from the top left.
        assertEquals(Color.RED, shown.getPixel(crop.getWidth() / 8, crop.getWidth() / 8));

        dialog.findViewById(R.id.crop_oval).performClick();
        dialog.findViewById(R.id.crop_constraint).performClick();
        dialog.findViewById(R.id.crop_crop).performClick();
        idle(500);
        assertFalse(CreateActivityTest.showsPanel(activity, CropFragment.class));
        assertEquals(100, image.getBitmap().getWidth());
        assertEquals(100, image.getBitmap().getHeight());
        assertEquals(image.getWidth(), image.getHeight());
        assertEquals(GREY, pixel(image, 0.05f, 0.05f));
        assertEquals(Color.RED, pixel(image, 0.25f, 0.75f));
        assertEquals(Color.BLUE, pixel(image, 0.75f, 0.25f));
    }

    /**
     * Mirror moves the blue quarter to the top left, then flip moves it to the bottom left of the
     * 200×100 bitmap. Rotating swaps width and height, and blue at the top left again fits a
     * quarter turn clockwise: a spot at (x, y) goes to (99 − y, x), so rows 50 to 99 become
     * columns 0 to 49.
     */
    @Test
    public void imageHiMirrorsFlipsRotatesDuplicatesAndAdds() throws Exception {
        withImage(false);
        activity.findViewById(R.id.options_image_hi_mirror_btn).performClick();
        assertEquals(Color.BLUE, pixel(image, 0.25f, 0.25f));
        activity.findViewById(R.id.options_image_hi_flip_btn).performClick();
        assertEquals(Color.BLUE, pixel(image, 0.25f, 0.75f));
        int width = image.getWidth();
        activity.findViewById(R.id.options_image_hi_rotate_btn).performClick();
        assertEquals(width, image.getHeight());
        assertEquals(Color.BLUE, pixel(image, 0.25f, 0.25f));

        activity.findViewById(R.id.options_image_hi_duplicate_btn).performClick();
        ComponentImageView copy = (ComponentImageView) last();
        // Duplicate places the copy 100 view units right and down; in its rotated 100×200 bitmap,
        // blue covers x 0 to 49 and y 0 to 99, so (25, 50) is blue and (75, 150) red.
        assertEquals(image.getPosition().x + 100, copy.getPosition().x);
        assertEquals(image.getPosition().y + 100, copy.getPosition().y);
        assertEquals(Color.BLUE, copy.getBitmap().getPixel(25, 50));
        assertEquals(Color.RED, copy.getBitmap().getPixel(75, 150));
        // Bring front moves the original to the end of the child list.
        activity.findViewById(R.id.options_image_hi_bring_front).performClick();
        assertSame(image, last());

        activity.findViewById(R.id.options_image_hi_add_image_btn).performClick();
        ShadowActivity.IntentForResult picked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(Color.GREEN, 60, 40))));
        // The picked picture becomes the fourth child, added after the three already there.
        assertEquals(4, CreateActivity.superCanvas.getChildren().size());
        assertEquals(Color.GREEN, pixel(last(), 0.5f, 0.5f));
    }

    /**
     * On the opacity tab, minus from 129 gives 128, shown as 50% since 128/255 is 50.2%, and plus
     * gives 129 back. Red at alpha 129/255 ≈ 0.506 over grey 0x88 gives red 255·0.506 + 136·0.494
     * ≈ 196 = 0xC4 and green 136·0.494 ≈ 67, near 0x44; the delta of 2 covers rounding.
     */
    @Test
    public void opacitySliderAndButtons() throws Exception {
        withImage(false);
        tab(1);
        SeekBar slider = activity.findViewById(R.id.options_slider_sb);
        TextView label = activity.findViewById(R.id.options_slider_value);
        assertEquals("100%", label.getText().toString());
        slider.setProgress(129);
        activity.findViewById(R.id.options_slider_minus_btn).performClick();
        assertEquals(128, image.getOpacity());
        assertEquals("50%", label.getText().toString());
        activity.findViewById(R.id.options_slider_plus_btn).performClick();
        assertEquals(129, image.getOpacity());
        int blended = pixel(image, 0.25f, 0.75f);
        assertEquals(0xC4, Color.red(blended), 2);
        assertEquals(0x44, Color.green(blended), 2);
    }

    /**
     * With the selection cleared, the minus, screen, duplicate and bring front buttons have no
     * component to act on: the image keeps full opacity and no blend mode, and no copy is added,
     * so the count stays at the 2 children present before.
     */
    @Test
    public void panelsOutliveAClearedSelection() throws Exception {
        withImage(false);
        tab(1);
        CreateActivity.superCanvas.setSelectedComponent(null);
        activity.findViewById(R.id.options_slider_minus_btn).performClick();
        tab(2);
        activity.findViewById(R.id.options_blending_screen_btn).performClick();
        tab(0);
        activity.findViewById(R.id.options_image_hi_duplicate_btn).performClick();
        activity.findViewById(R.id.options_image_hi_bring_front).performClick();
        assertEquals(255, image.getOpacity());
        assertEquals(null, image.getBlendMode());
        assertEquals(2, CreateActivity.superCanvas.getChildren().size());
    }

    /**
     * The none button starts pressed. Spinner entry 1 gives 0xFF880000 on the red part, which is
     * red multiplied by the grey channel by channel (0xFF·0x88/0xFF = 0x88, 0·0x88 = 0). Screen
     * gives 0xFFFF8888, since 1 − (1 − a)(1 − b) yields 0xFF for red and 0x88 for green and blue,
     * and none brings back plain red.
     */
    @Test
    public void blendFromTheSpinnerAndTheButtons() throws Exception {
        withImage(false);
        tab(2);
        assertTrue(activity.findViewById(R.id.options_blending_none_btn).isPressed());
        ((Spinner) activity.findViewById(R.id.options_spinner)).setSelection(1);
        idle(500);
        assertEquals(0xFF880000, pixel(image, 0.25f, 0.75f));
        activity.findViewById(R.id.options_blending_screen_btn).performClick();
        assertEquals(0xFFFF8888, pixel(image, 0.25f, 0.75f));
        activity.findViewById(R.id.options_blending_none_btn).performClick();
        assertEquals(Color.RED, pixel(image, 0.25f, 0.75f));
    }

    /**
     * Item 0 of the shapes list leaves the image whole. Item 1 masks it, so a point 10% in from
     * the left edge shows grey while (0.4, 0.6) stays red, and picking item 0 again removes the
     * mask.
     */
    @Test
    public void cropShapeMasksAndNoneRemovesTheMask() throws Exception {
        withImage(false);
        tab(3);
        pick(ImageCropShapesFragment.class, 0);
        assertEquals(Color.RED, pixel(image, 0.1f, 0.5f));
        pick(ImageCropShapesFragment.class, 1);
        assertEquals(GREY, pixel(image, 0.1f, 0.5f));
        assertEquals(Color.RED, pixel(image, 0.4f, 0.6f));
        pick(ImageCropShapesFragment.class, 0);
        assertEquals(Color.RED, pixel(image, 0.1f, 0.5f));
    }

    /**
     * Items 1 to 6 set the filter names "01" to "06", each changing the blue quarter, and item 5
     * turns it yellow; item 0 brings the blue back.
     */
    @Test
    public void imageFiltersOneToSixAndNone() throws Exception {
        withImage(false);
        tab(4);
        for (int i = 1; i <= 6; i++) {
            pick(ImageFiltersFragment.class, i);
            assertEquals("0" + i, image.getImageFilter());
            assertNotEquals(Color.BLUE, pixel(image, 0.75f, 0.25f));
            if (i == 5) assertEquals(Color.YELLOW, pixel(image, 0.75f, 0.25f));
        }
        pick(ImageFiltersFragment.class, 0);
        assertEquals(Color.BLUE, pixel(image, 0.75f, 0.25f));
    }

    /**
     * A colourable image puts the editor in image_coloreable mode. Palette item 1 paints it
     * 0xFFEC4F43, and item 0 opens the colour picker, whose chosen green is then applied.
     */
    @Test
    public void colourableStickerTakesPaletteAndPickerColours() throws Exception {
        withImage(true);
        assertEquals("image_coloreable", activity.pagerAdapter.getMode());
        pick(ImageColorFragment.class, 1);
        assertEquals(0xFFEC4F43, pixel(image, 0.5f, 0.5f));
        pick(ImageColorFragment.class, 0);
        pickColor(Color.GREEN);
        assertEquals(Color.GREEN, pixel(image, 0.5f, 0.5f));
    }
}
