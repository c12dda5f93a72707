/*
 * Lets the user erase or restore parts of a sticker bitmap with finger strokes, rebuilding the
 * whole picture on every frame. Each onDraw copies baseBitmap into eraseBitmap and replays the
 * stored erase strokes onto it. It also replays the restore strokes onto restoreLayerBitmap,
 * clipped to maskBitmap. Both layers are then combined into resultBitmap, which is drawn through
 * the host sticker's matrix. onTouchEvent builds currentPath and, when the finger lifts, pushes it
 * with its paint onto the history stacks for the current mode; path and paint stacks are kept in
 * parallel, index for index. undo and redo move top entries between history and redo stacks, and
 * setIsRestore bakes the current image into baseBitmap when the mode changes.
 */
package app.editor.callout3;

import android.content.Context;
import android.content.SharedPreferences;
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

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.base.listener.UndoStateListener;
import com.garreza.cam.technology.app.util.LayoutMath;

import java.util.Arrays;
import java.util.Stack;

/**
 * Tẩy hoặc khôi phục sticker bằng các đường (path) vẽ trên canvas.
 * Khi bắt đầu chạm là tạo mới một đường (currentPath).
 */
public class EraserView extends View
{
    /**
     * Read from resources. Once a history stack grows past it, the oldest stroke moves to
     * trimmedPaths or restorePaths, where it is still drawn but can no longer be undone.
     */
    public final int MAX_SIZE_TRIMMED_PATHS;

    public Canvas layerCanvas = new Canvas();
    public Canvas restoreCanvas;
    public Paint eraserPaint = new Paint();
    public Paint bitmapPaint = new Paint();
    public Paint restorePaint;
    public Paint maskPaint;
    public Path currentPath; //đường hiện tại mà user đang vẽ
    public Path tempPath = new Path();
    public Stack<Path> trimmedPaths = new Stack<>(); // các path tẩy bị đẩy ra khỏi lịch sử khi vượt MAX_SIZE_TRIMMED_PATHS
    /**
     * Paints for trimmedPaths, at the same indexes.
     */
    public Stack<Paint> trimmedPaints = new Stack<>();

    public Stack<Path> erasePaths = new Stack<>();   //các path do người dùng erase
    public Stack<Paint> erasePaints = new Stack<>();   //các path do người dùng erase
    /**
     * Erase strokes taken back by undo. Cleared when a new erase stroke ends, so redo only replays
     * strokes undone since the last new one.
     */
    public Stack<Path> redoPaths = new Stack<>();
    public Stack<Paint> redoPaints = new Stack<>();
    public Stack<Path> restorePaths = new Stack<>();   //các path do người dùng restore (trimmed path)
    public Stack<Paint> restorePaints = new Stack<>();   //các path do người dùng restore (trimmed path)
    public Stack<Path> restoreHistoryPaths = new Stack<>();   //các path do người dùng restore
    public Stack<Paint> restoreHistoryPaints = new Stack<>();   //các path do người dùng restore
    /**
     * Restore strokes taken back by undo, with redoRestorePaints at the same indexes.
     */
    public Stack<Path> redoRestorePaths = new Stack<>();
    public Stack<Paint> redoRestorePaints = new Stack<>();

    /**
     * Width in screen pixels for new strokes and the brush outline. Starts from the "size"
     * preference, or 50 if it is missing.
     */
    public float strokeWidth;
    /**
     * Values of 100 or more turn blur off. Values of 0 or less give a blur of 1.8 * strokeWidth /
     * 2, so a width of 50 gives 45. Values in between go through LayoutMath.scaledRadius.
     */
    public float blurRadius = 50;
    //ảnh sau khi tẩy
    public Bitmap eraseBitmap;
    public Bitmap baseBitmap; //bitmap chưa vẽ bất cứ thứ gì
    /**
     * Holds the restore strokes, each filled with maskBitmap pixels. It is drawn over eraseBitmap,
     * so it brings back pixels the erase layer has cut.
     */
    public Bitmap restoreLayerBitmap;
    /**
     * Taken from the sticker bitmap before the mask-path constructor replaces baseBitmap, so
     * restore strokes bring back the unmasked sticker pixels.
     */
    public Bitmap maskBitmap; //dùng để mask các nét restore
    /**
     * Erase layer with the restore layer on top. This is what is shown on screen, returned by
     * getSourceBitmap and passed to EraserListener.
     */
    public Bitmap resultBitmap;
    public Canvas resultCanvas;
    //ma trận nghịch đảo của ma trận sticker
    public Matrix inverseMatrix = new Matrix();
    /**
     * Shifts screen points so that, after inverseMatrix, they land on bitmap pixel coordinates
     * instead of sticker-local ones. With an identity sticker matrix and left/top of (10, 20), it
     * is a translate of (-10, -20), so a touch at (30, 40) hits pixel (20, 20).
     */
    public Matrix pathMatrix = new Matrix();
    /**
     * Last touch point in screen coordinates. The brush outline is centred here while a stroke is
     * open.
     */
    public float touchX = 0;
    public float touchY = 0;

    public boolean restoreMode = false;
    /**
     * Called just before and just after a finished stroke is pushed to history.
     */
    public UndoRedoListener listener;
    /**
     * Supplies the bitmap, matrix, position and alpha. Zoom mode edits host.transform.matrix in
     * place.
     */
    public StickerView host;
    // Cut screen: masks over the undo/redo buttons, shown while the button cannot be used.
    public View maskUndoView;
    /**
     * Shown when redo is unavailable, hidden when it is available.
     */
    public View maskRedoView;
    public UndoStateListener undoStateListener;
    public EraserListener eraserListener;
    // In zoom mode one finger moves the sticker and two fingers scale it instead of erasing.
    public boolean zoomMode = false;
    /**
     * Pointer position from the previous zoom-mode event, used as the start of a one-finger drag.
     */
    public float lastZoomX, lastZoomY;
    /**
     * Fed events only in zoom mode. It scales the host matrix about the pinch focus point.
     */
    public ScaleGestureDetector scaleDetector;

    public EraserView(Context context, StickerView stickerView) {
        super(context);
        baseBitmap = stickerView.getSavedStickerBitmap();
        host = stickerView;

        // Screen-to-sticker mapping at open time. onDraw recomputes it every frame, because zoom
        // mode changes the host matrix.
        stickerView.transform.matrix.invert(inverseMatrix);
        float[] values = new float[9];
        stickerView.transform.matrix.getValues(values);  //để lấy translateX và translateY
        float[] origin = {stickerView.transform.left, stickerView.transform.top};
        stickerView.transform.matrix.mapPoints(origin);
        // The translation part minus the mapped (left, top) leaves only the linear part applied to
        // (-left, -top). That is the offset that turns local coordinates into bitmap pixels.
        pathMatrix.postTranslate(values[2] - origin[0], values[5] - origin[1]);
        // Uses the sticker's own alpha, so the preview matches the sticker's opacity.
        bitmapPaint.setAlpha(stickerView.getBitmapAlpha());

        SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        strokeWidth = pref.getInt("size", 50);

        MAX_SIZE_TRIMMED_PATHS = context.getResources().getInteger(R.integer.eraser_sticker_history_max);
        if (baseBitmap != null) {
            // ARGB_8888 at the sticker size, so erased pixels can be fully transparent.
            eraseBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // The erase layer starts as an untouched copy of the sticker, drawn at pixel coordinates.
        layerCanvas.setBitmap(eraseBitmap);
        layerCanvas.setMatrix(null);
        layerCanvas.drawBitmap(baseBitmap, 0, 0, null);
        configureEraser();
        // Starts empty. Only restore strokes ever put pixels here.
        restoreLayerBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), baseBitmap.getConfig());
        maskBitmap = Bitmap.createBitmap(baseBitmap);

        resultBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), baseBitmap.getConfig());
        resultCanvas = new Canvas(resultBitmap);
        restoreCanvas = new Canvas(restoreLayerBitmap);
        restoreCanvas.setMatrix(null);
        // The anonymous listener scales the host matrix by each step's factor around the focus
        // point.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                host.transform.matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * As above, with everything outside maskPath (in sticker bitmap pixels) already erased, so a
     * cut made before carries over.
     */
    public EraserView(Context context, StickerView stickerView, Path maskPath) {
        this(context, stickerView);
        // Paints the path opaque, then SRC_IN keeps base pixels only where the path was painted.
        // eraseBitmap still holds the full sticker until the next onDraw, which calls resetLayer
        // and redraws from this masked base. maskBitmap stays unmasked, so restore strokes can
        // bring back pixels outside the path.
        if (maskPath != null && !maskPath.isEmpty()) {
            Bitmap masked = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(masked);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawPath(maskPath, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(baseBitmap, 0, 0, paint);
            baseBitmap = masked;
        }
    }

    /**
     * Builds a new paint on each call, so a paint already pushed into history keeps the width and
     * blur it had. With alpha 0 and SRC_OUT, pixels under the stroke become transparent, and the
     * blur mask gives partial coverage at the edge, which leaves a soft cut.
     */
    public void configureEraser() {
        eraserPaint = new Paint();
        eraserPaint.setAlpha(0x0);
        eraserPaint.setAntiAlias(true);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeWidth(strokeWidth);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        // The same three blur cases are used for restorePaint in onDraw, so erase and restore
        // brushes look alike.
        if(blurRadius >= 100 || strokeWidth <= 0) {
            eraserPaint.setMaskFilter(null);
        } else if(blurRadius <= 0) {
            eraserPaint.setMaskFilter(new BlurMaskFilter(1.8f * strokeWidth / 2, BlurMaskFilter.Blur.NORMAL));
        } else {
            eraserPaint.setMaskFilter(new BlurMaskFilter(
                    LayoutMath.scaledRadius(100, blurRadius, strokeWidth, 1.8f, 200), BlurMaskFilter.Blur.NORMAL));
        }
    }

    /**
     * Clears the erase layer and redraws baseBitmap with no matrix, so each frame starts from the
     * base image before strokes are replayed.
     */
    public void resetLayer() {
        layerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        layerCanvas.setMatrix(null);
        layerCanvas.drawBitmap(baseBitmap, 0, 0, null);
    }

    public int getBitmapAlpha() {
        return bitmapPaint.getAlpha();
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    public Bitmap getSourceBitmap() {
        return resultBitmap;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both layers are rebuilt from scratch each frame. This is why undo and redo only need to
        // move stack entries and redraw.
        resetLayer();
        restoreCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Rebuilt every frame from the current width and blur. The paint from the last frame drawn
        // is the one pushed to history when a restore stroke ends.
        restorePaint = new Paint();
        restorePaint.setAntiAlias(true);
        restorePaint.setColor(0xff000000);
        restorePaint.setStyle(Paint.Style.STROKE);
        restorePaint.setStrokeJoin(Paint.Join.BEVEL);
        restorePaint.setStrokeCap(Paint.Cap.ROUND);
        restorePaint.setStrokeWidth(strokeWidth);
        if(blurRadius >= 100 || strokeWidth <= 0) {
            restorePaint.setMaskFilter(null);
        } else if(blurRadius <= 0) {
            restorePaint.setMaskFilter(new BlurMaskFilter(1.8f * strokeWidth / 2, BlurMaskFilter.Blur.NORMAL));
        } else {
            restorePaint.setMaskFilter(new BlurMaskFilter(
                    LayoutMath.scaledRadius(100, blurRadius, strokeWidth, 1.8f, 200), BlurMaskFilter.Blur.NORMAL));
        }
        maskPaint = new Paint();
        // SRC_IN keeps maskBitmap pixels only where the restore layer already has alpha, so a
        // stroke reveals the original sticker in its shape.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));


        host.transform.matrix.invert(inverseMatrix);
        // The result is drawn at the sticker's left/top in local coordinates. The canvas therefore
        // takes the host matrix, and the layers take its inverse.
        canvas.setMatrix(host.transform.matrix);
        layerCanvas.setMatrix(inverseMatrix);
        restoreCanvas.setMatrix(inverseMatrix);
        //vẽ restorePaths
        for (Path path : restorePaths) {
            tempPath.reset();
            tempPath.addPath(path, pathMatrix);
            restoreCanvas.drawPath(tempPath, restorePaints.elementAt(restorePaths.indexOf(path)));
            restoreCanvas.setMatrix(null);
            restoreCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
            restoreCanvas.setMatrix(inverseMatrix);
        }
        //vẽ restoreHistoryPaths
        for (Path path : restoreHistoryPaths) {
            tempPath.reset();
            tempPath.addPath(path, pathMatrix);
            restoreCanvas.drawPath(tempPath, restoreHistoryPaints.elementAt(restoreHistoryPaths.indexOf(path)));
            restoreCanvas.setMatrix(null);
            restoreCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
            restoreCanvas.setMatrix(inverseMatrix);
        }
        //vẽ trimmedPaths
        for (Path path : trimmedPaths) {
            tempPath.reset();
            tempPath.addPath(path, pathMatrix);
            layerCanvas.drawPath(tempPath, trimmedPaints.elementAt(trimmedPaths.indexOf(path)));
        }
        //vẽ erasePaths
        for (Path path : erasePaths) {
            tempPath.reset();
            tempPath.addPath(path, pathMatrix);
            layerCanvas.drawPath(tempPath, erasePaints.elementAt(erasePaths.indexOf(path)));
        }

        // The open stroke is drawn with the live paint but is not stored until the finger lifts.
        if (currentPath != null) {
            if(restoreMode) {
                tempPath.reset();
                tempPath.addPath(currentPath, pathMatrix);
                restoreCanvas.drawPath(tempPath, restorePaint);
                restoreCanvas.setMatrix(null);
                restoreCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
                restoreCanvas.setMatrix(inverseMatrix);
            } else {
                tempPath.reset();
                tempPath.addPath(currentPath, pathMatrix);
                layerCanvas.drawPath(tempPath, eraserPaint);
            }
            // The brush outline is drawn into the erase layer, so it is part of resultBitmap only
            // while a stroke is open.
            float touchs[] = new float[]{ touchX, touchY };
            Paint rect = new Paint();
            rect.setStyle(Paint.Style.STROKE);
            rect.setColor(Color.RED);
            rect.setStrokeWidth(5);
            pathMatrix.mapPoints(touchs);
            layerCanvas.drawCircle(touchs[0], touchs[1], strokeWidth / 2, rect);
        }
        // The restore layer is drawn after the erase layer, so restored pixels cover erased ones.
        resultCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        resultCanvas.drawBitmap(eraseBitmap, 0, 0, null);
        resultCanvas.drawBitmap(restoreLayerBitmap, 0, 0, null);

        canvas.drawBitmap(resultBitmap, host.transform.left, host.transform.top, bitmapPaint);

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // moved starts as the old inverse, and postConcat with the new matrix turns it into the
        // old-screen to new-screen change. It is applied to every stored path. Stroke widths scale
        // by mapRadius(1), so a 2x pinch turns a width of 50 into 100.
        if (zoomMode) {
            // Strokes are kept in screen space, so they move and scale with the sticker to stay on
            // the pixels they were drawn on, and pathMatrix follows the new matrix.
            Matrix moved = new Matrix();
            host.transform.matrix.invert(moved);
            scaleDetector.onTouchEvent(event);
            // Only one-finger moves drag. lastZoom is updated on every event, so the first move
            // measures from the down point and pinch steps do not add a jump.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                host.transform.matrix.postTranslate(event.getX() - lastZoomX, event.getY() - lastZoomY);
            }
            lastZoomX = event.getX();
            lastZoomY = event.getY();
            moved.postConcat(host.transform.matrix);
            float scale = moved.mapRadius(1);
            for (Stack<Path> paths : Arrays.asList(erasePaths, trimmedPaths, redoPaths, restorePaths, restoreHistoryPaths, redoRestorePaths)) {
                for (Path path : paths) {
                    path.transform(moved);
                }
            }
            for (Stack<Paint> paints : Arrays.asList(erasePaints, trimmedPaints, redoPaints, restorePaints, restoreHistoryPaints, redoRestorePaints)) {
                for (Paint paint : paints) {
                    paint.setStrokeWidth(paint.getStrokeWidth() * scale);
                }
            }
            // Same offset as in the constructor, recomputed from the changed matrix.
            float[] offset = {-host.transform.left, -host.transform.top};
            host.transform.matrix.mapVectors(offset);
            pathMatrix.setTranslate(offset[0], offset[1]);
            invalidate();
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        touchX = x;
        touchY = y;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new erase paint on every touch down picks up the current width and blur.
                configureEraser();
                if (touchX != 0 && currentPath == null) {
                    currentPath = new Path();
                    currentPath.moveTo(touchX, touchY);
                }
                break;
            case MotionEvent.ACTION_MOVE:

                // Move and up also open a path if none exists, so a stroke whose down event opened
                // no path starts at its first later point.
                if (currentPath == null) {
                    currentPath = new Path();
                    currentPath.moveTo(touchX, touchY);
                }
                currentPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath == null) {
                    currentPath = new Path();
                    currentPath.moveTo(touchX, touchY);
                }
                currentPath.lineTo(x, y);

                // A finished stroke goes to the history of the current mode only.
                if (!restoreMode) {
                    redoPaths.clear();  //mỗi khi user vẽ 1 pathList mới => xóa các hành động redo trước đó
                    // The before callback fires before the new stroke is pushed, the after callback once it is stored.
                    if (listener != null) {
                        listener.onBeforeHistoryChange();
                    }
                    erasePaths.push(currentPath);
                    erasePaints.push(eraserPaint);
                    // When the limit is 3, the fourth stroke pushes the first one to trimmedPaths.
                    // That stroke stays visible but is out of reach of undo.
                    if (erasePaths.size() > MAX_SIZE_TRIMMED_PATHS) {
                        trimmedPaths.push(erasePaths.firstElement());
                        trimmedPaints.push(erasePaints.firstElement());
                        erasePaths.remove(0);
                        erasePaints.remove(0);
                    }
                    if (listener != null) {
                        listener.onAfterHistoryChange();
                    }
                    currentPath = null;
                } else {
                    redoRestorePaths.clear();  //mỗi khi user vẽ 1 pathList mới => xóa các hành động redo trước đó
                    if (listener != null) {
                        listener.onBeforeHistoryChange();
                    }
                    restoreHistoryPaths.push(currentPath);
                    // restorePaint is the paint built by the last onDraw.
                    restoreHistoryPaints.push(restorePaint);
                    if (restoreHistoryPaths.size() > MAX_SIZE_TRIMMED_PATHS) {
                        restorePaths.push(restoreHistoryPaths.firstElement());
                        restorePaints.push(restoreHistoryPaints.firstElement());
                        restoreHistoryPaths.remove(0);
                        restoreHistoryPaints.remove(0);
                    }
                    if (listener != null) {
                        listener.onAfterHistoryChange();
                    }
                    currentPath = null;
                }
                notifyHistoryChanged();
                break;
            // A cancelled gesture drops the open stroke and adds nothing to history.
            case MotionEvent.ACTION_CANCEL:
                currentPath = null;
                break;
            default:
                // Other actions, such as extra pointers, are not consumed and cause no redraw.
                return false;
        }

        invalidate();
        return true;
    }

    public void setBlurRadius(float value) {
        // Restore strokes use the new value from the next frame. Erase strokes use it only from
        // the next touch down, when configureEraser runs.
        blurRadius = value;
        invalidate();
    }

    public void setIsRestore(boolean isChecked) {
        restoreMode = isChecked;
        // Entering restore mode turns the erase result into the new base, so the erase stacks can
        // be dropped. Their strokes stay in the image but can no longer be undone. maskBitmap is
        // unchanged, so restore still brings back the original sticker pixels.
        if (restoreMode) {
            baseBitmap = Bitmap.createScaledBitmap(eraseBitmap, eraseBitmap.getWidth(), eraseBitmap.getHeight(), false);
            trimmedPaths.clear();
            trimmedPaints.clear();
            erasePaths.clear();
            erasePaints.clear();
            redoPaths.clear();
            redoPaints.clear();
        } else {
            // Leaving restore mode turns the combined result into the base, so the restore stacks
            // can be dropped.
            baseBitmap = Bitmap.createScaledBitmap(resultBitmap, resultBitmap.getWidth(), resultBitmap.getHeight(), false);
            restorePaths.clear();
            restorePaints.clear();
            redoRestorePaths.clear();
            redoRestorePaints.clear();
            restoreHistoryPaths.clear();
            restoreHistoryPaints.clear();
        }
        invalidate();
        notifyHistoryChanged();
    }

    public void setStrokeWidth(float value) {
        // Restore uses it from the next frame. Erase uses it from the next touch down.
        strokeWidth = value;
        invalidate();
    }

    public void setOnUndoStateListener(UndoStateListener undoStateListener) {
        this.undoStateListener = undoStateListener;
        // Reports right away, so undo and redo controls start in the state that matches the
        // current stacks.
        notifyHistoryChanged();
    }

    public void setOnEraserChange(EraserListener eraserListener) {
        this.eraserListener = eraserListener;
    }

    public View.OnClickListener getOnUndoClickListener() {
        return v -> undo();
    }

    public boolean canUndo() {
        // Looks only at the current mode's history. Trimmed and baked strokes do not count.
        return restoreMode ? !restoreHistoryPaths.isEmpty() : !erasePaths.isEmpty();
    }

    public boolean canRedo() {
        return restoreMode ? !redoRestorePaths.isEmpty() : !redoPaths.isEmpty();
    }

    /** Takes back the last stroke of the current mode (erase or restore). */
    public void undo() {
        // Moves the newest stroke of the current mode and its paint to the redo stacks. The next
        // onDraw then leaves it out.
        if (!canUndo()) {
            return;
        }
        if (restoreMode) {
            redoRestorePaths.push(restoreHistoryPaths.pop());
            redoRestorePaints.push(restoreHistoryPaints.pop());
        } else {
            redoPaths.push(erasePaths.pop());
            redoPaints.push(erasePaints.pop());
        }
        invalidate();
        notifyHistoryChanged();
    }

    public void redo() {
        // Moves the newest undone stroke back to history, so the next onDraw draws it again.
        if (!canRedo()) {
            return;
        }
        if (restoreMode) {
            restoreHistoryPaths.push(redoRestorePaths.pop());
            restoreHistoryPaints.push(redoRestorePaints.pop());
        } else {
            erasePaths.push(redoPaths.pop());
            erasePaints.push(redoPaints.pop());
        }
        invalidate();
        notifyHistoryChanged();
    }

    /** Updates the undo/redo listener and masks and reports the (next drawn) result. */
    public void notifyHistoryChanged() {
        boolean undo = canUndo();
        boolean redo = canRedo();
        if (undoStateListener != null) {
            undoStateListener.setUndoEnabled(undo);
            undoStateListener.setRedoEnabled(redo);
        }
        if (maskUndoView != null) {
            // A mask is shown when its button's action is unavailable and hidden when it can be
            // used.
            maskUndoView.setVisibility(undo ? View.GONE : View.VISIBLE);
        }
        if (maskRedoView != null) {
            maskRedoView.setVisibility(redo ? View.GONE : View.VISIBLE);
        }
        if (eraserListener != null) {
            // Passes the shared resultBitmap object. Its pixels are whatever the last onDraw wrote
            // into it.
            eraserListener.onEraserChanged(resultBitmap);
        }
    }

    public void setUndoRedoStageChangeListener(UndoRedoListener listener) {
        this.listener = listener;
    }


    /**
     * Receives resultBitmap from notifyHistoryChanged after a finished stroke, an undo, a redo or
     * a mode switch.
     */
    public interface EraserListener {
        void onEraserChanged(Bitmap result);
    }

    /**
     * Called around each push of a finished stroke in onTouchEvent. Undo, redo and setIsRestore do
     * not call it.
     */
    public interface UndoRedoListener {
        void onBeforeHistoryChange();

        void onAfterHistoryChange();
    }

}
