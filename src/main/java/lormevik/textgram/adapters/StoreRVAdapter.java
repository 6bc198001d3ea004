/*
 * Shows store packages, each held as a JSONObject, as rows of a RecyclerView. Callers append items
 * with addItem, and onBindViewHolder fills each row from its JSON: a Picasso thumbnail, a grouped
 * download count, the title, and an install button. The button's label, tint and visibility depend
 * on whether the package is already in the app's external Documents folder and on its is_paid
 * flag. Row taps travel from the ViewHolder to the registered ClickListener as an adapter
 * position, which the listener can turn back into JSON through getItemValue.
 */
package lormevik.textgram.adapters;

import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import lormevik.textgram.R;
import lormevik.textgram.TextgramActivity;
import lormevik.textgram.utilities.StorePackages;

import org.json.JSONObject;

public class StoreRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<String> purchasedProductsIds;
    private ClickListener clickListener; // item click listener
    /**
     * Used for the application context when locating the Documents folder, and as the context for
     * color lookups in onBindViewHolder.
     */
    TextgramActivity activity;
    HashMap<String, String> productIDs;

    private static final int STORE_ITEM_TYPE = 0;
    private static final int NATIVE_AD_TYPE = 1;

    /**
     * Backing list; an item's index here is its adapter position, in the order addItem was called.
     */
    ArrayList<JSONObject> storeItems = new ArrayList<>();

    public StoreRVAdapter(TextgramActivity activity) {
        this.activity = activity;

        storeItems.clear();
    }

    /**
     * Appends to the end without notifying the RecyclerView, so the caller must signal the change
     * before the new row is shown.
     */
    public void addItem(JSONObject item) {
        storeItems.add(item);
    }

    public void setProductsData(HashMap<String, String> productIDs, ArrayList<String> purchasedProductsIds) {
        this.productIDs = productIDs;
        this.purchasedProductsIds = purchasedProductsIds;
    }

    /**
     * Inner rather than static, so onClick reads the adapter's current clickListener at tap time;
     * a listener set after the rows are created still receives clicks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv;
        public TextView  tv, dldCountTV;
        public Button    installBtn;

        public ViewHolder(View view) {
            super(view);

            // The whole row is the click target; the install button is set non-clickable in both
            // bind paths.
            view.setOnClickListener(this);
            iv           = view.findViewById(R.id.item_store_iv);
            tv           = view.findViewById(R.id.item_store_title_tv);
            dldCountTV   = view.findViewById(R.id.item_store_dld_count);
            installBtn   = view.findViewById(R.id.item_store_dld_btn);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
            // removed or before layout; it is passed on unchanged, and a click with no listener
            // set is ignored.
            if (clickListener != null) clickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    // holder for the NATIVE_AD_TYPE container
    public static class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;

        NativeExpressAdViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.item_ad_store_container);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == NATIVE_AD_TYPE) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself;
            // the parent is passed only so the row's layout params are resolved.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_store, parent, false);
            return new NativeExpressAdViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Store rows are filled from the JSON at the same position; the else branch handles the ad
        // container.
        if (getItemViewType(position) != NATIVE_AD_TYPE) {
            JSONObject           item = storeItems.get(position);
            final ViewHolder itemHolder = (ViewHolder) holder;
            try {
                // Picasso loads the thumbnail asynchronously, so the image may appear after the
                // rest of the row is filled.
                Picasso.get().load(item.getString("thumbnail_url")).into(itemHolder.iv);
                // The pattern groups digits in threes with the locale's separator; for example,
                // 1234567 downloads shows as 1,234,567 in an English locale, and 950 stays 950.
                DecimalFormat dldCountFormat = new DecimalFormat("#,###,###");
                String dldCountStr = dldCountFormat.format(item.getInt("downloads"));
                itemHolder.dldCountTV.setText(dldCountStr);

                itemHolder.tv.setText(item.getString("title"));

                String packageId = item.getString("package_id");
                // recycled holders may still have the button hidden from a paid item
                itemHolder.installBtn.setVisibility(View.VISIBLE);
                // The package counts as installed when StorePackages finds packageId under the
                // app's external Documents directory; if getExternalFilesDir returns null,
                // String.valueOf passes the text "null" as the path.
                if (StorePackages.isInstalled(String.valueOf(activity.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)), packageId)) {
                    itemHolder.installBtn.setText(R.string.installed_package);
                    // Installed rows show the installed label on a green tint.
                    itemHolder.installBtn.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.installed_green));
                    itemHolder.installBtn.setClickable(false);
                } else {
                    itemHolder.installBtn.setText(R.string.download);
                    itemHolder.installBtn.setClickable(false);
                    itemHolder.installBtn.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.colorAccent));
                    // is_paid is matched as a substring of its string form, so both "1" and "true"
                    // mark a paid item; a paid item that is not installed shows no button at all.
                    if (item.getString("is_paid").contains("1") || item.getString("is_paid").contains("true")) {
                        itemHolder.installBtn.setVisibility(View.GONE);
                        item.getString("product_id");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            final LinearLayout container = ((NativeExpressAdViewHolder) holder).container;
            container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes it run once per bind instead of on every
                    // later layout pass of the container.
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    container.getMeasuredWidth();
                    container.getMeasuredHeight();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return storeItems.size();
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Returns the stored object itself, so changes to it show at the next bind; a position outside
     * the list throws IndexOutOfBoundsException.
     */
    public JSONObject getItemValue(int position) {
        return storeItems.get(position);
    }

    /**
     * Reports STORE_ITEM_TYPE for every position, so onCreateViewHolder builds the store row and
     * onBindViewHolder takes the store branch each time.
     */
    @Override
    public int getItemViewType(int position) {
        return STORE_ITEM_TYPE;
    }
}
