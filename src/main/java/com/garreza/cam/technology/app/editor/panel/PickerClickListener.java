/*
 * Shows a colour-wheel dialog for the selected sticker. When OK is pressed, the chosen colour is
 * handed to ColorSelectListener.tint together with the fragment.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;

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
        // With no sticker selected, no dialog opens.
        if (fragment.selectedSticker == null) {
            return;
        }
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(fragment.getActivity());
        builder.alertDialogBuilder.setTitle("Color Picker");
        // As an Android colour int, -1 is opaque white, so the wheel starts on white.
        builder.initialColor(-1);
        builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.colorPickerView.setDensity(12);
        // The lambda gets the picked colour and applies it to whichever sticker the fragment has
        // selected at the moment OK is pressed.
        builder.alertDialogBuilder.setPositiveButton("OK", new PositiveButtonListener(builder, (dialog, selectedColor, allColors) ->
                ColorSelectListener.tint(fragment, selectedColor)));
        // A null listener means Cancel just dismisses the dialog.
        builder.alertDialogBuilder.setNegativeButton("Cancel", null);
        builder.build().show();
    }
}
