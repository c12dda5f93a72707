package app.ui.blur;

import android.view.View;

/**
 * Shows the masks over undo / redo while the drawing has nothing to undo / redo.
 */
public final class DrawingUndoListener implements DrawingView.DrawingUndoStateListener {
    public final BlurEraserFragment fragment;

    public DrawingUndoListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHistoryChanged(boolean canUndo, boolean canRedo) {
        if (fragment.v1 != null) {
            fragment.v1.setVisibility(canUndo ? View.GONE : View.VISIBLE);
        }
        if (fragment.v2 != null) {
            fragment.v2.setVisibility(canRedo ? View.GONE : View.VISIBLE);
        }
    }
}
