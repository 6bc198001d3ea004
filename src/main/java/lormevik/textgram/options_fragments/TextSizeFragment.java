/*
 * Panel with a slider and plus/minus buttons for the selected text component's size, kept in sync
 * in both directions. onActivityCreated looks up the views in the root kept by onCreateView and
 * calls refresh. refresh loads the size into a 0–600 slider and registers a size-change listener
 * on the component so that reported changes move the slider. The slider listener writes user
 * changes back, gated by firstTime so that refresh's own setProgress is not written.
 */
package lormevik.textgram.options_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import alnero.supercanvas.ComponentTextView;
import alnero.supercanvas.ComponentView;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;

public class TextSizeFragment extends OptionsFragment {

    View view;
    SeekBar sb;
    TextView textView;
    Button plusButton;
    Button minusButton;
    /**
     * Shared by refresh and the slider listener; it starts true so that no listener write happens
     * before the first load.
     */
    private boolean firstTime = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sb = view.findViewById(R.id.options_slider_sb);
        plusButton = view.findViewById(R.id.options_slider_plus_btn);
        minusButton = view.findViewById(R.id.options_slider_minus_btn);
        textView = view.findViewById(R.id.options_slider_value);
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();

        // Set while refresh moves the slider: the onProgressChanged that setProgress fires only
        // clears the flag and does not update the label, so the refresh is not written back.
        firstTime = true;
        try {
            ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
            if (componentView instanceof ComponentTextView) {
                final ComponentTextView ctv = (ComponentTextView) componentView;
                // The maximum is set before the progress so sizes above SeekBar's default maximum
                // of 100 are not clamped.
                sb.setMax(600);
                sb.setProgress(ctv.getTextSize());
                // Cleared here as well because setProgress fires no callback when the value is
                // unchanged, and on the first refresh no slider listener exists yet; otherwise the
                // next user move would be swallowed.
                firstTime = false;
                textView.setText(ctv.getTextSize() + " px");

                ctv.setOnTextSizeChangedListener(new ComponentTextView.OnTextSizeChangedListener() {
                    @Override
                    public void onTextSizeChanged(int size) {
                        // Boxes selected earlier keep this listener: only the selected box moves
                        // the slider, whose changes go to the selected box.
                        if (ctv != CreateActivity.superCanvas.getSelectedComponent()) return;
                        try {
                            // With firstTime false, this setProgress runs the slider listener,
                            // which calls setTextSize(size) on the same component again.
                            sb.setProgress(size);
                            textView.setText(size + " px");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                        if (componentView instanceof ComponentTextView) {
                            if (!firstTime) {
                                ((ComponentTextView) componentView).setTextSize(progress);
                                textView.setText(progress + " px");
                            }
                            firstTime = false;
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                minusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Minus stops at 0. Plus relies on SeekBar clamping at the maximum, so 600
                        // + 1 stays 600. Each step reaches the component through
                        // onProgressChanged.
                        if (sb.getProgress() > 0) {
                            sb.setProgress(sb.getProgress() - 1);
                        }
                    }
                });

                plusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sb.setProgress(sb.getProgress() + 1);
                    }
                });
            }
        } catch (Exception e) {
            // With no text component selected, the slider, buttons and their listeners keep
            // whatever an earlier refresh set.
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same slider layout as the line-spacing panel; only this panel uses its plus and
        // minus buttons.
        view = inflater.inflate(R.layout.fragment_options_slider, container, false);
        return view;
    }
}
