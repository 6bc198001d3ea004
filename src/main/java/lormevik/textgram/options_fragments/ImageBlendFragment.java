/*
 * Lets the user set the blend mode of the selected canvas image to none, multiply or screen,
 * either from a spinner or from three buttons. refresh rebuilds the spinner, reattaches every
 * listener and marks the button for the image's current mode as pressed. The buttons share
 * setSelectedBlendMode as their path. The firstTime flag is set on each refresh, so the spinner
 * ignores its first selection callback and filling it does not overwrite the image's mode.
 */
package lormevik.textgram.options_fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import alnero.supercanvas.ComponentImageView;
import alnero.supercanvas.ComponentView;

import java.util.ArrayList;
import java.util.List;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;

public class ImageBlendFragment extends OptionsFragment {

    View view;
    /**
     * True from each refresh until the spinner's first onItemSelected call, which only clears it;
     * later calls apply the chosen mode.
     */
    private boolean firstTime = true;
    Spinner spinner;

    Button noneButton,multiplyButton,screenButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // findViewById needs the view set in onCreateView, which runs before onActivityCreated.
        spinner = view.findViewById(R.id.options_spinner);
        spinner.setPrompt(this.requireActivity().getString(R.string.get_blend_mode));
        noneButton = this.view.findViewById(R.id.options_blending_none_btn);
        multiplyButton = this.view.findViewById(R.id.options_blending_multiply_btn);
        screenButton = this.view.findViewById(R.id.options_blending_screen_btn);

        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();

        // A new adapter makes the spinner report a selection of position 0. Resetting the flag
        // here lets that report be skipped, so it does not clear the image's blend mode.
        firstTime = true;
        try {

            // Spinner positions follow this order: 0 none, 1 multiply, 2 screen, matching the
            // switch in onItemSelected.
            List<String> list = new ArrayList<String>();
            list.add(getActivity().getString(R.string.blend_mode_none));
            list.add(getActivity().getString(R.string.blend_mode_multiply));
            list.add(getActivity().getString(R.string.blend_mode_screen));

            final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(dataAdapter);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The selected component is read when the user picks an entry, not at refresh
                    // time, so the mode goes to whatever is selected at that moment.
                    ComponentView cv = CreateActivity.superCanvas.getSelectedComponent();
                    if (!firstTime) {
                        if (cv instanceof ComponentImageView) {
                            switch (position) {
                                // Position 0, the none entry, maps to a null blend mode.
                                case 0:
                                    ((ComponentImageView) cv).setBlendMode(null);
                                    break;
                                case 1:
                                    ((ComponentImageView) cv).setBlendMode(PorterDuff.Mode.MULTIPLY);
                                    break;
                                case 2:
                                    ((ComponentImageView) cv).setBlendMode(PorterDuff.Mode.SCREEN);
                                    break;
                            }
                        }
                    } else
                        firstTime = false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Each button sets its mode directly, bypassing both the spinner and the firstTime
            // flag.
            this.noneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedBlendMode(null);
                }
            });

            this.multiplyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedBlendMode(PorterDuff.Mode.MULTIPLY);
                }
            });

            this.screenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedBlendMode(PorterDuff.Mode.SCREEN);
                }
            });

            // Mark the button of the current blend mode as pressed
            ComponentView cv = CreateActivity.superCanvas.getSelectedComponent();
            // When the selection is not an image, no button is marked as pressed.
            if (cv instanceof ComponentImageView) {
                PorterDuff.Mode blendMode = ((ComponentImageView) cv).getBlendMode();
                // Any mode other than multiply or screen, null (none) included, marks the none
                // button as pressed.
                switch (blendMode == null ? PorterDuff.Mode.SRC_OVER : blendMode) {
                    case MULTIPLY:
                        this.multiplyButton.setPressed(true);
                        break;
                    case SCREEN:
                        this.screenButton.setPressed(true);
                        break;
                    default:
                        this.noneButton.setPressed(true);
                        break;
                }
            }
        } catch (Exception e){
            // Any exception during the rebuild, such as getActivity() returning null after the
            // fragment is detached, is printed and the rest of the refresh is skipped.
            e.printStackTrace();
        }
    }

    /** A selection that is not an image is left as it is. */
    private void setSelectedBlendMode(PorterDuff.Mode blendMode) {
        ComponentView cv = CreateActivity.superCanvas.getSelectedComponent();
        if (cv instanceof ComponentImageView) {
            ((ComponentImageView) cv).setBlendMode(blendMode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the generic spinner layout; the three blending buttons are looked up in the same
        // layout.
        view = inflater.inflate(R.layout.fragment_options_spinner, container, false);
        return view;
    }
}
