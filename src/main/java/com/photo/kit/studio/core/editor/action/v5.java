package com.photo.kit.studio.core.editor.action;

import android.content.DialogInterface;

/** Cancel of the colour picker. */
public final class v5 implements DialogInterface.OnClickListener {
    public static final v5 a = new v5();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
