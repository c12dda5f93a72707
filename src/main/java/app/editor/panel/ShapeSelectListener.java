package app.editor.panel;

import android.widget.ImageView;
import android.widget.RadioButton;

import app.editor.callout2.CalloutAdapter;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;
import com.garreza.cam.technology.app.editor.view.listener.BrushListener;

/** A shape of the shape dialog's list was tapped: it becomes the shape and the preview shows it. */
public class ShapeSelectListener implements BrushListener {
    public final DrawImageFragment fragment;
    public final CalloutAdapter adapter;
    public final RadioButton radioStroke;
    public final ImageView preview;

    public ShapeSelectListener(DrawImageFragment fragment, CalloutAdapter adapter, RadioButton radioStroke, ImageView preview) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.radioStroke = radioStroke;
        this.preview = preview;
    }

    @Override
    public void onBrushSelected(int position) {
        adapter.setSelectedIndex(position);
        fragment.shapeIndex = position;
        fragment.drawView.setIndexShape(position);
        refreshPreview(fragment, radioStroke.isChecked(), preview);
    }

    /**
     * Loads the draw view's shape in the given style and colour into fragment.shapeBitmap (what SET
     * applies) and shows it in the preview at the shape opacity.
     */
    public static void refreshPreview(DrawImageFragment fragment, boolean stroke, ImageView preview) {
        fragment.shapeBitmap = fragment.loadShapeBitmap(fragment.shapeNames.get(fragment.drawView.getIndexShape()), stroke, fragment.drawView.getColorShape());
        preview.setImageBitmap(fragment.applyAlpha(fragment.shapeBitmap, fragment.drawView.getOpacityShape()));
    }
}
