/*
 * Applies named filters to the selected canvas image from a list and a "more" dialog that share
 * one adapter. Each refresh rebuilds the adapter from the image_filters source with a leading none
 * entry. At position 0 a pick clears the filter; otherwise the filter name comes from the item's
 * file name. After either, the inherited dialog is dismissed if it is set.
 */
package lormevik.textgram.options_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import alnero.supercanvas.ComponentImageView;
import alnero.supercanvas.ComponentView;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;
import lormevik.textgram.adapters.ImagesAdapter;

public class ImageFiltersFragment extends OptionsFragment {

    View view;
    RecyclerView rv;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rv = view.findViewById(R.id.fragment_images_rv);
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        final ImagesAdapter adapter = new ImagesAdapter(getActivity(),"image_filters");
        adapter.showItem("none");
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ImagesAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Position 0 is the none entry added by showItem, and choosing it sets the filter
                // to null.
                if(position==0){
                    ComponentView cv=CreateActivity.superCanvas.getSelectedComponent();

                    if(cv instanceof ComponentImageView)
                        ((ComponentImageView) cv).setImageFilter(null);
                }else{

                    ComponentView cv=CreateActivity.superCanvas.getSelectedComponent();

                    if(cv instanceof ComponentImageView){
                    // The filter name is the last path segment with ".jpg" removed; for example,
                    // "filters/sepia.jpg" gives "sepia".
                    String[] filename=adapter.getItemValue(position).split("/");
                    String fname=filename[filename.length-1].replace(".jpg","");
                    ((ComponentImageView) cv).setImageFilter(fname);}
                }
                // This runs for clicks from both the inline list and the more dialog.
                if(dialog!=null) dialog.dismiss();
            }

        });

        View more_btn = this.view.findViewById(R.id.fragment_images_more);
        more_btn.setVisibility(View.VISIBLE);
        more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog(adapter);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_images_list, container, false);
        return view;
    }
}
