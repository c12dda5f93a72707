package photo.editor.core.module.main.feature.listener;

import android.content.DialogInterface;
import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.BorderFragment;

import f.f.a.h.ColorPickerClickListener;

/** Picks the colour of the outer band. */
public class OuterPickListener implements View.OnClickListener {
    public BorderFragment fragment;

    public OuterPickListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        f.f.a.h.c_2 builder = new f.f.a.h.c_2(v.getContext());
        builder.a.setTitle("Color Picker");
        builder.e(fragment.borderView.outerColor).f(f.f.a.c_2.b_2.FLOWER);
        builder.a.setPositiveButton("OK", new f.f.a.h.b_2(builder, new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                fragment.borderView.setOuterColor(selectedColor);
            }
        }));
        builder.a.setNegativeButton("Cancel", null);
        builder.a().show();
    }
}
