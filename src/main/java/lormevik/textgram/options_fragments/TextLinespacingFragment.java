/*
 * Slider panel for the line spacing of the selected text component. onActivityCreated looks up the
 * slider and its value label in the root kept by onCreateView, then calls refresh. refresh sets
 * the range to 0–600, loads the current spacing into the slider and label, and installs a listener
 * that writes each new progress back as spacing in pixels.
 */
package lormevik.textgram.options_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import alnero.supercanvas.ComponentTextView;
import alnero.supercanvas.ComponentView;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;

public class TextLinespacingFragment extends OptionsFragment {

    View view;
    SeekBar sb;
    TextView textView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sb = view.findViewById(R.id.options_slider_sb);
        textView = view.findViewById(R.id.options_slider_value);
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();

        try {
            ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
            if (componentView instanceof ComponentTextView) {
                final ComponentTextView ctv = (ComponentTextView) componentView;
                // The maximum is set before the progress because SeekBar clamps to its default
                // maximum of 100; for example, a spacing of 250 would otherwise show as 100.
                sb.setMax(600);
                sb.setProgress(ctv.getLinespacing());
                textView.setText(ctv.getLinespacing() + " px");
                // Any listener left from a previous refresh is still attached while setProgress
                // above runs, so it writes the same value back. This call then replaces it.
                sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Spacing is written to whatever is selected when the slider moves, and
                        // the label only changes when that selection is a text component.
                        ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                        if (componentView instanceof ComponentTextView) {
                            ((ComponentTextView) componentView).setLinespacing(progress);
                            textView.setText(progress + " px");
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
        } catch (Exception e) {
            // When nothing or a non-text component is selected, no exception occurs and the slider
            // simply keeps its old range, value and listener.
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_options_slider, container, false);
        return view;
    }
}
