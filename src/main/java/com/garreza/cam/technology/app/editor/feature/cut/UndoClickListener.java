/*
 * Forwards a tap to the cut activity's eraser view, read at tap time; it is the counterpart of the
 * redo listener.
 */
package com.garreza.cam.technology.app.editor.feature.cut;

import android.view.View;

/**
 * Takes back the eraser's last stroke.
 */
public final class UndoClickListener implements View.OnClickListener {
    public final CutActivity activity;

    public UndoClickListener(CutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no eraser view the tap does nothing.
        if (activity.eraserView != null) {
            activity.eraserView.undo();
        }
    }
}
