package com.garreza.cam.technology.app.editor.widget.perspective;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Shows a bitmap tilted in perspective about its horizontal and vertical axes. Mode -1 makes
 * setDegree act on the horizontal tilt, -2 on the vertical one.
 */
public class PerspectiveView extends View {
    public static final int MODE_HORIZONTAL = -1;
    public static final int MODE_VERTICAL = -2;

    public Bitmap bitmap;
    public Matrix setUpMatrix = new Matrix();
    public int mode = MODE_HORIZONTAL;
    public float horizontalDegree;
    public float verticalDegree;
    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    public PerspectiveView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    public void setMatrixSetUp(Matrix matrix) {
        setUpMatrix.set(matrix);
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Tilt of the current axis in degrees (-45..45). */
    public void setDegree(float degree) {
        degree = Math.max(-45f, Math.min(45f, degree));
        if (mode == MODE_VERTICAL) {
            verticalDegree = degree;
        } else {
            horizontalDegree = degree;
        }
        invalidate();
    }

    /** Maps the bitmap's corners so one edge of each axis shrinks as the tilt grows. */
    public Matrix getPerspectiveMatrix() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float dh = h * (float) Math.sin(Math.toRadians(Math.abs(horizontalDegree))) / 2f;
        float dv = w * (float) Math.sin(Math.toRadians(Math.abs(verticalDegree))) / 2f;
        float[] src = {0, 0, w, 0, w, h, 0, h};
        float[] dst = {0, 0, w, 0, w, h, 0, h};
        // horizontal tilt pinches the left or the right edge
        if (horizontalDegree > 0) {
            dst[3] += dh;
            dst[5] -= dh;
        } else {
            dst[1] += dh;
            dst[7] -= dh;
        }
        // vertical tilt pinches the top or the bottom edge
        if (verticalDegree > 0) {
            dst[0] += dv;
            dst[2] -= dv;
        } else {
            dst[6] += dv;
            dst[4] -= dv;
        }
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        return matrix;
    }

    /** The tilted picture at the bitmap's size, cut to the tilted corners' bounds. */
    public Bitmap getResultBitmap() {
        Matrix matrix = getPerspectiveMatrix();
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        Bitmap result = Bitmap.createBitmap(Math.max(1, Math.round(bounds.width())), Math.max(1, Math.round(bounds.height())),
                Bitmap.Config.ARGB_8888);
        matrix.postTranslate(-bounds.left, -bounds.top);
        new Canvas(result).drawBitmap(bitmap, matrix, paint);
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = getPerspectiveMatrix();
        matrix.postConcat(setUpMatrix);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
