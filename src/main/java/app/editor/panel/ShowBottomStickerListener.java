/*
 * Right as the fade-in starts, the sticker bar is made visible and raised above its siblings. The
 * shop button is raised after it, so where both share a parent the button ends up over the bar.
 */
package app.editor.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Starts the sticker bar's fade-in by showing the bar above the canvas.
 */
public final class ShowBottomStickerListener extends AnimatorListenerAdapter {
    private final StickerFragment fragment;

    public ShowBottomStickerListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.layoutBottomSticker.setVisibility(View.VISIBLE);
        fragment.layoutBottomSticker.bringToFront();
        fragment.btnShopSticker.bringToFront();
    }
}
