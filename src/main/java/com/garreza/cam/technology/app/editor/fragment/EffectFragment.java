/*
 * Lets the user preview one of five effect families (filter, beauty, blur, art, glitch) on a
 * bitmap and send the result back to the host EditActivity. initListeners builds the item lists,
 * slider listeners and bottom menu. It then posts a delayed step that reads the screen size,
 * creates the full-size BlurView and EffectView, and opens the tab that menuType selects. Picking
 * a tab through MenuSelectListener swaps the list in rcvFilter, records selectedMode, shows one
 * preview surface and sets up the shared first slider row. On Done, onViewClicked takes the result
 * from the surface that selectedMode names, masks it with maskBitmap and passes it to the activity
 * according to saveMode.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;
import butterknife.OnClick;

import app.editor.base.BaseFragment;
import app.editor.base.ActivityConfig;
import app.editor.base.BaseView;
import com.garreza.cam.technology.app.editor.base.EditActivity;
import app.editor.blur.BlurView;
import com.garreza.cam.technology.app.editor.blur.EffectView;
import com.garreza.cam.technology.app.editor.blur.control.BlurControl;
import com.garreza.cam.technology.app.editor.blur.control.SeekBarChangeListener;
import com.garreza.cam.technology.app.editor.blur.control.ValueSeekListener;
import com.garreza.cam.technology.app.editor.config.FilterConfig;
import com.garreza.cam.technology.app.editor.decoration.SpacingItemDecoration;
import com.garreza.cam.technology.app.editor.feature.effect.TypeEffectAdapter;
import com.garreza.cam.technology.app.editor.model.BottomMenuItem;
import com.garreza.cam.technology.app.editor.model.EffectItem;
import com.garreza.cam.technology.app.editor.panel.ArtMenuRunnable;
import com.garreza.cam.technology.app.editor.panel.AmountSeekController;
import com.garreza.cam.technology.app.editor.panel.ApplyCallback;
import com.garreza.cam.technology.app.editor.panel.Bt2MenuRunnable;
import com.garreza.cam.technology.app.editor.panel.BlueSeekHandler;
import com.garreza.cam.technology.app.editor.panel.BlurSeekHandler;
import com.garreza.cam.technology.app.editor.panel.BrightnessSeekController;
import com.garreza.cam.technology.app.editor.panel.AngleSeekHandler;
import app.editor.panel.EffectFragmentCallback;
import app.editor.panel.EffectSelectListener;
import com.garreza.cam.technology.app.editor.panel.EraserClickListener;
import com.garreza.cam.technology.app.editor.panel.FadeSeekHandler;
import com.garreza.cam.technology.app.editor.panel.FilterMenuRunnable;
import com.garreza.cam.technology.app.editor.panel.InitMenuRunnable;
import com.garreza.cam.technology.app.editor.panel.IntensitySeekController;
import com.garreza.cam.technology.app.editor.panel.RedSeekHandler;
import com.garreza.cam.technology.app.editor.panel.RgbSeekHandler;
import com.garreza.cam.technology.app.editor.panel.SizeSeekHandler;
import com.garreza.cam.technology.app.editor.panel.SurfaceCreatedCallback;
import com.garreza.cam.technology.app.editor.panel.ValueSeekHandler;
import app.editor.view.BottomMenuAdapter;
import com.google.android.gms.ads.AdSize;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

import java.util.ArrayList;
import java.util.List;

import org.wysaid.view.ImageGLSurfaceView;
import com.garreza.cam.technology.app.util.AppUtils;

/**
 * Fields are public, and the listener and runnable objects created in initListeners are each given
 * this fragment when they are built.
 */
public class EffectFragment extends BaseFragment<Object, Object> implements BaseView {
    public static final String[] FILTER_NAMES = {
            "RGB",
            "RB",
            "GB",
            "RG",
            "Negative",
            "Swirl",
            "Pixel",
            "Emboss",
            "Sepia",
            "Bulge",
            "Cross",
            "glitch",
            "neon",
            "droste",
            "scanline",
            "redpaper",
            "colortint",
            "TVVHS"
    };

    /**
     * Labels for the glitch tab: the delayed setup in initListeners appends one EffectItem per
     * entry, in this order, to fullItems, which tab position 4 shows.
     */
    public static final String[] FILTER_NAMES_FULL = {
            "RGB",
            "RB",
            "GB",
            "RG",
            "Negative",
            "Swirl",
            "Pixel",
            "Emboss",
            "Sepia",
            "Bulge",
            "glitch",
            "neon",
            "scanline",
            "redpaper",
            "colortint",
            "TVVHS"
    };
    /**
     * Filter config string most recently passed to mImageGLView by applyFilter or applyFilterAt.
     */
    public String currentFilterName;
    public List<BottomMenuItem> menuItems;
    public BottomMenuAdapter menuAdapter;
    public FragmentActivity hostActivity;
    public Bitmap originalBitmap;
    public GPUImage bitmapHelper;
    public GPUImage smallBitmapHelper;
    /**
     * Read only by onViewClicked and never assigned in this class, so it stays 0 (the history
     * path) unless it is set from outside.
     */
    public int saveMode;
    public String pendingName = "";
    /**
     * Copied from EditActivity.requestType in onCreate. 2042 to 2045 give a one-item menu and open
     * the beauty, blur, art or glitch tab. Any other value, including the default 0 when the host
     * is not an EditActivity, gives all five tabs and opens the filter tab.
     */
    public int menuType = 0;
    /**
     * Slider rows are named by row then slot: row N holds N sliders labelled tvN_k, with value
     * labels tvCountN_k, and only row 1 is driven in this class.
     */
    @BindView(R.id.tv1_1)
    public TextView tv1_1;
    @BindView(R.id.sk1_1)
    public SeekBar sk1_1;
    @BindView(R.id.sk2_1)
    public SeekBar sk2_1;
    @BindView(R.id.tv2_1)
    public TextView tv2_1;
    @BindView(R.id.sk2_2)
    public SeekBar sk2_2;
    @BindView(R.id.tv2_2)
    public TextView tv2_2;
    @BindView(R.id.sk3_1)
    public SeekBar sk3_1;
    @BindView(R.id.tv3_1)
    public TextView tv3_1;
    @BindView(R.id.sk3_2)
    public SeekBar sk3_2;
    @BindView(R.id.tv3_2)
    public TextView tv3_2;
    @BindView(R.id.sk3_3)
    public SeekBar sk3_3;
    @BindView(R.id.tv3_3)
    public TextView tv3_3;
    @BindView(R.id.sk4_1)
    public SeekBar sk4_1;
    @BindView(R.id.tv4_1)
    public TextView tv4_1;
    @BindView(R.id.sk4_2)
    public SeekBar sk4_2;
    @BindView(R.id.tv4_2)
    public TextView tv4_2;
    @BindView(R.id.sk4_3)
    public SeekBar sk4_3;
    @BindView(R.id.tv4_3)
    public TextView tv4_3;
    @BindView(R.id.sk4_4)
    public SeekBar sk4_4;
    @BindView(R.id.tv4_4)
    public TextView tv4_4;
    /**
     * Containers for slider rows 1 to 4; hideSupportLayouts hides all of them and
     * showSupportSlider shows row 1 again.
     */
    @BindView(R.id.supportFooter1)
    public LinearLayout layoutSupport1;
    @BindView(R.id.supportFooter2)
    public LinearLayout layoutSupport2;
    @BindView(R.id.supportFooter3)
    public LinearLayout layoutSupport3;
    @BindView(R.id.supportFooter4)
    public LinearLayout layoutSupport4;
    @BindView(R.id.tvCount1_1)
    public TextView tvCount1_1;
    @BindView(R.id.tvCount2_1)
    public TextView tvCount2_1;
    @BindView(R.id.tvCount2_2)
    public TextView tvCount2_2;
    @BindView(R.id.tvCount3_1)
    public TextView tvCount3_1;
    @BindView(R.id.tvCount3_2)
    public TextView tvCount3_2;
    @BindView(R.id.tvCount3_3)
    public TextView tvCount3_3;
    @BindView(R.id.tvCount4_1)
    public TextView tvCount4_1;
    @BindView(R.id.tvCount4_2)
    public TextView tvCount4_2;
    @BindView(R.id.tvCount4_3)
    public TextView tvCount4_3;
    @BindView(R.id.tvCount4_4)
    public TextView tvCount4_4;
    /**
     * The delayed setup adds blurEffectView and effectView to this layout as children at runtime.
     */
    @BindView(R.id.layout)
    public RelativeLayout rootView;
    @BindView(R.id.rcvMenu)
    public RecyclerView rcvMenu;
    /**
     * Horizontal list of the current tab's items; setAdapterList points its adapter at a different
     * list on each tab change.
     */
    @BindView(R.id.rcvFilter)
    public RecyclerView rcvFilter;
    public TypeEffectAdapter filterAdapter;
    /**
     * Picks the result source on Done. It is set per tab: filter 0, blur 1, beauty 2, art 4,
     * glitch 5, so tab positions and modes differ (beauty is tab 1 but mode 2).
     */
    public int selectedMode = 0;
    /**
     * Item lists shown by setAdapterList: filterItems for tab 0, bt2Items for tab 1 and focalItems
     * for tab 2, with filterItemsAll and fullItems below serving tabs 3 and 4.
     */
    public ArrayList<EffectItem> filterItems = new ArrayList<>();
    public ArrayList<EffectItem> bt2Items = new ArrayList<>();
    public ArrayList<EffectItem> focalItems = new ArrayList<>();
    /**
     * Preview for the art tab (mode 4); it shows originalBitmap, while the filtered result on Done
     * comes from bitmapHelper.
     */
    @BindView(R.id.gpuImage)
    public ImageView gpuImage;
    /**
     * previewEffectView is a blur preview built from the quarter-size smallBitmap with an identity
     * matrix; blurEffectView is the full-size one shown on the blur tab and read on Done.
     */
    public BlurView previewEffectView;
    public BlurView blurEffectView;
    /**
     * Full-size glitch-tab surface, created in the delayed setup and read on Done in mode 5.
     */
    public EffectView effectView;
    public EffectView overlayEffectView;
    @BindView(R.id.llSb)
    public RelativeLayout viewSupportShowing;
    /**
     * Quarter-size version of originalBitmap, assigned in the delayed setup in initListeners.
     */
    public Bitmap smallBitmap;
    @BindView(R.id.imageGL)
    public ImageGLSurfaceView mImageGLView;
    public ArrayList<EffectItem> filterItemsAll = new ArrayList();
    /**
     * Derived from originalBitmap in setBitmap. applyMask keeps result pixels only where this
     * bitmap has alpha, and its width and height set the size of every result.
     */
    public Bitmap maskBitmap;
    public ArrayList<EffectItem> fullItems = new ArrayList();
    @BindView(R.id.btnEraser)
    public ImageButton btnEraser;
    /**
     * Created together with the fragment, so the delayed setup can call onItemSelected on it
     * directly to open the starting tab.
     */
    public BottomMenuAdapter.OnItemSelectedListener menuListener = new MenuSelectListener();
    /**
     * Positions in FilterConfig.names for the beauty tab: applyFilter(i) applies
     * FilterConfig.names[skippedIndices[i]], and initListeners adds one "BT n" item for each value
     * here that is below names.length.
     */
    public int[] skippedIndices = {
            2,
            5,
            7,
            8,
            18,
            4
    };
    /**
     * Positions in FilterConfig.names left for the filter tab after the removals in initListeners.
     * applyFilterAt(i) applies FilterConfig.names[remainingIndices.get(i)], and filterItems gets
     * one item per entry, so list index and filter index line up.
     */
    public List<Integer> remainingIndices = new ArrayList();
    public ImageGLSurfaceView glSurfaceView;
    /**
     * Bound to the looper of the thread that constructs the fragment. Every posted setup step goes
     * through it, and onDestroyView drops any that are still pending.
     */
    public Handler handler = new Handler();
    /**
     * Banner height in dp when the host reports a network connection, else 0. It is added to a 156
     * dp reserve and taken off the screen height to size the preview box.
     */
    public int adSpaceHeight;
    public int screenWidth;
    public int screenHeight;
    /**
     * Passed once to effectView.setTranslateValues in the delayed setup.
     */
    public int translateValue = 25;
    public TypeEffectAdapter.EffectCallback adapterListener;
    public ValueSeekListener valueSeekListener;
    public ValueSeekListener angleSeekListener;
    public ValueSeekListener fadeSeekListener;
    public ValueSeekListener hardnessSeekListener;
    public ValueSeekListener sizeSeekListener;
    public BlurControl blurSeekListener;
    public GPUImageSharpenFilter rgbHelper = new GPUImageSharpenFilter();
    public GPUImageSobelEdgeDetectionFilter rgbaHelper = new GPUImageSobelEdgeDetectionFilter();
    public GPUImage3x3ConvolutionFilter blurHelper = new GPUImage3x3ConvolutionFilter();
    public GPUImageEmbossFilter glitchHelper = new GPUImageEmbossFilter();
    public GPUImagePosterizeFilter neonHelper = new GPUImagePosterizeFilter();
    public GPUImageHighlightShadowFilter scanlineHelper = new GPUImageHighlightShadowFilter();
    public GPUImageSketchFilter tintHelper = new GPUImageSketchFilter();
    /**
     * Holds -1 until hideAllViews first runs and sets it to 0; no other code in this class writes
     * it.
     */
    public int lastSelected = -1;
    /**
     * Hides the four preview surfaces so the caller can show exactly one. blurEffectView and
     * effectView exist only after the delayed setup in initListeners, so calling this earlier
     * throws NullPointerException.
     */
    public static void hideAllViews(EffectFragment fragment) {
        fragment.blurEffectView.setVisibility(View.INVISIBLE);
        fragment.mImageGLView.setVisibility(View.INVISIBLE);
        fragment.effectView.setVisibility(View.INVISIBLE);
        fragment.gpuImage.setVisibility(View.INVISIBLE);
        fragment.lastSelected = 0;
    }
    /**
     * Maps list position i through remainingIndices to a FilterConfig.names entry and applies it
     * at intensity 0.7. The 100.0F literal keeps the division in float, since 70 / 100 in int
     * would be 0. i must be below remainingIndices.size().
     */
    public final void applyFilterAt(int i) {
        currentFilterName = FilterConfig.names[remainingIndices.get(i)];
        mImageGLView.setFilterWithConfig(currentFilterName);
        mImageGLView.setFilterIntensity(70 / 100.0F);
    }
    /**
     * Like applyFilterAt, but maps i through skippedIndices and uses intensity 0.25; i must be 0
     * to 5 or the array access throws.
     */
    public final void applyFilter(int i) {
        currentFilterName = FilterConfig.names[skippedIndices[i]];
        mImageGLView.setFilterWithConfig(currentFilterName);
        mImageGLView.setFilterIntensity(25 / 100.0F);
    }
    /**
     * Points the shared filterAdapter at the given list by reference, so items added to that list
     * later, as fullItems is filled in the delayed setup, show after the next notify.
     */
    public static void setAdapterList(EffectFragment fragment,
                                      ArrayList items) {
        fragment.filterAdapter.effects = items;
        fragment.filterAdapter.notifyDataSetChanged();
        fragment.rcvFilter.setAdapter(fragment.filterAdapter);
    }
    /**
     * Opens slider row 1 at 50 with blurSeekListener and gives blurEffectView the matching radius:
     * mapProgress(50, 0, 25) = 12.5.
     */
    public final void setupBlurControls() {
        showSupportSlider("Blur", blurSeekListener, 50);
        blurEffectView.setBlur(mapProgress(50, 0.0F, 25.0F));
    }
    /**
     * Shows only row 1 and drives it with the given listener. The listener is attached before
     * setProgress so the new value reaches it. The count label is written directly because
     * SeekBar.setProgress does not notify when progress is unchanged.
     */
    public final void showSupportSlider(String label, SeekBar.OnSeekBarChangeListener listener, int progress) {
        layoutSupport1.setVisibility(View.VISIBLE);
        tv1_1.setText(label);
        sk1_1.setOnSeekBarChangeListener(listener);
        sk1_1.setProgress(progress);
        tvCount1_1.setText(progress + "");
    }
    /**
     * Handles bottom-menu taps. Each case swaps the list in rcvFilter, sets selectedMode, hides
     * every preview surface and then shows the one for that tab.
     */
    public class MenuSelectListener implements BottomMenuAdapter.OnItemSelectedListener {
        /**
         * Gives code that holds this listener, such as the menu runnables it posts, a way to reach
         * the enclosing fragment.
         */
        public EffectFragment fragment() {
            return EffectFragment.this;
        }

        @Override
        public void onItemSelected(int position) {
            // Moves the list highlight back to item 0, notifying both the old and new positions so
            // each redraws with its new selection state.
            TypeEffectAdapter adapter = filterAdapter;
            adapter.previousPosition = adapter.selectedPosition;
            adapter.selectedPosition = 0;
            adapter.notifyItemChanged(0);
            adapter.notifyItemChanged(adapter.previousPosition);
            // The eraser (with its word) is shown only on the blur tab.
            if (position == 2) {
                ((View) btnEraser.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View) btnEraser.getParent()).setVisibility(View.INVISIBLE);
            }
            switch (position) {
                // Filter tab: drawn by the GL view with FilterMenuRunnable posted, mode 0, and the
                // slider starting at 25.
                case 0:
                    setAdapterList(EffectFragment.this, filterItems);
                    handler.post(new FilterMenuRunnable(this));
                    selectedMode = 0;
                    hideAllViews(EffectFragment.this);
                    hideSupportLayouts();
                    mImageGLView.setVisibility(View.VISIBLE);
                    // valueView is set before showSupportSlider because setProgress there calls
                    // the listener when the value changes.
                    fadeSeekController.valueView = tvCount1_1;
                    showSupportSlider("Amount", fadeSeekController, 25);
                    break;
                // Beauty tab: also drawn by the GL view, but with Bt2MenuRunnable, mode 2 and the
                // slider starting at 70.
                case 1:
                    setAdapterList(EffectFragment.this, bt2Items);
                    handler.post(new Bt2MenuRunnable(this));
                    selectedMode = 2;
                    hideAllViews(EffectFragment.this);
                    hideSupportLayouts();
                    mImageGLView.setVisibility(View.VISIBLE);
                    intensitySeekController.valueView = tvCount1_1;
                    showSupportSlider("Amount", intensitySeekController, 70);
                    break;
                // Blur tab: the full-size blurEffectView in mode view 3, mode 1 and no runnable
                // posted; the slider starts at 50 through setupBlurControls.
                case 2:
                    setAdapterList(EffectFragment.this, focalItems);
                    selectedMode = 1;
                    hideAllViews(EffectFragment.this);
                    hideSupportLayouts();
                    blurEffectView.setVisibility(View.VISIBLE);
                    setupBlurControls();
                    blurSeekListener.valueView = tvCount1_1;
                    blurEffectView.setModeView(3);
                    break;
                // Art tab: mode 4 with gpuImage as the preview and filterItemsAll as the list.
                case 3:
                    setAdapterList(EffectFragment.this, filterItemsAll);
                    brightnessSeekController.valueView = tvCount1_1;
                    showSupportSlider("Amount", brightnessSeekController, 50);
                    hideSupportLayouts();
                    selectedMode = 4;
                    hideAllViews(EffectFragment.this);
                    hideSupportLayouts();
                    gpuImage.setVisibility(View.VISIBLE);
                    break;
                // Glitch tab: mode 5 with effectView, showing fullItems, which the delayed setup
                // fills.
                case 4:
                    hideAllViews(EffectFragment.this);
                    amountSeekController.valueView = tvCount1_1;
                    showSupportSlider("Amount", amountSeekController, 25);
                    hideSupportLayouts();
                    effectView.setVisibility(View.VISIBLE);
                    setAdapterList(EffectFragment.this, fullItems);
                    selectedMode = 5;
                    break;
            }
        }
    }

    /**
     * Slider listeners per tab: fadeSeekController for tab 0, intensitySeekController for tab 1,
     * brightnessSeekController for tab 3 and amountSeekController for tab 4. onItemSelected sets
     * valueView to tvCount1_1 before installing each one.
     */
    public SeekBarChangeListener intensitySeekController;
    public SeekBarChangeListener fadeSeekController;
    public SeekBarChangeListener brightnessSeekController;
    public SeekBarChangeListener amountSeekController;
    public ValueSeekListener rgbSeekListener;
    public ValueSeekListener redSeekListener;
    public ValueSeekListener greenSeekListener;
    public ValueSeekListener focalBlurSeekListener;
    /**
     * INVISIBLE rather than GONE, so the footer rows keep their space and the layout above them
     * does not shift.
     */
    public final void hideSupportLayouts() {
        layoutSupport1.setVisibility(View.INVISIBLE);
        layoutSupport2.setVisibility(View.INVISIBLE);
        layoutSupport3.setVisibility(View.INVISIBLE);
        layoutSupport4.setVisibility(View.INVISIBLE);
    }
    /**
     * Returns a new bitmap with the size and config of maskBitmap. The input is drawn unscaled at
     * the origin, then DST_IN with the mask keeps each drawn pixel scaled by the mask's alpha. A
     * transparent mask pixel clears that pixel, and an input larger than the mask is cropped to
     * it.
     */
    public final Bitmap applyMask(Bitmap bitmap) {
        Bitmap bitmap2 = Bitmap.createBitmap(
                maskBitmap.getWidth(),
                maskBitmap.getHeight(),
                maskBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap2);
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint2);
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0.0F, 0.0F, paint2);
        return bitmap2;
    }
    @Override
    public void onDestroyView() {
        // Drops every pending runnable, including the 200 ms setup posted by initListeners, so
        // none of them touches views after they are destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bitmapHelper != null) {
            bitmapHelper = null;
        }
    }
    /**
     * Stores the source and derives maskBitmap from it. It must run before the delayed setup in
     * initListeners, which reads originalBitmap's width and height.
     */
    public void setBitmap(Bitmap bitmap) {
        originalBitmap = bitmap;
        maskBitmap = Bitmap.createBitmap(bitmap);
    }
    @Override
    public void onPause() {
        super.onPause();
        // The image handler is released before onPause pauses the view.
        mImageGLView.release();
        mImageGLView.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        mImageGLView.onResume();
    }


    /**
     * Cancel leaves without a result. Done takes the result from the surface matching
     * selectedMode. Modes 0 and 2 return early because the GL view hands its bitmap to
     * ApplyCallback instead of returning it, so the masking and hand-off below apply only to modes
     * 1, 4 and 5.
     */
    @OnClick({R.id.buttonCancel, R.id.buttonDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonCancel:
                dismissFragment();
                return;
            case R.id.buttonDone:
                Bitmap resultBitmap = null;
                if (selectedMode == 1) {
                    resultBitmap = blurEffectView.getBitmap();
                } else if (selectedMode == 2 || selectedMode == 0) {
                    ImageGLSurfaceView mImageGLView = this.mImageGLView;
                    ApplyCallback listener = new ApplyCallback(this);
                    mImageGLView.getResultBitmap(listener);
                    return;

                } else if (selectedMode == 5) {
                    resultBitmap = effectView.getResultBitmap();
                } else if (selectedMode == 4) {
                    // bitmapHelper was given originalBitmap, so the art result comes out at full
                    // size with whatever filter has been set on it.
                    resultBitmap = bitmapHelper.getBitmapWithFilterApplied();
                }
                // The mask also fixes the output size, so any result area outside maskBitmap's
                // width and height is dropped.
                resultBitmap = applyMask(resultBitmap);
                // saveMode 16 hands the result to applyBitmapToPhoto, 32 to sendBitmapToSticker,
                // any other value pushes it to history and pops this fragment; each path shows a
                // toast instead when the AppUtils.isActivityAlive check fails.
                if (saveMode == 16) {
                    if (AppUtils.isActivityAlive(getActivity())) {
                        ((EditActivity) getActivity()).applyBitmapToPhoto(resultBitmap, this);
                    } else {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                } else if (saveMode == 32) {
                    if (AppUtils.isActivityAlive(getActivity())) {
                        ((EditActivity) getActivity()).sendBitmapToSticker(resultBitmap, this);
                    } else {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                } else if (AppUtils.isActivityAlive(getActivity())) {
                    ((EditActivity) getActivity()).pushHistory(resultBitmap);
                    // Leaves this fragment by popping the activity's back stack once the bitmap is
                    // in history.
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_effect;
    }

    /**
     * Builds state in a fixed order: item lists, slider listeners, bottom menu, filter index
     * lists, GPUImage helpers and the filter adapter. It then posts the 200 ms setup that reads
     * display metrics, creates the full-size views and opens the first tab.
     */
    @Override
    public void initListeners() {
        // filterItemsAll holds the art tab's labels and focalItems the blur tab's; both are fixed.
        this.filterItemsAll.add(new EffectItem("sharpness"));
        this.filterItemsAll.add(new EffectItem("SED"));
        this.filterItemsAll.add(new EffectItem("Emboss"));
        this.filterItemsAll.add(new EffectItem("Posterize"));
        this.filterItemsAll.add(new EffectItem("Grouped"));
        this.filterItemsAll.add(new EffectItem("HS"));
        this.filterItemsAll.add(new EffectItem("Lookup"));
        this.filterItemsAll.add(new EffectItem("CGA"));
        this.filterItemsAll.add(new EffectItem("Kuwahara"));
        this.filterItemsAll.add(new EffectItem("Sketch"));
        this.filterItemsAll.add(new EffectItem("Toon"));
        this.filterItemsAll.add(new EffectItem("Smooth Toon"));
        this.filterItemsAll.add(new EffectItem("Laplacian"));
        this.focalItems.add(new EffectItem("Blur"));
        this.focalItems.add(new EffectItem("Radial"));
        this.focalItems.add(new EffectItem("Motion"));
        this.focalItems.add(new EffectItem("Focal"));
        // Each listener is given the fragment. hardnessSeekListener, valueSeekListener and
        // greenSeekListener are separate ValueSeekHandler instances.
        this.blurSeekListener = new BlurSeekHandler(this);
        this.sizeSeekListener = new SizeSeekHandler(this);
        this.hardnessSeekListener = new ValueSeekHandler(this);
        this.valueSeekListener = new ValueSeekHandler(this);
        this.fadeSeekListener = new FadeSeekHandler(this);
        this.angleSeekListener = new AngleSeekHandler(this);
        this.focalBlurSeekListener = new BlueSeekHandler(this);
        this.rgbSeekListener = new RgbSeekHandler(this);
        this.redSeekListener = new RedSeekHandler(this);
        this.greenSeekListener = new ValueSeekHandler(this);
        this.adapterListener = new EffectFragmentCallback(this);
        this.intensitySeekController = new IntensitySeekController(this);
        this.fadeSeekController = new IntensitySeekController(this);
        this.amountSeekController = new AmountSeekController(this);
        this.brightnessSeekController = new BrightnessSeekController(this);
        // Five columns, so the full five-tab menu fits in one row.
        this.rcvMenu.setLayoutManager(new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false));
        this.rcvMenu.setHasFixedSize(true);
        this.menuItems = new ArrayList();
        // One-tab menus: 2044 and 2045 keep rcvMenu and post ArtMenuRunnable after 200 ms, while
        // 2042 and 2043 hide rcvMenu with GONE, freeing its space.
        if (this.menuType == 2044) {
            this.menuItems.add(new BottomMenuItem(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.art)));
            this.handler.postDelayed(new ArtMenuRunnable(this), 200);
        } else if (this.menuType == 2042) {
            this.menuItems.add(new BottomMenuItem(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.beauty)));
            this.rcvMenu.setVisibility(View.GONE);
        } else if (this.menuType == 2043) {
            this.menuItems.add(new BottomMenuItem(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.blur)));
            this.rcvMenu.setVisibility(View.GONE);
        } else if (this.menuType == 2045) {
            this.menuItems.add(new BottomMenuItem(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.glitch)));
            this.handler.postDelayed(new ArtMenuRunnable(this), 200);
        } else {
            // Full menu in the order that onItemSelected's positions expect: 0 filter, 1 beauty, 2
            // blur, 3 art, 4 glitch.
            this.menuItems.add(new BottomMenuItem(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.filter)));
            this.menuItems.add(new BottomMenuItem(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.beauty)));
            this.menuItems.add(new BottomMenuItem(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.blur)));
            this.menuItems.add(new BottomMenuItem(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.art)));
            this.menuItems.add(new BottomMenuItem(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.glitch)));
        }
        this.menuAdapter = new BottomMenuAdapter(this.menuItems, getActivity());
        this.menuAdapter.listener = this.menuListener;
        this.rcvMenu.setAdapter(this.menuAdapter);
        // Highlights menu item 0; the tab that actually opens is chosen by the delayed setup
        // below.
        this.menuAdapter.selectPosition(0);
        // Adds each names index to remainingIndices, and for each skippedIndices value that is a
        // valid index it adds a "BT n" item numbered by how many are already present.
        for (int i = 0; i < FilterConfig.names.length; i++) {
            for (int intValue : this.skippedIndices) {
                if (i == intValue) {
                    this.bt2Items.add(new EffectItem(new StringBuilder("BT ").append(this.bt2Items.size() + 1).toString()));
                }
            }
            this.remainingIndices.add(Integer.valueOf(i));
        }
        for (int i2 = 0; i2 < this.skippedIndices.length; i2++) {
            this.remainingIndices.remove(i2);
        }
        // Positions, not values, to remove from remainingIndices. Each must be below the list's
        // current size, so it needs more than 72 entries here or remove throws
        // IndexOutOfBoundsException.
        Integer[] removedIndices = new Integer[]{0, 4, 5, 6, 9, 10, 11, 12, 14, 16, 17, 20, 21, 22, 23, 56, 57, 65, 72};
        // Removed by position, from the highest down, so earlier positions stay valid
        for (int i4 = removedIndices.length - 1; i4 >= 0; i4--) {
            this.remainingIndices.remove(removedIndices[i4].intValue());
        }
        // One "FT n" label per remaining entry, numbered from 1, so filterItems and
        // remainingIndices have the same length.
        for (int i3 = 0; i3 < this.remainingIndices.size(); i3++) {
            this.filterItems.add(new EffectItem(new StringBuilder("FT ").append(i3 + 1).toString()));
        }
        this.glSurfaceView = new ImageGLSurfaceView(getContext(), null);
        this.glSurfaceView.setImageBitmap(this.smallBitmap);
        // Aspect-fit display for the GL preview; SurfaceCreatedCallback runs when its GL surface
        // is created.
        this.mImageGLView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
        this.mImageGLView.setSurfaceCreatedCallback(new SurfaceCreatedCallback(this));
        this.gpuImage.setImageBitmap(this.originalBitmap);
        // bitmapHelper works on the full-size original and supplies the art-tab result on Done.
        this.bitmapHelper = new GPUImage(getContext());
        this.bitmapHelper.setImage(this.originalBitmap);
        this.smallBitmapHelper = new GPUImage(getContext());
        this.smallBitmapHelper.setImage(this.smallBitmap);
        // Orientation 0 is RecyclerView.HORIZONTAL; the view cache keeps up to 16 off-screen item
        // views ready without rebinding.
        this.rcvFilter.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        this.rcvFilter.setHasFixedSize(true);
        this.rcvFilter.setItemViewCacheSize(16);
        this.rcvFilter.addItemDecoration(new SpacingItemDecoration(10, true));
        // The adapter starts on filterItems (tab 0), and its highlight is reset to item 0 in the
        // same way onItemSelected does it.
        this.filterAdapter = new TypeEffectAdapter(getActivity(), this.filterItems, null, this.adapterListener);
        this.filterAdapter.listener = new EffectSelectListener(this);
        this.rcvFilter.setAdapter(this.filterAdapter);
        this.filterAdapter.previousPosition = this.filterAdapter.selectedPosition;
        this.filterAdapter.selectedPosition = 0;
        this.filterAdapter.notifyItemChanged(0);
        this.filterAdapter.notifyItemChanged(this.filterAdapter.previousPosition);
        hideSupportLayouts();
        // Runs 200 ms later, reads display metrics, builds the full-size views and only then opens
        // a tab; onDestroyView cancels it if the view is destroyed first.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EffectFragment.this.screenWidth = EffectFragment.this.getResources().getDisplayMetrics().widthPixels;
                EffectFragment.this.screenHeight = EffectFragment.this.getResources().getDisplayMetrics().heightPixels;
                EffectFragment.this.rootView.getHeight();
                EffectFragment.this.adSpaceHeight = 0;
                // Reserves banner height only when the host is online; hostActivity is captured in
                // onCreate.
                if (AppUtils.isNetworkConnected(EffectFragment.this.hostActivity)) {
                    EffectFragment.this.adSpaceHeight = AdSize.BANNER.getHeight();
                }
                EffectFragment.this.blurEffectView = new BlurView(EffectFragment.this.getContext(), EffectFragment.this.originalBitmap, EffectFragment.this.originalBitmap.getWidth(), EffectFragment.this.originalBitmap.getHeight());
                // The box given to getFitMatrix is screen width by screen height minus
                // (adSpaceHeight + 156) dp in pixels. For example, a 2000 px screen at density 2
                // with a 50 dp banner leaves 2000 - 412 = 1588 px.
                EffectFragment.this.blurEffectView.setMatrixSetup(AppUtils.getFitMatrix(EffectFragment.this.originalBitmap, EffectFragment.this.screenWidth, (int) (((float) EffectFragment.this.screenHeight) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) (EffectFragment.this.adSpaceHeight + 156), EffectFragment.this.getResources().getDisplayMetrics()))));
                EffectFragment.this.blurEffectView.setVisibility(View.INVISIBLE);
                EffectFragment.this.rootView.addView(EffectFragment.this.blurEffectView);
                // Quarter size by integer division, so 1080x1920 gives 270x480. A side under 4 px
                // yields 0, and createScaledBitmap then throws IllegalArgumentException.
                EffectFragment.this.smallBitmap = Bitmap.createScaledBitmap(EffectFragment.this.originalBitmap, EffectFragment.this.originalBitmap.getWidth() / 4, EffectFragment.this.originalBitmap.getHeight() / 4, false);
                EffectFragment.this.previewEffectView = new BlurView(EffectFragment.this.getContext(), EffectFragment.this.smallBitmap, EffectFragment.this.smallBitmap.getWidth(), EffectFragment.this.smallBitmap.getHeight());
                EffectFragment.this.previewEffectView.setMatrixSetup(new Matrix());
                // Starting values through mapProgress: focal blur 100 gives 0.002, size 25 gives
                // 75.75, hardness 25 gives 25, fade 100 gives 255 and motion ratio 25 gives 0.25.
                EffectFragment.this.previewEffectView.setBlurFocal(EffectFragment.this.mapProgress(100, 0.0F, 0.002F));
                EffectFragment.this.previewEffectView.setSizeFocal(EffectFragment.this.mapProgress(25, 1.0F, 300.0F));
                EffectFragment.this.previewEffectView.setHardness(EffectFragment.this.mapProgress(25, 0.0F, 100.0F));
                EffectFragment.this.previewEffectView.setFadeFocal(EffectFragment.this.mapProgress(100, 0.0F, 255.0F));
                EffectFragment.this.previewEffectView.motionRatio = EffectFragment.this.mapProgress(25, 0.0F, 1.0F);
                EffectFragment.this.previewEffectView.startBlurTask();
                // The angle starts at 0 whatever the bound, since mapProgress(0, min, max) returns
                // min. blurEffectView must already exist, because its getDistanceMotion supplies
                // that bound.
                EffectFragment.this.previewEffectView.setAngleMotion(EffectFragment.this.mapProgress(0, 0.0F, EffectFragment.this.blurEffectView.getDistanceMotion() / 2.0F));
                EffectFragment.this.previewEffectView.setFadeFocal(EffectFragment.this.mapProgress(100, 0.0F, 255.0F));
                // Radius 100 gives 0.1, and blur 50 gives 12.5, the same value the blur tab's
                // starting slider of 50 produces.
                EffectFragment.this.previewEffectView.setValueBlurRadius(EffectFragment.this.mapProgress(100, 0.0F, 0.1F));
                EffectFragment.this.previewEffectView.setFadeFocal(EffectFragment.this.mapProgress(100, 0.0F, 255.0F));
                EffectFragment.this.previewEffectView.setBlur(EffectFragment.this.mapProgress(50, 0.0F, 25.0F));
                // Fills fullItems in place; the glitch tab's adapter reads this same list object.
                for (int i = 0; i < EffectFragment.FILTER_NAMES_FULL.length; i++) {
                    EffectFragment.this.fullItems.add(new EffectItem(EffectFragment.FILTER_NAMES_FULL[i]));
                }
                // Glitch surface, fitted to the same box as blurEffectView and added hidden until
                // tab 4 is opened.
                EffectFragment.this.effectView = new EffectView(EffectFragment.this.getContext(), EffectFragment.this.originalBitmap);
                EffectFragment.this.effectView.setSetUpMatrix(AppUtils.getFitMatrix(EffectFragment.this.originalBitmap, EffectFragment.this.screenWidth, (int) (((float) EffectFragment.this.screenHeight) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) (EffectFragment.this.adSpaceHeight + 156), EffectFragment.this.getResources().getDisplayMetrics()))));
                EffectFragment.this.effectView.setTranslateValues(EffectFragment.this.translateValue);
                EffectFragment.this.rootView.addView(EffectFragment.this.effectView);
                EffectFragment.this.effectView.setVisibility(View.INVISIBLE);
                // Opens the tab for menuType by its position in the full five-tab menu, even when
                // only one item is shown: 2044 to 3, 2042 to 1, 2043 to 2, 2045 to 4, otherwise 0.
                // This must follow the creation of both views, since every case calls
                // hideAllViews.
                if (EffectFragment.this.menuType == 2044) {
                    EffectFragment.this.menuListener.onItemSelected(3);
                } else if (EffectFragment.this.menuType == 2042) {
                    EffectFragment.this.menuListener.onItemSelected(1);
                } else if (EffectFragment.this.menuType == 2043) {
                    EffectFragment.this.menuListener.onItemSelected(2);
                } else if (EffectFragment.this.menuType == 2045) {
                    EffectFragment.this.menuListener.onItemSelected(4);
                } else {
                    EffectFragment.this.menuListener.onItemSelected(0);
                }
            }
        }, 200);
        this.mImageGLView.setVisibility(View.VISIBLE);
        this.handler.post(new InitMenuRunnable(this));
        this.btnEraser.setOnClickListener(new EraserClickListener(this));
    }

    public static EffectFragment newInstance(String param1, String param2) {
        EffectFragment fragment = new EffectFragment();
        Bundle args = new Bundle();
        args.putString("param1", null);
        args.putString("param2", null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
    }

    @Override
    public ActivityConfig createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * Captures hostActivity for the later network check. menuType stays 0, the full menu, unless
     * the host is an EditActivity, whose requestType is cast to int.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        this.hostActivity = getActivity();
        if (this.hostActivity instanceof EditActivity) {
            this.menuType = (int) ((EditActivity) this.hostActivity).requestType;
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Maps slider progress 0 to 100 linearly onto min to max: mapProgress(25, 1, 300) = 299 * 25 /
     * 100 + 1 = 75.75. Progress outside 0 to 100 goes past the ends instead of being clamped.
     */
    public float mapProgress(int progress, float min, float max) {
        return (max - min) * progress / 100.0F + min;
    }
}
