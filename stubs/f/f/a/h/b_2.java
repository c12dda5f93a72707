// Stand-in for the button listener that QuadFlask's ColorPickerDialogBuilder.setPositiveButton
// builds (obfuscated f.f.a.h.b): hands the picked colour to the ColorPickerClickListener.
package f.f.a.h;

import android.content.DialogInterface;

public class b_2 implements DialogInterface.OnClickListener {
    public final c_2 builder;
    public final ColorPickerClickListener listener;

    public b_2(c_2 builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.c.getSelectedColor();
        listener.onClick(dialog, color, new Integer[]{color});
    }
}
