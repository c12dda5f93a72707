/*
 * Draws the crop frame over the image and, in freestyle mode, lets the user drag its corners.
 * mCropViewRect is the shared state. setupCropBounds fits it to the target ratio on layout or when
 * the ratio changes, onTouchEvent and moveCorner reshape it during a drag, and onDraw dims
 * everything outside it before drawing the grid and frame. Each settled rectangle, after a fit or
 * at the end of a drag, is passed to the OverlayChangeListener.
 */
package com.garreza.cam.technology.app.editor.feature.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import beautycam.technology.ltd.live.face.sticker.camera.R;

/**
 * Draws the crop frame with a 3x3 grid and dims everything outside it. In freestyle mode the
 * frame's corners can be dragged; the new rectangle is reported when the finger lifts.
 */
public class OverlayView extends View {

    /**
     * Frame in view pixels. It stays empty until the first fit with a positive ratio, and while
     * empty every touch is refused.
     */
    public final RectF mCropViewRect = new RectF();
    public final Path mDimPath = new Path();
    public final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int mDimmedColor = 0x8c000000;
    public boolean mShowGrid = true;
    /**
     * Width divided by height. Zero or less means no fixed ratio, and setupCropBounds then leaves
     * the rectangle as it is.
     */
    public float mTargetAspectRatio;
    public boolean mFreestyleCropEnabled = false;
    /**
     * Index from getCornerIndex of the corner being dragged, or -1 when no drag is active.
     */
    public int mCurrentTouchCorner = -1;
    public float mPreviousTouchX, mPreviousTouchY;
    /**
     * Radius within which a touch grabs a corner: 30dp, which is 90px at density 3.
     */
    public final float mTouchPointThreshold;
    /**
     * Smallest side moveCorner lets the frame shrink to.
     */
    public final float mMinCropSize;
    public OverlayChangeListener mCallback;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchPointThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        mMinCropSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(0x80ffffff);
        mGridPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    public void processStyledAttributes(TypedArray a) {
        // Each attribute falls back to the value already set by the constructor, so leaving an
        // attribute out keeps the default look.
        mDimmedColor = a.getColor(R.styleable.ucrop_UCropView_ucrop_dimmed_color, mDimmedColor);
        mFramePaint.setColor(a.getColor(R.styleable.ucrop_UCropView_ucrop_frame_color, Color.WHITE));
        mGridPaint.setColor(a.getColor(R.styleable.ucrop_UCropView_ucrop_grid_color, 0x80ffffff));
        mShowGrid = a.getBoolean(R.styleable.ucrop_UCropView_ucrop_show_grid, true);
    }

    public void setOverlayViewChangeListener(OverlayChangeListener callback) {
        mCallback = callback;
    }

    public RectF getCropViewRect() {
        return mCropViewRect;
    }

    public void setFreestyleCropEnabled(boolean enabled) {
        mFreestyleCropEnabled = enabled;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        // Before the first layout the width is 0, so the fit is left to onLayout. After that the
        // frame is refit and redrawn immediately.
        if (getWidth() > 0) {
            setupCropBounds();
            postInvalidate();
        }
    }

    /** The largest rectangle of the target ratio centred in the padded area. */
    public void setupCropBounds() {
        // Freestyle (ratio 0) keeps the current rectangle and does not notify the listener.
        if (mTargetAspectRatio <= 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a padded area of 1000x800 with ratio 1.5 gives heightForWidth 666, which fits,
        // so the frame is 1000x666 moved down by (800-666)/2 = 67. With ratio 1.0, heightForWidth
        // is 1000, which exceeds 800, so the width shrinks to 800 and is centred with 100 on each
        // side.
        int heightForWidth = (int) (width / mTargetAspectRatio);
        if (heightForWidth > height) {
            int widthForHeight = (int) (height * mTargetAspectRatio);
            int halfDiff = (width - widthForHeight) / 2;
            mCropViewRect.set(getPaddingLeft() + halfDiff, getPaddingTop(),
                    getPaddingLeft() + widthForHeight + halfDiff, getPaddingTop() + height);
        } else {
            int halfDiff = (height - heightForWidth) / 2;
            mCropViewRect.set(getPaddingLeft(), getPaddingTop() + halfDiff,
                    getPaddingLeft() + width, getPaddingTop() + heightForWidth + halfDiff);
        }
        if (mCallback != null) {
            mCallback.onCropRectUpdated(mCropViewRect);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a change in size or position refits, so a frame reshaped by dragging survives
        // unchanged layout passes.
        if (changed) {
            setupCropBounds();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        mDimPath.reset();
        mDimPath.addRect(mCropViewRect, Path.Direction.CW);
        // The DIFFERENCE clip excludes the frame, so drawColor dims only the area outside it.
        // restore then removes the clip before the grid and frame are drawn.
        canvas.clipPath(mDimPath, Region.Op.DIFFERENCE);
        canvas.drawColor(mDimmedColor);
        canvas.restore();
        if (mShowGrid) {
            // i = 1 and 2 give the two inner lines, at one third and two thirds of each side.
            for (int i = 1; i < 3; i++) {
                float x = mCropViewRect.left + mCropViewRect.width() * i / 3f;
                float y = mCropViewRect.top + mCropViewRect.height() * i / 3f;
                canvas.drawLine(x, mCropViewRect.top, x, mCropViewRect.bottom, mGridPaint);
                canvas.drawLine(mCropViewRect.left, y, mCropViewRect.right, y, mGridPaint);
            }
        }
        canvas.drawRect(mCropViewRect, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event to other views.
        if (mCropViewRect.isEmpty() || !mFreestyleCropEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentTouchCorner = getCornerIndex(x, y);
                mPreviousTouchX = x;
                mPreviousTouchY = y;
                // The gesture is claimed only when a corner was hit. Under Android touch dispatch
                // a refused DOWN means the MOVE and UP events of that gesture never reach this
                // view.
                return mCurrentTouchCorner != -1;
            case MotionEvent.ACTION_MOVE:
                // Ignored while more than one finger is down, so a pinch does not drag the corner.
                if (mCurrentTouchCorner != -1 && event.getPointerCount() == 1) {
                    moveCorner(x, y);
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrentTouchCorner != -1) {
                    mCurrentTouchCorner = -1;
                    // The dragged shape becomes the target ratio, so a later layout refit keeps
                    // its proportions.
                    mTargetAspectRatio = mCropViewRect.width() / mCropViewRect.height();
                    if (mCallback != null) {
                        // The listener gets only the final rectangle, not each move step.
                        mCallback.onCropRectUpdated(mCropViewRect);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /** 0 left-top, 1 right-top, 2 right-bottom, 3 left-bottom, -1 none within reach. */
    public int getCornerIndex(float x, float y) {
        float[] xs = {mCropViewRect.left, mCropViewRect.right, mCropViewRect.right, mCropViewRect.left};
        float[] ys = {mCropViewRect.top, mCropViewRect.top, mCropViewRect.bottom, mCropViewRect.bottom};
        int found = -1;
        // Starting from the threshold means only corners nearer than 30dp can win, and among those
        // the closest is chosen.
        double closest = mTouchPointThreshold;
        for (int i = 0; i < 4; i++) {
            double distance = Math.hypot(x - xs[i], y - ys[i]);
            if (distance < closest) {
                closest = distance;
                found = i;
            }
        }
        return found;
    }

    public void moveCorner(float x, float y) {
        float left = mCropViewRect.left, top = mCropViewRect.top;
        float right = mCropViewRect.right, bottom = mCropViewRect.bottom;
        // The finger position is clamped to the padded area, so the frame cannot leave it.
        x = Math.max(getPaddingLeft(), Math.min(x, getWidth() - getPaddingRight()));
        y = Math.max(getPaddingTop(), Math.min(y, getHeight() - getPaddingBottom()));
        // Corners 0 and 3 move the left edge and 1 and 2 the right; corners 0 and 1 move the top
        // edge and 2 and 3 the bottom. The opposite edge stays put and the gap never drops below
        // mMinCropSize. Example: with right at 400, a 150px minimum and the finger at x 300, left
        // = min(300, 250) = 250.
        if (mCurrentTouchCorner == 0 || mCurrentTouchCorner == 3) {
            left = Math.min(x, right - mMinCropSize);
        } else {
            right = Math.max(x, left + mMinCropSize);
        }
        if (mCurrentTouchCorner == 0 || mCurrentTouchCorner == 1) {
            top = Math.min(y, bottom - mMinCropSize);
        } else {
            bottom = Math.max(y, top + mMinCropSize);
        }
        mCropViewRect.set(left, top, right, bottom);
        mPreviousTouchX = x;
        mPreviousTouchY = y;
    }
}
