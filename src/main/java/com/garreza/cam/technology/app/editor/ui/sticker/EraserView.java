/*
 * Edits a sticker's picture with a round brush. Each stroke either clears pixels or paints the
 * untouched original back in. onTouchEvent maps each touch into picture pixels and draws the path
 * on a working bitmap. On release, it saves an immutable copy into both history lists and calls
 * notifyHistoryChanged. Undo and redo state comes from comparing the sizes of the two lists, and
 * rebuildBitmap resets the working bitmap to the last saved state. The view draws the working
 * bitmap through the sticker's matrix, so it sits exactly over the sticker.
 */
package com.garreza.cam.technology.app.editor.ui.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.editor.callout3.StickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Erases (mode 2) or redraws (mode 3) a sticker's picture with a round brush, drawn over the
 * sticker where it sits. Every stroke keeps a copy of the picture: bitmapHistory is the undo list
 * and redoHistory the whole line of states, so redo takes redoHistory.get(bitmapHistory.size()).
 * In zoom mode, drags move and pinches scale this view instead of painting.
 */
public class EraserView extends View {
    /**
     * In this mode, a CLEAR brush makes pixels transparent.
     */
    public static final int MODE_ERASE = 2;
    /**
     * In this mode, the brush paints pixels from the original picture.
     */
    public static final int MODE_REDRAW = 3;

    /** Told when the undo and redo lists change. */
    public interface EraseListener {
        default void onHistoryChanged(boolean canUndo, boolean canRedo) {
        }
    }

    public final StickerView stickerView;
    /**
     * Index 0 is the base state, so undo is possible only with more than one entry.
     */
    public final List<Bitmap> bitmapHistory = new ArrayList<>();
    /**
     * Shares its bitmap objects with bitmapHistory. Entries past bitmapHistory.size() are the
     * states that can be redone.
     */
    public final List<Bitmap> redoHistory = new ArrayList<>();
    /** Shown in place of the undo and redo buttons' state; may be null. */
    public View undoView;
    public View redoView;
    public EraseListener eraseListener;
    /**
     * Read only when a stroke starts, in setupBrush.
     */
    public int mode = MODE_ERASE;
    /**
     * When true, touches move and scale this view and never paint.
     */
    public boolean zoomMode = false;
    /** Brush diameter on screen, in pixels. */
    public float strokeWidth;
    /** 0 (soft) to 100 (hard). */
    public int hardness;

    /**
     * The sticker's saved bitmap, used as the redraw shader's source.
     */
    private final Bitmap original;
    /**
     * A mutable working copy that strokes draw on.
     */
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private final Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Copies a history state with SRC, so transparent pixels replace the working pixels instead of
     * blending over them.
     */
    private final Paint copyPaint = new Paint();
    private final Path path = new Path();
    /**
     * A reused buffer for the inverse of the sticker matrix.
     */
    private final Matrix inverse = new Matrix();
    /**
     * Set on down and cleared on up or cancel. Move and up events without a down are ignored.
     */
    private boolean drawing = false;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Screen coordinates of the last zoom-mode drag point.
     */
    private float lastRawX;
    private float lastRawY;

    public EraserView(Context context, StickerView stickerView) {
        super(context);
        this.stickerView = stickerView;
        Bitmap source = stickerView.getSavedStickerBitmap();
        original = source;
        // A mutable copy is needed because a Canvas can only draw into a mutable bitmap.
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        bitmapCanvas = new Canvas(bitmap);
        // The sticker's alpha is read once, here. Later changes to the sticker's alpha do not
        // reach this paint.
        drawPaint.setAlpha(stickerView.getBitmapAlpha());
        copyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        android.content.SharedPreferences prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Size and hardness default to 50 when they have not been saved yet.
        strokeWidth = prefs.getInt("size", 50);
        hardness = prefs.getInt("hardness", 50);
        // The base state is an immutable snapshot, so later strokes on the working bitmap cannot
        // change it.
        bitmapHistory.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        // Both lists start with the same single state, so nothing can be undone or redone yet.
        redoHistory.add(bitmapHistory.get(0));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The pinch scale is clamped to 1..5. For example, 4.5 times 1.2 stops at 5.
                float scale = Math.max(1f, Math.min(getScaleX() * detector.getScaleFactor(), 5f));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public Bitmap getSourceBitmap() {
        return bitmap;
    }

    public int getBitmapAlpha() {
        return drawPaint.getAlpha();
    }

    public void setZoomMode(boolean zoomMode) {
        this.zoomMode = zoomMode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setHardness(int hardness) {
        this.hardness = hardness;
    }

    /** Makes the picture the last state of bitmapHistory. */
    public void rebuildBitmap() {
        if (bitmapHistory.isEmpty()) {
            return;
        }
        // The SRC copy overwrites every pixel, which discards any stroke drawn since that state
        // was saved.
        bitmapCanvas.drawBitmap(bitmapHistory.get(bitmapHistory.size() - 1), 0, 0, copyPaint);
    }

    /** Shows undo while there is a step to undo and redo while there is one to redo. */
    public void notifyHistoryChanged() {
        boolean canUndo = bitmapHistory.size() > 1;
        // For example, with 3 states in bitmapHistory and 5 in redoHistory, 2 steps can be redone.
        boolean canRedo = redoHistory.size() > bitmapHistory.size();
        if (undoView != null) {
            undoView.setVisibility(canUndo ? View.VISIBLE : View.INVISIBLE);
        }
        if (redoView != null) {
            redoView.setVisibility(canRedo ? View.VISIBLE : View.INVISIBLE);
        }
        if (eraseListener != null) {
            eraseListener.onHistoryChanged(canUndo, canRedo);
        }
    }

    /** The brush for the current mode, sized in picture pixels. */
    private void setupBrush() {
        Matrix matrix = stickerView.getStickerMatrix();
        // mapRadius(1) measures the sticker's on-screen scale. The floor of 0.01 keeps the next
        // division finite.
        float scale = Math.max(matrix.mapRadius(1f), 0.01f);
        // Turns screen pixels into picture pixels. For example, a 50 px brush on a sticker shown
        // at 2x gives a 25 px stroke.
        float width = strokeWidth / scale;
        // The reset clears the shader, xfermode and mask filter from the last stroke, so the two
        // modes never mix.
        brushPaint.reset();
        brushPaint.setAntiAlias(true);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeWidth(width);
        // A soft brush fades over up to half its width.
        float blur = width / 2f * (100 - Math.max(0, Math.min(hardness, 100))) / 100f;
        if (blur > 0) {
            brushPaint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
        }
        if (mode == MODE_REDRAW) {
            // The path is in picture coordinates and the shader starts at the origin, so each
            // painted pixel comes from the same spot in the original.
            brushPaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    }

    /** A touch point in the picture's own pixels. */
    private float[] toBitmap(float x, float y) {
        // Invert undoes the sticker matrix to turn a view point into the sticker's untransformed
        // space.
        stickerView.getStickerMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // onDraw places the bitmap at transform.left and transform.top inside that space, so that
        // offset is removed to reach pixel coordinates.
        point[0] -= stickerView.transform.left;
        point[1] -= stickerView.transform.top;
        return point;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Drawing through the sticker's matrix puts the working bitmap exactly over the sticker.
        canvas.concat(stickerView.getStickerMatrix());
        canvas.drawBitmap(bitmap, stickerView.transform.left, stickerView.transform.top, drawPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Zoom mode uses raw screen coordinates because this view's own translation changes while
        // it is dragged, which would shift the values of getX.
        if (zoomMode) {
            scaleDetector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                setTranslationX(getTranslationX() + event.getRawX() - lastRawX);
                setTranslationY(getTranslationY() + event.getRawY() - lastRawY);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
            }
            return true;
        }
        // Points are converted for every action, including up, where the last point extends the
        // path.
        float[] point = toBitmap(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The brush is built once per stroke, so changes to size, hardness or mode
                // mid-stroke apply to the next stroke.
                setupBrush();
                path.reset();
                path.moveTo(point[0], point[1]);
                // The tiny segment lets a tap without movement still leave a round dot.
                path.lineTo(point[0] + 0.1f, point[1]);
                drawing = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!drawing) {
                    return true;
                }
                path.lineTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_UP:
                if (!drawing) {
                    return true;
                }
                drawing = false;
                path.lineTo(point[0], point[1]);
                // The bitmap is reset to the last state before the full path is drawn once, so the
                // live previews are not counted twice.
                rebuildBitmap();
                bitmapCanvas.drawPath(path, brushPaint);
                // A new stroke drops the states that could have been redone.
                while (redoHistory.size() > bitmapHistory.size()) {
                    redoHistory.remove(redoHistory.size() - 1);
                }
                // An immutable snapshot of the result goes into both lists as a single shared
                // object.
                Bitmap state = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                bitmapHistory.add(state);
                redoHistory.add(state);
                notifyHistoryChanged();
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                // Cancel drops the unfinished stroke by restoring the last saved state, and it
                // adds no history.
                rebuildBitmap();
                invalidate();
                return true;
            default:
                return true;
        }
        // The stroke so far is shown on the last state.
        rebuildBitmap();
        bitmapCanvas.drawPath(path, brushPaint);
        invalidate();
        return true;
    }
}
