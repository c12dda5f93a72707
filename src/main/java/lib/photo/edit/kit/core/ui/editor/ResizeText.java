package lib.photo.edit.kit.core.ui.editor;

import android.widget.EditText;

/**
 * Reads a size typed in the resize dialog.
 */
public final class ResizeText {
    private ResizeText() {
    }

    /** The typed number, or 0 when the field is empty or not a number. */
    public static int parse(EditText editText) {
        try {
            return Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
