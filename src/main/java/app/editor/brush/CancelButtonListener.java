package app.editor.brush;

import android.content.DialogInterface;

/** Cancel of a dialog (colour wheels, the draw screen's brush and shape dialogs, more apps): closes it. */
public class CancelButtonListener implements DialogInterface.OnClickListener {
    public static final CancelButtonListener INSTANCE = new CancelButtonListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
