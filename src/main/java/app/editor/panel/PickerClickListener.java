package app.editor.panel;

import android.content.DialogInterface;
import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.BrushFragment;

import f.f.a.h.ColorPickerClickListener;

/** Picks the brush colour from a colour wheel. */
public class PickerClickListener implements View.OnClickListener {
    public final BrushFragment fragment;

    public PickerClickListener(BrushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        f.f.a.h.c_2 builder = new f.f.a.h.c_2(v.getContext());
        builder.a.setTitle("Color Picker");
        builder.e(fragment.paintView.getColor()).f(f.f.a.c_2.b_2.FLOWER);
        builder.a.setPositiveButton("OK", new f.f.a.h.b_2(builder, new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                fragment.paintView.setColor(selectedColor);
            }
        }));
        builder.a.setNegativeButton("Cancel", null);
        builder.a().show();
    }
}
