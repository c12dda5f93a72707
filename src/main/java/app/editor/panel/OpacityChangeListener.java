/*
 * Each bar move maps the percent to an alpha and stores it on the draw view. It then writes the
 * percent in the label and redraws the preview from the fragment's shape bitmap at that alpha.
 */
package app.editor.panel;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** Opacity bar of the shape dialog: alpha 0-255, shown as the bar's percent and in the preview. */
public class OpacityChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawImageFragment fragment;
    public final TextView label;
    public final ImageView preview;

    public OpacityChangeListener(DrawImageFragment fragment, TextView label, ImageView preview) {
        this.fragment = fragment;
        this.label = label;
        this.preview = preview;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float opacity = fragment.fromPercent(progress, 0.0f, 255.0f);
        fragment.drawView.setOpacityShape(opacity);
        label.setText(progress + " %");
        // applyAlpha's result goes only to the preview. fragment.shapeBitmap is not reassigned
        // here, and the opacity reaches drawing through setOpacityShape.
        preview.setImageBitmap(fragment.applyAlpha(fragment.shapeBitmap, opacity));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
