/*
 * Hides the draw view only while a finger is on the button, so the photo beneath shows through.
 * Cancel is handled like up, so an interrupted gesture still brings the drawing back.
 */
package app.editor.core.studio.main.tools.panel;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** While the preview button is held, the drawing is hidden and the photo shows as it was. */
public class PreviewTouchListener implements View.OnTouchListener {
    public final DrawImageFragment fragment;

    public PreviewTouchListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // INVISIBLE keeps the view's layout space, unlike GONE, so nothing moves during
                // the preview.
                fragment.drawView.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fragment.drawView.setVisibility(View.VISIBLE);
                break;
            // Other actions, including moves and extra pointers, leave the visibility as it is.
            default:
                break;
        }
        // Consuming the down event is what makes the matching up or cancel arrive at this
        // listener.
        return true;
    }
}
