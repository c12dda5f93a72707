/*
 * Lets the user mark a horizontal band of the photo and stretch or squeeze it vertically while the
 * parts above and below only shift. The source is copied into a taller work bitmap with empty rows
 * above and below it. The band (middleY, middleHeight) and the content's top edge (topPadding) are
 * all measured in work-bitmap rows. Touch drags move or resize the band; the seek bar cuts the
 * picture into slices, rescales the band and redraws them, growing into the padding equally on
 * both sides. Each committed stretch is stored as a Snapshot plus a PNG of the unscaled band for
 * undo, redo recomputes it from the Snapshot, and Done crops the padding away.
 */
package app.editor.slimbody.height;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.editor.brush.BrushCallback;
import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.feature.beauty.activity.SlimBodyActivity;
import com.garreza.cam.technology.app.editor.feature.beauty.controls.ScaleImage;
import com.garreza.cam.technology.app.editor.feature.beauty.controls.StartPointSeekBar;

import com.garreza.cam.technology.app.util.AppUtils;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import android.content.Context;

public class SlimHeightController implements SlimBodyActivity.SlimBodyCallback, View.OnClickListener, BrushCallback, ScaleImage.ScaleImageListener {
    /**
     * Device density rounded to a whole number, used as the pixel unit for the overlay's line
     * thickness and margin.
     */
    public final int displayDensity = Math.round(Resources.getSystem().getDisplayMetrics().density);
    public SlimBodyActivity activity;
    public ScaleImage scaleImage;
    public RelativeLayout seekbarContainer;
    public StartPointSeekBar heightSeekBar;
    public Bitmap sourceBitmap;
    public Bitmap bottomSlice;
    public Bitmap middleSlice;
    public Bitmap lowerSlice;
    public Bitmap topSlice;
    public Bitmap originalCopy;
    public int minSliceHeight;
    public ImageView redMask;
    public Bitmap workBitmap;
    public Canvas canvas;
    public ConstraintLayout bottomUtils;
    public FrameLayout cancelButton;
    public FrameLayout doneButton;
    /**
     * Holds Snapshot objects; history.get(k) describes step k+1, whose band pixels are in
     * tool_(k+1).png.
     */
    public List<Object> history = new ArrayList<>();
    public int historyCursor;
    public int historyIndex;
    public int historyLast;
    /**
     * True while a seek-bar stretch is pending: its slices are still held and it has not yet been
     * pushed by saveSlice.
     */
    public boolean sliceActive;
    public int middleHeight;
    public int topSliceY;
    public int bottomSliceY;
    public float lastTouchY;
    public int lowerSliceHeight;
    public boolean touchActive;
    public int dragMode;
    public int progress;
    public int topPadding;
    public int middleY;
    public ConstraintLayout pageLayout;
    public ConstraintLayout controlLayout;
    public LinearLayout sliceContainer;
    public ImageView topImage;
    public ImageView middleImage;
    public ImageView bottomImage;
    public float baseTranslateY;
    public int arrowHalfHeight;
    public int arrowHalfWidth;

    /**
     * Drives the stretch in three phases: start cuts the slices, each progress change rescales the
     * band preview, and stop draws the result into the work bitmap.
     */
    public StartPointSeekBar.SeekBarTrackingListener seekListener = new StartPointSeekBar.SeekBarTrackingListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void onStopTrackingTouch(StartPointSeekBar slider) {
            // Image touches were switched off when the drag began, so they are switched back on
            // here.
            scaleImage.setOnTouchInterface(SlimHeightController.this);
            // The work bitmap is rebuilt: top slice at its shifted row, rescaled band at
            // bottomSliceY, lower slice right under the band's new height.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            if (topSlice != null) {
                canvas.drawBitmap(topSlice, 0f, topSliceY, null);
            }
            canvas.drawBitmap(middleSlice, 0f, bottomSliceY, null);
            if (lowerSlice != null) {
                canvas.drawBitmap(lowerSlice, 0f, (bottomSliceY + lowerSliceHeight), null);
            }
            // A net offset of zero leaves the picture unchanged, so the pending edit is dropped
            // and its slices freed instead of being kept for saveSlice.
            if ((bottomSliceY == middleY) && (lowerSliceHeight == middleHeight)) {
                sliceActive = false;
                progress = 0;
                if (topSlice != null) {
                    topSlice.recycle();
                }
                bottomSlice.recycle();
                middleSlice.recycle();
                if (lowerSlice != null) {
                    lowerSlice.recycle();
                }
            } else {
                // After the swap, topPadding, middleY and middleHeight describe the stretched
                // layout, while topSliceY, bottomSliceY and lowerSliceHeight hold the layout the
                // slices were cut from, which is what saveSlice records.
                swapSlices(SlimHeightController.this);
                controlLayout.setTranslationY(baseTranslateY + (middleY * scaleImage.getCalculatedMinScale()) - arrowHalfHeight);
                ViewGroup.LayoutParams params = redMask.getLayoutParams();
                params.height = (int) (middleHeight * scaleImage.getCalculatedMinScale());
                redMask.requestLayout();
            }
            heightSeekBar.setProgress(progress);
            scaleImage.invalidate();
            bottomUtils.setVisibility(View.VISIBLE);
            controlLayout.setVisibility(View.VISIBLE);
            sliceContainer.setVisibility(View.INVISIBLE);
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void onStartTrackingTouch(StartPointSeekBar slider) {
            // Detached so that dragging the bar cannot also move or resize the band.
            scaleImage.setOnTouchInterface(null);
            // Slices are cut only on the first drag of a pending edit; later drags reuse them, so
            // every offset is measured from the same unscaled band.
            if (!sliceActive) {
                sliceActive = true;
                // 50 progress units equal 10% of the band: a 300-row band gives seekStep 30, so
                // progress 50 moves each edge by 30 rows.
                seekStep = Math.round(0.1f * middleHeight);
                // The top slice runs from the content top to the band top and is absent when the
                // band starts at the content top.
                if (middleY > topPadding) {
                    topSlice = Bitmap.createBitmap(workBitmap, 0, topPadding, sourceBitmap.getWidth(), (middleY - topPadding));
                    topImage.setVisibility(View.VISIBLE);
                } else {
                    topSlice = null;
                    topImage.setVisibility(View.GONE);
                }
                // bottomSlice keeps the untouched band pixels that every rescale starts from;
                // middleSlice is a separate bitmap that later rescales replace.
                bottomSlice = Bitmap.createBitmap(workBitmap, 0, middleY, sourceBitmap.getWidth(), middleHeight);
                // The lower slice runs from the band's bottom to the content bottom at height
                // minus topPadding, and is absent when nothing lies below the band.
                if ((workBitmap.getHeight() - middleY) - middleHeight - topPadding > 0) {
                    lowerSlice = Bitmap.createBitmap(workBitmap, 0, middleY + middleHeight, sourceBitmap.getWidth(), (workBitmap.getHeight() - middleY - middleHeight - topPadding));
                    bottomImage.setVisibility(View.VISIBLE);
                } else {
                    lowerSlice = null;
                    bottomImage.setVisibility(View.GONE);
                }
                middleSlice = Bitmap.createBitmap(workBitmap, 0, middleY, sourceBitmap.getWidth(), middleHeight);
                topImage.setImageBitmap(topSlice);
                middleImage.setImageBitmap(bottomSlice);
                bottomImage.setImageBitmap(lowerSlice);
                // The new layout starts equal to the current one, i.e. a zero offset.
                topSliceY = topPadding;
                lowerSliceHeight = middleHeight;
                bottomSliceY = middleY;
            } else {
                // Swapping back puts the cut-time layout into the main fields, undoing the swap
                // made by onStopTrackingTouch.
                swapSlices(SlimHeightController.this);
            }
            // During the drag the work bitmap is blank and the three ImageViews in sliceContainer
            // show the preview instead.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            controlLayout.setVisibility(View.INVISIBLE);
            sliceContainer.setVisibility(View.VISIBLE);
            bottomUtils.setVisibility(View.INVISIBLE);
            sliceContainer.requestLayout();
        }

        @Override
        public void onProgressChanged(StartPointSeekBar slider, long value) {
            syncHistory();
            if (sliceActive) {
                // Integer division truncates toward zero: seekStep 30 with value 25 gives 15, with
                // value -1 gives 0.
                int offset = ((seekStep * (int) value) / 50);
                // Shrinking is allowed while the band stays at least 2*minSliceHeight tall;
                // growing is capped at topPadding because the band grows by offset into the
                // padding above and below. A value failing both keeps the previous preview and
                // progress.
                if ((offset <= 0 && ((offset * 2) + middleHeight) >= (minSliceHeight * 2)) || (topPadding >= offset && offset > 0)) {
                    // With topPadding 50, middleY 400, middleHeight 300 and offset 15: topSliceY
                    // 35, bottomSliceY 385, lowerSliceHeight 330, so the lower slice starts at row
                    // 715, 15 rows lower than before.
                    topSliceY = topPadding - offset;
                    bottomSliceY = middleY - offset;
                    lowerSliceHeight = middleHeight + (offset * 2);
                    middleSlice.recycle();
                    progress = (int) value;
                    middleSlice = null;
                    if (lowerSliceHeight > 0) {
                        // Always scaled from bottomSlice, never from the previous preview, so
                        // repeated moves do not resample an already resampled band.
                        middleSlice = Bitmap.createScaledBitmap(bottomSlice, sourceBitmap.getWidth(), lowerSliceHeight, true);
                        // createScaledBitmap can return its source when the size is unchanged; the
                        // copy keeps middleSlice and bottomSlice distinct so recycling one never
                        // frees the other.
                        if (middleSlice == bottomSlice) {
                            middleSlice = bottomSlice.copy(bottomSlice.getConfig(), false);
                        }
                    }
                    middleImage.setImageBitmap(middleSlice);
                }
            }
        }
    };
    /**
     * Rows of offset per 50 progress units, fixed when the slices are cut.
     */
    public int seekStep;
    /**
     * Latest PNG writer thread; undo joins it before reading the file back.
     */
    private Thread saveThread;

    /**
     * Needs scaleImage already laid out, since its width and height feed the fitting maths; builds
     * the overlay views and the padded work bitmap, places the initial band and takes over the
     * activity's undo, redo, compare and tool buttons.
     */
    public SlimHeightController(Bitmap source, SlimBodyActivity activity, ScaleImage scale) {
        this.sourceBitmap = source;
        this.activity = activity;
        this.scaleImage = scale;
        this.bottomUtils = activity.findViewById(R.id.mBottomUtils);
        this.cancelButton = activity.findViewById(R.id.mCancelButton);
        this.doneButton = activity.findViewById(R.id.mDoneButton);
        this.pageLayout = activity.findViewById(R.id.page);
        this.seekbarContainer = activity.findViewById(R.id.seekbarWithTwoIcon);
        this.heightSeekBar = activity.findViewById(R.id.SWTI_seekbar);
        ((ImageView) activity.findViewById(R.id.SWTI_1)).setImageResource(R.drawable.ic_height_left);
        ((ImageView) activity.findViewById(R.id.SWTI_2)).setImageResource(R.drawable.ic_height_right);
        // About 5% of the height is added above and below: a 1000-row source gives topPadding 50
        // and targetHeight 1100; recomputing targetHeight keeps both paddings equal when the
        // rounded total is odd.
        int targetHeight = Math.round(sourceBitmap.getHeight() * 1.1f);
        this.topPadding = (targetHeight - sourceBitmap.getHeight()) / 2;
        targetHeight = sourceBitmap.getHeight() + (this.topPadding * 2);
        ConstraintLayout.LayoutParams controlParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        this.controlLayout = new ConstraintLayout(this.activity);
        this.controlLayout.setLayoutParams(controlParams);
        this.controlLayout.setBackgroundColor(0);
        this.controlLayout.setId(R.id.mControlLayout);
        FrameLayout controlLineTop = new FrameLayout(this.activity);
        controlLineTop.setId(R.id.controlLineTop);
        controlLineTop.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.editor_selected_item));
        FrameLayout controlLineBottom = new FrameLayout(this.activity);
        controlLineBottom.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.editor_selected_item));
        this.redMask = new ImageView(this.activity);
        this.redMask.setImageResource(R.drawable.height_red_mask);
        this.redMask.setId(R.id.redMask);
        this.redMask.setVisibility(View.INVISIBLE);
        ImageView arrowsButtonTop = new ImageView(this.activity);
        arrowsButtonTop.setImageResource(R.drawable.height_arrows_button);
        arrowsButtonTop.setId(R.id.controlIconTop);
        ImageView arrowsButtonBottom = new ImageView(this.activity);
        arrowsButtonBottom.setImageResource(R.drawable.height_arrows_button);
        this.controlLayout.addView(this.redMask);
        this.controlLayout.addView(controlLineTop);
        this.controlLayout.addView(controlLineBottom);
        this.controlLayout.addView(arrowsButtonTop);
        this.controlLayout.addView(arrowsButtonBottom);
        ConstraintLayout.LayoutParams lineTopParams = new ConstraintLayout.LayoutParams(0, (displayDensity * 2));
        lineTopParams.leftToLeft = 0;
        lineTopParams.topToTop = arrowsButtonTop.getId();
        lineTopParams.rightToRight = this.redMask.getId();
        lineTopParams.bottomToBottom = arrowsButtonTop.getId();
        controlLineTop.setLayoutParams(lineTopParams);
        ConstraintLayout.LayoutParams redMaskParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        redMaskParams.leftToLeft = 0;
        redMaskParams.topToTop = controlLineTop.getId();
        redMaskParams.topMargin = displayDensity;
        this.redMask.setLayoutParams(redMaskParams);
        ConstraintLayout.LayoutParams lineBottomParams = new ConstraintLayout.LayoutParams(0, (displayDensity * 2));
        lineBottomParams.leftToLeft = 0;
        lineBottomParams.topToBottom = this.redMask.getId();
        lineBottomParams.bottomToBottom = this.redMask.getId();
        lineBottomParams.rightToRight = this.redMask.getId();
        controlLineBottom.setLayoutParams(lineBottomParams);
        ConstraintLayout.LayoutParams arrowTopParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        arrowTopParams.topToTop = 0;
        arrowTopParams.rightToRight = this.redMask.getId();
        arrowTopParams.leftToRight = this.redMask.getId();
        arrowsButtonTop.setLayoutParams(arrowTopParams);
        ConstraintLayout.LayoutParams arrowBottomParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        arrowBottomParams.topToBottom = this.redMask.getId();
        arrowBottomParams.bottomToBottom = this.redMask.getId();
        arrowBottomParams.rightToRight = this.redMask.getId();
        arrowBottomParams.leftToRight = this.redMask.getId();
        arrowsButtonBottom.setLayoutParams(arrowBottomParams);
        // Half the arrow size offsets the overlay so the top arrow centers on the band's top edge,
        // and pads the image sideways so the arrows stay on screen.
        this.arrowHalfHeight = arrowsButtonTop.getDrawable().getIntrinsicHeight() / 2;
        this.arrowHalfWidth = arrowsButtonTop.getDrawable().getIntrinsicWidth() / 2;
        this.pageLayout.addView(this.controlLayout, 1);
        // A vertical stack as tall as the image, centered, that mirrors the work bitmap's top,
        // band and lower parts while the seek bar is dragged.
        this.sliceContainer = new LinearLayout(this.activity);
        ConstraintLayout.LayoutParams containerParams = new ConstraintLayout.LayoutParams(0, this.scaleImage.getHeight());
        this.sliceContainer.setLayoutParams(containerParams);
        this.sliceContainer.setGravity(Gravity.CENTER_VERTICAL);
        this.sliceContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams sliceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.topImage = new ImageView(this.activity);
        this.topImage.setLayoutParams(sliceParams);
        this.topImage.setAdjustViewBounds(true);
        this.middleImage = new ImageView(this.activity);
        this.middleImage.setLayoutParams(sliceParams);
        this.middleImage.setAdjustViewBounds(true);
        this.bottomImage = new ImageView(this.activity);
        this.bottomImage.setLayoutParams(sliceParams);
        this.bottomImage.setAdjustViewBounds(true);
        this.sliceContainer.addView(this.topImage);
        this.sliceContainer.addView(this.middleImage);
        this.sliceContainer.addView(this.bottomImage);
        this.pageLayout.addView(this.sliceContainer, 1);
        this.sliceContainer.setVisibility(View.INVISIBLE);
        this.activity.toolMenuEnabled = false;
        // ARGB_8888 so the padding rows stay transparent.
        this.workBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), targetHeight, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(workBitmap);
        this.canvas.drawBitmap(this.sourceBitmap, 0f, this.topPadding, null);
        this.originalCopy = this.workBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.activity.undoButton.setOnClickListener(this);
        this.activity.redoButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);
        this.activity.compareButton.setOnTouchListener(new CompareTouchListener(this));
        ((TextView) this.activity.findViewById(R.id.nameOfTool)).setText(this.activity.getResources().getString(R.string.height));
        this.heightSeekBar.setProgress(0.0);
        this.progress = 0;
        this.heightSeekBar.setOnSeekBarChangeListener(this.seekListener);
        this.seekbarContainer.setVisibility(View.VISIBLE);
        this.scaleImage.setImageBitmap(this.workBitmap);
        this.scaleImage.setOnTouchInterface(this);
        this.activity.mainToolsLayout.setVisibility(View.GONE);
        this.scaleImage.setPadding(this.arrowHalfWidth, 0, this.arrowHalfWidth, 0);
        ScaleImage scaleImage = this.scaleImage;
        // Fit the drawable into the padded view and center it
        int intrinsicWidth = scaleImage.getDrawable().getIntrinsicWidth();
        int intrinsicHeight = scaleImage.getDrawable().getIntrinsicHeight();
        int width = scaleImage.getWidth();
        int paddingLeft = scaleImage.getPaddingLeft();
        int paddingRight = scaleImage.getPaddingRight();
        int height = scaleImage.getHeight();
        int paddingTop = scaleImage.getPaddingTop();
        int paddingBottom = scaleImage.getPaddingBottom();
        float availableWidth = width - paddingLeft - paddingRight;
        float contentWidth = intrinsicWidth;
        float availableHeight = height - paddingTop - paddingBottom;
        float contentHeight = intrinsicHeight;
        // In the Matrix value array, indices 0 and 4 are the x and y scale and 2 and 5 the x and y
        // translation.
        scaleImage.getImageMatrix().getValues(scaleImage.matrixValues);
        // Uniform fit: 1080 free pixels wide and 1500 high for a 1000x1100 bitmap give min(1.08,
        // 1.36) = 1.08.
        scaleImage.matrixValues[0] = Math.min(availableWidth / contentWidth, availableHeight / contentHeight);
        float[] values = scaleImage.matrixValues;
        values[4] = values[0];
        values[2] = (availableWidth - values[0] * contentWidth) / 2.0F;
        values[5] = (availableHeight - values[4] * contentHeight) / 2.0F;
        scaleImage.getImageMatrix().setValues(scaleImage.matrixValues);
        scaleImage.invalidate();
        scaleImage.savedState = null;
        float scaleImageLeft = scaleImage.bitmapToViewX(0);
        float scaleImageRight = scaleImage.bitmapToViewX(sourceBitmap.getWidth());
        // The mask is as wide as the bitmap appears on screen.
        redMask.getLayoutParams().width = (int) (scaleImageRight - scaleImageLeft);
        float scaledHeight = (sourceBitmap.getHeight() * scaleImage.getCalculatedMinScale());
        // The first band is at most 300 view pixels tall, or the whole scaled source if that is
        // shorter.
        redMask.getLayoutParams().height = Math.min(300, (int) scaledHeight);
        // Half an arrow in bitmap rows: touches this close to an edge grab that edge, and the band
        // never shrinks below twice this.
        this.minSliceHeight = (int) (arrowHalfHeight / scaleImage.getCalculatedMinScale());
        // The band is centered in the work bitmap: 1100 rows with a 300-pixel mask at scale 0.5
        // give middleHeight 600 and middleY 250.
        this.middleY = (int) ((workBitmap.getHeight() - (redMask.getLayoutParams().height / scaleImage.getCalculatedMinScale())) / 2);
        this.middleHeight = (int) (redMask.getLayoutParams().height / scaleImage.getCalculatedMinScale());
        // Vertical gap between the view top and the bitmap's top, with the bitmap centered; every
        // overlay translation adds middleY times the scale to it and subtracts arrowHalfHeight.
        this.baseTranslateY = (scaleImage.getHeight() - (workBitmap.getHeight() * scaleImage.getCalculatedMinScale())) / 2;
        this.controlLayout.setTranslationX(scaleImageLeft);
        this.controlLayout.setTranslationY(this.baseTranslateY + (this.middleY * scaleImage.getCalculatedMinScale()) - arrowHalfHeight);
        this.sliceContainer.setTranslationX(scaleImageLeft);
        this.sliceContainer.getLayoutParams().width = (int) (scaleImageRight - scaleImageLeft);
        scaleImage.setGestureFlags(false, true);
        this.activity.updateHistoryButtons();
    }

    /**
     * Exchanges topPadding, middleY and middleHeight with topSliceY, bottomSliceY and
     * lowerSliceHeight; a second call restores the first state, which is how the seek callbacks
     * switch between cut-time and stretched layouts.
     */
    public static void swapSlices(SlimHeightController controller) {
        int temp = controller.topPadding;
        controller.topPadding = controller.topSliceY;
        controller.topSliceY = temp;
        temp = controller.middleY;
        controller.middleY = controller.bottomSliceY;
        controller.bottomSliceY = temp;
        temp = controller.middleHeight;
        controller.middleHeight = controller.lowerSliceHeight;
        controller.lowerSliceHeight = temp;
    }

    @Override
    public void onImageTouch(int touchType, float x, float y, float size) {
        switch (touchType) {
            case 0:
                syncHistory();
                this.touchActive = true;
                // The seek bar is disabled during a band drag so both editors cannot run at once.
                this.heightSeekBar.setEnabled(false);
                // A touch on or near the band first commits any pending stretch, so the stored
                // slices still match the band before it moves.
                if (y >= (this.middleY - minSliceHeight) && y <= ((this.middleY + this.middleHeight) + minSliceHeight)) {
                    this.redMask.setVisibility(View.VISIBLE);
                    this.bottomUtils.setVisibility(View.INVISIBLE);
                    saveSlice();
                }
                // Example with middleY 250, middleHeight 600 and minSliceHeight 40: y 230 grabs
                // the top edge (0), 500 the interior (1), 860 the bottom edge (2), 100 nothing
                // (-1, ignored on move).
                if (y >= (this.middleY - minSliceHeight) && y <= (this.middleY + minSliceHeight)) {
                    this.dragMode = 0;
                } else if (y > (this.middleY + minSliceHeight) && y < ((this.middleHeight + this.middleY) - minSliceHeight)) {
                    this.dragMode = 1;
                } else if (y >= ((this.middleY + this.middleHeight) - minSliceHeight) && y <= ((this.middleY + this.middleHeight) + minSliceHeight)) {
                    this.dragMode = 2;
                } else {
                    this.dragMode = -1;
                }
                this.lastTouchY = y;
                return;
            case 1:
                if (this.touchActive) {
                    switch (this.dragMode) {
                        case 0:
                            // A negative difference means the finger moved down: the top edge
                            // lowers and the bottom edge stays, so height 600 at middleY 250 moved
                            // 20 rows becomes 580 at 270.
                            if ((this.lastTouchY - y) < 0f) {
                                int previousHeight = this.middleHeight;
                                if ((previousHeight + this.lastTouchY - y) >= (minSliceHeight * 2)) {
                                    this.middleHeight = (int) (this.lastTouchY - y + previousHeight);
                                    this.middleY = previousHeight - this.middleHeight + this.middleY;
                                    redMask.getLayoutParams().height = (int) (this.middleHeight * this.scaleImage.getCalculatedMinScale());
                                    this.controlLayout.setTranslationY(this.baseTranslateY + (this.middleY * this.scaleImage.getCalculatedMinScale()) - this.arrowHalfHeight);
                                } else {
                                    // Too small: the drag is handed to the bottom edge instead of
                                    // letting the edges cross.
                                    this.dragMode = 2;
                                }
                            } else {
                                int previousHeight = this.middleHeight;
                                // Moving up grows the band upward, capped so middleY stops at
                                // topPadding: middleY 250, height 600, topPadding 50 and a 300-row
                                // move give min(800, 900) = 800 and middleY 50.
                                this.middleHeight = Math.min(this.middleY + previousHeight - this.topPadding, (int) (previousHeight + this.lastTouchY - y));
                                this.middleY -= this.middleHeight - previousHeight;
                                redMask.getLayoutParams().height = (int) (this.middleHeight * this.scaleImage.getCalculatedMinScale());
                                this.controlLayout.setTranslationY(this.baseTranslateY + (this.middleY * this.scaleImage.getCalculatedMinScale()) - this.arrowHalfHeight);
                            }
                            redMask.requestLayout();
                            break;
                        case 1:
                            if ((this.lastTouchY - y) > 0f) {
                                // The whole band shifts by the finger's delta, clamped between
                                // topPadding and the last start row that keeps it above the bottom
                                // padding; its height is unchanged, so only the overlay's
                                // translation is updated.
                                this.middleY = (int) Math.max(this.topPadding, ((this.middleY + y) - this.lastTouchY));
                            } else {
                                this.middleY = (int) Math.min(((this.workBitmap.getHeight() - this.topPadding) - this.middleHeight), ((this.middleY + y) - this.lastTouchY));
                            }
                            this.controlLayout.setTranslationY(this.baseTranslateY + (this.middleY * this.scaleImage.getCalculatedMinScale()) - this.arrowHalfHeight);
                            break;
                        case 2:
                            // Moving up shrinks the band from the bottom while it stays at least
                            // 2*minSliceHeight, otherwise the drag passes to the top edge.
                            if ((this.lastTouchY - y) > 0f) {
                                int previousHeight = this.middleHeight;
                                if ((previousHeight - this.lastTouchY + y) >= (minSliceHeight * 2)) {
                                    this.middleHeight = (int) (previousHeight - (this.lastTouchY - y));
                                    redMask.getLayoutParams().height = (int) (this.middleHeight * this.scaleImage.getCalculatedMinScale());
                                } else {
                                    this.dragMode = 0;
                                }
                            } else {
                                // Moving down grows the band, capped so its bottom stays at the
                                // content bottom at height minus topPadding.
                                this.middleHeight = Math.min(((this.workBitmap.getHeight() - this.topPadding) - this.middleY), (int) ((this.middleHeight + y) - this.lastTouchY));
                                redMask.getLayoutParams().height = (int) (this.middleHeight * this.scaleImage.getCalculatedMinScale());
                            }
                            redMask.requestLayout();
                            break;
                        default:
                    }
                    // Deltas are taken between consecutive move events, not from the first touch.
                    this.lastTouchY = y;
                    return;
                }
                return;
            case 2:
                this.touchActive = false;
                this.heightSeekBar.setEnabled(true);
                this.redMask.setVisibility(View.INVISIBLE);
                this.bottomUtils.setVisibility(View.VISIBLE);
                return;
            default:
        }
    }

    @Override
    public void onToolExit(boolean doneClick) {
        exitEditor(doneClick);
    }

    /**
     * Hands the current index and history list to the activity; called before each user action.
     */
    public void syncHistory() {
        this.activity.setHistory(historyIndex, history);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void exitEditor(boolean save) {
        for (int i = 0; i <= historyLast; i = i + 1) {
            this.activity.deleteFile("tool_" + i + ".png");
        }
        // -1 tells a save thread still running to delete the file it has just written, as the loop
        // above may have run before that file existed.
        this.historyIndex = -1;
        if (save) {
            this.activity.updateHistoryButtons();
        } else {
            this.activity.updateHistoryButtons();
            this.activity.updateHistoryButtons();
        }
        this.workBitmap.recycle();
        this.originalCopy.recycle();
        // Slices exist only while a stretch is pending.
        if (sliceActive) {
            if (topSlice != null) topSlice.recycle();
            bottomSlice.recycle();
            middleSlice.recycle();
            if (lowerSlice != null) lowerSlice.recycle();
        }
        this.history.clear();
        controlLayout.removeAllViews();
        pageLayout.removeView(controlLayout);
        sliceContainer.removeAllViews();
        pageLayout.removeView(sliceContainer);
        originalCopy.recycle();
        scaleImage.setPadding(0, 0, 0, 0);
        scaleImage.resetScale();
        seekbarContainer.setVisibility(View.GONE);
        activity.undoButton.setOnClickListener(this.activity);
        activity.redoButton.setOnClickListener(this.activity);
        scaleImage.setGestureFlags(true, false);
        heightSeekBar.setOnSeekBarChangeListener(null);
        cancelButton.setOnClickListener(null);
        scaleImage.setOnTouchInterface(null);
        doneButton.setOnClickListener(null);
        activity.compareButton.setOnTouchListener(this.activity);
        scaleImage.setImageBitmap(this.sourceBitmap);
        activity.mainToolsLayout.setVisibility(View.VISIBLE);
        activity.closeTool();
    }

    /**
     * Does nothing unless a stretch is pending; the canvas already holds the stretched picture, so
     * this only records the step, saves the band for undo and frees the slices.
     */
    public final void saveSlice() {
        if (this.sliceActive) {
            this.sliceActive = false;
            this.heightSeekBar.setProgress(0.0);
            this.progress = 0;
            // Steps after the new index are redo entries and are dropped: with historyIndex 2 and
            // historyLast 4, the index becomes 3, tool_3 and tool_4 are deleted and two entries
            // removed before the new one is added.
            this.historyIndex++;
            for (int i = this.historyIndex; i <= this.historyLast; i++) {
                this.activity.deleteFile("tool_" + i + ".png");
                this.history.remove(this.history.size() - 1);
            }
            this.historyLast = this.historyIndex;
            this.historyCursor = this.historyLast;
            // After the swap, topSliceY is the content top before the stretch, lowerSliceHeight
            // the band height before, bottomSliceY the band top before, and topPadding the content
            // top after.
            this.history.add(new Snapshot(this.topSliceY, this.lowerSliceHeight, this.bottomSliceY, this.topPadding));
            String name = "tool_" + this.historyIndex + ".png";
            // The unscaled middle slice is stored on disk so the step can be undone
            Bitmap newTile = this.bottomSlice.copy(Bitmap.Config.ARGB_8888, true);
            saveThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OutputStream fos = SlimHeightController.this.activity.openFileOutput(name, Context.MODE_PRIVATE);
                        newTile.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        newTile.recycle();
                        fos.close();
                        if (SlimHeightController.this.historyIndex == -1) {
                            SlimHeightController.this.activity.deleteFile(name);
                        }
                    } catch (Exception e) {
                        Log.d("My", "Error (save Bitmap): " + e.getMessage());
                    }
                }
            });
            saveThread.start();
            if (this.topSlice != null) {
                this.topSlice.recycle();
            }
            this.bottomSlice.recycle();
            if (this.lowerSlice != null) {
                this.lowerSlice.recycle();
            }
            this.middleSlice.recycle();
        }
    }

    @Override
    public void onHistoryBitmapLoaded(Bitmap state, int historyCursor_Back, int historyIndex_Back) {
        if (state != null) {
            Snapshot prev = (Snapshot) history.get(historyCursor);
            Bitmap upperSlice = null;
            Bitmap lowerSlice = null;
            // The top part keeps its height bottomOffset minus topOffset but currently starts at
            // offsetY.
            if (prev.bottomOffset > prev.topOffset) {
                upperSlice = Bitmap.createBitmap(workBitmap, 0, prev.offsetY, sourceBitmap.getWidth(), prev.bottomOffset - prev.topOffset);
            }
            if ((workBitmap.getHeight() - prev.bottomOffset - prev.height - prev.topOffset) > 0) {
                // The lower part currently starts one offset below the old band end: topOffset 50,
                // offsetY 35, bottomOffset 400 and height 300 give row 700 + 15 = 715.
                lowerSlice = Bitmap.createBitmap(workBitmap, 0, (prev.bottomOffset + prev.height) - (prev.offsetY - prev.topOffset), sourceBitmap.getWidth(), workBitmap.getHeight() - prev.bottomOffset - prev.height - prev.topOffset);
            }
            topPadding = prev.topOffset;
            middleY = prev.bottomOffset;
            middleHeight = prev.height;
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (upperSlice != null) {
                canvas.drawBitmap(upperSlice, 0.0f, prev.topOffset, null);
                upperSlice.recycle();
            }
            // The stored band is drawn unscaled at its old row, bringing back the pre-stretch
            // pixels.
            canvas.drawBitmap(state, 0.0f, prev.bottomOffset, null);
            state.recycle();
            if (lowerSlice != null) {
                canvas.drawBitmap(lowerSlice, 0.0f, prev.bottomOffset + prev.height, null);
                lowerSlice.recycle();
            }
            scaleImage.invalidate();
            // Index and cursor are equal again, which re-enables the undo and redo checks in
            // onClick.
            historyIndex = historyIndex_Back;
            historyCursor = historyIndex_Back;
            controlLayout.setTranslationY(baseTranslateY + (middleY * scaleImage.getCalculatedMinScale()) - arrowHalfHeight);
            ViewGroup.LayoutParams params = redMask.getLayoutParams();
            params.height = (int) (middleHeight * scaleImage.getCalculatedMinScale());
            redMask.requestLayout();
        } else {
            // Without a bitmap the picture is left as is and only the cursor is reset.
            historyCursor = historyCursor_Back;
        }
    }

    @Override
    public void onClick(View view) {
        syncHistory();
        switch (view.getId()) {
            case R.id.mCancelButton:
                this.activity.prepareToolExit();
                exitEditor(false);
                return;
            case R.id.mDoneButton:
                this.activity.prepareToolExit();
                // Only the content between the paddings is kept: 1100 rows with topPadding 35 give
                // 1030 rows starting at row 35. A pending stretch is included, since it was drawn
                // when the seek drag ended.
                Bitmap result = Bitmap.createBitmap(workBitmap, 0, topPadding, sourceBitmap.getWidth(), workBitmap.getHeight() - (topPadding * 2));
                this.activity.currentBitmap.recycle();
                this.activity.currentBitmap = result;
                sourceBitmap = this.activity.currentBitmap;
                this.activity.applyToolResult();
                return;
            case R.id.mRedoButton:
                // Redo runs only when no undo load is pending (cursor equals index) and a later
                // step exists.
                if ((this.historyCursor == this.historyIndex) && this.historyCursor < this.historyLast) {
                    this.activity.updateHistoryButtons();
                    this.activity.updateHistoryButtons();
                    // A pending stretch is committed instead, and saveSlice also drops the later
                    // steps.
                    if (this.sliceActive) {
                        saveSlice();
                        return;
                    }
                    // Redo recomputes the stretch from the Snapshot and the current pixels, since
                    // the stored files hold only the pre-stretch band.
                    Snapshot snap = (Snapshot) history.get(historyIndex);
                    Bitmap upperSlice = null;
                    Bitmap middleSlice0 = null;
                    Bitmap lowerSlice = null;
                    if (snap.bottomOffset > snap.topOffset) {
                        upperSlice = Bitmap.createBitmap(workBitmap, 0, snap.topOffset, sourceBitmap.getWidth(), snap.bottomOffset - snap.topOffset);
                    }
                    middleSlice0 = Bitmap.createBitmap(workBitmap, 0, snap.bottomOffset, sourceBitmap.getWidth(), snap.height);
                    if ((workBitmap.getHeight() - snap.bottomOffset - snap.height - snap.topOffset) > 0) {
                        lowerSlice = Bitmap.createBitmap(workBitmap, 0, snap.bottomOffset + snap.height, sourceBitmap.getWidth(), workBitmap.getHeight() - snap.bottomOffset - snap.height - snap.topOffset);
                    }
                    // New band height is height minus 2*(offsetY - topOffset): with the numbers
                    // above, 300 + 30 = 330, middleY 385 and the lower part at 715.
                    Bitmap scaledMiddle = Bitmap.createScaledBitmap(middleSlice0, sourceBitmap.getWidth(), snap.height - (2 * (snap.offsetY - snap.topOffset)), true);
                    middleSlice0.recycle();
                    topPadding = snap.offsetY;
                    middleY = snap.bottomOffset + (snap.offsetY - snap.topOffset);
                    middleHeight = snap.height - (2 * (snap.offsetY - snap.topOffset));
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    if (upperSlice != null) {
                        canvas.drawBitmap(upperSlice, 0.0f, snap.offsetY, null);
                        upperSlice.recycle();
                    }
                    canvas.drawBitmap(scaledMiddle, 0.0f, middleY, null);
                    scaledMiddle.recycle();
                    if (lowerSlice != null) {
                        canvas.drawBitmap(lowerSlice, 0.0f, middleY + middleHeight, null);
                        lowerSlice.recycle();
                    }
                    scaleImage.invalidate();
                    historyIndex++;
                    historyCursor++;
                    controlLayout.setTranslationY(baseTranslateY + (middleY * scaleImage.getCalculatedMinScale()) - arrowHalfHeight);
                    ViewGroup.LayoutParams params = redMask.getLayoutParams();
                    params.height = (int) (middleHeight * scaleImage.getCalculatedMinScale());
                    redMask.requestLayout();
                    return;
                }
                return;
            case R.id.mUndoButton:
                // A pending stretch is first committed as its own step, and the join makes sure
                // its file is on disk before it is loaded.
                saveSlice();
                if (saveThread != null) {
                    try {
                        saveThread.join();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                // historyCursor drops now and historyIndex follows in onHistoryBitmapLoaded, so
                // clicks made while the load runs fail this check.
                if (this.historyCursor == this.historyIndex && this.historyCursor > 0) {
                    int previousCursor = this.historyCursor;
                    // The file belongs to the step being undone: a cursor of 3 becomes 2 and
                    // tool_3.png is loaded.
                    AppUtils.loadHistoryBitmap(previousCursor, this.historyCursor = previousCursor - 1, "tool_" + (this.historyCursor + 1) + ".png", this, this.activity);
                    this.activity.updateHistoryButtons();
                    this.activity.updateHistoryButtons();
                }
                return;
            default:
        }
    }

    /**
     * One committed stretch as saveSlice passes it: topOffset and bottomOffset are the content top
     * and band top before the stretch, height the band height before, and offsetY the content top
     * after, so offsetY minus topOffset is minus the per-side offset.
     */
    public class Snapshot {

        public int bottomOffset;

        public int height;

        public int offsetY;

        public int topOffset;

        public Snapshot(int topOffset, int height, int bottomOffset, int offsetY) {
            this.topOffset = topOffset;
            this.offsetY = offsetY;
            this.height = height;
            this.bottomOffset = bottomOffset;
        }
    }
}
