/*
 * Lists exported images for the main screen: regular files in Pictures/textgram, newest first,
 * followed by the .png entries at the top level of the document tree in
 * MainActivity.documentProviderUri. refresh builds filesUrisList and is run once by the
 * constructor. onBindViewHolder loads each PNG or JPEG with Picasso, local rows by File and tree
 * rows by URI. Clicks and long clicks on the image pass the adapter position to per-instance
 * listeners.
 */
package lormevik.textgram.adapters;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import lormevik.textgram.MainActivity;
import lormevik.textgram.R;

public class MainScreenRVAdapter extends RecyclerView.Adapter<MainScreenRVAdapter.ViewHolder> {

    ArrayList<Uri> filesUrisList = new ArrayList<>();
    Context context;
    RecyclerView rv;

    public MainScreenRVAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.rv = recyclerView;

        refresh();
    }

    /**
     * Removes the row only; the image itself is not deleted here.
     */
    public void removeItem(int position) {
        filesUrisList.remove(position);
        notifyItemRemoved(position);
    }

    public Uri getItemValue(int position) {
        return filesUrisList.get(position);
    }

    public void refresh() {
        // Counted before clearing so the insert animation can cover only the growth.
        int oldCount = filesUrisList.size();
        filesUrisList.clear();

        String theRoot = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();

        File theMainDir = new File(theRoot + "/textgram/");
        Log.e("OLDDBD", "theMainDir: " + theMainDir);
        File[] files = theMainDir.listFiles(new FileFilter() {
            public boolean accept(File file) {
                // Every non-directory entry is kept; onBindViewHolder later skips names without
                // .png or .jpg.
                return !file.isDirectory();
            }
        });

        if (files != null) {
            Log.e("OLDDBD", "length of files: " + files.length);

            // newest first
            Arrays.sort(files, new Comparator<File>()
            {
                public int compare(File o1, File o2) {

                    return Long.compare(o2.lastModified(), o1.lastModified());
                }

            });

            for (File theImageFile: files) {
                Uri theImageUri = Uri.fromFile(theImageFile);
                filesUrisList.add(theImageUri);
            }

            // oldCount includes any tree rows from the last refresh, while files.length counts
            // only local files: with 5 old rows and 7 files, rows 0 and 1 are announced as
            // inserted and the list scrolls to the top; with 5 and 5 the whole set is rebound.
            int differenceInCount = files.length - oldCount;
            if (differenceInCount > 0) {
                notifyItemRangeInserted(0, differenceInCount);
                rv.smoothScrollToPosition(0);
            }
            else {
                notifyDataSetChanged();
            }
        }

        // Unlike the local scan, these entries are not sorted; they keep the provider's listing
        // order and are matched by a URI ending in .png.
        if (MainActivity.documentProviderUri != null) {
            DocumentFile docDir = DocumentFile.fromTreeUri(context, MainActivity.documentProviderUri);
            DocumentFile[] theImagesFiles = docDir.listFiles();

            for (int i = 0; i < theImagesFiles.length; i++) {
                if (theImagesFiles[i].getUri().toString().endsWith(".png")) {
                    Uri theUri = theImagesFiles[i].getUri();
                    filesUrisList.add(theUri);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View theView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_screen_item, parent, false);
        return new ViewHolder(theView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Uri theUri = filesUrisList.get(position);

        Log.e("OLDDBD", "the file uri: " + theUri.getPath());
        if (theUri.toString().startsWith("content://")) {
            // Matching is by substring anywhere in the URI; for rows without .png or .jpg no load
            // is started.
            if (theUri.toString().contains(".png") || theUri.toString().contains(".jpg")) {
                Picasso.get().load(theUri).placeholder(R.drawable.transparent_image).centerInside().resize(300, 300).into(holder.iv);
            }
        }
        else {
            File theFile = new File(filesUrisList.get(position).getPath());
            if (theFile.getAbsolutePath().contains(".png") || theFile.getAbsolutePath().contains(".jpg")) {
                // transparent_image shows until decoding finishes, and every image is bounded to
                // 300x300.
                Picasso.get().load(theFile).placeholder(R.drawable.transparent_image).centerInside().resize(300, 300).into(holder.iv);
            }
        }
    }

    @Override
    public int getItemCount() {
        return filesUrisList.size();
    }


    /**
     * Inner class, so each adapter's own listener fields are used.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public View myView;
        public ImageView iv;

        public ViewHolder(View rowView) {
            super(rowView);
            myView = rowView;

            iv = rowView.findViewById(R.id.main_screen_item_iv);

            iv.setOnClickListener(this);
            iv.setOnLongClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (clickListener != null) clickListener.onItemClick(getAdapterPosition(), iv);
        }

        @Override
        public boolean onLongClick(View v) {
            if (longClickListener != null) longClickListener.onItemClick(getAdapterPosition(), iv);
            // Returning true consumes the long press, so onClick does not fire for it as well.
            return true;
        }
    }

    private ClickListener clickListener;
    private ClickListener longClickListener;

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemLongClickListener(ClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public void openTheFile(File theFile) {

    }
}
