/*
 * Drives each text tab of the create screen against the text box selected when the editor opens,
 * and checks the box's properties and the exported canvas picture. open fills the activity and box
 * fields that every other helper reads, and find searches only the pager page now shown, so a test
 * must choose a tab before tapping its controls. Clicks and list taps call idle afterwards so that
 * work the panels post has run before the assertions. export reduces the exported bitmap to counts
 * and bounds, and tests compare those before and after each change.
 */
package lormevik.textgram;

import static lormevik.textgram.CreateActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;

import alnero.supercanvas.ComponentTextView;
import lormevik.textgram.adapters.AssetsImagesAdapter;
import lormevik.textgram.adapters.FontsAdapter;
import lormevik.textgram.adapters.ImagesAdapter;
import lormevik.textgram.utilities.DesignsUtilities;

/** Each text tab driven on the selected text box, checked on the box and the exported picture. */
@RunWith(RobolectricTestRunner.class)
public class TextPanelsTest {

    /**
     * Tests select this colour with item(1), because item 0 of each colour list opens the picker.
     */
    static final int RED = 0xFFEC4F43; // the palette's first colour, after the picker tile

    /**
     * Both are set by open and read by all the helpers; box is whichever component the canvas had
     * selected once the editor opened.
     */
    CreateActivity activity;
    ComponentTextView box;

    @After
    public void tearDown() {
        // The field is static, so the value sizeSliderAndButtonsAboveOneHundred sets would carry
        // into later tests in the same JVM without this reset.
        DesignsUtilities.templatesFoldersList = null;
    }

    void open(String mode, int tab) {
        activity = CreateActivityTest.open(editor(mode));
        // The cast throws ClassCastException if the mode opens with no text component selected.
        box = (ComponentTextView) CreateActivity.superCanvas.getSelectedComponent();
        tab(tab);
    }

    void tab(int position) {
        tapTab(activity, position);
    }

    /** The view with this id on the shown page (the pages share ids). */
    <T extends View> T find(int id) {
        ViewPager pages = activity.findViewById(R.id.create_vp);
        // Only the current page's view is searched, because the pages share ids and an
        // activity-wide lookup could return a control on another page.
        return activity.pagerAdapter.getItem(pages.getCurrentItem()).getView().findViewById(id);
    }

    void tap(int id) {
        click(find(id));
    }

    /**
     * setProgress calls the bar's listener at once with fromUser false, and no idle follows, so
     * callers can assert on the box straight away only if the panel's listener reacts to changes
     * made in code.
     */
    void slide(int id, int progress) {
        ((SeekBar) find(id)).setProgress(progress);
    }

    static void click(View view) {
        // performClick runs the listener synchronously, and the idle call then gives work the
        // listener posts time to run.
        view.performClick();
        idle(500);
    }

    void item(int position) throws Exception {
        item(find(R.id.fragment_images_rv), position);
    }

    /** Taps an item of a list once its loading has filled it. */
    static void item(RecyclerView list, int position) throws Exception {
        // Up to 50 rounds of a 20 ms sleep plus idle(100) give the adapter's background loading
        // time to bind a holder at position.
        for (int i = 0; i < 50 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            Thread.sleep(20);
            idle(100);
        }
        // If the holder never appears, this throws NullPointerException rather than failing an
        // assertion.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    void drag(int seekButton, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        // A down at (100, 50) on the button and one move 50 ms later offset by dx, dy, with no up;
        // the callers read the offsets right after, so the values must already change during the
        // move.
        find(seekButton).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        find(seekButton).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100 + dx, 50 + dy, 0));
    }

    /**
     * The exported picture: {opaque pixels near colour, ink pixels, leftmost, rightmost, lowest ink
     * row}; ink is what differs from the blank canvas's white.
     */
    static int[] export(int color) {
        Bitmap picture = CreateActivity.superCanvas.exportBitmap();
        int w = picture.getWidth();
        int[] pixels = new int[w * picture.getHeight()];
        picture.getPixels(pixels, 0, w, 0, 0, w, picture.getHeight());
        // Leftmost starts at w and rightmost and lowest at -1, so a picture with no ink keeps
        // these values.
        int[] found = {0, 0, w, -1, -1};
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Alpha is compared only on the pixel: an opaque pixel matches if its summed RGB
            // distance is under 60; against RED (236, 79, 67) a pixel (230, 80, 70) gives 6 + 1 +
            // 3 = 10 and counts, and export(0) counts opaque near-black pixels.
            if (Color.alpha(p) == 255 && Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                    + Math.abs(Color.blue(p) - Color.blue(color)) < 60) found[0]++;
            if (p != Color.WHITE) {
                found[1]++;
                found[2] = Math.min(found[2], i % w);
                found[3] = Math.max(found[3], i % w);
                // Pixels run row by row, so the last ink pixel found gives the lowest row; with w
                // = 1080, i = 2,160,005 is row 2000, column 5.
                found[4] = i / w;
            }
        }
        return found;
    }

    @Test
    public void formatAlignsStylesDuplicatesBringsToFrontAndAdds() {
        open("canvas_mode", 0);
        tap(R.id.options_text__right);
        assertEquals(Gravity.RIGHT, box.getTextAlign());
        // Right-aligned text must reach past column 960, close to the box's right edge.
        assertTrue(export(0)[3] > 960); // the box spans 108..972
        tap(R.id.options_text__center);
        int[] centred = export(0);
        // The midpoint of the ink's columns must lie within 5 px of 540, half of the 1080-pixel
        // width.
        assertEquals(540, (centred[2] + centred[3]) / 2, 5);
        tap(R.id.options_text__left);
        assertTrue(export(0)[2] < 120);
        int ink = export(0)[1];
        // Each style only adds strokes, so the ink count has to grow at every step; ink is reread
        // after each step, so the three styles stack.
        for (int style : new int[]{R.id.options_text__bold, R.id.options_text__underline, R.id.options_text__strike}) {
            tap(style);
            assertTrue(export(0)[1] > ink);
            ink = export(0)[1];
        }
        assertTrue(box.isBold() && box.isUnderline() && box.isStrikethrough());

        tap(R.id.options_text_duplicate_textbox);
        ComponentTextView copy = (ComponentTextView) last();
        // The copy is expected 100 px right of and below the original, and keeps its bold style.
        assertEquals(new Point(box.getPosition().x + 100, box.getPosition().y + 100), copy.getPosition());
        assertTrue(copy.isBold());
        Point at = copy.getCenterOfView();
        long t = SystemClock.uptimeMillis();
        // Four events 40 ms apart alternate down and up at the copy's centre, a double tap that
        // should open the edit dialog for that box.
        for (int i = 0; i < 4; i++) {
            CreateActivity.superCanvas.onTouchEvent(MotionEvent.obtain(t, t + 40 * i, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, at.x, at.y, 0));
        }
        idle(500);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.edit_text_et)).setText("Copy");
        click(edit.findViewById(R.id.edit_text_update));
        // Only the copy's text changes, which shows that the dialog edited the tapped box and not
        // the first one.
        assertEquals("Copy", copy.getText());
        assertEquals("double tap to edit", box.getText());

        // This tap is expected to select the original again, since bring to front must then move
        // box itself to the end of the children.
        touch(MotionEvent.ACTION_DOWN, 150, 450);
        touch(MotionEvent.ACTION_UP, 150, 450);
        tap(R.id.options_text_bring_front);
        assertEquals(box, last());
        tap(R.id.options_text_add_textbox);
        // The canvas started with one child, and the copy and the added box make three; the new
        // box also becomes the selection.
        assertEquals(3, CreateActivity.superCanvas.getChildren().size());
        assertEquals(last(), CreateActivity.superCanvas.getSelectedComponent());
    }

    @Test
    public void panelsOutliveAClearedSelection() {
        open("canvas_mode", 0);
        // With the selection cleared, the format panel still acts on the box it was shown with:
        // duplicate adds a second child and bring to front moves box last.
        CreateActivity.superCanvas.setSelectedComponent(null);
        tap(R.id.options_text_duplicate_textbox);
        tap(R.id.options_text_bring_front);
        assertEquals(2, CreateActivity.superCanvas.getChildren().size());
        assertEquals(box, last());
        CreateActivity.superCanvas.setSelectedComponent(box);
        tab(7);
        CreateActivity.superCanvas.setSelectedComponent(null);
        // The selection is cleared after tab 7 opens on box; the switch on tab 7 (highlight) and
        // tab 6 (stroke, which uses the same id) is then tapped, and neither flag may turn on.
        for (int panel : new int[]{7, 6}) {
            tab(panel);
            tap(R.id.highlight_switch);
        }
        assertFalse(box.isHighlightEnabled() || box.isStrokeEnabled());
    }

    @Test
    public void colourPlainGradientAndPattern() throws Exception {
        open("canvas_mode", 1);
        item(1);
        assertEquals(RED, box.getTextColor());
        // More than 1000 pixels near the colour show that the text itself is drawn in it.
        assertTrue(export(RED)[0] > 1000);
        item(0);
        pickColor(Color.BLUE);
        assertTrue(export(Color.BLUE)[0] > 1000);

        tap(R.id.text_color_switch);
        // Item 1 of this menu is taken to be the gradient type, since the gradient controls are
        // used next; item 2 below is the pattern type.
        canvasSizeMenu().performItemClick(null, 1, 1);
        tap(R.id.text_color_gr_color_one);
        pickColor(Color.RED);
        tap(R.id.text_color_gr_color_two);
        pickColor(Color.GREEN);
        tap(R.id.text_color_gr_switch);
        Spinner types = find(R.id.text_color_gradient_type_spinner);
        int[] reds = new int[3];
        // Each of the three gradient types is applied in turn: green must appear and the earlier
        // blue must be gone, and the red count must differ between neighbouring types, which shows
        // that the gradient's shape changed.
        for (int i = 0; i < 3; i++) {
            types.setSelection(i);
            tap(R.id.text_color_gradient_apply);
            assertEquals(types.getSelectedItem(), box.getTextGradientType());
            assertTrue(export(Color.GREEN)[0] > 100 && export(Color.BLUE)[0] == 0);
            reds[i] = export(Color.RED)[0];
        }
        assertTrue(reds[0] != reds[1] && reds[1] != reds[2]);
        assertEquals(Color.GREEN, box.getTextGradientColorOne()); // swapped
        assertEquals(Color.RED, box.getTextGradientColorTwo());

        tap(R.id.text_color_switch);
        canvasSizeMenu().performItemClick(null, 2, 2);
        item(2);
        assertEquals("pattern", box.getColorType());
        // The pattern asset at item 2 is expected to fill the text mostly with pixels near this
        // colour.
        assertTrue(export(0xFF2E7D32)[0] > 1000);
        item(0);
        // Item 0 starts an activity for a result; answering it with a 20 by 20 magenta PNG makes
        // that file the pattern.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png(Color.MAGENTA, 20, 20))));
        assertTrue(export(Color.MAGENTA)[0] > 1000);
    }

    @Test
    public void fontsInlineStorePackAndMoreDialog() throws Exception {
        // An installed store pack with a fonts folder
        File pack = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), ".textgram/fonts_pack/fonts");
        pack.mkdirs();
        // Files.copy throws if Serif.ttf already exists, so this relies on each test getting fresh
        // external folders.
        Files.copy(RuntimeEnvironment.getApplication().getAssets().open("fonts/DejaVuSerif-Bold.ttf"), new File(pack, "Serif.ttf").toPath());
        open("canvas_mode", 2);
        int[] before = export(0);
        item(1);
        assertEquals("[assets]/fonts/DejaVuSansMono.ttf", box.getTypeface().getPath());
        int[] mono = export(0);
        // The monospace font must widen the ink by more than 100 px, a check that the export uses
        // the new typeface and not just the box's field.
        assertTrue(mono[3] - mono[2] > before[3] - before[2] + 100);
        item(0);
        // Item 0 is tapped twice before the pack's font is applied, and the box then holds the
        // path of the copied file.
        item(0);
        assertEquals(new File(pack, "Serif.ttf").getPath(), box.getTypeface().getPath());

        tap(R.id.fragment_images_more);
        Dialog more = ShadowDialog.getLatestDialog();
        RecyclerView fonts = more.findViewById(R.id.popup_images_more_rv);
        item(fonts, 1);
        assertEquals("[assets]/fonts/DejaVuSansMono.ttf", box.getTypeface().getPath());
        // Choosing a font in the more dialog applies it and closes the dialog.
        assertFalse(more.isShowing());
        tap(R.id.fragment_images_more);
        more = ShadowDialog.getLatestDialog();
        // The first dialog's adapter is kept, so the check is only that the system radio installs
        // a different adapter instance, not what it lists.
        RecyclerView.Adapter<?> appFonts = fonts.getAdapter();
        click(more.findViewById(R.id.fonts_radio_sys));
        // The system list reads /system/fonts, which a host JVM does not have.
        assertNotSame(appFonts, ((RecyclerView) more.findViewById(R.id.popup_images_more_rv)).getAdapter());
    }

    /** The lists take what their background listing found on the main thread, with a notification. */
    @Test
    public void listsFillOnTheMainThreadAndShowTheirGalleryItem() {
        // AsyncTask background work now runs at once on the calling thread, so only the results
        // posted to the main thread wait for idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        AssetsImagesAdapter assets = new AssetsImagesAdapter(context, "patterns");
        RecyclerView.Adapter<?>[] lists = {new ImagesAdapter(context, "patterns"), new FontsAdapter(context, "fonts"), assets};
        for (RecyclerView.Adapter<?> list : lists) assertEquals(0, list.getItemCount());
        idle(10);
        // Each list is still empty until idle(10) runs the posted results; after that each has 2
        // items.
        for (RecyclerView.Adapter<?> list : lists) assertEquals(2, list.getItemCount());

        assets.showItem("gallery");
        AssetsImagesAdapter.ViewHolder holder = assets.onCreateViewHolder(new FrameLayout(context), 0);
        assets.onBindViewHolder(holder, 0);
        // 54 px for 18dp means the test density is 3.
        assertEquals(54, holder.iv.getPaddingLeft()); // the gallery icon's 18dp inset
    }

    @Test
    public void sizeSliderAndButtonsAboveOneHundred() {
        // Limits the template list to folder 02, so template mode opens that template; tearDown
        // resets it.
        DesignsUtilities.templatesFoldersList = new String[]{"02"};
        open("template_mode", 3);
        // Only the text is counted: template 02's gold frame and filter stay out of the picture.
        CreateActivity.superCanvas.setFrameImage(null);
        CreateActivity.superCanvas.setFilterEnabled(false);
        SeekBar slider = find(R.id.options_slider_sb);
        assertEquals(110, slider.getProgress());
        tap(R.id.options_slider_plus_btn);
        // The template's box starts at 110; plus gives 111, and two minus taps bring it to 109,
        // which the value label shows in px.
        assertEquals(111, box.getTextSize());
        tap(R.id.options_slider_minus_btn);
        tap(R.id.options_slider_minus_btn);
        assertEquals(109, box.getTextSize());
        assertEquals("109 px", ((TextView) find(R.id.options_slider_value)).getText().toString());
        int yellow = export(box.getTextColor())[0];
        slider.setProgress(60);
        assertEquals(60, box.getTextSize());
        // From 109 to 60 px the glyph area falls to about (60 / 109)² ≈ 0.30 of before, so the
        // text-colour count must fall below two thirds.
        assertTrue(export(box.getTextColor())[0] < yellow * 2 / 3);
    }

    @Test
    public void lineSpacingSlider() {
        open("canvas_mode", 4);
        // Two lines are needed, since spacing only moves the second line: at 150 the lowest ink
        // row must drop by more than 100 px.
        box.setText("one\ntwo");
        int bottom = export(0)[4];
        slide(R.id.options_slider_sb, 150);
        assertEquals(150, box.getLinespacing());
        assertTrue(export(0)[4] > bottom + 100);
    }

    @Test
    public void shadowSwitchRadiusColourAndOffsets() throws Exception {
        open("canvas_mode", 5);
        tap(R.id.shadow_switch);
        assertTrue(box.isShadowEnabled());
        // Turning the shadow on sets a default radius of 3 before the slider moves it to 1.
        assertEquals(3, box.getShadowRadius());
        slide(R.id.shadow_sb, 1);
        item(1);
        drag(R.id.text_shadow_dx, 30, 0); // 3 px a step at xxhdpi
        drag(R.id.text_shadow_dy, 0, 45);
        assertEquals(1, box.getShadowRadius());
        assertEquals(RED, box.getShadowColor());
        assertEquals(10, box.getShadowDX());
        assertEquals(15, box.getShadowDY());
        assertTrue(export(RED)[0] > 300);
        tap(R.id.shadow_switch);
        assertFalse(box.isShadowEnabled());
        // With the shadow off, no pixel near red may remain.
        assertEquals(0, export(RED)[0]);
    }

    @Test
    public void strokeSwitchAndColour() throws Exception {
        open("canvas_mode", 6);
        tap(R.id.highlight_switch);
        assertTrue(box.isStrokeEnabled());
        item(1);
        assertEquals(RED, box.getStrokeColor());
        // Turning the stroke off must remove every red pixel again.
        assertTrue(export(RED)[0] > 500);
        tap(R.id.highlight_switch);
        assertEquals(0, export(RED)[0]);
    }

    @Test
    public void highlightSwitchAlphaAndColour() throws Exception {
        open("canvas_mode", 7);
        tap(R.id.highlight_switch);
        assertTrue(box.isHighlightEnabled());
        slide(R.id.highlight_sb, 255);
        item(1);
        assertEquals(255, box.getHighlightAlpha());
        assertEquals(RED, box.getHighlightColor());
        // At alpha 255 the highlight is opaque red behind the text, so well over 10000 pixels
        // match.
        assertTrue(export(RED)[0] > 10000);
        tap(R.id.highlight_switch);
        assertEquals(0, export(RED)[0]);
    }

    @Test
    public void reflectionSwitchAndOpacity() {
        open("canvas_mode", 8);
        int bottom = export(0)[4];
        tap(R.id.reflection_switch);
        assertEquals(100, box.getReflectionOpacity());
        // The reflection is drawn below the text, so the lowest ink row drops by more than 50 px,
        // and switching it off must restore exactly the row from before.
        assertTrue(export(0)[4] > bottom + 50);
        slide(R.id.reflection_sb, 200);
        assertEquals(200, box.getReflectionOpacity());
        tap(R.id.reflection_switch);
        assertEquals(bottom, export(0)[4]);
    }

    @Test
    public void exportLeavesEachBoxSize() {
        open("canvas_mode", 3);
        tab(0);
        // Adding a box selects it, so the size panel's plus button changes only the new box.
        tap(R.id.options_text_add_textbox);
        ComponentTextView second = (ComponentTextView) last();
        tab(3);
        tap(R.id.options_slider_plus_btn);
        // Exporting must leave each box at its own size: 70 for the original and 71 for the new
        // one.
        export(0);
        assertEquals(70, box.getTextSize());
        assertEquals(71, second.getTextSize());
    }
}
