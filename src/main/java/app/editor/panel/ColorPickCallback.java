package app.editor.panel;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

/** OK of the text panel's colour picker: the picked colour becomes the text colour. */
public class ColorPickCallback implements ColorPickerClickListener {
    public final TextDrawFragment fragment;

    public ColorPickCallback(TextDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        fragment.inputText.setTextColor(selectedColor);
        fragment.bgImage.setBackgroundColor(selectedColor);
    }
}
