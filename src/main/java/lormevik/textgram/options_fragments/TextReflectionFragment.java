/*
 * Panel that turns on and tunes the reflection opacity of the selected text component. onResume
 * looks up the slider and switch in the root kept by onCreateView and calls refresh. No separate
 * reflection flag is read here: the switch is derived from the slider, where progress above 0
 * means on. Turning the switch off sets the progress to 0, and the slider listener writes that to
 * the component as opacity 0.
 */
package lormevik.textgram.options_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import alnero.supercanvas.ComponentTextView;
import alnero.supercanvas.ComponentView;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;

public class TextReflectionFragment extends OptionsFragment {

    View view;
    SeekBar sb;
    SwitchCompat theSwitch;

    @Override
    public void onResume() {
        super.onResume();
        sb = view.findViewById(R.id.reflection_sb);
        theSwitch = view.findViewById(R.id.reflection_switch);
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();

        try {
            ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
            if (componentView instanceof ComponentTextView) {
                ComponentTextView componentTextView = (ComponentTextView) componentView;
                // Best-effort read: any failure leaves the slider where it was, and the switch
                // state below is then derived from that old value.
                sb.setProgress(Math.round(componentTextView.getReflectionOpacity()));
            }
        } catch (Exception e) {
            // do nothing
        }


        // Installed before the switch logic so that the setProgress calls made by the switch reach
        // the component.
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                if (componentView instanceof ComponentTextView) {
                    ComponentTextView componentTextView = (ComponentTextView) componentView;
                    componentTextView.setReflectionOpacity(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The switch is derived from the opacity: 0 shows as off with the slider disabled. A
        // switch listener from an earlier refresh is still attached here, so a change of state
        // also runs it.
        if (sb.getProgress() > 0) {
            theSwitch.setChecked(true);
            sb.setEnabled(true);
        } else {
            theSwitch.setChecked(false);
            sb.setEnabled(false);
        }
        // Turning on with progress 0 jumps to 100 so the reflection becomes visible, e.g. 0 → 100
        // → setReflectionOpacity(100); turning on at 40 keeps 40.
        theSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    sb.setEnabled(true);
                    // enabled
                    // if sb progress is less than 1, set to 100
                    if (sb.getProgress() < 1) {
                        sb.setProgress(100);
                    }
                } else {
                    // A disabled SeekBar still accepts setProgress and fires its listener, so the
                    // 0 below still reaches the component.
                    sb.setEnabled(false);
                    // disabled
                    sb.setProgress(0);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_options_text_reflection, container, false);
        return view;
    }
}
