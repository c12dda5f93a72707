/*
 * Shows a confirmation dialog asking whether to discard unsaved overlay changes. Its answer is
 * handled by an OverlayDiscardListener bound to the same fragment.
 */
package app.editor.panel;

import android.view.View;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import lib.photo.edit.kit.core.ui.fragment.OverlayDiscardListener;
import com.garreza.cam.technology.app.util.AppUtils;

/**
 * Back in the overlay screen: asks whether to discard the overlay.
 */
public class BackClickListener implements View.OnClickListener {
    public final OverlayFragment fragment;

    public BackClickListener(OverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The title is null, so only the message and the discard button label are given.
        AppUtils.showConfirmDialog(fragment.getActivity(), null, fragment.getString(R.string.discard_unsave_change),
                fragment.getString(R.string.discard), true, true, new OverlayDiscardListener(fragment));
    }
}
