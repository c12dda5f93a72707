/*
 * One slider serves two tabs. With selectedMode 5 the raw progress drives the glitch effect view.
 * Otherwise the fragment's pendingName picks which GPUImage filter helper gets the mapped value.
 * That helper is then set as bitmapHelper's filter, and the filtered bitmap is shown in gpuImage.
 */
package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.blur.control.SeekBarChangeListener;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Art tab: the value of the selected GPUImage filter; glitch tab: the strength of the effect.
 */
public class BrightnessSeekController extends SeekBarChangeListener {
    public final EffectFragment fragment;

    public BrightnessSeekController(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void applyProgress(int progress) {
        // The glitch case returns early, so none of the filter names below are checked.
        if (fragment.selectedMode == 5) {
            fragment.effectView.setTranslateValues(progress);
            return;
        }
        String name = fragment.pendingName;
        if (name.equals("sharpness")) {
            fragment.rgbHelper.setSharpness(fragment.mapProgress(progress, -4f, 4f));
            fragment.bitmapHelper.setFilter(fragment.rgbHelper);
        } else if (name.equals("SED")) {
            fragment.rgbaHelper.setLineSize(fragment.mapProgress(progress, 0f, 5f));
            fragment.bitmapHelper.setFilter(fragment.rgbaHelper);
        } else if (name.equals("Emboss")) {
            fragment.glitchHelper.setIntensity(fragment.mapProgress(progress, 0f, 4f));
            fragment.bitmapHelper.setFilter(fragment.glitchHelper);
        } else if (name.equals("Posterize")) {
            // Posterize needs whole colour levels, so the int cast truncates the mapped 1..50
            // value, turning 12.8 into 12.
            fragment.neonHelper.setColorLevels((int) fragment.mapProgress(progress, 1f, 50f));
            fragment.bitmapHelper.setFilter(fragment.neonHelper);
        } else if (name.equals("HS")) {
            fragment.scanlineHelper.setShadows(fragment.mapProgress(progress, 0f, 1f));
            fragment.scanlineHelper.setHighlights(fragment.mapProgress(progress, 0f, 1f));
            fragment.bitmapHelper.setFilter(fragment.scanlineHelper);
        } else {
            // A name with no matching helper returns before rendering, so the preview bitmap is
            // not rebuilt.
            return;
        }
        fragment.gpuImage.setImageBitmap(fragment.bitmapHelper.getBitmapWithFilterApplied());
    }
}
