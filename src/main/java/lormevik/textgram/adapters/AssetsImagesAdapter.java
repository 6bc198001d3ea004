/*
 * Shows the images of one asset folder as clickable tiles in a RecyclerView, with an optional
 * marker tile in front for none, gallery or color picker. The constructor starts a LoadFilesTask
 * that lists the folder off the main thread and keeps names by extension. Its onPostExecute
 * appends them to files and notifies, so the list holds only markers until then. onBindViewHolder
 * draws a marker from a bundled drawable with padding, or loads the asset file through Picasso. A
 * click hands its position to the single ClickListener, and getItemValue maps that position back
 * to the marker or file name.
 */
package lormevik.textgram.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

import lormevik.textgram.R;

public class AssetsImagesAdapter extends RecyclerView.Adapter<AssetsImagesAdapter.ViewHolder> {

    /**
     * Asset subfolder to list. doInBackground uses it to pick the extension filter, and
     * onBindViewHolder uses it to build the Picasso path.
     */
    String foldername;
    /**
     * Backing list read by binding and getItemValue. The background task fills its own list
     * instead of writing here.
     */
    ArrayList<String> files = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called, and clicks are dropped while it stays null.
     */
    private ClickListener clickListener;
    Context context;

    public class ViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        public ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            iv = itemView.findViewById(R.id.item_image_iv);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a layout change is
            // pending, and that value is passed on unchanged.
            if (clickListener != null) {
                clickListener.onItemClick(getAdapterPosition(), v);
            }

        }
    }

    public AssetsImagesAdapter(Context context, String foldername) {


        this.context = context;
        this.foldername = foldername;

        files.clear();


        // execute returns at once, so files stays empty and getItemCount is 0 until onPostExecute
        // appends the loaded names.
        LoadFilesTask loader = new LoadFilesTask();
        loader.execute();

    }

    /**
     * Inserts at index 0, so the marker comes before the files that onPostExecute appends, and a
     * later call lands in front of an earlier one. Unknown values add nothing. It does not notify.
     * A call on the main thread right after construction runs before onPostExecute, whose
     * notifyDataSetChanged then shows the marker as well.
     */
    public void showItem(String value) {
        switch (value) {
            case "none":
                files.add(0, "[NONE]");
                break;
            case "gallery":
                files.add(0, "[GALLERY]");
                break;
            case "color_picker":
                files.add(0, "[COLOR_PICKER]");
                break;

            default:
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The three marker names are tested before the asset branch, so they are never turned into
        // asset paths.
        String filename = files.get(position);

        Resources resources = context.getResources();
        // Converts dp to pixels for the current screen. At density 2.0, 18dp gives 36px and 12dp
        // gives 24px. The int casts below truncate, so density 1.5 gives 27px and 18px.
        float px_gallery_icons = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                18F, resources.getDisplayMetrics());
        float px_color_icons = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                12F, resources.getDisplayMetrics());

        if( filename == "[NONE]"){
            Picasso.get().load(R.drawable.clear).into(holder.iv);
            // The none marker gets the smaller 12dp inset. The gallery and picker markers get
            // 18dp.
            holder.iv.setPadding((int)px_color_icons, (int)px_color_icons, (int)px_color_icons, (int)px_color_icons);
        } else
        if(  filename == "[GALLERY]"){
            Picasso.get().load(R.drawable.insert_image).into(holder.iv);
            holder.iv.setPadding((int) px_gallery_icons, (int) px_gallery_icons, (int) px_gallery_icons, (int) px_gallery_icons);
        } else
        if( filename == "[COLOR_PICKER]"){
            Picasso.get().load(R.drawable.colorpicker).into(holder.iv);
            holder.iv.setPadding((int) px_gallery_icons, (int) px_gallery_icons, (int) px_gallery_icons, (int) px_gallery_icons);
        } else {
            Picasso.get().load("file:///android_asset/" +foldername+"/"+filename).into(holder.iv);
        }

    }


    @Override
    public int getItemCount() {
        return files.size();
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns a marker or a bare file name without its folder. A position outside the list, such
     * as -1, makes ArrayList.get throw.
     */
    public String getItemValue(int pos) {
        return files.get(pos);
    }

    // receives item click events
    public interface ClickListener {
        void onItemClick(int position, View v);

    }


    class LoadFilesTask extends AsyncTask< Void, Void, Void>{
        // Filled here, off the main thread, and handed to the adapter in onPostExecute.
        final ArrayList<String> loaded = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // With no context nothing is listed, and onPostExecute still runs and appends an
                // empty list.
                if ( context != null) {
                    String[] names = context.getAssets().list(foldername);
                    if ( names.length > 0) {
                        for (String filename : names) {

                            // "fonts" and "patterns" keep names containing ".jpg", and
                            // "crop_shapes" keeps names containing ".png". The ".thumb" test below
                            // runs for every folder. In other folders it is the only filter, and a
                            // name passing both tests is added twice.
                            if ( foldername == "fonts" || foldername == "patterns"){
                                if( filename.contains(".jpg") ){
                                    loaded.add(filename);
                                }

                            } else if ( foldername == "crop_shapes" ) {
                                if (filename.contains(".png")) {
                                    loaded.add(filename);
                                }

                            }
                            if( filename.contains(".thumb")){
                                loaded.add(filename);
                            }

                        }
                    }

                }

            } catch (IOException e) {
                // doInBackground still returns normally after this, so any names gathered before
                // the failure reach onPostExecute.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The items join the list only here, on the main thread, so the whole list has to be
            // re-read here.
            files.addAll(loaded);
            notifyDataSetChanged();
        }
    }

}
