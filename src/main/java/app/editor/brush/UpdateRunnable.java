package app.editor.brush;

import android.view.View;

/**
 * Runs on the main thread once a colour has been computed into snapshotBitmap: the painted layer
 * takes the new colours where it is painted, and the loading view goes.
 */
public class UpdateRunnable implements Runnable {
    public final BrushEditor editor;

    public UpdateRunnable(BrushEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        if (editor.savedIndex == -1) {
            // The tool was closed meanwhile and its bitmaps recycled.
            return;
        }
        editor.previewCanvas.drawBitmap(editor.snapshotBitmap, 0, 0, editor.xferPaint);
        editor.drawables[1].invalidateSelf();
        editor.activity.loadingView.setVisibility(View.GONE);
    }
}
