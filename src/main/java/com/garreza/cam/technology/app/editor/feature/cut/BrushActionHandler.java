package com.garreza.cam.technology.app.editor.feature.cut;

import app.editor.panel.EraserFragment;

/**
 * Applies the eraser panel's choices to the eraser view: erase / redraw / zoom mode, brush size and
 * hardness (with a preview of the brush while the slider moves).
 */
public final class BrushActionHandler implements EraserFragment.EraserActionListener {
    public final CutActivity activity;

    public BrushActionHandler(CutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApply() {
        activity.saveBtn.performClick();
    }

    @Override
    public void onEraserSelected() {
        if (activity.eraserView != null) {
            activity.eraserView.zoomMode = false;
            activity.eraserView.setIsRestore(false);
        }
    }

    @Override
    public void onHardnessChanged(int i) {
        if (activity.eraserView != null) {
            activity.eraserView.setBlurRadius(i);
        }
        CutActivity.updateBrushPreview(activity, 1, i);
    }

    /** A mode change (or the end of a slider drag) takes the brush preview away. */
    @Override
    public void onModeChanged(boolean enabled) {
        activity.container.removeView(activity.croppedImageView);
    }

    @Override
    public void onRedraw() {
        if (activity.eraserView != null) {
            activity.eraserView.zoomMode = false;
            activity.eraserView.setIsRestore(true);
        }
    }

    @Override
    public void onSizeChanged(int i) {
        if (activity.eraserView != null) {
            activity.eraserView.setStrokeWidth(i);
        }
        CutActivity.updateBrushPreview(activity, 0, i);
    }

    @Override
    public void onZoom() {
        if (activity.eraserView != null) {
            activity.eraserView.zoomMode = true;
        }
    }
}
