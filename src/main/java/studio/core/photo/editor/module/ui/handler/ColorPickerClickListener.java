/*
 * A colour-wheel dialog opens on each tap, and OK hands the chosen colour to
 * ColorSelectListener.apply, the same path the palette takes. That path colours the selected
 * callout's text on tab 3 and its fill otherwise, and does nothing when no callout is selected.
 * Cancel only dismisses the dialog.
 */
package studio.core.photo.editor.module.ui.handler;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garreza.cam.technology.app.editor.fragment.CalloutDetailsFragment;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;

/** Colour picker button of the details screen: the picked colour goes where a palette colour would. */
public class ColorPickerClickListener implements View.OnClickListener {
    public final CalloutDetailsFragment fragment;

    public ColorPickerClickListener(CalloutDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(view.getContext());
        builder.alertDialogBuilder.setTitle("Color Picker");
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, so the wheel starts on white.
        builder.initialColor(-1);
        builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.colorPickerView.setDensity(12);
        AlertDialog.Builder dialogBuilder = builder.alertDialogBuilder;
        // The picked colour arrives as a plain int, which is boxed to a non-null Integer, so apply
        // always sets an explicit colour and never takes its "none" branch.
        dialogBuilder.setPositiveButton("OK", new PositiveButtonListener(builder, new com.flask.colorpicker.builder.ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                ColorSelectListener.apply(fragment, selectedColor);
            }
        }));
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Both buttons are set on the builder's alertDialogBuilder before build() is called.
        builder.build().show();
    }
}
