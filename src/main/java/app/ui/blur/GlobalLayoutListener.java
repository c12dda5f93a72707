/*
 * On the first global layout, passes the drawing view a fit matrix from AppUtils built from the
 * source bitmap and the drawing area's size.
 */
package app.ui.blur;

import android.view.ViewTreeObserver;

import com.garreza.cam.technology.app.util.AppUtils;

/**
 * Once laid out, fits the picture into the drawing area. Runs once.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BlurEraserFragment fragment;

    public GlobalLayoutListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so it runs once; if the area still has zero width nothing is fitted and
        // it does not try again.
        fragment.frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (fragment.drawingView != null && fragment.relativeLayout.getWidth() > 0) {
            fragment.drawingView.setupMatrix(AppUtils.getFitMatrix(fragment.sourceBitmap,
                    fragment.relativeLayout.getWidth(), fragment.relativeLayout.getHeight()));
        }
    }
}
