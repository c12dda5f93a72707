package app.editor.panel;

import com.garreza.cam.technology.app.editor.fragment.BrushFragment;
import com.garreza.cam.technology.app.editor.view.listener.BrushListener;

/** A custom brush was tapped: it is marked in the list and its pictures become the stamps. */
public class BrushSelectListener implements BrushListener {
    public final BrushFragment fragment;

    public BrushSelectListener(BrushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBrushSelected(int position) {
        int previous = fragment.brushAdapter.hoverPosition = fragment.brushAdapter.selectedPosition;
        fragment.brushAdapter.selectedPosition = position;
        fragment.brushAdapter.notifyItemChanged(previous);
        fragment.brushAdapter.notifyItemChanged(position);
        fragment.loadBrushBitmaps(position);
        fragment.paintView.setBitmaps(fragment.brushBitmaps);
    }
}
