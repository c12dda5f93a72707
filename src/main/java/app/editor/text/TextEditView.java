/*
 * Draws one movable text item across its whole view and lets touches move, scale, rotate, delete
 * or re-edit it. The item's TextData holds both the layout inputs and the transform matrix. onDraw
 * applies that matrix, hands drawing to TextStickerManager.drawText, then maps the untransformed
 * text rectangle through the same matrix to place the dashed frame and handles. onTouchEvent
 * refreshes those mapped corners on each down and picks a gesture mode. Each move in drag, handle
 * or zoom mode rebuilds the matrix from a snapshot taken when the gesture began. The static layout
 * helpers are shared with the drawing code, so the hit box and the drawn text come from the same
 * measurements.
 */
package app.editor.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.editor.view.EditableItemView;

import com.graphics.editor.item.transform.data.MatrixData;
import com.graphics.editor.item.transform.data.MatrixWrapper;
import com.photoeditor.sdk.core.data.common.FontLoader;

/**
 * A text item over the photo. It fills its container; the text is drawn through textData.matrix
 * (see TextStickerManager.drawText). Selected, it shows a frame with a delete (top left), keyboard
 * (top right) and scale-rotate (bottom right) handle. A drag moves it, two fingers or the scale
 * handle scale and rotate it, a tap on a selected item reports a single tap.
 */
public class TextEditView extends View implements EditableItemView {

    /** Background paint shared by all text drawing. */
    public static final Paint sharedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface TextSelectionListener {
        void onSelected(TextEditView textView);

        void onDeselected(TextEditView textView);
    }

    public interface SingleTapListener {
        void onSingleTap(TextEditView textView);
    }

    public interface TextCanvasListener {
        void onTextSelected(TextEditView textView);

        void onTextDeselected(TextEditView textView);
    }

    /**
     * Touch moves and setMatrix change this object's matrix in place, so any other holder of the
     * same TextData sees the change at once.
     */
    public TextData textData;
    /** Selected: the frame and handles are shown. */
    public boolean active;
    /** A preview takes no touches and shows no handles. */
    public boolean preview;
    /**
     * A null handle bitmap hides that handle and also turns off its corner hit test in
     * onTouchEvent.
     */
    public Bitmap deleteBitmap;
    public Bitmap scaleBitmap;
    public Bitmap keyboardBitmap;
    public Bitmap switchBitmap;
    public Bitmap circleBitmap;
    public TextSelectionListener selectionListener;
    public SingleTapListener singleTapListener;
    public TextCanvasListener canvasListener;

    /**
     * Gesture states; while the mode is MODE_NONE, a second finger landing is ignored, so zoom
     * only follows a first-finger gesture that began on this item.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private static final int MODE_SCALE_HANDLE = 3;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Snapshot of the matrix at gesture start; each move resets to it and applies the whole offset
     * since the down, so small per-event errors never build up.
     */
    private final Matrix startMatrix = new Matrix();
    private final Matrix inverse = new Matrix();
    /**
     * Screen positions of the four text corners; onDraw and ACTION_DOWN refresh them before use,
     * and nearCorner reads them.
     */
    private final float[] corners = new float[8];
    private final float[] point = new float[2];
    private final RectF rect = new RectF();
    private final RectF iconRect = new RectF();
    private final Path framePath = new Path();
    /**
     * Handle size in pixels, e.g. 84 at density 3.
     */
    private final float iconSize;
    private final int touchSlop;
    private int mode = MODE_NONE;
    /**
     * Whether the item was already selected at the down; only then does a tap report a single tap,
     * so a first tap only selects.
     */
    private boolean wasActive;
    private boolean moved;
    private float downX;
    private float downY;
    private float pivotX;
    private float pivotY;
    private float startDistance;
    private float startAngle;

    public TextEditView(Context context, TextData textData, Bitmap deleteBitmap, Bitmap scaleBitmap,
                        Bitmap keyboardBitmap, Bitmap switchBitmap, Bitmap circleBitmap) {
        super(context);
        this.textData = textData;
        this.deleteBitmap = deleteBitmap;
        this.scaleBitmap = scaleBitmap;
        this.keyboardBitmap = keyboardBitmap;
        this.switchBitmap = switchBitmap;
        this.circleBitmap = circleBitmap;
        float density = context.getResources().getDisplayMetrics().density;
        iconSize = 28 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(1.5f * density);
        // Dashes 6 dp on and 4 dp off, scaled by density.
        framePaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
        framePaint.setShadowLayer(density, 0, 0, Color.BLACK);
        initView();
    }

    /** Loads the item's font into its paint. */
    public void initView() {
        // If the font fails to load, the paint keeps its current typeface.
        if (textData.fontPath != null) {
            Typeface typeface = FontLoader.load(getContext(), textData.fontPath);
            if (typeface != null) {
                textData.textPaint.setTypeface(typeface);
            }
        }
        invalidate();
    }

    public TextData getTextData() {
        return textData;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
        invalidate();
    }

    public void setTextAndStickerViewSelectedListener(TextSelectionListener listener) {
        selectionListener = listener;
    }

    public void setSingleTapListener(SingleTapListener listener) {
        singleTapListener = listener;
    }

    public void setTextCanvasListener(TextCanvasListener listener) {
        canvasListener = listener;
    }

    @Override
    public MatrixData getData() {
        return textData;
    }

    @Override
    public void setMatrix(MatrixWrapper matrix) {
        textData.matrix.set(matrix);
        invalidate();
    }

    @Override
    public boolean isDecorateViewSelected() {
        return active;
    }

    @Override
    public void setDecorateViewSelected(boolean selected) {
        // Unlike setActive, this only sets the flag: no listeners run and nothing is redrawn.
        active = selected;
    }

    /** Width the text is laid out in: this view's, or the screen's before layout. */
    public int viewSize() {
        // getWidth is 0 before the first layout.
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    /** The text's rectangle in its own coordinates (before the matrix), as drawText lays it out. */
    public RectF getRectText() {
        RectF r = new RectF();
        // Multi-line text is centred across the view width, while single-line text is anchored at
        // textData.x.
        if (textData.multiLine) {
            computeTextRect(textData, r, viewSize() + 1);
        } else {
            computeSingleLineRect(textData, r, viewSize());
        }
        return r;
    }

    public void setActive(boolean value) {
        // Listeners fire only on a real change, so the repeated setActive(true) on each down of a
        // selected item stays silent.
        if (active == value) {
            return;
        }
        active = value;
        if (value) {
            if (selectionListener != null) {
                selectionListener.onSelected(this);
            }
            if (canvasListener != null) {
                canvasListener.onTextSelected(this);
            }
        } else {
            if (selectionListener != null) {
                selectionListener.onDeselected(this);
            }
            if (canvasListener != null) {
                canvasListener.onTextDeselected(this);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // With ignoreMatrix the text is drawn in plain view coordinates; mapCorners and
        // containsPoint skip the matrix the same way, so the frame and hit box still match.
        if (!textData.ignoreMatrix) {
            canvas.concat(textData.matrix);
        }
        TextStickerManager.drawText(canvas, textData, viewSize());
        canvas.restore();
        if (!active || preview) {
            return;
        }
        mapCorners();
        framePath.reset();
        framePath.moveTo(corners[0], corners[1]);
        framePath.lineTo(corners[2], corners[3]);
        framePath.lineTo(corners[4], corners[5]);
        framePath.lineTo(corners[6], corners[7]);
        framePath.close();
        canvas.drawPath(framePath, framePaint);
        // Handles sit on the mapped corners, not on fixed screen sides, so after a 180 degree turn
        // the delete handle appears at the bottom right; the fourth corner has no handle.
        drawIcon(canvas, deleteBitmap, corners[0], corners[1]);
        drawIcon(canvas, keyboardBitmap, corners[2], corners[3]);
        drawIcon(canvas, scaleBitmap, corners[4], corners[5]);
    }

    private void drawIcon(Canvas canvas, Bitmap icon, float cx, float cy) {
        // A recycled bitmap cannot be drawn.
        if (icon == null || icon.isRecycled()) {
            return;
        }
        iconRect.set(cx - iconSize / 2, cy - iconSize / 2, cx + iconSize / 2, cy + iconSize / 2);
        canvas.drawBitmap(icon, null, iconRect, iconPaint);
    }

    /** corners = top left, top right, bottom right, bottom left of the text on screen. */
    private void mapCorners() {
        rect.set(getRectText());
        corners[0] = rect.left;
        corners[1] = rect.top;
        corners[2] = rect.right;
        corners[3] = rect.top;
        corners[4] = rect.right;
        corners[5] = rect.bottom;
        corners[6] = rect.left;
        corners[7] = rect.bottom;
        if (!textData.ignoreMatrix) {
            textData.matrix.mapPoints(corners);
        }
    }

    private boolean nearCorner(int index, float x, float y) {
        // The hit zone is a square reaching 0.75 icon sizes on each axis; with iconSize 84 the
        // touch must fall within 63 px both horizontally and vertically.
        return Math.abs(corners[index * 2] - x) <= iconSize * 0.75f
                && Math.abs(corners[index * 2 + 1] - y) <= iconSize * 0.75f;
    }

    private boolean containsPoint(float x, float y) {
        point[0] = x;
        point[1] = y;
        if (!textData.ignoreMatrix) {
            // A matrix that cannot be inverted, such as one with scale 0, counts as no hit.
            if (!textData.matrix.invert(inverse)) {
                return false;
            }
            inverse.mapPoints(point);
        }
        // Testing in the text's own coordinates means a rotated item is hit on its turned shape,
        // not on its screen bounding box.
        return getRectText().contains(point[0], point[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to the views underneath.
        if (preview) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The matrix may have changed since the last draw, so the corners are mapped again
                // before any hit test.
                mapCorners();
                // Handle checks run in the order delete, keyboard, scale, and before
                // containsPoint, so a handle that reaches outside the text still wins; handles
                // only respond while the item is selected.
                if (active && deleteBitmap != null && nearCorner(0, x, y)) {
                    setActive(false);
                    // The item is deselected first, so listeners hear the deselection before the
                    // view leaves its parent.
                    if (getParent() instanceof ViewGroup) {
                        ((ViewGroup) getParent()).removeView(this);
                    }
                    return true;
                }
                // The keyboard handle reports the same single-tap callback as a tap on a selected
                // item.
                if (active && keyboardBitmap != null && nearCorner(1, x, y)) {
                    if (singleTapListener != null) {
                        singleTapListener.onSingleTap(this);
                    }
                    return true;
                }
                if (active && scaleBitmap != null && nearCorner(2, x, y)) {
                    mode = MODE_SCALE_HANDLE;
                    // The midpoint of diagonal corners 0 and 4 is the centre of the mapped
                    // rectangle, which stays fixed while the handle scales and turns the item.
                    pivotX = (corners[0] + corners[4]) / 2;
                    pivotY = (corners[1] + corners[5]) / 2;
                    // Example: handle at (300,400) and pivot (200,300) give a distance of about
                    // 141.4 and an angle of 45 degrees.
                    startDistance = (float) Math.hypot(x - pivotX, y - pivotY);
                    startAngle = angle(x - pivotX, y - pivotY);
                    startMatrix.set(textData.matrix);
                    return true;
                }
                // Returns false after deselecting.
                if (!containsPoint(x, y)) {
                    // A touch elsewhere deselects this item and goes on to the views below.
                    setActive(false);
                    return false;
                }
                // Captured before setActive(true) overwrites active.
                wasActive = active;
                setActive(true);
                mode = MODE_DRAG;
                moved = false;
                downX = x;
                downY = y;
                startMatrix.set(textData.matrix);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A third finger is ignored because the count must be exactly 2, and the snapshot
                // is taken again so the zoom starts from wherever the drag left the item.
                if (mode != MODE_NONE && event.getPointerCount() == 2) {
                    mode = MODE_ZOOM;
                    pivotX = (event.getX(0) + event.getX(1)) / 2;
                    pivotY = (event.getY(0) + event.getY(1)) / 2;
                    // The pivot is fixed at the fingers' midpoint when the second finger lands,
                    // even if both fingers later slide.
                    startDistance = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                    startAngle = angle(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                    startMatrix.set(textData.matrix);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // moved only records that the finger passed the touch slop; translation
                    // follows the finger from the first pixel, and once set the flag stays for the
                    // gesture.
                    if (Math.hypot(x - downX, y - downY) > touchSlop) {
                        moved = true;
                    }
                    // The drag follows pointer 0 through event.getX; once a second finger lands,
                    // the mode switches to zoom.
                    textData.matrix.set(startMatrix);
                    textData.matrix.postTranslate(x - downX, y - downY);
                } else if (mode == MODE_SCALE_HANDLE && startDistance > 0) {
                    // Example: the distance grows from 141.4 to 212.1, so scale is 1.5. The
                    // startDistance check avoids dividing by zero when the down landed exactly on
                    // the pivot.
                    float scale = (float) Math.hypot(x - pivotX, y - pivotY) / startDistance;
                    textData.matrix.set(startMatrix);
                    textData.matrix.postScale(scale, scale, pivotX, pivotY);
                    // Both atan2 with y pointing down and postRotate count clockwise on screen as
                    // positive, so the item turns with the finger. A jump of 360 where atan2 wraps
                    // past 180 degrees gives the same turn.
                    textData.matrix.postRotate(angle(x - pivotX, y - pivotY) - startAngle, pivotX, pivotY);
                } else if (mode == MODE_ZOOM && event.getPointerCount() >= 2 && startDistance > 0) {
                    float dx = event.getX(1) - event.getX(0);
                    float dy = event.getY(1) - event.getY(0);
                    float scale = (float) Math.hypot(dx, dy) / startDistance;
                    textData.matrix.set(startMatrix);
                    textData.matrix.postScale(scale, scale, pivotX, pivotY);
                    // Here the angle is taken between the two fingers instead of from the pivot.
                    textData.matrix.postRotate(angle(dx, dy) - startAngle, pivotX, pivotY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap is a drag-mode gesture that never passed the slop, on an item that was
                // already selected before the down.
                if (mode == MODE_DRAG && !moved && wasActive && singleTapListener != null) {
                    singleTapListener.onSingleTap(this);
                }
                mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting either of two fingers ends the gesture, and the remaining finger does
                // not drag until a new down.
                mode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    private static float angle(float dx, float dy) {
        // Degrees from the positive x axis, in the range -180 to 180, clockwise on screen.
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    // ---- Text layout and drawing, shared with TextStickerManager.drawText ----

    /** Line advance: the font's height plus the item's extra line spacing. */
    public static float getLineHeight(TextData d) {
        return d.textPaint.descent() - d.textPaint.ascent() + d.lineSpacing;
    }

    /** Padding above and below multi-line text. */
    public static float getTopOffset(TextData d) {
        // A quarter of the text size, e.g. 12 px for 48 px text.
        return d.textPaint.getTextSize() / 4f;
    }

    /** From the top of a line to the bottom of its descent. */
    public static float getBaselineOffset(TextData d) {
        return d.textPaint.descent() - d.textPaint.ascent();
    }

    /** Width of the widest line of text; bound gets that line's bounds. */
    public static int measureTextWidth(TextData d, Rect bound, String text) {
        float widest = 0;
        String widestLine = "";
        // String.split drops trailing empty strings, so a final newline adds no line.
        for (String line : text.split("\n")) {
            float w = d.textPaint.measureText(line);
            // The strict comparison keeps the first of several equally wide lines.
            if (w > widest) {
                widest = w;
                widestLine = line;
            }
        }
        d.textPaint.getTextBounds(widestLine, 0, widestLine.length(), bound);
        // Rounded up, e.g. 120.2 becomes 121.
        return (int) Math.ceil(widest);
    }

    /** Multi-line layout: the text centred in a view viewSize wide, its top at d.y. */
    public static void computeTextRect(TextData d, RectF out, int viewSize) {
        float width = measureTextWidth(d, new Rect(), d.text);
        float pad = getTopOffset(d);
        // Trailing newlines are not counted as lines here either.
        int lines = d.text.split("\n").length;
        // Spacing is left off after the last line. Example: 3 lines with ascent -40, descent 10
        // and spacing 5 give 3 × 55 − 5 = 160.
        float height = lines * getLineHeight(d) - d.lineSpacing;
        // Example: viewSize 1080, width 400 and pad 12 give left 328 and right 752; the bottom is
        // d.y + height + 24.
        out.set((viewSize - width) / 2f - pad, d.y, (viewSize + width) / 2f + pad, d.y + height + 2 * pad);
    }

    /** Single-line layout: the rectangle TextStickerManager.drawText fills around the text at d.x, d.y. */
    public static void computeSingleLineRect(TextData d, RectF out, int viewSize) {
        Rect strBound = new Rect();
        float marginTop = 0;
        float textWidth = 0;
        // Each line subtracts one font height from marginTop, so after the loop height equals
        // −(lines − 1) × font height. That is 0 for one line and negative for more, which raises
        // the top to fit the lines above the last.
        String[] lines = d.text.split("\n");
        for (String str : lines) {
            marginTop -= (-d.textPaint.ascent() + d.textPaint.descent());
            d.textPaint.getTextBounds(str, 0, str.length(), strBound);
            // The left bearing is counted on both sides, e.g. bound left 2 and width 100 give 104.
            if (strBound.width() + strBound.left * 2 > textWidth) {
                textWidth = strBound.width() + strBound.left * 2;
            }
        }
        float height = -d.textPaint.ascent() + d.textPaint.descent() + marginTop;
        // The margin scales with the view, e.g. 36 px for a width of 1080.
        float margin = viewSize / 30f;
        Rect textBound = new Rect();
        d.textPaint.getTextBounds(d.text, 0, d.text.length(), textBound);
        // For one line at d.y 500, bound height 40, margin 36 and descent 10, the rect runs from
        // 424 to 546, with the baseline at d.y.
        out.set(d.x - margin, d.y - textBound.height() - margin + height, d.x + textWidth + margin,
                d.y + margin + d.textPaint.descent());
    }

    /** Sets the paint's colour, opacity and shadow from the item. */
    public static void applyStyle(TextData d) {
        TextPaint p = d.textPaint;
        p.setStyle(Paint.Style.FILL);
        p.setColor(d.textColor);
        // Opacity is a percentage mapped to 0..255 with integer division and clamped, e.g. 50
        // gives 127.
        p.setAlpha(Math.max(0, Math.min(255, d.opacity * 255 / 100)));
        if (d.shadowColor != 0) {
            // A radius of 0 removes Android's shadow layer, so the 0.1 floor keeps a sharp shadow
            // whenever a shadow colour is set.
            p.setShadowLayer(Math.max(d.shadowBlur, 0.1f), 0, 0, d.shadowColor);
        } else {
            p.clearShadowLayer();
        }
    }

    /** Draws one line with its outline (when the item has one) under it. */
    public static void drawLine(Canvas c, String line, float x, float y, TextPaint p, TextData d) {
        if (d.strokeColor != 0 && d.amount > 0) {
            // A copy is used so the fill paint keeps its style; drawing the outline first lets the
            // fill cover the inner half of the stroke.
            TextPaint stroke = new TextPaint(p);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeJoin(Paint.Join.ROUND);
            stroke.setStrokeWidth(d.amount);
            stroke.setColor(d.strokeColor);
            // setColor replaces alpha with the stroke colour's, so the fill's opacity is copied
            // back afterwards.
            stroke.setAlpha(p.getAlpha());
            c.drawText(line, x, y, stroke);
        }
        c.drawText(line, x, y, p);
    }

    /** x of a line's anchor for the paint's alignment, in a block width wide starting at left. */
    private static float anchorX(TextPaint p, float left, float width) {
        // Example: left 100 and width 400 put a CENTER anchor at 300 and a RIGHT anchor at 500.
        if (p.getTextAlign() == Paint.Align.CENTER) {
            return left + width / 2;
        }
        if (p.getTextAlign() == Paint.Align.RIGHT) {
            return left + width;
        }
        return left;
    }

    /** Multi-line layout: background rect, then the lines from baseline y down, in a block from x. */
    public static void drawMultiLineText(Canvas c, TextData d, int x, float y, RectF rect, Paint bgPaint, Rect bound) {
        applyStyle(d);
        // Multi-line takes the background colour from d.getColor, while single-line uses whatever
        // colour the caller already set on bgPaint.
        if (Color.alpha(d.getColor()) != 0) {
            bgPaint.setColor(d.getColor());
            c.drawRect(rect, bgPaint);
        }
        // Every line is anchored inside the widest line's block, so alignment is shared across
        // lines.
        float width = measureTextWidth(d, bound, d.text);
        float lineHeight = getLineHeight(d);
        String[] lines = d.text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            // Lines go down from y: line i sits at y + i × lineHeight.
            drawLine(c, lines[i], anchorX(d.textPaint, x, width), y + i * lineHeight, d.textPaint, d);
        }
    }

    /** Single-line layout: background rect, then the lines, the last on baseline y, from x. */
    public static void drawSingleLineText(Canvas c, String text, float x, float y, TextPaint p, TextData d,
                                          Rect bound, RectF rect, Paint bgPaint) {
        applyStyle(d);
        // The caller must set bgPaint's colour before this call.
        if (Color.alpha(bgPaint.getColor()) != 0) {
            c.drawRect(rect, bgPaint);
        }
        float width = measureTextWidth(d, bound, text);
        float lineHeight = getLineHeight(d);
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            // Lines go up from y, which is the last line's baseline; e.g. 3 lines with lineHeight
            // 55 and y 500 land at 390, 445 and 500.
            drawLine(c, lines[i], anchorX(p, x, width), y - (lines.length - 1 - i) * lineHeight, p, d);
        }
    }
}
