/*
 * Shadow panel for the selected text component: a radius slider, two seek buttons for the offset,
 * a colour list with a picker, and an on/off switch. onResume looks up the views in the root kept
 * by onCreateView, attaches a new ColorsAdapter and calls refresh. refresh loads the radius and
 * shadow flag, then installs listeners that each re-read the selection when they fire. The switch
 * drives both the component's shadow flag and the slider: off sets the radius to 0, and on with
 * radius 0 sets it to 3.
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
import lormevik.textgram.widgets.El7rSeekButton;
import lormevik.textgram.widgets.El7rSeekButtonVertical;

public class TextShadowFragment extends OptionsFragment {

    View view;
    SeekBar sb;
    RecyclerView rv;
    SwitchCompat theSwitch;
    ColorsAdapter colorsAdapter;

    @Override
    public void onResume() {
        super.onResume();
        sb = view.findViewById(R.id.shadow_sb);
        rv = view.findViewById(R.id.fragment_images_rv);
        theSwitch = view.findViewById(R.id.shadow_switch);
        colorsAdapter = new ColorsAdapter(getActivity());
        rv.setAdapter(colorsAdapter);
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();

        try {
            ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
            if (componentView instanceof ComponentTextView) {
                ComponentTextView componentTextView = (ComponentTextView) componentView;
                // Loads the radius and the flag. Any switch listener left from an earlier refresh
                // fires here if the state changes.
                sb.setProgress(Math.round(componentTextView.getShadowRadius()));
                theSwitch.setChecked(componentTextView.isShadowEnabled());
            }
        } catch (Exception e) {
            // do nothing
        }

        ((El7rSeekButton) view.findViewById(R.id.text_shadow_dx)).setOnSeekButtonProgressChangeListener(new El7rSeekButton.OnSeekButtonProgressChangeListener() {
            // Each delta is added to the current dx and truncated to int. For example, dx 10 plus
            // 2.7 gives 12, and dx 10 plus 0.4 gives 10, so moves of less than one pixel are lost.
            @Override
            public void onSeekButtonProgressChangeListener(float delta) {
                // lets change shadow dx
                ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                if (componentView instanceof ComponentTextView) {
                    ComponentTextView componentTextView = (ComponentTextView) componentView;
                    componentTextView.setShadowDX((int) (componentTextView.getShadowDX() + delta));
                }
            }
        });

        ((El7rSeekButtonVertical) view.findViewById(R.id.text_shadow_dy)).setOnSeekButtonProgressChangeListener(new El7rSeekButton.OnSeekButtonProgressChangeListener() {
            // The vertical button reports through the same El7rSeekButton listener interface, and
            // the same truncation applies to dy.
            @Override
            public void onSeekButtonProgressChangeListener(float delta) {
                // lets change shadow dy
                ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                if (componentView instanceof ComponentTextView) {
                    ComponentTextView componentTextView = (ComponentTextView) componentView;
                    componentTextView.setShadowDY((int) (componentTextView.getShadowDY() + delta));
                }
            }
        });

        // The radius follows the slider directly. Progress 0 is also how the switch below turns
        // the shadow off.
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                if (componentView instanceof ComponentTextView) {
                    ComponentTextView componentTextView = (ComponentTextView) componentView;
                    componentTextView.setShadowRadius(progress);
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
                // Choosing a colour turns the switch on. If it was off, that enables the shadow
                // and, when the radius is 0, sets it to 3.
                theSwitch.setChecked(true);
                String colorHex = colorsAdapter.getItemValue(position);
                // Entries containing '#' are parsed as colours, "picker" opens the dialog, and
                // other values only turn the switch on.
                if (colorHex.contains("#")) {
                    ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                    if (componentView instanceof ComponentTextView) {
                        ComponentTextView componentTextView = (ComponentTextView) componentView;
                        componentTextView.setShadowColor(Color.parseColor(colorHex));
                    }
                } else if (colorHex.equals("picker")) {
                    // launch a color picker
                    int currentColor = -1;
                    // The dialog starts from the component's current shadow colour, or from -1
                    // when the selection is not a text component.
                    ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                    if (componentView instanceof ComponentTextView) {
                        ComponentTextView textView = (ComponentTextView) componentView;
                        currentColor = textView.getShadowColor();
                    }
                    El7rColorPicker el7rColorPicker = new El7rColorPicker(getActivity(), currentColor);
                    el7rColorPicker.setOnColorPickedListener(new El7rColorPicker.OnColorPickedListener() {
                        @Override
                        public void onColorPickedListener(int color) {
                            ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                            if (componentView instanceof ComponentTextView) {
                                ComponentTextView componentTextView = (ComponentTextView) componentView;
                                componentTextView.setShadowColor(color);
                                // Updates the swatch found by item_color_iv in the fragment root,
                                // the first view with that id.
                                view.findViewById(R.id.item_color_iv).setBackgroundColor(color);
                            }
                        }
                    });
                    el7rColorPicker.show();
                }
            }
        });

        // The switch is derived from the radius, overriding the flag set earlier in refresh. For
        // example, a shadow flagged on with radius 0 shows as off. If an older switch listener is
        // attached, that change also sets the component's flag to false.
        if (sb.getProgress() > 0) {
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
        // The slider is changed before the flag is written, so turning off first writes radius 0
        // and then disables the shadow.
        theSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    sb.setEnabled(true);
                    rv.setEnabled(true);
                    rv.setAlpha(1f);
                    // enabled
                    if (sb.getProgress() < 1) {
                        // A radius of 3 makes a shadow that was switched on with radius 0 visible.
                        sb.setProgress(3);
                    }
                } else {
                    sb.setEnabled(false);
                    rv.setEnabled(false);
                    rv.setAlpha(0.3f);
                    // disabled
                    sb.setProgress(0);
                }

                // The flag is written on every switch change, including changes made by setChecked
                // in refresh or by a colour click.
                try {
                    ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                    if (componentView instanceof ComponentTextView) {
                        ComponentTextView componentTextView = (ComponentTextView) componentView;
                        componentTextView.setShadowEnabled(isChecked);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_options_text_shadow, container, false);
        return view;
    }
}
