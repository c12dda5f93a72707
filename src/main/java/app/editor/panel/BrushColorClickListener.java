package app.editor.panel;

import android.view.View;
import android.widget.ImageButton;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** Colour button of the brush dialog: the picked colour goes to the preview brush and the button. */
public class BrushColorClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;
    public final ImageButton button;

    public BrushColorClickListener(DrawImageFragment fragment, ImageButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        fragment.showColorPicker(new DrawImageFragment.OnColorPickListener() {
            @Override
            public void onColorPicked(int color) {
                fragment.auxDrawView.setColorBrush(color);
                button.setBackgroundColor(color);
            }
        });
    }
}
