/*
 * Progress goes unchanged to the eraser view as its stroke width and to the size circle. The
 * circle is shown only between the start and the end of a drag.
 */
package app.editor.panel;

import android.widget.SeekBar;

/**
 * Eraser size of the overlay eraser; while dragging, a circle of that size is shown.
 */
public class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final OverlayFragment fragment;

    public SizeSeekBarListener(OverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // cutoutView may be null, but circleSize is not checked and must exist before the bar
        // moves.
        if (fragment.cutoutView != null) {
            fragment.cutoutView.setStrokeWidth(progress);
        }
        // The size is set even while the circle is hidden, so it opens at the current value on the
        // next drag.
        fragment.circleSize.setSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.circleSize.setShow(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.circleSize.setShow(false);
    }
}
