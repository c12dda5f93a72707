// Stand-in for QuadFlask colorpicker's ColorPickerDialogBuilder (obfuscated f.f.a.h.c): an
// AlertDialog (field a, its builder) holding a colour wheel (field c).
package f.f.a.h;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

public class c_2 {
    public final AlertDialog.Builder a;
    public final f.f.a.c_2 c;

    /** ColorPickerDialogBuilder.with(context). */
    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        c = new f.f.a.c_2(context);
        FrameLayout frame = new FrameLayout(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(pad, pad, pad, pad);
        frame.addView(c);
        a.setView(frame);
    }

    /** initialColor. */
    public c_2 e(int color) {
        c.setInitialColor(color);
        return this;
    }

    /** wheelType. */
    public c_2 f(f.f.a.c_2.b_2 type) {
        c.wheelType = type;
        return this;
    }

    /** build. */
    public AlertDialog a() {
        return a.create();
    }
}
