// Stand-in for QuadFlask colorpicker's ColorPickerView: a hue/saturation wheel with a lightness
// bar; a touch picks a colour and tells the listeners.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    /** The OnColorSelectedListeners, told of every pick. */
    public final List<OnColorSelectedListener> listeners = new ArrayList<>();

    public WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    /** Steps per radius and per hue circle the picked colour snaps to (FLOWER only). */
    public int density = 10;
    public float[] hsv = {0f, 0f, 1f};

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean touchingBar;

    public ColorPickerView(Context context) {
        super(context);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(4f * context.getResources().getDisplayMetrics().density);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setInitialColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(hsv);
    }

    private float barHeight() {
        return getHeight() / 8f;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight() - barHeight() * 1.5f) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Height is width plus a sixth, so the wheel and a lightness bar fit in one view; the
        // library's view measures square and leaves lightness to a separate slider view.
        setMeasuredDimension(w, w + w / 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float cx = getWidth() / 2f;
        float cy = r;
        if (r <= 0) {
            return;
        }
        Shader hue = new SweepGradient(cx, cy, new int[]{Color.RED, Color.MAGENTA, Color.BLUE,
                Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED}, null);
        Shader sat = new RadialGradient(cx, cy, r, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(hue, sat, PorterDuff.Mode.SRC_OVER));
        canvas.drawCircle(cx, cy, r, wheelPaint);
        // Darkens the wheel by the chosen lightness.
        wheelPaint.setShader(null);
        wheelPaint.setColor(Color.argb((int) ((1f - hsv[2]) * 255), 0, 0, 0));
        canvas.drawCircle(cx, cy, r, wheelPaint);

        float barTop = getHeight() - barHeight();
        float[] full = {hsv[0], hsv[1], 1f};
        barPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, Color.BLACK,
                Color.HSVToColor(full), Shader.TileMode.CLAMP));
        canvas.drawRect(0, barTop, getWidth(), getHeight(), barPaint);

        double angle = Math.toRadians(-hsv[0]);
        float mx = cx + (float) (Math.cos(angle) * hsv[1] * r);
        float my = cy + (float) (Math.sin(angle) * hsv[1] * r);
        markPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(mx, my, barHeight() / 3f, markPaint);
        canvas.drawRect(hsv[2] * getWidth() - 4, barTop, hsv[2] * getWidth() + 4, getHeight(), markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchingBar = y > getHeight() - barHeight() * 1.5f;
        }
        if (touchingBar) {
            hsv[2] = Math.max(0f, Math.min(1f, x / getWidth()));
        } else {
            float r = radius();
            float dx = x - getWidth() / 2f;
            float dy = y - r;
            float hue = (float) Math.toDegrees(Math.atan2(-dy, dx));
            float sat = Math.min(1f, (float) Math.hypot(dx, dy) / r);
            if (wheelType == WHEEL_TYPE.FLOWER) {
                hue = Math.round(hue / 360f * density * 2) * 360f / (density * 2);
                sat = Math.round(sat * density) / (float) density;
            }
            hsv[0] = (hue + 360f) % 360f;
            hsv[1] = sat;
        }
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int color = getSelectedColor();
            for (OnColorSelectedListener listener : listeners) {
                listener.onColorSelected(color);
            }
        }
        return true;
    }
}
