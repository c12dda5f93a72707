package app.editor.panel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** The Stroke label of the shape dialog: outlined shapes. */
public class StrokeClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;
    public final RadioButton radioStroke;
    public final RadioButton radioFill;
    public final ImageView preview;

    public StrokeClickListener(DrawImageFragment fragment, RadioButton radioStroke, RadioButton radioFill, ImageView preview) {
        this.fragment = fragment;
        this.radioStroke = radioStroke;
        this.radioFill = radioFill;
        this.preview = preview;
    }

    @Override
    public void onClick(View view) {
        radioStroke.setChecked(true);
        radioFill.setChecked(false);
        fragment.drawView.setIsStroke(true);
        ShapeSelectListener.refreshPreview(fragment, true, preview);
    }
}
