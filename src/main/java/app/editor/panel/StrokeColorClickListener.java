/*
 * A click opens a flower-wheel colour dialog that starts at the text's outline colour. On OK the
 * chosen colour becomes both the input text's outline and the swatch's background, which keeps the
 * two in step. Cancel goes through the shared cancel listener.
 */
package app.editor.panel;

import android.content.DialogInterface;
import android.view.View;

import app.editor.brush.CancelButtonListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;

/** The outline colour swatch of the text panel: a colour picker for the text's outline. */
public class StrokeColorClickListener implements View.OnClickListener {
    public final TextDrawFragment fragment;

    public StrokeColorClickListener(TextDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The dialog takes the fragment's context, not the context of the clicked view.
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(fragment.getContext());
        builder.alertDialogBuilder.setTitle("Color Picker");
        builder.initialColor(fragment.inputText.getStrokeColor());
        builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.colorPickerView.setDensity(12);
        builder.alertDialogBuilder.setPositiveButton("OK", new PositiveButtonListener(builder, new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                fragment.inputText.setStrokeColor(selectedColor);
                // invalidate requests a redraw of the input text so that the new outline is drawn.
                fragment.inputText.invalidate();
                // The swatch is repainted too, so it shows the outline colour the same way the
                // reset button sets it.
                fragment.strokeImage.setBackgroundColor(selectedColor);
            }
        }));
        builder.alertDialogBuilder.setNegativeButton("Cancel", CancelButtonListener.INSTANCE);
        builder.build().show();
    }
}
