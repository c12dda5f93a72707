// Stand-in for Zomato's AndroidPhotoFilters BrightnessSubFilter, which no registry here serves.
// The library does this natively; here it is plain Java with the same effect: every colour
// channel is raised (or lowered) by the brightness value and clamped to 0..255.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter implements SubFilter {
    private int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        Bitmap out = inputImage.isMutable() ? inputImage : inputImage.copy(Bitmap.Config.ARGB_8888, true);
        int width = out.getWidth();
        int height = out.getHeight();
        int[] pixels = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = clamp(((c >> 16) & 0xFF) + brightness);
            int g = clamp(((c >> 8) & 0xFF) + brightness);
            int b = clamp((c & 0xFF) + brightness);
            pixels[i] = (c & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(255, value);
    }
}
