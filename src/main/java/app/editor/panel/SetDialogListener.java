package app.editor.panel;

import android.content.DialogInterface;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** SET of the shape dialog: the shape shown in the preview becomes the one drawn. */
public class SetDialogListener implements DialogInterface.OnClickListener {
    public final DrawImageFragment fragment;

    public SetDialogListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.drawView.setShapeBitmap(fragment.shapeBitmap);
        dialog.dismiss();
    }
}
