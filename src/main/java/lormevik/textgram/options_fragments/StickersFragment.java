/*
 * Shows sticker images in a list whose entries are either stickers or categories. Picking a
 * sticker adds it to the CreateActivity canvas, and picking a category swaps in that category's
 * list and shows a back button. refresh builds the top-level adapter and wires the back button,
 * the "more" pop-up and item clicks. The pop-up grid and the panel list are given the same adapter
 * object, and category and back navigation update both, so they stay on the same level.
 */
package lormevik.textgram.options_fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alnero.supercanvas.datastructs.SuperBitmap;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;
import lormevik.textgram.StoreActivity;
import lormevik.textgram.adapters.ImagesAdapter2;
import lormevik.textgram.adapters.ImagesAdapter2Item;

public class StickersFragment extends OptionsFragment {
    View view;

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

        // Looked up again on each refresh because the back listener is rebuilt each time.
        backBtn = view.findViewById(R.id.fragment_images_back);

        final ImagesAdapter2 imagesAdapter2 = new ImagesAdapter2(getActivity(), "stickers", true);

        // One listener shared by the panel and pop-up back buttons. It returns both lists to the
        // top-level adapter and hides the back buttons.
        final View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateRV(new Runnable() {
                    @Override
                    public void run() {
                        // Swapped only after the list has slid up and faded out.
                        rv.setAdapter(imagesAdapter2);
                    }
                });

                // showMoreRV stays set after the pop-up closes, so later swaps also update the
                // closed dialog's grid.
                if(showMoreRV != null) {
                    showMoreRV.setAdapter(imagesAdapter2);
                    showMoreBackBtn.setVisibility(View.GONE);
                }

                backBtn.setVisibility(View.GONE);
            }
        };

        backBtn.setOnClickListener(backClickListener);
        // Re-attaches the new listener to a pop-up back button left from an earlier dialog, since
        // the old listener still refers to the previous top-level adapter.
        if(showMoreBackBtn != null) {
            showMoreBackBtn.setOnClickListener(backClickListener);
        }

        rv.setAdapter(imagesAdapter2);

        view.findViewById(R.id.fragment_images_more).setVisibility(View.VISIBLE);
        view.findViewById(R.id.fragment_images_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new pop-up is built on each tap and replaces the stored one.
                showMoreDialog = new Dialog(getActivity());
                showMoreDialog.setContentView(R.layout.popup_images_more);

                showMoreBackBtn = showMoreDialog.findViewById(R.id.popup_images_back_btn);
                showMoreBackBtn.setOnClickListener(backClickListener);

                // Shows the pop-up's back button only when the panel is inside a category.
                if(backBtn.getVisibility() == View.VISIBLE) {
                    showMoreBackBtn.setVisibility(View.VISIBLE);
                }

                showMoreRV = showMoreDialog.findViewById(R.id.popup_images_more_rv);

                GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 4);
                showMoreRV.setLayoutManager(mLayoutManager);

                // Uses whatever rv shows now, the top level or a category, laid out as a 4-column
                // grid.
                showMoreRV.setAdapter(rv.getAdapter());

                showMoreDialog.findViewById(R.id.fragment_images_more_hide).
                        setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showMoreDialog.dismiss();
                            }
                        });

                showMoreDialog.findViewById(R.id.fragment_images_more_store).
                        setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(getActivity(), StoreActivity.class));
                                showMoreDialog.dismiss();
                            }
                        });

                showMoreDialog.show();
            }
        });

        imagesAdapter2.setOnItemClickListener(new ImagesAdapter2.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                final ImagesAdapter2Item item = imagesAdapter2.getItemAtPosition(position);

                switch(item.getType()) {
                    case ITEM:
                        String itemValue = item.getValue();

                        // Values containing ".c." are passed to addBitmap as custom.
                        boolean isCustom = itemValue.contains(".c.");

                        ((CreateActivity) requireActivity()).
                                addBitmap(new SuperBitmap(getActivity(),
                                        itemValue), isCustom);

                        // Closes the pop-up, if one has been built, after a sticker is picked from
                        // either list.
                        if(showMoreDialog != null) {
                            showMoreDialog.dismiss();
                        }
                        break;
                    case CATEGORY:
                        backBtn.setVisibility(View.VISIBLE);
                        if(showMoreBackBtn != null) {
                            showMoreBackBtn.setVisibility(View.VISIBLE);
                        }

                        // A new adapter is made for each category tap, listing item.getValue().
                        // Its own click handler only adds stickers, so every entry inside a
                        // category is treated as a sticker.
                        final ImagesAdapter2 adapter = new ImagesAdapter2(getActivity(),
                                item.getValue(), false);

                        adapter.setOnItemClickListener(new ImagesAdapter2.ClickListener() {
                            @Override
                            public void onItemClick(int position, View v) {
                                String itemValue = adapter.getItemAtPosition(position).getValue();

                                boolean isCustom = itemValue.contains(".c.");

                                if(showMoreDialog != null) {
                                    showMoreDialog.dismiss();
                                }

                                ((CreateActivity) requireActivity()).
                                        addBitmap(new SuperBitmap(getActivity(),
                                                itemValue), isCustom);
                            }
                        });

                        animateRV(new Runnable() {
                            @Override
                            public void run() {
                                rv.setAdapter(adapter);
                            }
                        });

                        // The pop-up grid switches at once, without the animation the panel list
                        // gets.
                        if(showMoreRV != null) {
                            showMoreRV.setAdapter(adapter);
                        }

                        break;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_images_list, container, false);
        return view;
    }
}
