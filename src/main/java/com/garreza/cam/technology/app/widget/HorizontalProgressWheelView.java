/*
 * A View that turns horizontal drags into a running scroll distance and draws evenly spaced ticks
 * shifted by that distance, with a fixed line in the middle. onTouchEvent updates
 * mTotalScrollDistance and calls the ScrollingListener on start, on each move and on end. onDraw
 * reads the same field, and setDistance sets it without calling the listener. Dragging right
 * lowers the distance and reports a negative delta.
 */
package com.garreza.cam.technology.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal wheel of tick lines that scrolls with the finger and reports each step of the
 * scroll, e.g. to turn an image by degrees.
 */
public class HorizontalProgressWheelView extends View {

    public final Rect mCanvasClipBounds = new Rect();
    public final Paint mProgressLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mMiddleLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int mProgressLineWidth;
    public final int mProgressLineHeight;
    public final int mProgressLineMargin;
    public ScrollingListener mScrollingListener;
    public float mLastTouchedPosition;
    public boolean mScrollStarted;
    public float mTotalScrollDistance;

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(float delta, float totalDistance);

        void onScrollEnd();
    }

    public HorizontalProgressWheelView(Context context) {
        this(context, null);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The line width is 2dp, but at least 1px. At density 3, the lines are 6px and the margins
        // 30px, giving a 36px step.
        mProgressLineWidth = Math.max(1, (int) (2 * density));
        mProgressLineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        mProgressLineMargin = (int) (10 * density);
        mProgressLinePaint.setStyle(Paint.Style.STROKE);
        mProgressLinePaint.setStrokeWidth(mProgressLineWidth);
        mProgressLinePaint.setColor(Color.LTGRAY);
        mMiddleLinePaint.setStyle(Paint.Style.STROKE);
        mMiddleLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mMiddleLinePaint.setStrokeWidth(mProgressLineWidth * 2);
        mMiddleLinePaint.setColor(0xffff5252);
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        mScrollingListener = scrollingListener;
    }

    /** Puts the wheel at a total scroll distance, as when it is switched to another value. */
    public void setDistance(float distance) {
        mTotalScrollDistance = distance;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchedPosition = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An up or cancel ends the scroll, so the next real move starts a new one with
                // onScrollStart.
                if (mScrollingListener != null) {
                    mScrollStarted = false;
                    mScrollingListener.onScrollEnd();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getX() - mLastTouchedPosition;
                // A move with no x change is ignored, so onScrollStart waits for real movement.
                if (distance != 0) {
                    if (!mScrollStarted) {
                        mScrollStarted = true;
                        if (mScrollingListener != null) {
                            mScrollingListener.onScrollStart();
                        }
                    }
                    mTotalScrollDistance -= distance;
                    postInvalidate();
                    // Each delta is measured from the previous move, not from the down position.
                    mLastTouchedPosition = event.getX();
                    if (mScrollingListener != null) {
                        mScrollingListener.onScroll(-distance, mTotalScrollDistance);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.getClipBounds(mCanvasClipBounds);
        int step = mProgressLineWidth + mProgressLineMargin;
        // Only whole steps count: a 300px wide wheel with a 36px step draws 8 ticks.
        int linesCount = mCanvasClipBounds.width() / step;
        // The remainder shifts the ticks by less than one step, so the pattern repeats each step.
        // A negative distance gives a negative remainder.
        float deltaX = mTotalScrollDistance % step;
        float centerY = mCanvasClipBounds.centerY();
        for (int i = 0; i < linesCount; i++) {
            // lines fade towards both ends of the wheel
            if (i < linesCount / 4) {
                // Alpha ramps up in the outer quarters. With 8 ticks the quarter is 2: tick 0 gets
                // 0, tick 1 gets 127, ticks 2 to 6 are full, and tick 7 gets 127. With fewer than
                // 4 ticks neither ramp branch runs, so the zero quarter is never divided by.
                mProgressLinePaint.setAlpha((int) (255 * (i / (float) (linesCount / 4))));
            } else if (i > linesCount * 3 / 4) {
                mProgressLinePaint.setAlpha((int) (255 * ((linesCount - i) / (float) (linesCount / 4))));
            } else {
                mProgressLinePaint.setAlpha(255);
            }
            float x = -deltaX + mCanvasClipBounds.left + i * step;
            // Ticks span half the full height; the middle line spans all of it.
            canvas.drawLine(x, centerY - mProgressLineHeight / 4.0f, x, centerY + mProgressLineHeight / 4.0f, mProgressLinePaint);
        }
        // It is drawn last, at the clip centre, so it sits on top of the ticks and does not
        // scroll.
        canvas.drawLine(mCanvasClipBounds.centerX(), centerY - mProgressLineHeight / 2.0f,
                mCanvasClipBounds.centerX(), centerY + mProgressLineHeight / 2.0f, mMiddleLinePaint);
    }
}
