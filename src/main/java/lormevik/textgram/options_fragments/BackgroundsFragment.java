/*
 * Lets the user choose the background of the shared canvas, CreateActivity.superCanvas, from a
 * two-level list: a root "backgrounds" adapter with three action tiles (blur toggle, gallery
 * import, solid colour) and its category and image tiles, plus a per-category adapter built when a
 * category is tapped. refresh builds the root adapter and wires every listener. Picking a category
 * swaps its sub-adapter into the inline list and, if the "show more" grid dialog has been opened,
 * into that grid too, and shows the back buttons. The shared back listener puts the root adapter
 * back into both lists and hides the buttons. The dialog, its grid and its back button are
 * inherited fields shared by all these callbacks, and applying a background closes the dialog.
 */
package lormevik.textgram.options_fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alnero.supercanvas.SuperCanvas;
import alnero.supercanvas.datastructs.SuperBitmap;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;
import lormevik.textgram.StoreActivity;
import lormevik.textgram.adapters.ImagesAdapter2;
import lormevik.textgram.adapters.ImagesAdapter2Item;
import lormevik.textgram.utilities.El7rColorPicker;
import lormevik.textgram.utilities.El7rImagePicker;

public class BackgroundsFragment extends OptionsFragment {
    /**
     * Root view from onCreateView; onActivityCreated and refresh look up their widgets in it, so
     * they need onCreateView to have run first.
     */
    View view;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The inherited rv is assigned before refresh, because refresh sets an adapter on it
        // straight away.
        rv = view.findViewById(R.id.fragment_images_rv);
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        backBtn = view.findViewById(R.id.fragment_images_back);
        // Final so that both the back listener and the item listener can capture it, one to
        // restore it and the other to look up tapped items.
        final ImagesAdapter2 imagesAdapter2 = new ImagesAdapter2(getActivity(), "backgrounds", true);
        // Set up the back button click listener
        View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inline and dialog back buttons share this listener: it restores the root
                // adapter in the inline list through animateRV and in the grid if it exists, then
                // hides both back buttons.
                animateRV(new Runnable() {
                    @Override
                    public void run() {
                        rv.setAdapter(imagesAdapter2);
                    }
                });

                // Show more dialog
                if(showMoreRV != null) {
                    // showMoreBackBtn is assigned just before showMoreRV when the dialog is built,
                    // so a non-null grid means the dialog's back button exists too.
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

        // Add color picker item
        ImagesAdapter2Item actionItem = new ImagesAdapter2Item();
        actionItem.setType(ImagesAdapter2Item.ItemType.ACTION);
        actionItem.setIconRes(R.drawable.colorpicker);
        actionItem.setValue("color_picker");
        // Every action tile goes through addItemAtTheBeginning, so if that call inserts at the
        // front, the tiles end up in reverse order of adding: blur, then gallery, then colour
        // picker, ahead of the rest.
        imagesAdapter2.addItemAtTheBeginning(actionItem);

        // Add gallery button at the start
        actionItem = new ImagesAdapter2Item();
        actionItem.setType(ImagesAdapter2Item.ItemType.ACTION);
        actionItem.setIconRes(R.drawable.insert_image);
        actionItem.setValue("gallery");
        imagesAdapter2.addItemAtTheBeginning(actionItem);

        // Add blur action item
        ImagesAdapter2Item blurItem = new ImagesAdapter2Item();
        blurItem.setType(ImagesAdapter2Item.ItemType.ACTION);
        blurItem.setIconRes(R.drawable.blur);
        blurItem.setValue("blur");
        // Check if the image is currently blurred
        if(CreateActivity.superCanvas.isBackgroundBlur())
            blurItem.setTriggered(true);

        // The blur tile starts triggered only when the canvas already has blur on, so after each
        // refresh its mark matches the canvas.
        imagesAdapter2.addItemAtTheBeginning(blurItem);

        rv.setAdapter(imagesAdapter2);

        // Show more
        View showMoreButton = view.findViewById(R.id.fragment_images_more);

        showMoreButton.setVisibility(View.VISIBLE);

        showMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press builds a new Dialog and stores it in showMoreDialog, replacing the
                // previous one, and the item listeners close whichever dialog that field holds.
                showMoreDialog = new Dialog(requireActivity());
                showMoreDialog.setContentView(R.layout.popup_images_more);

                showMoreBackBtn = showMoreDialog.findViewById(R.id.popup_images_back_btn);
                showMoreBackBtn.setOnClickListener(backClickListener);

                // The grid's back button copies the inline one: if a category is already open, it
                // shows so the user can also return to the root from the grid.
                if(backBtn.getVisibility() == View.VISIBLE) {
                    showMoreBackBtn.setVisibility(View.VISIBLE);
                }

                showMoreRV = showMoreDialog.findViewById(R.id.popup_images_more_rv);
                // Set a grid layout manager
                GridLayoutManager glm = new GridLayoutManager(getActivity(), 4);
                showMoreRV.setLayoutManager(glm);
                // The grid takes whatever adapter the inline list shows now, root or category, so
                // both views list the same items and share one click listener.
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
                        // Leaving for the store also closes the grid dialog.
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
                // The item's type picks the branch: ACTION tiles are matched by the value strings
                // set above, CATEGORY opens a sub-list, and ITEM is applied at once.
                ImagesAdapter2Item item = imagesAdapter2.getItemAtPosition(position);

                switch(item.getType()) {
                    case ACTION:
                        switch (item.getValue()) {
                            case "color_picker":
                                // The picker opens with white as its starting colour, and the
                                // background changes only in its callback.
                                El7rColorPicker colorDialog = new El7rColorPicker(getActivity(), Color.WHITE);
                                colorDialog.setOnColorPickedListener(new El7rColorPicker.OnColorPickedListener() {
                                    @Override
                                    public void onColorPickedListener(int color) {
                                        CreateActivity.superCanvas.setBackgroundImage(null);
                                        // The picked colour becomes a 100 by 100 ARGB_8888 bitmap
                                        // filled by eraseColor, so a plain colour reaches the
                                        // canvas by the same setBackgroundImage path as images.
                                        Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                                        bmp.eraseColor(color);
                                        CreateActivity.superCanvas.setBackgroundImage(new SuperBitmap(getActivity(), bmp));

                                        // If we are inside the "show more" dialog, close the dialog
                                        if(showMoreDialog != null)
                                            showMoreDialog.dismiss();
                                    }
                                });
                                colorDialog.show();
                                break;

                            case "gallery":
                                // Set up the dismisser
                                ((CreateActivity) requireActivity()).getEl7rImagePicker().setOnResultsReturnedListener(new El7rImagePicker.OnResultReturnedListener() {
                                    @Override
                                    public void success(SuperBitmap image) {
                                        // Runs when the activity's shared image picker returns;
                                        // the listener is set before showImagePicker is called, so
                                        // that pick comes back here and becomes the background.
                                        CreateActivity.superCanvas.setBackgroundImage(image);
                                        // If we are inside the "show more" dialog, close the dialog
                                        if(showMoreDialog != null)
                                            showMoreDialog.dismiss();
                                    }
                                });
                                // Show picker
                                ((CreateActivity) requireActivity()).showImagePicker();
                                break;

                            case "blur":
                                // Get the super canvas instance
                                SuperCanvas superCanvas = CreateActivity.superCanvas;

                                // Check the state of the current background
                                // and adjust it appropriately
                                if(superCanvas.isBackgroundBlur()) {
                                    // The canvas flag decides the toggle: blur is flipped on the
                                    // canvas, the tile's triggered mark is set to match, and
                                    // notifyDataSetChanged redraws the tile.
                                    superCanvas.setBackgroundBlur(false);
                                    item.setTriggered(false);
                                }else {
                                    superCanvas.setBackgroundBlur(true);
                                    item.setTriggered(true);
                                }

                                // Notify the adapter that the blur item has changed
                                imagesAdapter2.notifyDataSetChanged();
                                break;
                        }
                        break;

                    case CATEGORY:
                        // Opening a category shows the inline back button straight away, and the
                        // dialog's one too if the grid has been built.
                        backBtn.setVisibility(View.VISIBLE);

                        // Show only if "show more" dialog is active
                        if(showMoreBackBtn != null) {
                            showMoreBackBtn.setVisibility(View.VISIBLE);
                        }

                        // A new adapter for the chosen category is built on each tap, named by the
                        // tile's value and created with false, where the root adapter used true.
                        final ImagesAdapter2 subAdapter = new ImagesAdapter2(getActivity(), item.getValue(), false);
                        subAdapter.setOnItemClickListener(new ImagesAdapter2.ClickListener() {
                            @Override
                            public void onItemClick(int position, View view) {
                                // Taps inside a category are handled by this listener, not the
                                // root one: the entry's value is loaded as a SuperBitmap and set
                                // as the background.
                                SuperBitmap bmp = new SuperBitmap(getActivity(), subAdapter.getItemAtPosition(position).getValue());
                                CreateActivity.superCanvas.setBackgroundImage(bmp);

                                // Close the "show more" dialog, if it is open
                                if(showMoreDialog != null) {
                                    showMoreDialog.dismiss();
                                }
                            }
                        });

                        // If the "show more" dialog is open, change its adapter
                        // the selected category's adapter
                        if(showMoreRV != null)
                            showMoreRV.setAdapter(subAdapter);

                        // The inline list swaps adapters through animateRV, while the grid, if it
                        // exists, was switched directly just above.
                        animateRV(new Runnable() {
                            @Override
                            public void run() {
                                rv.setAdapter(subAdapter);
                            }
                        });
                        break;

                    case ITEM:
                        // Image tiles at the root level apply their value as the background
                        // without opening a sub-list.
                        SuperBitmap bmp = new SuperBitmap(getActivity(), item.getValue());
                        CreateActivity.superCanvas.setBackgroundImage(bmp);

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
        // Kept in the view field for the lookups in onActivityCreated and refresh; FramesFragment
        // inflates the same layout.
        view = inflater.inflate(R.layout.fragment_images_list, container, false);
        return view;
    }
}
