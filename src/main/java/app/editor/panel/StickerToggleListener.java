/*
 * Toggles the bottom sticker panel with a 100 ms fade and swaps the shop button's icon.
 * stickerVisibleFlag is flipped after each click, so the next click does the opposite.
 */
package app.editor.panel;

import android.view.View;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

public final class StickerToggleListener implements View.OnClickListener {
    private final StickerFragment fragment;

    public StickerToggleListener(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }

    @Override
    public final void onClick(View v) {
        StickerFragment sf = fragment;

        // A true flag means the panel is shown now, so this click fades it out.
        if (sf.stickerVisibleFlag) {
            // ===== HIDE sticker =====
            sf.layoutBottomSticker.animate()
              .alpha(1.0f)
              .start();

            // HideBottomStickerListener receives the end-of-animation callbacks for the fade-out.
            sf.layoutBottomSticker.animate()
              .alpha(0f)
              .setDuration(100)
              .setListener(new HideBottomStickerListener(sf))
              .start();

            sf.btnShopSticker.setImageResource(R.drawable.ic_main_sticker);
        } else {
            // ===== SHOW sticker =====
            sf.layoutBottomSticker.animate()
              .alpha(0f)
              .start();

            // ShowBottomStickerListener receives the end-of-animation callbacks for the fade-in.
            sf.layoutBottomSticker.animate()
              .alpha(1f)
              .setDuration(100)
              .setListener(new ShowBottomStickerListener(sf))
              .start();

            sf.btnShopSticker.setImageResource(R.drawable.ic_main_sticker_active);
        }

        // tráo cờ
        sf.stickerVisibleFlag = !sf.stickerVisibleFlag;
    }
}
