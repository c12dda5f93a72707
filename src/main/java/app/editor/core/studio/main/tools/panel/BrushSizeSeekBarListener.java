package app.editor.core.studio.main.tools.panel;

import android.widget.SeekBar;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/**
 * Size bar of the draw screen (shown for the eraser): 0-128 px, the same scale the eraser button
 * sets it from. While dragging, a circle of that size is shown.
 */
public class BrushSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawImageFragment fragment;

    public BrushSizeSeekBarListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float size = fragment.fromPercent(progress, 0.0f, 128.0f);
        fragment.drawView.setSizeEraser(size);
        fragment.tvAmount.setText((int) size + " px");
        fragment.circleSizePaint.setSize(size);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.circleSizePaint.setShow(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.circleSizePaint.setShow(false);
    }
}
