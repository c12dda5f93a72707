/*
 * Splits its width into equal cells, one per colour, fills each cell with its colour and frames
 * the selected one. A down or move picks the cell under the finger. The listener is called only
 * when the selection changes.
 */
package com.garreza.cam.technology.app.editor.feature.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of colour swatches across the view's width. A tap selects the swatch under the finger and
 * reports its colour; the selected swatch is drawn with a white frame.
 */
public class ColorListPicker extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * The array is kept as passed, not copied; an empty array draws nothing and ignores touches.
     */
    public int[] colors = new int[0];
    /**
     * -1 means no selection, and setColors resets to it.
     */
    public int selectedIndex = -1;
    public OnColorChangedListener listener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorListPicker(Context context) {
        this(context, null);
    }

    public ColorListPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        selectedIndex = -1;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors.length == 0) {
            return;
        }
        // Example: width 300 and six colours give 50 px cells.
        float cell = (float) getWidth() / colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * cell, 0, (i + 1) * cell, getHeight(), paint);
        }
        if (selectedIndex >= 0) {
            // Inset by half the stroke width so the whole frame lies inside the selected cell.
            float inset = framePaint.getStrokeWidth() / 2;
            canvas.drawRect(selectedIndex * cell + inset, inset, (selectedIndex + 1) * cell - inset,
                    getHeight() - inset, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: x = 130 in a 300 px view with six colours gives 2.6, truncated to cell 2.
            int index = (int) (event.getX() / getWidth() * colors.length);
            // A drag past either edge, with x negative or beyond the width, is held to the first
            // or last cell.
            index = Math.max(0, Math.min(colors.length - 1, index));
            if (index != selectedIndex) {
                selectedIndex = index;
                invalidate();
                if (listener != null) {
                    listener.onColorChanged(colors[index]);
                }
            }
        }
        // Consumed whenever there are colours, so move events keep arriving.
        return true;
    }
}
