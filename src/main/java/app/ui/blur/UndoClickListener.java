/*
 * Forwards undo taps to the fragment's undo callback and does nothing while none is set.
 */
package app.ui.blur;

import android.view.View;

public final class UndoClickListener implements View.OnClickListener {
    public final BlurEraserFragment fragment;

    public UndoClickListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.undoCallback != null) {
            fragment.undoCallback.undo();
        }
    }
}
