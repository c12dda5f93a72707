/*
 * Draws one bitmap through a matrix and, while touch is enabled, turns drags into translations of
 * that same matrix object. A caller that handed its matrix to setMatrixRoot therefore sees every
 * move.
 */
package app.editor.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the background bitmap through matrixRoot. With touch enabled a drag moves it.
 */
public class BackgroundPreviewView extends View {
    public Bitmap bitmapOrigin;
    public Matrix matrixRoot = new Matrix();
    public boolean canableTouch = true;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public float lastX;
    public float lastY;

    public BackgroundPreviewView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmapOrigin = bitmap;
    }

    public void setCanableTouch(boolean canableTouch) {
        this.canableTouch = canableTouch;
    }

    public void setMatrixRoot(Matrix matrix) {
        this.matrixRoot = matrix;
        invalidate();
    }

    public void setBitmapOrigin(Bitmap bitmap) {
        this.bitmapOrigin = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A recycled bitmap cannot be drawn, so it is skipped and the view stays blank.
        if (bitmapOrigin != null && !bitmapOrigin.isRecycled()) {
            canvas.drawBitmap(bitmapOrigin, matrixRoot, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch to the views beneath.
        if (!canableTouch) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            matrixRoot.postTranslate(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        }
        // Stored on every event, DOWN included, so each MOVE shifts by the distance since the
        // previous event: down at (100,100), then move to (130,90), translates by (30,-10).
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
