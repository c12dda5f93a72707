/*
 * Sends the selected sticker to the Effect screen: a new EffectFragment gets save mode 32 and the
 * sticker's saved bitmap, and the host EditActivity commits it. ApplyCallback routes results with
 * mode 32 through sendBitmapToSticker, so the effect lands on the sticker instead of the photo.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;
import com.garreza.cam.technology.app.editor.fragment.StickerFragment;
import com.garreza.cam.technology.app.util.AppUtils;

/**
 * Opens the Effect tool on the selected sticker; its result comes back through
 * EditActivity.sendBitmapToSticker (save mode 32).
 */
public class EffectClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public EffectClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A tap with no selected sticker or with a finishing activity does nothing.
        if (fragment.selectedSticker != null && AppUtils.isActivityAlive(fragment.getActivity())) {
            EffectFragment effectFragment = EffectFragment.newInstance(null, null);
            effectFragment.saveMode = 32;
            effectFragment.setBitmap(fragment.selectedSticker.getSavedStickerBitmap());
            ((EditActivity) fragment.getActivity()).commitFragment(effectFragment, "effectFragment");
        }
    }
}
