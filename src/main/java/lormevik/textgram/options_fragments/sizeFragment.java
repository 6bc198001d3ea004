/*
 * Offers four buttons, each of which resizes the shared canvas to a fixed pixel size: 1080×1080,
 * 1080×1920, 1200×630 and 1024×512. The listeners are attached in onActivityCreated, after
 * onCreateView has stored the inflated layout in view.
 */
package lormevik.textgram.options_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import alnero.supercanvas.datastructs.Size;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;

public class sizeFragment extends OptionsFragment {
    View view = null;
    ArrayAdapter<String> dataAdapter;
    View canvasSizeBtn = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated layout is stored so that onActivityCreated can find the buttons in it.
        view = inflater.inflate(R.layout.fragment_options_size, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onCreateView has already run by this point, so view is not null here.
        super.onActivityCreated(savedInstanceState);

        view.findViewById(R.id.post_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each button passes a fixed Size to the static canvas; this one produces
                        // a square 1080 by 1080 canvas.
                        CreateActivity.superCanvas.resizeCanvas(new Size(1080, 1080));
                    }
                });

        view.findViewById(R.id.St_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CreateActivity.superCanvas.resizeCanvas(new Size(1080, 1920));
                    }
                });
        view.findViewById(R.id.fb_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CreateActivity.superCanvas.resizeCanvas(new Size(1200, 630));
                    }
                });
        view.findViewById(R.id.tw_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CreateActivity.superCanvas.resizeCanvas(new Size(1024, 512));
                    }
                });
    }

}
