package app.ui.blur;

import app.editor.panel.EraserFragment;

/**
 * Applies the brush panel to the drawing: paint / redraw / zoom, size and hardness (with a
 * preview of the brush while a slider moves).
 */
public final class BlurTabListener implements EraserFragment.EraserActionListener {
    public final BlurEraserFragment fragment;

    public BlurTabListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApply() {
        fragment.saveButton.performClick();
    }

    @Override
    public void onEraserSelected() {
        if (fragment.drawingView != null) {
            fragment.drawingView.zoomMode = false;
            fragment.drawingView.redrawMode = false;
        }
    }

    @Override
    public void onHardnessChanged(int i) {
        if (fragment.drawingView != null) {
            fragment.drawingView.setBlurRadius(i);
        }
        BlurEraserFragment.updatePreview(fragment, 1, i);
    }

    /** A mode change (or the end of a slider drag) takes the brush preview away. */
    @Override
    public void onModeChanged(boolean enabled) {
        if (fragment.relativeLayout != null) {
            fragment.relativeLayout.removeView(fragment.copyImageView);
        }
    }

    @Override
    public void onRedraw() {
        if (fragment.drawingView != null) {
            fragment.drawingView.zoomMode = false;
            fragment.drawingView.redrawMode = true;
        }
    }

    @Override
    public void onSizeChanged(int i) {
        if (fragment.drawingView != null) {
            fragment.drawingView.setStrokeWidth(i);
        }
        BlurEraserFragment.updatePreview(fragment, 0, i);
    }

    @Override
    public void onZoom() {
        if (fragment.drawingView != null) {
            fragment.drawingView.zoomMode = true;
        }
    }
}
