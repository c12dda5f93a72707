/*
 * Chooses one bitmap at tap time and passes it to a new CutSaveTask built with the activity.
 */
package com.garreza.cam.technology.app.editor.feature.cut;

import android.graphics.Bitmap;
import android.view.View;

import app.editor.cut.CutSaveTask;

/**
 * Saves the cut: the eraser's result when the eraser is open, otherwise the current cut.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final CutActivity activity;

    public SaveClickListener(CutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bitmap bitmap;
        // Priority order: the eraser's source bitmap, then the cropped bitmap, then the original
        // image. For example, a crop with no eraser open saves cropBitmap.
        if (activity.eraserView != null) {
            bitmap = activity.eraserView.getSourceBitmap();
        } else if (activity.cropBitmap != null) {
            bitmap = activity.cropBitmap;
        } else {
            bitmap = activity.originalImage;
        }
        new CutSaveTask(activity).execute(bitmap);
    }
}
