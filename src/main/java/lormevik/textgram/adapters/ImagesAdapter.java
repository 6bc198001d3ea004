/*
 * Shows image thumbnails in a RecyclerView, loaded with Picasso, plus optional action markers for
 * blur, color picker, gallery and none. The constructor starts LoadFilesTask, which collects paths
 * from the app's assets and from pack folders on storage, filters them by folder kind, and on the
 * main thread appends them to files and refreshes. onBindViewHolder picks an icon, padding and
 * tint for a marker or loads the stored path. Clicks report the adapter position to a
 * ClickListener, and getItemValue turns it back into the stored string.
 */
package lormevik.textgram.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {

    /**
     * Holds marker strings at the front from showItem, "[assets]/<folder>/<name>" asset paths and
     * absolute file paths.
     */
    ArrayList<String> files = new ArrayList<>();
    /**
     * Not read by this adapter's own code beyond its getter; -1 is the starting value.
     */
    int colorPickerColor = -1;
    Context context;
    String foldername;
    /**
     * When true, rows use the full-width list layout whatever the orientation.
     */
    boolean isInMore;
    private ClickListener clickListener;


    public ImagesAdapter(Context context, String foldername) {
        this.context = context;
        this.foldername = foldername;
        files.clear();
        // Loading runs in the background; getItemCount returns 0 until onPostExecute appends the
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
     * Inserts a marker at index 0 for the four known types, ignores other strings and sends no
     * change notification, so the marker shows after the next refresh. Each call pushes earlier
     * markers one place back, so the marker added last comes first.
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
        final View view = layoutInflater.inflate(R.layout.item_image, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {


        // Landscape or the "more" view lays rows out full width with fitted height; otherwise
        // items fit their width and fill the height. Set on every bind because recycled holders
        // keep their old params.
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
        // Holders are reused, so a tint left by a marker row is cleared first; the default branch
        // likewise resets padding to 0.
        viewHolder.iv.clearColorFilter();
        // getDimension returns pixels as a float; the int casts below truncate it.
        final float padding = context.getResources().getDimension(R.dimen.list_icons_padding);
        switch (value) {
            case "[BLUR]":
                Picasso.get().load(R.drawable.blur).into(viewHolder.iv);
                viewHolder.iv.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
                // Reads the static canvas on CreateActivity, which must be set before a blur row
                // binds; while blur is on, the icon is tinted by multiplying with a fixed color.
                if (CreateActivity.superCanvas.isBackgroundBlur())
                    viewHolder.iv.setColorFilter(Color.parseColor("#d7bd24"), PorterDuff.Mode.MULTIPLY);
                break;
            case "[COLOR_PICKER]":
                Picasso.get().load(R.drawable.colorpicker).into(viewHolder.iv);
                viewHolder.iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                viewHolder.iv.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
                viewHolder.iv.setColorFilter(ContextCompat.getColor(context, R.color.iconsColor));
                break;
            case "[GALLERY]":
                Picasso.get().load(R.drawable.insert_image).into(viewHolder.iv);
                viewHolder.iv.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
                viewHolder.iv.setColorFilter(ContextCompat.getColor(context, R.color.iconsColor));
                break;
            case "[NONE]":
                Picasso.get().load(R.drawable.clear).into(viewHolder.iv);
                viewHolder.iv.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
                viewHolder.iv.setColorFilter(ContextCompat.getColor(context, R.color.iconsColor));
                break;
            default:
                if (value.contains("[assets]"))
                    Picasso.get().load("file:///android_asset/" + value.replace("[assets]/", "")).into(viewHolder.iv);
                else
                    Picasso.get().load(new File(value)).into(viewHolder.iv);
                viewHolder.iv.setPadding(0, 0, 0, 0);
                break;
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
        // A single listener is kept and later calls replace it; FontsAdapter uses this same
        // listener type.
        this.clickListener = clickListener;
    }

    /**
     * Get the value of the item at the given position.
     *
     * @param position item position.
     * @return The value of the item.
     */
    public String getItemValue(int position) {
        // Returns the stored string unchanged, so a marker comes back as e.g. "[BLUR]" and asset
        // entries keep their prefix.
        return files.get(position);
    }

    public interface ClickListener {

        /**
         * An interface to listen to the click event of the list
         * Needed to handle the clicking of an item
         *
         * @param position the position of the clicked item.
         * @param v        the clicked item.
         */
        public void onItemClick(int position, View v);
    }

    /**
     * View holder class, where all view components are defined.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View itemView;
        public ImageView iv;

        public ViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            itemView = v;
            iv = v.findViewById(R.id.item_image_iv);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the data is being
            // updated, and the listener receives it as is.
            if (clickListener != null) {
                clickListener.onItemClick(getAdapterPosition(), v);
            }
        }
    }

    /**
     * Scans for this adapter's items off the main thread and publishes them in onPostExecute.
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
                    // Listed before the storage scan, so an IOException here skips everything and
                    // leaves loaded empty.
                    final String[] assets = context.getAssets().list(foldername);
                    // The root is Documents/.textgram, where the store installs packs, and each
                    // subdirectory may hold a folder named like foldername. If getExternalFilesDir
                    // returns null, the path starts with "null".
                    final File path = new File(context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS) + File.separator + ".textgram");

                    // Only subdirectories of the root count; listFiles returns null when the root
                    // is missing or unreadable, which the check below handles.
                    File[] files = path.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            return pathname.isDirectory();
                        }
                    });
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            final File folderToAccess = new File(file.getAbsolutePath() + "/" + foldername);
                            if (folderToAccess.exists()) {
                                // The filter only visits entries: it records every path and
                                // returns false, so the returned array is empty and unused.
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

                    // The "[assets]/<folder>/" prefix lets onBindViewHolder tell asset entries
                    // from file paths.
                    for (String file : assets) {
                        filesList.add("[assets]/" + foldername + "/" + file);
                    }

                    // Templates and saved designs keep one entry per item, pointing at its
                    // icon.jpg without checking that it exists. Here "fonts" keeps .png or .jpg
                    // previews. The other kinds check substrings of the whole path, and unknown
                    // kinds keep anything containing ".thumb".
                    for (String file : filesList) {
                        switch (foldername) {
                            case "templates":
                                loaded.add(file + "/icon.jpg");
                                break;
                            case "saved_designs":
                                loaded.add(file + "/icon.jpg");
                                break;
                            case "fonts":
                                if (file.contains(".png") || file.contains(".jpg"))
                                    loaded.add(file);
                                break;
                            case "stickers":
                                if (file.contains(".png"))
                                    loaded.add(file);
                                break;
                            case "image_filters":
                            case "patterns":
                                if (file.contains(".jpg"))
                                    loaded.add(file);
                                break;
                            case "crop_shapes":
                                if (file.contains(".thumb.jpg"))
                                    loaded.add(file);
                                break;
                            default:
                                if (file.contains(".thumb"))
                                    loaded.add(file);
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
            // Runs on the main thread, so files is only changed there; loaded entries go after any
            // markers showItem already inserted.
            files.addAll(loaded);
            notifyDataSetChanged();

        }

    }

}
