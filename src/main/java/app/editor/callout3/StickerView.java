package app.editor.callout3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.editor.view.EditableItemView;
import com.graphics.editor.item.transform.data.MatrixData;
import com.graphics.editor.item.transform.data.MatrixWrapper;

/**
 * A bitmap sticker drawn through its own matrix. Touching it selects it; one finger moves it, two
 * fingers or the scale handle scale and rotate it about its centre, the delete handle removes it
 * and the copy handle asks the edit listener for a duplicate. The view is meant to fill its
 * container; touches outside the sticker pass through to the views below.
 * <p>
 * The bitmap shown is built from the source: flips, quarter turns, skew and blur are baked in, so
 * getSavedStickerBitmap() returns what is on screen.
 */
public class StickerView extends View implements EditableItemView {

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_PINCH = 2;
    private static final int MODE_SCALE_ROTATE = 3;
    private static final int MODE_DELETE = 4;
    private static final int MODE_COPY = 5;
    private static final int MODE_SKEW = 6;

    /** Transform the sticker is drawn with; left and top place the bitmap in source space. */
    public MatrixData transform = new MatrixData();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /** The bitmap shown: the source with flips, quarter turns, skew and blur applied. */
    public Bitmap bitmap;
    public Bitmap sourceBitmap;
    public Bitmap copyIcon;
    public Bitmap deleteIcon;
    public Bitmap scaleIcon;
    public String name;
    public String path;
    /** Handles and border are drawn only while the sticker is selected and this is true. */
    public boolean showControls = true;
    /** An overlay photo is a single layer, so it shows no copy handle. */
    public boolean overlayMode = false;
    /** While true, one-finger drags skew the sticker instead of moving it. */
    public boolean skewMode = false;
    public int rotationDegrees = 0;
    /** Skew of the top edge (x) and of the left edge (y), in source pixels. */
    public float translateX = 0.0F;
    public float translateY = 0.0F;
    /** 1 when flipped on that axis. */
    public int flipHorizontal = 0;
    public int flipVertical = 0;
    public int blurRadius = 0;

    public boolean selected = false;
    public SelectionListener selectionListener;
    public StickerEditListener editListener;
    public TransformListener uiListener;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private final float minSize;
    private int mode = MODE_NONE;
    private float lastX;
    private float lastY;
    private float lastDistance;
    private float lastAngle;
    private final float[] corners = new float[8];
    private final Path borderPath = new Path();
    private final Matrix inverse = new Matrix();
    /** Photo transform last applied through setMatrix(MatrixWrapper); null until one is seen. */
    private Matrix displayMatrix;
    private boolean rebasing = false;
    private final Matrix beforeRebase = new Matrix();

    public StickerView(Context context, Bitmap bitmap, Bitmap copyIcon, Bitmap deleteIcon, Bitmap scaleIcon,
                       String name, String path) {
        super(context);
        this.sourceBitmap = bitmap;
        this.bitmap = bitmap;
        this.copyIcon = copyIcon;
        this.deleteIcon = deleteIcon;
        this.scaleIcon = scaleIcon;
        this.name = name;
        this.path = path;
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        minSize = 24 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.5F * density);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setShadowLayer(1.5F * density, 0, 0, Color.BLACK);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setTextAlign(Paint.Align.CENTER);
        handlePaint.setTextSize(16 * density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface StickerEditListener {
        /** The copy handle was tapped: a copy of the shown bitmap and of the matrix. */
        void onDuplicate(Bitmap bitmap, Matrix matrix);

        void onSelected(StickerView stickerView);

        void onUnselected(StickerView stickerView);
    }

    /** Told when a touch selects this sticker, so the container can deselect the others. */
    public interface SelectionListener {
        void onStickerSelected(StickerView stickerView);
    }

    /** Told when a gesture on the sticker starts and ends. */
    public interface TransformListener {
        void onTransformStart(StickerView stickerView);

        void onTransformEnd(StickerView stickerView);
    }

    public void setTextAndStickerSelectedListner(SelectionListener listener) {
        selectionListener = listener;
    }

    public void setStickerViewEditModeListener(StickerEditListener listener) {
        editListener = listener;
    }

    public void setUiListener(TransformListener listener) {
        uiListener = listener;
    }

    public Bitmap getSavedStickerBitmap() {
        return bitmap;
    }

    public MatrixData getStickerData() {
        return transform;
    }

    @Override
    public MatrixData getData() {
        return transform;
    }

    /** A copy of the screen matrix. */
    public Matrix getStickerMatrix() {
        return new Matrix(transform.matrix);
    }

    public void setMatix(Matrix matrix) {
        transform.matrix.set(matrix);
        saveRelativeMatrix();
        invalidate();
    }

    /**
     * Called with getData().getBounds() and then with that matrix concatenated with the photo's
     * transform, this makes the sticker follow the photo. The first photo transform seen becomes
     * the reference, so the sticker stays where it is on that call. Any other matrix is simply set.
     */
    @Override
    public void setMatrix(MatrixWrapper matrix) {
        MatrixWrapper saved = transform.savedMatrix;
        if (saved != null && matrix == saved) {
            rebasing = true;
            beforeRebase.set(transform.matrix);
            transform.matrix.set(matrix);
            return;
        }
        if (rebasing && saved != null) {
            rebasing = false;
            Matrix savedInverse = new Matrix();
            if (saved.invert(savedInverse)) {
                Matrix display = new Matrix(matrix);
                display.preConcat(savedInverse);
                if (displayMatrix == null) {
                    displayMatrix = display;
                    transform.matrix.set(beforeRebase);
                    saveRelativeMatrix();
                } else {
                    displayMatrix = display;
                    transform.matrix.set(matrix);
                }
                invalidate();
                return;
            }
        }
        transform.matrix.set(matrix);
        saveRelativeMatrix();
        invalidate();
    }

    /** Keeps the screen matrix relative to the last photo transform seen. */
    private void saveRelativeMatrix() {
        if (transform.savedMatrix == null) {
            transform.savedMatrix = new MatrixWrapper();
        }
        transform.savedMatrix.set(transform.matrix);
        Matrix displayInverse = new Matrix();
        if (displayMatrix != null && displayMatrix.invert(displayInverse)) {
            transform.savedMatrix.postConcat(displayInverse);
        }
    }

    public void setViewSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    @Override
    public boolean isDecorateViewSelected() {
        return selected;
    }

    @Override
    public void setDecorateViewSelected(boolean selected) {
        setViewSelected(selected);
    }

    public int getBitmapAlpha() {
        return paint.getAlpha();
    }

    public void setBitmapAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    /** Blur radius in pixels, 0 for none. */
    public void setBlurSticker(int radius) {
        blurRadius = Math.max(0, radius);
        rebuildBitmap();
    }

    /**
     * Replaces the source. The offset of the shown bitmap moves into the matrix, and flips, turns
     * skew and blur start again from the new bitmap, which has them baked in when it came from
     * getSavedStickerBitmap().
     */
    public void setBitmapSticker(Bitmap source) {
        transform.matrix.preTranslate(transform.left, transform.top);
        transform.left = 0;
        transform.top = 0;
        sourceBitmap = source;
        rotationDegrees = 0;
        translateX = 0;
        translateY = 0;
        flipHorizontal = 0;
        flipVertical = 0;
        blurRadius = 0;
        saveRelativeMatrix();
        rebuildBitmap();
    }

    /** flip(-1, 1) mirrors left-right, flip(1, -1) top-bottom. */
    public void flip(float scaleX, float scaleY) {
        boolean turned = rotationDegrees % 180 != 0;
        if ((turned ? scaleY : scaleX) < 0) {
            flipHorizontal ^= 1;
        }
        if ((turned ? scaleX : scaleY) < 0) {
            flipVertical ^= 1;
        }
        rebuildBitmap();
    }

    /** Turns the sticker's picture by a multiple of 90 degrees. */
    public void rotate(float degrees) {
        rotationDegrees = ((rotationDegrees + Math.round(degrees)) % 360 + 360) % 360;
        rebuildBitmap();
    }

    public void setSkew(float skewX, float skewY) {
        translateX = skewX;
        translateY = skewY;
        rebuildBitmap();
    }

    /** Builds the shown bitmap, centred on the source's centre. */
    public void rebuildBitmap() {
        if (sourceBitmap == null) {
            return;
        }
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        Matrix build = new Matrix();
        build.postScale(flipHorizontal == 1 ? -1 : 1, flipVertical == 1 ? -1 : 1, width / 2f, height / 2f);
        build.postRotate(rotationDegrees, width / 2f, height / 2f);
        build.postSkew(translateX / height, translateY / width, width / 2f, height / 2f);
        Bitmap result = build.isIdentity() ? sourceBitmap
                : Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, build, true);
        if (blurRadius > 0) {
            result = boxBlur(result, blurRadius);
        }
        bitmap = result;
        transform.left = (width - result.getWidth()) / 2f;
        transform.top = (height - result.getHeight()) / 2f;
        invalidate();
    }

    /** Two passes of a separable box blur over premultiplied ARGB. */
    private static Bitmap boxBlur(Bitmap in, int radius) {
        int w = in.getWidth();
        int h = in.getHeight();
        int[] pixels = new int[w * h];
        in.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        blurPass(pixels, temp, w, h, radius, true);
        blurPass(temp, pixels, w, h, radius, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void blurPass(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                long a = 0, r = 0, g = 0, b = 0;
                int count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = horizontal ? src[line * w + k] : src[k * w + line];
                    int alpha = c >>> 24;
                    a += alpha;
                    r += ((c >> 16) & 0xFF) * alpha;
                    g += ((c >> 8) & 0xFF) * alpha;
                    b += (c & 0xFF) * alpha;
                    count++;
                }
                int color = 0;
                if (a > 0) {
                    color = (int) (a / count) << 24 | (int) (r / a) << 16 | (int) (g / a) << 8 | (int) (b / a);
                }
                dst[horizontal ? line * w + i : i * w + line] = color;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.save();
        canvas.concat(transform.matrix);
        canvas.drawBitmap(bitmap, transform.left, transform.top, paint);
        canvas.restore();
        if (selected && showControls) {
            mapCorners();
            borderPath.reset();
            borderPath.moveTo(corners[0], corners[1]);
            borderPath.lineTo(corners[2], corners[3]);
            borderPath.lineTo(corners[4], corners[5]);
            borderPath.lineTo(corners[6], corners[7]);
            borderPath.close();
            canvas.drawPath(borderPath, borderPaint);
            drawHandle(canvas, deleteIcon, corners[0], corners[1], "x");
            drawHandle(canvas, scaleIcon, corners[4], corners[5], "<>");
            if (!overlayMode) {
                drawHandle(canvas, copyIcon, corners[2], corners[3], "+");
            }
        }
    }

    private void drawHandle(Canvas canvas, Bitmap icon, float x, float y, String label) {
        if (icon != null) {
            canvas.drawBitmap(icon, null, new RectF(x - handleRadius, y - handleRadius, x + handleRadius,
                    y + handleRadius), null);
        } else {
            handlePaint.setColor(0xFF3F51B5);
            canvas.drawCircle(x, y, handleRadius, handlePaint);
            handlePaint.setColor(Color.WHITE);
            canvas.drawText(label, x, y - (handlePaint.descent() + handlePaint.ascent()) / 2, handlePaint);
        }
    }

    /** Screen corners of the shown bitmap: top-left, top-right, bottom-right, bottom-left. */
    private void mapCorners() {
        float l = transform.left;
        float t = transform.top;
        float r = l + bitmap.getWidth();
        float b = t + bitmap.getHeight();
        corners[0] = l; corners[1] = t;
        corners[2] = r; corners[3] = t;
        corners[4] = r; corners[5] = b;
        corners[6] = l; corners[7] = b;
        transform.matrix.mapPoints(corners);
    }

    private boolean nearHandle(float x, float y, float hx, float hy) {
        float dx = x - hx;
        float dy = y - hy;
        return dx * dx + dy * dy <= handleRadius * handleRadius * 2.25F;
    }

    private boolean hitsBitmap(float x, float y) {
        if (!transform.matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= transform.left && point[0] <= transform.left + bitmap.getWidth()
                && point[1] >= transform.top && point[1] <= transform.top + bitmap.getHeight();
    }

    /** Screen centre of the shown bitmap. */
    private float[] center() {
        float[] c = {transform.left + bitmap.getWidth() / 2f, transform.top + bitmap.getHeight() / 2f};
        transform.matrix.mapPoints(c);
        return c;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = MODE_NONE;
                if (selected && showControls) {
                    mapCorners();
                    if (nearHandle(x, y, corners[0], corners[1])) {
                        mode = MODE_DELETE;
                    } else if (nearHandle(x, y, corners[4], corners[5])) {
                        mode = MODE_SCALE_ROTATE;
                    } else if (!overlayMode && nearHandle(x, y, corners[2], corners[3])) {
                        mode = MODE_COPY;
                    }
                }
                if (mode == MODE_NONE) {
                    if (!hitsBitmap(x, y)) {
                        // Not this sticker: it lets go of the selection and passes the touch on.
                        if (selected) {
                            setViewSelected(false);
                            if (editListener != null) {
                                editListener.onUnselected(this);
                            }
                        }
                        return false;
                    }
                    mode = skewMode ? MODE_SKEW : MODE_DRAG;
                }
                // A new sticker is selected with its controls hidden: the first touch shows them.
                if (!selected || !showControls) {
                    selected = true;
                    showControls = true;
                    if (selectionListener != null) {
                        selectionListener.onStickerSelected(this);
                    }
                    if (editListener != null) {
                        editListener.onSelected(this);
                    }
                }
                if (uiListener != null) {
                    uiListener.onTransformStart(this);
                }
                lastX = x;
                lastY = y;
                float[] c = center();
                lastDistance = distance(c[0], c[1], x, y);
                lastAngle = angle(c[0], c[1], x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2 && (mode == MODE_DRAG || mode == MODE_SKEW)) {
                    mode = MODE_PINCH;
                    lastDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    lastAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    transform.matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_SKEW) {
                    float scale = transform.matrix.mapRadius(1f);
                    setSkew(translateX + (x - lastX) / Math.max(scale, 0.01f),
                            translateY + (y - lastY) / Math.max(scale, 0.01f));
                } else if (mode == MODE_SCALE_ROTATE) {
                    float[] c2 = center();
                    float d = distance(c2[0], c2[1], x, y);
                    float a = angle(c2[0], c2[1], x, y);
                    scaleAndRotate(d, a, c2[0], c2[1]);
                } else if (mode == MODE_PINCH && event.getPointerCount() >= 2) {
                    float d = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    float a = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    float[] c2 = center();
                    scaleAndRotate(d, a, c2[0], c2[1]);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == MODE_PINCH) {
                    // The finger left on the screen carries on moving the sticker.
                    int left = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(left);
                    lastY = event.getY(left);
                    mode = MODE_DRAG;
                }
                return true;
            case MotionEvent.ACTION_UP:
                mapCorners();
                if (mode == MODE_DELETE && nearHandle(x, y, corners[0], corners[1])) {
                    ViewGroup parent = (ViewGroup) getParent();
                    selected = false;
                    if (editListener != null) {
                        editListener.onUnselected(this);
                    }
                    if (parent != null) {
                        parent.removeView(this);
                    }
                } else if (mode == MODE_COPY && nearHandle(x, y, corners[2], corners[3])) {
                    if (editListener != null) {
                        Matrix copyMatrix = getStickerMatrix();
                        copyMatrix.preTranslate(transform.left, transform.top);
                        editListener.onDuplicate(bitmap.copy(Bitmap.Config.ARGB_8888, true), copyMatrix);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                saveRelativeMatrix();
                mode = MODE_NONE;
                if (uiListener != null) {
                    uiListener.onTransformEnd(this);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** Scales and turns about (cx, cy) by the change from the last distance and angle. */
    private void scaleAndRotate(float distance, float angle, float cx, float cy) {
        mapCorners();
        if (lastDistance > 0 && distance > 0) {
            float factor = distance / lastDistance;
            float width = (float) Math.hypot(corners[2] - corners[0], corners[3] - corners[1]);
            // Stops shrinking once the sticker is this small on screen.
            if (factor >= 1 || width * factor >= minSize) {
                transform.matrix.postScale(factor, factor, cx, cy);
            }
        }
        transform.matrix.postRotate(angle - lastAngle, cx, cy);
        mapCorners();
        lastDistance = distance;
        lastAngle = angle;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
