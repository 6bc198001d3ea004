// Stand-in for afzkl's ColorPickerView dialog (not served): an AlertDialog around the served
// com.jaredrummler ColorPickerView.
package afzkl.development.colorpickerview.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.jaredrummler.android.colorpicker.ColorPickerView;

public class ColorPickerDialog extends AlertDialog {
    private final ColorPickerView colorPickerView;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        colorPickerView = new ColorPickerView(context);
        colorPickerView.setColor(initialColor);
        setView(colorPickerView);
    }

    public void setAlphaSliderVisible(boolean visible) {
        colorPickerView.setAlphaSliderVisible(visible);
    }

    public int getColor() {
        return colorPickerView.getColor();
    }
}
