/*
 * Inside-mode button: marks itself selected, clears the outside button and calls setOutside(false)
 * on the border view.
 */
package photo.editor.core.module.main.feature.listener;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.BorderFragment;

/** Draws the border over the photo's edge. */
public class InsideModeListener implements View.OnClickListener {
    public BorderFragment fragment;

    public InsideModeListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both buttons are set on each click, so they work as a pair with OutsideModeListener.
        fragment.buttonInside.setSelected(true);
        fragment.buttonOutside.setSelected(false);
        fragment.borderView.setOutside(false);
    }
}
