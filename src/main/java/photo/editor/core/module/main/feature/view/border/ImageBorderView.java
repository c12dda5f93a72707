package photo.editor.core.module.main.feature.view.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws a bitmap with a coloured outline around its opaque pixels (the photo sits on a transparent
 * canvas, so the outline is a border of strokeWidth pixels). The bitmap is shown fitted into
 * widthScreen x heightScreen and centred.
 */
public class ImageBorderView extends View {
    /** Number of offsets around the circle used to grow the outline. */
    public static final int OUTLINE_STEPS = 36;

    public Bitmap bitmap;
    public Bitmap alphaMask;
    public float strokeWidth;
    public int strokeColor = 0xFFFFFFFF;
    public int widthScreen;
    public int heightScreen;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public ImageBorderView(Context context, Bitmap bitmap) {
        super(context);
        setBitmap(bitmap);
    }

    /** A null bitmap is ignored, the view keeps the one it has. */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        this.bitmap = bitmap;
        alphaMask = bitmap.extractAlpha();
        invalidate();
    }

    public void setWidthScreen(int widthScreen) {
        this.widthScreen = widthScreen;
        requestLayout();
    }

    public void setHeightScreen(int heightScreen) {
        this.heightScreen = heightScreen;
        requestLayout();
    }

    /** Outline width in bitmap pixels. */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthScreen > 0 && heightScreen > 0) {
            setMeasuredDimension(widthScreen, heightScreen);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        canvas.save();
        canvas.translate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        canvas.scale(scale, scale);
        drawBordered(canvas);
        canvas.restore();
    }

    /** The outline, grown from the alpha mask in every direction, then the bitmap over it. */
    public void drawBordered(Canvas canvas) {
        if (strokeWidth > 0 && alphaMask != null) {
            outlinePaint.setColor(strokeColor);
            for (int i = 0; i < OUTLINE_STEPS; i++) {
                double angle = 2 * Math.PI * i / OUTLINE_STEPS;
                canvas.drawBitmap(alphaMask, (float) (Math.cos(angle) * strokeWidth),
                        (float) (Math.sin(angle) * strokeWidth), outlinePaint);
            }
        }
        canvas.drawBitmap(bitmap, new Matrix(), paint);
    }

    /** The bitmap with its outline, at the bitmap's size. */
    public Bitmap getFinalBitmap() {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawBordered(new Canvas(result));
        return result;
    }
}
