package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Once the GL view's surface exists it gets the photo to filter.
 */
public class SurfaceCreatedCallback implements ImageGLSurfaceView.OnSurfaceCreatedCallback {
    public final EffectFragment fragment;

    public SurfaceCreatedCallback(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void surfaceCreated() {
        fragment.mImageGLView.setImageBitmap(fragment.originalBitmap);
    }
}
