/*
 * Robolectric tests for the editor's canvas-level panels, using the CreateActivity helpers
 * imported from CreateActivityTest. Each test opens the editor in a mode and presses the tabs'
 * back button to reach the canvas tabs. It then shows a panel by title, waits for its list to load
 * and taps items by their value. Results are read from the static CreateActivity.superCanvas,
 * through exported pixels or the exported canvas JSON. install copies sample store packs into
 * place before a panel lists them, and tearDown resets static state the tests change.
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
import static lormevik.textgram.CreateActivityTest.touch;
import static lormevik.textgram.StoreServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import alnero.supercanvas.ComponentImageView;
import alnero.supercanvas.ComponentTextView;
import alnero.supercanvas.ComponentView;
import lormevik.textgram.adapters.ImagesAdapter;
import lormevik.textgram.adapters.ImagesAdapter2;
import lormevik.textgram.options_fragments.BackgroundsFragment;
import lormevik.textgram.options_fragments.FiltersFragment;
import lormevik.textgram.options_fragments.FramesFragment;
import lormevik.textgram.options_fragments.StickersFragment;
import lormevik.textgram.options_fragments.TemplatesFragment;
import lormevik.textgram.utilities.DesignsUtilities;

/** The editor's canvas panels: templates, backgrounds, stickers, filters, frames. */
@RunWith(RobolectricTestRunner.class)
public class CanvasPanelsTest {

    /**
     * templatesFoldersList is static and would carry into later tests, so it is reset after each
     * one.
     */
    @After
    public void tearDown() {
        DesignsUtilities.templatesFoldersList = null;
        // Robolectric's decodeFile leaves an empty file behind for a path it cannot open.
        new File("[NONE]").delete();
    }

    /** The editor on its canvas tabs, showing the tab titled title. */
    static CreateActivity canvasTab(String mode, String title) {
        CreateActivity activity = open(editor(mode));
        // The back button moves from the tabs the editor opens on to the canvas tabs, where the
        // panel titles are looked up.
        activity.findViewById(R.id.create_tabs_back_btn).performClick();
        showTab(activity, title);
        return activity;
    }

    /**
     * getPageTitle returns a CharSequence, hence contentEquals. Every matching page is tapped, so
     * with duplicate titles the last one ends up shown.
     */
    static void showTab(CreateActivity activity, String title) {
        for (int i = 0; i < activity.pagerAdapter.getCount(); i++) {
            if (title.contentEquals(activity.pagerAdapter.getPageTitle(i))) tapTab(activity, i);
        }
    }

    /**
     * Only fragments currently added count, so a fragment the manager still holds but has detached
     * is skipped.
     */
    static View panel(CreateActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) return fragment.getView();
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** The panel's list, once its items are loaded. */
    static RecyclerView list(CreateActivity activity, Class<? extends Fragment> type) throws Exception {
        // Returns only once the adapter holds more than one item, so the taps that follow see the
        // loaded entries.
        RecyclerView rv = panel(activity, type).findViewById(R.id.fragment_images_rv);
        waitFor(() -> rv.getAdapter().getItemCount() > 1);
        return rv;
    }

    /**
     * Panels use one of two adapter classes. Anything that is not an ImagesAdapter is cast to
     * ImagesAdapter2, so another adapter type would throw ClassCastException.
     */
    static String value(RecyclerView.Adapter<?> adapter, int position) {
        return adapter instanceof ImagesAdapter ? ((ImagesAdapter) adapter).getItemValue(position)
                : ((ImagesAdapter2) adapter).getItemAtPosition(position).getValue();
    }

    /** Taps the first item of the list whose value contains part. */
    static void tap(RecyclerView rv, String part) {
        // Matching is by substring and the first hit wins, so callers pass enough of the value to
        // single out an item. The scroll comes first because findViewHolderForAdapterPosition
        // returns null for a position with no bound holder. The idles let layout and the click's
        // effects finish.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (value(rv.getAdapter(), i).contains(part)) {
                rv.scrollToPosition(i);
                idle(100);
                rv.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle(400);
                return;
            }
        }
        fail("no item " + part);
    }

    /**
     * Each call makes a fresh export at canvas size, so x and y are canvas pixels, not screen
     * pixels.
     */
    static int pixel(int x, int y) {
        return CreateActivity.superCanvas.exportBitmap().getPixel(x, y);
    }

    /** The colour of the tile's shape as drawn, above the word in its middle. */
    static int tileShape(RecyclerView rv, int position) {
        // Draws the tile's image view into an offscreen bitmap of its laid-out size. It samples
        // half width and quarter height, which for a 100x100 tile is (50,25).
        View tile = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_image_2_iv);
        Bitmap bitmap = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
        tile.draw(new Canvas(bitmap));
        return bitmap.getPixel(tile.getWidth() / 2, tile.getHeight() / 4);
    }

    /**
     * Tests check keys of this object; an absent filter_path or frame_path means that overlay is
     * not set.
     */
    static JSONObject canvas() throws Exception {
        return CreateActivity.superCanvas.exportCanvas().getJSONObject("canvas");
    }

    /** Installs a sample store pack as the store unpacks it. */
    static void install(String pack) throws Exception {
        // The source is relative to the working directory; the target is .textgram/<pack> under
        // the app's documents folder.
        Path from = new File("stubs/storeserver/packs/" + pack).toPath();
        Path to = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), ".textgram/" + pack).toPath();
        // Files.copy does not create missing parents, so the folder above the pack is made first.
        Files.createDirectories(to.getParent());
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk yields the pack folder first, whose relative path is empty, so it is
            // copied to the target itself and creates the pack folder before any file inside it.
            // The cast lets the stream feed a for-each loop, so IOException from copy propagates
            // unwrapped.
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, to.resolve(from.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * The caller must have opened the dialog; after 300 ms the list is taken from the newest
     * dialog.
     */
    static RecyclerView moreDialogList() {
        idle(300);
        return ShadowDialog.getLatestDialog().findViewById(R.id.popup_images_more_rv);
    }

    /**
     * Applies the 02 template from the list: height 1920, blur on, the cool filter, a text colour
     * and the background pixels checked below. The 01 template is then applied from the more
     * dialog, which must close and reset the height, frame, filter and text colour. The text
     * object read after the first template is checked again, so the second template must change
     * that same component.
     */
    @Test
    public void templatesTabAndItsMoreDialogApplyATemplate() throws Exception {
        DesignsUtilities.templatesFoldersList = new String[]{"01"};
        CreateActivity activity = canvasTab("template_mode", "Templates");
        RecyclerView rv = list(activity, TemplatesFragment.class);
        assertEquals(2, rv.getAdapter().getItemCount());

        tap(rv, "templates/02/");
        assertEquals(1920, CreateActivity.superCanvas.getCanvasSize().getHeight());
        assertTrue(CreateActivity.superCanvas.isBackgroundBlur());
        assertTrue(canvas().getString("filter_path").endsWith("filters/cool.png"));
        ComponentTextView text = (ComponentTextView) CreateActivity.superCanvas.getChildren().get(0);
        assertEquals(0xFFFFEB3B, text.getTextColor());
        assertEquals(0xFFD4AF37, pixel(5, 5));
        int inside = pixel(300, 300);
        // The hex string is the failure message; the check only compares blue and red.
        assertTrue(Integer.toHexString(inside), Color.blue(inside) > Color.red(inside));

        panel(activity, TemplatesFragment.class).findViewById(R.id.fragment_images_more).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(moreDialogList(), "templates/01/");
        assertFalse(dialog.isShowing());
        assertEquals(1080, CreateActivity.superCanvas.getCanvasSize().getHeight());
        assertFalse(canvas().has("frame_path"));
        assertFalse(canvas().has("filter_path"));
        assertEquals(Color.WHITE, text.getTextColor());
    }

    /**
     * Walks each kind of background item: colour picker, gallery, blur toggle, a bundled image,
     * and a pack folder with its back button. The pack folder is then opened again from the more
     * dialog, which has its own back button and closes once an image is picked.
     */
    @Test
    public void backgroundsPanelSetsTheBackground() throws Exception {
        install("textgram_backgrounds_basic");
        CreateActivity activity = canvasTab("canvas_mode", "Backgrounds");
        RecyclerView rv = list(activity, BackgroundsFragment.class);

        tap(rv, "color_picker");
        pickColor(0xFF336699);
        assertEquals(0xFF336699, pixel(200, 200));

        tap(rv, "gallery");
        // The gallery tap starts an activity for a result; the test answers with RESULT_OK and a
        // file Uri of a green PNG, as a picker would.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png(Color.GREEN, 40, 40))));
        assertEquals(Color.GREEN, pixel(200, 200));

        tap(rv, "blur");
        assertTrue(CreateActivity.superCanvas.isBackgroundBlur());
        // Item 0 is the blur toggle; its shape colour shows whether blur is on.
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), tileShape(rv, 0));
        tap(rv, "blur");
        assertFalse(CreateActivity.superCanvas.isBackgroundBlur());
        assertEquals(ContextCompat.getColor(activity, R.color.iconsColor), tileShape(rv, 0));

        tap(rv, "backgrounds/teal.png");
        assertEquals(0xFF008080, pixel(200, 200));

        tap(rv, "textgram_backgrounds_basic");
        View back = panel(activity, BackgroundsFragment.class).findViewById(R.id.fragment_images_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        tap(rv, "sky.png");
        assertEquals(0xFF6EAAE6, pixel(200, 200));
        back.performClick();
        idle(400);
        assertEquals("blur", value(rv.getAdapter(), 0));
        assertEquals(View.GONE, back.getVisibility());

        panel(activity, BackgroundsFragment.class).findViewById(R.id.fragment_images_more).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        tap(moreDialogList(), "textgram_backgrounds_basic");
        assertEquals(View.VISIBLE, more.findViewById(R.id.popup_images_back_btn).getVisibility());
        tap(moreDialogList(), "sand.png");
        assertFalse(more.isShowing());
        assertEquals(0xFFDCBE8C, pixel(200, 200));
    }

    /**
     * A plain sticker switches the pager to image mode on tab 0. A drag from its centre moves it
     * by exactly (20,30) without resizing it. A ".c.png" sticker is colourable, its first tab is
     * titled Color, and it draws black. Three stickers are added in all, yet four children are
     * expected, one more than were added.
     */
    @Test
    public void stickersPanelAddsImageLayers() throws Exception {
        install("textgram_stickers_basic");
        CreateActivity activity = canvasTab("canvas_mode", "Stickers");
        tap(list(activity, StickersFragment.class), "stickers/star.png");
        assertFalse(((ComponentImageView) last()).isColoreable());
        assertEquals("image", activity.pagerAdapter.getMode());
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(0xFFFFCC00, pixel(540, 540));
        // A drag from the sticker's middle moves it, clear of its handles.
        ComponentView sticker = last();
        Point start = new Point(sticker.getPosition()), centre = sticker.getCenterOfView();
        int width = sticker.getWidth();
        touch(MotionEvent.ACTION_DOWN, centre.x, centre.y);
        touch(MotionEvent.ACTION_MOVE, centre.x + 20, centre.y + 30);
        touch(MotionEvent.ACTION_UP, centre.x + 20, centre.y + 30);
        assertEquals(new Point(start.x + 20, start.y + 30), sticker.getPosition());
        assertEquals(width, sticker.getWidth());

        // Adding a sticker left the canvas tabs, so the test returns and shows Stickers again
        // before the next add.
        activity.findViewById(R.id.create_tabs_back_btn).performClick();
        showTab(activity, "Stickers");
        tap(list(activity, StickersFragment.class), "heart.c.png");
        assertTrue(((ComponentImageView) last()).isColoreable());
        assertEquals("Color", activity.pagerAdapter.getPageTitle(0));
        assertEquals(Color.BLACK, pixel(540, 540));

        activity.findViewById(R.id.create_tabs_back_btn).performClick();
        showTab(activity, "Stickers");
        RecyclerView rv = list(activity, StickersFragment.class);
        tap(rv, "textgram_stickers_basic");
        tap(rv, "sun.png");
        assertEquals(4, CreateActivity.superCanvas.getChildren().size());
        assertEquals(0xFFF0C81E, pixel(540, 540));
    }

    /**
     * The filter at full alpha is 0xFF0040FF, whose red is 0. Blended at 130/255 over white, red
     * is 255·(255−130)/255 = 125. At 255 the pixel is the filter colour itself, and switching the
     * filter off gives white back. The "[NONE]" item removes filter_path from the JSON.
     */
    @Test
    public void filtersPanelSetsTheOverlay() throws Exception {
        CreateActivity activity = canvasTab("canvas_mode", "Filters");
        RecyclerView rv = list(activity, FiltersFragment.class);
        View view = panel(activity, FiltersFragment.class);
        SwitchCompat toggle = view.findViewById(R.id.highlight_switch);
        assertFalse(toggle.isChecked());

        tap(rv, "cool");
        assertTrue(toggle.isChecked());
        // at alpha 130 over the blank canvas's white
        assertEquals(255 - 130, Color.red(pixel(200, 200)), 1);
        ((SeekBar) view.findViewById(R.id.highlight_sb)).setProgress(255);
        assertEquals(0xFF0040FF, pixel(200, 200));
        toggle.performClick();
        assertEquals(Color.WHITE, pixel(200, 200));

        toggle.performClick();
        tap(rv, "[NONE]");
        assertFalse(canvas().has("filter_path"));
        assertEquals(Color.WHITE, pixel(200, 200));
    }

    /**
     * A green frame shows at the edge (5,5) while the middle stays white; the "none" item clears
     * it.
     */
    @Test
    public void framesPanelSetsAndClearsTheFrame() throws Exception {
        CreateActivity activity = canvasTab("canvas_mode", "Frames");
        RecyclerView rv = list(activity, FramesFragment.class);
        tap(rv, "frames/green.png");
        assertEquals(0xFF00A03C, pixel(5, 5));
        assertEquals(Color.WHITE, pixel(200, 200));
        tap(rv, "none");
        assertEquals(Color.WHITE, pixel(5, 5));
    }

    /**
     * getChildCount counts the list's laid-out rows, three here. The store button must close the
     * dialog and start StoreActivity.
     */
    @Test
    public void moreDialogShowsItsItemsAndOpensTheStore() throws Exception {
        CreateActivity activity = canvasTab("canvas_mode", "Filters");
        list(activity, FiltersFragment.class);
        panel(activity, FiltersFragment.class).findViewById(R.id.fragment_images_more).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(3, moreDialogList().getChildCount());

        dialog.findViewById(R.id.fragment_images_more_store).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(StoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
