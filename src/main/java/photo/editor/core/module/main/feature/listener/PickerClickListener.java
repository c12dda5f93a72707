/*
 * Opens a colour-wheel dialog seeded with the border view's current stroke colour. OK writes the
 * wheel's selection back through setStrokeColor, the same setter ColorSelectListener uses for
 * palette taps.
 */
package photo.editor.core.module.main.feature.listener;

import android.content.DialogInterface;
import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.BorderBitmapFragment;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;

/** Picks the outline colour of the border-bitmap screen from a colour wheel. */
public class PickerClickListener implements View.OnClickListener {
    public final BorderBitmapFragment fragment;

    public PickerClickListener(BorderBitmapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(v.getContext());
        // The title and both buttons are set on the builder's underlying AlertDialog.Builder
        // directly.
        builder.alertDialogBuilder.setTitle("Color Picker");
        builder.initialColor(fragment.borderView.strokeColor).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        // PositiveButtonListener adapts the plain OK click into the picker callback, which then
        // receives the colour currently selected in the wheel rather than a button index.
        builder.alertDialogBuilder.setPositiveButton("OK", new PositiveButtonListener(builder, new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                // Only the stroke colour changes here; the palette adapter's selected position is
                // not touched, so its highlight can stay on an earlier swatch.
                fragment.borderView.setStrokeColor(selectedColor);
            }
        }));
        // A null listener makes Cancel only dismiss the dialog and keep the stroke colour.
        builder.alertDialogBuilder.setNegativeButton("Cancel", null);
        builder.build().show();
    }
}
