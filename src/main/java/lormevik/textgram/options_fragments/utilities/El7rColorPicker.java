/*
 * Wraps a ColorPickerDialog with OK and Cancel buttons. OK passes the dialog's current colour to
 * the registered listener, and Cancel does nothing. The listener is read when OK is clicked, so it
 * can be set at any time before then. The alpha slider is shown unless the
 * "settings_canvas_pro_mode" preference is false.
 */
package lormevik.textgram.options_fragments.utilities;

import afzkl.development.colorpickerview.dialog.ColorPickerDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import lormevik.textgram.R;

public class El7rColorPicker {
    ColorPickerDialog colorDialog;
    Context context;
    OnColorPickedListener myHandler = null;

    public El7rColorPicker(Context context, int initialColor) {
        this.context = context;
        colorDialog = new ColorPickerDialog(context, initialColor);
        colorDialog.setAlphaSliderVisible(false);
        colorDialog.setTitle(R.string.pick_a_color);
        // A missing preference counts as true, so the alpha slider is shown by default and hidden
        // only when the setting is explicitly off.
        boolean show_alpha_slider = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("settings_canvas_pro_mode", true);
        if (show_alpha_slider){
            colorDialog.setAlphaSliderVisible(true);
        }

        colorDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a listener, OK just closes the dialog and no colour is
                        // delivered.
                        if (myHandler != null) {
                            myHandler.onColorPickedListener(colorDialog.getColor());
                        }
                    }
                });

        colorDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    public void setOnColorPickedListener(OnColorPickedListener myHandler) {
        this.myHandler = myHandler;
    }

    public void show() {
        colorDialog.show();
    }

    public interface OnColorPickedListener {
        /**
         * Gets called when a color has been picked.
         *
         * @param color The selected color
         */
        void onColorPickedListener(int color);
    }
}
