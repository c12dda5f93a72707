/*
 * Turns a traced lasso outline into a cut bitmap, with an optional feathered copy. Touches add
 * points until release, and setPath skips the drawing; both end in cut(), which builds the cut,
 * reports it to the listener and, in blur state, calls feather(). setStateBlur and setBlurRadius
 * rerun feather() only once the outline is closed, and onDraw shows the feathered copy over the
 * plain cut while blur state is on. The matrix and its inverse are set together in setupMatrix so
 * that touches map back to bitmap pixels.
 */
package com.garreza.cam.technology.app.editor.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Lasso cut: the finger traces an outline over the image; on release the outline is closed and
 * the image outside it becomes transparent. In blur state the cut's edge is feathered by the blur
 * radius. Paths and points are kept in bitmap pixels; the view shows the bitmap through a matrix.
 */
public class BlurView extends View {

    public interface BlurListener {
        /** The closed outline, in bitmap pixels. */
        void onPathReady(Path path);

        /** The cut with its edge feathered (blur state). */
        void onMaskReady(Bitmap bitmap);

        /** The cut: the source bitmap, transparent outside the outline. */
        void onCropBitmapReady(Bitmap bitmap);
    }

    /**
     * Set only in the constructor here; every cut and feather is drawn from it, and its size
     * bounds the touch clamp.
     */
    public Bitmap sourceBitmap;
    /**
     * Starts as the source and becomes the plain cut after cut(); drawn alone while no outline is
     * closed.
     */
    public Bitmap bitmap;
    /**
     * Feathered cut, present only after feather(); resetMask sets it back to null.
     */
    public Bitmap blurBitmap;
    public Path path;
    public List<PointF> points = new ArrayList<>();
    /**
     * Once true, touches are ignored and onDraw shows the cut over the dimmed source; nothing in
     * this class sets it back to false.
     */
    public boolean pathClosed = false;
    public boolean stateBlur = false;
    public int blurRadius = 10;
    public Matrix matrix = new Matrix();
    public Matrix inverseMatrix = new Matrix();
    public Paint paint;
    public Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Paint dimPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public BlurListener listener;

    public BlurView(Context context, Bitmap bitmap, BlurListener listener) {
        super(context);
        this.sourceBitmap = bitmap;
        this.bitmap = bitmap;
        this.listener = listener;
        // 70 of 255 alpha leaves the cut-away area faintly visible under a closed cut.
        dimPaint.setAlpha(70);
        resetPaint();
    }

    public void setupMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        this.matrix.invert(inverseMatrix);
        // Stroke width and dashes depend on the zoom, so the paint is rebuilt for every new
        // matrix.
        resetPaint();
        invalidate();
    }

    public Path getPath() {
        return path;
    }

    /** Takes an outline in bitmap pixels and cuts along it at once. */
    public void setPath(Path path) {
        if (path == null) {
            return;
        }
        // Copied so later changes to the caller's path do not move this outline.
        this.path = new Path(path);
        pathClosed = true;
        cut();
    }

    public void setStateBlur(boolean stateBlur) {
        this.stateBlur = stateBlur;
        if (stateBlur && pathClosed) {
            feather();
        }
        invalidate();
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
        if (stateBlur && pathClosed) {
            feather();
        }
        invalidate();
    }

    /** Outline paint: a dashed line of the same width on screen whatever the zoom. */
    public void resetPaint() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Worked: a zoom of 2 gives a 1.5 px stroke and 6/4 px dashes in bitmap pixels, which the
        // canvas matrix doubles back to 3 and 12/8 on screen; a zero scale falls back to 1 so
        // nothing divides by zero.
        float scale = values[Matrix.MSCALE_X] == 0 ? 1 : Math.abs(values[Matrix.MSCALE_X]);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 / scale);
        paint.setColor(Color.WHITE);
        paint.setPathEffect(new DashPathEffect(new float[]{12 / scale, 8 / scale}, 0));
    }

    /** Drops the cut and its feathered copy. */
    public void resetMask() {
        if (blurBitmap != null && blurBitmap != sourceBitmap) {
            blurBitmap.recycle();
        }
        blurBitmap = null;
    }

    public void cut() {
        Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The default paint fills the outline opaque, and SRC_IN then keeps source pixels only
        // under that fill; everything outside stays transparent.
        canvas.drawPath(path, fill);
        fill.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sourceBitmap, 0, 0, fill);
        bitmap = result;
        // Listeners get the outline and the plain cut before any onMaskReady from the feather
        // below.
        if (listener != null) {
            listener.onPathReady(path);
            listener.onCropBitmapReady(result);
        }
        if (stateBlur) {
            feather();
        }
        invalidate();
    }

    /** The cut again, with its edge faded over the blur radius. */
    public void feather() {
        resetMask();
        Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        // BlurMaskFilter needs a radius above zero, so a radius of 0 gives a hard edge like cut().
        if (blurRadius > 0) {
            fill.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        }
        // The blurred fill's alpha falls off across the outline, so SRC_IN fades the source there
        // instead of cutting it sharply.
        canvas.drawPath(path, fill);
        Paint src = new Paint();
        src.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sourceBitmap, 0, 0, src);
        blurBitmap = result;
        if (listener != null) {
            listener.onMaskReady(result);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(matrix);
        if (pathClosed) {
            canvas.drawBitmap(sourceBitmap, 0, 0, dimPaint);
            canvas.drawBitmap(stateBlur && blurBitmap != null ? blurBitmap : bitmap, 0, 0, bitmapPaint);
        } else {
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        }
        if (path != null) {
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drawing stops once an outline is closed or blur state is on; returning false on the down
        // also keeps the rest of that gesture from this view.
        if (pathClosed || stateBlur) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        inverseMatrix.mapPoints(point);
        // Clamped to the bitmap: with an 800 px wide bitmap, a touch mapped to x = -15 becomes 0
        // and one at 900 becomes 800.
        float x = Math.max(0, Math.min(point[0], sourceBitmap.getWidth()));
        float y = Math.max(0, Math.min(point[1], sourceBitmap.getHeight()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new down starts a fresh outline and drops any open one.
                points.clear();
                path = new Path();
                path.moveTo(x, y);
                points.add(new PointF(x, y));
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no down seen here is refused.
                if (path == null) {
                    return false;
                }
                path.lineTo(x, y);
                points.add(new PointF(x, y));
                break;
            case MotionEvent.ACTION_UP:
                if (path == null) {
                    return false;
                }
                // a tap or a short scribble is no outline
                if (points.size() < 3) {
                    path = null;
                    points.clear();
                } else {
                    // close() joins the last point back to the first, giving cut() a closed region
                    // to fill.
                    path.close();
                    pathClosed = true;
                    cut();
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
