/*
 * Breaks a cut-out into a grid of pieces and redraws them scattered each frame. The setters only
 * store slider values and invalidate. setPieceSize must run after croppedBitmap is set, because it
 * cuts croppedBitmap into pieces. onDraw rebuilds resultBitmap from originalBitmap on every pass.
 * For each piece picked to move, it erases that piece at its home cell and redraws it shifted
 * along the direction, with fade and optional smear copies, then shows the result through
 * viewMatrix.
 */
package com.garreza.cam.technology.app.editor.widget.dispersion;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * Dispersion: the cut-out subject breaks into grid pieces, and pieces further along the direction
 * drift away from their place, fading as they go. The picture is rebuilt in resultBitmap (image
 * pixels) and shown through viewMatrix.
 */
public class DispersionView extends View {

    /**
     * Stored row by row: a piece's index is row * columnCount + col.
     */
    public ArrayList<Bitmap> pieces;
    public int pieceWidth, pieceHeight;
    public int columnCount, rowCount;
    /**
     * Where croppedBitmap's top-left sits in resultBitmap. Each piece's home cell is measured from
     * here.
     */
    public int offsetLeft, offsetTop;
    public Bitmap originalBitmap;
    public Bitmap croppedBitmap;
    public Bitmap croppedCopy;
    public Bitmap resultBitmap;
    public Canvas resultCanvas;
    public Matrix viewMatrix = new Matrix();
    /** Spread 0..100, direction in degrees, fade and blur 0..100 (100 = opaque / sharp). */
    public int translate = 25;
    public int direction = 0;
    public int fade = 100;
    public int blur = 100;
    /**
     * One value in 0..1 per piece. It decides whether the piece moves and how far.
     */
    public float[] randoms = new float[0];
    public final Paint piecePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * DST_OUT clears the destination wherever the drawn piece is opaque. This leaves a hole where
     * a moving piece used to sit.
     */
    public final Paint erasePaint = new Paint();
    public final Activity activity;

    public DispersionView(Activity activity) {
        super(activity);
        this.activity = activity;
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /** Piece side in pixels for the size slider (0..100): 4dp to 44dp. */
    public static float pieceSize(Activity activity, int size) {
        // For example, slider 50 gives 4 + 20 = 24dp, turned into pixels for this screen.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4 + size * 0.4f,
                activity.getResources().getDisplayMetrics());
    }

    public void setupMatrix(Matrix matrix) {
        viewMatrix = new Matrix(matrix);
        invalidate();
    }

    public void setTranslate(int translate) {
        this.translate = translate;
        invalidate();
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    public void setFade(int fade) {
        this.fade = fade;
        invalidate();
    }

    public void setBlur(int blur) {
        this.blur = blur;
        invalidate();
    }

    /** Cuts croppedBitmap into a new grid for the size slider value. */
    public void setPieceSize(int size) {
        float side = pieceSize(activity, size);
        // Whole cells only, at least one. For a width of 250 and a side of 40: cols = 6 and
        // pieceWidth = 250/6 = 41, so the grid covers 246 pixels and the last 4 are left out.
        int cols = Math.max(1, (int) (croppedBitmap.getWidth() / side));
        int rows = Math.max(1, (int) (croppedBitmap.getHeight() / side));
        pieceWidth = croppedBitmap.getWidth() / cols;
        pieceHeight = croppedBitmap.getHeight() / rows;
        columnCount = cols;
        rowCount = rows;
        ArrayList<Bitmap> list = new ArrayList<>();
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                list.add(Bitmap.createBitmap(croppedBitmap, col * pieceWidth, row * pieceHeight, pieceWidth, pieceHeight));
            }
        }
        pieces = list;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until both resultCanvas and pieces are set.
        if (resultCanvas == null || pieces == null) {
            return;
        }
        if (randoms.length != pieces.size()) {
            // Seeding with the piece count gives the same pattern on every redraw of the same
            // grid. The values are made again only when the count changes.
            Random random = new Random(pieces.size());
            randoms = new float[pieces.size()];
            for (int i = 0; i < randoms.length; i++) {
                randoms[i] = random.nextFloat();
            }
        }
        // The whole result is cleared each frame, because pieces move with every slider change.
        resultCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        resultCanvas.drawBitmap(originalBitmap, 0, 0, null);
        double angle = Math.toRadians(direction);
        float dirX = (float) Math.cos(angle);
        float dirY = (float) Math.sin(angle);
        float width = columnCount * pieceWidth;
        float height = rowCount * pieceHeight;
        // Spread as a share of the grid's longer side. With translate 25 and a 400x300 grid, reach
        // is 100 pixels.
        float reach = translate / 100f * Math.max(width, height);
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < columnCount; col++) {
                int index = row * columnCount + col;
                if (index >= pieces.size()) {
                    break;
                }
                // 0 at the trailing side of the subject, 1 at the leading side
                float along = ((col + 0.5f) / columnCount - 0.5f) * dirX + ((row + 0.5f) / rowCount - 0.5f) * dirY + 0.5f;
                float r = randoms[index];
                // A piece moves only when its random value is at most along. With direction 0 and
                // 10 columns, along runs from 0.05 at the left to 0.95 at the right, so right-hand
                // pieces move far more often.
                if (r > along) {
                    continue;
                }
                Bitmap piece = pieces.get(index);
                float x = offsetLeft + col * pieceWidth;
                float y = offsetTop + row * pieceHeight;
                resultCanvas.drawBitmap(piece, x, y, erasePaint);
                // Equals reach * (along - r/2). With reach 100, along 0.8 and r 0.4, the piece
                // moves 60 pixels.
                float distance = reach * (along - r + r * 0.5f);
                // At fade 100 every piece stays opaque. At fade 0 the piece above ends at 255 * (1
                // - 60/100) = 102. The value is clamped to 0..255.
                int alpha = (int) (255 * (fade / 100f + (1 - fade / 100f) * (1 - distance / Math.max(1, reach))));
                piecePaint.setAlpha(Math.max(0, Math.min(255, alpha)));
                // At blur 100 there is no smear. At blur 50 with 20-pixel pieces, two copies at a
                // third of the alpha are drawn 10 pixels before and after the piece.
                float smear = (100 - blur) / 100f * pieceWidth;
                if (smear > 0) {
                    int soft = piecePaint.getAlpha() / 3;
                    Paint softPaint = new Paint(piecePaint);
                    softPaint.setAlpha(soft);
                    resultCanvas.drawBitmap(piece, x + dirX * (distance - smear), y + dirY * (distance - smear), softPaint);
                    resultCanvas.drawBitmap(piece, x + dirX * (distance + smear), y + dirY * (distance + smear), softPaint);
                }
                resultCanvas.drawBitmap(piece, x + dirX * distance, y + dirY * distance, piecePaint);
            }
        }
        // resultBitmap is in image pixels. viewMatrix places it on screen.
        canvas.drawBitmap(resultBitmap, viewMatrix, null);
    }
}
