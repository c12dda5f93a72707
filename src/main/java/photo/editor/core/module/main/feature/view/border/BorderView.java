package photo.editor.core.module.main.feature.view.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Shows a photo with a two-band border (outer band, then inner band) and rounded corners. In
 * outside mode the bands are added around the photo, so the result is larger than it; in inside
 * mode they are drawn over the photo's edge and the result keeps the photo's size.
 */
public class BorderView extends View {

    public Bitmap bitmap;
    public Matrix matrixRoot = new Matrix();
    public boolean outside = true;
    public int outerColor = Color.WHITE;
    public int innerColor = Color.BLACK;
    /** Band widths and corner radius as seek-bar values, 0 to 100. */
    public int outerSize, innerSize, radiusSize;

    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BorderView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    /** Places the photo on screen; the bordered result is fitted into the same area. */
    public void setMatrixRoot(Matrix matrix) {
        matrixRoot.set(matrix);
        invalidate();
    }

    public void setOutside(boolean outside) {
        this.outside = outside;
        invalidate();
    }

    public void setOuterColor(int color) {
        outerColor = color;
        invalidate();
    }

    public void setInnerColor(int color) {
        innerColor = color;
        invalidate();
    }

    public void setOuterSize(int size) {
        outerSize = size;
        invalidate();
    }

    public void setInnerSize(int size) {
        innerSize = size;
        invalidate();
    }

    public void setRadiusSize(int size) {
        radiusSize = size;
        invalidate();
    }

    /** A band at 100 is a fifth of the photo's shorter side. */
    public float bandWidth(int size) {
        return Math.min(bitmap.getWidth(), bitmap.getHeight()) * size / 500f;
    }

    /** Space the bands add on each side: both band widths in outside mode, none inside. */
    public float padding() {
        return outside ? bandWidth(outerSize) + bandWidth(innerSize) : 0f;
    }

    public int resultWidth() {
        return Math.round(bitmap.getWidth() + 2 * padding());
    }

    public int resultHeight() {
        return Math.round(bitmap.getHeight() + 2 * padding());
    }

    /** Draws the bordered photo with its top-left corner at 0, 0. */
    public void drawBordered(Canvas canvas) {
        float width = resultWidth();
        float height = resultHeight();
        float outerBand = bandWidth(outerSize);
        float innerBand = bandWidth(innerSize);
        float radius = Math.min(width, height) / 2f * radiusSize / 100f;

        RectF outerRect = new RectF(0, 0, width, height);
        RectF middleRect = inset(outerRect, outerBand);
        RectF innerRect = inset(middleRect, innerBand);
        float middleRadius = Math.max(0f, radius - outerBand);
        float innerRadius = Math.max(0f, middleRadius - innerBand);

        // The photo is clipped to the inner edge outside, and to the outer edge inside (the bands
        // then cover its rim).
        Path clip = new Path();
        if (outside) {
            clip.addRoundRect(innerRect, innerRadius, innerRadius, Path.Direction.CW);
        } else {
            clip.addRoundRect(outerRect, radius, radius, Path.Direction.CW);
        }
        float padding = padding();
        canvas.save();
        canvas.clipPath(clip);
        canvas.drawBitmap(bitmap, padding, padding, bitmapPaint);
        canvas.restore();

        drawBand(canvas, outerRect, radius, middleRect, middleRadius, outerColor);
        drawBand(canvas, middleRect, middleRadius, innerRect, innerRadius, innerColor);
    }

    public void drawBand(Canvas canvas, RectF out, float outRadius, RectF in, float inRadius, int color) {
        if (out.width() - in.width() <= 0f) {
            return;
        }
        Path band = new Path();
        band.setFillType(Path.FillType.EVEN_ODD);
        band.addRoundRect(out, outRadius, outRadius, Path.Direction.CW);
        band.addRoundRect(in, inRadius, inRadius, Path.Direction.CW);
        bandPaint.setColor(color);
        canvas.drawPath(band, bandPaint);
    }

    public static RectF inset(RectF rect, float by) {
        return new RectF(rect.left + by, rect.top + by, rect.right - by, rect.bottom - by);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Scales the (possibly larger) result down into the photo's area, centred.
        float width = resultWidth();
        float height = resultHeight();
        float scale = Math.min(bitmap.getWidth() / width, bitmap.getHeight() / height);
        Matrix matrix = new Matrix(matrixRoot);
        matrix.preTranslate((bitmap.getWidth() - width * scale) / 2f, (bitmap.getHeight() - height * scale) / 2f);
        matrix.preScale(scale, scale);
        canvas.save();
        canvas.concat(matrix);
        drawBordered(canvas);
        canvas.restore();
    }

    /** The bordered photo at full resolution. */
    public Bitmap getBitmapFinal() {
        Bitmap result = Bitmap.createBitmap(resultWidth(), resultHeight(), Bitmap.Config.ARGB_8888);
        drawBordered(new Canvas(result));
        return result;
    }
}
