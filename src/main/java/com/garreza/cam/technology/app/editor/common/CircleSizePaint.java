/*
 * Draws nothing until setShow(true); after that, each onDraw paints a translucent white disc with
 * a 2 px black outline, centred in the view, with a radius of half the set diameter. Each setter
 * stores its value and calls invalidate, so the next frame shows the change. Opacity is kept only
 * in the fill paint's alpha, so the outline stays fully opaque.
 */
package com.garreza.cam.technology.app.editor.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of a brush: a circle of the brush's size in the middle of the view, shown while the
 * size or opacity slider moves.
 */
public class CircleSizePaint extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float size = 50f;
    private boolean show = false;

    public CircleSizePaint(Context context) {
        this(context, null);
    }

    public CircleSizePaint(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.WHITE);
        // Starts at alpha 160 of 255; setAlphaPaint replaces this value and getAlphaPaint reads it
        // back.
        fillPaint.setAlpha(160);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(2f);
    }

    public void setShow(boolean show) {
        this.show = show;
        invalidate();
    }

    /** Diameter in pixels. */
    public void setSize(float size) {
        this.size = size;
        invalidate();
    }

    public void setAlphaPaint(int alpha) {
        fillPaint.setAlpha(alpha);
        invalidate();
    }

    public int getAlphaPaint() {
        return fillPaint.getAlpha();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (show) {
            // The fill is drawn before the outline, so the black ring sits on top; for example, a
            // size of 50 gives a radius of 25.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, fillPaint);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, strokePaint);
        }
    }
}
