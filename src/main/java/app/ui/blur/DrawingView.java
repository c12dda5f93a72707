/*
 * Each stroke is kept as a Path with its own Paint, in photo coordinates. onDraw and getResult
 * both call render, which replays every stroke into an alpha-only mask, keeps the top bitmap only
 * where the mask has alpha, and draws that over the bottom bitmap. matrix maps photo to view and
 * inverseMatrix maps touches back, so every change to one must re-invert the other. Undo and redo
 * move strokes between the drawn and redo lists through the callback from getOnUndoClick, and the
 * listener then hears whether either list has entries.
 */
package app.ui.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.editor.option.UndoCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Brush over a photo with an effect layer on top that shows only where brushed: a blurred copy
 * (blur), the colour photo over a grey copy (colour splash), or, with an overlay bitmap, the
 * overlay everywhere except where brushed. Paint mode adds to the brushed area, redraw takes it
 * away; strokes can be undone and redone.
 */
public class DrawingView extends View {

    /**
     * Told after a stroke ends, after each undo or redo, and once when registered, whether there
     * are strokes to undo and to redo.
     */
    public interface DrawingUndoStateListener {
        void onHistoryChanged(boolean canUndo, boolean canRedo);
    }

    /**
     * Its size fixes the size of the mask, the layer and the saved result.
     */
    public Bitmap sourceBitmap;
    public Bitmap bottomBitmap;
    /**
     * Shown only where the mask has alpha; in blur mode it is rebuilt whenever the blur amount
     * changes.
     */
    public Bitmap topBitmap;
    public Bitmap maskBitmap;
    public Bitmap layerBitmap;
    /** Overlay mode: the top layer shows outside the brushed area instead of inside it. */
    public boolean invertMask = false;
    public boolean blurMode = false;
    /**
     * Read only when a stroke starts, so switching it changes strokes drawn afterwards, not
     * existing ones.
     */
    public boolean redrawMode = false;
    public boolean zoomMode = false;
    /**
     * Brush width in view pixels; newStrokePaint converts it to photo pixels.
     */
    public int strokeWidth = 50;
    public int blurRadius = 50;
    /**
     * Factor by which blurred shrinks the photo, so a larger value gives a softer layer.
     */
    public int blurAmount = 10;
    /**
     * paths and paints run in parallel: entry i of one belongs to entry i of the other, and every
     * add or remove touches both.
     */
    public final List<Path> paths = new ArrayList<>();
    public final List<Paint> paints = new ArrayList<>();
    /**
     * Undone strokes, newest last; emptied whenever a new stroke starts.
     */
    public final List<Path> redoPaths = new ArrayList<>();
    public final List<Paint> redoPaints = new ArrayList<>();
    /**
     * The stroke in progress; null between ACTION_UP and the next ACTION_DOWN, so stray moves draw
     * nothing.
     */
    public Path currentPath;
    public Paint currentPaint;
    public Matrix matrix = new Matrix();
    public Matrix inverseMatrix = new Matrix();
    /**
     * Previous touch position in zoom mode, used to turn a one-finger move into a pan delta.
     */
    public float lastX, lastY;
    public DrawingUndoStateListener undoStateListener;
    public final ScaleGestureDetector scaleDetector;

    /** blur true: brushing blurs the photo; false: colour splash, brushing brings colour back. */
    public DrawingView(Context context, Bitmap bitmap, boolean blur) {
        super(context);
        sourceBitmap = bitmap;
        blurMode = blur;
        // The sharp photo lies below and the blurred copy above, so the mask decides where blur
        // shows.
        if (blur) {
            bottomBitmap = bitmap;
            topBitmap = blurred(bitmap, blurAmount);
        } else {
            // Colour splash swaps the roles: a grey copy below and the colour photo above.
            bottomBitmap = grey(bitmap);
            topBitmap = bitmap;
        }
        scaleDetector = createScaleDetector(context);
        // Must come after sourceBitmap is set, as the mask and layer take its size.
        init();
    }

    /** The overlay covers the photo; brushing wipes it away. */
    public DrawingView(Context context, Bitmap bitmap, Bitmap overlay) {
        super(context);
        sourceBitmap = bitmap;
        bottomBitmap = bitmap;
        // The overlay is stretched to the photo's exact size so render can draw both at the
        // origin; without an overlay the top layer is the photo itself.
        topBitmap = overlay != null ? Bitmap.createScaledBitmap(overlay, bitmap.getWidth(), bitmap.getHeight(), true) : bitmap;
        invertMask = true;
        scaleDetector = createScaleDetector(context);
        init();
    }

    public ScaleGestureDetector createScaleDetector(Context context) {
        return new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the pinch focus, then refreshes the inverse so later touches map
                // back correctly.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                matrix.invert(inverseMatrix);
                return true;
            }
        });
    }

    public void init() {
        maskBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ALPHA_8);
        layerBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    }

    public static Bitmap grey(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /** A soft copy: scaled down by the amount and back up with filtering. */
    public static Bitmap blurred(Bitmap bitmap, int amount) {
        // Amounts of 0 or less act as 1 and give an unblurred copy; amount 10 on a 1000x800 photo
        // shrinks it to 100x80 before scaling back up.
        int factor = Math.max(1, amount);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / factor),
                Math.max(1, bitmap.getHeight() / factor), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    public void setupMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        this.matrix.invert(inverseMatrix);
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /** Brush hardness: 100 or more gives a hard edge. */
    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    /** Strength of the blur layer (blur mode). */
    public void setBlurAmount(int blurAmount) {
        // Ignored outside blur mode, where the top layer is the colour photo or the overlay rather
        // than a blurred copy.
        if (blurMode) {
            this.blurAmount = blurAmount;
            topBitmap = blurred(sourceBitmap, blurAmount);
            invalidate();
        }
    }

    public void setOnUndoStateListener(DrawingUndoStateListener listener) {
        undoStateListener = listener;
        notifyHistory();
    }

    public UndoCallback getOnUndoClick() {
        return new UndoCallback() {
            @Override
            public void undo() {
                if (!paths.isEmpty()) {
                    // The last stroke goes to the end of the redo list, so redo restores strokes
                    // in reverse order of undoing.
                    redoPaths.add(paths.remove(paths.size() - 1));
                    redoPaints.add(paints.remove(paints.size() - 1));
                    invalidate();
                    notifyHistory();
                }
            }

            @Override
            public void redo() {
                if (!redoPaths.isEmpty()) {
                    paths.add(redoPaths.remove(redoPaths.size() - 1));
                    paints.add(redoPaints.remove(redoPaints.size() - 1));
                    invalidate();
                    notifyHistory();
                }
            }
        };
    }

    public void notifyHistory() {
        if (undoStateListener != null) {
            undoStateListener.onHistoryChanged(!paths.isEmpty(), !redoPaths.isEmpty());
        }
    }

    public Paint newStrokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // mapRadius(1) gives the matrix's scale; dividing keeps the brush the same size on screen,
        // e.g. strokeWidth 50 at 2x zoom gives 25 photo pixels. A zero scale counts as 1.
        float scale = matrix.mapRadius(1);
        float width = strokeWidth / (scale == 0 ? 1 : scale);
        paint.setStrokeWidth(width);
        if (blurRadius < 100 && width > 0) {
            // Softness grows as hardness falls and as width grows: hardness 50 and width 25 give
            // 50*25*1.8/200 + 0.5 = 11.75.
            paint.setMaskFilter(new BlurMaskFilter((100 - blurRadius) * width * 1.8f / 200f + 0.5f, BlurMaskFilter.Blur.NORMAL));
        }
        if (redrawMode) {
            // CLEAR makes a redraw stroke erase the mask, taking the effect away where it passes.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }

    /** Photo with the effect applied where brushed, at the photo's size. */
    public Bitmap getResult() {
        // Rendered without the view matrix, so the result keeps photo size and position whatever
        // the zoom.
        Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        render(new Canvas(result));
        return result;
    }

    public void render(Canvas canvas) {
        Canvas maskCanvas = new Canvas(maskBitmap);
        // The mask is rebuilt from scratch each time, which is what lets undo simply drop a stroke
        // from the list.
        maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        if (invertMask) {
            // Overlay mode starts fully opaque, so the overlay covers everything until strokes
            // clear it.
            maskCanvas.drawColor(0xff000000);
        }
        for (int i = 0; i < paths.size(); i++) {
            Paint paint = paints.get(i);
            if (invertMask) {
                // overlay mode: brushing wipes, redraw brings the overlay back
                paint = new Paint(paint);
                // A paint stroke, with no xfermode, becomes CLEAR and a redraw stroke, with CLEAR,
                // becomes SRC_OVER, swapping their roles.
                paint.setXfermode(new PorterDuffXfermode(paint.getXfermode() == null ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC_OVER));
            }
            maskCanvas.drawPath(paths.get(i), paint);
        }
        Canvas layerCanvas = new Canvas(layerBitmap);
        layerCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        layerCanvas.drawBitmap(maskBitmap, 0, 0, null);
        Paint srcIn = new Paint(Paint.FILTER_BITMAP_FLAG);
        // SRC_IN keeps the top bitmap only where the layer already has alpha, weighted by it, so
        // soft brush edges fade the effect.
        srcIn.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        layerCanvas.drawBitmap(topBitmap, 0, 0, srcIn);
        canvas.drawBitmap(bottomBitmap, 0, 0, null);
        canvas.drawBitmap(layerBitmap, 0, 0, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Everything render draws is then in photo coordinates; save and restore keep the matrix
        // off anything drawn later.
        canvas.concat(matrix);
        render(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomMode) {
            scaleDetector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                matrix.invert(inverseMatrix);
            }
            // Updated on every event, including the first touch, so the first move pans from the
            // right place.
            lastX = event.getX();
            lastY = event.getY();
            invalidate();
            return true;
        }
        float[] point = {event.getX(), event.getY()};
        // Turns the view touch point into photo coordinates, where paths are stored.
        inverseMatrix.mapPoints(point);
        // getAction is not masked, so secondary-pointer and cancel events reach default and return
        // false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(point[0], point[1]);
                currentPaint = newStrokePaint();
                paths.add(currentPath);
                paints.add(currentPaint);
                // A new stroke drops everything that could be redone.
                redoPaths.clear();
                redoPaints.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(point[0], point[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    currentPath.lineTo(point[0], point[1]);
                    currentPath = null;
                    // Listeners hear of a new stroke only when it ends.
                    notifyHistory();
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
