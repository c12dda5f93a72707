/*
 * Draws one callout. On each onDraw the text view, including its background drawable, is captured
 * into an offscreen bitmap and painted through canvasMatrix, which holds every move, scale and
 * rotate. A fill colour other than white tints the shape by keeping the fill only where the
 * content is opaque, and the text is then drawn again on top without its background. onTouchEvent
 * hit-tests handles in content coordinates through inverseMatrix, then edits canvasMatrix or the
 * text view's width. onDraw must run before the first touch because it sets bounds and
 * inverseMatrix.
 */
package app.editor.callout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.fragment.CalloutDetailsFragment;
import com.garreza.cam.technology.app.widget.customtext.AutoResizeTextView;

import app.editor.panel.CalloutDetailsHandler;

import com.garreza.cam.technology.app.util.LayoutMath;

import java.util.ArrayList;

public class CalloutView extends View {
    /**
     * Maps content coordinates (origin to bounds size) into view coordinates; gestures
     * post-multiply it, so each change applies in screen space.
     */
    public Matrix canvasMatrix = new Matrix();
    /**
     * Last finger position in view coordinates, used only for translation deltas.
     */
    public float[] lastPoint = new float[2];
    /**
     * True while this callout shows its handles; touching another callout clears it here.
     */
    public boolean dragging = false;
    /**
     * Inverse of canvasMatrix, refreshed in onDraw, that turns touches into content coordinates.
     */
    public Matrix inverseMatrix = new Matrix();
    public float[] matrixValues = new float[9];
    public float[] scaleValues = new float[9];
    /**
     * Finger angle around the pivot, negated from computeAngle, at the last applied rotation step.
     */
    public float rotationAngle = 0;
    /**
     * Length of the matrix's x axis, used to keep handle hit radii constant on screen.
     */
    public float scale = 1.0f;
    /**
     * Previous finger position for scaling; it advances only when a scale step is applied.
     */
    public PointF lastTouch = new PointF();
    /**
     * Content centre mapped to view coordinates at ACTION_DOWN; scaling and rotation pivot around
     * it.
     */
    public float[] pivot = new float[2];
    /**
     * Set on ACTION_UP and cleared on ACTION_DOWN; together with skewDragged it keeps handles
     * visible after a skew gesture.
     */
    public boolean touchDown = false;
    /**
     * Hit-test results from ACTION_DOWN. Several can be true at once, and ACTION_MOVE serves them
     * in the order scale, rotate, skew, move.
     */
    public boolean scaleMode;
    public boolean moveMode;
    public boolean skewMode;
    public boolean rotateMode;
    public boolean deleteMode;

    public Bitmap sourceBitmap;
    public Bitmap contentBitmap;
    public Bitmap contentMask;
    public Bitmap deleteIcon;
    public Bitmap scaleIcon;
    public Bitmap skewIcon;
    public Bitmap rotateIcon;
    public Paint shadowPaint;
    public Paint whitePaint;
    public Paint handlePaint;
    public Rect bounds;

    public Paint clipPaint;
    /**
     * Alpha applied to each drawn content layer; 255 draws fully opaque.
     */
    public int opacity = 255;
    /**
     * White means no tint: the content is drawn as captured.
     */
    public int fillColor = Color.WHITE;
    /**
     * Tinted shape layer, rebuilt in onDraw for non-white fills and reused by getBitmap.
     */
    public Bitmap maskedBitmap;
    public Canvas maskedCanvas;
    /**
     * Set again as the text view's background after each draw, because the tinted path clears it.
     */
    public int backgroundRes;

    public int resDrawable;

    public String text = "";
    public Typeface font;

    public CalloutViewListener calloutListener;

    public AutoResizeTextView textView;

    /**
     * 20dp converted to pixels (60 at a density of 3); it sizes every handle icon and hit radius.
     */
    public final int handleSize;
    public boolean skewDragged = false;

    public CalloutView(Context context, int backgroundRes) {
        super(context);

        // Used only for its size, which stands in as the content size while the text view has no
        // layout.
        sourceBitmap = BitmapFactory.decodeResource(getResources(), backgroundRes);

        this.backgroundRes = backgroundRes;
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_callout);
        scaleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_scale_callout);
        skewIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_skew_callout);
        rotateIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_rotate_sticker);
        handleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        deleteIcon = Bitmap.createScaledBitmap(deleteIcon, handleSize, handleSize, false);
        scaleIcon = Bitmap.createScaledBitmap(scaleIcon, handleSize, handleSize, false);
        rotateIcon = Bitmap.createScaledBitmap(rotateIcon, handleSize, handleSize, false);
        // Keeps the skew icon's aspect by dividing handleSize by the integer height/width ratio; a
        // 40x80 icon with handleSize 60 becomes 30x60.
        skewIcon = Bitmap.createScaledBitmap(skewIcon, handleSize * 1 / (skewIcon.getHeight() / skewIcon.getWidth()), handleSize, false);

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setAlpha(50);
        shadowPaint.setStyle(Paint.Style.FILL);

        whitePaint = new Paint();
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setColor(Color.WHITE);

        handlePaint = new Paint();
        handlePaint.setAntiAlias(true);

        clipPaint = new Paint();
        clipPaint.setColor(fillColor);
    }

    public void setCalloutListener(CalloutViewListener calloutViewListener) {
        calloutListener = calloutViewListener;
    }

    public int getResDrawable() {
        return resDrawable;
    }
    public Typeface getFont() {
        return font;
    }

    /**
     * Stored by reference, so later gestures mutate the caller's Matrix.
     */
    public void setCanvasMatrix(Matrix matrix) {
        this.canvasMatrix = matrix;
        invalidate();
    }

    public Matrix getCanvasMatrix() {
        return canvasMatrix;
    }

    public String getText() {
        return text;
    }

    /**
     * Only stores the string; the text view receives it during skew moves.
     */
    public void setTextContent(String text) {
        this.text = text;
    }

    public void setOpacity(int opacity) {
        // Stores the LayoutMath.mapRange result, not the argument, so getOpacity returns the
        // converted value.
        this.opacity = (int) LayoutMath.mapRange(opacity, 255f, 100f, 0f);
        invalidate();
    }

    public float getOpacity() {
        return opacity;
    }

    public void setColorFill(int color) {
        this.fillColor = color;
        invalidate();
    }

    public int getfillColor() {
        return this.fillColor;
    }

    /**
     * Same field as setColorFill, but without invalidate; the change shows at the next redraw.
     */
    public void setBgColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public AutoResizeTextView getAutoResizeTextView() {
        return textView;
    }

    public void setAutoResizeTextView(AutoResizeTextView textView) {
        this.textView = textView;
    }

    /**
     * This and the text setters below require setAutoResizeTextView first; each one re-lays out
     * the text view and redraws, because the content is captured from it.
     */
    public void setWidth(int width) {
        textView.setWidth(width);
        textView.requestLayout();
        invalidate();
    }

    public void setHeight(int height) {
        textView.setHeight(height);
        textView.requestLayout();
        invalidate();
    }

    public void setGravity(int gravity) {
        textView.setGravity(gravity);
        textView.requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface font) {
        this.font = font;
        textView.setTypeface(font);
        textView.requestLayout();
        invalidate();
    }

    public void setTextSize(int textSize) {
        textView.setTextSize(textSize);
        textView.requestLayout();
        invalidate();
    }

    public void setCurrentResDrawable(int resDrawable) {
        this.resDrawable = resDrawable;
    }

    /**
     * Builds an export image from the layers of the latest onDraw, so at least one draw must have
     * happened. A white fill copies the plain content; any other fill stacks the tinted shape and
     * then the text.
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = null;

        if (textView.getWidth() > 0 && textView.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas bitmapCanvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setAlpha(opacity);

        if (fillColor == Color.WHITE) {
            bitmapCanvas.drawBitmap(contentBitmap, 0,0, paint);
        } else {
            bitmapCanvas.drawBitmap(maskedBitmap, 0,0, paint);
            bitmapCanvas.drawBitmap(contentMask, 0,0, paint);
        }

        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new content bitmap each frame: the laid-out text view size is used if it has one,
        // otherwise the source drawable's size.
        if (textView.getWidth() > 0 && textView.getHeight() > 0) {
            contentBitmap = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
        } else {
            contentBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas bitmapCanvas = new Canvas(contentBitmap);
        textView.draw(bitmapCanvas);

        int w = contentBitmap.getWidth();
        int h = contentBitmap.getHeight();
        // Kept in content coordinates; touch hit tests compare inverse-mapped points against it.
        bounds = new Rect(0, 0, w, h);

        // Everything drawn until setMatrix(null) below follows the gestures.
        canvas.setMatrix(canvasMatrix);

        clipPaint = new Paint();
        clipPaint.setColor(fillColor);

        if (fillColor == Color.WHITE) {
            Paint paint = new Paint();
            paint.setAlpha(opacity);

            canvas.drawBitmap(contentBitmap, 0,0, paint);
        } else {
            // Draw the letter bitmap on the masked bitmap
            maskedBitmap = Bitmap.createBitmap(contentBitmap.getWidth(), contentBitmap.getHeight(), contentBitmap.getConfig());
            maskedCanvas = new Canvas(maskedBitmap);

            // Floods the layer with fillColor; the DST_IN draw that follows keeps it only where
            // the content has alpha, leaving a tinted silhouette.
            maskedCanvas.drawRect(bounds, clipPaint);

            Paint letterPaint = new Paint();
            letterPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            maskedCanvas.drawBitmap(contentBitmap, 0, 0, letterPaint);

            // Restore the PorterDuff.Mode of the letter paint for future rendering
            letterPaint.setXfermode(null);

            // Draw the masked bitmap on top of the canvas
            letterPaint.setAlpha(opacity);
            canvas.drawBitmap(maskedBitmap, 0, 0, letterPaint);

            // Second pass: the text alone, with a transparent background, is drawn over the
            // silhouette so it keeps its own colour.
            if (textView.getWidth() > 0 && textView.getHeight() > 0) {
                contentMask = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
            } else {
                contentMask = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas bitmapContentCanvas = new Canvas(contentMask);
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.draw(bitmapContentCanvas);
            canvas.drawBitmap(contentMask, 0, 0, letterPaint);
        }

        if (canvasMatrix != null) {
            // Refreshed every frame so touch mapping matches what was last drawn.
            canvasMatrix.invert(inverseMatrix);
        }

        scale = getScale();
        // Handles show while selected, and after a finished skew gesture until the next touch
        // down.
        if (dragging || (touchDown && skewDragged)) {

            // Corners and edge midpoints in content space; the icons use index 0 (top-left,
            // delete), 2 (bottom-right, scale), 5 (right middle, skew) and 6 (top-right, rotate).
            ArrayList<float[]> points = new ArrayList<>();

            float[] p0 = new float[2];
            p0[0] = bounds.left;
            p0[1] = bounds.top;
            points.add(p0);

            float[] p1 = new float[2];
            p1[0] = bounds.right;
            p1[1] = bounds.centerY();
            points.add(p1);

            float[] p2 = new float[2];
            p2[0] = bounds.right;
            p2[1] = bounds.bottom;
            points.add(p2);

            float[] p3 = new float[2];
            p3[0] = bounds.right;
            p3[1] = bounds.top;
            points.add(p3);

            float[] p4 = new float[2];
            p4[0] = bounds.left;
            p4[1] = bounds.bottom;
            points.add(p4);

            float[] p5 = new float[2];
            p5[0] = bounds.right;
            p5[1] = bounds.centerY();
            points.add(p5);

            float[] p6 = new float[2];
            p6[0] = bounds.right;
            p6[1] = bounds.top;
            points.add(p6);

            for (float[] point : points) {
                canvasMatrix.mapPoints(point);
            }

            // Reset to identity so the icons stay upright and handle-sized whatever the rotation
            // or scale.
            canvas.setMatrix(null);

            canvas.drawBitmap(deleteIcon, points.get(0)[0] - deleteIcon.getHeight() / 2, points.get(0)[1] - deleteIcon.getWidth() / 2, handlePaint);
            canvas.drawBitmap(skewIcon, points.get(5)[0] - skewIcon.getWidth() / 2, points.get(5)[1] - skewIcon.getHeight() / 2, handlePaint);
            canvas.drawBitmap(scaleIcon, points.get(2)[0] - deleteIcon.getHeight() / 2, points.get(2)[1] - deleteIcon.getHeight() / 2, handlePaint);
            canvas.drawBitmap(rotateIcon, points.get(6)[0] - deleteIcon.getHeight() / 2, points.get(6)[1] - deleteIcon.getHeight() / 2, handlePaint);
        }

        // Restores the background cleared by the tinted path, so the next capture includes the
        // shape again.
        textView.setBackgroundResource(backgroundRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Apply the inverse matrix to the touch coordinates
        float[] inversePoint = new float[]{x, y};
        // Content-space point for hit tests; the raw x and y are kept for the gestures, which act
        // in view space.
        inverseMatrix.mapPoints(inversePoint);

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                touchDown = false;
                lastPoint[0] = x;
                lastPoint[1] = y;

                // The LayoutMath measure to the bottom-right corner is compared with
                // 2·handleSize²/scale², which turns the on-screen radius into content units; with
                // handleSize 60 and scale 2 the limit is 7200/4 = 1800.
                float distToScale = LayoutMath.addSquaredDifference(inversePoint[1], bounds.bottom, (inversePoint[0] - bounds.right) * (inversePoint[0] - bounds.right));
                scaleMode = !(distToScale >= (handleSize * handleSize * 2) / (scale * scale));

                float dx = inversePoint[0];
                float dy = inversePoint[1];
                float w = bounds.width();
                float h = bounds.height();
                float s = getScale();
                // A move hits only strictly inside bounds.
                moveMode = !(dx <= bounds.left + 0 || dx >= bounds.right - 0 || dy <= bounds.top + 0 || dy >= bounds.bottom - 0);

                // Skew hits a band handleSize wide just right of the right edge, within handleSize
                // above or below its middle, in content units with no scale correction.
                skewMode = !(dx <= bounds.right || dx >= bounds.right + handleSize || dy <= bounds.centerY() - handleSize || dy >= bounds.centerY() + handleSize);

                float distToRotate = LayoutMath.addSquaredDifference(inversePoint[1], bounds.top, (inversePoint[0] - bounds.right) * (inversePoint[0] - bounds.right));
                rotateMode = !(distToRotate >= (handleSize * handleSize * 2) / (scale * scale));

                float distToDelete = LayoutMath.addSquaredDifference(inversePoint[1], bounds.top, (inversePoint[0] - bounds.left) * (inversePoint[0] - bounds.left));
                deleteMode = !(distToDelete >= (handleSize * handleSize * 2) / (scale * scale));

                lastTouch.set(x, y);
                // The start angle is measured around the mapped centre, so the first move step
                // rotates only by the finger's change.
                pivot[0] = bounds.centerX();
                pivot[1] = bounds.centerY();
                canvasMatrix.mapPoints(pivot, pivot);
                rotationAngle = -computeAngle(x, y, pivot[0], pivot[1]);

                dragging = moveMode;

                // Delete is checked before the other handles. The view removes itself from the
                // container and reports deselection. calloutListener must be a
                // CalloutDetailsHandler, or these casts throw ClassCastException.
                if (deleteMode) {
                    CalloutDetailsHandler deleteHandler = (CalloutDetailsHandler) calloutListener;
                    deleteHandler.fragment.containerGrid.removeView(this);
                    deleteHandler.onCalloutDeselected();
                    return true;
                } else if (scaleMode || moveMode || skewMode || rotateMode) {
                    dragging = true;
                    CalloutDetailsHandler handler = (CalloutDetailsHandler) calloutListener;
                    CalloutDetailsFragment fragment = handler.fragment;
                    fragment.selectedCallout = this;
                    // Deselect every other callout in the container
                    for (int i = 0; i < fragment.containerGrid.getChildCount(); i++) {
                        View child = fragment.containerGrid.getChildAt(i);
                        if (child instanceof CalloutView && child != fragment.selectedCallout) {
                            ((CalloutView) child).dragging = false;
                            child.invalidate();
                        }
                    }
                    // While a callout is selected, the footer shows and the mask, add menu and
                    // move overlays hide.
                    fragment.supportFooter.setVisibility(View.VISIBLE);
                    fragment.maskOption.setVisibility(View.INVISIBLE);
                    fragment.layoutAddMenu.setVisibility(View.INVISIBLE);
                    // Show this callout's opacity as a percentage
                    int progress = (int) ((fragment.selectedCallout.getOpacity() - 0.0F) * 100.0F / 255.0F);
                    fragment.skbOpacityCallout.setProgress(progress);
                    LayoutMath.setNumberText(progress, "", fragment.tvOpacityCount);
                    fragment.maskMove.setVisibility(View.INVISIBLE);
                } else {
                    // A touch outside every hit area deselects and returns false, so the rest of
                    // the gesture goes to the views beneath.
                    dragging = false;
                    invalidate();
                    ((CalloutDetailsHandler) calloutListener).onCalloutDeselected();
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scaleMode) {
                    // l1 is the square-rooted LayoutMath measure at the current point divided by
                    // the one at lastTouch, applied as a uniform scale about the pivot; a ratio of
                    // 1.1 enlarges by 10 percent.
                    float l = (float) Math.sqrt(LayoutMath.addScaledDifference(y, pivot[1], y - pivot[1], (x - pivot[0]) * (x - pivot[0])));
                    float l1 = l / (float) Math.sqrt(LayoutMath.addScaledDifference(this.lastTouch.y, pivot[1], this.lastTouch.y - pivot[1], (this.lastTouch.x - pivot[0]) * (this.lastTouch.x - pivot[0])));
                    // Below 0.2, only growing steps (l1 > 1) pass. At 0.19, a ratio of 0.95 is
                    // skipped and lastTouch stays where it was.
                    float scale = getScale();
                    this.scale = scale;
                    //limit downscale here
                    if (scale >= .2f || (scale < .2f && l1 > 1)) {
                        //Do Scale
                        canvasMatrix.postScale(l1, l1, pivot[0], pivot[1]);
                        lastTouch.set(x, y);
                        this.scale = getScale();
                    }
                } else if (rotateMode) {

                    float angle = -computeAngle(x, y, pivot[0], pivot[1]);
                    canvasMatrix.getValues(matrixValues);
                    // Current rotation in whole degrees, from the x-scale and x-skew entries.
                    float currentRotation = (float) Math.round(Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]) * (180 / Math.PI));
                    // A callout resting exactly at 0, ±90 or 180 degrees turns only after the
                    // finger moves at least 4 degrees, so snaps hold.
                    if ((currentRotation != 0 && currentRotation != 90 && currentRotation != 180 && currentRotation != -180 && currentRotation != -90) || !(Math.abs(rotationAngle - angle) < 4)) {
                        // When the step would end within 4 degrees of a right angle, angle is
                        // rewritten so that postRotate lands on it exactly; for 0 the applied
                        // delta rotationAngle - angle becomes currentRotation.
                        if (Math.abs(currentRotation - rotationAngle + angle) < 4) {
                            //snap to 0 degrees
                            angle = rotationAngle - currentRotation;
                        } else if (LayoutMath.snapAngleDelta(currentRotation, rotationAngle, angle, 90) < 4) {
                            //snap to 90 degrees
                            angle = rotationAngle + 90 - currentRotation;
                        } else if (LayoutMath.snapAngleDelta(currentRotation, rotationAngle, angle, 180) < 4) {
                            //snap to 180 degrees
                            angle = rotationAngle + 180 - currentRotation;
                        } else if (LayoutMath.snapAngleDelta(currentRotation, rotationAngle, angle, -180) < 4) {
                            //snap to -180 degrees
                            angle = rotationAngle - 180 - currentRotation;
                        } else if (LayoutMath.snapAngleDelta(currentRotation, rotationAngle, angle, -90) < 4) {
                            //snap to -90 degrees
                            angle = rotationAngle - 90 - currentRotation;
                        }
                        //Do rotation

                        canvasMatrix.postRotate(rotationAngle - angle, pivot[0], pivot[1]);
                        // The next step is measured from the angle actually applied, snap
                        // included.
                        rotationAngle = angle;
                    }

                } else if (skewMode) {
                    float[] p1 = new float[2];
                    float[] p2 = new float[2];
                    float[] p3 = new float[2];

                    // The left- and right-middle points are mapped to view space; the finger is
                    // projected onto the line between them.
                    p1[0] = bounds.left;
                    p1[1] = bounds.centerY();

                    p2[0] = bounds.right;
                    p2[1] = p1[1];

                    p3[0] = bounds.centerY();
                    p3[1] = p1[1];

                    canvasMatrix.mapPoints(p1);
                    canvasMatrix.mapPoints(p3);
                    canvasMatrix.mapPoints(p2);

                    float[] l1p1 = {p1[0], p1[1]};
                    float[] l1p2 = {p2[0], p2[1]};
                    float[] point = {event.getX(), event.getY()};

                    double lengthP1P2;
                    double lengthPProjected;
                    // A vertical line has no slope, so the lengths use y differences only.
                    if (l1p1[0] == (l1p2[0])) {
                        lengthP1P2 = Math.sqrt((
                                Math.pow(((l1p2[1]) - (l1p1[1])), 2)
                        ));
                        lengthPProjected = Math.sqrt(Math.pow(((point[1]) - (l1p1[1])), 2));
                    } else {
                        double slope = (l1p2[1] - l1p1[1]) / (l1p2[0] - l1p1[0]);
                        double yIntercept = l1p1[1] - (slope * l1p1[0]);

                        // Calculate the projected point on the line l1p2.
                        double[] projectedPoint = new double[2];
                        // Foot of the perpendicular from the finger to y = slope·x + yIntercept.
                        projectedPoint[0] = (point[0] + (slope * point[1]) - (slope * yIntercept)) / (1 + (slope * slope));
                        projectedPoint[1] = slope * projectedPoint[0] + yIntercept;

                        // Calculate the length of the line l1p2 and the length of the projected point.
                        lengthP1P2 = Math.sqrt(Math.pow((l1p2[0] - l1p1[0]), 2) + Math.pow((l1p2[1] - l1p1[1]), 2));
                        lengthPProjected = Math.sqrt(Math.pow((projectedPoint[0] - l1p1[0]), 2) + Math.pow((projectedPoint[1] - l1p1[1]), 2));
                    }

                    // Projected distance from the left-middle point over the line length. For
                    // example, 250 over 200 gives 1.25, widening a 160 px text view to 200 px.
                    // Each move event multiplies the current width again and resets the text size
                    // to 30sp.
                    float ratio = (float) (lengthPProjected / lengthP1P2);
                    textView.setWidth((int) (textView.getWidth() * ratio));
                    textView.setText(getText());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    textView.invalidate();
                } else if (moveMode) {
                    //Do translation
                    canvasMatrix.postTranslate(x - lastPoint[0], y - lastPoint[1]);
                    // Advances the reference point so the next event moves only by the new delta.
                    lastPoint[0] = x;
                    lastPoint[1] = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Marks the gesture finished; skewDragged then decides whether the handles stay
                // visible.
                touchDown = true;
                if (skewMode) {
                    skewDragged = true;
                } else {
                    skewDragged = false;
                }
                break;
        }

        // Each event redraws, which also refreshes inverseMatrix for the next touch.
        invalidate();

        return true;
    }

    /**
     * Length of the transformed x axis (x-scale and y-skew entries), so rotation leaves it
     * unchanged: a 2x scale turned 90 degrees still gives 2. Returns 0 when there is no matrix.
     */
    public float getScale() {
        if (canvasMatrix == null) {
            return 0f;
        }
        canvasMatrix.getValues(scaleValues);
        float x = scaleValues[Matrix.MSCALE_X];
        float y = scaleValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Clockwise angle in whole degrees, 0 to 359, of (x, y) around the pivot, with y growing
     * downward. Right of the pivot gives 0, below 90, left 180 and above 270. For (110, 90) around
     * (100, 100), atan(10/10) = 45, plus 270 gives 315. The pivot itself gives 0.
     */
    public static int computeAngle(float x, float y, float pivX, float pivY) {
        if (x >= pivX && y < pivY) {
            return (int) Math.toDegrees(Math.atan((double) (x - pivX) / (pivY - y))) + 270;
        } else if (x > pivX && y >= pivY) {
            return (int) Math.toDegrees(Math.atan((double) (y - pivY) / (x - pivX)));
        } else if (x <= pivX && y > pivY) {
            return (int) Math.toDegrees(Math.atan((double) (pivX - x) / (y - pivY))) + 90;
        } else if (!(x >= pivX) && !(y > pivY)) {
            return (int) Math.toDegrees(Math.atan((double) (pivY - y) / (pivX - x))) + 180;
        }
        return 0;
    }

    /**
     * Has no methods; the view casts it to CalloutDetailsHandler when it needs callbacks.
     */
    public interface CalloutViewListener {
    }
}
