package com.garreza.cam.technology.app.editor.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Rubs the mask picture back to the source picture under the finger. The mask bitmap is changed
 * in place, so its owner sees the result; restore puts back the mask as it was at the start.
 */
public class EraserView extends View {
    public Bitmap maskBitmap;
    public Bitmap srcBitmap;
    public Bitmap backup;
    public Canvas maskCanvas;
    public Matrix matrix = new Matrix();
    public Matrix inverse = new Matrix();
    public Path destPath;
    public Path touchPath = new Path();
    public Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraserView(Context context, Bitmap maskBitmap, Bitmap srcBitmap) {
        super(context);
        this.maskBitmap = maskBitmap.isMutable() ? maskBitmap : maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.srcBitmap = srcBitmap;
        backup = this.maskBitmap.copy(Bitmap.Config.ARGB_8888, false);
        maskCanvas = new Canvas(this.maskBitmap);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics()));
        // the brush paints the source picture, so rubbing shows the source through the mask
        brushPaint.setShader(new BitmapShader(srcBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    /** The path the strokes are also added to, for the owner to keep. */
    public void setDestPath(Path path) {
        destPath = path;
    }

    public void setupMatrix(Matrix matrix) {
        if (matrix != null) {
            this.matrix.set(matrix);
        }
        this.matrix.invert(inverse);
        invalidate();
    }

    public Bitmap getResultBitmap() {
        return maskBitmap;
    }

    public void restore() {
        maskBitmap.eraseColor(Color.TRANSPARENT);
        maskCanvas.drawBitmap(backup, 0, 0, null);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPath.reset();
                touchPath.moveTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                touchPath.lineTo(point[0], point[1]);
                maskCanvas.drawPath(touchPath, brushPaint);
                break;
            case MotionEvent.ACTION_UP:
                touchPath.lineTo(point[0], point[1]);
                maskCanvas.drawPath(touchPath, brushPaint);
                if (destPath != null) {
                    destPath.addPath(touchPath);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(maskBitmap, matrix, null);
    }
}
