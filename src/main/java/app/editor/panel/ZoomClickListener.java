package app.editor.panel;

import android.view.View;

/**
 * Zoom button of the eraser panel: switches the canvas to moving and scaling, and selects the
 * button.
 */
public final class ZoomClickListener implements View.OnClickListener {
    public final EraserFragment fragment;

    public ZoomClickListener(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.listener.onZoom();
        fragment.resetButtonStates();
        fragment.btnZoom.setSelected(true);
        fragment.imvZoom.setSelected(true);
        fragment.textZoom.setSelected(true);
    }
}
