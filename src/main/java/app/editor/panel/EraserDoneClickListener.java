package app.editor.panel;

import android.view.View;

/**
 * Done of an eraser: for EraserFragment2 the erased picture goes to its callback and the eraser
 * closes; for OverlayFragment the overlay is applied to the editor.
 */
public class EraserDoneClickListener implements View.OnClickListener {
    public EraserFragment2 eraserFragment;
    public OverlayFragment overlayFragment;

    public EraserDoneClickListener(EraserFragment2 fragment) {
        this.eraserFragment = fragment;
    }

    public EraserDoneClickListener(OverlayFragment fragment) {
        this.overlayFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (overlayFragment != null) {
            overlayFragment.applyStickerToEditor();
            return;
        }
        if (eraserFragment.callback != null) {
            eraserFragment.callback.onEraseDone(eraserFragment.eraserView.getResultBitmap());
        }
        if (eraserFragment.getActivity() != null) {
            eraserFragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
