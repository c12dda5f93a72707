package com.garreza.cam.technology.app.utils;

import android.content.DialogInterface;

/**
 * Negative dialog button: closes the dialog and does nothing else.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
