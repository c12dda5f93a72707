/*
 * Switches the overlay eraser to erasing. It clears the mode buttons through resetEraserModes,
 * selects the erase button and turns the eraser view's restore flag off, if an eraser view exists.
 */
package app.editor.panel;

import android.view.View;

/**
 * Eraser mode of the overlay eraser: strokes erase the sticker.
 */
public class EraserModeClickListener implements View.OnClickListener {
    public final OverlayFragment fragment;

    public EraserModeClickListener(OverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.resetEraserModes();
        fragment.eraserCutButton.setSelected(true);
        if (fragment.cutoutView != null) {
            fragment.cutoutView.setIsRestore(false);
        }
    }
}
