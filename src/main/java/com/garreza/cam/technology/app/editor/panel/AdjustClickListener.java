/*
 * Starts the Adjust screen for the selected sticker: on a click it builds an AdjustFragment, marks
 * it with mode 25, hands it the sticker's saved bitmap and commits it through the host
 * EditActivity.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.fragment.AdjustFragment;
import com.garreza.cam.technology.app.editor.fragment.StickerFragment;
import com.garreza.cam.technology.app.util.AppUtils;

/**
 * Opens the Adjust tool on the selected sticker; its result comes back through
 * EditActivity.sendBitmapToSticker (mode 25).
 */
public class AdjustClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public AdjustClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Both checks run before the cast and the commit below, so a tap with no selected sticker
        // or with a finishing activity does nothing.
        if (fragment.selectedSticker != null && AppUtils.isActivityAlive(fragment.getActivity())) {
            AdjustFragment adjustFragment = AdjustFragment.newInstance(null, null);
            adjustFragment.mode = 25;
            adjustFragment.setSourceBitmap(fragment.selectedSticker.getSavedStickerBitmap());
            ((EditActivity) fragment.getActivity()).commitFragment(adjustFragment, "adjustFragment");
        }
    }
}
