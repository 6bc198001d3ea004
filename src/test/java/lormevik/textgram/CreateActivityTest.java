/*
 * Robolectric tests drive CreateActivity through intents, button clicks, raw touch events, popup
 * menus and dialogs. They then check the static CreateActivity.superCanvas (its children, canvas
 * size, exported JSON and pixels) and the mode of the activity's pagerAdapter, which decides which
 * option panels are attached. The static helpers here (open, touch, png, last, find, tapTab,
 * pickColor and others) are also imported by ImagePanelsTest and MainActivityTest. Because
 * superCanvas is a static field, the helpers act on whatever canvas it holds at call time, so the
 * tests read it right after opening the editor they mean. Some tests set the static
 * DesignsUtilities.templatesFoldersList before opening template mode, and tearDown clears it
 * again.
 */
package lormevik.textgram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import alnero.supercanvas.ComponentImageView;
import alnero.supercanvas.ComponentTextView;
import alnero.supercanvas.ComponentView;
import alnero.supercanvas.datastructs.SuperBitmap;
import lormevik.textgram.fragments.EditTextFragment;
import lormevik.textgram.options_fragments.HiFragment;
import lormevik.textgram.options_fragments.TextHiFragment;
import lormevik.textgram.utilities.DesignsUtilities;
import lormevik.textgram.utilities.El7rImagePicker;

@RunWith(RobolectricTestRunner.class)
public class CreateActivityTest {

    /**
     * The folder list is static, so a value set by one test would otherwise still be in place for
     * the next test run in the same process.
     */
    @After
    public void tearDown() {
        DesignsUtilities.templatesFoldersList = null;
    }

    /**
     * Robolectric's main looper runs posted and delayed tasks here only as the test moves its
     * clock, so every helper that expects the app to react calls this with a span long enough for
     * that work.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * CreateActivity reads the "mode" extra, which is "canvas_mode" or "template_mode" in these
     * tests; callers can add more extras to the returned intent, as ImagePanelsTest adds
     * "paste_bg".
     */
    static Intent editor(String mode) {
        return new Intent(RuntimeEnvironment.getApplication(), CreateActivity.class).putExtra("mode", mode);
    }

    static CreateActivity open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible; the idle after it
        // runs the tasks posted while it started, so callers see the loaded canvas.
        CreateActivity activity = Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
        idle(100);
        return activity;
    }

    /** The editor started by the activity's last startActivity. */
    static CreateActivity openStarted(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // a newer start, and this fails if the last click started something other than the editor.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(CreateActivity.class.getName(), started.getComponent().getClassName());
        return open(started);
    }

    /**
     * Sends one motion event whose down time and event time are both now, at (x, y) with no
     * modifier state, so a gesture is built from separate calls, one per action.
     */
    static void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        CreateActivity.superCanvas.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // The canvas times touches with System.currentTimeMillis, which the looper clock does
        // not move: the next event must come in a later millisecond.
        for (long t = System.currentTimeMillis(); System.currentTimeMillis() == t; ) ;
        // Runs whatever the event posted to the main looper before the caller checks the mode or
        // positions.
        idle(200);
    }

    /**
     * True only for a fragment of the given class or a subclass that is currently added to the
     * support fragment manager's top level; fragments held in other fragments' child managers are
     * not searched.
     */
    static boolean showsPanel(CreateActivity activity, Class<? extends Fragment> panel) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (panel.isInstance(fragment) && fragment.isAdded()) return true;
        }
        return false;
    }

    /**
     * Writes a solid width×height picture of one colour to a new temporary file under the app's
     * cache folder and returns it; PNG is lossless and ignores the quality 100, so every pixel
     * reads back as color. The file is left for the caller, which may rename it into place.
     */
    static File png(int color, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The last entry of the canvas's child list, where a newly added component ends up in these
     * tests; on an empty canvas get(-1) throws.
     */
    static ComponentView last() {
        return CreateActivity.superCanvas.getChildren().get(CreateActivity.superCanvas.getChildren().size() - 1);
    }

    /**
     * Template mode with the single folder "01" shows a "Templates" page at index 1 and a white
     * text box, and its exported JSON names that folder's background; JSONObject.toString writes
     * "/" as "\/", hence the escaped path searched for. Canvas mode starts with one child on a
     * white background and the text box selected, so the text panels show until the back button
     * switches to canvas mode. Adding a plain or a colourable bitmap sets the matching image mode,
     * and a press at (1, 1) returns to canvas mode.
     */
    @Test
    public void opensInEitherModeAndTheTabsFollowTheSelection() {
        // Set before open, so the template editor has only folder "01" to draw from.
        DesignsUtilities.templatesFoldersList = new String[]{"01"};
        CreateActivity templates = open(editor("template_mode"));
        templates.findViewById(R.id.create_tabs_back_btn).performClick();
        assertEquals("Templates", templates.pagerAdapter.getPageTitle(1));
        ComponentTextView styled = (ComponentTextView) CreateActivity.superCanvas.getChildren().get(0);
        assertEquals(Color.WHITE, styled.getTextColor());
        assertTrue(CreateActivity.superCanvas.exportCanvas().toString().contains("templates\\/01\\/background.jpg"));

        CreateActivity activity = open(editor("canvas_mode"));
        assertEquals(1, CreateActivity.superCanvas.getChildren().size());
        assertEquals(Color.WHITE, CreateActivity.superCanvas.exportBitmap().getPixel(5, 5));
        assertEquals("text", activity.pagerAdapter.getMode());
        assertTrue(showsPanel(activity, TextHiFragment.class));
        assertFalse(showsPanel(activity, HiFragment.class));

        activity.findViewById(R.id.create_tabs_back_btn).performClick();
        assertEquals("canvas", activity.pagerAdapter.getMode());
        assertEquals("Size", activity.pagerAdapter.getPageTitle(0));
        assertTrue(showsPanel(activity, HiFragment.class));

        activity.addBitmap(new SuperBitmap(activity, "[assets]/no_image.jpg"), false);
        assertEquals("image", activity.pagerAdapter.getMode());
        activity.addBitmap(new SuperBitmap(activity, "[assets]/no_image.jpg"), true);
        assertEquals("image_coloreable", activity.pagerAdapter.getMode());

        touch(MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals("canvas", activity.pagerAdapter.getMode());
    }

    /**
     * The add button puts a text box with placeholder text on the canvas; two quick taps at its
     * centre open the edit dialog, and its update button writes the dialog's text back into the
     * box.
     */
    @Test
    public void doubleTapEditsTheTextBox() {
        CreateActivity activity = open(editor("canvas_mode"));
        activity.findViewById(R.id.create_tabs_back_btn).performClick();
        activity.findViewById(R.id.options_hi_add_textbox_btn).performClick();
        ComponentTextView box = (ComponentTextView) last();
        assertEquals(2, CreateActivity.superCanvas.getChildren().size());
        assertEquals("double tap to edit", box.getText());

        Point centre = box.getCenterOfView();
        long start = SystemClock.uptimeMillis();
        // Down and up at 0 and 40 ms, then again at 120 and 160 ms after start: two taps on one
        // spot with 80 ms between the first release and the second press, each given an explicit
        // event time.
        long[] times = {0, 40, 120, 160};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            CreateActivity.superCanvas.onTouchEvent(MotionEvent.obtain(start, start + times[i], actions[i], centre.x, centre.y, 0));
        }
        // Lets the double tap be handled and the dialog be shown before getLatestDialog reads it.
        idle(500);
        EditText editText = ShadowDialog.getLatestDialog().findViewById(R.id.edit_text_et);
        assertEquals("double tap to edit", editText.getText().toString());
        editText.setText("Edited words");
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_text_update).performClick();
        assertEquals("Edited words", box.getText());
    }

    /**
     * The add image button starts an ACTION_PICK request, and the result is delivered as the file
     * URI of a 60×40 green picture; (30, 20) is its centre, the new component is the last child,
     * and the mode turns to image.
     */
    @Test
    public void addsAnImageFromTheGallery() throws Exception {
        CreateActivity activity = open(editor("canvas_mode"));
        activity.findViewById(R.id.create_tabs_back_btn).performClick();
        activity.findViewById(R.id.options_hi_add_image_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png(Color.GREEN, 60, 40))));
        ComponentImageView image = (ComponentImageView) last();
        assertEquals(60, image.getBitmap().getWidth());
        assertEquals(Color.GREEN, image.getBitmap().getPixel(30, 20));
        assertEquals("image", activity.pagerAdapter.getMode());
    }

    /**
     * El7rImagePicker starts its pick with the request code given to it, and the listener gets a
     * bitmap once a result with that code resolves to a file.
     */
    @Test
    public void imagePickerAnswersItsOwnRequestCode() throws Exception {
        CreateActivity activity = open(editor("canvas_mode"));
        El7rImagePicker picker = new El7rImagePicker(activity, 77);
        picker.show();
        assertEquals(77, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // The width sits in a one-element array because the lambda cannot assign a local variable.
        int[] width = {0};
        picker.setOnResultsReturnedListener(bitmap -> width[0] = bitmap.getWidth());
        // The test only needs these two calls to return without throwing: the first names a media
        // URI with no cursor set up behind it, the second carries another request code and no
        // data.
        picker.receive(77, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        picker.receive(5, Activity.RESULT_OK, null);
        Uri picked = Uri.parse("content://picked/1");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(java.util.Arrays.asList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{png(Color.GREEN, 60, 40).getPath()}});
        shadowOf(activity.getContentResolver()).setCursor(picked, cursor);
        picker.receive(77, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(60, width[0]);
    }

    /** The list of the popup menu last shown: the newest window's list. */
    static ListView canvasSizeMenu() throws Exception {
        // Lets the popup window be attached before its view tree is read.
        idle(100);
        // A popup menu's list lives in its own window, outside the activity's view tree, so the
        // hidden WindowManagerGlobal singleton is read by reflection: its mViews field lists the
        // root view of each added window, and the last entry is the newest.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        java.util.List<?> roots = (java.util.List<?>) views.get(global);
        return find((android.view.View) roots.get(roots.size() - 1), ListView.class);
    }

    /** The first view of the type in the tree, depth first. */
    static <T extends android.view.View> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        // The instanceof check in the loop condition keeps leaves from being cast; a tree with no
        // match gives null.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the editor's tab at position in the tab strip. */
    static void tapTab(CreateActivity activity, int position) {
        // The indicator's first child holds a group whose children are the tabs in order, so
        // position counts from 0 at the first tab; this path depends on how create_indicator nests
        // its views.
        android.view.ViewGroup tabs = activity.findViewById(R.id.create_indicator);
        ((android.view.ViewGroup) ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(0)).getChildAt(position).performClick();
        // The half second lets the tab change take effect before the caller works in the new
        // panel.
        idle(500);
    }

    /** Sets the colour in the colour picker shown last and presses OK. */
    static void pickColor(int color) {
        // The colour picker's dialog is a framework android.app.AlertDialog, not the androidx one
        // used elsewhere here, and its ColorPickerView is found by walking the window's view tree.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), com.jaredrummler.android.colorpicker.ColorPickerView.class).setColor(color);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
    }

    /**
     * St_btn sets a canvas 1920 high, the size menu's item 4 sets 1200×628, and item 6 opens a
     * custom size dialog. Each of the three width and height pairs is typed in and confirmed, the
     * dialog closes each time, and only the last pair, 800×600, is checked as the final size.
     */
    @Test
    public void canvasSizePresetsAndCustomSize() throws Exception {
        CreateActivity activity = open(editor("canvas_mode"));
        activity.findViewById(R.id.create_tabs_back_btn).performClick();
        activity.findViewById(R.id.St_btn).performClick();
        assertEquals(1920, CreateActivity.superCanvas.getCanvasSize().getHeight());

        activity.findViewById(R.id.options_hi_canvas_size).performClick();
        // performItemClick is given no view here, with position 4 and id 4.
        canvasSizeMenu().performItemClick(null, 4, 4);
        assertEquals(1200, CreateActivity.superCanvas.getCanvasSize().getWidth());
        assertEquals(628, CreateActivity.superCanvas.getCanvasSize().getHeight());

        for (String[] size : new String[][]{{"99", "500"}, {"4000", "300"}, {"800", "600"}}) {
            activity.findViewById(R.id.options_hi_canvas_size).performClick();
            canvasSizeMenu().performItemClick(null, 6, 6);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.canvas_size_width_et)).setText(size[0]);
            ((EditText) dialog.findViewById(R.id.canvas_size_height_et)).setText(size[1]);
            dialog.findViewById(R.id.canvas_size_update).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(800, CreateActivity.superCanvas.getCanvasSize().getWidth());
        assertEquals(600, CreateActivity.superCanvas.getCanvasSize().getHeight());
    }

    /**
     * With the folder list holding only "02", randomize has a single choice, so its result can be
     * checked: that template's canvas is 1920 high and its first child is a text box coloured
     * 0xFFFFEB3B.
     */
    @Test
    public void randomTemplateIsApplied() {
        DesignsUtilities.templatesFoldersList = new String[]{"01"};
        CreateActivity activity = open(editor("template_mode"));
        activity.findViewById(R.id.create_tabs_back_btn).performClick();
        assertEquals(1080, CreateActivity.superCanvas.getCanvasSize().getHeight());
        DesignsUtilities.templatesFoldersList = new String[]{"02"};
        activity.findViewById(R.id.options_hi_randomize).performClick();
        // The full second lets the randomized template load.
        idle(1000);
        assertEquals(1920, CreateActivity.superCanvas.getCanvasSize().getHeight());
        ComponentTextView box = (ComponentTextView) CreateActivity.superCanvas.getChildren().get(0);
        assertEquals(0xFFFFEB3B, box.getTextColor());
        // placed by the template's 1080x1920 canvas: at 90,800, 900x320
        assertEquals(800, CreateActivity.superCanvas.resetFixedSize(box.getPosition().y), 1);
        assertEquals(900, CreateActivity.superCanvas.resetFixedSize(box.getWidth()), 1);
    }

    /**
     * A press at the text box's centre selects it (mode text). Two moves, by (5, 10) and (10, 20),
     * and a release there move the box by exactly the finger's offset. A press and release 5 px
     * inside its top right corner then removes the box, leaving the canvas empty and in canvas
     * mode.
     */
    @Test
    public void touchEditingInTheEditor() {
        CreateActivity activity = open(editor("canvas_mode"));
        activity.findViewById(R.id.create_tabs_back_btn).performClick();
        ComponentView box = CreateActivity.superCanvas.getChildren().get(0);
        Point start = new Point(box.getPosition());
        Point centre = box.getCenterOfView();
        touch(MotionEvent.ACTION_DOWN, centre.x, centre.y);
        assertEquals("text", activity.pagerAdapter.getMode());
        touch(MotionEvent.ACTION_MOVE, centre.x + 5, centre.y + 10);
        touch(MotionEvent.ACTION_MOVE, centre.x + 10, centre.y + 20);
        touch(MotionEvent.ACTION_UP, centre.x + 10, centre.y + 20);
        assertEquals(new Point(start.x + 10, start.y + 20), box.getPosition());

        // x is 5 px left of the box's right edge and y is 5 px below its top, both in the view
        // coordinates getPosition gives.
        int x = box.getPosition().x + box.getWidth() - 5, y = box.getPosition().y + 5;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        assertTrue(CreateActivity.superCanvas.getChildren().isEmpty());
        assertEquals("canvas", activity.pagerAdapter.getMode());
    }

    /**
     * For each of ShareTextActivity's two buttons, plain text is shared with ACTION_SEND, the
     * button is clicked and the started editor is opened; its mode follows the button and its
     * first child holds the shared words.
     */
    @Test
    public void sharedTextOpensTheEditorInEitherMode() {
        for (int button : new int[]{R.id.share_template_mode, R.id.share_canvas_mode}) {
            // A new intent and chooser each round, so nothing started in the first round stays
            // queued for the second.
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Shared words");
            ShareTextActivity chooser = Robolectric.buildActivity(ShareTextActivity.class, share).setup().get();
            chooser.findViewById(button).performClick();
            CreateActivity activity = openStarted(chooser);
            assertEquals(button == R.id.share_template_mode ? "template_mode" : "canvas_mode", activity.activityMode);
            assertEquals("Shared words", ((ComponentTextView) CreateActivity.superCanvas.getChildren().get(0)).getText());
        }
    }

    /**
     * Buttons 0 and 1 open template mode, and buttons 0 and 2 use the picture as the background.
     * As a background, the canvas JSON's background_path is the picture's path and one child
     * remains; as an image, a second child is added and shows the red picture.
     */
    @Test
    public void sharedImageOpensTheEditorInFourWays() throws Exception {
        // The same red 50×50 file is shared in all four rounds.
        File picture = png(Color.RED, 50, 50);
        int[] buttons = {R.id.paste_image_in_template_as_background, R.id.paste_image_in_template_as_image,
                R.id.paste_image_in_canvas_as_background, R.id.paste_image_in_canvas_as_image};
        for (int button : buttons) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
            ShareImageActivity chooser = Robolectric.buildActivity(ShareImageActivity.class, share).setup().get();
            chooser.findViewById(button).performClick();
            CreateActivity activity = openStarted(chooser);
            boolean asBackground = button == buttons[0] || button == buttons[2];
            assertEquals(button == buttons[0] || button == buttons[1] ? "template_mode" : "canvas_mode", activity.activityMode);
            JSONObject canvas = CreateActivity.superCanvas.exportCanvas().getJSONObject("canvas");
            assertEquals(asBackground, picture.getPath().equals(canvas.optString("background_path")));
            assertEquals(asBackground ? 1 : 2, CreateActivity.superCanvas.getChildren().size());
            if (!asBackground) {
                assertEquals(Color.RED, ((ComponentImageView) last()).getBitmap().getPixel(10, 10));
            }
        }
    }
}
