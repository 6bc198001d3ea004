/*
 * Exercises the export screen: each test opens the editor in canvas mode with the editor test's
 * helpers, triggers the export menu item, and builds the result screen from the intent the editor
 * started. The static helpers are used in that order: exported yields the screen, shown pulls its
 * bitmap, dark measures how much text it holds, and file locates app-specific external storage.
 * The tests cover rebuilding the picture once the editor is gone, saving and reopening a design,
 * saving and sharing image files, permission answers, failed or orphaned shares, the ads button,
 * start over and the menu links. CreateActivity.superCanvas is static state read by both the
 * editor and these checks, so when it is set and cleared matters.
 */
package lormevik.textgram;

import static lormevik.textgram.CreateActivityTest.editor;
import static lormevik.textgram.CreateActivityTest.idle;
import static lormevik.textgram.CreateActivityTest.open;
import static lormevik.textgram.CreateActivityTest.openStarted;
import static lormevik.textgram.CreateActivityTest.png;
import static lormevik.textgram.StoreServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alnero.supercanvas.ComponentImageView;
import alnero.supercanvas.ComponentTextView;
import alnero.supercanvas.datastructs.SuperBitmap;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /** The result screen the editor's export action starts. */
    static ResultActivity exported(CreateActivity editor) {
        // The shadow records the activity the export click starts instead of launching it. The
        // test takes that intent off the queue, checks that it targets ResultActivity, and then
        // creates, starts and resumes the result screen from it with setup().
        shadowOf(editor).clickMenuItem(R.id.action_export);
        Intent result = shadowOf(editor).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        return Robolectric.buildActivity(ResultActivity.class, result).setup().get();
    }

    /**
     * The double cast throws ClassCastException if the image view holds something other than a
     * BitmapDrawable, and NullPointerException if it holds no drawable.
     */
    static Bitmap shown(ResultActivity result) {
        return ((BitmapDrawable) ((ImageView) result.findViewById(R.id.result_iv)).getDrawable()).getBitmap();
    }

    /** The count of dark (text) pixels. */
    static int dark(Bitmap bitmap) {
        // All pixels are read into one row-major array whose stride equals the width, so a 100 by
        // 50 bitmap fills 5,000 entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int count = 0;
        // A pixel counts as dark when its red, green and blue sum to less than 150 out of 765,
        // whatever its alpha. Black gives 0 and counts, while mid grey gives 128+128+128=384 and
        // does not.
        for (int pixel : pixels) if (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 150) count++;
        // The calling test fails unless more than 1000 pixels are dark, so two pictures that have
        // both lost their text cannot match by comparing zero with zero.
        assertTrue(count > 1000);
        return count;
    }

    /**
     * Points into the app-specific external folder of the given type, such as pictures or
     * documents; nothing is created on disk.
     */
    static File file(Context context, String type, String path) {
        return new File(context.getExternalFilesDir(type), path);
    }

    @Test
    public void showsTheExportAndRebuildsItWithoutTheEditor() {
        // The editor is opened in canvas mode and idle(100) runs before the static canvas gets its
        // template background.
        ActivityController<CreateActivity> controller = Robolectric.buildActivity(CreateActivity.class, editor("canvas_mode")).setup();
        idle(100);
        CreateActivity.superCanvas.setBackgroundImage(new SuperBitmap(controller.get(), "[assets]/templates/01/background.jpg"));
        ResultActivity result = exported(controller.get());
        Bitmap picture = shown(result);
        // The displayed export must be pixel-identical to a fresh export of the live canvas.
        assertTrue(picture.sameAs(CreateActivity.superCanvas.exportBitmap()));

        // The intent is copied before the editor is destroyed, and the rebuild below gets nothing
        // else, so this intent alone must carry what the picture needs.
        Intent again = new Intent(result.getIntent());
        controller.destroy();
        // Destroying the editor clears the static canvas, so the rebuilt screen cannot draw from
        // it.
        assertNull(CreateActivity.superCanvas);
        ResultActivity rebuilt = Robolectric.buildActivity(ResultActivity.class, again).setup().get();
        idle(500);
        // the same picture, the text drawn at a size rounded for another canvas view
        assertEquals(picture.getPixel(20, 20), shown(rebuilt).getPixel(20, 20));
        // The dark-pixel counts may differ by up to a tenth of the original count: with 5,000 dark
        // pixels, anything from 4,500 to 5,500 passes.
        assertEquals(dark(picture), dark(shown(rebuilt)), dark(picture) / 10);
    }

    /** R2 and H3: the saved design is listed on the home screen and reopens in the editor. */
    @Test
    public void aSavedDesignReopensFromTheHomeScreen() throws Exception {
        // The design combines edited text, a 60 by 40 green image and a template background. Its
        // export is kept so the reopened design can be compared against it.
        CreateActivity editor = open(editor("canvas_mode"));
        ((ComponentTextView) CreateActivity.superCanvas.getChildren().get(0)).setText("Saved words");
        editor.addBitmap(new SuperBitmap(editor, png(Color.GREEN, 60, 40).getPath()), false);
        CreateActivity.superCanvas.setBackgroundImage(new SuperBitmap(editor, "[assets]/templates/01/background.jpg"));
        Bitmap before = CreateActivity.superCanvas.exportBitmap();
        // The design is saved from the result screen reached through export, not from the editor
        // itself.
        exported(editor).findViewById(R.id.results_save_design).performClick();

        // Only folders under documents/.textgram are counted. Exactly one must exist, named
        // design_ followed by digits, and it must hold an icon, a configuration file and a
        // contents folder with two entries.
        File[] folders = file(editor, Environment.DIRECTORY_DOCUMENTS, ".textgram").listFiles(f -> f.isDirectory());
        assertEquals(1, folders.length);
        assertTrue(folders[0].getName().matches("design_\\d+"));
        assertTrue(new File(folders[0], "icon.jpg").isFile());
        assertTrue(new File(folders[0], "configuration.textgram").isFile());
        assertEquals(2, new File(folders[0], "contents").list().length);
        // a store pack beside it is no design
        file(editor, Environment.DIRECTORY_DOCUMENTS, ".textgram/textgram_stickers_basic").mkdirs();

        // A store pack folder now sits beside the design, yet home must list exactly one item, so
        // the listing has to tell designs from packs.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        assertEquals(1, home.designsAdapter.getItemCount());
        // Clicking the first item's image hands control to openStarted(home) before the static
        // canvas is checked.
        home.designsPage.rvLayoutRv.getChildAt(0).findViewById(R.id.main_screen_item_iv).performClick();
        openStarted(home);
        // The reopened canvas must hold both children in saved order: the text with its edited
        // words, and the 60 by 40 image still green at its centre pixel (30, 20). Its export must
        // also equal the one taken before saving.
        assertEquals(2, CreateActivity.superCanvas.getChildren().size());
        assertEquals("Saved words", ((ComponentTextView) CreateActivity.superCanvas.getChildren().get(0)).getText());
        assertEquals(Color.GREEN, ((ComponentImageView) CreateActivity.superCanvas.getChildren().get(1)).getBitmap().getPixel(30, 20));
        assertTrue(CreateActivity.superCanvas.exportBitmap().sameAs(before));
    }

    @Test
    public void savesThePictureAsPngOrJpegAndOffersToOpenIt() throws Exception {
        ResultActivity result = exported(open(editor("canvas_mode")));
        File folder = file(result, Environment.DIRECTORY_PICTURES, "textgram");
        // The save runs once per format, and commit() makes the settings_export_format value
        // visible before the click reads it.
        for (String format : new String[]{"PNG", "JPEG"}) {
            PreferenceManager.getDefaultSharedPreferences(result).edit().putString("settings_export_format", format).commit();
            result.findViewById(R.id.results_save_bitmap).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The test waits for the save dialog to show its done state, then answers yes. That
            // must start a view intent whose URI comes from the app's provider authority.
            waitFor(() -> dialog.findViewById(R.id.save_dialog_done).getVisibility() == View.VISIBLE);
            dialog.findViewById(R.id.save_dialog_yes).performClick();
            Intent view = shadowOf(result).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("lormevik.textgram.provider", view.getData().getAuthority());
        }
        String[] names = folder.list();
        // By extension: the two saves may fall in different seconds.
        Arrays.sort(names, java.util.Comparator.comparing(name -> name.substring(name.lastIndexOf('.'))));
        // Sorting by extension puts .jpg before .png, so names[0] must be the JPEG save and
        // names[1] the PNG save.
        assertEquals(2, names.length);
        assertTrue(names[0], names[0].matches("textgram_\\d+\\.jpg"));
        assertTrue(names[1], names[1].matches("textgram_\\d+\\.png"));
        // One Options object is reused across both files. decodeFile refills outMimeType and
        // outWidth each time, and both pictures must be 1080 pixels wide.
        BitmapFactory.Options options = new BitmapFactory.Options();
        for (String name : names) {
            BitmapFactory.decodeFile(new File(folder, name).getPath(), options);
            assertEquals(name.endsWith("png") ? "image/png" : "image/jpeg", options.outMimeType);
            assertEquals(1080, options.outWidth);
        }
    }

    @Test
    public void sharesThePictureThroughTheFileProvider() throws Exception {
        // waitFor polls because the send intent appears only after the share's background work
        // finishes. The intent must carry a PNG type and a stream URI from the provider authority.
        ResultActivity result = exported(open(editor("canvas_mode")));
        result.findViewById(R.id.results_share_bitmap).performClick();
        waitFor(() -> shadowOf(result).peekNextStartedActivity() != null);
        Intent share = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("lormevik.textgram.provider", stream.getAuthority());
        // The shared file lives at pictures/.textgram/cache/textgram.png and must decode to
        // exactly the bitmap on screen.
        Bitmap sent = BitmapFactory.decodeFile(file(result, Environment.DIRECTORY_PICTURES, ".textgram/cache/textgram.png").getPath());
        assertTrue(sent.sameAs(shown(result)));
    }

    @Test
    public void aPermissionDeniedAmongSeveralRunsNothing() {
        // Read is granted and write denied, and two routes are tried: a new El7rGrant answered
        // directly with code 101, and the screen's own grant answered through the activity
        // callback with code 200. Neither may run the action, because one denial among several is
        // enough to block it.
        ResultActivity result = exported(open(editor("canvas_mode")));
        String[] both = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] answers = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        // A one-element array lets the lambda set a flag it could not assign as a local variable.
        boolean[] ran = {false};
        lormevik.textgram.options_fragments.utilities.El7rGrant grant = new lormevik.textgram.options_fragments.utilities.El7rGrant(result);
        grant.runWithPermission(both, () -> ran[0] = true);
        grant.onRequestPermissionsResult(101, both, answers);
        result.el7rGrant.runWithPermission(both, () -> ran[0] = true);
        result.onRequestPermissionsResult(200, both, answers);
        assertFalse(ran[0]);
    }

    @Test
    public void aShareThatFailsOrOutlivesTheScreenStartsNothing() throws Exception {
        // Making a directory at the shared file's path makes writing the picture fail. The test
        // then waits for the latest dialog to close and expects no activity to have started.
        ResultActivity result = exported(open(editor("canvas_mode")));
        // a folder where the shared file goes: writing it fails
        File cached = file(result, Environment.DIRECTORY_PICTURES, ".textgram/cache/textgram.png");
        cached.mkdirs();
        result.findViewById(R.id.results_share_bitmap).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(result).getNextStartedActivity());

        // the screen is gone before the background work starts
        cached.delete();
        List<Runnable> background = new ArrayList<>();
        // Routing the AsyncTask executor to the list's add method queues the save and share work
        // instead of running it, so it can be run after destroy.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ActivityController<ResultActivity> again = Robolectric.buildActivity(ResultActivity.class, result.getIntent()).setup();
        again.get().findViewById(R.id.results_save_bitmap).performClick();
        again.get().findViewById(R.id.results_share_bitmap).performClick();
        again.destroy();
        // The queued work runs only after the screen is destroyed, and idle(10) lets its results
        // post. None of them may start an activity.
        background.forEach(Runnable::run);
        idle(10);
        assertNull(shadowOf(again.get()).getNextStartedActivity());
    }

    @Test
    public void removeAdsOpensTheUpgradeScreenUnlessAdsAreRemoved() {
        // While ads are not removed, the remove-ads button starts the upgrade screen.
        CreateActivity editor = open(editor("canvas_mode"));
        ResultActivity result = exported(editor);
        result.findViewById(R.id.result_remove_ads_btn).performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        // removeAds is set in TextgramSettings before a second export, and the new result screen
        // must hide the button, so the flag is read when that screen is built.
        result.getSharedPreferences("TextgramSettings", Context.MODE_PRIVATE).edit().putBoolean("removeAds", true).commit();
        assertEquals(View.GONE, exported(editor).findViewById(R.id.result_remove_ads_btn).getVisibility());
    }

    @Test
    public void startOverAsksUnlessSavedThenGoesHome() {
        ResultActivity result = exported(open(editor("canvas_mode")));
        // Start over on an unsaved design starts nothing until the confirm dialog's positive
        // button is pressed. Only then does it go to the home screen, with CLEAR_TOP set.
        shadowOf(result).clickMenuItem(R.id.action_start_over);
        assertNull(shadowOf(result).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // After the design is saved, start over opens no new dialog (the latest is still the
        // earlier one) and goes straight home. The home screen built from that intent lists the
        // single saved design.
        result.findViewById(R.id.results_save_design).performClick();
        shadowOf(result).clickMenuItem(R.id.action_start_over);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
        assertEquals(1, main.designsAdapter.getItemCount());
    }

    @Test
    public void menuOpensInfoScreensUpgradeStoreAndFeedbackWhereABrowserIs() {
        ResultActivity result = exported(open(editor("canvas_mode")));
        // Each row holds a menu item, the screen it must start, and the asset page that screen
        // loads. A null asset means only the started class is checked.
        Object[][] items = {{R.id.action_about, AboutActivity.class, "about.html"}, {R.id.action_help, HelpActivity.class, "help.html"},
                {R.id.action_recommended_apps, RecommendedAppsActivity.class, "recommended_apps.html"},
                {R.id.action_upgrade, UpgradeActivity.class, null}, {R.id.action_store, StoreActivity.class, null}};
        for (Object[] item : items) {
            shadowOf(result).clickMenuItem((Integer) item[0]);
            Intent started = shadowOf(result).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), started.getComponent().getClassName());
            if (item[2] == null) continue;
            // The cast is unchecked. The recommended-apps screen uses its own web view id, while
            // the about and help screens share about_wv.
            TextgramActivity page = (TextgramActivity) Robolectric.buildActivity((Class<? extends TextgramActivity>) item[1], started).setup().get();
            WebView web = page.findViewById(item[1] == RecommendedAppsActivity.class ? R.id.r_apps_wv : R.id.about_wv);
            // The page must load its asset URL, the asset must exist, and the home button must
            // finish the screen.
            assertEquals("file:///android_asset/" + item[2], shadowOf(web).getLastLoadedUrl());
            assertTrue(lormevik.textgram.utilities.El7rUtilities.assetExists(page, (String) item[2]));
            shadowOf(page).clickMenuItem(android.R.id.home);
            assertTrue(page.isFinishing());
        }

        // While no app resolves the feedback view intent, the item starts nothing. Once a fake
        // browser is registered for exactly that intent, the same click starts a view intent.
        shadowOf(result).clickMenuItem(R.id.action_feedback);
        assertNull(shadowOf(result).getNextStartedActivity());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "a.browser";
        browser.activityInfo.name = "a.browser.Main";
        shadowOf(result.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://feedback.example/apps/textgramx/secure/feedback")), browser);
        shadowOf(result).clickMenuItem(R.id.action_feedback);
        assertEquals(Intent.ACTION_VIEW, shadowOf(result).getNextStartedActivity().getAction());
    }
}
