/*
 * Binds a 0–255 slider and plus/minus buttons to the opacity of the component selected on
 * CreateActivity's shared canvas, with a percentage label beside it. onCreateView inflates the
 * layout, onActivityCreated looks up the controls and calls refresh, and refresh attaches the
 * listeners and loads the selected component's opacity into the slider. The buttons only move the
 * slider, so opacity changes from the buttons and from dragging all reach the component through
 * the one seek-bar listener.
 */
package lormevik.textgram.options_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import alnero.supercanvas.ComponentView;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;

public class ItemOpacityFragment extends OptionsFragment {
    View view;
    SeekBar sb;
    TextView textView;
    Button plusButton;
    Button minusButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        sb = view.findViewById(R.id.options_slider_sb);
        plusButton = view.findViewById(R.id.options_slider_plus_btn);
        minusButton = view.findViewById(R.id.options_slider_minus_btn);

        // Matches the 0–255 range that the slider value is written into through setOpacity.
        sb.setMax(255);

        textView = view.findViewById(R.id.options_slider_value);
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();

        try {
            // Any exception in this block is printed and swallowed. With no selection, no
            // listeners are attached or replaced and the slider keeps its value.
            final ComponentView component = CreateActivity.superCanvas.getSelectedComponent();

            if(component != null) {

                sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The selection is read again on each change, so the slider writes to
                        // whichever component is selected when it moves, if any.
                        ComponentView selected = CreateActivity.superCanvas.getSelectedComponent();
                        if (selected != null) {
                            selected.setOpacity(progress);
                        }

                        // Converts 0–255 to a rounded percent, e.g. 128 / 255 = 0.502 → 50.2 →
                        // "50%".
                        textView.setText(
                                Math.round(((float)progress / 255f) * 100f) + "%");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

                // If this differs from the current progress, SeekBar also fires onProgressChanged
                // above, which writes the same opacity back and sets the label.
                sb.setProgress(component.getOpacity());

                textView.setText(Math.round(((float) component.getOpacity() / 255f) * 100f) + "%");

                minusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Keeps a tap at 0 from asking for a negative progress.
                        if(sb.getProgress() > 0) {
                            sb.setProgress(sb.getProgress() - 1);
                        }
                    }
                });

                plusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No upper check is made here; SeekBar clamps setProgress to its max of
                        // 255.
                        sb.setProgress(sb.getProgress() + 1);
                    }
                });

            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_options_slider,
                container, false);
        return view;
    }
}
