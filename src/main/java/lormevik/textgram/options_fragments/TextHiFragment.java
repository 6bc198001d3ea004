/*
 * Text styling and text box controls for the selected canvas text box: alignment, underline, bold
 * and strikethrough toggles, adding, duplicating and bringing to front. refresh binds every button
 * to the ComponentTextView that is selected when refresh runs, so the buttons act on that box
 * until refresh runs again. If there is no canvas or the selection is not a text box, no listeners
 * are set. onActivityCreated calls refresh and relies on the root from onCreateView.
 */
package lormevik.textgram.options_fragments;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alnero.supercanvas.ComponentTextView;
import alnero.supercanvas.ComponentView;
import alnero.supercanvas.DoubleTapHandler;
import alnero.supercanvas.datastructs.MyPointer;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;
import lormevik.textgram.fragments.EditTextFragment;

public class TextHiFragment extends OptionsFragment{

    /**
     * Root inflated in onCreateView and searched by refresh for every button.
     */
    View view;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Any exception while binding is printed, and buttons bound before it keep their
        // listeners.
        try {
            if (CreateActivity.superCanvas != null) {
                ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                if (componentView instanceof ComponentTextView) {

                    final ComponentTextView component = (ComponentTextView) componentView;

                    // Each alignment button passes a Gravity constant to the captured box.
                    view.findViewById(R.id.options_text__left).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            component.setTextAlign(Gravity.LEFT);
                        }
                    });

                    view.findViewById(R.id.options_text__center).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            component.setTextAlign(Gravity.CENTER_HORIZONTAL);
                        }
                    });

                    view.findViewById(R.id.options_text__right).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            component.setTextAlign(Gravity.RIGHT);
                        }
                    });

                    view.findViewById(R.id.options_text__underline).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggles read the current flag and set its opposite, so each press
                            // flips it, e.g. underline off becomes on.
                            component.setUnderline(!component.isUnderline());
                        }
                    });

                    view.findViewById(R.id.options_text__bold).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            component.setBold(!component.isBold());
                        }
                    });

                    view.findViewById(R.id.options_text__strike).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            component.setStrikethrough(!component.isStrikethrough());
                        }
                    });

                    // Adding a new box is handled by CreateActivity.addTextBox and does not use
                    // the captured component.
                    view.findViewById(R.id.options_text_add_textbox).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((CreateActivity)requireActivity()).addTextBox();
                        }
                    });

                    view.findViewById(R.id.options_text_duplicate_textbox).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The placeholder text is overwritten when the box's exported state is
                            // imported into the new box.
                            final ComponentTextView textBox = new ComponentTextView(getActivity(), "double tap to edit");
                            // The copy is added to the canvas before the captured box's exported
                            // state is imported into it.
                            CreateActivity.superCanvas.addChild(textBox);
                            textBox.importComponent(component.exportComponent());

                            // After 200 ms the copy is shifted 100 in both x and y, e.g. (50, 80)
                            // becomes (150, 180), so it sits offset from the original; it also
                            // gets a double-tap handler that opens EditTextFragment on the copy.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    textBox.setPosition(new Point(textBox.getPosition().x + 100,
                                            textBox.getPosition().y + 100));
                                    textBox.setDoubleTapEventHandler(new DoubleTapHandler() {
                                        @Override
                                        public void HandleDoubleTapEvent(MyPointer myPointer) {
                                            EditTextFragment editTextFragment = new EditTextFragment();
                                            editTextFragment.setComponentTextView(textBox);
                                            editTextFragment.show(requireActivity().getSupportFragmentManager(), null);
                                        }
                                    });
                                }
                            },200);
                        }
                    });

                    view.findViewById(R.id.options_text_bring_front).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Acts on the captured box, not on whatever is selected at click time.
                            component.bringToFront();
                        }
                    });
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false since the fragment manager attaches the returned view
        // itself.
        view =inflater.inflate(R.layout.fragment_options_text_hi,container,false);
        return view;
    }
}
