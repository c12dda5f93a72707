/*
 * A two-stage freehand crop screen. First, a BlurView lets the user draw a selection over
 * sourceBitmap, and it reports the path and cropped bitmap back through the BlurListener
 * callbacks. Next then does one of two things. It can pass the source, path and a fit matrix to a
 * DispersionFragment. Otherwise it wraps the crop in a StickerView inside an EraserLayer for
 * erase, restore and zoom refinement. Brush size and hardness are saved in the "setting_eraser"
 * preferences and previewed while their seek bars are dragged. Done hands the EraserLayer result
 * to EditActivity, and the undo and redo buttons move the layer's history indices directly.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;
import butterknife.OnClick;

import app.editor.base.ActivityConfig;
import app.editor.base.BaseFragment;
import app.editor.base.BaseView;
import com.garreza.cam.technology.app.editor.base.EditActivity;
import app.editor.panel.DispersionFragment;
import com.garreza.cam.technology.app.editor.view.crop.BlurView;
import com.garreza.cam.technology.app.editor.view.crop.EraserLayer;
import app.editor.callout3.StickerView;

import com.garreza.cam.technology.app.editor.util.ImageUtils;

/**
 * The fragment is its own BlurView.BlurListener: initListeners passes this to the BlurView
 * constructor, so onPathReady, onMaskReady and onCropBitmapReady fill drawPath and resultBitmap,
 * which Next later checks.
 */
public class FreeCropFragment extends BaseFragment<Object, Object> implements BaseView, BlurView.BlurListener {

    @BindView(R.id.btnCut)
    public LinearLayout btnCut;
    @BindView(R.id.btnClear)
    public LinearLayout btnClear;
    @BindView(R.id.btnEraser)
    public LinearLayout btnEraser;
    @BindView(R.id.btnRedraw)
    public LinearLayout btnRedraw;
    @BindView(R.id.btnZoom)
    public LinearLayout btnZoom;
    @BindView(R.id.rootImage)
    public RelativeLayout rootImage;
    @BindView(R.id.llTopEraser)
    public RelativeLayout llTopEraser;
    @BindView(R.id.llBottom)
    public RelativeLayout llBottom;
    @BindView(R.id.llBottomEraser)
    public LinearLayout llBottomEraser;
    @BindView(R.id.seekBarHardness)
    public SeekBar seekBarHardness;
    @BindView(R.id.seekBarSize)
    public SeekBar seekBarSize;
    @BindView(R.id.btnNext)
    public ImageButton btnNext;
    @BindView(R.id.progressNext)
    public ProgressBar progressNext;
    @BindView(R.id.maskUndo)
    public View maskUndo;
    @BindView(R.id.maskRedo)
    public View maskRedo;
    @BindView(R.id.textSize)
    public TextView textSize;
    @BindView(R.id.textHardness)
    public TextView textHardness;
    @BindView(R.id.previewSizeAndHardness)
    public ImageView previewSizeAndHardness;
    @BindView(R.id.imvEraser)
    public ImageView imvEraser;
    @BindView(R.id.imvZoom)
    public ImageView imvZoom;
    @BindView(R.id.imvRedraw)
    public ImageView imvRedraw;
    @BindView(R.id.imvCut)
    public ImageView imageCut;
    @BindView(R.id.imvClear)
    public ImageView imageClear;
    @BindView(R.id.textRedraw)
    public TextView textRedraw;
    @BindView(R.id.textEraser)
    public TextView textEraser;
    @BindView(R.id.textZoom)
    public TextView textZoom;
    @BindView(R.id.textCut)
    public TextView textCut;
    @BindView(R.id.textClear)
    public TextView textClear;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fmlEditSponsored;


    /**
     * Image being cropped; a public field assigned from outside, because initListeners passes it
     * to the BlurView constructor and to getFitMatrix.
     */
    public Bitmap sourceBitmap;

    /**
     * First-stage selection view. It is built in initListeners and added to rootImage only after
     * the bottom bar is measured. Next removes it and Back puts it back.
     */
    public BlurView cropView;
    /**
     * Second-stage editor, null until Next runs its non-dispersion branch. The seek bar listeners
     * and the Eraser, Redraw and Zoom handlers use it without a null check.
     */
    public EraserLayer eraserLayer;

    /**
     * Selection path reported by onPathReady; the dispersion branch of Next passes it on as the
     * clip path.
     */
    public Path drawPath;
    /**
     * Set by onMaskReady or onCropBitmapReady; Next refuses to continue while it is null.
     */
    public Bitmap resultBitmap;

    /**
     * Compared with 10 in the Done handler to choose applyBitmapToPhoto over pushing to history.
     */
    public int mode;
    public boolean dispersionEnabled;

    /**
     * Static, so the most recent crop stays reachable from any instance and after this fragment is
     * gone.
     */
    public static Bitmap lastCropBitmap;

    /**
     * Display size in pixels, filled in initListeners and used to fit both the crop view and the
     * eraser layer.
     */
    public int screenWidth;
    public int screenHeight;

    public Matrix fitMatrix;

    /**
     * Packs the image path and the dispersion flag into the arguments bundle; onCreate reads the
     * "dispersion" key back.
     */
    public static FreeCropFragment newInstance(String path, boolean dispersionEnabled) {
        FreeCropFragment editFreeCropFragment = new FreeCropFragment();

        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putBoolean("dispersion", dispersionEnabled);
        editFreeCropFragment.setArguments(bundle);
        return editFreeCropFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free_crop;
    }

    /**
     * No presenter or separate view object is used; the fragment handles its own clicks and
     * callbacks.
     */
    @Override
    public ActivityConfig createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    /**
     * Tints both seek bars and attaches their listeners. It starts with the Eraser tab and the Cut
     * button highlighted, then creates the BlurView and defers fitting it until llBottom has a
     * measured height.
     */
    @Override
    public void initListeners() {
        ImageUtils.tintSeekBar(
                getActivity(),
                seekBarHardness,
                R.color.red_main,
                R.color.red_main
        );
        ImageUtils.tintSeekBar(
                getActivity(),
                seekBarSize,
                R.color.red_main,
                R.color.red_main
        );

        seekBarHardness.setOnSeekBarChangeListener(hardnessListener);
        seekBarSize.setOnSeekBarChangeListener(sizeListener);

        // Eraser is highlighted first and Cut is shown selected, matching the empty selection that
        // Clear also returns to.
        selectEraserTab();
        resetCutClearTabs();
        if (btnCut != null) {
            imageCut.setSelected(true);
            textCut.setSelected(true);
        }

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        cropView = new BlurView(getActivity(), sourceBitmap, this);

        // llBottom's height is zero until layout, so the fit is computed in a global layout
        // callback. The callback removes itself first so it runs only once.
        llBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16; older releases only have the
                // deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= 16) {
                    llBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    llBottom.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // 10dp gap above the image, converted to pixels for the current density.
                float dpTop = 10;
                float topSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpTop,
                        getResources().getDisplayMetrics());

                int adsHeight = 0;

                // This local shadows the field. It is the screen height minus the bottom bar. For
                // example, 1920 minus a 300px bar at density 3 leaves 1620, minus the 30px gap
                // gives 1590.
                int screenHeight = FreeCropFragment.this.screenHeight - llBottom.getHeight();
                int height = (int) (screenHeight - (topSpace + adsHeight));
                // The matrix fits sourceBitmap into the full width and the space left above the
                // bottom bar. It is applied before the view is attached, so the first draw is
                // already fitted.
                fitMatrix = ImageUtils.getFitMatrix(sourceBitmap, screenWidth, height);
                cropView.setupMatrix(fitMatrix);
                rootImage.addView(cropView);
            }
        });
    }

    /**
     * Only the dispersion flag is read from the arguments here; without arguments it stays false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            dispersionEnabled = args.getBoolean("dispersion");
        }
    }

    /**
     * Hardness bar: on user drags it updates the eraser blur, the preview and the label. The
     * preview is removed when the drag ends.
     */
    public SeekBar.OnSeekBarChangeListener hardnessListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            // Progress set from code, as Next does when restoring saved values, is not from the
            // user. It is ignored here, so no preview appears and nothing is saved.
            if (!b) {
                return;
            }
            eraserLayer.setBlurRadius(progress);
            updatePreview(FreeCropFragment.this, 1, progress);
            textHardness.setText(String.valueOf(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            rootImage.removeView(previewSizeAndHardness);
        }
    };

    /**
     * Size bar: same pattern as the hardness bar, but it changes the eraser stroke width and
     * previews a solid circle.
     */
    public SeekBar.OnSeekBarChangeListener sizeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            if (!b) {
                return;
            }
            eraserLayer.setStrokeWidth(progress);
            updatePreview(FreeCropFragment.this, 0, progress);
            textSize.setText(String.valueOf(progress));
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            rootImage.removeView(previewSizeAndHardness);
        }
    };

    // Shows a preview of the brush size (mode 0) or hardness (mode 1) and stores the value.
    public static void updatePreview(FreeCropFragment fragment, int mode, int value) {
        // Static helper that rebuilds the preview image on each call. It removes the old preview
        // view first and then adds it back, so rootImage never holds it twice. Mode 0 saves the
        // size; any other mode saves the hardness.
        Bitmap bitmap = null;
        fragment.rootImage.removeView(fragment.previewSizeAndHardness);

        if (mode == 0) {

            // Sizes below 5 are raised to 5, so the stored size is never below 5.
            if (value < 5) {
                value = 5;
            }

            // The bitmap is 10px wider than the brush, leaving a 5px margin. For example, value 30
            // gives a 40x40 bitmap with a radius-15 circle at (20, 20).
            int size = value + 10;
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setStrokeWidth(5);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f, value / 2.0f, paint);

            // The clamped value is what gets stored, so loadEraserSetting(0) can differ from the
            // bar's raw progress.
            fragment.saveEraserSetting(0, value);
        } else {

            // Maps progress into a 50-based scale. Progress 40 gives 20, then 70; progress 0 or 1
            // gives 0, which becomes 4, then 54.
            value: {
                value = value / 2;
                if (value < 1) {
                    value = 4;
                }
                value += 50;
            }

            // The inverse of the scaled value shrinks the circle slightly. For value 70, alpha is
            // 30 and fAlpha is 0.03.
            int alpha = (100 - value) * 1;
            float fAlpha = alpha * .001f;

            // The hardness preview is drawn at twice the stored brush size. With the default 50,
            // the bitmap is 100px, scale is 50 and the radius is 50 - 0.03*50 = 48.5.
            int bitmapSize = fragment.loadEraserSetting(0) * 2;
            float scale = bitmapSize / 2;
            float size = scale - (fAlpha * scale);

            Bitmap newImage = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newImage);
            Paint paint = new Paint();
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(scale, scale, size, paint);

            // Second bitmap of the same size and config. The solid circle is copied into it so the
            // edge treatment below can be drawn on top.
            bitmap = Bitmap.createBitmap(newImage.getWidth(), newImage.getHeight(), newImage.getConfig());
            canvas = new Canvas(bitmap);
            Path path = new Path();
            path.addCircle(scale, scale, size, Path.Direction.CW);
            canvas.drawBitmap(newImage, 0, 0, null);

            int strokeWidth = fragment.loadEraserSetting(0);
            paint = new Paint();
            paint.setAlpha(0);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(strokeWidth);
            // With DST_IN, each pixel under the stroke keeps its colour times the paint's alpha,
            // which is zero here. So the band of strokeWidth along the circle's outline is
            // cleared, and a blur filter feathers that band.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            // At value 100 or above, meaning full hardness, no blur is applied and the band keeps
            // a hard edge.
            if (value >= 100 || value <= 0) {
                paint.setMaskFilter(null);
            } else if (value <= 0) {
                paint.setMaskFilter(new BlurMaskFilter(strokeWidth * 1.8f / 2, BlurMaskFilter.Blur.NORMAL));
            } else {
                // Blur grows as hardness drops. For value 70 and stroke width 50, the radius is
                // 30*50*1.8/200 = 13.5. Value is below 100 in this branch, so the radius stays
                // positive.
                paint.setMaskFilter(new BlurMaskFilter(((100.0f - value) * strokeWidth * 1.8f / 200.0f), BlurMaskFilter.Blur.NORMAL));
            }

            canvas.drawPath(path, paint);

            // Undoes the offset and the halving. Progress 40 and 41 both store 40; progress 0 and
            // 1 store 8.
            value -= 50;
            fragment.saveEraserSetting(1, value * 2);
        }

        fragment.previewSizeAndHardness.setImageBitmap(bitmap);
        fragment.rootImage.addView(fragment.previewSizeAndHardness);
    }

    /**
     * Mode 0 reads "size" and any other mode reads "hardness"; each defaults to 50 when nothing
     * has been saved.
     */
    public final int loadEraserSetting(int mode) {
        SharedPreferences preferences = getActivity().getSharedPreferences("setting_eraser", Context.MODE_PRIVATE);
        if (mode == 0) {
            return preferences.getInt("size", 50);
        }
        return preferences.getInt("hardness", 50);
    }

    /**
     * Writes to the same file and keys that loadEraserSetting reads. apply commits to memory at
     * once and to disk in the background.
     */
    public final void saveEraserSetting(int mode, int amount) {
        SharedPreferences.Editor edit = getActivity().getSharedPreferences("setting_eraser",
                Context.MODE_PRIVATE).edit();

        if (mode == 0) {
            edit.putInt("size", amount);
        } else {
            edit.putInt("hardness", amount);
        }

        edit.apply();
    }

    /**
     * Clears only the Cut and Clear highlights; callers then select one of them.
     */
    public void resetCutClearTabs() {
        if (btnClear != null && btnCut != null) {
            imageCut.setSelected(false);
            textCut.setSelected(false);
            imageClear.setSelected(false);
            textClear.setSelected(false);
        }
    }

    /**
     * Eraser, Redraw and Zoom behave like radio tabs: everything is cleared before the chosen one
     * is set.
     */
    public void selectEraserTab() {
        deselectAllTabs();
        if (btnEraser != null) {
            imvEraser.setSelected(true);
            textEraser.setSelected(true);
        }
    }

    /**
     * Covers only the Eraser, Redraw and Zoom tabs, not Cut and Clear.
     */
    public void deselectAllTabs() {
        if (btnRedraw != null && btnEraser != null) {
            imvEraser.setSelected(false);
            imvRedraw.setSelected(false);

            textEraser.setSelected(false);
            textRedraw.setSelected(false);
            imvZoom.setSelected(false);
            textZoom.setSelected(false);
        }
    }

    @Override
    public void onPathReady(Path path) {
        this.drawPath = path;
    }

    @Override
    public void onMaskReady(Bitmap bitmap) {
        resultBitmap = bitmap;
    }

    /**
     * The cropped bitmap is stored both for this instance and in the static lastCropBitmap. The
     * Clear button is then highlighted, since a selection now exists.
     */
    @Override
    public void onCropBitmapReady(Bitmap bitmap) {
        resultBitmap = Bitmap.createBitmap(bitmap);
        lastCropBitmap = Bitmap.createBitmap(bitmap);

        resetCutClearTabs();
        if (btnClear != null) {
            imageClear.setSelected(true);
            textClear.setSelected(true);
        }
    }

    /**
     * One click handler for every button, chosen by view id. Unknown ids fall through the switch
     * with no effect.
     */
    @OnClick({R.id.btnBack, R.id.btnDone, R.id.btnCancelCrop, R.id.btnNext, R.id.btnUndo, R.id.btnRedo, R.id.btnEraser, R.id.btnRedraw, R.id.btnZoom, R.id.btnClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Returns from the eraser stage to the selection stage: it swaps the layers in
            // rootImage and hides the eraser toolbars.
            case R.id.btnBack: {
                rootImage.removeView(eraserLayer);
                rootImage.addView(cropView);
                llBottomEraser.setVisibility(View.INVISIBLE);
                llTopEraser.setVisibility(View.INVISIBLE);
                break;
            }
            case R.id.btnCancelCrop: {
                dismissFragment();
                break;
            }
            // Both branches need an eraser layer with a path, and ImageUtils.canProcess must allow
            // it. Only the second branch reports a refusal with a toast.
            case R.id.btnDone: {
                if (mode == 10) {
                    if ((eraserLayer != null && eraserLayer.getPath() != null) && ImageUtils.canProcess(getActivity()))
                    ((EditActivity) getActivity()).applyBitmapToPhoto(eraserLayer.getCropBitmap(), this);
                } else {
                    // The crop is prepared, pushed onto the activity's history, and the fragment
                    // pops itself off the back stack.
                    if ((eraserLayer != null && eraserLayer.getPath() != null) && ImageUtils.canProcess(getActivity())) {
                        Bitmap bitmap = ImageUtils.prepareBitmap(eraserLayer.getCropBitmap());
                        ((EditActivity) getActivity()).pushHistory(bitmap);
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.btnNext: {

                // The Next button's container is hidden and a spinner is shown; both are restored
                // at the end of this case.
                progressNext.setVisibility(View.VISIBLE);
                ((View) btnNext.getParent()).setVisibility(View.INVISIBLE);

                if (dispersionEnabled) {
                    // Next needs a drawn path and a cropped bitmap in both branches, otherwise it
                    // only shows a toast.
                    if (cropView == null || cropView.getPath() == null || resultBitmap == null) {
                        Toast.makeText(getActivity(), "Draw on the image to crop", Toast.LENGTH_SHORT).show();
                    } else {
                        if (ImageUtils.canProcess(getActivity())) {

                            Bitmap bitmap1 = sourceBitmap;
                            Context c = getActivity();
                            // The fit matrix here reserves 156dp of height, unlike the measured
                            // bottom bar used in initListeners.
                            Matrix matrix = ImageUtils.getFitMatrix(bitmap1,
                                    c.getResources().getDisplayMetrics().widthPixels,
                                    (int) (c.getResources().getDisplayMetrics().heightPixels
                                            - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 156,
                                            c.getResources().getDisplayMetrics())));

                            DispersionFragment fragment = new DispersionFragment();
                            Bitmap bitmap = sourceBitmap;
                            Path path = drawPath;
                            int widthV = cropView.getWidth();
                            int heightV = cropView.getHeight();

                            Matrix matrix2 = new Matrix();
                            matrix.invert(matrix2);
                            Path clipPath = new Path();
                            clipPath.addPath(path, matrix2);
                            clipPath = path;

                            // The dispersion fragment receives the path, the matrix, a mutable
                            // ARGB_8888 copy of the source, and the activity's blurListener as its
                            // callback. It is then committed under the tag "fragmentDispersion".
                            fragment.clipPath = clipPath;
                            fragment.matrix = matrix;
                            fragment.sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            fragment.callback = ((EditActivity) getActivity()).blurListener;

                            ((EditActivity) getActivity()).commitFragment(fragment, "fragmentDispersion");
                        } else Toast.makeText(getActivity(), "Don't go to dispersion!!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (cropView == null || cropView.getPath() == null || resultBitmap == null) {
                        Toast.makeText(getActivity(), "Draw on the image to crop", Toast.LENGTH_SHORT).show();
                    } else {
                        // The selection view leaves the layout, and the crop becomes a StickerView
                        // with delete and scale handle icons and no other decorations.
                        rootImage.removeView(cropView);

                        StickerView stickerView = new StickerView(
                                getActivity(),
                                resultBitmap,
                                null,
                                BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_callout),
                                BitmapFactory.decodeResource(getResources(), R.drawable.ic_scale_callout),
                                null,
                                null);

                        // The eraser layer also gets the selection path when cropView exists,
                        // which the check above has already required.
                        if (cropView != null) {
                            eraserLayer = new EraserLayer(getActivity(), stickerView, cropView.getPath());
                        } else {
                            eraserLayer = new EraserLayer(getActivity(), stickerView);
                        }
                        // The eraser stage reserves 206dp of height, more than the dispersion
                        // fit's 156dp.
                        eraserLayer.setupMatrix(ImageUtils.getFitMatrix(sourceBitmap, screenWidth, (int) (screenHeight
                                - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 206,
                                getResources().getDisplayMetrics())) - 0));

                        selectEraserTab();
                        textSize.setText(String.valueOf(loadEraserSetting(0)));
                        textHardness.setText(String.valueOf(loadEraserSetting(1)));
                        // Saved values are pushed to the labels and seek bars. setProgress is not
                        // a user change, so the listeners ignore it and nothing is re-saved or
                        // previewed.
                        seekBarSize.setProgress(loadEraserSetting(0));
                        seekBarHardness.setProgress(loadEraserSetting(1));
                        // The layer gets the undo and redo mask views so updateMaskViews can
                        // reflect the history state.
                        eraserLayer.maskUndoView = maskUndo;
                        eraserLayer.maskRedoView = maskRedo;

                        seekBarSize.setProgress(loadEraserSetting(0));
                        seekBarHardness.setProgress(loadEraserSetting(1));
                        // Blur and stroke are read back from the bars rather than from
                        // preferences, so they reflect any clamping to the bars' range.
                        eraserLayer.setBlurRadius(seekBarHardness.getProgress());
                        eraserLayer.setStrokeWidth(seekBarSize.getProgress());
                        rootImage.addView(eraserLayer);

                        llBottomEraser.setVisibility(View.VISIBLE);
                        llTopEraser.setVisibility(View.VISIBLE);
                    }
                }

                progressNext.setVisibility(View.INVISIBLE);
                ((View) btnNext.getParent()).setVisibility(View.VISIBLE);
                break;
            }
            // Undo walks back through whichever history matches the layer's current mode:
            // bitmapHistory while erasing, restoreHistory while restoring.
            case R.id.btnUndo: {
                if (eraserLayer != null) {
                    boolean restoring = eraserLayer.restoring;

                    if (!restoring) {
                        if (eraserLayer.bitmapHistory.size() > 0) {
                            // The index stops at 0. With three entries at index 2, one undo shows
                            // entry 1; at index 0 it shows entry 0 again.
                            eraserLayer.historyIndex--;
                            if (eraserLayer.historyIndex < 0) {
                                eraserLayer.historyIndex = 0;
                            }
                            // The shown bitmap is rebuilt from the history entry with createBitmap
                            // rather than assigned the stored instance.
                            eraserLayer.bitmap = Bitmap.createBitmap(eraserLayer.bitmapHistory.get(eraserLayer.historyIndex));
                            // Cached mask and path are dropped so the layer rebuilds them from the
                            // newly shown bitmap.
                            eraserLayer.cachedMask = null;
                            eraserLayer.cachedPath = null;
                        }
                    } else {
                        if (eraserLayer.restoreHistory.size() > 0) {
                            eraserLayer.restoreIndex--;
                            if (eraserLayer.restoreIndex < 0) {
                                eraserLayer.restoreIndex = 0;
                            }
                            eraserLayer.restoreBitmap = Bitmap.createBitmap(eraserLayer.restoreHistory.get(eraserLayer.restoreIndex));
                            eraserLayer.cachedMask = null;
                            eraserLayer.cachedPath = null;
                        }
                    }

                    eraserLayer.updateMaskViews();
                    eraserLayer.invalidate();
                }
                break;
            }
            // Redo mirrors Undo: it moves forward and stops at the last entry of the active
            // history.
            case R.id.btnRedo: {
                if (eraserLayer != null) {
                    boolean restoring = eraserLayer.restoring;

                    if (!restoring) {
                        if (eraserLayer.bitmapHistory.size() > 0) {
                            eraserLayer.historyIndex++;
                            // Stepping one past the end snaps back to size - 1. With three
                            // entries, index 2 stays at 2.
                            if (eraserLayer.historyIndex == eraserLayer.bitmapHistory.size()) {
                                eraserLayer.historyIndex = eraserLayer.bitmapHistory.size() - 1;
                            }
                            eraserLayer.bitmap = Bitmap.createBitmap(eraserLayer.bitmapHistory.get(eraserLayer.historyIndex));
                            eraserLayer.cachedMask = null;
                            eraserLayer.cachedPath = null;
                            eraserLayer.invalidate();
                        }
                    } else {
                        if (eraserLayer.restoreHistory.size() > 0) {
                            eraserLayer.restoreIndex++;
                            if (eraserLayer.restoreIndex == eraserLayer.restoreHistory.size()) {
                                eraserLayer.restoreIndex = eraserLayer.restoreHistory.size() - 1;
                            }
                            eraserLayer.restoreBitmap = Bitmap.createBitmap(eraserLayer.restoreHistory.get(eraserLayer.restoreIndex));
                            eraserLayer.cachedMask = null;
                            eraserLayer.cachedPath = null;
                            eraserLayer.invalidate();
                        }
                    }

                    eraserLayer.updateMaskViews();
                    eraserLayer.invalidate();
                }
                break;
            }
            // Erase mode: zoom is turned off and restore is switched off.
            case R.id.btnEraser: {
                eraserLayer.zoomMode = false;
                eraserLayer.setRestore(false);
                selectEraserTab();
                break;
            }
            // Restore (Redraw) mode: zoom is turned off and restore is switched on. Undo and Redo
            // then work on restoreHistory.
            case R.id.btnRedraw: {
                eraserLayer.zoomMode = false;
                eraserLayer.setRestore(true);
                deselectAllTabs();

                if (btnRedraw != null) {
                    imvRedraw.setSelected(true);
                    textRedraw.setSelected(true);
                }
                break;
            }
            // Zoom mode leaves the restore setting as it is, so returning to drawing resumes the
            // previous mode.
            case R.id.btnZoom: {
                eraserLayer.zoomMode = true;
                deselectAllTabs();
                if (btnZoom != null) {
                    imvZoom.setSelected(true);
                    textZoom.setSelected(true);
                }
                break;
            }
            case R.id.btnClear: {
                if (cropView != null) {
                    // Drop the drawn selection and go back to the original image
                    cropView.path = null;
                    // The shown bitmap goes back to the BlurView's own source, and the point list
                    // and closed flag are reset so a new selection can be drawn.
                    cropView.bitmap = cropView.sourceBitmap;
                    cropView.points.clear();
                    cropView.resetPaint();
                    cropView.resetMask();
                    cropView.pathClosed = false;
                    cropView.invalidate();
                    // After clearing, Cut is highlighted again, matching the start state set in
                    // initListeners.
                    resetCutClearTabs();
                    if (btnCut != null) {
                        imageCut.setSelected(true);
                        textCut.setSelected(true);
                    }
                }
                break;
            }
        }
    }

}
