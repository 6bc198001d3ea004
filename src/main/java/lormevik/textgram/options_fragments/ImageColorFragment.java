/*
 * Shows a color list that tints the selected canvas image. The list is rebuilt on each resume, but
 * only when the fragment is attached and an image is selected. A color entry applies its color at
 * once. The picker entry opens a color picker seeded with the image's current color and applies
 * the color picked there.
 */
package lormevik.textgram.options_fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import alnero.supercanvas.ComponentImageView;
import alnero.supercanvas.ComponentView;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;
import lormevik.textgram.adapters.ColorsAdapter;
import lormevik.textgram.utilities.El7rColorPicker;

/**
 * Changes the color of the selected image.
 *
 */

public class ImageColorFragment extends OptionsFragment {

    View view;
    RecyclerView rv;

    @Override
    public void onResume() {
        super.onResume();

        // The list is looked up again on every resume because refresh below needs it.
        rv = view.findViewById(R.id.fragment_images_rv);
        refresh();

    }

    @Override
    public void refresh() {
        super.refresh();
        // Without an attached activity or a selected image, the previous adapter stays in place.
        if(getActivity()!=null && CreateActivity.superCanvas.getSelectedComponent() instanceof ComponentImageView)
            loadPlain();
    }


    public void loadPlain() {
        final ColorsAdapter adapter = new ColorsAdapter(getActivity());
        rv.setVisibility(View.VISIBLE);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ColorsAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                String itemValue = adapter.getItemValue(position);

                // Entries containing "#" go to Color.parseColor, which throws on a malformed
                // string; only the exact value "picker" opens the picker dialog.
                if (itemValue.contains("#")) {
                    ComponentView cv = CreateActivity.superCanvas.getSelectedComponent();

                    if (cv instanceof ComponentImageView)
                        ((ComponentImageView) cv).setColoreableColor(Color.parseColor(itemValue));

                } else if ("picker".equals(itemValue)) {
                    ComponentView cv = CreateActivity.superCanvas.getSelectedComponent();

                    // The picker is seeded with -1 when no image is selected.
                    int color = -1;
                    if (cv instanceof ComponentImageView)
                        color = ((ComponentImageView) cv).getColoreableColor();

                    El7rColorPicker colorPicker = new El7rColorPicker(getActivity(), color);
                    colorPicker.setOnColorPickedListener(new El7rColorPicker.OnColorPickedListener() {
                        @Override
                        public void onColorPickedListener(int selectedColor) {
                            ComponentView cv = CreateActivity.superCanvas.getSelectedComponent();

                            if (cv instanceof ComponentImageView) {
                                ((ComponentImageView) cv).setColoreableColor(selectedColor);
                                // Here view is the fragment's root, not the clicked item v, so the
                                // search returns the first item_color_iv in the fragment's layout
                                // and tints it with multiply.
                                ImageView im = view.findViewById(R.id.item_color_iv);
                                im.setColorFilter(selectedColor, PorterDuff.Mode.MULTIPLY);
                            }

                        }
                    });
                    colorPicker.show();

                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_images_list, container, false);
        return view;
    }
}
