package com.garreza.cam.technology.app.editor.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer that holds a screen's sticker and text items over the picture.
 */
public class TextStickerFrameLayout extends FrameLayout {

    public TextStickerFrameLayout(Context context) {
        super(context);
    }

    public TextStickerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
