/*
 * Lists selectable font entries in a RecyclerView, each shown as sample text drawn in its own
 * typeface. The constructor starts LoadFilesTask, which gathers candidate paths from the app's
 * assets, from pack folders under Documents/.textgram or, for "system_fonts", from /system/fonts,
 * and filters them by folder kind. Its onPostExecute appends them to files on the main thread and
 * refreshes. onBindViewHolder turns each stored path into a Typeface and a title, caching titles
 * per position in fontsTitles. Clicks report the adapter position to an
 * ImagesAdapter.ClickListener, and getItemValue maps that position back to the stored string.
 */
package lormevik.textgram.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import lormevik.textgram.R;
import lormevik.textgram.utilities.El7rUtilities;

public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.ViewHolder> {

    /**
     * Entries are "[assets]/<folder>/<name>" paths inside the APK assets, absolute file paths, or
     * marker strings put at index 0 by showItem.
     */
    ArrayList<String> files = new ArrayList<>();
    /**
     * Preview lines for fonts that have an Arabic marker file; there are twelve, handed out in
     * turn through lastArabicPos.
     */
    String[] arabicPoem = new String[]{
            "لو لم تكُن أم اللغات هي المنى",
            "لكسرت أقلامي، وعفت مدادي",
            "لغة إذا وقعت على أسماعنا",
            "كانت لنا بردا على الأكبادِ",
            "ستظل رابطة تؤلف بيننا",
            "فهي الرجاء لناطق بالضاد",
            "وتقارب الأرواح ليس يضيره",
            "بين الديار تباعُدُ الأجساد",
            "أفما رأيت الشمس، وهي بعيدة",
            "تهدي الشعاع لأنجد ووِهادِ",
            "أنا كيف سِرْتُ أرى الأنام أحبتي",
            "والقوم قومي، والبلاد بلادي"
    };
    /**
     * Not read by this adapter's own code beyond its getter; -1 is the starting value.
     */
    int colorPickerColor = -1;
    Context context;
    String foldername;
    /**
     * When true, rows use the full-width vertical layout whatever the screen orientation.
     */
    boolean isInMore;
    /**
     * Titles cached by adapter position so a row keeps the same preview line when rebound; an
     * entry is only correct while that position still holds the same path.
     */
    HashMap<Integer, String> fontsTitles = new HashMap<>();
    /**
     * The listener type is shared with ImagesAdapter, so one click handler can serve both lists.
     */
    private ImagesAdapter.ClickListener clickListener;
    /**
     * Index of the next poem line to hand out; it advances in the order rows are first bound, not
     * in list order.
     */
    int lastArabicPos = 0;


    public FontsAdapter(Context context, String foldername) {
        this.context = context;
        this.foldername = foldername;
        files.clear();

        // The task runs asynchronously, so getItemCount returns 0 until onPostExecute appends the
        // results.
        new LoadFilesTask().execute();

    }

    public int getColorPickerColor() {
        return colorPickerColor;
    }

    public void setColorPickerColor(int colorPickerColor) {
        this.colorPickerColor = colorPickerColor;
    }

    public boolean isInMore() {
        return isInMore;
    }

    public void setInMore(boolean inMore) {
        isInMore = inMore;
    }

    /**
     * Inserts a marker at index 0 for the four known types and ignores any other string. No change
     * notification is sent, so the marker appears after the next refresh, such as the one at the
     * end of loading; because loading appends, markers added earlier stay in front.
     */
    public void showItem(String type) {
        switch (type) {
            case "color_picker":
                files.add(0, "[COLOR_PICKER]");
                break;
            case "gallery":
                files.add(0, "[GALLERY]");
                break;
            case "blur":
                files.add(0, "[BLUR]");
                break;
            case "none":
                files.add(0, "[NONE]");
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.item_font, parent, false);
        final FontsAdapter.ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Landscape or the "more" view shows a vertical list, so rows fill the width and fit the
        // text in height; otherwise items sit in a horizontal strip, fitting their width and
        // filling the height. Params are set on every bind because recycled holders keep whatever
        // they had.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE || isInMore) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        }

        final String value = files.get(position);
        if (value.contains("[assets]")) {
            // Dropping the prefix leaves a path relative to the assets root, e.g.
            // "[assets]/fonts/Sample.ttf" becomes "fonts/Sample.ttf".
            final Typeface font = Typeface.createFromAsset(context.getAssets(), value.replace("[assets]/", ""));
            viewHolder.tv.setTypeface(font);
            if (fontsTitles.containsKey(position))
                viewHolder.tv.setText(fontsTitles.get(position));
            else {
                // The content read is ignored: if the call completes without throwing the font
                // gets a poem line, and any exception falls through to a file-name title. For
                // "fonts/Sample.otf" the file looked up is "fonts/Sample.lang-ar".
                try {
                    // Fonts with an Arabic marker file get a line of the poem, cycling through it
                    El7rUtilities.readFromAssets(context, value.replace("[assets]/", "").replace(".ttf", ".lang-ar").replace(".otf", ".lang-ar"));
                    String title;
                    if (lastArabicPos < arabicPoem.length) {
                        title = arabicPoem[lastArabicPos];
                        lastArabicPos = lastArabicPos + 1;
                    } else {
                        title = arabicPoem[0];
                        lastArabicPos = 1;
                    }
                    fontsTitles.put(position, title);
                    viewHolder.tv.setText(title);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Title from the asset path: "[assets]/fonts/Sample-Bold.ttf" loses the
                    // prefix, "fonts/" and the extension, then its hyphens, giving "SampleBold".
                    String title = value.replace("[assets]/", "").replace("fonts/", "").replace(".ttf", "");
                    title = title.replace(".otf", "");
                    title = title.replace("-", "");
                    viewHolder.tv.setText(title);
                    fontsTitles.put(position, title);
                }
            }
        } else {
            // These are absolute paths from storage or /system/fonts, so the prefix replace leaves
            // them unchanged.
            final Typeface font = Typeface.createFromFile(value.replace("[assets]/", ""));
            viewHolder.tv.setTypeface(font);
            if (fontsTitles.containsKey(position))
                viewHolder.tv.setText(fontsTitles.get(position));
            else {
                // Title from the last path segment: "/system/fonts/Sample-Bold.otf" gives
                // "SampleBold". The text set below applies the same replacements, so it matches
                // the cached title.
                final String[] values = value.split("/");
                String title = values[values.length - 1].replace(".ttf", "");
                title = title.replace(".otf", "");
                title = title.replace("-", "");
                fontsTitles.put(position, title);
                viewHolder.tv.setText(values[values.length - 1].replace(".ttf", "").replace(".otf", "").replace("-", ""));

            }

        }

    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /*
     * Set clickListener method
	 * Set onItemClick event of clicking one of the items
	 * This method is important for set on click event since the onItemClick event of Recycle view is unsupported
	 */
    public void setOnItemClickListener(ImagesAdapter.ClickListener clickListener) {
        // Only one listener is held; a later call replaces the earlier one.
        this.clickListener = clickListener;
    }

    /**
     * Get the value of the item at the given position.
     *
     * @param position item position.
     * @return The value of the item.
     */
    public String getItemValue(int position) {
        // Returns the raw stored string, including any "[assets]/" prefix or marker, so callers
        // must handle those forms.
        return files.get(position);
    }

    /**
     * View holder class, where all view components are defined.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View itemView;
        public TextView tv;

        public ViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            itemView = v;
            tv = v.findViewById(R.id.item_font_tv);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the data is being
            // updated, and the listener receives that value as is.
            if (clickListener != null) {
                clickListener.onItemClick(getAdapterPosition(), v);
            }
        }
    }

    /**
     * Collects the matching paths on a background thread. onPostExecute appends them to the
     * adapter list and refreshes on the main thread.
     */
    class LoadFilesTask extends AsyncTask<Void, Void, Void> {
        // Filled here, off the main thread, and handed to the adapter in onPostExecute.
        final ArrayList<String> loaded = new ArrayList<>();

        @Override
        protected Void doInBackground(final Void... args) {
            try {
                // Without a context nothing is listed and loaded stays empty.
                if (context != null) {

                    final ArrayList<String> filesList = new ArrayList<>();
                    // Listed before any storage scan, so an IOException here skips the whole scan
                    // and leaves loaded empty.
                    final String[] assets = context.getAssets().list(foldername);
                    final File rootFolder;
                    if (foldername.equals("system_fonts")) {
                        rootFolder = new File("/system/fonts");
                        // The filter only visits entries: it records every path and returns false,
                        // so the array listFiles returns is empty and unused.
                        rootFolder.listFiles(new FileFilter() {
                            @Override
                            public boolean accept(File pathname) {
                                filesList.add(pathname.getAbsolutePath());
                                return false;
                            }
                        });
                    } else
                        rootFolder = new File(context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS) + File.separator + ".textgram");


                    // Subdirectories of the root are searched for a nested folder named like
                    // foldername; listFiles returns null when the root is missing or unreadable,
                    // hence the null check.
                    File[] files = rootFolder.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            return pathname.isDirectory();
                        }
                    });
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            final File folderToAccess = new File(file.getAbsolutePath() + "/" + foldername);
                            if (folderToAccess.exists()) {
                                // Same visiting filter: every entry of the nested folder is
                                // recorded and the returned array is ignored.
                                folderToAccess.listFiles(new FileFilter() {
                                    @Override
                                    public boolean accept(File pathname) {
                                        filesList.add(pathname.getAbsolutePath());
                                        return false;
                                    }
                                });
                            }
                        }
                    }

                    // Asset names get the "[assets]/<folder>/" prefix so onBindViewHolder can tell
                    // them from filesystem paths.
                    for (String fileName : assets) {
                        filesList.add("[assets]/" + foldername + "/" + fileName);
                    }

                    // Filtering checks substrings of the whole path, so ".ttf" anywhere in it
                    // qualifies. Templates are not filtered: each entry gets "/icon.jpg" appended
                    // without checking that it exists. Unknown folder names keep entries
                    // containing ".thumb".
                    for (String filePath : filesList) {
                        switch (foldername) {
                            case "templates":
                                loaded.add(filePath + "/icon.jpg");
                                break;
                            case "fonts":
                                if (filePath.contains(".ttf") || filePath.contains(".otf"))
                                    loaded.add(filePath);
                                break;
                            case "system_fonts":
                                if (filePath.contains(".ttf") || filePath.contains(".otf"))
                                    loaded.add(filePath);
                                break;
                            case "stickers":
                                if (filePath.contains(".png"))
                                    loaded.add(filePath);
                                break;
                            case "image_filters":
                            case "patterns":
                                if (filePath.contains(".jpg"))
                                    loaded.add(filePath);
                                break;
                            case "crop_shapes":
                                if (filePath.contains(".thumb.jpg"))
                                    loaded.add(filePath);
                                break;
                            default:
                                if (filePath.contains(".thumb"))
                                    loaded.add(filePath);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);
            // Runs on the main thread, so files is only changed there; new entries go after any
            // markers showItem already inserted.
            files.addAll(loaded);
            notifyDataSetChanged();

        }

    }

}
