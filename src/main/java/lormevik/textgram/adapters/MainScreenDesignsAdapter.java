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

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import lormevik.textgram.MainActivity;
import lormevik.textgram.R;
import lormevik.textgram.utilities.El7rUtilities;

/**
 * Lists saved designs. design_ folders under Documents/.textgram come first, newest first. They are
 * followed by the "design_" entries in the document tree's saved_designs folder.
 */
public class MainScreenDesignsAdapter extends RecyclerView.Adapter<MainScreenDesignsAdapter.ViewHolder> {

    /**
     * Order is set by refresh: local folders sorted by time, then tree entries in the provider's
     * listing order.
     */
    ArrayList<Uri> filesUrisList = new ArrayList<>();
    Context context;
    RecyclerView rv;

    public MainScreenDesignsAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.rv = recyclerView;

        refresh();
    }

    /**
     * Drops only the list entry; nothing on disk or in the tree is deleted here.
     */
    public void removeItem(int position) {
        filesUrisList.remove(position);
        notifyItemRemoved(position);
    }

    public void refresh() {
        // Clearing and notifying first makes the RecyclerView drop every row before the rescan, so
        // the later notifications describe only the rebuilt list.
        filesUrisList.clear();
        notifyDataSetChanged();

        String theRoot = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString();

        File theMainDir = new File(theRoot + "/.textgram/");
        Log.e("OLDDBD", "theMainDir: " + theMainDir);
        // Only design directories count. If the folder is missing, listFiles returns null and no
        // local entries are added.
        File[] files = theMainDir.listFiles(new FileFilter() {
            public boolean accept(File file) {
                return file.isDirectory() && file.getName().startsWith("design_");
            }
        });

        if (files != null) {
            Log.e("OLDDBD", "length of files: " + files.length);

            // newest first
            Arrays.sort(files, new Comparator<File>()
            {
                public int compare(File o1, File o2) {

                    // Arguments are reversed for descending order: a folder modified at 2000 ms
                    // sorts before one modified at 1000 ms.
                    return Long.compare(o2.lastModified(), o1.lastModified());
                }

            });

            for (File theImageFile : files) {
                Uri theImageUri = Uri.fromFile(theImageFile);
                filesUrisList.add(theImageUri);
            }

            notifyDataSetChanged();
        }

        Log.e("OLDDBD", "DesignsAdapter filesUrisList size: " + filesUrisList.size());


        // The tree scan runs only once a tree URI is set. Any exception in it, such as the one
        // raised when findFile returns null because saved_designs is absent, is caught and leaves
        // the local rows in place.
        if (MainActivity.documentProviderUri != null) {
            try {
                Log.e("OLDDBD", "DesignsAdapter MainActivity.documentProviderUri no esta null");

                DocumentFile docDir = DocumentFile.fromTreeUri(context, MainActivity.documentProviderUri);
                DocumentFile openedDirectory = docDir.findFile("saved_designs");
                DocumentFile[] designsAsDocumentFile = openedDirectory.listFiles();

                for (int i = 0; i < designsAsDocumentFile.length; i++) {
                    // Entries are kept by their URI text, so both "saved_designs" and "design_"
                    // must appear in the encoded URI.
                    if (designsAsDocumentFile[i].getUri().toString().contains("saved_designs") && designsAsDocumentFile[i].getUri().toString().contains("design_")) {
                        Uri theUri = designsAsDocumentFile[i].getUri();
                        filesUrisList.add(theUri);
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        Log.e("OLDDEB designs", "filesUrisList size: " + filesUrisList.size());

        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View theView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_screen_item, parent, false);
        return new ViewHolder(theView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Uri theUri = filesUrisList.get(position);

        if (theUri.toString().startsWith("content://")) {

            // Tree rows are found again by name: the decoded path of a child URI ends with its
            // document ID, so a path ending saved_designs/design_7 gives lastPart design_7, which
            // is then looked up inside saved_designs.
            String[] parts = theUri.getPath().split("/");

            String lastPart = parts[parts.length - 1];

            DocumentFile docDir = DocumentFile.fromTreeUri(context, theUri);
            DocumentFile openedDirectory = docDir.findFile("saved_designs");
            DocumentFile theFileDirectory = openedDirectory.findFile(lastPart);

            if (theFileDirectory != null) {

                DocumentFile[] designFilesArray = theFileDirectory.listFiles();

                // use the last .jpg found in the design folder
                Uri iconUri = null;
                for (DocumentFile currentFile : designFilesArray) {
                    Log.e("documentfil_uri", currentFile.getUri().getPath());
                    if (currentFile.getUri().toString().endsWith(".jpg")) {
                        iconUri = currentFile.getUri();
                    }
                }

                // NO_CACHE skips Picasso's memory cache, so an icon rewritten under the same URI
                // is read again, and resize(300, 300) with centerInside bounds the decoded size.
                Picasso.get().load(iconUri).memoryPolicy(MemoryPolicy.NO_CACHE).centerInside().resize(300, 300).into(holder.iv);
            }

        }
        else {

            // Local rows read the fixed name icon.jpg inside the design folder.
            File theIconFilePath = new File(filesUrisList.get(position).getPath() + File.separator + "icon.jpg");
            if (theIconFilePath.getAbsolutePath().contains(".png") || theIconFilePath.getAbsolutePath().contains(".jpg")) {
                Picasso.get().load(theIconFilePath).memoryPolicy(MemoryPolicy.NO_CACHE).centerInside().resize(300, 300).into(holder.iv);
            }
        }

    }

    public String getIconPath(int position) {
        String theIconFilePath = filesUrisList.get(position) + File.separator + "icon.jpg";
        return theIconFilePath;
    }

    @Override
    public int getItemCount() {
        return filesUrisList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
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
            // Returning true consumes the long press, so onClick does not fire for it as well.
            if (longClickListener != null) longClickListener.onItemClick(getAdapterPosition(), iv);
            return true;
        }
    }

    /**
     * Static, so every adapter instance shares these two listeners and the latest setter call
     * applies to all of them.
     */
    private static ClickListener clickListener;
    private static ClickListener longClickListener;

    public void setOnItemLongClickListener(ClickListener longClickListener) {
        MainScreenDesignsAdapter.longClickListener = longClickListener;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        MainScreenDesignsAdapter.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public void openTheFile(File theFile) {

    }

    /**
     * Returns the text of the design's configuration.textgram, or null when every read attempt
     * throws.
     */
    public String getValue(int position) {
        Uri theUri = filesUrisList.get(position);

        if (theUri.toString().startsWith("content://")) {
            try {

                String[] parts = theUri.getPath().split("/");
                String lastPart = parts[parts.length - 1];  // the design folder name

                DocumentFile docDir = DocumentFile.fromTreeUri(context, theUri);
                DocumentFile openedDirectory = docDir.findFile("saved_designs");
                DocumentFile theFileDirectory = openedDirectory.findFile(lastPart);
                DocumentFile theDesignFile = theFileDirectory.findFile("configuration.textgram");

                InputStream reader = context.getContentResolver().openInputStream(theDesignFile.getUri());
                String theTextgramFileString = El7rUtilities.convertStreamToString(reader);
                return theTextgramFileString;
            }
            catch (Exception ex) {
                ex.printStackTrace();

                // fall back to the local copy of the design
                try {

                    // The fallback expects a local folder of the same name, e.g.
                    // Documents/.textgram/design_7/configuration.textgram.
                    String[] parts = theUri.getPath().split("/");
                    String lastPart = parts[parts.length - 1];  // the design folder name
                    String theRoot = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString();
                    File theFileDirectory = new File(theRoot + File.separator + ".textgram" + File.separator + lastPart + File.separator + "configuration.textgram");

                    String theTextgramFileString = El7rUtilities.getStringFromFile(context, theFileDirectory.getAbsolutePath());
                    return theTextgramFileString;
                }
                catch (Exception localEx) {
                    localEx.printStackTrace();
                }
            }
        }
        else {
            try {
                // For local rows the URI path is the design folder itself.
                String theTextgramFileString = El7rUtilities.getStringFromFile(context, filesUrisList.get(position).getPath() + File.separator + "configuration.textgram");
                return theTextgramFileString;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        return null;
    }
}
