// Stand-in for the button listener that QuadFlask's ColorPickerDialogBuilder.setPositiveButton
// builds: hands the picked colour to the ColorPickerClickListener.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public class PositiveButtonListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialogBuilder builder;
    public final ColorPickerClickListener listener;

    public PositiveButtonListener(ColorPickerDialogBuilder builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.colorPickerView.getSelectedColor();
        listener.onClick(dialog, color, new Integer[]{color});
    }
}
