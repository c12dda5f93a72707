package com.photo.kit.studio.core.editor.action;

import f.f.a.OnColorSelectedListener;

/** The colour picker's live listener; the text only takes the colour on OK (c6). */
public final class l5 implements OnColorSelectedListener {
    public static final l5 a = new l5();

    @Override
    public void onColorSelected(int selectedColor) {
    }
}
