package studio.core.photo.editor.module.ui.handler;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garreza.cam.technology.app.editor.fragment.CalloutDetailsFragment;

/** Colour picker button of the details screen: the picked colour goes where a palette colour would. */
public class ColorPickerClickListener implements View.OnClickListener {
    public final CalloutDetailsFragment fragment;

    public ColorPickerClickListener(CalloutDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        f.f.a.h.c_2 builder = new f.f.a.h.c_2(view.getContext());
        builder.a.setTitle("Color Picker");
        builder.e(-1);
        builder.f(f.f.a.c_2.b_2.FLOWER);
        builder.c.setDensity(12);
        AlertDialog.Builder dialogBuilder = builder.a;
        dialogBuilder.setPositiveButton("OK", new f.f.a.h.b_2(builder, new f.f.a.h.ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                ColorSelectListener.apply(fragment, selectedColor);
            }
        }));
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.a().show();
    }
}
