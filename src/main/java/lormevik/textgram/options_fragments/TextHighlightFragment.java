/*
 * Options panel that edits the highlight of the text component currently selected on
 * CreateActivity's shared superCanvas. onCreateView inflates the layout and keeps its root in
 * view. onResume looks up the slider, colour list and switch through that root, attaches a new
 * ColorsAdapter and calls refresh. refresh copies the component's highlight alpha and on/off state
 * into the controls. It then installs listeners that write slider, colour and switch changes back
 * to whichever component is selected when each event fires, so the layout must exist before
 * onResume runs.
 */
package lormevik.textgram.options_fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import alnero.supercanvas.ComponentTextView;
import alnero.supercanvas.ComponentView;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;
import lormevik.textgram.adapters.ColorsAdapter;
import lormevik.textgram.utilities.El7rColorPicker;

public class TextHighlightFragment extends OptionsFragment {

    View view;
    SeekBar sb;
    RecyclerView rv;
    SwitchCompat theSwitch;
    ColorsAdapter colorsAdapter;

    @Override
    public void onResume() {
        super.onResume();
        sb = view.findViewById(R.id.highlight_sb);
        rv = view.findViewById(R.id.fragment_images_rv);
        theSwitch = view.findViewById(R.id.highlight_switch);
        // A new adapter is built on every resume, replacing the one set on the list before, so the
        // click listener must be attached again; refresh does that.
        colorsAdapter = new ColorsAdapter(getActivity());
        rv.setAdapter(colorsAdapter);
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();

        // This first read is best effort: any failure while reading the selection leaves the
        // slider at its previous position.
        try {
            ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
            if (componentView instanceof ComponentTextView) {
                ComponentTextView componentTextView = (ComponentTextView) componentView;
                sb.setProgress(Math.round(componentTextView.getHighlightAlpha()));
            }
        } catch (Exception e) {
            // do nothing
        }


        // The slider listener is replaced on every refresh. Later setProgress calls in refresh
        // also fire it, which writes the same alpha back to the selected component.
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                if (componentView instanceof ComponentTextView) {
                    ComponentTextView componentTextView = (ComponentTextView) componentView;
                    componentTextView.setHighlightAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        colorsAdapter.setOnItemClickListener(new ColorsAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Picking any entry turns the switch on. If refresh has already attached the
                // switch listener and the switch was off, that listener also enables the highlight
                // on the component before the colour is applied.
                theSwitch.setChecked(true);
                String colorHex = colorsAdapter.getItemValue(position);
                // Entries containing '#' are parsed with Color.parseColor, the "picker" entry
                // opens the colour dialog, and any other value does nothing beyond turning the
                // switch on.
                if (colorHex.contains("#")) {
                    ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                    if (componentView instanceof ComponentTextView) {
                        ComponentTextView componentTextView = (ComponentTextView) componentView;
                        componentTextView.setHighlightColor(Color.parseColor(colorHex));
                    }
                } else if (colorHex.equals("picker")) {
                    // launch a color picker
                    int currentColor = -1;

                    ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                    boolean isText = componentView instanceof ComponentTextView;

                    // The dialog opens with currentColor as its starting colour, not the
                    // component's current highlight colour.
                    El7rColorPicker el7rColorPicker = new El7rColorPicker(getActivity(), currentColor);
                    el7rColorPicker.setOnColorPickedListener(new El7rColorPicker.OnColorPickedListener() {
                        @Override
                        public void onColorPickedListener(int color) {
                            // The selection is read again when the colour is picked, because it
                            // may have changed while the dialog was open.
                            ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                            if (componentView instanceof ComponentTextView) {
                                ComponentTextView componentTextView = (ComponentTextView) componentView;
                                componentTextView.setHighlightColor(color);
                                // Paints the swatch view found by item_color_iv from the fragment
                                // root, which is the first view with that id in the layout.
                                view.findViewById(R.id.item_color_iv).setBackgroundColor(color);
                            }
                        }
                    });
                    el7rColorPicker.show();
                }
            }
        });

        // The direct cast throws ClassCastException when the selection is not a text component;
        // the catch prints it and leaves the switch, list and listener as they were. A null
        // selection skips the block.
        try {
            ComponentTextView componentTextView = (ComponentTextView) CreateActivity.superCanvas.getSelectedComponent();

            if (componentTextView != null) {
                sb.setProgress(componentTextView.getHighlightAlpha());
                // Slider and colour list follow the highlight flag; when it is off they are
                // disabled and the list is dimmed to 30% opacity. The setChecked calls fire any
                // switch listener left from an earlier refresh, which writes the same flag back.
                if (componentTextView.isHighlightEnabled()) {
                    theSwitch.setChecked(true);
                    sb.setEnabled(true);
                    rv.setEnabled(true);
                    rv.setAlpha(1f);
                } else {
                    theSwitch.setChecked(false);
                    sb.setEnabled(false);
                    rv.setEnabled(false);
                    rv.setAlpha(0.3f);
                }
                // The switch listener is only installed when a text component is selected. It
                // updates both the controls and the component's highlight flag.
                theSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            sb.setEnabled(true);
                            rv.setEnabled(true);
                            rv.setAlpha(1f);
                            // enabled
                            ComponentView tv = CreateActivity.superCanvas.getSelectedComponent();
                            if (tv instanceof ComponentTextView) {
                                ((ComponentTextView) tv).setHighlightEnabled(true);
                            }
                        } else {
                            sb.setEnabled(false);
                            rv.setEnabled(false);
                            rv.setAlpha(0.3f);
                            // disabled
                            ComponentView tv = CreateActivity.superCanvas.getSelectedComponent();
                            if (tv instanceof ComponentTextView) {
                                ((ComponentTextView) tv).setHighlightEnabled(false);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment machinery adds the returned view to the
        // container.
        view = inflater.inflate(R.layout.fragment_options_text_highlight, container, false);
        return view;
    }
}
