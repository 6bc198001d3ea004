/*
 * Controls the filter overlay on the shared canvas with three widgets: a list of filter
 * thumbnails, an enable switch and a seek bar for the filter alpha. refresh loads the "filters"
 * adapter, turns a tapped thumbnail into its full image and sets it on the canvas, then copies the
 * canvas's alpha and enabled state into the widgets. The switch keeps the controls and the canvas
 * flag in step, dimming the list to 0.3 alpha when off. Picking a filter turns the switch on, and
 * its listener then enables the filter on the canvas.
 */
package lormevik.textgram.options_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import alnero.supercanvas.SuperCanvas;
import alnero.supercanvas.datastructs.SuperBitmap;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;
import lormevik.textgram.adapters.ImagesAdapter;

public class FiltersFragment extends OptionsFragment {
    View view;
    RecyclerView rv;
    SeekBar sb;
    SwitchCompat theSwitch;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rv = view.findViewById(R.id.fragment_images_rv);
        sb = view.findViewById(R.id.highlight_sb);
        theSwitch = view.findViewById(R.id.highlight_switch);
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();

        try {
            // Any exception while reading the canvas here is ignored; the alpha is set again
            // further down inside the guarded block.
            sb.setProgress(CreateActivity.superCanvas.getFilterAlpha());
        }catch (Exception e) {}

        final ImagesAdapter filtersAdapter = new ImagesAdapter(getActivity(), "filters");

        // Show the "none" item
        filtersAdapter.showItem("none");

        rv.setAdapter(filtersAdapter);

        // Apply the chosen filter on click
        filtersAdapter.setOnItemClickListener(new ImagesAdapter.ClickListener() {
            // The thumbnail's value is mapped to the full filter image by removing every ".thumb"
            // and turning ".jpg" into ".png", so "filters/warm.thumb.jpg" becomes
            // "filters/warm.png". If the switch was off, checking it first fires its listener,
            // which enables the filter on the canvas and the controls.
            @Override
            public void onItemClick(int position, View view) {
                // If a filter is chosen, automatically activate the switch
                theSwitch.setChecked(true);
                // Chosen filter
                SuperBitmap bmp = new SuperBitmap(getActivity(), filtersAdapter.getItemValue(position).replace(".thumb", "").replace(".jpg", ".png"));
                // Apply it on the canvas
                CreateActivity.superCanvas.setFilterImage(bmp);

                // Close dialog
                if (dialog != null)
                    dialog.dismiss();
            }
        });

        // Show more
        View showMoreButton = view.findViewById(R.id.fragment_images_more);

        showMoreButton.setVisibility(View.VISIBLE);

        showMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreDialog(filtersAdapter);
            }
        });

        // Each progress change is written straight into the canvas filter alpha; the null check
        // skips the write while no canvas exists.
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SuperCanvas superCanvas = CreateActivity.superCanvas;
                if(superCanvas != null) {
                    superCanvas.setFilterAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // Activate switch
        try {
            SuperCanvas superCanvas = CreateActivity.superCanvas;
            if(superCanvas != null) {
                // The saved alpha and enabled flag are copied into the widgets before the switch
                // listener below is attached, so on the first refresh this restore does not write
                // back to the canvas through it.
                sb.setProgress(superCanvas.getFilterAlpha());

                if(superCanvas.isFilterEnabled()) {
                    theSwitch.setChecked(true);
                    sb.setEnabled(true);
                    rv.setEnabled(true);
                    rv.setAlpha(1.f);
                }else {
                    theSwitch.setChecked(false);
                    sb.setEnabled(false);
                    rv.setEnabled(false);
                    rv.setAlpha(0.3f);
                }

                // Keeps widgets and canvas in step: on means full opacity, enabled seek bar and
                // list and an enabled canvas filter; off means 0.3 alpha, disabled controls and a
                // disabled canvas filter.
                theSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        if(checked) {
                            sb.setEnabled(true);
                            rv.setEnabled(true);
                            rv.setAlpha(1.f);
                            // Enable the filter section
                            CreateActivity.superCanvas.setFilterEnabled(true);
                        }else {
                            sb.setEnabled(false);
                            rv.setEnabled(false);
                            rv.setAlpha(.3f);
                            // Disable the filter section
                            CreateActivity.superCanvas.setFilterEnabled(false);
                        }
                    }
                });

            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the highlight layout, whose list, seek bar and switch ids are looked up in
        // onActivityCreated.
        view = inflater.inflate(R.layout.fragment_options_text_highlight, container, false);
        return view;
    }
}
