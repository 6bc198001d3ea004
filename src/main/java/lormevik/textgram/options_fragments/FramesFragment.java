/*
 * Lets the user lay a frame over the shared canvas from a two-level list: a root "frames" adapter
 * with a "none" tile in front of its category and image tiles, and a per-category adapter built on
 * demand. refresh builds the root adapter and wires the listeners. Choosing a category swaps in
 * its sub-adapter on the inline list, through animateRV, and on the "show more" grid dialog if it
 * has been opened, and a shared back listener puts the root adapter back in both. Choosing a frame
 * sets it on the canvas and closes the dialog, while "none" clears it with a null frame.
 */
package lormevik.textgram.options_fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alnero.supercanvas.datastructs.SuperBitmap;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;
import lormevik.textgram.StoreActivity;
import lormevik.textgram.adapters.ImagesAdapter2;
import lormevik.textgram.adapters.ImagesAdapter2Item;

public class FramesFragment extends OptionsFragment {
    /**
     * Layout root from onCreateView; the other methods look up widgets in it, so onCreateView must
     * have run first.
     */
    View view;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rv = view.findViewById(R.id.fragment_images_rv);
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        backBtn = view.findViewById(R.id.fragment_images_back);
        // Final so the back listener and the item listener can both capture it; since it is
        // rebuilt on each refresh, the inline list goes back to the root level.
        final ImagesAdapter2 imagesAdapter2 = new ImagesAdapter2(getActivity(), "frames", true);
        // Set up the back button click listener
        View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shared by the inline and dialog back buttons: it restores the root adapter in
                // both lists and hides both back buttons.
                animateRV(new Runnable() {
                    @Override
                    public void run() {
                        rv.setAdapter(imagesAdapter2);
                    }
                });

                // Show more dialog
                if(showMoreRV != null) {
                    // showMoreBackBtn is assigned just before showMoreRV when the dialog is built,
                    // so it is non-null whenever the grid is.
                    showMoreRV.setAdapter(imagesAdapter2);
                    showMoreBackBtn.setVisibility(View.GONE);
                }

                backBtn.setVisibility(View.GONE);
            }
        };
        backBtn.setOnClickListener(backClickListener);

        // Set the "show more" back button listener
        // here since the dialog is already created
        if(showMoreBackBtn != null) {
            showMoreBackBtn.setOnClickListener(backClickListener);
        }

        // Add clear button at the start
        ImagesAdapter2Item actionItem = new ImagesAdapter2Item();
        actionItem.setType(ImagesAdapter2Item.ItemType.ACTION);
        actionItem.setIconRes(R.drawable.clear);
        actionItem.setValue("none");
        // The only action tile; its value "none" is what the ACTION branch below matches.
        imagesAdapter2.addItemAtTheBeginning(actionItem);

        rv.setAdapter(imagesAdapter2);

        // Show more
        View showMoreButton = view.findViewById(R.id.fragment_images_more);

        showMoreButton.setVisibility(View.VISIBLE);

        showMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every press and stored in the inherited field, so the
                // item listeners close the latest one.
                showMoreDialog = new Dialog(getActivity());
                showMoreDialog.setContentView(R.layout.popup_images_more);

                showMoreBackBtn = showMoreDialog.findViewById(R.id.popup_images_back_btn);
                showMoreBackBtn.setOnClickListener(backClickListener);

                // The grid's back button shows only if a category is already open in the inline
                // list.
                if(backBtn.getVisibility() == View.VISIBLE) {
                    showMoreBackBtn.setVisibility(View.VISIBLE);
                }

                showMoreRV = showMoreDialog.findViewById(R.id.popup_images_more_rv);
                // Set a grid layout manager
                GridLayoutManager glm = new GridLayoutManager(getActivity(), 4);
                showMoreRV.setLayoutManager(glm);
                // The grid reuses the inline list's current adapter, so a category opened inline
                // also shows in the grid, and taps in either reach the same listener.
                showMoreRV.setAdapter(rv.getAdapter());

                // Hide button
                showMoreDialog.findViewById(R.id.fragment_images_more_hide).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) { showMoreDialog.dismiss(); }
                });

                // Store button
                showMoreDialog.findViewById(R.id.fragment_images_more_store).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), StoreActivity.class));
                        showMoreDialog.dismiss();
                    }
                });

                showMoreDialog.show();
            }
        });

        // Item click listener
        imagesAdapter2.setOnItemClickListener(new ImagesAdapter2.ClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                ImagesAdapter2Item item = imagesAdapter2.getItemAtPosition(position);

                switch(item.getType()) {
                    case ACTION:
                        switch (item.getValue()) {
                            case "none":
                                // A null frame removes it; unlike picking a frame, this branch
                                // leaves the "show more" dialog open.
                                CreateActivity.superCanvas.setFrameImage(null);
                                break;
                        }
                        break;

                    case CATEGORY:
                        backBtn.setVisibility(View.VISIBLE);

                        // Show only if "show more" dialog is active
                        if(showMoreBackBtn != null) {
                            showMoreBackBtn.setVisibility(View.VISIBLE);
                        }

                        // A sub-adapter for the chosen category is built on every tap, with false
                        // as its third argument where the root adapter used true.
                        final ImagesAdapter2 subAdapter = new ImagesAdapter2(getActivity(), item.getValue(), false);
                        subAdapter.setOnItemClickListener(new ImagesAdapter2.ClickListener() {
                            @Override
                            public void onItemClick(int position, View view) {
                                // Taps inside a category are handled here, not by the root
                                // listener: the entry's value is loaded as the frame image.
                                SuperBitmap bmp = new SuperBitmap(getActivity(), subAdapter.getItemAtPosition(position).getValue());
                                // Apply frame
                                CreateActivity.superCanvas.setFrameImage(bmp);

                                // Close the "show more" dialog, if it is open
                                if(showMoreDialog != null)
                                    showMoreDialog.dismiss();
                            }
                        });

                        // The inline list swaps adapters through animateRV, while the grid, if it
                        // exists, is switched directly just after.
                        animateRV(new Runnable() {
                            @Override
                            public void run() {
                                rv.setAdapter(subAdapter);
                            }
                        });

                        // If the "show more" dialog is open, change its adapter
                        // the selected category's adapter
                        if(showMoreRV != null)
                            showMoreRV.setAdapter(subAdapter);
                        break;

                    case ITEM:
                        // Image tiles at the root level apply their frame directly, without
                        // opening a sub-list.
                        SuperBitmap bmp = new SuperBitmap(getActivity(), item.getValue());
                        // Apply frame
                        CreateActivity.superCanvas.setFrameImage(bmp);

                        // Close the "show more" dialog, if it is open
                        if(showMoreDialog != null)
                            showMoreDialog.dismiss();
                        break;
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same images-list layout as BackgroundsFragment; its list, back and more ids are looked
        // up in onActivityCreated and refresh.
        view = inflater.inflate(R.layout.fragment_images_list, container, false);
        return view;
    }
}
