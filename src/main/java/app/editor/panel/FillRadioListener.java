/*
 * Switches the shape dialog to filled shapes when its Fill radio is clicked. It unchecks the
 * stroke radio, turns stroke off on the draw view and redraws the preview.
 */
package app.editor.panel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** The Fill radio of the shape dialog (it checks itself): filled shapes. */
public class FillRadioListener implements View.OnClickListener {
    public final DrawImageFragment fragment;
    public final RadioButton radioStroke;
    public final ImageView preview;

    public FillRadioListener(DrawImageFragment fragment, RadioButton radioStroke, ImageView preview) {
        this.fragment = fragment;
        this.radioStroke = radioStroke;
        this.preview = preview;
    }

    @Override
    public void onClick(View view) {
        // The clicked radio checks itself, so only the stroke radio needs clearing here, whereas
        // FillClickListener sets both radios.
        radioStroke.setChecked(false);
        fragment.drawView.setIsStroke(false);
        ShapeSelectListener.refreshPreview(fragment, false, preview);
    }
}
