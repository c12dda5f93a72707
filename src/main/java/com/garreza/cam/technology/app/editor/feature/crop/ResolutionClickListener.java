package com.garreza.cam.technology.app.editor.feature.crop;

import android.view.View;

/**
 * Opens the dialog for the output width and height.
 */
public final class ResolutionClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public ResolutionClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showRatioDialog();
    }
}
