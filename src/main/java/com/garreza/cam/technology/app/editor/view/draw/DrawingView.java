/*
 * Lets the user lasso a subject on sourceBitmap, then drag to set a motion trail, and draws the
 * result. pathFinished splits touch handling into two phases: lasso points are collected until
 * finishPath cuts croppedBitmap out, and after that each drag updates the guide line and turns on
 * hasEffect. Touches are mapped through inverseMatrix, so every stored point is in bitmap pixels.
 * onDraw reads this shared state on each invalidate: the source, then the trail copies when the
 * effect is on, then the open lasso and the guide line as screen-only overlays.
 */
package com.garreza.cam.technology.app.editor.view.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Motion trail: first a lasso around the subject, then a drag that gives the direction of motion.
 * The subject is then drawn with imageCount fading copies along that drag behind it. Points and
 * paths are in bitmap pixels; renderingResult draws at bitmap size without the view matrix.
 */
public class DrawingView extends View {

    public interface DrawingViewListener {
    }

    public Bitmap sourceBitmap;
    public Bitmap croppedBitmap;
    /**
     * Lasso points in bitmap pixels, cut to whole numbers. getPointsList hands out this live list,
     * so a caller's changes alter the lasso itself.
     */
    public List<Point> pathPoints = new ArrayList<>();
    public Path cropPath;
    public Path guidePath = new Path();
    public Paint paint;
    public PathEffect pathEffect;
    public float strokeWidth;
    public int paintColor = Color.WHITE;
    public boolean pathStarted = false;
    public boolean pathFinished = false;
    /**
     * True until the first ACTION_DOWN. That first touch always starts a fresh point list.
     */
    public boolean firstDraw = true;
    public boolean hasEffect = false;
    public boolean renderingResult = false;
    public boolean demoMode = false;
    public int imageCount = 5;
    /**
     * Top-left of croppedBitmap inside sourceBitmap. The cut-out and its copies are drawn from
     * here, so they line up with the place they were cut from.
     */
    public int boundLeft, boundTop;
    /**
     * Start and end of the guide drag in bitmap pixels. Their difference is the offset of the
     * farthest trail copy.
     */
    public float guideStartX, guideStartY, guideEndX, guideEndY;
    public Matrix matrix = new Matrix();
    /**
     * Maps view coordinates back to bitmap pixels for touches. setupMatrix keeps it in step with
     * matrix.
     */
    public Matrix inverseMatrix = new Matrix();
    public Paint copyPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public DrawingViewListener listener;

    public DrawingView(Context context, Bitmap sourceBitmap, DrawingViewListener listener) {
        super(context);
        this.sourceBitmap = sourceBitmap;
        this.listener = listener;
        // A 3dp stroke turned into pixels, drawn as dashes of 20 on and 10 off.
        strokeWidth = 3 * getResources().getDisplayMetrics().density;
        pathEffect = new DashPathEffect(new float[]{20, 10}, 0);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(pathEffect);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(paintColor);
    }

    public void setupMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        // The inverse is worked out once here, so onTouchEvent can map each event without
        // inverting again.
        this.matrix.invert(inverseMatrix);
        invalidate();
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
        invalidate();
    }

    public Bitmap getCroppedBitmap() {
        return croppedBitmap;
    }

    public void setCroppedBitmap(Bitmap croppedBitmap) {
        this.croppedBitmap = croppedBitmap;
        invalidate();
    }

    public List<Point> getPointsList() {
        return pathPoints;
    }

    /**
     * Returns a copy, so a caller can change it without touching the lasso.
     */
    public ArrayList<Point> getListPoint() {
        return new ArrayList<>(pathPoints);
    }

    public int getBoundLeft() {
        return boundLeft;
    }

    public int getBoundTop() {
        return boundTop;
    }

    /** Closes the lasso and cuts the subject out to its bounding box. */
    public void finishPath() {
        // Joins the points in the order they were touched. close then links the last point back to
        // the first.
        cropPath = new Path();
        for (int i = 0; i < pathPoints.size(); i++) {
            Point p = pathPoints.get(i);
            if (i == 0) {
                cropPath.moveTo(p.x, p.y);
            } else {
                cropPath.lineTo(p.x, p.y);
            }
        }
        cropPath.close();
        Region region = new Region();
        // The clip is the bitmap's own rectangle, so lasso parts outside the picture are dropped
        // and bounds always fit inside sourceBitmap.
        region.setPath(cropPath, new Region(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()));
        Rect bounds = region.getBounds();
        // Empty bounds means the lasso has no area inside the bitmap. The lasso is reset and
        // pathFinished stays false, so the next touch starts a new one.
        if (bounds.isEmpty()) {
            pathPoints.clear();
            pathStarted = false;
            cropPath = null;
            return;
        }
        Bitmap masked = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(masked);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A default Paint fills opaque, so this paints the lasso as a mask. SRC_IN then keeps
        // source pixels only where the mask is, and leaves the rest transparent.
        canvas.drawPath(cropPath, fill);
        fill.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sourceBitmap, 0, 0, fill);
        // Trims the masked picture to the lasso's bounds. boundLeft and boundTop keep the offset
        // that is lost here.
        croppedBitmap = Bitmap.createBitmap(masked, bounds.left, bounds.top, bounds.width(), bounds.height());
        boundLeft = bounds.left;
        boundTop = bounds.top;
        pathFinished = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (!renderingResult) {
            canvas.concat(matrix);
        }
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        if (hasEffect && !demoMode && croppedBitmap != null) {
            float dx = guideEndX - guideStartX;
            float dy = guideEndY - guideStartY;
            // Farthest copy first, so nearer copies cover it. With imageCount 5: i=5 sits a full
            // drag back at alpha 255*(1-5/6)=42, and i=1 sits 1/5 of the drag back at alpha 212.
            for (int i = imageCount; i >= 1; i--) {
                float f = i / (float) imageCount;
                copyPaint.setAlpha((int) (255 * (1 - i / (float) (imageCount + 1))));
                canvas.drawBitmap(croppedBitmap, boundLeft - dx * f, boundTop - dy * f, copyPaint);
            }
            // The subject itself goes last and fully opaque, on top of its copies.
            canvas.drawBitmap(croppedBitmap, boundLeft, boundTop, null);
        }
        if (!renderingResult && !demoMode) {
            if (!pathFinished && pathPoints.size() > 1) {
                Path path = new Path();
                path.moveTo(pathPoints.get(0).x, pathPoints.get(0).y);
                for (Point p : pathPoints) {
                    path.lineTo(p.x, p.y);
                }
                canvas.drawPath(path, paint);
            }
            canvas.drawPath(guidePath, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] pt = {event.getX(), event.getY()};
        inverseMatrix.mapPoints(pt);
        float x = pt[0], y = pt[1];
        if (!pathFinished) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A down while a lasso is still open keeps adding to it. This happens when
                    // pathStarted is still set because the gesture never got ACTION_UP.
                    if (firstDraw || !pathStarted) {
                        pathPoints.clear();
                        firstDraw = false;
                        pathStarted = true;
                    }
                    pathPoints.add(new Point((int) x, (int) y));
                    break;
                case MotionEvent.ACTION_MOVE:
                    pathPoints.add(new Point((int) x, (int) y));
                    break;
                case MotionEvent.ACTION_UP:
                    // At least three points are needed to enclose an area. Shorter strokes are
                    // thrown away.
                    if (pathPoints.size() > 2) {
                        finishPath();
                    } else {
                        pathPoints.clear();
                        pathStarted = false;
                    }
                    break;
                default:
                    // Other actions are not consumed and cause no redraw.
                    return false;
            }
        } else {
            // After the lasso, a drag sets how far and which way the copies trail.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Start and end both take the down point, so the drag begins with zero offset.
                    guideStartX = guideEndX = x;
                    guideStartY = guideEndY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    guideEndX = x;
                    guideEndY = y;
                    guidePath.reset();
                    guidePath.moveTo(guideStartX, guideStartY);
                    guidePath.lineTo(guideEndX, guideEndY);
                    hasEffect = true;
                    // The footer is looked up by id across the whole window and shown only if it
                    // exists.
                    View footer = getRootView().findViewById(R.id.footer);
                    if (footer != null) {
                        footer.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    return false;
            }
        }
        invalidate();
        return true;
    }
}
