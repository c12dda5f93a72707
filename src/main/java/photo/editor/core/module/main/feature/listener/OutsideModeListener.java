/*
 * Outside-mode button: marks itself selected, clears the inside button and calls setOutside(true)
 * on the border view.
 */
package photo.editor.core.module.main.feature.listener;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.BorderFragment;

/** Puts the border around the photo. */
public class OutsideModeListener implements View.OnClickListener {
    public BorderFragment fragment;

    public OutsideModeListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both buttons are set on each click, so they work as a pair with InsideModeListener.
        fragment.buttonOutside.setSelected(true);
        fragment.buttonInside.setSelected(false);
        fragment.borderView.setOutside(true);
    }
}
