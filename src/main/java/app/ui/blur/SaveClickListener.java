package app.ui.blur;

import android.view.View;

/**
 * Hands the finished picture to the editor once; later taps are ignored while it saves.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final BlurEraserFragment fragment;

    public SaveClickListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isSaving || fragment.drawingView == null || fragment.mUndoStateListener == null) {
            return;
        }
        fragment.isSaving = true;
        fragment.mUndoStateListener.onBitmapChanged(fragment.drawingView.getResult());
    }
}
