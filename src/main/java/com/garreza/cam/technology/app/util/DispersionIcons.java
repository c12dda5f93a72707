package com.garreza.cam.technology.app.util;

import beautycam.technology.ltd.live.face.sticker.camera.R;

/**
 * Icon tables: the dispersion tools (stretch, size, direction, fade, blur) and the cut screen's
 * tabs (eraser, blur), each in a normal and a selected form at the same index.
 */
public final class DispersionIcons {
    public static final int[] normalIcons = {R.drawable.disp_ic_stretch, R.drawable.disp_ic_size,
            R.drawable.disp_ic_direction, R.drawable.disp_ic_fade, R.drawable.disp_ic_blur};
    public static final int[] selectedIcons = {R.drawable.disp_ic_stretch_sel, R.drawable.disp_ic_size_sel,
            R.drawable.disp_ic_direction_sel, R.drawable.disp_ic_fade_sel, R.drawable.disp_ic_blur_sel};
    public static final int[] selectedTabIcons = {R.drawable.cut_tab_eraser_sel, R.drawable.cut_tab_blur_sel};
    public static final int[] unselectedTabIcons = {R.drawable.cut_tab_eraser, R.drawable.cut_tab_blur};
}
