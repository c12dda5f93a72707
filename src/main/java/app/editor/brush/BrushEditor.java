/*
 * Lets the user paint an area of a photo and recolour it by blending a solid colour over the photo
 * with GPUImage. Touch events draw strokes into strokeCanvas, and each finished stroke is written
 * by a worker thread to a private file tool_N.jpg as one history step. Undo and redo load those
 * files through AppUtils.loadHistoryBitmap, whose result returns in onHistoryBitmapLoaded. Picking
 * a colour fills maskBitmap, runs the blend filter on a worker thread and posts updateRunnable
 * back to the handler's thread. reset deletes the history files and hands listeners back to the
 * activity; applyToBitmap draws baseBitmap onto the source bitmap.
 */
package app.editor.brush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.haircolor.HairColorAdapter;
import app.editor.brush.BrushCallback;
import app.editor.callout.ColorPaletteAdapter;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.feature.beauty.activity.SlimBodyActivity;
import com.garreza.cam.technology.app.editor.feature.beauty.controls.ScaleImage;
import com.garreza.cam.technology.app.editor.feature.beauty.controls.StartPointSeekBar;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import java.io.OutputStream;
import com.garreza.cam.technology.app.util.AppUtils;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;

public class BrushEditor implements ScaleImage.ScaleImageListener,
		View.OnClickListener, BrushCallback, SlimBodyActivity.SlimBodyCallback {

	public Paint savePaint;
	public Bitmap bitmap;
	public Paint eraserPaint;
	public RecyclerView colorList;
	public Paint layerPaint;
	/**
	 * The history step now shown; 0 means no stroke is shown, and no tool_0 file is ever written
	 * here.
	 */
	public int currentStep;
	public RelativeLayout toolPanel;
	public final Handler handler;
	/**
	 * Set only when a move actually draws, so a tap without movement saves no history step.
	 */
	public boolean hasChanges;
	public int baseWidth;
	public boolean drawing;
	public Paint strokePaint;
	/**
	 * Highest saved step; redo is allowed while currentStep is below it.
	 */
	public int maxStep;
	public Canvas strokeCanvas;
	public ConstraintLayout seekbarPanel;
	public Button redoButton;
	public FrameLayout overlay;
	public Paint cachePaint;
	public FrameLayout clipFrame;
	public Canvas resultCanvas;
	public int alpha;
	public SlimBodyActivity activity;
	public StartPointSeekBar seekBar;
	public Paint xferPaint;
	public Canvas previewCanvas;
	public Bitmap baseBitmap;
	public Runnable updateRunnable;
	public HairColorAdapter history;
	public RelativeLayout brushPanel;
	public BitmapDrawable[] drawables;
	public View brushView;
	/**
	 * Number of the latest saved file. reset sets it to -1 so a save still running deletes its own
	 * file.
	 */
	public int savedIndex;
	public Button undoButton;
	public Canvas maskCanvas;
	public float lastX, lastY;
	public Paint alphaPaint;
	public Bitmap maskBitmap;
	public ConstraintLayout controlPanel;
	/**
	 * Tells the touch handler which panel to hide during a stroke and show again afterwards: the
	 * seekbar panel or the tool panel.
	 */
	public boolean seekbarPanelActive;
	public Bitmap snapshotBitmap;

	public ScaleImage scaleImage;
	public GPUImage processor;

	public ColorPaletteAdapter.ColorSelectListener colorListener = new ColorPaletteAdapter.ColorSelectListener() {

		@Override
		public void onColorSelected(int position, final String hex) {
			// The "pickColor" entry opens a colour wheel dialog instead of applying a colour. -1
			// as an ARGB int is opaque white.
			if (hex.equals("pickColor")) {
				ColorPickerDialogBuilder dialogBuilder = new ColorPickerDialogBuilder(activity);
				dialogBuilder.alertDialogBuilder.setTitle("Color Picker");

				dialogBuilder.initialColor(-1);

				dialogBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
				dialogBuilder.colorPickerView.setDensity(12);

				ColorPickedListener pickedListener = new ColorPickedListener(this);
				AlertDialog.Builder alertBuilder = dialogBuilder.alertDialogBuilder;
				PositiveButtonListener positiveListener = new PositiveButtonListener(dialogBuilder, pickedListener);
				alertBuilder.setPositiveButton("OK", positiveListener);
				alertBuilder.setNegativeButton("Cancel", CancelButtonListener.INSTANCE);
				dialogBuilder.build().show();
			} else {
				// "none" leaves the image unchanged but still moves the list highlight below.
				if (!hex.equals("none")) {
					activity.loadingView.setVisibility(View.VISIBLE);
					activity.colorApplied = true;
					// SRC_IN keeps each pixel's current alpha and replaces its colour, so only
					// pixels already painted on the preview take the new colour.
					previewCanvas.drawColor(Color.parseColor(hex), PorterDuff.Mode.SRC_IN);
					brushView.invalidate();
					// Filtering runs off the UI thread; the result reaches the screen only through
					// handler.post(updateRunnable).
					new Thread(new Runnable() {
						@Override
						public void run() {
							if (activity.useGpu) {
								// The filter was given maskBitmap in the constructor, so filling
								// it with one colour makes getBitmapWithFilterApplied blend that
								// colour over the whole image.
								maskCanvas.drawColor(Color.parseColor(hex));
								Bitmap resultBitmap = processor.getBitmapWithFilterApplied();
								GPUImage pRecolor = new GPUImage(activity);
								pRecolor.setImage(resultBitmap);
								// On the useGpu path the colour-blend result is brightened by 0.3
								// before it is drawn into resultCanvas.
								GPUImageBrightnessFilter pm = new GPUImageBrightnessFilter(0.3f);
								pRecolor.setFilter(pm);
								resultBitmap = pRecolor.getBitmapWithFilterApplied();
								resultCanvas.drawBitmap(resultBitmap, 0, 0, null);
								handler.post(updateRunnable);
							} else {
								maskCanvas.drawColor(Color.parseColor(hex));
								Bitmap resultBitmap = processor.getBitmapWithFilterApplied();
								resultCanvas.drawBitmap(resultBitmap, 0, 0, null);
								handler.post(updateRunnable);
							}
						}
					}).start();
				}
			}
			// The old position is saved before it is overwritten so both rows are rebound. For
			// example, 4 then 6 rebinds 6 and 4.
			history.lastSelectedPosition = history.selectedPosition;
			history.selectedPosition = position;
			history.notifyItemRangeChanged(position, 1);
			history.notifyItemChanged(history.lastSelectedPosition);
		}
	};

	public BrushEditor(Bitmap pic, SlimBodyActivity act, ScaleImage img) {
		// A no-argument Handler binds to the current thread's Looper, so the constructor must run
		// on the UI thread for the posted updates to touch views.
		handler = new Handler();
		drawables = new BitmapDrawable[2];
		alphaPaint = new Paint();
		bitmap = pic;
		activity = act;
		scaleImage = img;
		act.loadingView.setVisibility(View.VISIBLE);

		xferPaint = new Paint();
		xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		// The mask has the same size as the photo so the two-input filter lines it up pixel for
		// pixel.
		maskBitmap = Bitmap.createBitmap(
				bitmap.getWidth(),
				bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);

		maskCanvas = new Canvas(maskBitmap);

		processor = new GPUImage(activity);
		processor.setImage(bitmap);
		// useGpu picks a colour-blend filter; otherwise a soft-light blend is used over the same
		// mask.
		if (activity.useGpu) {
			GPUImageTwoInputFilter maskEffect = new GPUImageColorBlendFilter();
			maskEffect.setBitmap(maskBitmap);
			processor.setFilter(maskEffect);
		} else {
			GPUImageTwoInputFilter maskEffect = new GPUImageSoftLightBlendFilter();
			maskEffect.setBitmap(maskBitmap);
			processor.setFilter(maskEffect);
		}

		updateRunnable = new UpdateRunnable(this);

		new Thread(new HistoryLoader(this)).start();
	}

	public void updateButtons() {
		// Example with maxStep 3: steps 1 and 2 show both buttons, step 3 shows undo only, step 0
		// shows redo only. With maxStep 1, step 1 shows undo only. With maxStep 0 neither shows.
		if ((currentStep >= 1) && (currentStep < maxStep)) {
			activity.undoButton.setVisibility(View.VISIBLE);
			activity.redoButton.setVisibility(View.VISIBLE);
		}
		if (currentStep == maxStep) {
			activity.undoButton.setVisibility(View.VISIBLE);
			activity.redoButton.setVisibility(View.INVISIBLE);
		}
		if (currentStep == 0) {
			activity.redoButton.setVisibility(maxStep > 0 ? View.VISIBLE : View.INVISIBLE);
			activity.undoButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onImageTouch(int what, float x, float y, float zoom) {
		switch (what) {
		case 0:
			// Stroke width shrinks as zoom grows. For example, baseWidth 1000 at zoom 2 gives
			// 1000/40 = 25 with a blur radius of 12.5.
			float f = baseWidth / (20F * zoom);

			// A new BlurMaskFilter is built only when the width actually changes.
			if (f != strokePaint.getStrokeWidth()) {
				strokePaint.setStrokeWidth(f);
				strokePaint.setMaskFilter(new BlurMaskFilter(f / 2.0F, BlurMaskFilter.Blur.SOLID));
			}
			if (seekbarPanelActive) {
				seekbarPanel.setVisibility(View.GONE);
			} else {
				toolPanel.setVisibility(View.GONE);
			}
			controlPanel.setVisibility(View.INVISIBLE);
			lastX = x;
			lastY = y;
			drawing = true;
			hasChanges = false;
			updateButtons();
			break;
		case 1:
			if (drawing) {
				hasChanges = true;
				// Each move draws from the previous point, so successive segments join into one
				// stroke.
				strokeCanvas.drawLine(lastX, lastY, x, y, strokePaint);
				lastX = x;
				lastY = y;
				drawables[1].invalidateSelf();
			}
			break;
		case 2:
			if (hasChanges) {
				// the finished stroke becomes a new history step; later steps are dropped
				savedIndex = savedIndex + 1;
				// A new stroke drops redo steps. For example, savedIndex 2 with maxStep 5 becomes
				// 3, tool_3 to tool_5 are deleted, and maxStep and currentStep become 3.
				for (int i = savedIndex; i <= maxStep; i++) {
					activity.deleteFile("tool_" + i + ".jpg");
				}
				currentStep = (maxStep = savedIndex);
				updateButtons();

				// Each save gets its own bitmap, which the worker fills from baseBitmap and the
				// handler recycles afterwards.
				final Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
				final StringBuilder buf = new StringBuilder("tool_").append(savedIndex).append(".jpg");

				// This local handler shadows the field and is bound to the touch thread, so the
				// recycle below runs there.
				final Handler handler = new Handler();
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Canvas c = new Canvas(bmp);
							c.drawBitmap(baseBitmap, 0, 0, savePaint);
							OutputStream out = activity.openFileOutput(buf.toString(), Context.MODE_PRIVATE);
							// JPEG stores no alpha, so transparent areas of baseBitmap are saved
							// without their transparency.
							bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
							out.close();
							// the editor was closed meanwhile
							if (savedIndex == -1) {
								activity.deleteFile(buf.toString());
							}
						} catch (Exception e) {
							// Any failure in the write ends here; the recycle below still runs.
							new StringBuilder("Error (save Bitmap): ").append(e.getMessage());
						}
						handler.post(new Runnable() {
							@Override
							public void run() {
								bmp.recycle();
							}
						});
					}
				}).start();
			}
			if (seekbarPanelActive) {
				seekbarPanel.setVisibility(View.VISIBLE);
			} else {
				toolPanel.setVisibility(View.VISIBLE);
			}
			controlPanel.setVisibility(View.VISIBLE);
			drawing = false;
			break;
		}
	}

	@Override
	public void onHistoryBitmapLoaded(Bitmap bitmap, int maxStep, int step) {
		if (bitmap == null) {
			currentStep = maxStep;
		} else {
			// Only loads that still point in the requested direction apply. For example, undo from
			// 3 calls (3, 2) with savedIndex 3: 2 < 3 and 2 < 3, so the layer is redrawn and
			// savedIndex becomes 2.
			if (((step > maxStep) && (savedIndex < step)) ||
					((step < maxStep) && (step < savedIndex))) {
				// The snapshot is drawn first and the loaded step on top, rebuilding the whole
				// stroke layer.
				strokeCanvas.drawBitmap(snapshotBitmap, 0, 0, alphaPaint);
				strokeCanvas.drawBitmap(bitmap, 0, 0, layerPaint);
				drawables[1].invalidateSelf();
				savedIndex = step;
				currentStep = step;
			}
			// The loaded bitmap is recycled here in both cases once it has been used or rejected.
			bitmap.recycle();
		}
	}

	@Override
	public void onToolExit(boolean isReset) {
		reset(isReset);
	}

	@Override
	public void onClick(View v) {
		updateButtons();
		switch (v.getId()) {
		case R.id.mCancelButton:
			activity.prepareToolExit();
			reset(false);
			break;
		case R.id.mDoneButton:
			activity.prepareToolExit();
			applyToBitmap();
			break;
		case R.id.mUndoButton:
			// Above step 1 the previous file is loaded, for example 3 loads tool_2.jpg. Step 1 to
			// 0 clears the layer, since no file exists for step 0.
			if (currentStep >= 1) {
				activity.updateHistoryButtons();
				activity.updateHistoryButtons();
				if (currentStep > 1) {
					currentStep = currentStep - 1;
					AppUtils.loadHistoryBitmap(currentStep + 1, currentStep, "tool_" + currentStep + ".jpg", this, activity);
				} else {
					currentStep = 0;
					savedIndex = 0;
					strokeCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
					drawables[1].invalidateSelf();
				}
				updateButtons();
			}
			break;
		case R.id.mRedoButton:
			if (currentStep < maxStep) {
				currentStep = currentStep + 1;
				// Example: step 1 becomes 2 and tool_2.jpg is loaded with 1 as the step being
				// left.
				AppUtils.loadHistoryBitmap(currentStep - 1, currentStep, "tool_" + currentStep + ".jpg", this, activity);
				activity.updateHistoryButtons();
				activity.updateHistoryButtons();
				updateButtons();
			}
			break;
		case R.id.fml_editor_skin_color_close:
			seekbarPanel.setVisibility(View.GONE);
			toolPanel.setVisibility(View.VISIBLE);
			seekbarPanelActive = false;
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	public final void reset(boolean need) {
		int idx = 0;
		while (idx <= maxStep) {
			activity.deleteFile("tool_" + idx + ".jpg");
			idx += 1;
		}
		// Must be set before the bitmaps are recycled so a save still running sees -1 and deletes
		// its file.
		savedIndex = -1;
		baseBitmap.recycle();
		snapshotBitmap.recycle();
		maskBitmap.recycle();
		toolPanel.removeView(brushView);
		if (history != null) {
			history.listener = null;
		}
		scaleImage.setOnTouchInterface(null);
		// Returns the undo, redo and compare controls to the activity's own handlers.
		activity.undoButton.setOnClickListener(this.activity);
		activity.redoButton.setOnClickListener(this.activity);
		overlay.setOnClickListener(null);
		clipFrame.setOnClickListener(null);
		seekBar.setOnSeekBarChangeListener(null);
		seekBar.minValue = -50.0;
		seekBar.maxValue = 50.0;
		seekBar.setProgress(0.0);
		toolPanel.setVisibility(View.GONE);
		seekbarPanel.setVisibility(View.GONE);
		activity.compareButton.setOnTouchListener(this.activity);

		scaleImage.setImageBitmap(bitmap);
		activity.mainToolsLayout.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.seekbarWithTwoIcon).setVisibility(View.GONE);
		activity.findViewById(R.id.SWTI_1).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.SWTI_2).setVisibility(View.VISIBLE);
		if (need) {
			activity.updateHistoryButtons();
		} else {
			activity.updateHistoryButtons();
			activity.updateHistoryButtons();
		}
		activity.closeTool();
	}

	public void applyToBitmap() {
		// Paint alpha runs from 0 to 255. Canvas(bitmap) needs a mutable bitmap and throws
		// IllegalStateException otherwise.
		alphaPaint.setAlpha(alpha);
		Canvas c = new Canvas(bitmap);
		c.drawBitmap(baseBitmap, 0, 0, alphaPaint);
		activity.applyToolResult();
	}
}
