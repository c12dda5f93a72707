/*
 * Every change is written into the count label, but the selected callout's opacity changes only on
 * user drags.
 */
package studio.core.photo.editor.module.ui.handler;

import android.widget.SeekBar;

import com.garreza.cam.technology.app.editor.fragment.CalloutDetailsFragment;

/** Opacity bar of the details screen: the selected callout's opacity in percent. */
public class OpacityChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final CalloutDetailsFragment fragment;

    public OpacityChangeListener(CalloutDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.tvOpacityCount.setText(String.valueOf(progress));
        // A setProgress from code updates the label without writing back to a callout; with no
        // callout selected only the label changes.
        if (fromUser && fragment.selectedCallout != null) {
            fragment.selectedCallout.setOpacity(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
