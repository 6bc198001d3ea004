/*
 * Offers crop-mask shapes for the selected canvas image through a list and a "more" dialog that
 * share one adapter. Each refresh builds a new adapter from the crop_shapes source with a leading
 * none entry. Picking an entry either removes the mask or crops with the matching PNG, then
 * dismisses the inherited dialog if one is set.
 */
package lormevik.textgram.options_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import alnero.supercanvas.ComponentImageView;
import alnero.supercanvas.ComponentView;
import alnero.supercanvas.datastructs.SuperBitmap;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;
import lormevik.textgram.adapters.ImagesAdapter;

/**
 *
 * Crop shapes for the selected image
 */

public class ImageCropShapesFragment extends OptionsFragment {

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

        // A new adapter and listener are built on every refresh, replacing the ones set on the
        // list before.
        final ImagesAdapter adapter = new ImagesAdapter(getActivity(), "crop_shapes");
        adapter.showItem("none");
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ImagesAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Position 0 is handled as the none entry added by showItem and removes any mask.
                if (position == 0) {
                    ComponentView cv = CreateActivity.superCanvas.getSelectedComponent();
                    if ((cv instanceof ComponentImageView))
                        ((ComponentImageView) cv).removeCropingMask();
                } else {
                    ComponentView cv = CreateActivity.superCanvas.getSelectedComponent();
                    if ((cv instanceof ComponentImageView))
                        ((ComponentImageView) cv).cropWithMaskBitmap(new SuperBitmap(getActivity(), adapter.getItemValue(position).replace(".thumb.jpg", ".png")));
                }

                // Clicks from the inline list and from the more dialog share this listener, so the
                // dialog, when set, closes after either one.
                if (dialog != null) dialog.dismiss();
            }
        });

        // The more button is shown and given the same adapter, so a pick made there follows the
        // same path.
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
