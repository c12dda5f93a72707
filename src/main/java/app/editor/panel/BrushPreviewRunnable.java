package app.editor.panel;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** Draws the brush dialog's sample stroke once its view is in place. */
public class BrushPreviewRunnable implements Runnable {
    public final DrawImageFragment fragment;

    public BrushPreviewRunnable(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.auxDrawView.drawFullPath();
    }
}
