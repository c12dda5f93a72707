/*
 * Edits a photo with eight GPUImage adjustments picked from a horizontal bottom menu, each driven
 * by one slider position stored in adjustValues. Picking a menu item calls applyAllExcept, which
 * chains every other adjustment over sourceBitmap into previewBitmap, so applyAdjustments only has
 * to add the selected one on top. On Done, the combined result is masked by the alpha of a bitmap
 * built from the source and handed to the hosting EditActivity, with mode choosing which of its
 * methods receives it. sourceBitmap has to be set through setSourceBitmap before initListeners
 * runs, because that method's closing applyAllExcept filters it.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;
import butterknife.OnClick;

import app.editor.base.ActivityConfig;
import app.editor.base.BaseFragment;
import app.editor.base.BaseView;
import com.garreza.cam.technology.app.editor.base.EditActivity;
import app.editor.view.BottomMenuAdapter;
import com.garreza.cam.technology.app.ui.listener.AdjustSeekListener;
import com.garreza.cam.technology.app.editor.model.BottomMenuItem;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;

import java.util.ArrayList;
import java.util.List;
import com.garreza.cam.technology.app.util.AppUtils;

public class AdjustFragment extends BaseFragment<Object, Object> implements BaseView {

    public ProgressDialog progressDialog;

    /**
     * One GPUImage is reused for every filter pass, and each pass sets a new input image and
     * filter before reading the result, so passes must not interleave.
     */
    public GPUImage imageProcessor;

    @BindView(R.id.rcvMenu)
    public RecyclerView rcvMenu;
    @BindView(R.id.preview)
    public ImageView preview;
    @BindView(R.id.seekbarAdjust)
    public SeekBar mSeekbar;
    @BindView(R.id.tvCountAdjust)
    public TextView tvCount;
    @BindView(R.id.llSeekbar)
    public LinearLayout llSeekbar;
    /**
     * sourceBitmap is the untouched input; previewBitmap holds the chain of every adjustment
     * except the selected one; maskBitmap is built from the source in setSourceBitmap and supplies
     * the alpha used on Done.
     */
    public Bitmap sourceBitmap;
    public Bitmap previewBitmap;
    public Bitmap maskBitmap;
    public BottomMenuAdapter menuAdapter;
    public List<BottomMenuItem> menuItems;
    /**
     * Index of the adjustment being edited, matching both the menu position and the adjustValues
     * slot; the reset item sets it to -100, which makes applyAdjustments return the source.
     */
    public int selectedIndex = 0;
    public static AdjustFragment newInstance(String param1, String param2) {
        AdjustFragment fragment = new AdjustFragment();
        Bundle args = new Bundle();
        args.putString("param1", null);
        args.putString("param2", null);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Chooses where Done sends the result: 15 and 25 call separate EditActivity methods, and any
     * other value, including the default 0, pushes to history and pops the back stack.
     */
    public int mode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_adjust;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        preview.setImageBitmap(sourceBitmap);
    }
    @Override
    public void initListeners() {
        // The filters are created once here and reused by every later pass; the applyAllExcept
        // call at the end of this method needs them and imageProcessor to exist already.
        imageProcessor = new GPUImage(getContext());
        brightnessFilter = new GPUImageBrightnessFilter(0.0f);
        contrastFilter = new GPUImageContrastFilter();
        hueFilter = new GPUImageHueFilter();
        sharpenFilter = new GPUImageSharpenFilter();
        gammaFilter = new GPUImageGammaFilter();
        saturationFilter = new GPUImageSaturationFilter();
        sepiaFilter = new GPUImageSepiaToneFilter();
        highlightFilter = new GPUImageHighlightShadowFilter();

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Applying");
        // Slider changes go to an AdjustSeekListener that is given this fragment.
        mSeekbar.setOnSeekBarChangeListener(new AdjustSeekListener(this));
        LinearLayoutManager linearLayoutOptions = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rcvMenu.setLayoutManager(linearLayoutOptions);
        rcvMenu.setHasFixedSize(true);
        menuItems = new ArrayList<>();
        // Menu order fixes the indices used everywhere else: positions 0 (brightness) through 7
        // (highlight) match adjustValues and the branches of both apply methods, and position 8 is
        // the reset entry that MenuSelectListener handles separately.
        menuItems.add(new BottomMenuItem(R.drawable.ic_adjust_brightness, R.drawable.ic_adjust_brightness_active, getString(R.string.brightness)));
        menuItems.add(new BottomMenuItem(R.drawable.ic_adjust_contrast, R.drawable.ic_adjsut_contrast_active, getString(R.string.contrast)));
        menuItems.add(new BottomMenuItem(R.drawable.ic_saturation, R.drawable.ic_saturation_active, getString(R.string.saturation)));
        menuItems.add(new BottomMenuItem(R.drawable.ic_adjust_hue, R.drawable.ic_adjust_hue_active, getString(R.string.hue)));
        menuItems.add(new BottomMenuItem(R.drawable.ic_adjust_sharpen, R.drawable.ic_adjust_sharpen_active, getString(R.string.sharpen)));
        menuItems.add(new BottomMenuItem(R.drawable.ic_adjust_gramma, R.drawable.ic_adjust_gramma_active, getString(R.string.gramma)));
        menuItems.add(new BottomMenuItem(R.drawable.ic_adjust_sepia, R.drawable.ic_adjust_sepia_active, getString(R.string.sepia)));
        menuItems.add(new BottomMenuItem(R.drawable.ic_adjust_highlight, R.drawable.ic_adjust_highlight_active, getString(R.string.highlight)));
        menuItems.add(new BottomMenuItem(R.drawable.ic_adjust_reset, R.drawable.ic_adjust_reset_active, getString(R.string.reset)));
        menuAdapter = new BottomMenuAdapter(menuItems, getActivity());
        menuAdapter.listener = menuListener;
        rcvMenu.setAdapter(menuAdapter);
        menuAdapter.selectPosition(0);
        // Start on the brightness slot at its default of 50, then build previewBitmap from the
        // other seven adjustments so that applyAdjustments can add brightness on top.
        mSeekbar.setProgress(50);
        tvCount.setText("50");
        applyAllExcept(0);
    }

    public BottomMenuAdapter.OnItemSelectedListener menuListener = new MenuSelectListener();
    public GPUImageSaturationFilter saturationFilter;
    public GPUImageHighlightShadowFilter highlightFilter;
    public GPUImageSepiaToneFilter sepiaFilter;
    public GPUImageSharpenFilter sharpenFilter;
    public GPUImageGammaFilter gammaFilter;
    public GPUImageHueFilter hueFilter;
    public GPUImageContrastFilter contrastFilter;
    public GPUImageBrightnessFilter brightnessFilter;
    /**
     * Slider positions 0..100, indexed like menu items 0..7. Through mapProgress these defaults
     * give brightness 0, contrast 1.0, saturation 1.0, hue 0,
     * sharpen 0, gamma 2.0 (60 of 0.5..3), sepia 0 and highlight 0.
     */
    public float adjustValues[] = {50, 50, 50, 0, 50, 60, 0, 0};

    /**
     * Produces the fully adjusted image by running only the selected filter over previewBitmap,
     * which applyAllExcept has already loaded with the other seven. As a result, the selected
     * adjustment runs last instead of in its menu position.
     */
    public Bitmap applyAdjustments() {
        imageProcessor.setImage(previewBitmap);

        if (selectedIndex == 0) {
            float value = mapProgress((int) adjustValues[0], -0.8f, 0.8f);
            brightnessFilter.setBrightness(value);
            imageProcessor.setFilter(brightnessFilter);
            return imageProcessor.getBitmapWithFilterApplied();
        } else if (selectedIndex == 1) {
            // Example: slider 75 gives 2 * 75 / 100 = 1.5 contrast.
            float value = mapProgress((int) adjustValues[1], 0f, 2f);
            contrastFilter.setContrast(value);
            imageProcessor.setFilter(contrastFilter);
            return imageProcessor.getBitmapWithFilterApplied();
        } else if (selectedIndex == 2) {
            float value = mapProgress((int) adjustValues[2], 0.0f, 2f);
            saturationFilter.setSaturation(value);
            imageProcessor.setFilter(saturationFilter);
            return imageProcessor.getBitmapWithFilterApplied();
        } else if (selectedIndex == 3) {
            // Hue maps 0..100 onto degrees, so progress 25 gives 90.
            float value = mapProgress((int) adjustValues[3], 0f, 360f);
            hueFilter.setHue(value);
            imageProcessor.setFilter(hueFilter);
            return imageProcessor.getBitmapWithFilterApplied();
        } else if (selectedIndex == 4) {
            // Sharpness is centred on the middle of the slider: 0 gives -4, 50 gives 0 and 100
            // gives 4.
            float value = mapProgress((int) adjustValues[4], -4f, 4f);
            sharpenFilter.setSharpness(value);
            imageProcessor.setFilter(sharpenFilter);
            return imageProcessor.getBitmapWithFilterApplied();
        } else if (selectedIndex == 5) {
            float value = mapProgress((int) adjustValues[5], 0.5f, 3f);
            gammaFilter.setGamma(value);
            imageProcessor.setFilter(gammaFilter);
            return imageProcessor.getBitmapWithFilterApplied();
        } else if (selectedIndex == 6) {
            // Intensity spans 0..2, so progress 50 gives 1.
            float value = mapProgress((int) adjustValues[6], 0f, 2f);
            sepiaFilter.setIntensity(value);
            imageProcessor.setFilter(sepiaFilter);
            return imageProcessor.getBitmapWithFilterApplied();
        } else if (selectedIndex == 7) {
            float value = mapProgress((int) adjustValues[7], 0f, 1f);
            highlightFilter.setHighlights(value);
            imageProcessor.setFilter(highlightFilter);
            return imageProcessor.getBitmapWithFilterApplied();
        }

        // Reached for any index outside 0..7, such as the -100 set by reset, in which case the
        // result is built from sourceBitmap with no adjustment.
        return Bitmap.createBitmap(sourceBitmap);
    }

    // Maps a progress value of 0..100 onto the range [min, max].
    public float mapProgress(int progress, float min, float max) {
        // Linear map that uses float division so fractions survive: progress 50 on -0.8..0.8 gives
        // 1.6 * 50 / 100 - 0.8 = 0, and progress 60 on 0.5..3 gives 2.5 * 0.6 + 0.5 = 2.0. Values
        // outside 0..100 are not clamped and extend past the range.
        return (max - min) * progress / 100.0f + min;
    }

    // Applies every adjustment except the given one, chaining each result into the next filter.
    public void applyAllExcept(int exceptIndex) {
        // The chain restarts from the unadjusted source on each call, so earlier previewBitmap
        // contents never build up. Because at most one index is skipped, previewBitmap is always
        // reassigned, and an index outside 0..7 skips none and applies all eight.
        imageProcessor.setImage(sourceBitmap);
        if (exceptIndex != 0) {
            // The value ranges here must stay identical to those in applyAdjustments, or the
            // chained filters and the selected filter would read the same slider position
            // differently.
            float value = mapProgress((int) adjustValues[0], -0.8f, 0.8f);
            brightnessFilter.setBrightness(value);
            imageProcessor.setFilter(brightnessFilter);
            // Storing each output and feeding it back as the next input is what makes the filters
            // compound in index order.
            previewBitmap= imageProcessor.getBitmapWithFilterApplied();
            imageProcessor.setImage(previewBitmap);
        }
        if (exceptIndex != 1) {
            float value = mapProgress((int) adjustValues[1], 0f, 2f);
            contrastFilter.setContrast(value);
            imageProcessor.setFilter(contrastFilter);
            previewBitmap= imageProcessor.getBitmapWithFilterApplied();
            imageProcessor.setImage(previewBitmap);
        }
        if (exceptIndex != 2) {
            float value = mapProgress((int) adjustValues[2], 0f, 2f);
            saturationFilter.setSaturation(value);
            imageProcessor.setFilter(saturationFilter);
            previewBitmap= imageProcessor.getBitmapWithFilterApplied();
            imageProcessor.setImage(previewBitmap);
        }
        if (exceptIndex != 3) {
            float value = mapProgress((int) adjustValues[3], 0f, 360f);
            hueFilter.setHue(value);
            imageProcessor.setFilter(hueFilter);
             previewBitmap= imageProcessor.getBitmapWithFilterApplied();
            imageProcessor.setImage(previewBitmap);
        }
        if (exceptIndex != 4) {
            float value = mapProgress((int) adjustValues[4], -4f, 4f);
            sharpenFilter.setSharpness(value);
            imageProcessor.setFilter(sharpenFilter);
             previewBitmap= imageProcessor.getBitmapWithFilterApplied();
            imageProcessor.setImage(previewBitmap);
        }
        if (exceptIndex != 5) {
            float value = mapProgress((int) adjustValues[5], 0.5f, 3f);
            gammaFilter.setGamma(value);
            imageProcessor.setFilter(gammaFilter);
             previewBitmap= imageProcessor.getBitmapWithFilterApplied();
            imageProcessor.setImage(previewBitmap);
        }
        if (exceptIndex != 6) {
            float value = mapProgress((int) adjustValues[6], 0f, 2f);
            sepiaFilter.setIntensity(value);
            imageProcessor.setFilter(sepiaFilter);
             previewBitmap= imageProcessor.getBitmapWithFilterApplied();
            imageProcessor.setImage(previewBitmap);
        }
        if (exceptIndex != 7) {
            float value = mapProgress((int) adjustValues[7], 0f, 1f);
            highlightFilter.setHighlights(value);
            imageProcessor.setFilter(highlightFilter);
             previewBitmap= imageProcessor.getBitmapWithFilterApplied();
            imageProcessor.setImage(previewBitmap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }

        Context context = getActivity();
    }

    public void setSourceBitmap(Bitmap bitmap) {
        // maskBitmap comes from this same bitmap, and only its alpha matters on Done.
        sourceBitmap = bitmap;
        maskBitmap = Bitmap.createBitmap(sourceBitmap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, imageProcessor is null, so applyAdjustments and applyAllExcept must not run
        // once the fragment is destroyed.
        if (imageProcessor != null) {
            imageProcessor = null;
        }
    }

    /**
     * Neither a presenter nor a separate view object is created; both factory overrides return
     * null.
     */
    @Override
    public ActivityConfig createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @OnClick({R.id.buttonCancel, R.id.btnUndo, R.id.btnRedo, R.id.buttonDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonCancel:
                dismissFragment();
                break;
            case R.id.buttonDone:
                // adjustBitmap already holds all eight adjustments, or only the source after a
                // reset.
                Bitmap adjustBitmap = applyAdjustments();
                // The output canvas takes the mask's width, height and config, which come from the
                // source because the mask was created from it.
                Bitmap finalBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(),
                        maskBitmap.getConfig());

                Canvas canvas = new Canvas(finalBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                canvas.drawBitmap(adjustBitmap, 0, 0, paint);

                // DST_IN keeps what is already drawn only where the mask has alpha and scales it
                // by that alpha, so areas transparent in the source stay transparent, while the
                // colours come from adjustBitmap.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(maskBitmap, 0, 0, paint);
                if (mode == 15) {
                    // In every mode, finalBitmap goes to the host only when AppUtils.isActivityAlive passes,
                    // and the host must be an EditActivity. Otherwise only a toast is shown.
                    if (AppUtils.isActivityAlive(getActivity())) {
                        ((EditActivity) getActivity()).applyBitmapToPhoto(finalBitmap,this);
                    } else Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                } else if (mode == 25) {
                    if (AppUtils.isActivityAlive(getActivity())){
                        ((EditActivity) getActivity()).sendBitmapToSticker(finalBitmap,this);
                    }else Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                } else if (AppUtils.isActivityAlive(getActivity())){
                    ((EditActivity) getActivity()).pushHistory(finalBitmap);
                    // Of the three targets, only this history branch pops the back stack inside
                    // this method.
                    getActivity().getSupportFragmentManager().popBackStack();
                } else Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Switches between adjustments: each numbered item rebuilds previewBitmap without that
     * adjustment and restores its slider, while the reset item restores every default value.
     */
    public class MenuSelectListener implements BottomMenuAdapter.OnItemSelectedListener {
        @Override
        public void onItemSelected(int pos) {
            if (pos == 8) {
                // INVISIBLE rather than GONE keeps the slider row's space, so the layout does not
                // shift when reset is chosen.
                llSeekbar.setVisibility(View.INVISIBLE);
            } else {
                llSeekbar.setVisibility(View.VISIBLE);
            }
            switch (pos) {
                case 0:
                    // selectedIndex is set first because applyAdjustments later reads it to pick
                    // the single filter to add on top of the chain built by applyAllExcept.
                    selectedIndex = 0;
                    applyAllExcept(selectedIndex);
                    mSeekbar.setProgress((int) adjustValues[selectedIndex]);
                    // Concatenating a float shows text such as "50.0", unlike the "50" written in
                    // initListeners.
                    tvCount.setText(adjustValues[0] + "");
                    break;
                case 1:
                    selectedIndex = 1;
                    applyAllExcept(selectedIndex);
                    mSeekbar.setProgress((int) adjustValues[selectedIndex]);
                    tvCount.setText(adjustValues[1] + "");
                    break;
                case 2:
                    selectedIndex = 2;
                    applyAllExcept(selectedIndex);
                    mSeekbar.setProgress((int) adjustValues[selectedIndex]);
                    tvCount.setText(adjustValues[2] + "");
                    break;
                case 3:
                    selectedIndex = 3;
                    applyAllExcept(selectedIndex);
                    mSeekbar.setProgress((int) adjustValues[selectedIndex]);
                    tvCount.setText(adjustValues[3] + "");
                    break;
                case 4:
                    selectedIndex = 4;
                    applyAllExcept(selectedIndex);
                    mSeekbar.setProgress((int) adjustValues[selectedIndex]);
                    tvCount.setText(adjustValues[4] + "");
                    break;
                case 5:
                    selectedIndex = 5;
                    applyAllExcept(selectedIndex);
                    mSeekbar.setProgress((int) adjustValues[selectedIndex]);
                    tvCount.setText(adjustValues[5] + "");
                    break;
                case 6:
                    selectedIndex = 6;
                    applyAllExcept(selectedIndex);
                    mSeekbar.setProgress((int) adjustValues[selectedIndex]);
                    tvCount.setText(adjustValues[6] + "");
                    break;
                case 7:
                    selectedIndex = 7;
                    applyAllExcept(selectedIndex);
                    mSeekbar.setProgress((int) adjustValues[selectedIndex]);
                    tvCount.setText(adjustValues[7] + "");
                    break;
                case 8:
                    // -100 lies outside 0..7, so applyAdjustments falls through to returning the
                    // source.
                    selectedIndex = -100;
                    // A fresh array restores the same defaults as the field initializer;
                    // previewBitmap is not rebuilt until another item is chosen.
                    adjustValues = new float[]{50, 50, 50, 0, 50, 60, 0, 0};
                    preview.setImageBitmap(sourceBitmap);
                    break;
            }

        }
    }
}
