/*
 * Combines a zoomable crop image with a crop-frame overlay in one frame layout. Each constructor
 * inflates a layout holding both children and styles both from the same attribute set. It then
 * connects them through two listener objects that each hold this view. The activity reaches the
 * children through the two getters.
 */
package com.garreza.cam.technology.app.editor.feature.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import beautycam.technology.ltd.live.face.sticker.camera.R;

public class UCropView extends FrameLayout {

    public final OverlayView overlayView;
    public GestureCropImageView cropImageView;

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ucrop_view, this, true);
        cropImageView = (GestureCropImageView) findViewById(R.id.image_view_crop);
        overlayView = (OverlayView) findViewById(R.id.view_overlay);
        // A single TypedArray feeds both children and is recycled only after both have read it.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ucrop_UCropView);

        overlayView.processStyledAttributes(ta);
        cropImageView.processStyledAttributes(ta);

        ta.recycle();

        // The listeners are installed after styling, so the initial attribute setup does not go
        // through them.
        cropImageView.setCropBoundsChangeListener(new CropBoundsListener(this));
        overlayView.setOverlayViewChangeListener(new OverlayChangeListener(this));
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Children show their pressed state at once, since this layout does not scroll.
        return false;
    }

    /**
     * Passes null attributes to the superclass and to obtainStyledAttributes, so XML attributes
     * are ignored and styled values come from the theme or defaults. It also inflates the layout
     * variant without padding.
     */
    public UCropView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, null, defStyle);

        LayoutInflater.from(context).inflate(R.layout.ucrop_view_nopadding, this, true);
        cropImageView = (GestureCropImageView) findViewById(R.id.image_view_crop);
        overlayView = (OverlayView) findViewById(R.id.view_overlay);

        TypedArray ta = context.obtainStyledAttributes(null, R.styleable.ucrop_UCropView);

        overlayView.processStyledAttributes(ta);
        cropImageView.processStyledAttributes(ta);

        ta.recycle();

        cropImageView.setCropBoundsChangeListener(new CropBoundsListener(this));
        overlayView.setOverlayViewChangeListener(new OverlayChangeListener(this));
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }
}
