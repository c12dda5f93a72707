/*
 * On the dialog's discard button, passes false to the fragment's mUndoStateListener. The button
 * and its index are ignored.
 */
package lib.photo.edit.kit.core.ui.feature.blur;

import android.content.DialogInterface;

import app.ui.blur.BlurEraserFragment;

/**
 * Discard in the colour splash screen: closes it without applying.
 */
public class ColorSplashDiscardListener implements DialogInterface.OnClickListener {
    public final BlurEraserFragment fragment;

    public ColorSplashDiscardListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no listener registered, the click does nothing rather than failing on null.
        if (fragment.mUndoStateListener != null) {
            fragment.mUndoStateListener.onUndoStateChanged(false);
        }
    }
}
