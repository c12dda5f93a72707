package app.editor.core.studio.main.tools.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** Puts back the last stroke taken back on the draw screen. */
public class RedoClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;

    public RedoClickListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.drawView.redo();
    }
}
