package studio.core.photo.editor.module.ui.handler;

import android.graphics.Color;

import com.garreza.cam.technology.app.editor.fragment.CalloutDetailsFragment;

import app.editor.callout.ColorPaletteAdapter;
import app.editor.callout.CalloutView;

/**
 * Palette of the details screen. On the Fill tab (selectedTab 4) the colour tints the selected
 * callout ("none" is white, no tint); on the Text color tab (3) it colours its text ("none" is black).
 */
public class ColorSelectListener implements ColorPaletteAdapter.ColorSelectListener {
    public final CalloutDetailsFragment fragment;

    public ColorSelectListener(CalloutDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorSelected(int position, String color) {
        fragment.colorAdapter.setSelectedPosition(position);
        apply(fragment, color.equals("none") ? null : Color.parseColor(color));
    }

    /** color null means "none". */
    public static void apply(CalloutDetailsFragment fragment, Integer color) {
        CalloutView callout = fragment.selectedCallout;
        if (callout == null) {
            return;
        }
        if (fragment.selectedTab == 3) {
            callout.getAutoResizeTextView().setTextColor(color == null ? Color.BLACK : color);
            callout.invalidate();
        } else {
            callout.setColorFill(color == null ? Color.WHITE : color);
        }
    }
}
