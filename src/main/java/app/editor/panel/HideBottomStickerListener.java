/*
 * Used on the sticker bar's animation, it makes the bar invisible when the animation ends, so the
 * bar keeps its layout space. Android also calls onAnimationEnd after a cancel.
 */
package app.editor.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Ends the sticker bar's fade-out by hiding the bar.
 */
public final class HideBottomStickerListener extends AnimatorListenerAdapter {
    private final StickerFragment fragment;

    public HideBottomStickerListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.layoutBottomSticker.setVisibility(View.INVISIBLE);
    }
}
