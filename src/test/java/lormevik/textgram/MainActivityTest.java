/*
 * Robolectric tests of the home screen, MainActivity: its launch from the manifest, the floating
 * menu that starts the editor or the store, the list of exported images with PictureActivity
 * showing, sharing and deleting one, content read from a document tree the user picks, and the
 * settings screen. Editor screens are opened with CreateActivityTest's helpers. The picked tree is
 * served by OldFolder, a content provider that maps document ids to files under its static base
 * folder. tearDown clears MainActivity.documentProviderUri, a static that a picked folder sets.
 */
package lormevik.textgram;

import static lormevik.textgram.CreateActivityTest.editor;
import static lormevik.textgram.CreateActivityTest.idle;
import static lormevik.textgram.CreateActivityTest.last;
import static lormevik.textgram.CreateActivityTest.open;
import static lormevik.textgram.CreateActivityTest.openStarted;
import static lormevik.textgram.CreateActivityTest.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import alnero.supercanvas.ComponentImageView;
import alnero.supercanvas.datastructs.SuperBitmap;
import lormevik.textgram.utilities.DesignsUtilities;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        // The field is static, so a folder picked in one test would otherwise still be read by the
        // next test's home screen.
        MainActivity.documentProviderUri = null;
    }

    /** The README's start command: the manifest's launcher, its first screen written to target/start.png. */
    @Test
    public void launcherStartsOnTheHomeScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher class comes from the manifest's launch intent, so the test starts whatever
        // activity the manifest names rather than a hard-coded one.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        idle(500);
        View screen = home.getWindow().getDecorView();
        // After setup and the idle, the decor view has its size, and drawing it into a bitmap of
        // that size captures the whole first screen; the output path is relative to the working
        // folder.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // On a fresh app with no saved content, the home screen shows two tabs, the floating
        // button and the empty-list area.
        assertTrue(home instanceof MainActivity);
        TabLayout tabs = home.findViewById(R.id.main_sliding_tabs);
        assertEquals("Designs", tabs.getTabAt(0).getText().toString());
        assertEquals("Images", tabs.getTabAt(1).getText().toString());
        assertEquals(2, ((ViewPager) home.findViewById(R.id.main_vp)).getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.fab).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rv_layout_empty_area).getVisibility());
    }

    /**
     * Each round opens the menu again, since choosing a button closes it and hides the dimmer; the
     * editor that button started is opened and its mode checked. The store action then starts
     * StoreActivity.
     */
    @Test
    public void fabMenuOpensTheEditorInEitherModeAndTheStore() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dimmer = home.findViewById(R.id.main_background_dimmer);
        int[] buttons = {R.id.main_empty_canvas_btn, R.id.main_template_mode_btn};
        String[] modes = {"canvas_mode", "template_mode"};
        for (int i = 0; i < 2; i++) {
            home.findViewById(com.getbase.floatingactionbutton.R.id.fab_expand_menu_button).performClick();
            assertEquals(View.VISIBLE, dimmer.getVisibility());
            home.findViewById(buttons[i]).performClick();
            assertEquals(View.GONE, dimmer.getVisibility());
            assertEquals(modes[i], openStarted(home).activityMode);
        }
        home.findViewById(R.id.action_store).performClick();
        assertEquals(StoreActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExportedImageShowsSharesAndDeletes() throws Exception {
        // The file is placed in the app's Pictures/textgram folder before the home screen starts,
        // so the images page lists it first.
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "textgram");
        folder.mkdirs();
        File picture = new File(folder, "textgram_1.png");
        assertTrue(png(Color.BLUE, 40, 30).renameTo(picture));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        idle(100);
        home.imagesPage.rvLayoutRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_screen_item_iv).performClick();

        // PictureActivity is opened from the intent the item click started; (20, 15) is the centre
        // of the 40×30 picture.
        PictureActivity shown = Robolectric.buildActivity(PictureActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.picture_iv)).getDrawable()).getBitmap();
        assertEquals(Color.BLUE, bitmap.getPixel(20, 15));
        shown.findViewById(R.id.picture_share).performClick();
        Intent share = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream is a content URI under the lormevik.textgram.provider authority, not a
        // file URI.
        assertEquals("lormevik.textgram.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        shown.findViewById(R.id.picture_delete).performClick();
        assertFalse(picture.exists());
        assertTrue(shown.isFinishing());
        // Pausing and resuming makes the home screen read its lists again, now without the deleted
        // file.
        controller.pause().resume();
        assertEquals(0, home.imagesAdapter.getItemCount());
        assertEquals(View.VISIBLE, home.imagesPage.rvLayoutEmptyArea.getVisibility());
    }

    /**
     * A folder under the cache stands for old content: saved_designs holds a design the app saved
     * and the test moved in, next to old.png. Picking it through OldContentActivity takes a
     * persisted read permission and stores the tree URI. After a resume the home lists show the
     * design and the picture, a new picture appears on the next resume, and opening the design
     * brings back its green image.
     */
    @Test
    public void oldContentFromAPickedFolderJoinsBothLists() throws Exception {
        File old = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked/old");
        new File(old, "saved_designs").mkdirs();
        assertTrue(png(Color.RED, 20, 20).renameTo(new File(old, "old.png")));
        // a design with an image, saved by the app, then moved into the folder
        CreateActivity editor = open(editor("canvas_mode"));
        editor.addBitmap(new SuperBitmap(editor, png(Color.GREEN, 60, 40).getPath()), false);
        // saveDesign writes the design under Documents/.textgram/design_7, from where it is moved
        // into the picked folder.
        DesignsUtilities.saveDesign(editor, CreateActivity.superCanvas, null, "design_7");
        File saved = new File(editor.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), ".textgram/design_7");
        assertTrue(saved.renameTo(new File(old, "saved_designs/design_7")));
        // base is the parent, "picked", so document ids start with "old", the id the tree URI
        // names.
        OldFolder.base = old.getParentFile();
        // Registers OldFolder under the authority "old.content" that the tree URI below uses.
        Robolectric.setupContentProvider(OldFolder.class, "old.content");

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.view_old).performClick();
        OldContentActivity note = Robolectric.buildActivity(OldContentActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        note.findViewById(R.id.view_old_content_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(note).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.getAction());
        Uri tree = DocumentsContract.buildTreeDocumentUri("old.content", "old");
        // The result carries the read and persistable grant flags that a persisted permission is
        // taken from; the assertion below finds it among the resolver's persisted permissions.
        shadowOf(note).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(tree)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        assertTrue(note.isFinishing());
        assertEquals(tree, RuntimeEnvironment.getApplication().getContentResolver().getPersistedUriPermissions().get(0).getUri());

        controller.pause().resume();
        MainActivity home = controller.get();
        assertEquals(tree, MainActivity.documentProviderUri);
        idle(100);
        // getChildCount counts the rows laid out in each RecyclerView: one design and one picture.
        assertEquals(1, home.designsPage.rvLayoutRv.getChildCount());
        assertEquals(1, home.imagesPage.rvLayoutRv.getChildCount());
        assertTrue(home.imagesAdapter.getItemValue(0).toString().endsWith("old.png"));
        assertEquals(View.GONE, home.findViewById(R.id.old_content_notification).getVisibility());
        // a picture added to the folder shows when the screen comes back
        assertTrue(png(Color.BLUE, 20, 20).renameTo(new File(old, "new.png")));
        controller.pause().resume();
        idle(100);
        assertEquals(2, home.imagesPage.rvLayoutRv.getChildCount());

        // The design row starts the editor, which comes back with two children and the green image
        // last.
        home.designsPage.rvLayoutRv.getChildAt(0).findViewById(R.id.main_screen_item_iv).performClick();
        openStarted(home);
        assertEquals(2, CreateActivity.superCanvas.getChildren().size());
        assertEquals(Color.GREEN, ((ComponentImageView) last()).getBitmap().getPixel(30, 20));
    }

    @Test
    public void settingsOpenFromTheHomeMenu() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        assertNotNull(screen.getFragmentManager().findFragmentById(android.R.id.content));
    }

    /** A picked folder, answering the document tree's URIs: document ids are paths under base, as "old/old.png". */
    public static class OldFolder extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates reads the folder the test set; it
         * must be set before setupContentProvider.
         */
        static File base;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // For a children URI, one ending in "/children", the id is the parent's, and each
            // listed name is joined to it, so "old" with "old.png" gives "old/old.png"; any other
            // URI is answered with its own id alone.
            String id = DocumentsContract.getDocumentId(uri);
            String[] ids = {id};
            if (uri.getPath().endsWith("/children")) {
                ids = new File(base, id).list();
                for (int i = 0; i < ids.length; i++) ids[i] = id + "/" + ids[i];
            }
            // MatrixCursor.RowBuilder.add(column, value) ignores columns outside the caller's
            // projection, so at most the id and display name are filled.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String each : ids) {
                cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, each).add(Document.COLUMN_DISPLAY_NAME, new File(each).getName());
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file at base plus the document id, read only.
            return ParcelFileDescriptor.open(new File(base, DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * The remaining members are ones ContentProvider requires, and they return empty answers.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
