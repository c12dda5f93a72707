/*
 * Forwards a tap to the cut activity's eraser view. The field is read at tap time, so an eraser
 * created after this listener is still reached.
 */
package com.garreza.cam.technology.app.editor.feature.cut;

import android.view.View;

/**
 * Puts back the eraser's last undone stroke.
 */
public final class RedoClickListener implements View.OnClickListener {
    public final CutActivity activity;

    public RedoClickListener(CutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no eraser view the tap does nothing.
        if (activity.eraserView != null) {
            activity.eraserView.redo();
        }
    }
}
