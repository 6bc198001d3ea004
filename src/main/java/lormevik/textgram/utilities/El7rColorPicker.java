/*
 * Wraps a ColorPickerDialog that reports the chosen color to one listener. The constructor builds
 * the dialog. The listener may be set before or after show, because the OK handler reads the field
 * only when pressed. Cancel just closes the dialog.
 */
package lormevik.textgram.utilities;

import afzkl.development.colorpickerview.dialog.ColorPickerDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import lormevik.textgram.R;

public class El7rColorPicker {

    Context context;
    ColorPickerDialog colorDialog;


    OnColorPickedListener listener = null;

    public El7rColorPicker(final Context context, int defaultColor) {
        this.context = context;
        colorDialog = new ColorPickerDialog(context, defaultColor);

        colorDialog.setAlphaSliderVisible(false);
        colorDialog.setTitle(R.string.pick_a_color);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The alpha slider appears when settings_canvas_pro_mode is true, which is also the result
        // when the preference is unset.
        boolean isProLevel = prefs.getBoolean("settings_canvas_pro_mode", true);

        if (isProLevel) {
            colorDialog.setAlphaSliderVisible(true);
        }

        colorDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // With no listener set, OK just closes the dialog.
                    listener.onColorPickedListener(colorDialog.getColor());
                }
            }
        });
        colorDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });
    }

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        colorDialog.show();
    }

    public interface OnColorPickedListener {
        void onColorPickedListener(int pickedColor);
    }
}
