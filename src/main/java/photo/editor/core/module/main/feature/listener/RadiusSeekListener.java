/*
 * Each progress value is shown as the count label's text and passed to the fragment's border view
 * as the corner radius; touch start and stop do nothing.
 */
package photo.editor.core.module.main.feature.listener;

import android.widget.SeekBar;

import com.garreza.cam.technology.app.editor.fragment.BorderFragment;

/** Sets the corner radius. */
public class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public BorderFragment fragment;

    public RadiusSeekListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label follows every change, programmatic ones too, since fromUser is never checked.
        fragment.tvRadiusCount.setText(String.valueOf(progress));
        fragment.borderView.setRadiusSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
