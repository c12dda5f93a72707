/*
 * Keeps the drawable on a matrix whose fit values (scale and centring offset inside the padding)
 * are cached in savedState and recomputed after a new drawable, size or padding. When a listener
 * is set, one-finger touches are mapped through the inverse image matrix and reported as down,
 * move and up, along with the zoom relative to the fit. A second finger takes over from the
 * listener and pinches about the fingers' midpoint, with zoom clamped between 1 and MAX_ZOOM times
 * the fit. One-finger panning runs only when no listener is set and the image is zoomed in.
 */
package com.garreza.cam.technology.app.editor.feature.beauty.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that fits its drawable inside the padding, zooms with two fingers and hands
 * one-finger touches to a listener in drawable (bitmap) coordinates.
 */
public class ScaleImage extends AppCompatImageView {

    /** Touch callback of the tools: type 0 down, 1 move, 2 up; x, y in bitmap pixels; zoom over the fit. */
    public interface ScaleImageListener {
        void onImageTouch(int touchType, float x, float y, float zoom);
    }

    /**
     * Upper bound of the zoom, as a multiple of the fit scale; it is enforced on each pinch step.
     */
    public static final float MAX_ZOOM = 5f;

    /**
     * Scratch buffer refilled on each read of the image matrix, so it holds only the most recently
     * read values.
     */
    public float[] matrixValues = new float[9];
    /** The fit matrix's values; null until computed again for a new drawable, size or padding. */
    public float[] savedState;

    private ScaleImageListener listener;
    private boolean zoomEnabled = true;
    private boolean keepMatrix;
    /**
     * Set at each down when a listener exists, and cleared by a second finger or by up, so the
     * listener gets one up for each down while it stays set.
     */
    private boolean listenerTouch;
    private boolean pinching;
    /**
     * Finger distance and midpoint from the previous pinch step; each move scales by the ratio of
     * distances and pans by how far the midpoint moved.
     */
    private float lastDistance;
    private float lastMidX;
    private float lastMidY;
    /**
     * Last one-finger position, which each pan step moves from.
     */
    private float lastX;
    private float lastY;

    public ScaleImage(Context context) {
        this(context, null);
    }

    public ScaleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setOnTouchInterface(ScaleImageListener listener) {
        this.listener = listener;
    }

    /** zoomEnabled allows pinch zoom and pan; keepMatrix leaves a matrix that the caller set on layout. */
    public void setGestureFlags(boolean zoomEnabled, boolean keepMatrix) {
        this.zoomEnabled = zoomEnabled;
        this.keepMatrix = keepMatrix;
    }

    /** Scale at which the drawable fits inside the padded view. */
    public float getCalculatedMinScale() {
        // Computed on first use after being cleared, from the view's current size and padding.
        if (savedState == null) {
            savedState = fitValues();
        }
        return savedState[Matrix.MSCALE_X];
    }

    /** The view x of a bitmap column under the current matrix. */
    public float bitmapToViewX(int x) {
        getImageMatrix().getValues(matrixValues);
        // Example: with padding 10, translation 20 and scale 0.5, bitmap column 100 lands at view
        // x 10 + 20 + 50 = 80.
        return getPaddingLeft() + matrixValues[Matrix.MTRANS_X] + x * matrixValues[Matrix.MSCALE_X];
    }

    /** Back to the fitted, unzoomed image. */
    public void resetScale() {
        savedState = null;
        // Before layout (width 0) the matrix is left alone and savedState stays null;
        // onSizeChanged calls this again later unless keepMatrix is set.
        if (getDrawable() != null && getWidth() > 0) {
            Matrix matrix = new Matrix();
            matrix.setValues(fitValues());
            setImageMatrix(matrix);
        }
    }

    private float[] fitValues() {
        float[] values = new float[9];
        Matrix identity = new Matrix();
        identity.getValues(values);
        Drawable drawable = getDrawable();
        // Without a drawable that has a size, the identity values are returned: scale 1 and no
        // offset.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return values;
        }
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a 1000×500 area and a 2000×2000 drawable give scale min(0.5, 0.25) = 0.25, so
        // the image is 500×500 and offset by (250, 0) to centre it.
        float scale = Math.min(availableWidth / drawable.getIntrinsicWidth(), availableHeight / drawable.getIntrinsicHeight());
        values[Matrix.MSCALE_X] = scale;
        values[Matrix.MSCALE_Y] = scale;
        // Offsets are relative to the padded area, because the view applies padding before the
        // matrix when drawing; this is why toBitmap and bitmapToViewX handle the padding
        // separately.
        values[Matrix.MTRANS_X] = (availableWidth - scale * drawable.getIntrinsicWidth()) / 2f;
        values[Matrix.MTRANS_Y] = (availableHeight - scale * drawable.getIntrinsicHeight()) / 2f;
        return values;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new drawable starts at the fit, dropping any zoom and pan.
        resetScale();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Only the fit cache is cleared; the matrix keeps its values until the next reset.
        savedState = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With keepMatrix set, the caller's matrix survives the size change, but the fit cache is
        // still cleared so zoom values use the new size.
        if (!keepMatrix) {
            resetScale();
        } else {
            savedState = null;
        }
    }

    private float currentZoom() {
        getImageMatrix().getValues(matrixValues);
        // 1 means fitted; 2 means twice the fit scale.
        return matrixValues[Matrix.MSCALE_X] / getCalculatedMinScale();
    }

    private float[] toBitmap(float x, float y) {
        // Padding is removed first because the image matrix works in the padded area's
        // coordinates.
        float[] point = {x - getPaddingLeft(), y - getPaddingTop()};
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        return point;
    }

    private void notifyListener(int type, float x, float y) {
        float[] point = toBitmap(x, y);
        listener.onImageTouch(type, point[0], point[1], currentZoom());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            // Returning false when there is no drawable leaves the touch unconsumed.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pinching = false;
                lastX = event.getX();
                lastY = event.getY();
                listenerTouch = listener != null;
                if (listenerTouch) {
                    notifyListener(0, lastX, lastY);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only when exactly the second finger goes down; with zoom off, the
                // listener keeps getting the first pointer's moves.
                if (zoomEnabled && event.getPointerCount() == 2) {
                    // A second finger ends the tool's touch and starts a pinch.
                    if (listenerTouch && listener != null) {
                        // The first finger's position is reported as the end point of the tool's
                        // stroke.
                        notifyListener(2, event.getX(0), event.getY(0));
                    }
                    listenerTouch = false;
                    pinching = true;
                    lastDistance = distance(event);
                    lastMidX = (event.getX(0) + event.getX(1)) / 2f;
                    lastMidY = (event.getY(0) + event.getY(1)) / 2f;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pinching && event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    Matrix matrix = new Matrix(getImageMatrix());
                    // Example: fingers going from 100 to 150 px apart at zoom 4 give a factor of
                    // 1.5, which is clamped to 5/4 = 1.25 so the zoom stops at 5; at zoom 1, a
                    // shrinking pinch is clamped to a factor of 1.
                    float factor = lastDistance > 0 ? distance / lastDistance : 1f;
                    float zoom = currentZoom();
                    factor = Math.max(1f / zoom, Math.min(factor, MAX_ZOOM / zoom));
                    // Scaling about the midpoint, in padded coordinates, keeps the content between
                    // the fingers in place; the translate then follows the midpoint's drift.
                    matrix.postScale(factor, factor, midX - getPaddingLeft(), midY - getPaddingTop());
                    matrix.postTranslate(midX - lastMidX, midY - lastMidY);
                    setImageMatrix(matrix);
                    lastDistance = distance;
                    lastMidX = midX;
                    lastMidY = midY;
                } else if (listenerTouch && listener != null) {
                    notifyListener(1, event.getX(), event.getY());
                } else if (!pinching && zoomEnabled && listener == null && currentZoom() > 1f) {
                    Matrix matrix = new Matrix(getImageMatrix());
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listenerTouch && listener != null) {
                    notifyListener(2, event.getX(), event.getY());
                }
                listenerTouch = false;
                // A pinch that ends at or below the fit snaps back to it, which also recentres the
                // image if the pinch moved it.
                if (pinching && currentZoom() <= 1f) {
                    resetScale();
                }
                pinching = false;
                return true;
            default:
                return true;
        }
    }

    private static float distance(MotionEvent event) {
        // Uses only the first two pointers, whatever the pointer count.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
