/*
 * Shows four fixed drawable resources as clickable tiles in a RecyclerView. A click sends the
 * tile's position to the single listener, and getItemValue returns the resource id at that
 * position, so the caller can tell which tile was chosen.
 */
package lormevik.textgram.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import lormevik.textgram.R;

public class DrawablesAdapter extends RecyclerView.Adapter<DrawablesAdapter.ViewHolder> {

    /**
     * The order defines the positions: 0 insert_image, 1 colorpicker, 2 the launcher mipmap, 3
     * pattern. getItemCount is 4.
     */
    int[] drawables = {  R.drawable.insert_image, R.drawable.colorpicker, R.mipmap.ic_launcher, R.drawable.pattern};
    /**
     * Each adapter keeps its own listener, which goes with the adapter and the screen that set it.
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
            // With no listener set the click is ignored. A pending layout change reports position
            // -1.
            if (clickListener != null) {
                clickListener.onItemClick(getAdapterPosition(), v);
            }

        }
    }

    public DrawablesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        int drawableRes = drawables[position];
        // Set as the background, so the drawable is stretched to the view bounds and the
        // ImageView's image content is left as it is.
        holder.iv.setBackgroundResource(drawableRes);

    }


    @Override
    public int getItemCount() {
        return drawables.length;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns the int resource id, not a name. For example, position 1 gives
     * R.drawable.colorpicker.
     */
    public int getItemValue(int pos) {
        return drawables[pos];
    }

    // receives item click events
    public interface ClickListener {
        void onItemClick(int position, View v);

    }

}
