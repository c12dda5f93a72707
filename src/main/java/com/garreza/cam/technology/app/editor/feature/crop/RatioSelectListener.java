package com.garreza.cam.technology.app.editor.feature.crop;

import app.editor.crop.ratio.RatioAdapter;

/**
 * Marks the tapped ratio and applies it: "Free" (ratio 0) lets the frame corners be dragged,
 * any other ratio fixes the frame to it.
 */
public final class RatioSelectListener implements RatioAdapter.RatioListener {
    public final CropActivity activity;

    public RatioSelectListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatioSelected(int position) {
        if (position < 0) {
            return;
        }
        RatioAdapter adapter = activity.ratioAdapter;
        int previous = adapter.selectedIndex;
        adapter.selectedIndex = position;
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(position);
        float ratio = adapter.ratios[position];
        activity.overlayView.setFreestyleCropEnabled(ratio == 0);
        activity.cropImageView.setTargetAspectRatio(ratio);
        activity.cropImageView.setImageToWrapCropBounds();
        activity.cropView.postDelayed(activity::updateResolutionText, 350);
    }
}
