/*
 * Opens the overlay eraser on the current overlay sticker. It creates a new eraser view over the
 * sticker, seeds it from the size and hardness bars, and shows the eraser controls in erase mode.
 */
package app.editor.panel;

import android.view.View;

import app.editor.callout3.EraserView;

/**
 * Eraser tab of the overlay screen: opens the eraser on the selected overlay sticker.
 */
public class EraserTabClickListener implements View.OnClickListener {
    public final OverlayFragment fragment;

    public EraserTabClickListener(OverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Without an overlay sticker there is nothing to erase, so the tab does nothing.
        if (fragment.stickerView == null) {
            return;
        }
        // An earlier eraser view is removed first, so the container does not keep it next to the
        // new one.
        if (fragment.cutoutView != null) {
            fragment.stickerContainer.removeView(fragment.cutoutView);
        }
        fragment.cutoutView = new EraserView(fragment.getContext(), fragment.stickerView);
        fragment.cutoutView.setStrokeWidth(fragment.sizeSeekBar.getProgress());
        fragment.cutoutView.setBlurRadius(fragment.hardnessSeekBar.getProgress());
        fragment.stickerContainer.addView(fragment.cutoutView);
        fragment.resetEraserModes();
        fragment.eraserCutButton.setSelected(true);
        fragment.eraserLayout.setVisibility(View.VISIBLE);
    }
}
