/*
 * Draws a horizontal track from minValue to maxValue, fills the stretch between zero (clamped into
 * the range) and the current value, and puts a round thumb on the value. Touches are mapped from x
 * position to a value and rounded to a whole number. Only a change of that whole number is stored,
 * redrawn and reported to the listener. A drag reports start, any number of changes, then stop, in
 * that order; setProgress changes the value without any callback.
 */
package com.garreza.cam.technology.app.editor.feature.beauty.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar between minValue and maxValue whose filled part starts at 0 (the centre for a
 * range around zero) and runs to the thumb.
 */
public class StartPointSeekBar extends View {

    public interface SeekBarTrackingListener {
        void onProgressChanged(StartPointSeekBar seekBar, long value);

        void onStartTrackingTouch(StartPointSeekBar seekBar);

        void onStopTrackingTouch(StartPointSeekBar seekBar);
    }

    /**
     * Public bounds read on every draw and touch; the position mapping below assumes maxValue is
     * greater than minValue.
     */
    public double minValue = -50.0;
    public double maxValue = 50.0;

    /**
     * Held as a double, but a drag only ever stores whole numbers; setProgress may store a
     * fraction.
     */
    private double progress;
    private SeekBarTrackingListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public StartPointSeekBar(Context context) {
        this(context, null);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(3 * density);
        fillPaint.setColor(Color.parseColor("#FF4081"));
        fillPaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnSeekBarChangeListener(SeekBarTrackingListener listener) {
        this.listener = listener;
    }

    public void setProgress(double value) {
        // Clamped into the range with no listener call, so code that sets the value must update
        // anything else itself.
        progress = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    private float thumbRadius() {
        return 9 * density;
    }

    private float valueToX(double value) {
        // The track ends are inset by the thumb radius so a thumb at either end stays inside the
        // padding: at density 1, width 300 and no padding the track runs 9 to 291, and value 0 in
        // -50..50 lands at 9 + 0.5 * 282 = 150.
        float left = getPaddingLeft() + thumbRadius();
        float right = getWidth() - getPaddingRight() - thumbRadius();
        return (float) (left + (value - minValue) / (maxValue - minValue) * (right - left));
    }

    private double xToValue(float x) {
        float left = getPaddingLeft() + thumbRadius();
        float right = getWidth() - getPaddingRight() - thumbRadius();
        // The ratio is clamped to 0..1, so a finger past either end of the track gives minValue or
        // maxValue.
        double ratio = Math.max(0, Math.min(1, (x - left) / (right - left)));
        return minValue + ratio * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted height is the thumb diameter plus padding and 8 dp: at density 2 with no padding
        // that is 36 + 16 = 52 px, which resolveSize then fits to the parent's limit. Width is
        // whatever the parent offers.
        int height = (int) (thumbRadius() * 2 + getPaddingTop() + getPaddingBottom() + 8 * density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(valueToX(minValue), y, valueToX(maxValue), y, trackPaint);
        // Zero clamped into the range anchors the fill: for -50..50 it is the middle, for 10..100
        // it becomes 10, so the fill starts at the left end. For values below zero the fill line
        // runs leftward from the anchor.
        double start = Math.max(minValue, Math.min(maxValue, 0));
        canvas.drawLine(valueToX(start), y, valueToX(progress), y, fillPaint);
        // A disabled bar draws its white thumb at about half opacity.
        thumbPaint.setAlpha(isEnabled() ? 255 : 120);
        canvas.drawCircle(valueToX(progress), y, thumbRadius(), thumbPaint);
        canvas.drawCircle(valueToX(progress), y, thumbRadius() / 2f, fillPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false when disabled lets the touch go to other views.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag once it has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                track(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                track(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The lift point is applied before the stop callback, so the listener sees the
                // final value first.
                track(event.getX());
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return true;
        }
    }

    private void track(float x) {
        // Example: with progress 12, a finger at 12.4 rounds to 12 and does nothing, while 12.6
        // rounds to 13, which is stored, redrawn and reported; further positions at the same whole
        // number give no callbacks.
        long value = Math.round(xToValue(x));
        if (value != Math.round(progress)) {
            progress = value;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, value);
            }
        }
    }
}
