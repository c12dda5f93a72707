package app.editor.panel;

import android.view.View;

/**
 * Redraw mode of the overlay eraser: strokes bring erased parts of the sticker back.
 */
public class RedrawModeClickListener implements View.OnClickListener {
    public final OverlayFragment fragment;

    public RedrawModeClickListener(OverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.resetEraserModes();
        fragment.redrawCutButton.setSelected(true);
        if (fragment.cutoutView != null) {
            fragment.cutoutView.setIsRestore(true);
        }
    }
}
