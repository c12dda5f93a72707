/*
 * Opens the fragment's colour picker when the shape dialog's colour button is clicked. The picked
 * colour is set as the draw view's shape colour and painted on the button, and the shape preview
 * is redrawn.
 */
package app.editor.panel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** Colour button of the shape dialog: the picked colour goes to the shape, the button and the preview. */
public class ColorPickClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;
    public final ImageButton button;
    public final RadioButton radioStroke;
    public final ImageView preview;

    public ColorPickClickListener(DrawImageFragment fragment, ImageButton button, RadioButton radioStroke, ImageView preview) {
        this.fragment = fragment;
        this.button = button;
        this.radioStroke = radioStroke;
        this.preview = preview;
    }

    @Override
    public void onClick(View view) {
        // Nothing changes when the button is clicked; all updates wait until the picker calls
        // onColorPicked.
        fragment.showColorPicker(new DrawImageFragment.OnColorPickListener() {
            @Override
            public void onColorPicked(int color) {
                fragment.drawView.setColorShape(color);
                button.setBackgroundColor(color);
                // The stroke radio is read when the colour is picked, and FillClickListener passes
                // false for filled shapes, so the preview keeps its current style in the new
                // colour.
                ShapeSelectListener.refreshPreview(fragment, radioStroke.isChecked(), preview);
            }
        });
    }
}
