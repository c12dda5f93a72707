package app.editor.brush.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Paints on a photo. The photo is shown through `matrix`; strokes go to a layer of the photo's
 * size, so sizes set in screen pixels are divided by the matrix scale. Modes: 1 custom bitmap
 * brush (stamps of `bitmaps`), 2 line, 3 dash, 4 dots; the eraser clears paint from the layer,
 * never the photo. Every finished stroke is kept so undo and redo can paint the layer again.
 */
public class PaintView extends View {
    public static final int MODE_BITMAP = 1;
    public static final int MODE_LINE = 2;
    public static final int MODE_DASH = 3;
    public static final int MODE_DOT = 4;

    /** Covers the undo / redo buttons while there is nothing to undo / redo. */
    public View undoMaskView;
    public View redoMaskView;

    private final Bitmap sourceBitmap;
    private Bitmap paintLayer;
    private Canvas paintCanvas;
    /** The stroke being drawn, at full opacity; it joins paintLayer with its alpha on release. */
    private Bitmap strokeLayer;
    private Canvas strokeCanvas;

    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint strokeLayerPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private int mode = MODE_BITMAP;
    private boolean eraserMode;
    private int color = Color.WHITE;
    private int alpha = 255;
    private float sizeBitmap = 30f;
    private float strokeWidthSolid = 30f;
    private float strokeWidth = 40f;
    private List<Bitmap> bitmaps = new ArrayList<>();

    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> redoStrokes = new ArrayList<>();
    private Stroke current;
    private final Random seeds = new Random();

    public PaintView(Context context, Bitmap sourceBitmap) {
        super(context);
        this.sourceBitmap = sourceBitmap;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        this.matrix.invert(inverse);
        invalidate();
    }

    /** Makes the layers; call after setMatrix and before the view is shown. */
    public void prepare() {
        paintLayer = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        paintCanvas = new Canvas(paintLayer);
        strokeLayer = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        strokeCanvas = new Canvas(strokeLayer);
        updateMasks();
    }

    /** Size in screen pixels of each stamp of a custom brush. */
    public void setSizeBitmap(int size) {
        sizeBitmap = Math.max(1, size);
    }

    /** Width in screen pixels of line, dash and dot strokes. */
    public void setStrokeWidthSolid(int width) {
        strokeWidthSolid = Math.max(1, width);
    }

    /** Width in screen pixels of the eraser. */
    public void setStrokeWidth(float width) {
        strokeWidth = Math.max(1f, width);
    }

    /** Opacity 0..255 of the next strokes. */
    public void setAlphaPaint(float alpha) {
        this.alpha = Math.max(0, Math.min(255, (int) alpha));
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** The stamps of the custom brush; a stroke keeps the ones it started with. */
    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEraserMode(boolean eraserMode) {
        this.eraserMode = eraserMode;
    }

    public void undo() {
        if (strokes.isEmpty()) {
            return;
        }
        redoStrokes.add(strokes.remove(strokes.size() - 1));
        repaintLayer();
    }

    public void redo() {
        if (redoStrokes.isEmpty()) {
            return;
        }
        strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
        repaintLayer();
    }

    /** The photo with the paint on it, at the photo's size. */
    public Bitmap getSourceBitmap() {
        Bitmap result = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (paintLayer != null) {
            new Canvas(result).drawBitmap(paintLayer, 0, 0, bitmapPaint);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(sourceBitmap, matrix, bitmapPaint);
        if (paintLayer == null) {
            return;
        }
        canvas.drawBitmap(paintLayer, matrix, bitmapPaint);
        if (current != null && !current.eraser) {
            strokeLayerPaint.setAlpha(current.alpha);
            canvas.drawBitmap(strokeLayer, matrix, strokeLayerPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (paintLayer == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.add(point[0], point[1]);
                    drawCurrent();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.add(point[0], point[1]);
                    drawCurrent();
                    finishStroke();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // The stroke is dropped: the layer is painted again without it.
                current = null;
                repaintLayer();
                break;
        }
        invalidate();
        return true;
    }

    private void startStroke(float x, float y) {
        current = new Stroke();
        current.eraser = eraserMode;
        current.mode = mode;
        current.color = color;
        current.alpha = alpha;
        float scale = matrixScale();
        if (eraserMode) {
            current.width = strokeWidth / scale;
        } else if (mode == MODE_BITMAP) {
            current.width = sizeBitmap / scale;
        } else {
            current.width = strokeWidthSolid / scale;
        }
        current.brushes = new ArrayList<>(bitmaps);
        current.seed = seeds.nextLong();
        current.add(x, y);
        strokeLayer.eraseColor(Color.TRANSPARENT);
        current.stamper = new Stamper(current);
        drawCurrent();
    }

    /** Brings the screen up to date with the current stroke's points. */
    private void drawCurrent() {
        if (current.eraser) {
            // Erasing only takes paint away, so it goes straight to the layer.
            drawPath(paintCanvas, current);
        } else if (current.mode == MODE_BITMAP) {
            current.stamper.stampTo(strokeCanvas);
        } else {
            strokeLayer.eraseColor(Color.TRANSPARENT);
            drawPath(strokeCanvas, current);
        }
    }

    private void finishStroke() {
        if (!current.eraser) {
            strokeLayerPaint.setAlpha(current.alpha);
            paintCanvas.drawBitmap(strokeLayer, 0, 0, strokeLayerPaint);
            strokeLayer.eraseColor(Color.TRANSPARENT);
        }
        current.stamper = null;
        strokes.add(current);
        redoStrokes.clear();
        current = null;
        updateMasks();
    }

    /** Paints the layer again from the kept strokes. */
    private void repaintLayer() {
        if (paintLayer == null) {
            return;
        }
        paintLayer.eraseColor(Color.TRANSPARENT);
        for (Stroke stroke : strokes) {
            if (stroke.eraser) {
                drawPath(paintCanvas, stroke);
                continue;
            }
            strokeLayer.eraseColor(Color.TRANSPARENT);
            if (stroke.mode == MODE_BITMAP) {
                new Stamper(stroke).stampTo(strokeCanvas);
            } else {
                drawPath(strokeCanvas, stroke);
            }
            strokeLayerPaint.setAlpha(stroke.alpha);
            paintCanvas.drawBitmap(strokeLayer, 0, 0, strokeLayerPaint);
        }
        strokeLayer.eraseColor(Color.TRANSPARENT);
        updateMasks();
        invalidate();
    }

    /** Line, dash, dot or eraser stroke, at full opacity. */
    private static void drawPath(Canvas canvas, Stroke stroke) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(stroke.width);
        paint.setColor(stroke.color);
        paint.setAlpha(255);
        if (stroke.eraser) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else if (stroke.mode == MODE_DASH) {
            paint.setStrokeCap(Paint.Cap.BUTT);
            paint.setPathEffect(new DashPathEffect(new float[]{stroke.width * 2f, stroke.width * 1.5f}, 0));
        } else if (stroke.mode == MODE_DOT) {
            // Near-empty dashes with round caps are dots, one width apart.
            paint.setPathEffect(new DashPathEffect(new float[]{0.01f, stroke.width * 2f}, 0));
        }
        canvas.drawPath(stroke.path(), paint);
    }

    private float matrixScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        float scale = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        return scale > 0 ? scale : 1f;
    }

    private void updateMasks() {
        if (undoMaskView != null) {
            undoMaskView.setVisibility(strokes.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        }
        if (redoMaskView != null) {
            redoMaskView.setVisibility(redoStrokes.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** One stroke in photo pixels, with what it needs to be painted again. */
    private static class Stroke {
        boolean eraser;
        int mode;
        int color;
        int alpha;
        float width;
        List<Bitmap> brushes;
        long seed;
        final List<float[]> points = new ArrayList<>();
        Stamper stamper;

        void add(float x, float y) {
            points.add(new float[]{x, y});
        }

        /** The points joined by curves through their midpoints. */
        Path path() {
            Path path = new Path();
            float[] first = points.get(0);
            path.moveTo(first[0], first[1]);
            if (points.size() == 1) {
                // A tap still leaves a mark.
                path.lineTo(first[0] + 0.1f, first[1]);
                return path;
            }
            for (int i = 1; i < points.size(); i++) {
                float[] prev = points.get(i - 1);
                float[] p = points.get(i);
                path.quadTo(prev[0], prev[1], (prev[0] + p[0]) / 2f, (prev[1] + p[1]) / 2f);
            }
            float[] last = points.get(points.size() - 1);
            path.lineTo(last[0], last[1]);
            return path;
        }
    }

    /**
     * Stamps a custom brush along a stroke, half a stamp apart, each stamp a randomly chosen and
     * turned picture of the brush. It goes on from where it stopped, and its Random is seeded by the
     * stroke, so painting the stroke again gives the same stamps.
     */
    private static class Stamper {
        final Stroke stroke;
        final Random random;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        final Matrix stampMatrix = new Matrix();
        int nextPoint = 0;
        float lastX;
        float lastY;
        float travelled;

        Stamper(Stroke stroke) {
            this.stroke = stroke;
            this.random = new Random(stroke.seed);
        }

        void stampTo(Canvas canvas) {
            if (stroke.brushes.isEmpty()) {
                return;
            }
            float spacing = Math.max(1f, stroke.width / 2f);
            for (; nextPoint < stroke.points.size(); nextPoint++) {
                float[] p = stroke.points.get(nextPoint);
                if (nextPoint == 0) {
                    stamp(canvas, p[0], p[1]);
                    lastX = p[0];
                    lastY = p[1];
                    continue;
                }
                float dx = p[0] - lastX;
                float dy = p[1] - lastY;
                float length = (float) Math.hypot(dx, dy);
                float at = spacing - travelled;
                while (at <= length) {
                    stamp(canvas, lastX + dx * at / length, lastY + dy * at / length);
                    at += spacing;
                }
                travelled = length - (at - spacing);
                lastX = p[0];
                lastY = p[1];
            }
        }

        private void stamp(Canvas canvas, float x, float y) {
            Bitmap brush = stroke.brushes.get(random.nextInt(stroke.brushes.size()));
            float angle = random.nextFloat() * 360f;
            if (brush == null || brush.isRecycled()) {
                return;
            }
            float scale = stroke.width / Math.max(brush.getWidth(), brush.getHeight());
            stampMatrix.reset();
            stampMatrix.postTranslate(-brush.getWidth() / 2f, -brush.getHeight() / 2f);
            stampMatrix.postScale(scale, scale);
            stampMatrix.postRotate(angle);
            stampMatrix.postTranslate(x, y);
            canvas.drawBitmap(brush, stampMatrix, paint);
        }
    }
}
