package app.editor.panel;

import android.view.View;

/**
 * Zoom mode of the overlay eraser: marks the pinch zoom as the tool in use (the eraser view zooms with two fingers in every mode) and leaves strokes erasing.
 */
public class ZoomModeClickListener implements View.OnClickListener {
    public final OverlayFragment fragment;

    public ZoomModeClickListener(OverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.resetEraserModes();
        fragment.zoomCutButton.setSelected(true);
        if (fragment.cutoutView != null) {
            fragment.cutoutView.setIsRestore(false);
        }
    }
}
