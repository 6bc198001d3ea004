/*
 * Lists design templates. Tapping one loads it into CreateActivity through DesignsUtilities, and a
 * "more" button opens the same adapter in OptionsFragment's pop-up.
 */
package lormevik.textgram.options_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;
import lormevik.textgram.adapters.ImagesAdapter;
import lormevik.textgram.utilities.DesignsUtilities;

public class TemplatesFragment extends OptionsFragment {
    View view;
    /**
     * Declares its own rv that hides OptionsFragment.rv; the code in this class uses this field.
     */
    RecyclerView rv;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rv = view.findViewById(R.id.fragment_images_rv);

        refresh();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void refresh() {
        super.refresh();

        // A new adapter is made on each refresh. The same object is passed to showMoreDialog, so
        // taps in the pop-up reach this listener too.
        final ImagesAdapter templatesAdapter = new ImagesAdapter(getActivity(), "templates");

        rv.setAdapter(templatesAdapter);

        templatesAdapter.setOnItemClickListener(new ImagesAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                DesignsUtilities.loadTemplate(((CreateActivity) getActivity()),
                        templatesAdapter.getItemValue(position));

                // Closes the pop-up when a template is picked from it. dialog stays null until a
                // base-class dialog has been shown.
                if(dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        view.findViewById(R.id.fragment_images_more).setVisibility(View.VISIBLE);
        view.findViewById(R.id.fragment_images_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreDialog(templatesAdapter);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_images_list,
                container, false);
        return view;
    }
}
