/*
 * A custom view that shows an image with one of four blur effects and lets a touch move the
 * effect's focus point. Each setter stores its parameter and calls startBlurTask. That runs a
 * FocalBlurTask, which redraws layerBitmap from sourceBitmap and then invalidates the view. onDraw
 * paints sourceBitmap under drawMatrix and composites layerBitmap over it, masked to a ring around
 * focusPoint in LINEAR_MODE. setMatrixSetup must run before the first draw or touch, because it
 * creates focusPoint and the inverse matrix. getBitmap renders the same scene at bitmap scale
 * without the target icon.
 */
package app.editor.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.util.ImageUtils;
import com.garreza.cam.technology.app.util.LayoutMath;
import com.garreza.cam.technology.lib.task.BackgroundTask;

public class BlurView extends View {
    /**
     * Mode constants select the branch in both onDraw and FocalBlurTask; ALL_MODE blurs the whole
     * image uniformly with no focus point.
     */
    public static final int LINEAR_MODE = 0;
    public static final int MOTION_MODE = 1;
    public static final int RADIAL_MODE = 2;
    public static final int ALL_MODE = 3;
    /**
     * View-sized mutable copy of the input; every blur pass and the mask read from it.
     */
    public Bitmap sourceBitmap;
    public Bitmap targetIcon;
    /**
     * Scratch bitmap for LINEAR_MODE, where it becomes the source with a transparent circle
     * punched around the focus point.
     */
    public Bitmap resultBitmap;
    /**
     * Holds the rendered blur; FocalBlurTask and setBlur write it through layerCanvas, and onDraw
     * reads it.
     */
    public Bitmap layerBitmap;
    /**
     * Focus in bitmap coordinates, not screen coordinates; null until setMatrixSetup runs.
     */
    public float[] focusPoint;
    public Context context;

    public int mode = ALL_MODE;
    /**
     * Radius in bitmap pixels of the sharp circle in LINEAR_MODE.
     */
    public float focalSize = 50;
    public float brushSize = 50;

    public float blurRadius = 10;

    // Linear Mode
    public float focalFade = 255f;
    /**
     * Per-step scale increment for the LINEAR_MODE zoom copies; 0 stacks every copy at the same
     * size.
     */
    public float focalSpacing;
    // Motion Mode
    public float motionRatio = 0f;
    public float motionAngle = 0f;
    // Radial Mode
    public float rotationStep = 0f;
    /**
     * Subtracted from every RADIAL_MODE copy's alpha after the first.
     */
    public float radialFade = 0f;

    /**
     * Edge softness of the focus circle: 100 or more gives a hard edge and 0 or less gives the
     * softest edge.
     */
    public float hardness = 50;

    /**
     * Copy of drawMatrix taken at setup and at each blur pass; getXScale and getYScale read it.
     */
    public Matrix baseMatrix;
    /**
     * Maps screen touches back to bitmap coordinates; it is set only in setMatrixSetup.
     */
    public Matrix inverseMatrix;
    public Matrix drawMatrix;
    /**
     * Accumulates the zoom, shift or rotation of successive copies within one blur pass; each pass
     * resets it.
     */
    public Matrix blurMatrix;
    public float[] matrixValues = new float[9];
    public FocalBlurTask blurTask;

    // Paint and Blur Mask
    public Paint bitmapPaint;
    public Paint layerPaint;
    public Paint blurPaint;

    /**
     * True only while getBitmap draws, so onDraw leaves out the target icon.
     */
    public boolean exporting = false;
    public Canvas layerCanvas;


    public BlurView(Context context, Bitmap sourceBitmap, int width, int height) {
        super(context);
        this.context = context;
        // Inputs wider than 1200 pixels are first shrunk proportionally, e.g. 2400x1600 at scale
        // 0.5 gives 1200x800.
        if (sourceBitmap.getWidth() > 1200) {
            float scale = (float) 1200 / sourceBitmap.getWidth();
            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap,
                    (int) (sourceBitmap.getWidth() * scale),
                    (int) (sourceBitmap.getHeight() * scale),
                    false);
        }
        // Then scaled to exactly width x height, so the aspect ratio follows the arguments, not
        // the input.
        this.sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap.copy(sourceBitmap.getConfig(), true), width, height, false);
        resultBitmap = Bitmap.createBitmap(width, height, this.sourceBitmap.
                getConfig());
        targetIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_taget);

        bitmapPaint = new Paint();
        bitmapPaint.setAlpha(255);

        // Same size and config as sourceBitmap, so layer, result and source line up pixel for
        // pixel in onDraw.
        layerBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(),
                this.sourceBitmap.getHeight(),
                this.sourceBitmap.getConfig());
        layerCanvas = new Canvas(layerBitmap);
        layerPaint = new Paint();
        initBlurPaint();

        blurMatrix = new Matrix();
        baseMatrix = new Matrix();
        drawMatrix = new Matrix();
        inverseMatrix = new Matrix();
        new Handler();
        srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        maskCanvas = new Canvas();
    }

    public PorterDuffXfermode srcInXfermode;
    /**
     * Has no bitmap until onDraw first points it at resultBitmap.
     */
    public Canvas maskCanvas;

    /**
     * Recreates the focus-circle paint. SRC_OUT erases the destination wherever the circle is
     * drawn. The mask filter feathers that hole: it is hard when hardness is 100 or more or
     * brushSize is 0 or less. At hardness 0 or less its radius is brushSize*0.9, e.g. 50 gives 45.
     * Otherwise LayoutMath.scaledRadius computes the radius from hardness and brushSize.
     */
    public void initBlurPaint() {
        blurPaint = new Paint();
        blurPaint.setAlpha(255);
        blurPaint.setAntiAlias(true);
        blurPaint.setStyle(Paint.Style.FILL);
        blurPaint.setStrokeJoin(Paint.Join.ROUND);
        blurPaint.setStrokeCap(Paint.Cap.ROUND);
        blurPaint.setStrokeWidth(brushSize);
        blurPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        if (hardness >= 100f || brushSize <= 0) {
            blurPaint.setMaskFilter(null);
        } else {
            if (hardness <= 0) {
                blurPaint.setMaskFilter(new BlurMaskFilter(
                        brushSize * 1.8f / 2f, BlurMaskFilter.Blur.NORMAL));
            } else {
                blurPaint.setMaskFilter(new BlurMaskFilter(
                        LayoutMath.scaledRadius(100, hardness, brushSize, 1.8f, 200),
                        BlurMaskFilter.Blur.NORMAL));
            }
        }
    }


    /**
     * Cancels any running pass by interrupting its future, then always starts a fresh one, so only
     * the latest settings should finish drawing.
     */
    public void startBlurTask() {
        if (blurTask != null) {
            blurTask.future.cancel(true);
            blurTask = new FocalBlurTask();
            blurTask.execute(new Void[0]);
        } else {
            blurTask = new FocalBlurTask();
            blurTask.execute(new Void[0]);
        }
    }

    /**
     * Blurs a copy with the RenderScript intrinsic, whose radius must lie above 0 and at most 25.
     * Below API 17 the copy comes back unblurred. A RenderScript context is created and destroyed
     * on every call.
     */
    public Bitmap blurBitmap(Bitmap bitmap, float radius) {
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);
        RenderScript rs = RenderScript.create(context);
        Allocation tmpIn = Allocation.createFromBitmap(rs, outBitmap);
        Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            theIntrinsic.setRadius(radius);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outBitmap);
            theIntrinsic.destroy();
        }
        tmpIn.destroy();
        tmpOut.destroy();
        rs.destroy();
        return outBitmap;
    }


    /**
     * Applies the same mask-filter rule as initBlurPaint to the existing paint, so other paint
     * settings stay as they were.
     */
    public void updateBlurMask() {
        if (hardness >= 100f || brushSize <= 0) {
            blurPaint.setMaskFilter(null);
        } else {
            if (hardness <= 0) {
                blurPaint.setMaskFilter(new BlurMaskFilter(
                        brushSize * 1.8f / 2f, BlurMaskFilter.Blur.NORMAL));
            } else {
                blurPaint.setMaskFilter(new BlurMaskFilter(
                        LayoutMath.scaledRadius(100, hardness, brushSize, 1.8f, 200),
                        BlurMaskFilter.Blur.NORMAL));
            }
        }
    }

    /**
     * Renders the view into a layer-sized bitmap with an identity matrix, so the output is in
     * bitmap coordinates rather than screen coordinates. drawMatrix is restored afterwards, but as
     * a new object, the copy.
     */
    public Bitmap getBitmap() {
        exporting = true;
        Bitmap bitmap = Bitmap.createBitmap(layerBitmap.getWidth(),
                layerBitmap.getHeight(),
                layerBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Matrix tempMatrix = new Matrix(drawMatrix);
        drawMatrix.reset();
        draw(canvas);
        drawMatrix = tempMatrix;
        exporting = false;
        return bitmap;
    }

    /**
     * Same factor of 5 that the MOTION_MODE pass multiplies by its step index.
     */
    public float getDistanceMotion() {
        return motionRatio * 5f;
    }

    public float getXScale() {
        baseMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    public float getYScale() {
        baseMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_Y];
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        // From here on, drawing uses bitmap coordinates and drawMatrix maps them to the screen.
        canvas.setMatrix(drawMatrix);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        // Draws from copies so the background pass can rewrite layerBitmap while this frame is
        // built.
        Bitmap layerBitmapTemp = Bitmap.createBitmap(layerBitmap);
        Bitmap resultBitmapTemp = Bitmap.createBitmap(resultBitmap);

        switch (mode) {
            case LINEAR_MODE:
                // Rebuilds resultBitmap as the source with a feathered transparent circle at
                // focusPoint. SRC_IN then keeps the blurred layer only where that result is
                // opaque, which is outside the circle. The sharp source shows through the centre,
                // and layerPaint's alpha, from setFadeFocal, sets the blur's strength.
                maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                maskCanvas.setBitmap(resultBitmap);
                maskCanvas.drawBitmap(sourceBitmap, 0, 0, null);
                maskCanvas.drawCircle(focusPoint[0], focusPoint[1], focalSize, blurPaint);
                layerPaint.setXfermode(srcInXfermode);
                maskCanvas.drawBitmap(layerBitmapTemp, 0, 0, layerPaint);

                layerPaint.setXfermode(null);
                canvas.drawBitmap(resultBitmap, 0, 0, layerPaint);
                break;
            case MOTION_MODE:
                canvas.drawBitmap(layerBitmapTemp, 0, 0, layerPaint);
                break;
            case RADIAL_MODE:
                canvas.drawBitmap(layerBitmapTemp, 0, 0, layerPaint);
                break;
            case ALL_MODE:
                // ALL_MODE draws the layer with no paint, so the fade alpha does not apply.
                canvas.drawBitmap(layerBitmap, 0, 0, null);
        }

        // Only LINEAR_MODE and RADIAL_MODE have a focus point to mark. The icon is centred on it
        // and left out while exporting.
        if ((mode != MOTION_MODE) && (mode != ALL_MODE) && !exporting) {
            exporting = false;
            canvas.drawBitmap(targetIcon, focusPoint[0] - targetIcon.getWidth() / 2,
                    focusPoint[1] - targetIcon.getHeight() / 2, null);
        }

        // recycle bitmap
        resultBitmapTemp.recycle();
        layerBitmapTemp.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = new float[]{event.getX(), event.getY()};
        // Converts the touch into bitmap coordinates with the inverse of the setup matrix.
        inverseMatrix.mapPoints(point);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                focusPoint[0] = point[0];
                focusPoint[1] = point[1];
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                focusPoint[0] = point[0];
                focusPoint[1] = point[1];
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The blur is recomputed once per gesture, on release; down and move only redraw
                // the marker and mask.
                startBlurTask();
                break;
        }
        return true;
    }

    // Renders the blur of the current mode into the layer bitmap
    public class FocalBlurTask extends BackgroundTask<Void, Void, Object> {

        @Override
        public Object doInBackground(Void... params) {
            // Shares the layerCanvas lock with setBlur so the two never draw into layerBitmap at
            // once.
            synchronized (layerCanvas) {
            layerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            blurMatrix.reset();
            bitmapPaint.setAlpha(255);
            baseMatrix.reset();
            baseMatrix.set(drawMatrix);

            switch (mode) {
                case LINEAR_MODE:
                    // Stacks 15 source copies, each scaled further about focusPoint by 1 +
                    // i*focalSpacing. Alpha is set after each draw, so it applies to the next
                    // copy. Integer steps give: 255, then 245 for i=1 and 224 for i=3. From i=4 it
                    // is 155-41 = 114, falling to 11 at i=14.
                    for (int i = 0; i < 15; i++) {
                        layerCanvas.setMatrix(blurMatrix);
                        layerCanvas.drawBitmap(sourceBitmap, 0, 0, bitmapPaint);
                        blurMatrix.postScale(1f + i * focalSpacing, 1f + i * focalSpacing,
                                focusPoint[0], focusPoint[1]);

                        int alpha;
                        if (i == 0) {
                            alpha = 255;
                        } else if (i < 4) {
                            alpha = 255 - i * 155 / 15;
                        } else {
                            alpha = 155 - i * 155 / 15;
                        }
                        if (alpha < 0) {
                            alpha = 0;
                        }
                        bitmapPaint.setAlpha(alpha);
                    }
                    break;
                case MOTION_MODE:
                    // Stacks 20 copies shifted alternately forward and back by a cumulative
                    // offset. Example: motionRatio 2, motionAngle 4 and i=2 give distance 20,
                    // translateX 12 and translateY sqrt(400-144) = 16. A negative translateX skips
                    // both the shift and the alpha change for that step.
                    for (int i = 0; i < 20; i++) {
                        layerCanvas.setMatrix(blurMatrix);
                        layerCanvas.drawBitmap(sourceBitmap, 0, 0, bitmapPaint);

                        float distance = i * motionRatio * 5;
                        float translateX = distance - i * motionAngle;
                        float translateY = (float) (Math.sqrt(distance * distance -
                                translateX * translateX));

                        if (translateX < 0) {
                            continue;
                        }

                        if (i % 2 == 0) {
                            blurMatrix.postTranslate(translateX, translateY);
                        } else {
                            blurMatrix.postTranslate(-translateX, -translateY);
                        }

                        if (i == 0) {
                            bitmapPaint.setAlpha(255);
                        } else if (i < 4) {
                            // 155/20 steps in integers, e.g. i=1 gives 255-7 = 248.
                            bitmapPaint.setAlpha((int) (255 - i * 155 / 20));
                        } else {
                            bitmapPaint.setAlpha((int) LayoutMath.stepDown(i, 100f, 20f, 100f));
                        }
                    }
                    break;
                case RADIAL_MODE:
                    // Rotations accumulate, so copy i sits at rotationStep*(0+1+…+(i-1)) degrees,
                    // e.g. 6 degrees for i=4 with a step of 1. Alphas follow the same fade as
                    // LINEAR_MODE minus radialFade, clamped at 0.
                    for (int i = 0; i < 15; i++) {
                        layerCanvas.setMatrix(blurMatrix);
                        layerCanvas.drawBitmap(sourceBitmap, 0, 0, bitmapPaint);
                        float degree = i * rotationStep;
                        blurMatrix.postRotate(degree, focusPoint[0], focusPoint[1]);

                        int alpha;
                        if (i == 0) {
                            alpha = 255;
                        } else if (i < 4) {
                            alpha = (int) (255 - i * 155 / 15 - radialFade);
                        } else {
                            alpha = (int) (LayoutMath.stepDown(i, 100f, 15f, 100f)
                                    - radialFade);
                        }
                        if (alpha < 0) {
                            alpha = 0;
                        }
                        bitmapPaint.setAlpha(alpha);
                    }
                    break;
                case ALL_MODE:
                    // A single RenderScript blur of the whole source, with no focus point.
                    layerCanvas.setMatrix(blurMatrix);
                    layerCanvas.drawBitmap(blurBitmap(sourceBitmap, blurRadius), 0, 0, null);
                    break;
            }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            invalidate();
        }
    }

    /**
     * Must run before any draw or touch. It sets both matrices and the inverse, and puts the focus
     * at the bitmap centre. The icon is sized to 30dp divided by the matrix scale, so it shows at
     * 30dp once drawMatrix scales it. For example, 60px at density 2 with scale 0.5 becomes 120px.
     */
    public void setMatrixSetup(Matrix matrixSetup) {
        baseMatrix.set(matrixSetup);
        drawMatrix.set(matrixSetup);
        baseMatrix.invert(inverseMatrix);

        focusPoint = new float[]{sourceBitmap.getWidth() / 2,
                sourceBitmap.getHeight() / 2};
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        size = (int) (size / ImageUtils.getMatrixScale(matrixSetup));
        targetIcon = Bitmap.createScaledBitmap(targetIcon, size, size, false);
        invalidate();

    }

    public void setModeView(int mode) {
        this.mode = mode;
        if (mode == LINEAR_MODE) {
            // Rebuilds the circle paint so LINEAR_MODE starts with the current brush and hardness.
            initBlurPaint();
        }
        startBlurTask();
    }

    /**
     * One value sets both the circle radius and the feather derived from brushSize.
     */
    public void setSizeFocal(float size) {
        this.focalSize = size;
        this.brushSize = size;
        updateBlurMask();
        startBlurTask();
    }

    public void setHardness(float hardness) {
        this.hardness = hardness;
        updateBlurMask();
        startBlurTask();
    }

    /**
     * In ALL_MODE the blur is redrawn at once on the calling thread, under the same lock the
     * background pass uses. Other modes go through the background pass.
     */
    public void setBlur(float blur) {
        this.blurRadius = blur;
        if (mode == ALL_MODE) {
            synchronized (layerCanvas) {
            layerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            blurMatrix.reset();
            baseMatrix.reset();
            baseMatrix.set(drawMatrix);
            layerCanvas.setMatrix(blurMatrix);
            layerCanvas.drawBitmap(blurBitmap(sourceBitmap, blurRadius), 0, 0, null);
            }
            invalidate();
        } else {
            startBlurTask();
        }

    }

    public void setBlurFocal(float focalSpacing) {
        this.focalSpacing = focalSpacing;
        startBlurTask();
    }

    public void setFadeFocal(float focalFade) {
        this.focalFade = focalFade;
        // Only the compositing alpha changes, truncated to an int, e.g. 127.9 gives 127; onDraw
        // applies it to the layer.
        layerPaint.setAlpha((int) focalFade);
        startBlurTask();
    }

    public void setValueBlurRadius(float rotationStep) {
        this.rotationStep = rotationStep;
        startBlurTask();
    }

    public void setFadeRadial(float radialFade) {
        this.radialFade = radialFade;
        startBlurTask();
    }

    public void setAngleMotion(float motionAngle) {
        this.motionAngle = motionAngle;
        startBlurTask();
    }

    public void setFadeMotion(int motionFade) {
        startBlurTask();
    }

}
