/*
 * Touch points are mapped through inverseMatrix into photo coordinates and collected into
 * drawPath. Brush strokes are stamped into layerBitmap while the finger moves. Text, shapes and
 * the eraser are only previewed in onDraw, and finishStroke paints them into the layer when the
 * finger lifts. The layer copied at touch-down goes onto undoList after each stroke, and undo and
 * redo trade copies of the layer between the two lists through restoreLayer. Brush setters redraw
 * the whole path only when drawFullPoint is set, which is how a settings preview follows each
 * change.
 */
package app.editor.core.studio.main.tools.views.callout2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.editor.background.BackgroundPreviewView;

/**
 * Paints on a transparent layer the size of the photo, shown through canvasMatrix over the photo
 * (viewBg). Four modes: textured brush (stamps of the listBrush bitmaps along the finger, with
 * size, opacity, spacing, size and angle jitter and colour), eraser (clears the layer, soft edge
 * by hardness), text along the drawn path, and a shape bitmap stretched over the dragged box.
 * Each finished stroke can be undone and redone; getResultBitmap is the photo with the layer.
 */
public class DrawView extends View {
    /** Snapshots kept for undo. */
    public static final int MAX_HISTORY = 10;

    /**
     * The photo the layer is sized from; getResultBitmap falls back to it when viewBg has no
     * bitmapOrigin.
     */
    public Bitmap sourceBitmap;
    /**
     * Transparent ARGB_8888 layer holding every stroke, at the same pixel size as sourceBitmap;
     * within this class it is never replaced, and restoreLayer and drawFullPath only repaint its
     * pixels.
     */
    public Bitmap layerBitmap;
    /**
     * Canvas bound to layerBitmap; every baked stroke, erase and undo restore is drawn through it.
     */
    public Canvas layerCanvas;
    /**
     * Maps layer (photo) coordinates to view coordinates; it is the identity until setCanvasMatrix
     * is called.
     */
    public Matrix canvasMatrix = new Matrix();
    /**
     * Inverse of canvasMatrix: turns touch points into layer coordinates and gives layerScale.
     */
    public Matrix inverseMatrix = new Matrix();
    public BackgroundPreviewView viewBg;
    /** Dim covers on the undo and redo buttons, shown while there is nothing to undo or redo. */
    public View undoMask;
    public View redoMask;

    /**
     * Brush tips used in turn, one per stamp; a null or empty list makes the brush draw nothing.
     */
    public List<Bitmap> listBrush = new ArrayList<>();
    /**
     * Brush size in screen pixels; layerScale turns it into layer pixels.
     */
    public float sizeBrush = 40f;
    /**
     * Stamp alpha from 0 to 255.
     */
    public float opacityBrush = 255f;
    /**
     * Gap between stamps as a percent of the stamp size; 25 % of a 40 px stamp is 10 px.
     */
    public float percentSpacing = 25f;
    /** Smallest size factor of a stamp: 1 is no jitter, 0.3 lets a stamp shrink to 30 %. */
    public float rangeSizeJitter = 1f;
    /**
     * Base rotation of every stamp, in degrees.
     */
    public float angle = 0f;
    /**
     * Largest random turn added to angle in either direction, in degrees.
     */
    public float angleJitter = 0f;
    /**
     * Tint that replaces each stamp's colour while keeping its alpha shape.
     */
    public int colorBrush = Color.WHITE;

    /**
     * Eraser width in screen pixels, scaled by layerScale.
     */
    public float sizeEraser = 40f;
    /**
     * From 0 to 100; below 100 the eraser edge is blurred, and it gets softer as the value falls.
     */
    public int hardnessEraser = 100;
    public boolean erasering;

    public boolean isShape;
    /**
     * Bitmap stretched over the dragged box in shape mode; null draws nothing.
     */
    public Bitmap shapeBitmap;
    public int indexShape;
    public int colorShape = Color.WHITE;
    public boolean isStroke = true;
    public float opacityShape = 255f;

    public boolean texting;
    /**
     * Text laid along the stroke; null or empty draws nothing.
     */
    public String textDraw = "";
    public Typeface font = Typeface.DEFAULT;
    /**
     * Text size in screen pixels, scaled by layerScale.
     */
    public int sizeText = 48;
    public int colorBgText = Color.WHITE;
    public int colorStrokeText = Color.BLACK;
    /**
     * Outline width in screen pixels; 0 or less draws no outline.
     */
    public float widthStroke;

    /** The stroke being drawn, in layer coordinates. */
    public Path drawPath = new Path();
    /** When set, the whole path is stamped again whenever a brush setting changes (preview). */
    public boolean drawFullPoint;
    /**
     * When false, touches are not consumed and nothing is drawn.
     */
    public boolean canTouch = true;

    /**
     * Layer snapshots, oldest first; pushUndo trims the list back once it grows past MAX_HISTORY.
     */
    public final List<Bitmap> undoList = new ArrayList<>();
    /**
     * Layers taken back by undo, newest last; every new stroke empties this list.
     */
    public final List<Bitmap> redoList = new ArrayList<>();
    /**
     * Shared by all stamps; its colour filter and alpha are set again for each stamp.
     */
    public final Paint stampPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint layerPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Used only for the eraser preview line in onDraw.
     */
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Source of the size and angle jitter.
     */
    public final Random random = new Random();
    /**
     * Reused for each stamp to place the brush tip.
     */
    public final Matrix stampMatrix = new Matrix();
    /** Brush: path length already stamped. */
    public float stampedLength;
    /**
     * Counter that picks the next tip from listBrush; drawFullPath resets it.
     */
    public int stampIndex;
    /**
     * Touch-down point and latest point, in layer coordinates; the shape box spans these two
     * points.
     */
    public float startX, startY, lastX, lastY;
    /**
     * True from touch-down until lift; onDraw previews text, shape and eraser only during that
     * time.
     */
    public boolean touching;
    /** The layer copied when the finger goes down, before the stroke changes it. */
    public Bitmap undoSnapshot;

    /**
     * The layer gets the photo's pixel size, so strokes line up with the photo one to one.
     */
    public DrawView(Context context, Bitmap bitmap) {
        super(context);
        sourceBitmap = bitmap;
        layerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layerBitmap);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setCanvasMatrix(Matrix matrix) {
        // The matrix is copied so later changes to the caller's matrix do not move the drawing; if
        // it cannot be inverted, Matrix.invert leaves inverseMatrix as it was.
        canvasMatrix = new Matrix(matrix);
        canvasMatrix.invert(inverseMatrix);
        invalidate();
    }

    public void setViewBg(BackgroundPreviewView view) {
        viewBg = view;
    }

    /** Layer pixels per screen pixel, so sizes given in screen pixels look the same on any photo. */
    public float layerScale() {
        // Uses mapRadius(1) of the inverse: a 2000 px wide photo fitted into 500 px has a
        // canvasMatrix scale of 0.25, so the inverse gives 4 and a 40 px brush becomes 160 layer
        // pixels.
        return inverseMatrix.mapRadius(1f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Brings the undo and redo covers in line with the lists once the view is shown.
        updateMasks();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // From here on, drawing is in layer coordinates, the same space as drawPath.
        canvas.concat(canvasMatrix);
        // Brush stamps are already in the layer, so brush mode needs nothing more here.
        canvas.drawBitmap(layerBitmap, 0, 0, layerPaint);
        // Text and shape go only to the screen canvas while the finger is down, so the layer stays
        // unchanged until finishStroke.
        if (touching && texting) {
            drawText(canvas);
        } else if (touching && isShape) {
            drawShape(canvas);
        } else if (touching && erasering) {
            // A translucent white line of the eraser's width shows where it will clear; the
            // clearing itself happens at lift.
            linePaint.setColor(Color.argb(120, 255, 255, 255));
            linePaint.setXfermode(null);
            linePaint.setMaskFilter(null);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(sizeEraser * layerScale());
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            linePaint.setStrokeJoin(Paint.Join.ROUND);
            canvas.drawPath(drawPath, linePaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            // Returning false leaves the event to other views.
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        // Converts the screen point into layer coordinates, so the path matches layer pixels at
        // any zoom.
        inverseMatrix.mapPoints(point);
        float x = point[0];
        float y = point[1];
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Copied before anything is drawn, so undo can go back to the layer as it was;
                // brush stamps start changing the layer in this same event.
                undoSnapshot = layerBitmap.copy(Bitmap.Config.ARGB_8888, true);
                drawPath.reset();
                drawPath.moveTo(x, y);
                startX = lastX = x;
                startY = lastY = y;
                stampedLength = 0f;
                if (!erasering && !texting && !isShape) {
                    // Brush mode stamps the down point at once, so a tap leaves a dot.
                    stampAlong(layerCanvas, drawPath, true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves toward the midpoint of the previous and new points, with the previous
                // point as control, which smooths the stroke; from a previous point (0,0) and a
                // new point (10,0), the path ends at (5,0).
                drawPath.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                lastX = x;
                lastY = y;
                if (!erasering && !texting && !isShape) {
                    // Only the newly added length is stamped, continuing from stampedLength.
                    stampAlong(layerCanvas, drawPath, false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Closes the gap from the last midpoint to where the finger left.
                drawPath.lineTo(x, y);
                lastX = x;
                lastY = y;
                // ACTION_CANCEL also bakes the stroke and records an undo step.
                finishStroke();
                touching = false;
                break;
            default:
                // Other actions, such as a second finger, are consumed without a redraw.
                return true;
        }
        invalidate();
        return true;
    }

    /** Bakes the finished stroke into the layer; the layer as it was goes to the undo list. */
    public void finishStroke() {
        // Null when no touch-down came first, and pushUndo then records nothing.
        Bitmap before = undoSnapshot;
        if (erasering) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLEAR makes covered layer pixels transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // Same width as the on-screen preview line.
            float width = sizeEraser * layerScale();
            paint.setStrokeWidth(width);
            if (hardnessEraser < 100 && width > 0) {
                // The blur radius grows as hardness falls: width 40 with hardness 60 gives 20 × 40
                // / 100 = 8, and hardness 0 gives 20.
                float radius = width / 2f * (100 - hardnessEraser) / 100f;
                if (radius > 0) {
                    paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
                }
            }
            layerCanvas.drawPath(drawPath, paint);
        } else if (texting) {
            drawText(layerCanvas);
        } else if (isShape) {
            drawShape(layerCanvas);
        } else {
            // One last pass stamps the final lineTo segment added at lift.
            stampAlong(layerCanvas, drawPath, false);
        }
        // Recorded after the layer changed, so undo returns to the state before this stroke.
        pushUndo(before);
        undoSnapshot = null;
    }

    public void pushUndo(Bitmap before) {
        if (before == null) {
            return;
        }
        undoList.add(before);
        if (undoList.size() > MAX_HISTORY) {
            // Past MAX_HISTORY, the oldest snapshot is dropped and its pixels are recycled.
            undoList.remove(0).recycle();
        }
        // A new stroke makes the taken-back layers unreachable, so redo is emptied.
        redoList.clear();
        updateMasks();
    }

    public void undo() {
        if (undoList.isEmpty()) {
            return;
        }
        // The current layer is saved for redo before it is overwritten.
        redoList.add(layerBitmap.copy(Bitmap.Config.ARGB_8888, true));
        // restoreLayer takes ownership of the snapshot and recycles it.
        restoreLayer(undoList.remove(undoList.size() - 1));
    }

    public void redo() {
        if (redoList.isEmpty()) {
            return;
        }
        // Mirror of undo: the current layer goes to undoList, and the newest redo entry is
        // restored.
        undoList.add(layerBitmap.copy(Bitmap.Config.ARGB_8888, true));
        restoreLayer(redoList.remove(redoList.size() - 1));
    }

    public void restoreLayer(Bitmap bitmap) {
        // The layer is cleared first, because drawing with a null paint blends over what is there,
        // and transparent pixels in the snapshot would otherwise keep the current strokes.
        layerBitmap.eraseColor(Color.TRANSPARENT);
        // Pixels are copied into the existing layer, so layerCanvas stays bound to it.
        layerCanvas.drawBitmap(bitmap, 0, 0, null);
        // The snapshot must not be used after this call.
        bitmap.recycle();
        updateMasks();
        invalidate();
    }

    public void updateMasks() {
        if (undoMask != null) {
            // A cover shows while its list is empty, so that button looks disabled.
            undoMask.setVisibility(undoList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (redoMask != null) {
            redoMask.setVisibility(redoList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stamps brush bitmaps along path from stampedLength on, one every percentSpacing % of the
     * brush size. With first set only the touch-down point is stamped.
     */
    public void stampAlong(Canvas canvas, Path path, boolean first) {
        if (listBrush == null || listBrush.isEmpty()) {
            return;
        }
        // Size and spacing in layer pixels; size 40 at scale 1 with spacing 25 gives a step of 10.
        float size = sizeBrush * layerScale();
        // At least 1, so the loop below always advances, even at 0 % spacing.
        float step = Math.max(1f, size * percentSpacing / 100f);
        PathMeasure measure = new PathMeasure(path, false);
        float[] pos = new float[2];
        if (first) {
            // A path of a lone moveTo has no length, so the touch-down point is stamped directly.
            stamp(canvas, startX, startY, size);
            // The next stamp lands one step along the path.
            stampedLength = step;
            return;
        }
        float length = measure.getLength();
        // Stamps at every step up to the current length; with step 10 and a path of 35, stamps
        // land at 10, 20 and 30, leaving stampedLength at 40 for the next move. Because segments
        // are only appended, earlier lengths stay where they were.
        while (stampedLength <= length) {
            measure.getPosTan(stampedLength, pos, null);
            stamp(canvas, pos[0], pos[1], size);
            stampedLength += step;
        }
    }

    public void stamp(Canvas canvas, float x, float y, float size) {
        // Tips are used in turn, and the counter advances even when the tip is skipped below.
        Bitmap brush = listBrush.get(stampIndex++ % listBrush.size());
        if (brush == null || brush.isRecycled()) {
            return;
        }
        // Size factor between rangeSizeJitter and 1; 0.3 gives 0.3 to 1, and a value of 1 or more
        // gives exactly 1.
        float jitter = rangeSizeJitter >= 1f ? 1f : rangeSizeJitter + random.nextFloat() * (1f - rangeSizeJitter);
        float side = size * jitter;
        // angle plus a uniform turn of up to angleJitter either way; an angle of 30 with jitter 10
        // gives 20 to 40 degrees.
        float rotation = angle + (angleJitter > 0 ? (random.nextFloat() * 2f - 1f) * angleJitter : 0f);
        stampMatrix.reset();
        // Post-concatenated steps: stretch the tip to side × side, centre it on the origin, rotate
        // it about its centre, then move it to the point.
        stampMatrix.postScale(side / brush.getWidth(), side / brush.getHeight());
        stampMatrix.postTranslate(-side / 2f, -side / 2f);
        stampMatrix.postRotate(rotation);
        stampMatrix.postTranslate(x, y);
        // SRC_IN keeps the tip's alpha as the shape and fills it with colorBrush.
        stampPaint.setColorFilter(new PorterDuffColorFilter(colorBrush, PorterDuff.Mode.SRC_IN));
        // Fractions of the opacity are dropped by the cast.
        stampPaint.setAlpha((int) opacityBrush);
        canvas.drawBitmap(brush, stampMatrix, stampPaint);
    }

    /** The text along drawPath, filled with colorBgText and outlined with colorStrokeText. */
    public void drawText(Canvas canvas) {
        if (textDraw == null || textDraw.isEmpty()) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(font);
        // Screen-pixel size converted to layer pixels, so the text looks the same size at any
        // zoom.
        paint.setTextSize(sizeText * layerScale());
        // The outline is drawn first and the fill over it, so the fill covers the inner half of
        // the outline.
        if (widthStroke > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(widthStroke * layerScale());
            paint.setColor(colorStrokeText);
            // With both offsets at 0, the baseline runs along the path from its start.
            canvas.drawTextOnPath(textDraw, drawPath, 0, 0, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorBgText);
        canvas.drawTextOnPath(textDraw, drawPath, 0, 0, paint);
    }

    /** The shape bitmap stretched over the box from the touch-down point to the last point. */
    public void drawShape(Canvas canvas) {
        if (shapeBitmap == null) {
            return;
        }
        // Min and max give the same box whichever way the finger dragged.
        RectF rect = new RectF(Math.min(startX, lastX), Math.min(startY, lastY), Math.max(startX, lastX), Math.max(startY, lastY));
        // Boxes under 1 layer pixel wide or high, such as a tap, draw nothing.
        if (rect.width() < 1 || rect.height() < 1) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(colorShape, PorterDuff.Mode.SRC_IN));
        paint.setAlpha((int) opacityShape);
        // A null source rectangle stretches the whole bitmap to the box, without keeping its
        // aspect ratio.
        canvas.drawBitmap(shapeBitmap, null, rect, paint);
    }

    /** Clears the layer and stamps the whole drawPath (the brush preview). */
    public void drawFullPath() {
        // Everything in the layer is cleared, earlier strokes included.
        layerBitmap.eraseColor(Color.TRANSPARENT);
        stampedLength = 0f;
        // Counters reset so stamping starts again from the path's start with the first tip; jitter
        // still picks new random values on each redraw.
        stampIndex = 0;
        stampAlong(layerCanvas, drawPath, false);
        invalidate();
    }

    public void refreshPreview() {
        // Only a view with drawFullPoint set redraws on each setting change.
        if (drawFullPoint) {
            drawFullPath();
        }
    }

    /** The photo with the layer painted over it, at the photo's size. */
    public Bitmap getResultBitmap() {
        // viewBg's bitmapOrigin is used in place of sourceBitmap when present.
        Bitmap base = viewBg != null && viewBg.bitmapOrigin != null ? viewBg.bitmapOrigin : sourceBitmap;
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);
        // The layer is scaled to the base's size, so a base of another size still gets the whole
        // layer.
        canvas.drawBitmap(layerBitmap, null, new RectF(0, 0, base.getWidth(), base.getHeight()), layerPaint);
        // A new bitmap is made on each call, and the caller owns it.
        return result;
    }

    public void setPath(Path path) {
        // Copied, so later touches change this view's own path and not the caller's.
        drawPath = new Path(path);
        refreshPreview();
    }

    public void setDrawFullPoint(boolean drawFullPoint) {
        this.drawFullPoint = drawFullPoint;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public List<Bitmap> getListBrush() {
        return listBrush;
    }

    public void setListBrush(List<Bitmap> listBrush) {
        this.listBrush = listBrush;
        refreshPreview();
    }

    public float getSizeBrush() {
        return sizeBrush;
    }

    public void setSizeBrush(float sizeBrush) {
        this.sizeBrush = sizeBrush;
        refreshPreview();
    }

    public float getOpacityBrush() {
        return opacityBrush;
    }

    public void setOpacityBrush(float opacityBrush) {
        this.opacityBrush = opacityBrush;
        refreshPreview();
    }

    public float getPercentSpacing() {
        return percentSpacing;
    }

    public void setPercentSpacing(float percentSpacing) {
        this.percentSpacing = percentSpacing;
        refreshPreview();
    }

    public float getRangeSizeJitter() {
        return rangeSizeJitter;
    }

    public void setRangeSizeJitter(float rangeSizeJitter) {
        this.rangeSizeJitter = rangeSizeJitter;
        refreshPreview();
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
        refreshPreview();
    }

    public float getAngleJitter() {
        return angleJitter;
    }

    public void setAngleJitter(float angleJitter) {
        this.angleJitter = angleJitter;
        refreshPreview();
    }

    public int getColorBrush() {
        return colorBrush;
    }

    public void setColorBrush(int colorBrush) {
        this.colorBrush = colorBrush;
        refreshPreview();
    }

    public float getSizeEraser() {
        return sizeEraser;
    }

    /**
     * The eraser, shape and text setters only store their value, which takes effect on the next
     * stroke or preview draw.
     */
    public void setSizeEraser(float sizeEraser) {
        this.sizeEraser = sizeEraser;
    }

    public int getHardnessEraser() {
        return hardnessEraser;
    }

    public void setHardnessEraser(int hardnessEraser) {
        this.hardnessEraser = hardnessEraser;
    }

    public void setErasering(boolean erasering) {
        this.erasering = erasering;
    }

    public void setIsShape(boolean isShape) {
        this.isShape = isShape;
    }

    public void setShapeBitmap(Bitmap shapeBitmap) {
        this.shapeBitmap = shapeBitmap;
    }

    public int getIndexShape() {
        return indexShape;
    }

    public void setIndexShape(int indexShape) {
        this.indexShape = indexShape;
    }

    public int getColorShape() {
        return colorShape;
    }

    public void setColorShape(int colorShape) {
        this.colorShape = colorShape;
    }

    public boolean getIsStroke() {
        return isStroke;
    }

    public void setIsStroke(boolean isStroke) {
        this.isStroke = isStroke;
    }

    public float getOpacityShape() {
        return opacityShape;
    }

    public void setOpacityShape(float opacityShape) {
        this.opacityShape = opacityShape;
    }

    public void setTexting(boolean texting) {
        this.texting = texting;
    }

    public void setTextDraw(String textDraw) {
        this.textDraw = textDraw;
    }

    public void setFont(Typeface font) {
        this.font = font;
    }

    public void setSizeText(int sizeText) {
        this.sizeText = sizeText;
    }

    public void setColorBgText(int colorBgText) {
        this.colorBgText = colorBgText;
    }

    public void setColorStrokeText(int colorStrokeText) {
        this.colorStrokeText = colorStrokeText;
    }

    public void setWidthStroke(float widthStroke) {
        this.widthStroke = widthStroke;
    }
}
