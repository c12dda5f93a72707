/*
 * Every progress change, from the user or from code, goes to onProgressUpdated with the same
 * arguments, and touch start and stop get empty bodies.
 */
package studio.photo.editor.feature.edit.ui.view.seekbar.listener;

import android.widget.SeekBar;

/**
 * A seek bar listener whose subclasses only handle progress changes.
 */
public abstract class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    public abstract void onProgressUpdated(SeekBar seekBar, int progress, boolean fromUser);

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        onProgressUpdated(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
