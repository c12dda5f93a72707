/*
 * Keeps two layers over a fixed original: bitmap, the cut-out with erase strokes punched out of
 * it, and restoreBitmap, a mask of restore strokes. Touch builds cachedPath in bitmap pixels. On
 * release, commitStroke draws that path into the layer of the current mode, trims and extends that
 * mode's history, drops the cached mask and refreshes the undo and redo masks. onDraw and
 * getCropBitmap both stack bitmap under the original masked by restoreBitmap, so restored pixels
 * show over the erased layer. setupMatrix and the zoom gestures keep the matrix and its inverse in
 * step for mapping touches.
 */
package com.garreza.cam.technology.app.editor.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.editor.callout3.StickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Refines a cut-out: strokes erase from it, or in restore mode bring back the original pixels.
 * Each finished stroke adds a snapshot to the history of its mode (erase: bitmap, restore:
 * restoreBitmap), which undo / redo step through by index. In zoom mode the fingers move and
 * scale the view instead.
 */
public class EraserLayer extends View {

    public Bitmap originalBitmap;
    /**
     * Mutable copy of the original that erase strokes cut into.
     */
    public Bitmap bitmap;
    /**
     * Starts fully transparent, so nothing is restored until a restore stroke marks it; only its
     * alpha counts, because getRestoredPixels uses it as a SRC_IN mask.
     */
    public Bitmap restoreBitmap;
    public List<Bitmap> bitmapHistory = new ArrayList<>();
    public List<Bitmap> restoreHistory = new ArrayList<>();
    /**
     * Index of the current snapshot in bitmapHistory; entries after it are redo steps.
     */
    public int historyIndex = 0;
    public int restoreIndex = 0;
    /** The original masked by the restore layer, and the stroke being drawn; null = rebuild. */
    public Bitmap cachedMask;
    public Path cachedPath;
    public Path path;
    public boolean restoring = false;
    public boolean zoomMode = false;
    public float strokeWidth = 25;
    public float blurRadius = 100;
    public View maskUndoView;
    public View maskRedoView;
    public Matrix matrix = new Matrix();
    public Matrix inverseMatrix = new Matrix();
    public float lastX, lastY;
    public final ScaleGestureDetector scaleDetector;

    public EraserLayer(Context context, StickerView stickerView) {
        this(context, stickerView, null);
    }

    public EraserLayer(Context context, StickerView stickerView, Path path) {
        super(context);
        this.path = path;
        originalBitmap = stickerView.getSavedStickerBitmap();
        // Made mutable because strokes are drawn straight into it.
        bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        restoreBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Each history starts with a snapshot of the untouched state at index 0, so undo can step
        // back to the start.
        bitmapHistory.add(Bitmap.createBitmap(bitmap));
        restoreHistory.add(Bitmap.createBitmap(restoreBitmap));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' focus point; the inverse is refreshed at once so touch
                // mapping follows the zoom.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                matrix.invert(inverseMatrix);
                return true;
            }
        });
    }

    public void setupMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        this.matrix.invert(inverseMatrix);
        invalidate();
    }

    public Path getPath() {
        return path;
    }

    public void setRestore(boolean restoring) {
        this.restoring = restoring;
        updateMaskViews();
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    /** Hardness: 100 or more gives a hard edge, less a softer one. */
    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
        invalidate();
    }

    /** The refined cut: the erased bitmap with restored pixels on top. */
    public Bitmap getCropBitmap() {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(getRestoredPixels(), 0, 0, null);
        return result;
    }

    public Bitmap getRestoredPixels() {
        // Rebuilt only after commitStroke nulls it, since onDraw asks for it on every frame.
        if (cachedMask == null) {
            cachedMask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cachedMask);
            canvas.drawBitmap(restoreBitmap, 0, 0, null);
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // SRC_IN keeps the original's pixels only where restoreBitmap has alpha.
            canvas.drawBitmap(originalBitmap, 0, 0, paint);
        }
        return cachedMask;
    }

    /** Undo masks show while the current mode's history cannot go further back / forward. */
    public void updateMaskViews() {
        int index = restoring ? restoreIndex : historyIndex;
        int size = restoring ? restoreHistory.size() : bitmapHistory.size();
        if (maskUndoView != null) {
            // Example: a history of 3 entries at index 2 hides the undo mask and shows the redo
            // mask; at index 0 the undo mask shows.
            maskUndoView.setVisibility(index > 0 ? View.GONE : View.VISIBLE);
        }
        if (maskRedoView != null) {
            maskRedoView.setVisibility(index < size - 1 ? View.GONE : View.VISIBLE);
        }
    }

    public Paint strokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // mapRadius(1) gives the view's zoom, so the stroke stays strokeWidth screen pixels wide:
        // 25 at a zoom of 2 becomes 12.5 bitmap pixels.
        float scale = matrix.mapRadius(1);
        float width = strokeWidth / (scale == 0 ? 1 : scale);
        paint.setStrokeWidth(width);
        if (blurRadius < 100 && width > 0) {
            // Worked: a width of 12.5 and blurRadius 50 give 50 * 12.5 * 1.8 / 200 + 0.5 = 6.125;
            // at 100 or above no filter is set.
            paint.setMaskFilter(new BlurMaskFilter((100 - blurRadius) * width * 1.8f / 200f + 0.5f, BlurMaskFilter.Blur.NORMAL));
        }
        paint.setColor(Color.BLACK);
        // In restore mode the black stroke draws normally and adds alpha to the restore mask;
        // erasing uses DST_OUT, which clears the target wherever the stroke has alpha.
        if (!restoring) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }
        return paint;
    }

    /** Draws the finished stroke into its layer and records a snapshot after the current index. */
    public void commitStroke() {
        if (restoring) {
            // Restore strokes only mark restoreBitmap; bitmap keeps its erased pixels.
            new Canvas(restoreBitmap).drawPath(cachedPath, strokePaint());
            // Drops the redo steps after the current index before the new snapshot is added, so an
            // older branch cannot come back.
            while (restoreHistory.size() > restoreIndex + 1) {
                restoreHistory.remove(restoreHistory.size() - 1);
            }
            restoreHistory.add(Bitmap.createBitmap(restoreBitmap));
            restoreIndex = restoreHistory.size() - 1;
        } else {
            Paint paint = strokePaint();
            new Canvas(bitmap).drawPath(cachedPath, paint);
            // The erase stroke also clears restore marks under it, so a later erase wins over an
            // earlier restore in the combined picture.
            new Canvas(restoreBitmap).drawPath(cachedPath, paint);
            while (bitmapHistory.size() > historyIndex + 1) {
                bitmapHistory.remove(bitmapHistory.size() - 1);
            }
            bitmapHistory.add(Bitmap.createBitmap(bitmap));
            historyIndex = bitmapHistory.size() - 1;
        }
        // The restore mask may have changed, so the masked original is rebuilt on the next draw;
        // clearing the path also ends the preview.
        cachedMask = null;
        cachedPath = null;
        updateMaskViews();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(getRestoredPixels(), 0, 0, null);
        if (cachedPath != null) {
            Paint preview = strokePaint();
            // With no xfermode the preview draws as a see-through tint, green for restore and red
            // for erase, and erases nothing.
            preview.setXfermode(null);
            preview.setColor(restoring ? 0x6600ff00 : 0x66ff0000);
            canvas.drawPath(cachedPath, preview);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomMode) {
            scaleDetector.onTouchEvent(event);
            // One finger pans by the distance moved since the last event; with more fingers only
            // the scale detector acts.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                matrix.invert(inverseMatrix);
            }
            // Stored on every event, the down included, so the first move pans from the touch
            // point.
            lastX = event.getX();
            lastY = event.getY();
            invalidate();
            return true;
        }
        float[] point = {event.getX(), event.getY()};
        // Stroke points are mapped into bitmap pixels, the space the layers are drawn in under the
        // matrix.
        inverseMatrix.mapPoints(point);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cachedPath = new Path();
                cachedPath.moveTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (cachedPath != null) {
                    cachedPath.lineTo(point[0], point[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (cachedPath != null) {
                    // The release point ends the stroke, so a tap still leaves a dot under the
                    // round cap before it is committed.
                    cachedPath.lineTo(point[0], point[1]);
                    commitStroke();
                }
                break;
            default:
                // Other actions, pointer changes included, return false and leave cachedPath as it
                // is.
                return false;
        }
        invalidate();
        return true;
    }
}
