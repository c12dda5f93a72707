/*
 * Extends the image view so its drawable is drawn through mCurrentImageMatrix. onImageLaidOut
 * records the bitmap's corners and centre in bitmap coordinates. Each postTranslate, postScale or
 * postRotate then changes the matrix, pushes it through setImageMatrix, and maps those points
 * again, so mCurrentImageCorners and mCurrentImageCenter track where the image sits in the view.
 * Scale and angle are read back from the matrix, and load, scale and rotate events go to an
 * optional listener.
 */
package com.garreza.cam.technology.app.editor.feature.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.util.RectUtils;

/**
 * Image view that shows its bitmap through a matrix and keeps the image's corners and centre in
 * view coordinates as the matrix is scaled, moved or rotated.
 */
public class TransformImageView extends AppCompatImageView {

    public final float[] mCurrentImageCorners = new float[8];
    public final float[] mCurrentImageCenter = new float[2];
    public final Matrix mCurrentImageMatrix = new Matrix();
    /**
     * Scratch array reused by every getMatrixValue call; each call overwrites it.
     */
    public final float[] mMatrixValues = new float[9];
    /**
     * Null until onImageLaidOut runs, and until then matrix changes leave the current points
     * untouched.
     */
    public float[] mInitialImageCorners;
    public float[] mInitialImageCenter;
    public boolean mBitmapLaidOut = false;
    /**
     * 0 means not yet computed; getMaxBitmapSize fills it on first use.
     */
    public int mMaxBitmapSize = 0;
    public String mImageInputPath;
    public String mImageOutputPath;
    public ExifInfo mExifInfo;
    public TransformImageListener mTransformImageListener;

    /** Load, rotate and scale events of the image; every method has an empty default. */
    public interface TransformImageListener {
        default void onLoadComplete() {
        }

        default void onLoadFailure(Exception e) {
        }

        default void onRotate(float currentAngle) {
        }

        default void onScale(float currentScale) {
        }
    }

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw the image with the image matrix instead of
        // fitting it itself.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }

    /** Longest bitmap side to decode: the display diagonal, so any rotation still fills the view. */
    public int getMaxBitmapSize() {
        // Example: a 1080x1920 display gives sqrt(1080² + 1920²) ≈ 2202.
        if (mMaxBitmapSize <= 0) {
            int w = getResources().getDisplayMetrics().widthPixels;
            int h = getResources().getDisplayMetrics().heightPixels;
            mMaxBitmapSize = (int) Math.sqrt(Math.pow(w, 2) + Math.pow(h, 2));
        }
        return mMaxBitmapSize;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Cleared first so that, if the view has no size yet, onLayout will record the new image's
        // points.
        mBitmapLaidOut = false;
        super.setImageBitmap(bitmap);
        if (bitmap != null && getWidth() > 0) {
            onImageLaidOut();
        }
        if (mTransformImageListener != null && bitmap != null) {
            mTransformImageListener.onLoadComplete();
        }
    }

    public Bitmap getViewBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    public String getImageInputPath() {
        return mImageInputPath;
    }

    public String getImageOutputPath() {
        return mImageOutputPath;
    }

    public ExifInfo getExifInfo() {
        return mExifInfo;
    }

    public float getCurrentScale() {
        return getMatrixScale(mCurrentImageMatrix);
    }

    public float getMatrixScale(Matrix matrix) {
        // Scale is the length of the matrix's first column, so rotation does not change it. A 2x
        // scale turned 90 degrees has MSCALE_X 0 and MSKEW_Y 2, which still gives 2.
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X), 2)
                + Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y), 2));
    }

    public float getCurrentAngle() {
        return getMatrixAngle(mCurrentImageMatrix);
    }

    public float getMatrixAngle(Matrix matrix) {
        // A 90 degree turn has MSKEW_X -1 and MSCALE_X 0, so -atan2(-1, 0) gives 90. atan2 keeps
        // the result between -180 and 180.
        return (float) -(Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X),
                getMatrixValue(matrix, Matrix.MSCALE_X)) * (180 / Math.PI));
    }

    public float getMatrixValue(Matrix matrix, int valueIndex) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[valueIndex];
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        // Copying keeps the stored matrix equal to what the view draws. The post methods edit
        // mCurrentImageMatrix and pass it back in here.
        mCurrentImageMatrix.set(matrix);
        updateCurrentImagePoints();
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            mCurrentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(mCurrentImageMatrix);
        }
    }

    public void postScale(float deltaScale, float px, float py) {
        // deltaScale is a factor, so 0 is rejected because it would collapse the image. A factor
        // of 1 still passes and notifies the listener.
        if (deltaScale != 0) {
            mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                mTransformImageListener.onScale(getCurrentScale());
            }
        }
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            mCurrentImageMatrix.postRotate(deltaAngle, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                // The listener gets the resulting absolute angle, not the delta.
                mTransformImageListener.onRotate(getCurrentAngle());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Records the points again when the view's bounds change, or when an image set before the
        // view had a size is still waiting.
        if (getDrawable() != null && (changed || !mBitmapLaidOut)) {
            onImageLaidOut();
        }
    }

    /** Records the image's own corners and centre once the view has a size. */
    public void onImageLaidOut() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Rectangle in the drawable's own pixels, before any matrix is applied.
        RectF initialImageRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mInitialImageCorners = RectUtils.getCornersFromRect(initialImageRect);
        mInitialImageCenter = RectUtils.getCenterFromRect(initialImageRect);
        mBitmapLaidOut = true;
    }

    public void updateCurrentImagePoints() {
        if (mInitialImageCorners == null) {
            return;
        }
        // Maps the stored bitmap-space points through the matrix into view coordinates, writing
        // into the preallocated arrays.
        mCurrentImageMatrix.mapPoints(mCurrentImageCorners, mInitialImageCorners);
        mCurrentImageMatrix.mapPoints(mCurrentImageCenter, mInitialImageCenter);
    }
}
