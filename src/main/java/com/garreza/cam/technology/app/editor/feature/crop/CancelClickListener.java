/*
 * Click handler that only finishes the given CropActivity, closing the crop screen without setting
 * a result here.
 */
package com.garreza.cam.technology.app.editor.feature.crop;

import android.view.View;

/**
 * Leaves the crop screen without a result.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public CancelClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
