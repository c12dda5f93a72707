/*
 * On the dialog's discard button, calls onClose on the fragment's listener. If the fragment has no
 * listener, nothing happens.
 */
package lib.photo.edit.kit.core.ui.fragment;

import android.content.DialogInterface;

import app.editor.panel.MotionFragment;

/**
 * Discard in the motion screen: closes it without applying.
 */
public class MotionDiscardListener implements DialogInterface.OnClickListener {
    public final MotionFragment fragment;

    public MotionDiscardListener(MotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not checked, so any button wired to this closes the screen.
        if (fragment.listener != null) {
            fragment.listener.onClose();
        }
    }
}
