/*
 * Keeps a mutable copy of the photo, draws it fitted and centred in the view, and maps touches
 * back into bitmap pixels through the inverse matrix. The first tap after a source request records
 * the source point, and the next stroke fixes the offset from touch to source. Each stroke paints
 * with a shader over a snapshot of the image taken at stroke start, shifted by that offset. Before
 * painting, each stroke pushes a full copy for undo, up to MAX_UNDO, and the listener hears about
 * source picks, finished strokes and undos.
 */
package com.garreza.cam.technology.app.editor.feature.clone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Clone stamp: a tap in source mode picks the point to copy from; strokes then paint the pixels
 * found at the same offset from that point. The offset stays for later strokes until a new source
 * is picked.
 */
public class CloneView extends View {
    /**
     * At the limit the oldest copy is dropped and recycled, so at most ten strokes can be undone.
     */
    public static final int MAX_UNDO = 10;

    public interface CloneListener {
        /** The source was picked, or the undo list changed. */
        void onCloneStateChanged();
    }

    /**
     * Working image, mutable ARGB_8888, painted on directly through bitmapCanvas and read by the
     * activity when saving.
     */
    public Bitmap bitmap;
    /**
     * True while the next down picks a source; it starts true, so the first tap always does.
     */
    public boolean sourceMode = true;
    public boolean hasSource;
    public float brushSize = 40f;
    public CloneListener listener;

    private Canvas bitmapCanvas;
    private final List<Bitmap> undoList = new ArrayList<>();
    private final Matrix viewMatrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Snapshot of the image at stroke start that the brush samples from, so a stroke never copies
     * pixels it has just painted; null between strokes.
     */
    private Bitmap strokeSource;
    /**
     * Source point in bitmap pixels; after a stroke it moves to where that stroke last sampled.
     */
    private float sourceX;
    private float sourceY;
    /**
     * Source minus touch at the first stroke after a pick, reused by every later stroke until a
     * new source is picked.
     */
    private float offsetX;
    private float offsetY;
    private boolean offsetSet;
    private boolean stroking;
    /**
     * Last touch point of the current stroke, in bitmap pixels.
     */
    private float lastX;
    private float lastY;

    public CloneView(Context context) {
        this(context, null);
    }

    public CloneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap source) {
        // The copy is mutable so a Canvas can draw on it, and this view owns it.
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        bitmapCanvas = new Canvas(bitmap);
        // Before layout the width is 0 and the matrix stays reset; onSizeChanged sets it once the
        // size is known.
        updateMatrix();
        invalidate();
    }

    public boolean canUndo() {
        return !undoList.isEmpty();
    }

    public void undo() {
        if (undoList.isEmpty()) {
            return;
        }
        Bitmap previous = undoList.remove(undoList.size() - 1);
        // The snapshot is drawn back over the working bitmap and then recycled, as the list no
        // longer holds it.
        bitmapCanvas.drawBitmap(previous, 0, 0, null);
        previous.recycle();
        invalidate();
        notifyListener();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onCloneStateChanged();
        }
    }

    private void updateMatrix() {
        viewMatrix.reset();
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        // Fit-centre: a 1080x1920 view and a 2000x1500 photo give scale min(0.54, 1.28) = 0.54, a
        // 1080x810 image shifted down (1920 - 810) / 2 = 555 px.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        viewMatrix.postScale(scale, scale);
        viewMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        // The inverse turns touch points into bitmap pixels.
        viewMatrix.invert(inverse);
    }

    private float viewScale() {
        float[] values = new float[9];
        viewMatrix.getValues(values);
        // The matrix only scales uniformly and translates, so the x scale is the whole scale.
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, viewMatrix, bitmapPaint);
        if (hasSource) {
            // The source mark follows the stroke, at the offset from the finger.
            float[] mark = stroking ? new float[]{lastX + offsetX, lastY + offsetY} : new float[]{sourceX, sourceY};
            viewMatrix.mapPoints(mark);
            // Brush size is a diameter in bitmap pixels; multiplied by the view scale and halved,
            // it gives the mark's on-screen radius.
            float radius = brushSize * viewScale() / 2f;
            markPaint.setColor(Color.WHITE);
            canvas.drawCircle(mark[0], mark[1], radius, markPaint);
            markPaint.setColor(Color.BLACK);
            canvas.drawLine(mark[0] - radius, mark[1], mark[0] + radius, mark[1], markPaint);
            canvas.drawLine(mark[0], mark[1] - radius, mark[0], mark[1] + radius, markPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        // From here on x and y are bitmap pixels, the same space used by bitmapCanvas and the
        // shader.
        inverse.mapPoints(point);
        float x = point[0];
        float y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A source pick consumes the tap and paints nothing. It also clears the offset, so
                // the next stroke measures a new one.
                if (sourceMode || !hasSource) {
                    sourceX = x;
                    sourceY = y;
                    hasSource = true;
                    offsetSet = false;
                    sourceMode = false;
                    invalidate();
                    notifyListener();
                    return true;
                }
                if (!offsetSet) {
                    // Example: source (100, 100) and a first stroke at (300, 120) give offset
                    // (-200, -20), so the brush at (300, 120) shows the pixel at (100, 100).
                    offsetX = sourceX - x;
                    offsetY = sourceY - y;
                    offsetSet = true;
                }
                // startStroke must run before drawing, because it takes the undo copy and the
                // snapshot from the image as it still is.
                startStroke();
                lastX = x;
                lastY = y;
                bitmapCanvas.drawPoint(x, y, strokePaint);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves after a source pick, with no stroke begun, are ignored.
                if (stroking) {
                    bitmapCanvas.drawLine(lastX, lastY, x, y, strokePaint);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (stroking) {
                    stroking = false;
                    // The source moves to the last sampled point, so the mark stays where the
                    // brush was copying from when the stroke ended.
                    sourceX = lastX + offsetX;
                    sourceY = lastY + offsetY;
                    strokeSource.recycle();
                    strokeSource = null;
                    invalidate();
                    // Tells the activity that the undo list now has an entry.
                    notifyListener();
                }
                return true;
            default:
                return true;
        }
    }

    /** Keeps an undo copy and samples the stroke from the image as it was before it. */
    private void startStroke() {
        if (undoList.size() == MAX_UNDO) {
            // remove(0) drops the oldest snapshot, which is recycled at once.
            undoList.remove(0).recycle();
        }
        undoList.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        strokeSource = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // CLAMP repeats the edge pixels when the offset points past the bitmap's edge.
        BitmapShader shader = new BitmapShader(strokeSource, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix shift = new Matrix();
        // Translating the shader by minus the offset makes the brush at point p show the snapshot
        // at p plus the offset.
        shift.setTranslate(-offsetX, -offsetY);
        shader.setLocalMatrix(shift);
        strokePaint.setShader(shader);
        // The width is taken at stroke start, so size changes apply from the next stroke.
        strokePaint.setStrokeWidth(brushSize);
        stroking = true;
    }
}
