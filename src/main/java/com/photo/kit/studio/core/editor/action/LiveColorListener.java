package com.photo.kit.studio.core.editor.action;

import com.flask.colorpicker.OnColorSelectedListener;

/** The colour picker's live listener; the text only takes the colour on OK (TextColorPickedListener). */
public final class LiveColorListener implements OnColorSelectedListener {
    public static final LiveColorListener INSTANCE = new LiveColorListener();

    @Override
    public void onColorSelected(int selectedColor) {
    }
}
