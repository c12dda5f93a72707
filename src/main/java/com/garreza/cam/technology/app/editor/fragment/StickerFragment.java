/*
 * Lets the user place image stickers over a source bitmap, edit the selected sticker through
 * option panels, and export the result. The inner StickerCanvasView draws sourceBitmap through the
 * shared stickerMatrix, which scroll, pinch and rotation gestures change. After scroll and pinch,
 * updateBounds calls applyMatrixToStickers so the children of stickerContainer follow the image.
 * onStickerClick loads a sticker, places it with setupNewSticker and records its bitmap in
 * stickerBitmaps, while stickerViewListener switches the bottom panels as stickers are selected or
 * unselected. On Done, onViewClicked either rebuilds the stickers in another fragment or renders
 * image and stickers with saveBitmap and pushes that bitmap into a history. onCreateView builds
 * the canvas only when sourceBitmap is already set, so it must be assigned before the view is
 * created.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;
import butterknife.OnClick;

import app.editor.base.ActivityConfig;
import app.editor.base.BaseFragment;
import app.editor.base.BaseView;
import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.common.CircleSizePaint;
import com.garreza.cam.technology.app.editor.common.TextStickerFrameLayout;
import com.garreza.cam.technology.app.editor.model.ColorItem;
import com.garreza.cam.technology.app.editor.model.StickerItem;
import com.garreza.cam.technology.app.editor.mvp.contract.StickerContract;
import com.garreza.cam.technology.app.editor.mvp.presenter.StickerPresenter;
import com.garreza.cam.technology.app.editor.panel.AdjustClickListener;
import com.garreza.cam.technology.app.editor.panel.BackColorClickListener;
import com.garreza.cam.technology.app.editor.panel.BlurClickListener;
import com.garreza.cam.technology.app.editor.panel.ColorClickListener;
import com.garreza.cam.technology.app.editor.panel.ColorSelectListener;
import com.garreza.cam.technology.app.editor.panel.DoneBlurListener;
import com.garreza.cam.technology.app.editor.panel.DoneEraserListener;
import com.garreza.cam.technology.app.editor.panel.DoneRotateListener;
import com.garreza.cam.technology.app.editor.panel.DoneSkewListener;
import com.garreza.cam.technology.app.editor.panel.DoneTransparentListener;
import com.garreza.cam.technology.app.editor.panel.EffectClickListener;
import com.garreza.cam.technology.app.editor.panel.StickerEraserClickListener;
import com.garreza.cam.technology.app.editor.panel.HardnessSeekListener;
import com.garreza.cam.technology.app.editor.panel.HierarchyChangeListener;
import com.garreza.cam.technology.app.editor.panel.InitialFitTask;
import com.garreza.cam.technology.app.editor.panel.PickerClickListener;
import com.garreza.cam.technology.app.editor.panel.ResetSkewListener;
import com.garreza.cam.technology.app.editor.panel.RotateClickListener;
import com.garreza.cam.technology.app.editor.panel.ScaleEndListener;
import com.garreza.cam.technology.app.editor.panel.ScaleUpdateListener;
import com.garreza.cam.technology.app.editor.panel.SizeSeekListener;
import com.garreza.cam.technology.app.editor.panel.SkewClickListener;
import app.editor.panel.StickerToggleListener;
import com.garreza.cam.technology.app.editor.panel.TranslateXUpdateListener;
import com.garreza.cam.technology.app.editor.panel.TranslateYUpdateListener;
import com.garreza.cam.technology.app.editor.panel.TransparentClickListener;
import com.garreza.cam.technology.app.editor.panel.UiListener;
import app.editor.callout.ColorPaletteAdapter;
import com.garreza.cam.technology.app.editor.ui.sticker.EraserView;
import com.graphics.editor.item.transform.data.MatrixData;
import com.graphics.editor.item.transform.data.MatrixWrapper;
import app.editor.callout3.StickerClickListener;
import app.editor.callout3.StickerSelectionListener;
import app.editor.callout3.StickerView;
import app.editor.view.EditableItemView;
import app.editor.view.GestureRotator;
import com.google.android.gms.ads.AdSize;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.garreza.cam.technology.app.util.LayoutMath;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import com.garreza.cam.technology.app.util.AppUtils;

public class StickerFragment extends BaseFragment implements StickerContract, StickerClickListener {

    public static final int DEFAULT_MODE = 0;

    /**
     * Read from the "from" argument in onCreate, with "editActivity" as the default. The Done
     * button compares it with "callout" to choose where the rendered bitmap goes.
     */
    public String fromSource;
    /**
     * When this equals 13, Done copies the stickers into the fragment tagged "photoFragment"
     * instead of rendering a bitmap.
     */
    public int editMode;
    /**
     * Assigned in onCreate; used for fragment transactions, seek bar tinting and the default Done
     * path.
     */
    public FragmentActivity hostActivity;
    public ColorPaletteAdapter colorAdapter;
    /**
     * Created in initListeners and reused by applyEffect, which sets a new image and filter on it
     * each call.
     */
    public GPUImage stickerHelper;
    /**
     * Solid-colour bitmap built by applyEffect and handed to the colour blend filter as its second
     * input.
     */
    public Bitmap resultBitmap;
    @BindView(R.id.apply_header)
    public LinearLayout applyHeader;
    @BindView(R.id.btnBackColor)
    public ImageButton btnBackColor;
    @BindView(R.id.btnPicker)
    public ImageButton btnPicker;
    @BindView(R.id.btnShopSticker)
    public ImageButton btnShopSticker;
    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;
    @BindView(R.id.buttonRedo)
    public ImageButton buttonRedo;
    @BindView(R.id.buttonUndo)
    public ImageButton buttonUndo;
    @BindView(R.id.circleSize)
    public CircleSizePaint circleSizePaint;
    /**
     * Looked up in onCreateView only when sourceBitmap is set. It holds the StickerView children
     * that selection, matrix updates and export iterate over.
     */
    public TextStickerFrameLayout stickerContainer;
    @BindView(R.id.doneBlur)
    public ImageButton doneBlur;
    @BindView(R.id.doneEraser)
    public ImageButton doneEraser;
    @BindView(R.id.doneRotate)
    public ImageButton doneRotate;
    @BindView(R.id.doneSkew)
    public ImageButton doneSkew;
    @BindView(R.id.doneTransparent)
    public ImageButton doneTransparent;
    public Context appContext;
    public StickerPresenter stickerPresenter;
    @BindView(R.id.fl_eraser_sticker)
    public FrameLayout flEraserSticker;
    /**
     * Decoded once on the first onStickerClick and then shared by every sticker created here,
     * together with scaleIcon.
     */
    public Bitmap deleteIcon;
    public Bitmap scaleIcon;
    @BindView(R.id.imvEraser)
    public ImageView imvEraser;
    @BindView(R.id.imvReDraw)
    public ImageView imvReDraw;
    @BindView(R.id.imvZoom)
    public ImageView imvZoom;
    /**
     * Non-null only while the eraser is open. The back handler and the undo, redo, zoom and tool
     * buttons test it before acting.
     */
    public EraserView eraserView;
    /**
     * Set by onSelected and cleared by onUnselected, unless one of the option panels is open at
     * that moment.
     */
    public StickerView selectedSticker;
    /**
     * Holds the most recently created or duplicated sticker.
     */
    public StickerView newSticker;
    @BindView(R.id.fragment_list_sticker)
    public FrameLayout layoutBottomSticker;
    @BindView(R.id.llAdjust)
    public ConstraintLayout llAdjust;
    @BindView(R.id.llBlur)
    public ConstraintLayout llBlur;
    @BindView(R.id.llColor)
    public ConstraintLayout llColor;
    @BindView(R.id.llEffect)
    public ConstraintLayout llEffect;
    @BindView(R.id.llEraser)
    public ConstraintLayout llEraser;
    @BindView(R.id.llOptionBlur)
    public ConstraintLayout llOptionBlur;
    @BindView(R.id.llOptionColor)
    public ConstraintLayout llOptionColor;
    @BindView(R.id.llOptionEraser)
    public LinearLayout llOptionEraser;
    @BindView(R.id.llOptionMenu)
    public ConstraintLayout llOptionMenu;
    @BindView(R.id.llOptionRotate)
    public ConstraintLayout llOptionRotate;
    @BindView(R.id.llOptionSkew)
    public ConstraintLayout llOptionSkew;
    @BindView(R.id.llOptionTransparent)
    public ConstraintLayout llOptionTransparent;
    @BindView(R.id.llRotate)
    public ConstraintLayout llRotate;
    @BindView(R.id.llShop)
    public RelativeLayout llShop;
    @BindView(R.id.llSkew)
    public ConstraintLayout llSkew;
    @BindView(R.id.llStickerGroup)
    public ConstraintLayout llStickerGroup;
    @BindView(R.id.llTransparent)
    public ConstraintLayout llTransparent;
    @BindView(R.id.mainEditorView)
    public RelativeLayout mainEditorView;
    /**
     * Must be set before onCreateView runs; StickerCanvasView reads its size in its constructor
     * and during every fit computation.
     */
    public Bitmap sourceBitmap;
    /**
     * Maps sourceBitmap into screen coordinates. resetScale creates or resets it, and gestures,
     * rotation snapping and setScaleMatrix modify it in place.
     */
    public Matrix stickerMatrix;
    /**
     * Built by resetScale as the fit scale followed by the centring offset; centerMatrix below is
     * given the same two steps.
     */
    public Matrix fitMatrix;
    public Matrix centerMatrix;
    @BindView(R.id.reColor)
    public RecyclerView reColor;
    @BindView(R.id.resetSkew)
    public ConstraintLayout resetSkew;
    @BindView(R.id.sbBlurSticker)
    public AppCompatSeekBar sbBlur;
    @BindView(R.id.seekBarHardness)
    public SeekBar seekBarHardness;
    @BindView(R.id.seekBarSize)
    public SeekBar seekBarSize;
    @BindView(R.id.skbStickerOpacity)
    public AppCompatSeekBar skbStickerOpacity;
    @BindView(R.id.textReDraw)
    public TextView textReDraw;
    @BindView(R.id.textZoom)
    public TextView textZoom;
    @BindView(R.id.txtEraser)
    public TextView txtEraser;
    public StickerCanvasView canvasView;
    /**
     * 140 dp in pixels (420 px at density 3), subtracted from the screen height in updateViewSize.
     */
    public float toolbarHeight;
    /**
     * Banner height in pixels; it is added to viewHeight when the image is centred vertically.
     */
    public float adHeight;
    /**
     * The dp64 dimension in pixels, subtracted from the height available for fitting the image.
     */
    public int bottomMargin;
    /**
     * Set when the rotate-left button is pressed.
     */
    public boolean rotatedFlag = false;
    /**
     * Bitmap recorded for each sticker when it is created or duplicated; the edit-mode-13 Done
     * path rebuilds stickers from these entries.
     */
    public Map<StickerView, Bitmap> stickerBitmaps = new HashMap<>();
    /**
     * Filled from the default display size in onCreateView before the canvas view is built.
     */
    public int viewHeight = 0;
    public int viewWidth = 0;
    /**
     * -1 means no mask. With -1 the source image is drawn and fitted normally; the code branches
     * away from that path on any other value.
     */
    public int maskIndex = -1;
    public int stepSize = 2;
    /**
     * Returned by getDisplayMatrix and overwritten on each call, so a caller that keeps the result
     * sees later changes.
     */
    public Matrix tempMatrix = new Matrix();
    public Matrix tempMatrix2 = new Matrix();
    /**
     * Alpha restored onto the selected sticker when the transparency panel is left with back.
     */
    public int stickerAlpha = 255;
    public Bitmap nullBitmap = null;
    /**
     * Cleared whenever the sticker list is hidden, on selection or on back.
     */
    public boolean stickerVisibleFlag = true;
    /**
     * Palette entries: a "none" entry first, then one entry per colour string, filled in
     * initListeners.
     */
    public List<ColorItem> colorList = new ArrayList<>();
    public EraserView.EraseListener eraseListener = new EraserView.EraseListener() {
    };
    /**
     * Bridges sticker view events to this fragment: duplicate creates a copy, and selection
     * changes switch between the sticker list and the option menu.
     */
    public StickerView.StickerEditListener stickerViewListener = new StickerView.StickerEditListener() {
        @Override
        public void onDuplicate(Bitmap imageBitmap, Matrix matrix) {
            // The copy shares the fragment's delete and scale icons and gets empty name and path
            // strings.
            newSticker = new StickerView(getContext(), imageBitmap, null, deleteIcon, scaleIcon, "", "");
            newSticker.setTextAndStickerSelectedListner(new StickerSelectionListener(stickerContainer));
            newSticker.setStickerViewEditModeListener(stickerViewListener);
            // Moves the copy 100 px to the right so it sits beside the source sticker instead of
            // exactly on top of it; this changes the passed matrix itself.
            matrix.postTranslate(100.0F, 0.0F);
            newSticker.setMatix(matrix);
            // Selecting before addView clears the flag on every existing child; the new sticker is
            // not yet a child, so it keeps its own selection.
            selectSticker(newSticker);
            stickerContainer.addView(newSticker);
            // Recorded so the Done path can rebuild this sticker elsewhere.
            stickerBitmaps.put(newSticker, newSticker.getSavedStickerBitmap());
        }

        @Override
        public void onUnselected(StickerView stickerView) {
            // While an option panel is open the selection is kept, so the panel still acts on the
            // same sticker.
            if (!hasOptionPanelOpen()) {
                selectedSticker = null;
                hideAllOptions();
                buttonDone.setVisibility(View.VISIBLE);
                llOptionMenu.setVisibility(View.INVISIBLE);
                // Raises the sticker list frame above its siblings so it stays drawn on top when
                // it becomes visible again.
                layoutBottomSticker.bringToFront();
            }
        }

        @Override
        public void onSelected(StickerView stickerView) {
            selectedSticker = stickerView;
            // Selecting a sticker hides the sticker list and resets the shop button icon to match
            // that hidden state.
            layoutBottomSticker.setVisibility(View.INVISIBLE);
            btnShopSticker.setImageResource(R.drawable.ic_main_sticker);
            stickerVisibleFlag = false;
            // An open option panel is left in place; otherwise the main option menu replaces
            // whatever was showing.
            if (!hasOptionPanelOpen()) {
                showStickerMenu();
            }
        }
    };
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Opacity changes take effect only above 25, so for progress 0 to 25 the sticker keeps
            // the last alpha set above that.
            if (seekBar.getId() == R.id.skbStickerOpacity) {
                if (progress > 25) {
                    if (Objects.nonNull(selectedSticker)) {
                        selectedSticker.setBitmapAlpha(progress);
                    }
                }
            } else if (seekBar.getId() == R.id.sbBlurSticker) {
                if (Objects.nonNull(selectedSticker)) {
                    // The radius is a quarter of the progress, clamped to 0..25 and truncated:
                    // progress 61 gives 15.25 and then 15, and progress 120 gives 30, which is
                    // capped to 25.
                    float blurRadius = progress / 4f;
                    if (blurRadius > 25) {
                        blurRadius = 25f;
                    }
                    if (blurRadius < 0) {
                        blurRadius = 0f;
                    }
                    selectedSticker.setBlurSticker((int) blurRadius);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Returns the presenter that initViews creates; before initViews runs this is null.
     */
    @Override
    public ActivityConfig createPresenter() {
        return stickerPresenter;
    }

    /**
     * Works as a back handler: it closes the innermost open UI in a fixed priority order and falls
     * through to the base dialog only when nothing is open.
     */
    @Override
    public void showDiscardDialog() {
        // The sticker list is checked first: back just hides it and resets the shop button icon
        // and visibility flag.
        if (layoutBottomSticker.getVisibility() == View.VISIBLE) {
            layoutBottomSticker.setVisibility(View.INVISIBLE);
            stickerVisibleFlag = false;
            btnShopSticker.setImageResource(R.drawable.ic_main_sticker);
        } else if (eraserView != null) {
            ((StickerFragment) stickerPresenter.view).finishEraser(false);
            ((StickerFragment) stickerPresenter.view).showStickerMenu();
        } else if (llOptionTransparent.getVisibility() == View.VISIBLE) {
            // Leaving the transparency panel restores the sticker's controls and the menu, and
            // resets the alpha to stickerAlpha, dropping the preview from the slider.
            btnShopSticker.setVisibility(View.VISIBLE);
            selectedSticker.showControls = true;
            selectedSticker.invalidate();
            ((StickerFragment) stickerPresenter.view).showStickerMenu();
            ((StickerFragment) stickerPresenter.view).showDoneButton();
            // Reads the selected sticker and stored alpha through the presenter's view, which the
            // code casts to this fragment.
            StickerFragment fragment = (StickerFragment) stickerPresenter.view;
            StickerView sticker = fragment.selectedSticker;
            if (sticker != null) {
                sticker.setBitmapAlpha(fragment.stickerAlpha);
            }
            fragment.btnShopSticker.setVisibility(View.VISIBLE);
        } else if (llOptionRotate.getVisibility() == View.VISIBLE) {
            // Rotation is handled by the presenter's own done handler once the controls are
            // restored.
            btnShopSticker.setVisibility(View.VISIBLE);
            selectedSticker.showControls = true;
            selectedSticker.invalidate();
            stickerPresenter.onDoneRotateClicked();
        } else if (llOptionSkew.getVisibility() == View.VISIBLE) {
            // Skew leaves through the presenter's done handler without restoring the controls
            // here.
            stickerPresenter.onDoneSkewClicked();
        } else if (llOptionBlur.getVisibility() == View.VISIBLE) {
            // Leaving blur keeps the blur already applied and returns to the option menu.
            btnShopSticker.setVisibility(View.VISIBLE);
            selectedSticker.showControls = true;
            selectedSticker.invalidate();
            hideAllOptions();
            showStickerMenu();
        } else if (llOptionColor.getVisibility() == View.VISIBLE) {
            // The colour panel is hidden explicitly before the menu is shown again.
            btnShopSticker.setVisibility(View.VISIBLE);
            selectedSticker.showControls = true;
            selectedSticker.invalidate();
            llOptionColor.setVisibility(View.INVISIBLE);
            showStickerMenu();
        } else {
            // Reached only when no list, eraser or option panel is open.
            super.showDiscardDialog();
        }
    }

    /**
     * Adds a StickerMenuFragment into the sticker list frame with this fragment as its listener,
     * so picks arrive in onStickerClick.
     */
    @Override
    public void openStickerMenu() {
        StickerMenuFragment stickerMenuFragment = new StickerMenuFragment();
        stickerMenuFragment.stickerListener = this;
        FragmentTransaction backStackRecord = hostActivity.getSupportFragmentManager().beginTransaction();
        backStackRecord.add(R.id.fragment_list_sticker, stickerMenuFragment, null);
        backStackRecord.commit();
        // The shop button and its container are raised so the newly added list fragment does not
        // cover them.
        btnShopSticker.bringToFront();
        llShop.bringToFront();
    }

    /**
     * Connects each panel view to a listener object that takes this fragment, tints the four seek
     * bars, and builds the colour palette.
     */
    @Override
    public void initListeners() {
        // Used later by onStickerClick for asset access and error toasts.
        appContext = getActivity();
        List<MatrixData> historyList = new ArrayList<>();
        List<MatrixData> redoList = new ArrayList<>();
        Context context = getContext();
        // One GPUImage instance is kept for applyEffect to reuse.
        stickerHelper = new GPUImage(context);
        circleSizePaint.setShow(false);
        llSkew.setOnClickListener(new SkewClickListener(this));
        llEraser.setOnClickListener(new StickerEraserClickListener(this));
        llBlur.setOnClickListener(new BlurClickListener(this));
        llTransparent.setOnClickListener(new TransparentClickListener(this));
        llAdjust.setOnClickListener(new AdjustClickListener(this));
        llEffect.setOnClickListener(new EffectClickListener(this));
        llRotate.setOnClickListener(new RotateClickListener(this));
        resetSkew.setOnClickListener(new ResetSkewListener(this));
        llColor.setOnClickListener(new ColorClickListener(this));
        btnPicker.setOnClickListener(new PickerClickListener(this));
        btnBackColor.setOnClickListener(new BackColorClickListener(this));
        btnShopSticker.setOnClickListener(new StickerToggleListener(this));
        AppUtils.tintSeekBar(hostActivity, skbStickerOpacity, R.color.red_main, R.color.red_main);
        AppUtils.tintSeekBar(hostActivity, sbBlur, R.color.red_main, R.color.red_main);
        AppUtils.tintSeekBar(hostActivity, seekBarHardness, R.color.red_main, R.color.red_main);
        AppUtils.tintSeekBar(hostActivity, seekBarSize, R.color.red_main, R.color.red_main);
        // Opacity and blur share one listener, which tells them apart by view id.
        skbStickerOpacity.setOnSeekBarChangeListener(seekBarListener);
        sbBlur.setOnSeekBarChangeListener(seekBarListener);
        doneSkew.setOnClickListener(new DoneSkewListener(this));
        doneEraser.setOnClickListener(new DoneEraserListener(this));
        doneTransparent.setOnClickListener(new DoneTransparentListener(this));
        doneBlur.setOnClickListener(new DoneBlurListener(this));
        doneRotate.setOnClickListener(new DoneRotateListener(this));
        seekBarHardness.setOnSeekBarChangeListener(new HardnessSeekListener(this));
        seekBarSize.setOnSeekBarChangeListener(new SizeSeekListener(this));
        // The palette starts with a selected "none" entry followed by the resource colours, so ten
        // colour strings give eleven items.
        String[] arrColor = this.getResources().getStringArray(R.array.list_colors);
        colorList.add(new ColorItem("none", true));
        int i = 0;
        // Copies every colour string into an unselected ColorItem, in resource order.
        while (true) {
            int length = arrColor.length;
            if (i >= length) {
                break;
            } else {
                colorList.add(new ColorItem(arrColor[i], false));
                ++i;
            }
        }
        colorAdapter = new ColorPaletteAdapter(colorList);
        colorAdapter.listener = new ColorSelectListener(this);
        // Gray drawable and stroke background are what the adapter uses for the "none" entry and
        // for the selection mark.
        colorAdapter.noneColor = R.color.gray;
        colorAdapter.selectBackground = R.drawable.selected_color_stroke_gray;
        RecyclerView recyclerView = reColor;
        // Palette scrolls horizontally, left to right.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        reColor.setAdapter(colorAdapter);
        // Raises the apply header above the views added earlier so it is drawn on top.
        applyHeader.bringToFront();
    }

    @Override
    public void initData() {
    }

    /**
     * Creates the presenter that createPresenter later returns.
     */
    @Override
    public void initViews() {
        getContext();
        stickerPresenter = new StickerPresenter(this);
    }

    /**
     * Tints inputBitmap with the colour style using a GPUImage colour blend, then raises
     * brightness by 50. The second filter input is a blank bitmap of the same size that is filled
     * with the style colour.
     */
    public Bitmap applyEffect(Bitmap inputBitmap, int style) {
        GPUImage stickerHelperInstance = stickerHelper;
        stickerHelperInstance.setImage(inputBitmap);
        resultBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas outputCanvas = new Canvas(resultBitmap);
        GPUImageTwoInputFilter filterInstance = new GPUImageColorBlendFilter();
        filterInstance.setBitmap(resultBitmap);
        stickerHelperInstance = stickerHelper;
        stickerHelperInstance.setFilter(filterInstance);
        outputCanvas.drawColor(style);
        // Renders the filtered image; each copy then makes a separate mutable ARGB_8888 bitmap for
        // the brightness pass.
        Bitmap sourceBitmapOrigin = stickerHelper.getBitmapWithFilterApplied();
        Bitmap sourceBitmap = sourceBitmapOrigin.copy(Bitmap.Config.ARGB_8888, true);
        sourceBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        ArrayList<SubFilter> filterArrayList = new ArrayList<>();
        filterArrayList.add(new BrightnessSubFilter(50));
        Bitmap finalBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (finalBitmap != null) {
            for (SubFilter currentFilter : filterArrayList) {
                // On OutOfMemoryError it asks for garbage collection and retries once. If the
                // retry also fails, finalBitmap keeps the unbrightened copy.
                try {
                    finalBitmap = currentFilter.process(finalBitmap);
                } catch (OutOfMemoryError outOfMemError) {
                    // Retry once after freeing memory
                    System.gc();
                    try {
                        finalBitmap = currentFilter.process(finalBitmap);
                    } catch (OutOfMemoryError memError2) {
                    }
                }
            }
        }
        return finalBitmap;
    }

    /**
     * Clears selection on every StickerView child and then selects the given view. Children of
     * other types are skipped, and an empty or missing container just selects the given view.
     */
    public void selectSticker(StickerView stickerView) {
        FrameLayout container = this.stickerContainer;
        if (!(container == null || container.getChildCount() <= 0)) {
            for (int index = 0; index < this.stickerContainer.getChildCount(); index++) {
                View child = this.stickerContainer.getChildAt(index);
                if (!(child == null || !(child instanceof StickerView))) {
                    ((StickerView) child).setViewSelected(false);
                }
            }
        }
        stickerView.setViewSelected(true);
    }

    /**
     * Only the "from" argument is read; without an arguments bundle fromSource keeps its prior
     * value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromSource = bundle.getString("from", "editActivity");
        }
        hostActivity = getActivity();
    }

    /**
     * Re-applies each child's transform after the image matrix changes. Each child is cast to
     * EditableItemView, and children without saved bounds are skipped.
     */
    public void applyMatrixToStickers(Matrix displayMatrix) {
        // The composed matrix is read from tempMatrix; every caller shown passes
        // getDisplayMatrix(), which returns that same object.
        if (displayMatrix != null && stickerContainer != null && stickerContainer.getChildCount() > 0) {
            int childCount = stickerContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                EditableItemView view = (EditableItemView) stickerContainer.getChildAt(i);
                MatrixData stickerData = view.getData();
                MatrixWrapper savedMatrix = stickerData.getBounds();
                if (savedMatrix != null) {
                    // The child is first set to its saved bounds, then to its data matrix followed
                    // by the display transform.
                    view.setMatrix(savedMatrix);
                    MatrixWrapper finalMatrix = new MatrixWrapper(stickerData.getMatrix());
                    finalMatrix.postConcat(tempMatrix);
                    view.setMatrix(finalMatrix);
                    view.postInvalidate();
                }
            }
        }
        // Eraser layer children are redrawn too, so they pick up the new transform.
        if (flEraserSticker != null) {
            for (int i = 0; i < flEraserSticker.getChildCount(); i++) {
                flEraserSticker.getChildAt(i).invalidate();
            }
        }
    }

    /**
     * Only the transparency, rotate, blur and colour panels count; the eraser and skew panels do
     * not stop selection changes.
     */
    public final boolean hasOptionPanelOpen() {
        return (llOptionTransparent.getVisibility() == View.VISIBLE ||
                llOptionRotate.getVisibility() == View.VISIBLE ||
                llOptionBlur.getVisibility() == View.VISIBLE ||
                llOptionColor.getVisibility() == View.VISIBLE);
    }

    /**
     * Closes the eraser. With save true the erased bitmap replaces the sticker's bitmap and its
     * rotation, translation and flips are reset. In both cases the eraser's alpha is copied back,
     * the eraser view is removed, and the undo and redo buttons are hidden.
     */
    public void finishEraser(boolean save) {
        // The shop button is shown even when there is no eraser and the method returns early.
        btnShopSticker.setVisibility(View.VISIBLE);
        if (eraserView == null) return;
        if (save) {
            selectedSticker.setBitmapSticker(eraserView.getSourceBitmap());
            selectedSticker.rotationDegrees = 0;
            selectedSticker.translateX = 0.0F;
            selectedSticker.translateY = 0.0F;
            selectedSticker.flipHorizontal = 0;
            selectedSticker.flipVertical = 0;
        }
        selectedSticker.setBitmapAlpha(eraserView.getBitmapAlpha());
        flEraserSticker.setVisibility(View.GONE);
        flEraserSticker.removeView(eraserView);
        eraserView = null;
        buttonRedo.setVisibility(View.INVISIBLE);
        buttonUndo.setVisibility(View.INVISIBLE);
        // Resets the tool tabs so the eraser tab is highlighted the next time the eraser opens.
        updateEditorTabs();
        buttonDone.setVisibility(View.VISIBLE);
        Matrix displayMatrix = selectedSticker.getStickerMatrix();
        AppUtils.getTranslateX(displayMatrix);
        AppUtils.getTranslateY(displayMatrix);
    }

    public void showDoneButton() {
        buttonDone.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the layout and, if a source image is present, builds the canvas view and finds the
     * sticker container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sticker, container, false);
        this.rootView = rootView;
        bottomMargin = (int) getActivity().getResources().getDimension(R.dimen.dp64);
        ViewGroup root = (ViewGroup) rootView;
        // 140 dp converted to pixels, for example 420 px at density 3.
        toolbarHeight = getResources().getDisplayMetrics().density * 140.0f;
        // Without a source bitmap canvasView and stickerContainer stay null, and the methods that
        // use them assume both exist.
        if (sourceBitmap != null) {
            WindowManager windowManager = getActivity().getWindowManager();
            Point size = new Point();
            // Full display size; the canvas fitting in resetScale subtracts toolbar, ad and margin
            // from it.
            windowManager.getDefaultDisplay().getSize(size);
            viewWidth = size.x;
            viewHeight = size.y;
            adHeight = AdSize.BANNER.getHeightInPixels(getActivity());
            // The canvas constructor reads viewWidth, viewHeight, adHeight and sourceBitmap, so
            // those must be assigned first.
            canvasView = new StickerCanvasView(getActivity());
            mainEditorView = (RelativeLayout) root.findViewById(R.id.mainEditorView);
            mainEditorView.addView(canvasView);
            stickerContainer = (TextStickerFrameLayout) root.findViewById(R.id.sticker_view_container);
            // The hierarchy listener is told whenever stickers are added to or removed from the
            // container.
            stickerContainer.setOnHierarchyChangeListener(new HierarchyChangeListener(this));
        }
        return rootView;
    }

    /**
     * Highlights the eraser tab and dims the redraw and zoom tabs.
     */
    public final void updateEditorTabs() {
        imvEraser.setSelected(true);
        txtEraser.setTextColor(getResources().getColor(R.color.editor_selected_item));
        imvReDraw.setSelected(false);
        textReDraw.setTextColor(getResources().getColor(R.color.text_main));
        imvZoom.setSelected(false);
        textZoom.setTextColor(getResources().getColor(R.color.text_main));
    }

    /**
     * Copies stickerMatrix and concatenates the freshly reset (identity) tempMatrix2, so the
     * result equals stickerMatrix. It returns the shared tempMatrix.
     */
    public Matrix getDisplayMatrix() {
        tempMatrix.reset();
        tempMatrix2.reset();
        tempMatrix.set(stickerMatrix);
        tempMatrix.postConcat(tempMatrix2);
        return tempMatrix;
    }

    /**
     * Hides the sticker group, the option menu and every option panel; it does not touch the
     * sticker list frame.
     */
    public final void hideAllOptions() {
        llStickerGroup.setVisibility(View.INVISIBLE);
        llOptionMenu.setVisibility(View.INVISIBLE);
        llOptionEraser.setVisibility(View.INVISIBLE);
        llOptionSkew.setVisibility(View.INVISIBLE);
        llOptionTransparent.setVisibility(View.INVISIBLE);
        llOptionRotate.setVisibility(View.INVISIBLE);
        llOptionBlur.setVisibility(View.INVISIBLE);
        llOptionColor.setVisibility(View.INVISIBLE);
    }

    /**
     * Fits the sticker bitmap to the screen and then shrinks it to 40% about its own mapped
     * centre. If the fit made the sticker 1080 px wide, it ends 432 px wide around the same centre
     * point.
     */
    public final void setupNewSticker(StickerView stickerView) {
        Matrix matrix = AppUtils.getFitMatrix(stickerView.getSavedStickerBitmap(), getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        float[] centerPoints = new float[]{stickerView.getSavedStickerBitmap().getWidth() / 2.0f, stickerView.getSavedStickerBitmap().getHeight() / 2.0f};
        matrix.mapPoints(centerPoints);
        matrix.postScale(0.4f, 0.4f, centerPoints[0], centerPoints[1]);
        stickerView.setMatix(matrix);
        stickerView.setUiListener(new UiListener(this));
        // New stickers start without their handles drawn.
        stickerView.showControls = false;
        stickerView.invalidate();
        // Deferred to the view's message queue, so it runs after the current calls finish and
        // hides any panel they opened.
        stickerView.post(() -> hideAllOptions());
    }

    /**
     * Hides everything else first so that only the option menu remains visible.
     */
    public void showStickerMenu() {
        hideAllOptions();
        llOptionMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Creates a sticker from a list pick: type 0 decodes the thumb from assets, type 2 decodes a
     * file path, and any other type only shows the error toast.
     */
    @Override
    public void onStickerClick(StickerItem sticker, int position) {
        // Icons are decoded on the first pick and reused for all later stickers.
        if (deleteIcon == null) {
            deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_callout);
        }
        if (scaleIcon == null) {
            scaleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_scale_callout);
        }
        int type = sticker.type;
        if (type == 0) {
            AssetManager assets = appContext.getAssets();
            Bitmap bitmap = null;
            InputStream stream = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // The thumb is treated as a path inside the app's assets.
                stream = assets.open(sticker.thumb);
                bitmap = BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in every case, including when decoding throws.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A failed open or decode leaves bitmap null and shows the loading error instead.
            if (bitmap != null) {
                newSticker = new StickerView(appContext, bitmap, null, deleteIcon, scaleIcon, sticker.name, null);
                newSticker.setTextAndStickerSelectedListner(new StickerSelectionListener(stickerContainer));
                newSticker.setStickerViewEditModeListener(stickerViewListener);
                // Order: select, add to the container, fit and shrink, then record the bitmap.
                selectSticker(newSticker);
                stickerContainer.addView(newSticker);
                setupNewSticker(newSticker);
                stickerBitmaps.put(newSticker, newSticker.getSavedStickerBitmap());
            } else {
                Toast.makeText(appContext, getString(R.string.sticker_loading_error_message), Toast.LENGTH_LONG).show();
            }
        } else if (type == 2) {
            // decodeFile returns null when the file is missing or cannot be decoded, which leads
            // to the toast below.
            Bitmap bitmap = BitmapFactory.decodeFile(sticker.path);
            if (bitmap != null) {
                // File stickers also keep their path, which asset stickers pass as null.
                newSticker = new StickerView(appContext, bitmap, null, deleteIcon, scaleIcon, sticker.name, sticker.path);
                newSticker.setTextAndStickerSelectedListner(new StickerSelectionListener(stickerContainer));
                newSticker.setStickerViewEditModeListener(stickerViewListener);
                selectSticker(newSticker);
                stickerContainer.addView(newSticker);
                setupNewSticker(newSticker);
                stickerBitmaps.put(newSticker, newSticker.getSavedStickerBitmap());
            } else {
                Toast.makeText(appContext, getString(R.string.sticker_loading_error_message), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(appContext, getString(R.string.sticker_loading_error_message), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles the header, eraser tool and transform buttons. Transform buttons act on
     * selectedSticker, and eraser buttons act on eraserView when it is present.
     */
    @OnClick({R.id.btnZoom, R.id.buttonCancel, R.id.buttonDone, R.id.buttonHorizontal, R.id.buttonRedo, R.id.buttonRotateLeft,
            R.id.buttonRotateRight, R.id.buttonUndo, R.id.buttonVertical, R.id.imvEraserll, R.id.imvReDrawll})
    public void onViewClicked(View view) {
        SharedPreferences prefs = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
        prefs.getInt("size", 50);
        prefs.getInt("hardness", 50);
        switch (view.getId()) {
            // Switches the eraser to zoom mode and highlights the zoom tab.
            case R.id.btnZoom:
                if (Objects.nonNull(eraserView)) {
                    eraserView.setZoomMode(true);
                }
                this.imvReDraw.setSelected(false);
                this.textReDraw.setTextColor(this.getResources().getColor(R.color.text_main));
                this.imvEraser.setSelected(false);
                this.txtEraser.setTextColor(this.getResources().getColor(R.color.text_main));
                this.imvZoom.setSelected(true);
                this.textZoom.setTextColor(this.getResources().getColor(R.color.editor_selected_item));
                break;
            case R.id.buttonCancel:
                dismissFragment();
                break;
            // Done takes one of three routes: copy stickers to the photo fragment, push a render
            // to the callout fragment, or push a render to EditActivity.
            case R.id.buttonDone:
                // This fragment is removed first; each recorded sticker is then rebuilt in the
                // photo fragment with its saved bitmap and current matrix, using that fragment's
                // mask and overlay bitmaps as icons.
                if (editMode == 13) {
                    if (AppUtils.isActivityAlive(getActivity())) {
                        EditActivity activity = (EditActivity) this.getActivity();
                        Map<StickerView, Bitmap> bitmaps = stickerBitmaps;
                        FragmentTransaction backStackRecord = activity.getSupportFragmentManager().beginTransaction();
                        backStackRecord.remove(this);
                        backStackRecord.commit();
                        AddPhotoDetailsFragment photoFragment = (AddPhotoDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("photoFragment");
                        if (photoFragment == null) {
                            Toast.makeText(activity, "Bitmap is error", Toast.LENGTH_SHORT).show();
                        } else if (bitmaps != null) {
                            for (Map.Entry<StickerView, Bitmap> entry : bitmaps.entrySet()) {
                                StickerView stickerCopy = new StickerView(photoFragment.context, entry.getValue(), null, photoFragment.maskBitmap, photoFragment.overlayBitmap, "", "");
                                stickerCopy.setMatix(entry.getKey().getStickerMatrix());
                                photoFragment.selectSticker(stickerCopy);
                                photoFragment.textAndStickerViewContainer.addView(stickerCopy);
                                photoFragment.stickerBitmaps.put(stickerCopy, stickerCopy.getSavedStickerBitmap());
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                } else if (fromSource.equals("callout")) {
                    CalloutDetailsFragment detailsFragment = (CalloutDetailsFragment) hostActivity.getSupportFragmentManager().findFragmentByTag("calloutDetailsFrament");
                    if (detailsFragment != null) {
                        detailsFragment.pushHistory(Bitmap.createBitmap(canvasView.saveBitmap(this.canvasView)));
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                } else {
                    // Pushes the render into the activity's history and removes this fragment,
                    // only while the activity is alive.
                    if (AppUtils.isActivityAlive(hostActivity)) {
                        ((EditActivity) hostActivity).pushHistory(canvasView.saveBitmap(this.canvasView));
                        ((EditActivity) hostActivity).removeFragment(this);
                    } else {
                        Toast.makeText(hostActivity, "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Mirrors the selected sticker left to right; vertical mirroring below uses (1, -1).
            case R.id.buttonHorizontal:
                if (Objects.nonNull(selectedSticker)) {
                    selectedSticker.flip(-1f, 1f);
                }
                break;
            // Appends the redo entry whose index equals the current history length (history size 3
            // reads redoHistory index 3), then rebuilds and redraws the eraser bitmap.
            case R.id.buttonRedo:
                if (Objects.nonNull(eraserView)) {
                    int size = eraserView.bitmapHistory.size();
                    eraserView.bitmapHistory.add(eraserView.redoHistory.get(size));
                    eraserView.rebuildBitmap();
                    eraserView.notifyHistoryChanged();
                    eraserView.invalidate();
                }
                break;
            // Rotates the selected sticker by -90 degrees; rotate-right uses +90.
            case R.id.buttonRotateLeft:
                rotatedFlag = true;
                if (Objects.nonNull(selectedSticker)) {
                    selectedSticker.rotate(-90f);
                }
                break;
            case R.id.buttonRotateRight:
                if (Objects.nonNull(selectedSticker)) {
                    selectedSticker.rotate(90f);
                }
                break;
            // Drops the newest history bitmap and rebuilds the eraser image from the rest.
            case R.id.buttonUndo:
                if (Objects.nonNull(eraserView)) {
                    List<Bitmap> history = eraserView.bitmapHistory;
                    history.remove(history.size() - 1);
                    eraserView.rebuildBitmap();
                    eraserView.notifyHistoryChanged();
                    eraserView.invalidate();
                }
                break;
            case R.id.buttonVertical:
                if (Objects.nonNull(selectedSticker)) {
                    selectedSticker.flip(1f, -1f);
                }
                break;
            // Leaves zoom mode, passes mode 2 to the eraser and highlights the eraser tab.
            case R.id.imvEraserll:
                if (Objects.nonNull(eraserView)) {
                    eraserView.setZoomMode(false);
                    eraserView.setMode(2);
                }
                updateEditorTabs();
                break;
            // Leaves zoom mode, passes mode 3 to the eraser and highlights the redraw tab.
            case R.id.imvReDrawll:
                if (Objects.nonNull(eraserView)) {
                    eraserView.setZoomMode(false);
                    eraserView.setMode(3);
                }
                this.imvReDraw.setSelected(true);
                this.textReDraw.setTextColor(this.getResources().getColor(R.color.editor_selected_item));
                this.imvEraser.setSelected(false);
                this.txtEraser.setTextColor(this.getResources().getColor(R.color.text_main));
                this.imvZoom.setSelected(false);
                this.textZoom.setTextColor(this.getResources().getColor(R.color.text_main));
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sticker;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    public interface StickerCallback {
    }

    /**
     * Draws the source image through stickerMatrix and turns touches into matrix changes: scroll
     * translates, pinch scales around the two-finger centre, and rotation snaps near right angles.
     * On release it animates the matrix back when the image is too small or no longer covers
     * safeRect.
     */
    public class StickerCanvasView extends View {
        /**
         * Built once in the first onDraw that has a width; animateToBounds checks that the mapped
         * image still covers it.
         */
        public RectF safeRect;
        /**
         * Height available for the fitted image, set in resetScale.
         */
        public float fitHeight;
        public float fitScale;
        public float fitOffsetY;
        public float fitOffsetX;
        public float touchCenterX;
        public float touchCenterY;
        public float offsetX;
        public float offsetY;
        public float usableHeight;
        public float viewWidth;
        public float scale;
        public float scaledHeight;
        /**
         * Passed to AppUtils.getMaxExportSize to get the longer side of the exported bitmap.
         */
        public int canvasWidth = 1280;
        public RectF cropRect = new RectF();
        public RectF imageRect = new RectF();
        public RectF maskRect = new RectF();
        public Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        public Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        public float[] tmpPoints = new float[2];
        public RectF clipRect = new RectF();
        public Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        public float[] centerPoints = new float[2];
        public PointF centerPoint = new PointF();
        public Path transformedVertical = new Path();
        public Path transformedHorizontal = new Path();
        public boolean showGuides = false;
        public RectF bounds = new RectF();
        public float currentAngle = 0.0F;
        /**
         * Snap tolerance in degrees for the rotation listener.
         */
        public float snapThreshold = 4.0F;
        public int padding = 0;
        // Snaps the image rotation to right angles and shows the guide lines near them
        public GestureRotator.RotationListener rotateListener = rotator -> {
            // angle is the gesture's running angle; currentAngle holds the value already applied
            // to the matrix.
            float angle = rotator.angle;
            Matrix currentMatrix = StickerFragment.this.stickerMatrix;
            float[] values = new float[9];
            currentMatrix.getValues(values);
            // atan2 of matrix entries 1 and 0 converted with 180/π and rounded. For a matrix built
            // by postRotate(θ), entry 1 is -sin θ, so this yields the negative of θ.
            float degrees = Math.round(Math.atan2(values[1], values[0]) * 57.29577951308232);
            // If the image is already at a right angle and the gesture has moved less than the
            // threshold, the guides stay on and no rotation is applied, so the image holds its
            // snapped position.
            if (degrees == 0.0F || degrees == 90.0F || degrees == 180.0F || degrees == -180.0F || degrees == -90.0F) {
                if (Math.abs(currentAngle - angle) < snapThreshold) {
                    showGuides = true;
                    return;
                }
            }
            // Snap to the nearest right angle. With degrees 2, currentAngle 10 and angle 11, |2 -
            // 10 + 11| = 3 < 4, so angle becomes 8 and the matrix turns by 10 - 8 = 2.
            if (Math.abs(degrees - currentAngle + angle) < snapThreshold) {
                angle = currentAngle - degrees;
                showGuides = true;
            } else if (LayoutMath.snapAngleDelta(degrees, currentAngle, angle, 90.0F) < snapThreshold) {
                angle = currentAngle + 90.0F - degrees;
                showGuides = true;
            } else if (LayoutMath.snapAngleDelta(degrees, currentAngle, angle, 180.0F) < snapThreshold) {
                angle = currentAngle + 180.0F - degrees;
                showGuides = true;
            } else if (LayoutMath.snapAngleDelta(degrees, currentAngle, angle, -180.0F) < snapThreshold) {
                angle = currentAngle - 180.0F - degrees;
                showGuides = true;
            } else if (LayoutMath.snapAngleDelta(degrees, currentAngle, angle, -90.0F) < snapThreshold) {
                angle = currentAngle - 90.0F - degrees;
                showGuides = true;
            } else {
                showGuides = false;
            }
            PointF center = getCenterOfImage();
            // Rotates by the change since the last event around the image's current centre, then
            // records the new angle.
            StickerFragment.this.stickerMatrix.postRotate(currentAngle - angle, center.x, center.y);
            currentAngle = angle;
            invalidate();
        };
        /**
         * Dashed stroke style is set up in the constructor.
         */
        public Paint guidePaint = new Paint();
        public int rotation = 0;
        public Matrix initialMatrix = new Matrix();
        /**
         * Scale below this on release is animated back up to it.
         */
        public float minScale = 1.0F;
        /**
         * Captured on ACTION_DOWN; animateToBounds animates back to this matrix's scale and
         * translation.
         */
        public Matrix startMatrix = new Matrix();
        public float animTranslateX = 0.0F;
        public float animTranslateY = 0.0F;
        public float animScale = 0.0F;
        public Path verticalGuide = new Path();
        public Path horizontalGuide = new Path();
        public float fitWidth;
        public ScaleGestureDetector scaleDetector;
        public GestureDetector gestureDetector;
        public float imageWidth;
        public float imageHeight;
        public RectF mappedRect;
        public final RectF originalRect;

        /**
         * Order matters: resetScale creates stickerMatrix before initialMatrix copies it.
         * buildGuideLines runs again once imageWidth and imageHeight are known, because the call
         * inside updateViewSize ran with zero sizes.
         */
        public StickerCanvasView(Context context) {
            super(context);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            this.fitWidth = StickerFragment.this.viewWidth;
            updateViewSize();
            resetScale();
            scaleDetector = new ScaleGestureDetector(context, new PinchScaleListener());
            gestureDetector = new GestureDetector(context, new ScrollGestureListener());
            this.imageWidth = sourceBitmap.getWidth();
            this.imageHeight = sourceBitmap.getHeight();
            bounds.set(0.f, 0.f, imageWidth, imageHeight);
            // Dash length is a fortieth of the screen width and stroke width a sixth of that, so
            // 1080 px gives 27 px dashes and a 4.5 px stroke; non-positive results fall back to 5.
            float defaultStrokeWidth = StickerFragment.this.viewWidth / 40.f;
            if (defaultStrokeWidth <= 0.f) {
                defaultStrokeWidth = 5.f;
            }
            float strokeWidth = defaultStrokeWidth / 6.f;
            if (strokeWidth <= 0.f) {
                strokeWidth = 5.f;
            }
            guidePaint.setStrokeWidth(strokeWidth);
            guidePaint.setPathEffect(new DashPathEffect(new float[]{defaultStrokeWidth, defaultStrokeWidth}, 0.f));
            guidePaint.setStyle(Paint.Style.STROKE);
            buildGuideLines();
            initialMatrix.set(stickerMatrix);
            // The initial fit task is posted to run after construction finishes.
            new Handler().post(new InitialFitTask(this));
            mappedRect = new RectF(0.0F, 0.0F, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            // originalRect is the untransformed image bounds; animateToBounds maps it into
            // mappedRect.
            originalRect = new RectF(0.0F, 0.0F, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        }

        /**
         * Renders the source image and every sticker into a new bitmap. It first restores
         * stickerMatrix to initialMatrix, undoing pan, zoom and rotation, then recomputes the fit
         * scale and offsets the way resetScale does.
         */
        public Bitmap saveBitmap(StickerCanvasView view) {
            view.getFragment().stickerMatrix.set(view.initialMatrix);
            view.updateBounds();
            view.getFragment().getActivity();
            int targetSize = AppUtils.getMaxExportSize(view.canvasWidth);
            StickerFragment fragment = view.getFragment();
            if (fragment.maskIndex != -1) {
                throw null;
            }
            float sourceWidth = (float) fragment.sourceBitmap.getWidth();
            float sourceHeight = (float) view.getFragment().sourceBitmap.getHeight();
            float fitScale;
            float offsetX;
            // Wide images are scaled to fitWidth; tall ones are scaled to fitHeight and centred
            // horizontally.
            if (view.isWideImage(view.getFragment().sourceBitmap)) {
                fitScale = view.fitWidth / (float) view.getFragment().sourceBitmap.getWidth();
                offsetX = (int) ((view.getFragment().viewWidth - view.viewWidth) / 2.0f);
            } else {
                fitScale = view.fitHeight / (float) view.getFragment().sourceBitmap.getHeight();
                StickerFragment fragment1 = view.getFragment();
                float halfWidth = fragment1.viewWidth / 2.0f;
                offsetX = LayoutMath.centerOffset(fragment1.sourceBitmap.getWidth(), fitScale, 2.0f, halfWidth);
            }
            StickerFragment fragment1 = view.getFragment();
            // Vertical centre uses half of viewHeight plus adHeight, the same as resetScale.
            float halfHeight = (fragment1.viewHeight + fragment1.adHeight) / 2.0f;
            float offsetY = LayoutMath.centerOffset(fragment1.sourceBitmap.getHeight(), fitScale, 2.0f, halfHeight);
            int outWidth = (int) (sourceWidth * fitScale);
            int outHeight = (int) (sourceHeight * fitScale);
            // Scales the fitted size so its longer side equals targetSize: a 1080x720 fit with a
            // target of 2048 gives a scale of about 1.896 and a 2048x1365 bitmap.
            float scale = ((float) targetSize) / Math.max(outHeight, outWidth);
            int exportWidth = (int) (outWidth * scale);
            int exportHeight = (int) (outHeight * scale);
            // A dimension that scales down to zero falls back to the fitted size.
            Bitmap finalBitmap = Bitmap.createBitmap(exportWidth > 0 ? exportWidth : outWidth,
                    exportHeight > 0 ? exportHeight : outHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(finalBitmap);
            Matrix matrix = new Matrix();
            matrix.reset();
            // Moving by the negative screen offset brings the image's on-screen top-left to the
            // bitmap origin before scaling.
            float translateX = -offsetX;
            float translateY = -offsetY;
            matrix.postTranslate(translateX, translateY);
            matrix.postScale(scale, scale);
            canvas.setMatrix(matrix);
            view.drawImage(canvas);
            // Each sticker gets its own matrix plus the same translate and scale, and is drawn at
            // its data's left and top with its own paint. Non-sticker children and missing or
            // recycled bitmaps are skipped.
            for (int i = 0; i < view.getFragment().stickerContainer.getChildCount(); i++) {
                Matrix stickerDrawMatrix = new Matrix();
                View child = view.getFragment().stickerContainer.getChildAt(i);
                if (child instanceof StickerView) {
                    StickerView stickerView = (StickerView) child;
                    MatrixData transform = stickerView.getStickerData();
                    stickerDrawMatrix.set(transform.matrix);
                    stickerDrawMatrix.postTranslate(translateX, translateY);
                    stickerDrawMatrix.postScale(scale, scale);
                    canvas.setMatrix(stickerDrawMatrix);
                    Bitmap stickerBitmap = stickerView.getSavedStickerBitmap();
                    if (stickerBitmap != null && !stickerBitmap.isRecycled()) {
                        canvas.drawBitmap(stickerBitmap, transform.left, transform.top, stickerView.paint);
                    }
                }
            }
            return finalBitmap;
        }

        /**
         * Recomputes the image's screen rectangle, then moves every sticker by the current display
         * matrix.
         */
        public final void updateBounds() {
            cropRect.set(0.f, 0.f, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            StickerFragment.this.stickerMatrix.mapRect(cropRect);
            imageRect.set(0.f, 0.f, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            applyMatrixToStickers(getDisplayMatrix());
        }

        /**
         * If the transformed image no longer covers safeRect, scale, X and Y animate back to the
         * startMatrix values over 200 ms, all three running at once.
         */
        public void animateToBounds() {
            StickerFragment.this.stickerMatrix.mapRect(mappedRect, originalRect);
            if (!mappedRect.contains(safeRect)) {
                animScale = AppUtils.getMatrixScale(stickerMatrix);
                ValueAnimator scaleAnim = ValueAnimator.ofFloat(animScale, AppUtils.getMatrixScale(startMatrix));
                long duration = 200;
                scaleAnim.setDuration(duration);
                scaleAnim.addUpdateListener(new ScaleUpdateListener(this));
                scaleAnim.addListener(new ScaleEndListener(this));
                scaleAnim.start();
                animTranslateX = AppUtils.getTranslateX(stickerMatrix);
                ValueAnimator translateXAnim = ValueAnimator.ofFloat(animTranslateX, AppUtils.getTranslateX(startMatrix));
                translateXAnim.setDuration(duration);
                translateXAnim.addUpdateListener(new TranslateXUpdateListener(this));
                translateXAnim.addListener(new ScaleEndListener(this));
                translateXAnim.start();
                animTranslateY = AppUtils.getTranslateY(stickerMatrix);
                ValueAnimator translateYAnim = ValueAnimator.ofFloat(animTranslateY, AppUtils.getTranslateY(startMatrix));
                translateYAnim.setDuration(duration);
                translateYAnim.addUpdateListener(new TranslateYUpdateListener(this));
                translateYAnim.addListener(new ScaleEndListener(this));
                translateYAnim.start();
            }
        }

        /**
         * Draws the image through stickerMatrix. When a mask index is set it only resets clipRect
         * and draws no source image.
         */
        public final void drawImage(Canvas canvas) {
            StickerFragment fragment = getFragment();
            if (fragment.maskIndex != -1) {
                clipRect.set(0, 0, fragment.viewWidth, fragment.viewHeight);
            } else {
                Bitmap source = fragment.sourceBitmap;
                if (source != null && !source.isRecycled()) {
                    canvas.drawBitmap(fragment.sourceBitmap, stickerMatrix, imagePaint);
                }
            }
            // Guides are transformed by the same matrix, so they rotate and scale with the image.
            if (showGuides) {
                verticalGuide.transform(stickerMatrix, transformedVertical);
                horizontalGuide.transform(stickerMatrix, transformedHorizontal);
                canvas.drawPath(transformedVertical, guidePaint);
                canvas.drawPath(transformedHorizontal, guidePaint);
            }
        }

        /**
         * True when the image scaled to fitWidth is no taller than fitHeight. With fitWidth 1080
         * and fitHeight 1500, a 2000x1000 image becomes 540 tall and counts as wide; a 1000x2000
         * image becomes 2160 tall and does not.
         */
        public boolean isWideImage(Bitmap in) {
            float fitScale = fitWidth / in.getWidth();
            return fitHeight >= in.getHeight() * fitScale;
        }

        /**
         * Refits the image to the screen and rebuilds stickerMatrix, fitMatrix and centerMatrix,
         * then moves the stickers to match.
         */
        public void resetScale() {
            if (sourceBitmap != null) {
                updateViewSize();
                rotation = 0;
                fitWidth = StickerFragment.this.viewWidth;
                float cropWidth = (float) sourceBitmap.getWidth();
                float cropHeight = (float) sourceBitmap.getHeight();
                float widthD_f = (float) sourceBitmap.getWidth();
                float heightD_f = (float) sourceBitmap.getHeight();
                // Crop sizes equal the bitmap sizes here, so scaleX is 1 and testX and testY below
                // are 0.
                float scaleX = Math.max(cropWidth / widthD_f, cropHeight / heightD_f);
                // fitHeight is the screen height minus the ad, the toolbar dimension and
                // bottomMargin: 2340 - 150 - 168 - 168 gives 1854.
                float availableHeight = StickerFragment.this.viewHeight - StickerFragment.this.adHeight
                        - getResources().getDimension(R.dimen.height_toolbar);
                fitHeight = availableHeight - StickerFragment.this.bottomMargin;
                boolean wide = isWideImage(StickerFragment.this.sourceBitmap);
                int imageWidth = sourceBitmap.getWidth();
                int imageHeight = sourceBitmap.getHeight();
                if (wide) {
                    this.scale = fitWidth / imageWidth;
                    // updateViewSize has just copied the fragment's width into this view's
                    // viewWidth, so this offset is 0.
                    this.offsetX = (int) ((StickerFragment.this.viewWidth - this.viewWidth) / 2.0f);
                } else {
                    this.scale = fitHeight / imageHeight;
                    this.offsetX = LayoutMath.centerOffset(imageWidth, this.scale, 2.0f, StickerFragment.this.viewWidth / 2.0f);
                }
                scaledHeight = imageHeight * this.scale;
                // Centres the scaled image on the midpoint of screen height plus ad height.
                offsetY = (StickerFragment.this.viewHeight + StickerFragment.this.adHeight) / 2.0f - scaledHeight / 2.0f;
                // Without a mask the matrix is a uniform fit scale followed by the centring
                // translation.
                if (StickerFragment.this.maskIndex == -1) {
                    if (StickerFragment.this.stickerMatrix == null) {
                        StickerFragment.this.stickerMatrix = new Matrix();
                    }
                    StickerFragment.this.stickerMatrix.reset();
                    if (isWideImage(StickerFragment.this.sourceBitmap)) {
                        this.fitScale = fitWidth / StickerFragment.this.sourceBitmap.getWidth();
                        this.fitOffsetX = (int) ((StickerFragment.this.viewWidth - this.viewWidth) / 2.0f);
                    } else {
                        this.fitScale = fitHeight / StickerFragment.this.sourceBitmap.getHeight();
                        this.fitOffsetX = LayoutMath.centerOffset(StickerFragment.this.sourceBitmap.getWidth(), fitScale, 2.0f, StickerFragment.this.viewWidth / 2.0f);
                    }
                    this.fitOffsetY = LayoutMath.centerOffset(StickerFragment.this.sourceBitmap.getHeight(), fitScale, 2.0f, (StickerFragment.this.viewHeight + StickerFragment.this.adHeight) / 2.0f);
                    StickerFragment.this.stickerMatrix.postScale(fitScale, fitScale);
                    StickerFragment.this.stickerMatrix.postTranslate(fitOffsetX, fitOffsetY);
                } else {
                    if (StickerFragment.this.stickerMatrix == null) {
                        StickerFragment.this.stickerMatrix = new Matrix();
                    }
                    StickerFragment.this.stickerMatrix.reset();
                    StickerFragment.this.stickerMatrix.postScale(scaleX, scaleX);
                }
                float testX = -(((scaleX * widthD_f) - cropWidth) / 2.0f);
                float testY = -(((scaleX * heightD_f) - cropHeight) / 2.0f);
                // fitMatrix and centerMatrix both get the same scale and offset computed above.
                StickerFragment.this.fitMatrix = new Matrix();
                StickerFragment.this.fitMatrix.reset();
                StickerFragment.this.fitMatrix.postScale(this.scale, this.scale);
                StickerFragment.this.fitMatrix.postTranslate(this.offsetX, this.offsetY);
                StickerFragment.this.centerMatrix = new Matrix();
                StickerFragment.this.centerMatrix.reset();
                StickerFragment.this.centerMatrix.postScale(this.scale, this.scale);
                if (StickerFragment.this.maskIndex != -1) {
                    StickerFragment.this.stickerMatrix.postScale(this.scale, this.scale);
                }
                StickerFragment.this.centerMatrix.postTranslate(this.offsetX, this.offsetY);
                if (StickerFragment.this.maskIndex != -1) {
                    StickerFragment.this.stickerMatrix.postTranslate(this.offsetX + testX, this.offsetY + testY);
                    throw null;
                }
                applyMatrixToStickers(getDisplayMatrix());
            }
        }

        /**
         * Builds a vertical and a horizontal line through the image centre, each reaching a fifth
         * past both edges: a 1000 px wide image gives a horizontal line from -200 to 1200.
         */
        public final void buildGuideLines() {
            verticalGuide.reset();
            horizontalGuide.reset();
            verticalGuide.moveTo(imageWidth / 2.f, -imageHeight / 5.f);
            verticalGuide.lineTo(imageWidth / 2.f, imageHeight * 6.f / 5.f);
            horizontalGuide.moveTo(-imageWidth / 5.f, imageHeight / 2.f);
            horizontalGuide.lineTo(imageWidth * 6.f / 5.f, imageHeight / 2.f);
        }

        /**
         * Maps the bitmap centre through stickerMatrix; the returned PointF is shared and
         * overwritten on the next call.
         */
        public PointF getCenterOfImage() {
            if (centerPoint == null) {
                centerPoint = new PointF();
            }
            if (centerPoints == null) {
                centerPoints = new float[2];
            }
            centerPoints[0] = imageWidth / 2.0f;
            centerPoints[1] = imageHeight / 2.0f;
            stickerMatrix.mapPoints(centerPoints);
            centerPoint.set(centerPoints[0], centerPoints[1]);
            return centerPoint;
        }

        public float[] getCenterOfMask() {
            throw null;
        }

        /**
         * Copies the fragment's width and subtracts the toolbar height from the screen height,
         * then rebuilds the guides with the current image size.
         */
        public void updateViewSize() {
            viewWidth = StickerFragment.this.viewWidth;
            usableHeight = StickerFragment.this.viewHeight - toolbarHeight;
            buildGuideLines();
        }

        @Override
        public void onDraw(Canvas canvas) {
            // safeRect is inset 100 dp on the left and right and 300 dp at the top and bottom; at
            // 2.625 density the padding is 262 px and the top is 786 px.
            if (safeRect == null && getWidth() != 0) {
                padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0f, getContext().getResources().getDisplayMetrics());
                int inset = padding;
                safeRect = new RectF(inset, (int) (inset * 3.0F), getWidth() - padding, getHeight() - (int) (padding * 3.0F));
            }
            drawImage(canvas);
        }

        /**
         * Both detectors see every event. With two pointers the midpoint used as the pinch centre
         * is updated and the release and press handling is skipped.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            this.scaleDetector.onTouchEvent(event);
            this.gestureDetector.onTouchEvent(event);
            if (event.getPointerCount() == 2) {
                this.touchCenterX = (event.getX(1) + event.getX(0)) / 2.0f;
                this.touchCenterY = (event.getY(1) + event.getY(0)) / 2.0f;
                return true;
            }
            // If the image is smaller than minScale it animates back over 200 ms,
            // and it is pulled back inside safeRect as well.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The header and shop container are raised again so the canvas does not cover them
                // after a gesture.
                applyHeader.bringToFront();
                llShop.bringToFront();
                float currentScale = AppUtils.getMatrixScale(stickerMatrix);
                float targetScale = minScale;
                if (currentScale < targetScale) {
                    this.animScale = currentScale;
                    ValueAnimator scaleAnimator = ValueAnimator.ofFloat(currentScale, targetScale);
                    scaleAnimator.setDuration(200);
                    scaleAnimator.addUpdateListener(new ScaleUpdateListener(this));
                    scaleAnimator.addListener(new ScaleEndListener(this));
                    scaleAnimator.start();
                }
                animateToBounds();
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The matrix at the first touch is the target animateToBounds returns to.
                startMatrix.set(stickerMatrix);
            }
            return true;
        }

        /**
         * Mode 0 refits the image, 2 and 3 rotate by +90 and -90 degrees, and 4 and 5 mirror
         * horizontally and vertically about the image centre. Every mode then re-applies the
         * sticker matrices and redraws.
         */
        public void setScaleMatrix(int scaleMode) {
            PointF center = getCenterOfImage();
            if (scaleMode == 0) {
                resetScale();
            } else {
                if (scaleMode == 1) {
                    throw null;
                }
                if (scaleMode == 3) {
                    rotation -= 90;
                    StickerFragment.this.stickerMatrix.postRotate(-90.0f, center.x, center.y);
                } else if (scaleMode == 2) {
                    rotation += 90;
                    StickerFragment.this.stickerMatrix.postRotate(90.0f, center.x, center.y);
                } else if (scaleMode == 4) {
                    StickerFragment.this.stickerMatrix.postScale(-1.0f, 1.0f, center.x, center.y);
                } else if (scaleMode == 5) {
                    StickerFragment.this.stickerMatrix.postScale(1.0f, -1.0f, center.x, center.y);
                }
            }
            applyMatrixToStickers(getDisplayMatrix());
            postInvalidate();
        }

        public StickerFragment getFragment() {
            return StickerFragment.this;
        }

        /**
         * Pans the image: the scroll distance is old position minus new position, so translating
         * by its negative moves the image with the finger.
         */
        public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                return super.onDoubleTap(event);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                StickerFragment.this.stickerMatrix.postTranslate(-distanceX, -distanceY);
                // Stickers are moved in step with the image.
                updateBounds();
                invalidate();
                return true;
            }
        }

        /**
         * Scales the image around the last two-finger midpoint recorded in onTouchEvent, then
         * moves the stickers to match.
         */
        public class PinchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                getFragment().stickerMatrix.postScale(scaleFactor, scaleFactor, touchCenterX, touchCenterY);
                updateBounds();
                invalidate();
                return true;
            }
        }
    }
}
