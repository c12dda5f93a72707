package lib.photo.edit.kit.core.ui.editor;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.garreza.cam.technology.app.editor.base.EditActivity;

/**
 * Keeps the aspect ratio in the resize dialog: typing a height sets the width to match. Only the
 * field being typed in updates the other, so the two watchers do not feed each other.
 */
public class HeightTextWatcher implements TextWatcher {
    public final EditActivity activity;
    public final EditText edtHeight;
    public final Activity context;
    public final EditText edtWidth;

    public HeightTextWatcher(EditActivity activity, EditText edtHeight, Activity context, EditText edtWidth) {
        this.activity = activity;
        this.edtHeight = edtHeight;
        this.context = context;
        this.edtWidth = edtWidth;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!edtHeight.hasFocus()) {
            return;
        }
        int value = ResizeText.parse(edtHeight);
        if (value > 0 && activity.aspectRatio > 0) {
            edtWidth.setText(String.valueOf(Math.round(value * activity.aspectRatio)));
        }
    }
}
