/*
 * Switches the shape dialog to outlined shapes: both radios are set by hand and the draw view is
 * told to stroke. The preview, and the bitmap SET applies, are then reloaded in outline style.
 */
package app.editor.panel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** The Stroke radio or label of the shape dialog: outlined shapes. */
public class StrokeRadioListener implements View.OnClickListener {
    public final DrawImageFragment fragment;
    public final RadioButton radioFill;
    public final RadioButton radioStroke;
    public final ImageView preview;

    public StrokeRadioListener(DrawImageFragment fragment, RadioButton radioFill, RadioButton radioStroke, ImageView preview) {
        this.fragment = fragment;
        this.radioFill = radioFill;
        this.radioStroke = radioStroke;
        this.preview = preview;
    }

    @Override
    public void onClick(View view) {
        // Both buttons are set here, so the pair stays exclusive whether the radio or its label
        // was tapped.
        radioStroke.setChecked(true);
        radioFill.setChecked(false);
        fragment.drawView.setIsStroke(true);
        // true is passed rather than read back from radioStroke, so the shape always reloads
        // outlined.
        ShapeSelectListener.refreshPreview(fragment, true, preview);
    }
}
