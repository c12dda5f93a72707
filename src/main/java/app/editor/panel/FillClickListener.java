/*
 * Switches the shape dialog to filled shapes when its Fill label is clicked. The two radios, the
 * draw view and the preview are kept in step.
 */
package app.editor.panel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** The Fill label of the shape dialog: filled shapes. */
public class FillClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;
    public final RadioButton radioFill;
    public final RadioButton radioStroke;
    public final ImageView preview;

    public FillClickListener(DrawImageFragment fragment, RadioButton radioFill, RadioButton radioStroke, ImageView preview) {
        this.fragment = fragment;
        this.radioFill = radioFill;
        this.radioStroke = radioStroke;
        this.preview = preview;
    }

    @Override
    public void onClick(View view) {
        // The label is not the radio itself, so both radios are set here to keep exactly one
        // checked.
        radioFill.setChecked(true);
        radioStroke.setChecked(false);
        fragment.drawView.setIsStroke(false);
        // False is passed directly because the stroke radio was just unchecked.
        ShapeSelectListener.refreshPreview(fragment, false, preview);
    }
}
