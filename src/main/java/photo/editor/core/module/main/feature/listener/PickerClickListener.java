package photo.editor.core.module.main.feature.listener;

import android.content.DialogInterface;
import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.BorderBitmapFragment;

import f.f.a.h.ColorPickerClickListener;

/** Picks the outline colour of the border-bitmap screen from a colour wheel. */
public class PickerClickListener implements View.OnClickListener {
    public final BorderBitmapFragment fragment;

    public PickerClickListener(BorderBitmapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        f.f.a.h.c_2 builder = new f.f.a.h.c_2(v.getContext());
        builder.a.setTitle("Color Picker");
        builder.e(fragment.borderView.strokeColor).f(f.f.a.c_2.b_2.FLOWER);
        builder.a.setPositiveButton("OK", new f.f.a.h.b_2(builder, new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                fragment.borderView.setStrokeColor(selectedColor);
            }
        }));
        builder.a.setNegativeButton("Cancel", null);
        builder.a().show();
    }
}
