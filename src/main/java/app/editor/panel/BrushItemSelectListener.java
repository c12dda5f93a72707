package app.editor.panel;

import app.editor.callout2.CalloutAdapter;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;
import com.garreza.cam.technology.app.editor.view.listener.BrushListener;

/**
 * A brush of the dialog's list was tapped: its images (draw/<folder>) become the preview's
 * stamps, coloured with the preview's colour.
 */
public class BrushItemSelectListener implements BrushListener {
    /** Side of the stamp bitmaps: the largest brush size, so no stamp is scaled up. */
    public static final int STAMP_SIZE = 128;
    public final DrawImageFragment fragment;
    public final CalloutAdapter adapter;

    public BrushItemSelectListener(DrawImageFragment fragment, CalloutAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onBrushSelected(int position) {
        adapter.setSelectedIndex(position);
        fragment.selectedIndex = position;
        fragment.loadBrushImages(position);
        fragment.auxDrawView.setListBrush(fragment.createBrushBitmaps(STAMP_SIZE, fragment.auxDrawView.getColorBrush()));
    }
}
