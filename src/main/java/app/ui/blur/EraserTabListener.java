package app.ui.blur;

import app.editor.panel.BlurCutFragment;

/**
 * The blur panel's slider sets how strong the blur layer is.
 */
public final class EraserTabListener implements BlurCutFragment.BlurChangeListener {
    public final BlurEraserFragment fragment;

    public EraserTabListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBlurChanged(int i) {
        if (fragment.drawingView != null) {
            fragment.drawingView.setBlurAmount(i);
        }
    }
}
