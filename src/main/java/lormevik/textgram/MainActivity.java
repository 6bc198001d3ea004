package lormevik.textgram;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import lormevik.textgram.adapters.MainScreenDesignsAdapter;
import lormevik.textgram.adapters.MainScreenRVAdapter;
import lormevik.textgram.databinding.ActivityMainBinding;
import lormevik.textgram.databinding.RvLayoutBinding;
import lormevik.textgram.utilities.AdUtilities;
import lormevik.textgram.utilities.El7rUtilities;

/**
 * The home screen: saved designs and exported images in two tabs, a FAB menu that starts the editor
 * or opens the store, and a note that leads to the content of an earlier version.
 */
public class MainActivity extends TextgramActivity {

    /** The folder of old content the user picked (a document tree), or null. */
    public static Uri documentProviderUri;

    ActivityMainBinding binding;
    RvLayoutBinding designsPage, imagesPage;
    MainScreenDesignsAdapter designsAdapter;
    MainScreenRVAdapter imagesAdapter;
    SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        settings = getSharedPreferences("TextgramSettings", Context.MODE_PRIVATE);

        // A folder picked before keeps its permission, and so its place in the lists.
        if (documentProviderUri == null && !getContentResolver().getPersistedUriPermissions().isEmpty()) {
            documentProviderUri = getContentResolver().getPersistedUriPermissions().get(0).getUri();
        }

        designsPage = RvLayoutBinding.inflate(getLayoutInflater());
        designsPage.rvLayoutEmptyTv.setText(R.string.no_designs);
        designsAdapter = new MainScreenDesignsAdapter(this, designsPage.rvLayoutRv);
        designsPage.rvLayoutRv.setAdapter(designsAdapter);
        designsAdapter.setOnItemClickListener((position, v) -> {
            // getIconPath is the design folder's URI plus "/icon.jpg".
            String iconPath = designsAdapter.getIconPath(position);
            File icon = new File(Uri.parse(iconPath).getPath());
            String folder = iconPath.startsWith("content://") ? copyOldDesign(icon.getParentFile().getName()) : icon.getParent();
            startActivity(new Intent(this, CreateActivity.class)
                    .putExtra("design", designsAdapter.getValue(position))
                    .putExtra("design_folder", folder));
        });

        imagesPage = RvLayoutBinding.inflate(getLayoutInflater());
        imagesPage.rvLayoutEmptyTv.setText(R.string.no_images);
        imagesAdapter = new MainScreenRVAdapter(this, imagesPage.rvLayoutRv);
        imagesPage.rvLayoutRv.setAdapter(imagesAdapter);
        imagesAdapter.setOnItemClickListener((position, v) ->
                startActivity(new Intent(this, PictureActivity.class).setData(imagesAdapter.getItemValue(position))));

        ViewPager viewPager = findViewById(R.id.main_vp);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = (position == 0 ? designsPage : imagesPage).getRoot();
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.designs : R.string.images);
            }
        });
        binding.mainSlidingTabs.setupWithViewPager(viewPager);

        final View dimmer = findViewById(R.id.main_background_dimmer);
        dimmer.setOnClickListener(v -> binding.fab.collapse());
        binding.fab.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                dimmer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMenuCollapsed() {
                dimmer.setVisibility(View.GONE);
            }
        });
        binding.mainEmptyCanvasBtn.setOnClickListener(v -> openFromMenu(new Intent(this, CreateActivity.class).putExtra("mode", "canvas_mode")));
        binding.mainTemplateModeBtn.setOnClickListener(v -> openFromMenu(new Intent(this, CreateActivity.class).putExtra("mode", "template_mode")));
        binding.actionStore.setOnClickListener(v -> openFromMenu(new Intent(this, StoreActivity.class)));

        binding.viewOld.setOnClickListener(v -> startActivity(new Intent(this, OldContentActivity.class)));
        binding.oldContentNotificationClose.setOnClickListener(v -> {
            settings.edit().putBoolean("old_content_notification_closed", true).apply();
            binding.oldContentNotification.setVisibility(View.GONE);
        });

        if (AdUtilities.isAdsEnabled(this)) {
            AdUtilities.showBanner(this, binding.bottomPart, "home_1");
        }
    }

    /**
     * The folder of a design in the picked document tree, its contents/ copied into the cache,
     * where the design's "[this]/" files resolve as in the app's own designs.
     */
    String copyOldDesign(String name) {
        File contents = new File(getCacheDir(), "old_designs/" + name + "/contents");
        contents.mkdirs();
        try {
            DocumentFile design = DocumentFile.fromTreeUri(this, documentProviderUri).findFile("saved_designs").findFile(name);
            for (DocumentFile file : design.findFile("contents").listFiles()) {
                try (InputStream in = getContentResolver().openInputStream(file.getUri());
                     OutputStream out = new FileOutputStream(new File(contents, file.getName()))) {
                    El7rUtilities.copyStream(in, out);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents.getParent();
    }

    void openFromMenu(Intent intent) {
        binding.fab.collapse();
        startActivity(intent);
    }

    /** Coming back (after a save, a deletion, "start over" or a picked folder) lists anew. */
    @Override
    protected void onResume() {
        super.onResume();
        designsAdapter.refresh();
        imagesAdapter.refresh();
        showWhenEmpty(designsPage, designsAdapter);
        showWhenEmpty(imagesPage, imagesAdapter);
        boolean closed = settings.getBoolean("old_content_notification_closed", false);
        binding.oldContentNotification.setVisibility(closed || documentProviderUri != null ? View.GONE : View.VISIBLE);
    }

    static void showWhenEmpty(RvLayoutBinding page, RecyclerView.Adapter<?> adapter) {
        page.rvLayoutEmptyArea.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
