/*
 * Opens a colour-wheel dialog seeded with the border view's current outer colour. OK writes the
 * wheel's selection back through setOuterColor, and Cancel leaves the colour as it was.
 */
package photo.editor.core.module.main.feature.listener;

import android.content.DialogInterface;
import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.BorderFragment;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;

/** Picks the colour of the outer band. */
public class OuterPickListener implements View.OnClickListener {
    public BorderFragment fragment;

    public OuterPickListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(v.getContext());
        // The title and both buttons are set on the builder's underlying AlertDialog.Builder
        // directly.
        builder.alertDialogBuilder.setTitle("Color Picker");
        builder.initialColor(fragment.borderView.outerColor).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        // PositiveButtonListener adapts the plain OK click into the picker callback, which then
        // receives the colour currently selected in the wheel rather than a button index.
        builder.alertDialogBuilder.setPositiveButton("OK", new PositiveButtonListener(builder, new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                fragment.borderView.setOuterColor(selectedColor);
            }
        }));
        // A null listener makes Cancel only dismiss the dialog.
        builder.alertDialogBuilder.setNegativeButton("Cancel", null);
        // A fresh builder and dialog are built on every click, so each opening starts from the
        // outer colour as it is at that moment.
        builder.build().show();
    }
}
