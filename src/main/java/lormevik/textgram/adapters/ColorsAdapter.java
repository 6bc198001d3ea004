/*
 * Lists a fixed palette as clickable swatches in a RecyclerView, with a color picker tile in
 * front. Each string in colors is one item. Strings containing '#' are painted as the ImageView
 * background, and the "picker" entry shows the picker icon tinted with iconsColor. A click reports
 * its position to the single listener, and getItemValue turns that position back into the string,
 * so the caller can parse it or compare it with "picker".
 */
package lormevik.textgram.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import lormevik.textgram.R;

public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ViewHolder> {

    /**
     * Position 0 is "picker" and the rest are #RRGGBB strings. Some values appear more than once,
     * so a tile is identified by its position rather than its color. getItemCount is the array
     * length.
     */
    String[] colors = {"picker", "#ec4f43", "#fe7968", "#fe948d", "#ffbdb3", "#91BC94", "#C9E2CB", "#E4F0DA", "#FFB448", "#FFDDAA",
            "#FDFDD2", "#FFDC97", "#FFDC97", "#FFDC97",  "#FEEB02", "#FFF65D", "#FBF6AA", "#FFFDD2", "#FFFEF8", "#8AB1F0", "#89CFF0", "#AAE5EF", "#BFF2F4",
            "#DEFAF4",  "#F6FFFB",  "#440087", "#7400B3", "#AA00D7", "#D830ED", "#F386FA", "#CB99C9", "#DEB5DE", "#F0D1F2",
            "#C28963",  "#CF9874",  "#D9A785", "#E3B696", "#ECC6A9", "#F8D5BA",
            "#5F5D54",  "#7C7566",  "#A2917E", "#C1BB9F", "#86896A", "#6B7660",
            "#804042",  "#A55355",
            "#FFD1BD",  "#FFB6A5",
            "#58ABAE", "#A5CBC6",
            "#E5E5E5",  "#FAF4F0", "#FAF4F0",
            "#FFD6D4",  "#FEB8C5",
            "#CFCBC9",  "#ECE8DB",
            "#C1CCCA",  "#AEBCC4","#AEBCC4",
            "#E1DACC", "#4F5384",
            "#5A618E",  "#6F7297",
            "#BCBEBE",  "#838585",    "#6A6B6B",
            "#FFFFFF",  "#DDDDDD",    "#CCCCCC",    "#999999",    "#666666",    "#333333",    "#000000"};
    Context context;

    private ClickListener clickListener;

    public ColorsAdapter(Context context) {
        this.context = context;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        public ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            iv = itemView.findViewById(R.id.item_color_iv);
        }

        @Override
        public void onClick(View v) {
            // With no listener set the click is ignored. A pending layout change reports position
            // -1.
            if (clickListener != null) {
                clickListener.onItemClick(getAdapterPosition(), v);
            }

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String hexColor = colors[position];
        // Any string containing '#' goes to Color.parseColor, which throws
        // IllegalArgumentException on a format it does not know. "#ec4f43" gives the opaque color
        // 0xFFEC4F43.
        if (hexColor.contains("#")) {
            holder.iv.setBackgroundColor(Color.parseColor(hexColor));
            // Clears any icon left in a recycled holder, so only the background color shows.
            holder.iv.setImageDrawable(null);
        }
        else if (hexColor == "none") {
            holder.iv.setBackgroundColor(Color.WHITE);
            holder.iv.setImageResource(R.drawable.none_icon);
            holder.iv.setColorFilter(ContextCompat.getColor(context, R.color.iconsColor));
        }
        else if(hexColor == "picker")  {
            // A transparent background leaves only the tinted picker icon visible.
            holder.iv.setBackgroundColor(Color.TRANSPARENT);
            holder.iv.setColorFilter(ContextCompat.getColor(context, R.color.iconsColor));
            holder.iv.setImageResource(R.drawable.colorpicker);
        }

    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns the raw string: position 0 gives "picker" and position 1 gives "#ec4f43".
     */
    public String getItemValue(int pos) {
        return colors[pos];
    }

    // receives item click events
    public interface ClickListener {
        void onItemClick(int position, View v);
    }

}
