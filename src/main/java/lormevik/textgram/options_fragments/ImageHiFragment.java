/*
 * Provides the first-level image tools: add from gallery, crop, mirror, flip, rotate, duplicate
 * and bring to front. Mirror, flip, rotate and duplicate act on the selected component of
 * CreateActivity.superCanvas and do nothing when it is not an image. Bring to front works on any
 * selected component and is skipped when nothing is selected. Crop opens CropFragment as a dialog,
 * and add delegates to the host, which must be a CreateActivity. All listeners are set once in
 * onActivityCreated on the view from onCreateView.
 */
package lormevik.textgram.options_fragments;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import alnero.supercanvas.ComponentImageView;
import alnero.supercanvas.ComponentView;
import alnero.supercanvas.datastructs.SuperBitmap;

import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;
import lormevik.textgram.fragments.CropFragment;

public class ImageHiFragment extends OptionsFragment {

    View view;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.view.findViewById(R.id.options_image_hi_add_image_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CreateActivity) requireActivity()).addBitmapFromGallery();
            }
        });

        this.view.findViewById(R.id.options_image_hi_crop_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropFragment cropfragment = new CropFragment();
                // Shown with a null tag on the activity's fragment manager, so it cannot be looked
                // up by tag later.
                cropfragment.show(ImageHiFragment.this.requireActivity().getSupportFragmentManager(), null);
            }
        });

        this.view.findViewById(R.id.options_image_hi_mirror_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComponentView cv = CreateActivity.superCanvas.getSelectedComponent();
                // Mirror, flip and rotate each check the type on every click because the selection
                // can change while this panel is open.
                if (cv instanceof ComponentImageView)
                    ((ComponentImageView) cv).mirrorBitmap();
            }
        });

        this.view.findViewById(R.id.options_image_hi_flip_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComponentView cv = CreateActivity.superCanvas.getSelectedComponent();
                if (cv instanceof ComponentImageView)
                    ((ComponentImageView) cv).flipBitmap();
            }
        });

        this.view.findViewById(R.id.options_image_hi_rotate_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComponentView cv = CreateActivity.superCanvas.getSelectedComponent();
                if (cv instanceof ComponentImageView)
                    ((ComponentImageView) cv).rotate90();
            }
        });

        this.view.findViewById(R.id.options_image_hi_duplicate_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The duplicate starts as a placeholder image and is then overwritten with the
                // selected image's exported state. Without a selected image nothing is added.
                ComponentView cv = CreateActivity.superCanvas.getSelectedComponent();
                if (!(cv instanceof ComponentImageView)) return;
                ComponentImageView newImg = new ComponentImageView(new SuperBitmap(getActivity(), "[assets]/no_image.jpg"));
                CreateActivity.superCanvas.addChild(newImg);
                newImg.importComponent(((ComponentImageView) cv).exportComponent());
                // The copy is moved by 100 on each axis from its imported position, for example
                // from (200, 300) to (300, 400), so it does not sit exactly on top of the
                // original.
                newImg.setPosition(new Point(newImg.getPosition().x + 100, newImg.getPosition().y + 100));
            }
        });

        this.view.findViewById(R.id.options_image_hi_bring_front).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works for any component type, not only images, and is skipped when nothing is
                // selected.
                if (CreateActivity.superCanvas.getSelectedComponent() != null)
                    CreateActivity.superCanvas.getSelectedComponent().bringToFront();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_options_image_hi, container, false);
        return view;
    }
}
