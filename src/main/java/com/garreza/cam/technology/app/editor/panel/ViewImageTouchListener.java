/*
 * Makes a press-and-hold compare button. On the first down, it saves the selected frame index and
 * frame matrix, clears the selection, lays the images out again and hides the sticker container.
 * On up or cancel, it restores the index and matrix, reapplies the combined matrix to the stickers
 * and shows them again. The holding flag pairs each save with one restore.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.FrameFragment;

/**
 * While the compare button is held, the photo is shown alone: no frame and no stickers. On
 * release the frame and the photo's position in it come back.
 */
public class ViewImageTouchListener implements View.OnTouchListener {
    public final FrameFragment fragment;
    /**
     * Holds a copy of the frame matrix for the duration of the press.
     */
    private final Matrix heldMatrix = new Matrix();
    /**
     * Holds the selected index for the duration of the press, or -1 when no press is active.
     */
    private int heldIndex = -1;
    private boolean holding = false;

    public ViewImageTouchListener(FrameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        FrameFragment.FrameEditView editView = fragment.frameEditView;
        // With no edit view, the touch is not consumed.
        if (editView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A second down during the same hold would overwrite the saved state, so it is
                // skipped.
                if (!holding) {
                    holding = true;
                    heldIndex = fragment.selectedIndex;
                    heldMatrix.set(fragment.frameMatrix);
                    // An index of -1 makes layoutImages work without a selected frame.
                    fragment.selectedIndex = -1;
                    editView.layoutImages();
                    if (fragment.stickerContainer != null) {
                        fragment.stickerContainer.setVisibility(View.INVISIBLE);
                    }
                    editView.invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (holding) {
                    holding = false;
                    fragment.selectedIndex = heldIndex;
                    editView.layoutImages();
                    // The matrix is restored after layoutImages, so the saved value is what
                    // remains whatever the layout pass sets.
                    fragment.frameMatrix.set(heldMatrix);
                    // The stickers are moved back to match the restored frame and photo position.
                    fragment.applyMatrixToStickers(fragment.combineMatrices());
                    if (fragment.stickerContainer != null) {
                        fragment.stickerContainer.setVisibility(View.VISIBLE);
                    }
                    editView.invalidate();
                }
                return true;
            default:
                // Every other action is consumed so that the matching up or cancel still reaches
                // this listener.
                return true;
        }
    }
}
