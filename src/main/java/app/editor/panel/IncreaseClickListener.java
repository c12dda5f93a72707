package app.editor.panel;

import android.view.View;
import android.widget.SeekBar;

/** One step up on the seek bar (the + buttons of the brush and shape dialogs). */
public class IncreaseClickListener implements View.OnClickListener {
    public final SeekBar seekBar;

    public IncreaseClickListener(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View view) {
        seekBar.setProgress(seekBar.getProgress() + 1);
    }
}
