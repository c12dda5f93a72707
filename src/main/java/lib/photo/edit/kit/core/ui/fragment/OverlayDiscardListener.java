/*
 * On the dialog's discard button, passes false to the fragment's undoStateListener. If no listener
 * is set, nothing happens.
 */
package lib.photo.edit.kit.core.ui.fragment;

import android.content.DialogInterface;

import app.editor.panel.OverlayFragment;

/**
 * Discard in the overlay screen: closes it without applying.
 */
public class OverlayDiscardListener implements DialogInterface.OnClickListener {
    public final OverlayFragment fragment;

    public OverlayDiscardListener(OverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not checked, so any button wired to this handler reports the same
        // state.
        if (fragment.undoStateListener != null) {
            fragment.undoStateListener.onUndoStateChanged(false);
        }
    }
}
