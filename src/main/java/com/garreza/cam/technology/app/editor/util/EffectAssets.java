package com.garreza.cam.technology.app.editor.util;

import beautycam.technology.ltd.live.face.sticker.camera.R;

/**
 * The mask screen's pictures. Index 0 of each list means "none".
 */
public class EffectAssets {
    public static final int[] overlays = {R.drawable.bg_transparent, R.drawable.mask_light_1, R.drawable.mask_light_2, R.drawable.mask_light_3};
    public static final int[] textures = {R.drawable.bg_transparent, R.drawable.mask_texture_1, R.drawable.mask_texture_2, R.drawable.mask_texture_3};
    /** Blend mode of each texture: 1 multiply, 2 overlay, anything else screen. */
    public static final int[] textureModes = {0, 1, 2, 0};
    public static final int[] gradients = {R.drawable.bg_transparent, R.drawable.mask_gradient_1, R.drawable.mask_gradient_2, R.drawable.mask_gradient_3};

    /** Bytes the app may still allocate. */
    public static long availableMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }
}
