package app.editor.brush;

import android.graphics.Bitmap;
import com.garreza.cam.technology.app.util.AppUtils;

/**
 * Receives a history step that AppUtils.loadHistoryBitmap loaded from an app-private file: the bitmap (null when it
 * could not be read), the step the load started from and the step it goes to.
 */
public interface BrushCallback {
    void onHistoryBitmapLoaded(Bitmap bitmap, int fromStep, int toStep);
}
