package lormevik.textgram.adapters;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import lormevik.textgram.R;
import lormevik.textgram.utilities.El7rUtilities;

public class ImagesAdapter2 extends RecyclerView.Adapter<ImagesAdapter2.MyViewHolder> {

    /**
     * Rows in display order; in this class the list is filled by the constructor and only grown
     * afterwards by addItemAtTheBeginning.
     */
    ArrayList<ImagesAdapter2Item> itemsList = new ArrayList<>();
    Context context;
    /**
     * In main mode a name relative to both assets and each storage subfolder, such as fonts or
     * templates; otherwise an absolute directory path. onBindViewHolder also tests it for "fonts"
     * to choose the preview rules.
     */
    String folder;
    boolean isMain = false;

    public ImagesAdapter2(Context context, String folder, boolean isMain) {
        this.context = context;
        this.folder = folder;
        this.isMain = isMain;
        if (isMain) {
            // we're in the main list

            // scan the storage to find the available categories if any
            // first we'll search inside the appContextFolder/.textgram (external_files_directory) for any folder that has custom added content (like custom added fonts or templates), add them as category items with a custom icon
            File rootFolder = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + ".textgram");
            if (rootFolder.exists()) {
                File[] theFiles = rootFolder.listFiles();
                if (theFiles.length > 0) {
                    for (File currentRootFolderItem : theFiles) {
                        if (currentRootFolderItem.isDirectory())  {

                            // A subfolder only becomes a category when it contains a child named
                            // folder, and the row's value is that child's absolute path, for
                            // example .../.textgram/pack1/fonts, a directory path of the kind the
                            // non-main branch lists.
                            if (new File(currentRootFolderItem.getAbsolutePath() + File.separator + folder).exists()) {

                                // exclude folders that hold a configuration.json
                                if (new File(currentRootFolderItem.getAbsolutePath() + File.separator + folder + File.separator + "configuration.json").exists()) continue;

                                ImagesAdapter2Item item = new ImagesAdapter2Item();
                                item.setTitle(currentRootFolderItem.getName());
                                item.setValue(currentRootFolderItem.getAbsolutePath() + File.separator + folder);
                                item.setType(ImagesAdapter2Item.ItemType.CATEGORY);

                                // find if there's any image that can be used for the icon, if there aren't, set a default as the icon
                                if (new File(currentRootFolderItem.getAbsolutePath() + File.separator + "icon.png").exists()) {
                                    item.setIconPath(currentRootFolderItem.getAbsolutePath() + File.separator + "icon.png");
                                }
                                else  {
                                    // A nonzero icon resource makes onBindViewHolder take its
                                    // resource branch instead of loading a file.
                                    item.setIconRes(R.drawable.transparent_image);
                                }

                                // An optional title.text in the subfolder replaces the folder-name
                                // title set above; if reading it throws, the folder name stays as
                                // the title.
                                File theTitleFile = new File(currentRootFolderItem.getAbsolutePath() + File.separator + "title.text");
                                if (theTitleFile.exists()) {
                                    try {
                                        item.setTitle(El7rUtilities.getStringFromFile(context, theTitleFile.getAbsolutePath()));
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                itemsList.add(item);
                            }
                        }
                    }
                }
            }

            // now add the items that come bundled in the app's assets
            try {
                // AssetManager.list gives bare names relative to folder, so each path below is
                // rebuilt from folder plus the name.
                for (String currentImagePathString : Objects.requireNonNull(context.getAssets().list(folder))) {
                    boolean includeTheItem = true;
                    // The font rule is chosen whenever folder merely contains "fonts", so a name
                    // like myfonts also keeps only .ttf and .otf entries.
                    if (!folder.contains("fonts")) {
                        // exclude thumbnails from the list..
                        if (currentImagePathString.contains(".thumb")) {
                            includeTheItem = false;
                        }
                    }
                    else {
                        if (!currentImagePathString.endsWith(".ttf") && !currentImagePathString.endsWith(".otf")) {
                            includeTheItem = false;
                        }
                    }

                    if (!includeTheItem) continue;

                    ImagesAdapter2Item item = new ImagesAdapter2Item();
                    // With File.separator being "/" on Android this yields paths like
                    // "[assets]/shapes/star.png", which match the "[assets]/" prefix test in
                    // onBindViewHolder.
                    item.setIconPath("[assets]" + File.separator + folder + File.separator + currentImagePathString);
                    // Template entries are folders, so the icon is the icon.png inside, e.g.
                    // "[assets]/templates/t1/icon.png", while the value keeps the folder path.
                    if (folder.equals("templates")) {
                        item.setIconPath("[assets]" + File.separator + folder + File.separator + currentImagePathString + File.separator + "icon.png");
                    }

                    item.setValue("[assets]" + File.separator + folder + File.separator + currentImagePathString);
                    item.setType(ImagesAdapter2Item.ItemType.ITEM);
                    itemsList.add(item);

                }
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        else {

            // we're inside a category folder on the storage
            // add the items to itemsList if any...
            for (File currentImage : Objects.requireNonNull(new File(folder).listFiles())) {

                boolean includeTheItem = true;
                // Both rules drop directories and hidden names starting with "."; non-font folders
                // also drop any name containing ".thumb", the suffix onBindViewHolder swaps in to
                // find previews.
                if (!folder.contains("fonts")) {
                    // exclude thumbnails from the list..
                    if (currentImage.isFile() && !currentImage.getName().contains(".thumb") && !currentImage.getName().startsWith(".")) {
                        // do nothing - the item gonna be included
                    }
                    else {
                        includeTheItem = false;
                    }
                }
                else {
                    if (currentImage.isFile() && (currentImage.getName().endsWith(".ttf") || currentImage.getName().endsWith(".otf")) && !currentImage.getName().startsWith(".")) {
                        // do nothing - keep the item
                    }
                    else {
                        includeTheItem = false;
                    }
                }

                if (!includeTheItem) continue;

                ImagesAdapter2Item item = new ImagesAdapter2Item();
                // Icon and value are the same absolute path; onBindViewHolder looks for a
                // .thumb.jpg sibling before loading the file itself.
                item.setIconPath(currentImage.getAbsolutePath() );
                item.setValue(currentImage.getAbsolutePath());
                item.setType(ImagesAdapter2Item.ItemType.ITEM);
                itemsList.add(item);
            }

        }
    }

    /**
     * Returns the text after the last dot, e.g. "font.regular.ttf" gives "ttf"; with no dot
     * lastIndexOf returns -1, so the whole name comes back.
     */
    public static String getFileExt(String fileName) {
        return fileName.substring((fileName.lastIndexOf(".") + 1));

    }


    /**
     * No notify call is made, so a RecyclerView already bound to this adapter only shows the row
     * after a later notification.
     */
    public void addItemAtTheBeginning(ImagesAdapter2Item theItem) {
        itemsList.add(0, theItem);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View theView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_2, parent, false);
        return new MyViewHolder(theView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        ImagesAdapter2Item currentItem = itemsList.get(position);

        // set the title
        if (currentItem.getTitle().isEmpty()) {
            holder.titleTV.setVisibility(View.GONE);
            holder.categoryWrapper.setVisibility(View.GONE);
        }
        else {
            holder.titleTV.setText(currentItem.getTitle());
            holder.titleTV.setVisibility(View.VISIBLE);
            holder.categoryWrapper.setVisibility(View.VISIBLE);
            // Cancelling any Picasso load still pending for this recycled ImageView keeps it from
            // overwriting the resource image that category rows set below.
            Picasso.get().cancelRequest(holder.iv);
        }

        // reset the drawing state
        holder.iv.clearColorFilter();
        holder.iv.setPadding(0, 0, 0, 0);

        // this item might have either an icon res or an iconPath, we'll start with icon res first
        if (currentItem.getIconRes() != 0) {
            holder.iv.setImageResource(currentItem.getIconRes());

            // Only ACTION rows are tinted, accent when triggered and iconsColor otherwise, and
            // padded by list_icons_2_padding on every side.
            if (currentItem.getType() == ImagesAdapter2Item.ItemType.ACTION) {
                if (currentItem.isTriggered()) {
                    holder.iv.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent));
                }
                else {
                    holder.iv.setColorFilter(ContextCompat.getColor(context, R.color.iconsColor));
                }

                float padding = context.getResources().getDimension(R.dimen.list_icons_2_padding);
                holder.iv.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
            }

        }
        else if (currentItem.getIconPath() != null && !currentItem.getIconPath().equals("")) {
            String theImagePathString = currentItem.getIconPath();

            // The branch depends on the adapter's folder, not the item, so every row in a fonts
            // adapter is handled as a font.
            if (folder.contains("fonts")) {
                // fonts ...
                // replace .ttf with .png
                // replace .otf with .png

                if (theImagePathString.startsWith("[assets]/")) {
                    // Example: "[assets]/fonts/Sans.ttf" becomes "fonts/Sans.png"; if that asset
                    // is missing the .jpg form is tried, and finally the font file's own asset URL
                    // is given to Picasso.
                    theImagePathString = theImagePathString.replace("[assets]/", "").replace(".ttf", ".png").replace(".otf", ".png");

                    if (El7rUtilities.assetExists(context, theImagePathString)) {
                        Picasso.get().load("file:///android_asset/" + theImagePathString).into(holder.iv);
                    }
                    else {
                        theImagePathString = currentItem.getIconPath().replace("[assets]/", "").replace(".ttf", ".jpg").replace(".otf", ".jpg");

                        if (El7rUtilities.assetExists(context, theImagePathString)) {
                            Picasso.get().load("file:///android_asset/" + theImagePathString).into(holder.iv);
                        }
                        else {
                            theImagePathString = "file:///android_asset/" + currentItem.getIconPath().replace("[assets]/", "");
                            Picasso.get().load(theImagePathString).into(holder.iv);
                        }
                    }
                }
                else {
                    // Storage fonts follow the same .png, then .jpg, then raw path order, with the
                    // wait placeholder shown while a found preview loads.
                    File theFile = new File(theImagePathString.replace(".ttf", ".png").replace(".otf", ".png"));
                    if (theFile.exists()) {
                        Picasso.get().load(theFile).placeholder(R.drawable.wait).into(holder.iv);
                    }
                    else {
                        theFile = new File(theImagePathString.replace(".ttf", ".jpg").replace(".otf", ".jpg"));

                        if (theFile.exists()) {
                            Picasso.get().load(theFile).placeholder(R.drawable.wait).into(holder.iv);
                        }
                        else  {
                            Picasso.get().load(new File(theImagePathString)).into(holder.iv);
                        }
                    }
                }
            }
            else {
                // templates, shapes, stock, etc.. paths


                if (theImagePathString.startsWith("[assets]/")) {
                    // we're in assets path, no need to replace it with absolute path
                    theImagePathString = theImagePathString.replace("[assets]/", "").replace(".jpg", ".thumb.jpg").replace(".png", ".thumb.jpg").replace(".svg", ".thumb.jpg").replace(".ttf", ".thumb.jpg").replace(".otf", ".thumb.jpg");
                    // Each replace hits every match in the string, so
                    // "[assets]/templates/t1/icon.png" becomes "templates/t1/icon.thumb.jpg";
                    // without that thumbnail asset the image at the original path is loaded
                    // instead.
                    if (El7rUtilities.assetExists(context, theImagePathString)) {
                        Picasso.get().load("file:///android_asset/" + theImagePathString).into(holder.iv);
                    }
                    else {
                        theImagePathString = currentItem.getIconPath().replace("[assets]/", "");
                        Picasso.get().load("file:///android_asset/" + theImagePathString).into(holder.iv);
                    }
                }
                else {
                    // we're in abs path
                    theImagePathString = theImagePathString.replace(".jpg", ".thumb.jpg").replace(".png", ".thumb.jpg").replace(".svg", ".thumb.jpg").replace(".ttf", ".thumb.jpg").replace(".otf", ".thumb.jpg");
                    // Storage paths get the same swap, e.g. /x/star.png becomes /x/star.thumb.jpg;
                    // if that file is absent the original file is loaded, with no placeholder.
                    File theFile = new File(theImagePathString);
                    if (theFile.exists()) {
                        Picasso.get().load(theFile).placeholder(R.drawable.wait).into(holder.iv);
                    }
                    else {
                        Picasso.get().load(new File(currentItem.getIconPath())).into(holder.iv);
                    }
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    /**
     * Maps a click position back to its row; a position outside 0 to size minus one throws
     * IndexOutOfBoundsException.
     */
    public ImagesAdapter2Item getItemAtPosition(int position) {
        return itemsList.get(position);
    }

    /**
     * Inner class, so onClick reads the owning adapter's clickListener; the whole row, not only
     * the image, receives clicks.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleTV;
        public ImageView iv;
        public View categoryWrapper;

        public MyViewHolder(View rowView) {
            super(rowView);
            titleTV = rowView.findViewById(R.id.item_image_2_tv);
            iv = rowView.findViewById(R.id.item_image_2_iv);

            categoryWrapper = rowView.findViewById(R.id.item_image_2_category_wrapper);

            rowView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while an adapter update is
            // pending; the value is passed on as is.
            if (clickListener != null) clickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    /**
     * One listener per adapter; while it is null, clicks are ignored.
     */
    private ClickListener clickListener;

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }
}
