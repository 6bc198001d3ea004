/*
 * Lets the user switch the outline (stroke) of the selected text component on or off and choose
 * its colour, either from a colour list or from a picker dialog. onCreateView inflates the layout.
 * onResume looks up the widgets, hides the seek bar, attaches a fresh ColorsAdapter and then calls
 * refresh. refresh copies the component's current stroke state into the widgets and installs the
 * listeners on the seek bar, the adapter and the switch. Each listener asks the activity's canvas
 * for the selected component when the event fires, so a change applies to whatever is selected at
 * that moment, and only if it is a ComponentTextView.
 */
package lormevik.textgram.options_fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import alnero.supercanvas.ComponentTextView;
import alnero.supercanvas.ComponentView;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;
import lormevik.textgram.adapters.ColorsAdapter;
import lormevik.textgram.utilities.El7rColorPicker;

public class TextStrokeFragment extends OptionsFragment {
    /**
     * Set in onCreateView and read later by onResume and by the picker callback, so the widgets
     * are only looked up after inflation.
     */
    View view = null;
    SeekBar sb;
    SwitchCompat theSwitch;
    RecyclerView rv;
    ColorsAdapter colorsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_options_text_highlight, container, false);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The lookups run on every resume because refresh and its listeners dereference sb, rv and
        // theSwitch. The seek bar is hidden, but it still keeps and applies the stroke width.
        sb = view.findViewById(R.id.highlight_sb);
        sb.setVisibility(View.GONE);
        rv = view.findViewById(R.id.fragment_images_rv);
        theSwitch = view.findViewById(R.id.highlight_switch);
        // A new adapter is made on each resume, and refresh attaches its click listener to this
        // instance.
        colorsAdapter = new ColorsAdapter(getActivity());
        rv.setAdapter(colorsAdapter);
        // refresh has to run after the lookups above, because it uses every one of these fields
        // without a null check.
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        ComponentView component;
        // Any exception while reading the width is ignored, so the listener setup below still
        // happens, for example when nothing is selected.
        try {
            CreateActivity activity = ((CreateActivity) getActivity());
            component = activity.superCanvas.getSelectedComponent();
            if (component instanceof ComponentTextView) {
                // The float width is rounded to the seek bar's int progress; a width of 2.6 shows
                // as 3.
                sb.setProgress(Math.round(((ComponentTextView) component).getStrokeWidth()));
            }
        } catch (Exception ex) {
        }


        // Setting the listener replaces the earlier one, so calling refresh again does not stack
        // handlers.
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // fromUser is not checked, so a programmatic setProgress also writes progressValue to
            // the component as its stroke width.
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                {
                    ComponentView component;
                    CreateActivity activity = ((CreateActivity) getActivity());
                    component = activity.superCanvas.getSelectedComponent();
                    // If a component is selected
                    // If it is a "ComponentTextView"
                    if (component instanceof ComponentTextView) {
                        ((ComponentTextView) component).setStrokeWidth(progressValue);
                    }
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        colorsAdapter.setOnItemClickListener(new ColorsAdapter.ClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                // Picking any colour turns the switch on first; the switch listener, once
                // installed, then enables the stroke on the component.
                theSwitch.setChecked(true);
                String value = colorsAdapter.getItemValue(pos);

                // Entries holding "#" are treated as hex colours and parsed with Color.parseColor,
                // for example "#FF0000".
                if (value.contains("#")) {
                    ComponentView component;
                    CreateActivity activity = ((CreateActivity) getActivity());
                    component = activity.superCanvas.getSelectedComponent();
                    // If a component is selected
                    // If it is a "ComponentTextView"
                    if (component instanceof ComponentTextView) {
                        ((ComponentTextView) component).setStrokeColor(Color.parseColor(value));
                    }
                } else if (value == "picker") {
                    // Open the color picker dialog
                    ComponentView component;
                    component = CreateActivity.superCanvas.getSelectedComponent();
                    boolean showAlphaSlider = true;
                    if (component instanceof ComponentTextView) {
                        showAlphaSlider = false;
                    }

                    // The dialog opens at white rather than at the component's current stroke
                    // colour.
                    El7rColorPicker colorPicker = new El7rColorPicker(getActivity(), Color.WHITE);
                    colorPicker.setOnColorPickedListener(new El7rColorPicker.OnColorPickedListener() {
                        @Override
                        public void onColorPickedListener(int color) {
                            ComponentView component;
                            CreateActivity activity = ((CreateActivity) getActivity());
                            component = activity.superCanvas.getSelectedComponent();
                            // If a component is selected
                            // If it is a "ComponentTextView"
                            if (component instanceof ComponentTextView) {
                                ((ComponentTextView) component).setStrokeColor(color);
                                // Paints the first view found with this id in the fragment's
                                // layout with the picked colour, and only when the selection is a
                                // text component.
                                view.findViewById(R.id.item_color_iv).setBackgroundColor(color);
                            }
                        }
                    });
                    colorPicker.show();
                }
            }
        });


        // The cast below throws when the selection is some other component type; the catch then
        // prints the error, and the switch listener stays uninstalled for this refresh.
        try {
            CreateActivity activity = ((CreateActivity) getActivity());
            // If a component is selected
            ComponentTextView selectedText = (ComponentTextView) activity.superCanvas.getSelectedComponent();
            if (selectedText == null) {
                // With nothing selected, the method returns before the switch is synced or its
                // listener is set.
                return;
            }
            {
                // Brings the switch and the enabled state into line with the component; an alpha
                // of 0.3 dims the colour list while the stroke is off.
                if (selectedText.isStrokeEnabled()) {
                    theSwitch.setChecked(true);
                    sb.setEnabled(true);
                    rv.setEnabled(true);
                    rv.setAlpha(1.0f);
                } else {
                    theSwitch.setChecked(false);
                    sb.setEnabled(false);
                    rv.setEnabled(false);
                    rv.setAlpha(0.3f);
                }


                // Installed after setChecked above, so the programmatic sync does not go through
                // this new listener.
                theSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        CreateActivity activity;
                        if (isChecked) {
                            sb.setEnabled(true);
                            rv.setEnabled(true);
                            rv.setAlpha(1.0f);
                            activity = ((CreateActivity) getActivity());
                            ComponentView textComponent = activity.superCanvas.getSelectedComponent();
                            if (textComponent instanceof ComponentTextView) {
                                ((ComponentTextView) textComponent).setStrokeEnabled(true);
                            }
                        } else {
                            sb.setEnabled(false);
                            rv.setEnabled(false);
                            rv.setAlpha(0.3f);
                            activity = ((CreateActivity) getActivity());
                            ComponentView textComponent = activity.superCanvas.getSelectedComponent();
                            if (textComponent instanceof ComponentTextView) {
                                ((ComponentTextView) textComponent).setStrokeEnabled(false);
                            }
                        }
                    }
                });
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
