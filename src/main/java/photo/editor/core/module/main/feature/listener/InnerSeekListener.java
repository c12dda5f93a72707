/*
 * Mirrors the inner seek bar into the border: every progress change updates the count label and
 * the width of the inner band.
 */
package photo.editor.core.module.main.feature.listener;

import android.widget.SeekBar;

import com.garreza.cam.technology.app.editor.fragment.BorderFragment;

/** Sets the width of the inner band. */
public class InnerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public BorderFragment fragment;

    public InnerSeekListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so a setProgress call from code also relabels and resizes the
        // band, just as a drag does.
        fragment.tvInnerCount.setText(String.valueOf(progress));
        fragment.borderView.setInnerSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
