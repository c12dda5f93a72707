package lib.photo.edit.kit.core.ui.editor;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.garreza.cam.technology.app.editor.base.EditActivity;

/**
 * Keeps the aspect ratio in the resize dialog: typing a width sets the height to match. Only the
 * field being typed in updates the other, so the two watchers do not feed each other.
 */
public class WidthTextWatcher implements TextWatcher {
    public final EditActivity activity;
    public final EditText edtWidth;
    public final Activity context;
    public final EditText edtHeight;

    public WidthTextWatcher(EditActivity activity, EditText edtWidth, Activity context, EditText edtHeight) {
        this.activity = activity;
        this.edtWidth = edtWidth;
        this.context = context;
        this.edtHeight = edtHeight;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!edtWidth.hasFocus()) {
            return;
        }
        int value = ResizeText.parse(edtWidth);
        if (value > 0 && activity.aspectRatio > 0) {
            edtHeight.setText(String.valueOf(Math.round(value / activity.aspectRatio)));
        }
    }
}
