/*
 * Keeps a crop rectangle in coordinates inside the padding and an image matrix held by the parent
 * class, and keeps the image covering the rectangle. After layout, onImageLaidOut sizes the
 * rectangle to the target ratio, sets the scale limits and the starting fit, then calls the bounds
 * listener, which passes the ratio to the overlay, and the scale listener. One-finger drags
 * translate, pinches scale up to the maximum, and two fingers rotate when rotation is enabled.
 * When the last finger lifts, the image is moved back, and scaled if needed, to cover the
 * rectangle; mTempMatrix is scratch space shared by several methods.
 */
package com.garreza.cam.technology.app.editor.feature.crop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.yalantis.ucrop.util.RectUtils;

import java.util.Arrays;

/**
 * Crop image view: keeps the image covering the crop rectangle, moves and zooms it with one and
 * two fingers, and rotates it with two fingers when rotation is enabled.
 */
public class GestureCropImageView extends TransformImageView {

    /** Target ratio 0 means the image's own width / height. */
    public static final float SOURCE_IMAGE_ASPECT_RATIO = 0f;
    /**
     * The maximum scale is ten times the minimum, which is the scale at which the unrotated image
     * just covers the rectangle.
     */
    public static final float MAX_SCALE_MULTIPLIER = 10f;

    /**
     * Crop rectangle relative to the padded content area; rebuilt by onImageLaidOut and by
     * setCropRect.
     */
    public final RectF mCropRect = new RectF();
    /**
     * Scratch matrix reset at the start of each use; no value in it survives from one method to
     * the next.
     */
    public final Matrix mTempMatrix = new Matrix();
    /**
     * Stays 0 until it is resolved to the image's ratio once a drawable is known.
     */
    public float mTargetAspectRatio;
    public float mMaxScale, mMinScale;
    public int mMaxResultImageSizeX = 0, mMaxResultImageSizeY = 0;
    public CropBoundsListener mCropBoundsChangeListener;
    public CropScaleListener mScaleListener;
    /**
     * The running wrap animation, or null when none is running.
     */
    public ValueAnimator mWrapAnimator;
    public boolean mRotateEnabled = true;
    /**
     * Set by any pinch in the current gesture and cleared on the first down, so onScaleEnd fires
     * only after gestures that scaled.
     */
    public boolean mScaled = false;
    /**
     * Angle, in degrees, of the line from the first pointer to the second at the last multi-touch
     * event.
     */
    public float mLastPointerAngle;
    public final ScaleGestureDetector mScaleDetector;
    public final GestureDetector mGestureDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float deltaScale = detector.getScaleFactor();
                float newScale = getCurrentScale() * deltaScale;
                // Caps the step at the maximum: at scale 2 with maximum 3, a factor of 2 would
                // give 4, so the factor becomes 3 / 2 = 1.5. There is no lower cap here; the wrap
                // on lift scales back up if needed.
                if (newScale > mMaxScale) {
                    deltaScale = mMaxScale / getCurrentScale();
                }
                postScale(deltaScale, detector.getFocusX(), detector.getFocusY());
                mScaled = true;
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distance is previous minus current, so it is negated to move the image with
                // the finger.
                postTranslate(-distanceX, -distanceY);
                return true;
            }
        });
    }

    /** Reads the target ratio from ucrop_aspect_ratio_x / _y (0 for the image's own ratio). */
    public void processStyledAttributes(TypedArray a) {
        float x = Math.abs(a.getFloat(R.styleable.ucrop_UCropView_ucrop_aspect_ratio_x, SOURCE_IMAGE_ASPECT_RATIO));
        float y = Math.abs(a.getFloat(R.styleable.ucrop_UCropView_ucrop_aspect_ratio_y, SOURCE_IMAGE_ASPECT_RATIO));
        // Signs are dropped, and a zero on either side means the image's own ratio; 4 and 3 give
        // 1.333.
        mTargetAspectRatio = (x == SOURCE_IMAGE_ASPECT_RATIO || y == SOURCE_IMAGE_ASPECT_RATIO)
                ? SOURCE_IMAGE_ASPECT_RATIO : x / y;
    }

    public void setCropBoundsChangeListener(CropBoundsListener listener) {
        mCropBoundsChangeListener = listener;
    }

    public void setScaleListener(CropScaleListener listener) {
        mScaleListener = listener;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        mRotateEnabled = rotateEnabled;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        mMaxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        mMaxResultImageSizeY = maxResultImageSizeY;
    }

    public float getTargetAspectRatio() {
        return mTargetAspectRatio;
    }

    /** Sets the ratio and tells the overlay, which answers with the new crop rectangle. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            // With no image yet, the ratio is only stored, then resolved in onImageLaidOut; the
            // overlay is not told.
            mTargetAspectRatio = targetAspectRatio;
            return;
        }
        if (targetAspectRatio == SOURCE_IMAGE_ASPECT_RATIO) {
            // A 4000 x 3000 image gives 1.333.
            mTargetAspectRatio = drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
        } else {
            mTargetAspectRatio = targetAspectRatio;
        }
        if (mCropBoundsChangeListener != null) {
            mCropBoundsChangeListener.onCropAspectRatioChanged(mTargetAspectRatio);
        }
    }

    /** Takes the overlay's crop rectangle (overlay coordinates) and fits the image to it again. */
    public void setCropRect(RectF cropRect) {
        // The ratio follows the rectangle, overriding any value set before.
        mTargetAspectRatio = cropRect.width() / cropRect.height();
        mCropRect.set(cropRect.left - getPaddingLeft(), cropRect.top - getPaddingTop(),
                cropRect.right - getPaddingRight(), cropRect.bottom - getPaddingBottom());
        calculateImageScaleBounds();
        // The scale bounds are updated first, then the image moves, animated, to cover the new
        // rectangle.
        setImageToWrapCropBounds();
    }

    @Override
    public void onImageLaidOut() {
        super.onImageLaidOut();
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        if (mTargetAspectRatio == SOURCE_IMAGE_ASPECT_RATIO) {
            mTargetAspectRatio = drawableWidth / drawableHeight;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example in a 1000 x 1500 area: ratio 4/3 gives height 750, which fits, so the rectangle
        // is (0, 375, 1000, 1125). Ratio 0.5 gives height 2000, which is too tall, so the
        // rectangle becomes width 750 centred at (125, 0, 875, 1500).
        int heightForWidth = (int) (width / mTargetAspectRatio);
        if (heightForWidth > height) {
            int widthForHeight = (int) (height * mTargetAspectRatio);
            int halfDiff = (width - widthForHeight) / 2;
            mCropRect.set(halfDiff, 0, widthForHeight + halfDiff, height);
        } else {
            int halfDiff = (height - heightForWidth) / 2;
            mCropRect.set(0, halfDiff, width, heightForWidth + halfDiff);
        }
        // Both calls need the rectangle just computed; the position then replaces the whole image
        // matrix.
        calculateImageScaleBounds(drawableWidth, drawableHeight);
        setupInitialImagePosition(drawableWidth, drawableHeight);
        if (mCropBoundsChangeListener != null) {
            mCropBoundsChangeListener.onCropAspectRatioChanged(mTargetAspectRatio);
        }
        // The scale listener runs here as well as after pinches, so the crop screen also zooms and
        // labels the first fit.
        if (mScaleListener != null) {
            mScaleListener.onScaleEnd();
        }
    }

    public void calculateImageScaleBounds() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            calculateImageScaleBounds(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    public void calculateImageScaleBounds(float drawableWidth, float drawableHeight) {
        // A 1000 x 750 crop and a 4000 x 3000 image give a minimum of 0.25 and a maximum of 2.5.
        mMinScale = Math.max(mCropRect.width() / drawableWidth, mCropRect.height() / drawableHeight);
        mMaxScale = mMinScale * MAX_SCALE_MULTIPLIER;
    }

    /** Scales the image to just cover the crop rectangle and centres it there. */
    public void setupInitialImagePosition(float drawableWidth, float drawableHeight) {
        float cropRectWidth = mCropRect.width();
        float cropRectHeight = mCropRect.height();
        float initialMinScale = Math.max(cropRectWidth / drawableWidth, cropRectHeight / drawableHeight);
        // Example: crop (0, 375, 1000, 1125) and image 4000 x 2000 give scale max(0.25, 0.375) =
        // 0.375. That makes the image 1500 x 750 at offset (-250, 375), overhanging only left and
        // right.
        float tw = (cropRectWidth - drawableWidth * initialMinScale) / 2.0f + mCropRect.left;
        float th = (cropRectHeight - drawableHeight * initialMinScale) / 2.0f + mCropRect.top;
        mCurrentImageMatrix.reset();
        mCurrentImageMatrix.postScale(initialMinScale, initialMinScale);
        mCurrentImageMatrix.postTranslate(tw, th);
        setImageMatrix(mCurrentImageMatrix);
    }

    /** Zooms to an absolute scale around the centre of the crop rectangle. */
    public void zoomInImage(float scale) {
        zoomInImage(scale, mCropRect.centerX(), mCropRect.centerY());
    }

    public void zoomInImage(float scale, float centerX, float centerY) {
        // Requests above the maximum are dropped, not clamped. The target is absolute, so at scale
        // 0.5 a target of 1 means postScale(2).
        if (scale <= mMaxScale) {
            postScale(scale / getCurrentScale(), centerX, centerY);
        }
    }

    /** Rotates by the given degrees around the centre of the crop rectangle. */
    public void postRotate(float deltaAngle) {
        postRotate(deltaAngle, mCropRect.centerX(), mCropRect.centerY());
    }

    public void cancelAllAnimations() {
        if (mWrapAnimator != null) {
            // Setting it to null marks that no animation is running.
            mWrapAnimator.cancel();
            mWrapAnimator = null;
        }
    }

    public void setImageToWrapCropBounds() {
        setImageToWrapCropBounds(true);
    }

    /**
     * If the image leaves part of the crop rectangle uncovered, moves it back (and scales it up
     * when moving alone cannot cover it), animated or at once.
     */
    public void setImageToWrapCropBounds(boolean animate) {
        // Nothing happens before the image is laid out or while it already covers the rectangle.
        if (!mBitmapLaidOut || isImageWrapCropBounds()) {
            return;
        }
        final float currentScale = getCurrentScale();
        // First try: move the image centre onto the crop centre.
        float deltaX = mCropRect.centerX() - mCurrentImageCenter[0];
        float deltaY = mCropRect.centerY() - mCurrentImageCenter[1];
        float deltaScale = 0;

        mTempMatrix.reset();
        mTempMatrix.setTranslate(deltaX, deltaY);
        float[] tempCorners = Arrays.copyOf(mCurrentImageCorners, mCurrentImageCorners.length);
        mTempMatrix.mapPoints(tempCorners);
        final boolean wrapsAfterTranslate = isImageWrapCropBounds(tempCorners);
        // If centring would cover, the smaller shift given by the indents is used instead: an
        // image whose left edge lies 20 px inside the crop rectangle moves 20 px left.
        if (wrapsAfterTranslate) {
            float[] indents = calculateImageIndents();
            deltaX = -(indents[0] + indents[2]);
            deltaY = -(indents[1] + indents[3]);
        } else {
            // Centring alone leaves a gap, so the image also grows. The rectangle, rotated to the
            // image angle, is compared with the image sides, and the factor becomes an absolute
            // increase: factor 1.2 at scale 0.5 gives +0.1. The move toward the centre is kept.
            RectF tempCropRect = new RectF(mCropRect);
            mTempMatrix.reset();
            mTempMatrix.setRotate(getCurrentAngle());
            mTempMatrix.mapRect(tempCropRect);
            float[] sides = RectUtils.getRectSidesFromCorners(mCurrentImageCorners);
            deltaScale = Math.max(tempCropRect.width() / sides[0], tempCropRect.height() / sides[1]);
            deltaScale = deltaScale * currentScale - currentScale;
        }

        // Cancelling first keeps two wrap animations from adding their moves together.
        cancelAllAnimations();
        if (!animate) {
            postTranslate(deltaX, deltaY);
            if (!wrapsAfterTranslate) {
                zoomInImage(currentScale + deltaScale, mCropRect.centerX(), mCropRect.centerY());
            }
            return;
        }
        // applied holds the move made so far, and each frame passes postTranslate only the
        // difference: with totalX 100, fractions 0.3 then 0.5 pass 30 and then 20.
        final float totalX = deltaX, totalY = deltaY, totalScale = deltaScale;
        final float[] applied = new float[2];
        mWrapAnimator = ValueAnimator.ofFloat(0f, 1f);
        mWrapAnimator.setDuration(300);
        mWrapAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            postTranslate(totalX * fraction - applied[0], totalY * fraction - applied[1]);
            applied[0] = totalX * fraction;
            applied[1] = totalY * fraction;
            // The scale target is absolute, so it needs no such bookkeeping.
            if (!wrapsAfterTranslate) {
                zoomInImage(currentScale + totalScale * fraction, mCropRect.centerX(), mCropRect.centerY());
            }
        });
        mWrapAnimator.start();
    }

    public boolean isImageWrapCropBounds() {
        return isImageWrapCropBounds(mCurrentImageCorners);
    }

    /** Compares image and crop rectangle in the image's unrotated frame. */
    public boolean isImageWrapCropBounds(float[] imageCorners) {
        mTempMatrix.reset();
        // Turning both shapes back by the image angle makes the image axis-aligned, so a
        // bounding-box containment test is enough.
        mTempMatrix.setRotate(-getCurrentAngle());
        float[] unrotatedImageCorners = Arrays.copyOf(imageCorners, imageCorners.length);
        mTempMatrix.mapPoints(unrotatedImageCorners);
        float[] unrotatedCropCorners = RectUtils.getCornersFromRect(mCropRect);
        mTempMatrix.mapPoints(unrotatedCropCorners);
        return RectUtils.trapToRect(unrotatedImageCorners).contains(RectUtils.trapToRect(unrotatedCropCorners));
    }

    /** How far each image edge lies inside the crop rectangle, mapped back to view rotation. */
    public float[] calculateImageIndents() {
        mTempMatrix.reset();
        mTempMatrix.setRotate(-getCurrentAngle());
        float[] unrotatedImageCorners = Arrays.copyOf(mCurrentImageCorners, mCurrentImageCorners.length);
        float[] unrotatedCropCorners = RectUtils.getCornersFromRect(mCropRect);
        mTempMatrix.mapPoints(unrotatedImageCorners);
        mTempMatrix.mapPoints(unrotatedCropCorners);
        RectF imageRect = RectUtils.trapToRect(unrotatedImageCorners);
        RectF cropRect = RectUtils.trapToRect(unrotatedCropCorners);
        // A positive left or top difference, or a negative right or bottom one, is an uncovered
        // gap; the other sides count as 0.
        float deltaLeft = imageRect.left - cropRect.left;
        float deltaTop = imageRect.top - cropRect.top;
        float deltaRight = imageRect.right - cropRect.right;
        float deltaBottom = imageRect.bottom - cropRect.bottom;
        float[] indents = new float[4];
        indents[0] = deltaLeft > 0 ? deltaLeft : 0;
        indents[1] = deltaTop > 0 ? deltaTop : 0;
        indents[2] = deltaRight < 0 ? deltaRight : 0;
        indents[3] = deltaBottom < 0 ? deltaBottom : 0;
        mTempMatrix.reset();
        mTempMatrix.setRotate(getCurrentAngle());
        // The four values are treated as two points, (left, top) and (right, bottom), and rotated
        // back into view directions.
        mTempMatrix.mapPoints(indents);
        return indents;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            // A new gesture stops any running wrap so the finger controls the image.
            cancelAllAnimations();
            mScaled = false;
        }
        if (event.getPointerCount() > 1) {
            // Example: pointers at 30° and then 34° rotate the image 4° around their midpoint.
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            int action = event.getActionMasked();
            if (mRotateEnabled && action == MotionEvent.ACTION_MOVE) {
                postRotate(angle - mLastPointerAngle, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
            }
            // Updated on every multi-touch event, even with rotation off, so the first move after
            // a second finger lands has a baseline.
            mLastPointerAngle = angle;
        }
        // Both detectors see every event, so one move can drag and pinch at once.
        mGestureDetector.onTouchEvent(event);
        mScaleDetector.onTouchEvent(event);
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            // Only ACTION_UP, the last finger's lift, triggers the wrap and the scale callback.
            setImageToWrapCropBounds();
            if (mScaled && mScaleListener != null) {
                mScaleListener.onScaleEnd();
            }
        }
        return true;
    }
}
