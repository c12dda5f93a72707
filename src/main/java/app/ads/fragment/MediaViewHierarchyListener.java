package app.ads.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Keeps an image that the ad SDK puts in the media view at its own aspect ratio.
 */
public class MediaViewHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    private final AdsFragment fragment;

    public MediaViewHierarchyListener(AdsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ImageView imageView = (ImageView) child;
            imageView.setAdjustViewBounds(true);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
