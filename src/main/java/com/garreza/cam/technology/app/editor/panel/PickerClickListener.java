package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Tints the selected sticker with a colour from a colour wheel.
 */
public class PickerClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public PickerClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.selectedSticker == null) {
            return;
        }
        f.f.a.h.c_2 builder = new f.f.a.h.c_2(fragment.getActivity());
        builder.a.setTitle("Color Picker");
        builder.e(-1);
        builder.f(f.f.a.c_2.b_2.FLOWER);
        builder.c.setDensity(12);
        builder.a.setPositiveButton("OK", new f.f.a.h.b_2(builder, (dialog, selectedColor, allColors) ->
                ColorSelectListener.tint(fragment, selectedColor)));
        builder.a.setNegativeButton("Cancel", null);
        builder.a().show();
    }
}
