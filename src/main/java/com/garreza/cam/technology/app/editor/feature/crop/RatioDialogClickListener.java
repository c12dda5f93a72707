/*
 * Reads both fields when the dialog button is pressed. Only two positive integers get through;
 * they then set the maximum output size and a fixed ratio in place of freestyle dragging.
 */
package com.garreza.cam.technology.app.editor.feature.crop;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * OK of the resolution dialog: the typed width and height set the crop ratio and the size of the
 * saved image. Empty or zero values change nothing.
 */
public final class RatioDialogClickListener implements DialogInterface.OnClickListener {
    public final CropActivity activity;
    public final EditText widthText;
    public final EditText heightText;

    public RatioDialogClickListener(CropActivity activity, EditText widthText, EditText heightText) {
        this.activity = activity;
        this.widthText = widthText;
        this.heightText = heightText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int width, height;
        try {
            width = Integer.parseInt(widthText.getText().toString().trim());
            height = Integer.parseInt(heightText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        GestureCropImageView cropImageView = activity.cropImageView;
        cropImageView.setMaxResultImageSizeX(width);
        cropImageView.setMaxResultImageSizeY(height);
        activity.overlayView.setFreestyleCropEnabled(false);
        // The float cast avoids integer division: 1920 and 1080 give 1.777 rather than 1.
        cropImageView.setTargetAspectRatio(width / (float) height);
        cropImageView.setImageToWrapCropBounds();
        // The label refresh is posted to the crop view's queue to run 350 ms later, after this
        // click has returned.
        activity.cropView.postDelayed(activity::updateResolutionText, 350);
    }
}
