/*
 * Dialog that loads the bitmap of the canvas's selected image component into a cropping view,
 * whose shape and aspect ratio are set by a radio group and a toggle. On crop, the cut bitmap
 * replaces the component's bitmap. The component then keeps its width, and its height is scaled by
 * the crop's aspect ratio. The static CreateActivity.superCanvas must hold a selected
 * ComponentImageView when the view is built.
 */
package lormevik.textgram.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.theartofdev.edmodo.cropper.CropImageView;

import alnero.supercanvas.ComponentImageView;
import alnero.supercanvas.datastructs.Size;
import alnero.supercanvas.datastructs.SuperBitmap;
import lormevik.textgram.CreateActivity;
import lormevik.textgram.R;

/**
 * Crops the selected image: a rectangle or an oval, free or square. "Crop" makes the cut the
 * image's bitmap, keeping the component's width.
 */
public class CropFragment extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop, container, false);
        final CropImageView cropImageView = view.findViewById(R.id.CropImageView);
        // The selection must be a ComponentImageView, or this cast fails.
        final ComponentImageView image = (ComponentImageView) CreateActivity.superCanvas.getSelectedComponent();
        cropImageView.setImageBitmap(image.getBitmap());

        ((RadioGroup) view.findViewById(R.id.crop_shape)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                cropImageView.setCropShape(checkedId == R.id.crop_oval ? CropImageView.CropShape.OVAL : CropImageView.CropShape.RECTANGLE);
            }
        });
        ((CompoundButton) view.findViewById(R.id.crop_constraint)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // setAspectRatio also turns fixing on, so the square holds until the toggle is
                    // unchecked and fixing is turned off again.
                    cropImageView.setAspectRatio(1, 1);
                } else {
                    cropImageView.setFixedAspectRatio(false);
                }
            }
        });
        view.findViewById(R.id.crop_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap cropped = cropImageView.getCroppedImage();
                // The width is read before the new bitmap is set and then reused for the new size.
                int width = image.getWidth();
                image.setBitmap(new SuperBitmap(requireActivity(), cropped));
                // Integer math, truncating: a 300-wide component with a 400×200 crop gets 300 ×
                // 200 / 400 = 150, so it becomes 300×150.
                image.setSize(new Size(width, width * cropped.getHeight() / cropped.getWidth()));
                dismiss();
            }
        });
        return view;
    }

    /** Opens as wide as a phone's dialog, not only as wide as the narrowest of its views. */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
