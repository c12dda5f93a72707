package studio.photo.editor.feature.edit.ui.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.TiltShiftFragment;

/**
 * Compare button of the tilt-shift screen: shows the photo without the blur, and the blur again on
 * the next tap.
 */
public class DemoClickListener implements View.OnClickListener {
    public final TiltShiftFragment fragment;

    public DemoClickListener(TiltShiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.filterView.showOriginal = !fragment.filterView.showOriginal;
        view.setSelected(fragment.filterView.showOriginal);
        fragment.filterView.invalidate();
    }
}
