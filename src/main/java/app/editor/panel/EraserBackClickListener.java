package app.editor.panel;

import android.view.View;

/**
 * Back in the overlay eraser: closes it and leaves the sticker as it was.
 */
public class EraserBackClickListener implements View.OnClickListener {
    public final OverlayFragment fragment;

    public EraserBackClickListener(OverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.eraserLayout.setVisibility(View.INVISIBLE);
        if (fragment.cutoutView != null) {
            fragment.stickerContainer.removeView(fragment.cutoutView);
            fragment.cutoutView = null;
        }
    }
}
