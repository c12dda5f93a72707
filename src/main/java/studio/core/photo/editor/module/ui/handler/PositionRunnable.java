/*
 * The callout is centred in the fragment's container by replacing its canvas matrix with a
 * translation, then redrawn. Sizes read before layout are zero.
 */
package studio.core.photo.editor.module.ui.handler;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.CalloutDetailsFragment;

import app.editor.callout.CalloutView;

/** Places a new callout in the middle of the callout container, once the container is laid out. */
public class PositionRunnable implements Runnable {
    public final CalloutDetailsFragment fragment;
    public final CalloutView calloutView;

    public PositionRunnable(CalloutDetailsFragment fragment, CalloutView calloutView) {
        this.fragment = fragment;
        this.calloutView = calloutView;
    }

    @Override
    public void run() {
        View textView = calloutView.getAutoResizeTextView();
        // An unmeasured text view has width 0, so the source bitmap's size is used; a container
        // 1000 wide and a bitmap 400 wide give x = (1000 - 400) / 2 = 300.
        int width = textView.getWidth() > 0 ? textView.getWidth() : calloutView.sourceBitmap.getWidth();
        int height = textView.getHeight() > 0 ? textView.getHeight() : calloutView.sourceBitmap.getHeight();
        // setTranslate also drops any scale or rotation the matrix held.
        calloutView.getCanvasMatrix().setTranslate((fragment.containerGrid.getWidth() - width) / 2f,
                (fragment.containerGrid.getHeight() - height) / 2f);
        calloutView.invalidate();
    }
}
