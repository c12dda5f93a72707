// Stand-in for QuadFlask colorpicker's ColorPickerClickListener (obfuscated package f.f.a.h).
package f.f.a.h;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
