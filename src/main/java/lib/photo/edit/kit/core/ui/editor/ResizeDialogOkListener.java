/*
 * Reads both typed sizes and rejects any that is not positive. Otherwise it closes the dialog and
 * passes a scaled copy of the current image to pushHistory.
 */
package lib.photo.edit.kit.core.ui.editor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.Toast;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.base.EditActivity;

/**
 * OK of the resize dialog: scales the current image to the typed size and adds it to the history.
 */
public class ResizeDialogOkListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;
    public final EditText edtWidth;
    public final EditText edtHeight;
    public final AlertDialog dialog;

    public ResizeDialogOkListener(EditActivity activity, EditText edtWidth, EditText edtHeight, AlertDialog dialog) {
        this.activity = activity;
        this.edtWidth = edtWidth;
        this.edtHeight = edtHeight;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        int width = ResizeText.parse(edtWidth);
        int height = ResizeText.parse(edtHeight);
        // ResizeText.parse returns 0 for empty or non-numeric text, so this one check rejects
        // blanks, letters, zero and negatives alike. It shows a toast and skips the dismiss below.
        if (width <= 0 || height <= 0) {
            Toast.makeText(activity, R.string.invalid_size, Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.dismiss();
        // The filter flag turns on bilinear smoothing. Width and height are used exactly as typed,
        // so the aspect ratio holds only as far as the two text watchers kept them in step.
        activity.pushHistory(Bitmap.createScaledBitmap(activity.currentBitmap, width, height, true));
    }
}
