/*
 * Routes the single slider to the dispersion setting named by the fragment's selectedMode. It
 * stores the value in that setting's field, updates the view and refreshes the count text. A new
 * piece size is only stored while dragging and is applied when the touch ends.
 */
package app.editor.panel;

import android.widget.SeekBar;

/**
 * Passes the slider to the dispersion tool that is selected and keeps its value for when the tool
 * is selected again.
 */
public final class DispersionSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DispersionFragment fragment;

    public DispersionSeekBarListener(DispersionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no dispersion view, nothing is updated and the stored values also stay unchanged.
        if (fragment.dispersionView == null) {
            return;
        }
        // Modes 1 to 5 are stretch, size, direction, fade and blur, and any other mode ignores the
        // slider.
        switch (fragment.selectedMode) {
            case 1:
                fragment.stretchValue = progress;
                fragment.dispersionView.setTranslate(progress);
                // The flag given to updateCountText is true for stretch, size and direction, and
                // false for fade and blur.
                fragment.updateCountText(progress, true);
                break;
            case 2:
                fragment.sizeValue = progress;
                // Size is stored but not sent to the view here, so the grid is re-cut once in
                // onStopTrackingTouch rather than on every step of the drag.
                fragment.updateCountText(progress, true);
                break;
            case 3:
                fragment.directionValue = progress;
                fragment.dispersionView.setDirection(progress);
                fragment.updateCountText(progress, true);
                break;
            case 4:
                fragment.fadeValue = progress;
                fragment.dispersionView.setFade(progress);
                fragment.updateCountText(progress, false);
                break;
            case 5:
                fragment.blurValue = progress;
                fragment.dispersionView.setBlur(progress);
                fragment.updateCountText(progress, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /** A new piece size re-cuts the grid once the finger lifts. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (fragment.selectedMode == 2 && fragment.dispersionView != null) {
            fragment.dispersionView.setPieceSize(fragment.sizeValue);
        }
    }
}
