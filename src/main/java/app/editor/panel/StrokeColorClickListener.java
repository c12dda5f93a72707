package app.editor.panel;

import android.content.DialogInterface;
import android.view.View;

import app.editor.brush.CancelButtonListener;
import f.f.a.h.ColorPickerClickListener;

/** The outline colour swatch of the text panel: a colour picker for the text's outline. */
public class StrokeColorClickListener implements View.OnClickListener {
    public final TextDrawFragment fragment;

    public StrokeColorClickListener(TextDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        f.f.a.h.c_2 builder = new f.f.a.h.c_2(fragment.getContext());
        builder.a.setTitle("Color Picker");
        builder.e(fragment.inputText.getStrokeColor());
        builder.f(f.f.a.c_2.b_2.FLOWER);
        builder.c.setDensity(12);
        builder.a.setPositiveButton("OK", new f.f.a.h.b_2(builder, new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                fragment.inputText.setStrokeColor(selectedColor);
                fragment.inputText.invalidate();
                fragment.strokeImage.setBackgroundColor(selectedColor);
            }
        }));
        builder.a.setNegativeButton("Cancel", CancelButtonListener.INSTANCE);
        builder.a().show();
    }
}
