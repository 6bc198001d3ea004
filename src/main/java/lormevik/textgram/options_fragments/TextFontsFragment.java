/*
 * Font selection for the selected canvas text box. refresh fills the list with an ImagesAdapter2
 * over "fonts", whose CATEGORY entries swap in a per-category list and show the back button and
 * whose ITEM entries apply a font at once. The "more" button builds two FontsAdapter lists,
 * "fonts" and "system_fonts", and hands both to showFontsDialog. Every click handler derives a
 * font path from the clicked item's image name, tries it as .ttf and then as .otf, and sets the
 * resulting SuperTypeface on the ComponentTextView selected at click time. onActivityCreated
 * relies on the root inflated in onCreateView.
 */
package lormevik.textgram.options_fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import alnero.supercanvas.ComponentTextView;
import alnero.supercanvas.ComponentView;
import alnero.supercanvas.datastructs.SuperTypeface;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;
import lormevik.textgram.adapters.FontsAdapter;
import lormevik.textgram.adapters.ImagesAdapter;
import lormevik.textgram.adapters.ImagesAdapter2;
import lormevik.textgram.adapters.ImagesAdapter2Item;

public class TextFontsFragment extends OptionsFragment{

    /**
     * Root inflated in onCreateView; all view lookups in this class search it.
     */
    View view;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is looked up once here, before refresh first uses it.
        rv = view.findViewById(R.id.fragment_images_rv);
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();

        backBtn = view.findViewById(R.id.fragment_images_back);

        // Top-level "fonts" list; it is final so the back handler below can put it back on the
        // list.
        final ImagesAdapter2 adapter = new ImagesAdapter2(getActivity(),"fonts",true);

        // Shared by both back buttons: it restores the top-level adapter through animateRV and
        // hides the back buttons.
        View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateRV(new Runnable() {
                    @Override
                    public void run() {
                        rv.setAdapter(adapter);
                    }
                });
                if(showMoreRV!=null)
                    showMoreBackBtn.setVisibility(View.GONE);
                backBtn.setVisibility(View.GONE);
            }
        };

        backBtn.setOnClickListener(backClickListener);
        // showMoreBackBtn is wired only when it is not null.
        if(showMoreBackBtn!=null)
            showMoreBackBtn.setOnClickListener(backClickListener);
        rv.setAdapter(adapter);

        // Checked for null before its image is switched to showall_2.
        ImageView moreIV = view.findViewById(R.id.fragment_images_showall_iv);
        if(moreIV!=null)
            moreIV.setImageResource(R.drawable.showall_2);

        // Built once per refresh and reused by every press of the more button, which sets its
        // click listener before opening the dialog.
        final FontsAdapter systemFontsAdapter = new FontsAdapter(getActivity(), "system_fonts");
        // Handles top-level clicks by item type.
        final ImagesAdapter2.ClickListener mainListClickListener = new ImagesAdapter2.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                ImagesAdapter2Item item = adapter.getItemAtPosition(position);
                switch (item.getType()) {
                    case CATEGORY:
                        backBtn.setVisibility(View.VISIBLE);
                        Log.e("the value is: ",item.getValue());
                        // The category item's value selects which set the new adapter lists.
                        final ImagesAdapter2 categoryAdapter = new ImagesAdapter2(getActivity(), item.getValue(), false);
                        categoryAdapter.setOnItemClickListener(new ImagesAdapter2.ClickListener() {
                            @Override
                            public void onItemClick(int position, View v) {
                                ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                                if (componentView instanceof ComponentTextView) {
                                    // Item values name preview images, so ".png" or ".jpg" is
                                    // replaced to get a font path, e.g. "abc.png" becomes
                                    // "abc.ttf"; if that throws, "abc.otf" is tried, and a second
                                    // failure is swallowed with no message.
                                    try {
                                        ((ComponentTextView)componentView).setTypeface(
                                            new SuperTypeface(getActivity(),
                                                    categoryAdapter.getItemAtPosition(position).getValue().replace(".png", ".ttf").replace(".jpg", ".ttf")));
                                    }
                                    catch (Exception e){
                                        try{
                                            ((ComponentTextView)componentView).setTypeface(
                                                    new SuperTypeface(getActivity(),
                                                            categoryAdapter.getItemAtPosition(position).getValue().replace(".png", ".otf").replace(".jpg", ".otf")));
                                        }
                                        catch (Exception ee){}
                                    }
                                }
                            }
                        });
                        // The category list replaces the top-level one through animateRV, which is
                        // given the adapter swap as a Runnable.
                        animateRV(new Runnable() {
                            @Override
                            public void run() {
                                rv.setAdapter(categoryAdapter);
                            }
                        });
                        break;
                    // ITEM entries apply the font with the same .ttf then .otf fallback, then
                    // dismiss showMoreDialog when it is set.
                    case ITEM:
                        ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                        if (componentView instanceof ComponentTextView) {
                            try{
                                ((ComponentTextView)componentView).setTypeface(new SuperTypeface(getActivity(),
                                        item.getValue().replace(".png", ".ttf").replace(".jpg", ".ttf")));
                            }
                            catch (Exception e){
                                try {
                                    ((ComponentTextView)componentView).setTypeface(new SuperTypeface(getActivity(),
                                            item.getValue().replace(".png", ".otf").replace(".jpg", ".otf")));
                                }
                                catch (Exception ee){}
                            }
                        }
                        if (showMoreDialog != null)
                            showMoreDialog.dismiss();
                        break;
                }
            }
        };

        // System font clicks use the same .ttf then .otf fallback; the outer catch prints any
        // other exception, such as one from reading the selection, and the dialog is dismissed
        // whether or not a font loaded.
        ImagesAdapter.ClickListener systemFontsClickListener = new ImagesAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                try{
                    ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                    if (componentView instanceof ComponentTextView) {
                        try{
                            ((ComponentTextView)componentView).setTypeface(new SuperTypeface(getActivity(),
                                    systemFontsAdapter.getItemValue(position).replace(".png", ".ttf").replace(".jpg", ".ttf")));
                        }
                        catch (Exception e){
                            try {
                                ((ComponentTextView)componentView).setTypeface(new SuperTypeface(getActivity(),
                                        systemFontsAdapter.getItemValue(position).replace(".png", ".otf").replace(".jpg", ".otf")));
                            }
                            catch (Exception ee){}
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                if(dialog!=null)
                    dialog.dismiss();
            }
        };

        adapter.setOnItemClickListener(mainListClickListener);

        View moreBtn = view.findViewById(R.id.fragment_images_more);

        // The more button is made visible explicitly on each refresh.
        moreBtn.setVisibility(View.VISIBLE);

        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new "fonts" adapter is built on each press; its clicks follow the same flow as
                // system font clicks, including dismissing dialog.
                final FontsAdapter fontsAdapter = new FontsAdapter(getActivity(),"fonts");
                fontsAdapter.setOnItemClickListener(new ImagesAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        try{
                            ComponentView componentView = CreateActivity.superCanvas.getSelectedComponent();
                            if (componentView instanceof ComponentTextView) {
                                try{
                                    ((ComponentTextView)componentView).setTypeface(new SuperTypeface(getActivity(),
                                            fontsAdapter.getItemValue(position).replace(".png", ".ttf").replace(".jpg", ".ttf")));
                                }
                                catch (Exception e){
                                    try {
                                        ((ComponentTextView)componentView).setTypeface(new SuperTypeface(getActivity(),
                                                fontsAdapter.getItemValue(position).replace(".png", ".otf").replace(".jpg", ".otf")));
                                    }
                                    catch (Exception ee){}
                                }
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                        if(dialog!=null)
                            dialog.dismiss();
                    }
                });
                // The system list's listener is attached just before showFontsDialog receives both
                // adapters.
                systemFontsAdapter.setOnItemClickListener(systemFontsClickListener);
                showFontsDialog(fontsAdapter,systemFontsAdapter);
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the root is kept in view for the lookups in
        // onActivityCreated and refresh.
        view = inflater.inflate(R.layout.fragment_images_list,container,false);
        return view;
    }
}
