// Stand-in for android-gpuimage-plus's org.wysaid.view.ImageGLSurfaceView (a GL view that renders
// a bitmap through a CGE filter rule). No registry serves the library or its native renderer, so
// this view shows the bitmap as it is and keeps the filter rule and intensity it is given.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {

    public enum DisplayMode {
        DISPLAY_SCALE_TO_FILL,
        DISPLAY_ASPECT_FILL,
        DISPLAY_ASPECT_FIT
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    public Bitmap imageBitmap;
    public String filterConfig = "";
    public float filterIntensity = 1.0f;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayMode(DisplayMode mode) {
        setScaleType(mode == DisplayMode.DISPLAY_ASPECT_FILL ? ScaleType.CENTER_CROP
                : mode == DisplayMode.DISPLAY_ASPECT_FIT ? ScaleType.FIT_CENTER : ScaleType.FIT_XY);
    }

    /** The surface is ready once the view is attached; the callback runs then. */
    public void setSurfaceCreatedCallback(final OnSurfaceCreatedCallback callback) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.surfaceCreated();
                }
            });
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
        invalidate();
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
        invalidate();
    }

    /** Hands the shown bitmap to the callback, on the view's thread. */
    public void getResultBitmap(final QueryResultBitmapCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.get(imageBitmap == null ? null : imageBitmap.copy(Bitmap.Config.ARGB_8888, true));
            }
        });
    }

    public void queueEvent(Runnable event) {
        post(event);
    }

    public void release() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
