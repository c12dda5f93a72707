// Stand-in for QuadFlask colorpicker's ColorPickerDialogBuilder: an AlertDialog holding a colour
// wheel.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {
    public final AlertDialog.Builder alertDialogBuilder;
    public final ColorPickerView colorPickerView;

    /** ColorPickerDialogBuilder.with(context). */
    public ColorPickerDialogBuilder(Context context) {
        alertDialogBuilder = new AlertDialog.Builder(context);
        colorPickerView = new ColorPickerView(context);
        FrameLayout frame = new FrameLayout(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(pad, pad, pad, pad);
        frame.addView(colorPickerView);
        alertDialogBuilder.setView(frame);
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        colorPickerView.setInitialColor(color);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        colorPickerView.wheelType = type;
        return this;
    }

    /**
     * Creates the dialog as it stands: unlike the library's builder, this stub has no
     * setPositiveButton, so callers add buttons on alertDialogBuilder themselves.
     */
    public AlertDialog build() {
        return alertDialogBuilder.create();
    }
}
