package com.garreza.cam.technology.app.editor.util;

import android.content.res.Resources;

/**
 * Screen metrics shared by the editor's panels. Every size derives from the screen width.
 */
public class ScreenUtils {

    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int getScreenWidth() {
        return screenWidth;
    }

    /** Height of a sticker category tile (its width is 1.3 times this). */
    public static int getItemSize() {
        return screenWidth / 8;
    }

    /** Height of the horizontal sticker category bar: one tile. */
    public static int getCategoryBarHeight() {
        return getItemSize();
    }

    /** Height of the sticker picker's header row: one tile. */
    public static int getHeaderHeight() {
        return getItemSize();
    }

    /** Height of the sticker pager: a square as wide as the screen. */
    public static int getPagerHeight() {
        return screenWidth;
    }
}
