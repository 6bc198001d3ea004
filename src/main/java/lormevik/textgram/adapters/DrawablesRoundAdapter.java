package lormevik.textgram.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import lormevik.textgram.R;

public class DrawablesRoundAdapter extends RecyclerView.Adapter<DrawablesRoundAdapter.ViewHolder> {

    /**
     * Static, so one listener is shared by every instance of this adapter; setting it on one
     * replaces it for all.
     */
    private static ClickListener clickListener;
    Context context;
    /**
     * Resource ids shown in order. The same id may appear more than once, so items are told apart
     * only by position.
     */
    int[] drawables = new int[]{
            R.drawable.pattern,
            R.drawable.gradient,
            R.mipmap.ic_launcher,
            R.drawable.pattern,
    };


    public DrawablesRoundAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.item_color, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Setup a few properties
        final int drawableRes = drawables[position];
        // Set as the background of the image view, not as its source.
        viewHolder.iv.setBackgroundResource(drawableRes);

    }

    @Override
    public int getItemCount() {
        return drawables.length;
    }

    public void setOnItemClickListener(DrawablesRoundAdapter.ClickListener clickListener) {
        DrawablesRoundAdapter.clickListener = clickListener;
    }

    /**
     * Get the value of the item at the given position.
     *
     * @param position item position.
     * @return The value of the item.
     */
    public int getItemValue(int position) {
        // Returns the resource id. A position outside the array throws
        // ArrayIndexOutOfBoundsException.
        return drawables[position];
    }

    public interface ClickListener {

        /**
         * An interface to listen to the click event of the list
         * Needed to handle the clicking of an item
         *
         * @param position the position of the clicked item.
         * @param v        the clicked item.
         */
        void onItemClick(int position, View v);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView iv;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            iv = view.findViewById(R.id.item_color_iv);

        }

        @Override
        public void onClick(View v) {
            // Clicks before a listener is set are dropped.
            if (clickListener != null) {
                clickListener.onItemClick(getAdapterPosition(), v);
            }
        }

    }


}
