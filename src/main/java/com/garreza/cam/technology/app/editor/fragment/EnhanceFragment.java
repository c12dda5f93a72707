/*
 * Lets the user adjust the exposure and saturation of a bitmap with one shared seek bar, then
 * commit the result to the host editor. Two toggle buttons choose which value the bar edits, and
 * currentMode routes each bar change into enhanceProgress or saturationProgress. Every change
 * re-renders the preview by running an exposure pass and then a saturation pass through one
 * GPUImage instance. On done, the same two passes run on originalBitmap, the output is pushed into
 * EditActivity's history and the fragment is popped. originalBitmap and sourceBitmap are public
 * fields that this class reads but never assigns.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

import com.garreza.cam.technology.app.editor.util.ImageUtils;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;

public class EnhanceFragment extends BaseFragment<Object, Object> implements BaseView {
    @BindView(R.id.btnEnhance)
    public Button btnEnhance;
    @BindView(R.id.btnSaturation)
    public Button btnSaturation;
    /**
     * Shown in the preview at start and used as the input of the final render on done.
     */
    public Bitmap originalBitmap;
    @BindView(R.id.previewImage)
    public ImageView preImage;
    @BindView(R.id.sbEnhance)
    public SeekBar sbEnhance;
    @BindView(R.id.coutEnhance)
    public TextView tvCount;

    // 1 = enhance is being edited, 2 = saturation
    public int currentMode = 1;
    /**
     * Input of every live preview render. Each bar change starts again from this bitmap, so the
     * filters never stack on earlier output.
     */
    public Bitmap sourceBitmap;
    /**
     * Created in initViews and reused for both passes. Each pass must set the image and then the
     * filter before calling getBitmapWithFilterApplied, because the processor keeps whatever was
     * set last.
     */
    public GPUImage imageProcessor;

    public GPUImageExposureFilter enhanceFilter = new GPUImageExposureFilter();
    public GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
    /**
     * Both values start at 50, which maps to exposure 0 and saturation 1.0, the neutral settings
     * of these filters.
     */
    public int enhanceProgress = 50;
    public int saturationProgress = 50;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Maps a 0 to 100 bar value linearly onto the range from input to output. With -3 and 3,
     * progress 50 gives 6*50/100 - 3 = 0, progress 80 gives 1.8 and progress 0 gives -3. With 0
     * and 2, progress 50 gives 1.0.
     */
    public float mapProgress(int progress, float input, float output) {
        return (output - input) * progress / 100.0f + input;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_enhance;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * Undo and redo are bound to this handler too, but the switch has no case for them, so their
     * clicks reach default and do nothing.
     */
    @OnClick({R.id.buttonCancel, R.id.btnUndo, R.id.btnRedo, R.id.buttonDone, R.id.btnEnhance, R.id.btnSaturation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonCancel:
                dismissFragment();
                return;
            case R.id.buttonDone:
                // Only a valid activity is cast; the host must be an EditActivity, or the cast
                // throws ClassCastException.
                if (ImageUtils.isActivityValid(getActivity())) {
                    EditActivity activity = (EditActivity) getActivity();
                    // Same two passes as the preview and in the same order, but starting from
                    // originalBitmap; the exposure output feeds the saturation pass.
                    this.enhanceFilter.setExposure(mapProgress(this.enhanceProgress, -3.0f, 3.0f));
                    imageProcessor.setImage(this.originalBitmap);
                    imageProcessor.setFilter(this.enhanceFilter);
                    Bitmap bitmap = imageProcessor.getBitmapWithFilterApplied();
                    this.saturationFilter.setSaturation(mapProgress(this.saturationProgress, 0.0f, 2.0f));
                    imageProcessor.setImage(bitmap);
                    imageProcessor.setFilter(this.saturationFilter);
                    bitmap = imageProcessor.getBitmapWithFilterApplied();
                    // The filtered bitmap joins the editor history, and popping the back stack
                    // then removes this fragment.
                    activity.pushHistory(bitmap);
                    getActivity().getSupportFragmentManager().popBackStack();
                    return;
                }
                Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                return;
            case R.id.btnEnhance:
                // currentMode is set before setProgress, so the listener, which fires when the
                // value changes, writes the restored value back into enhanceProgress.
                this.currentMode = 1;
                this.sbEnhance.setProgress(this.enhanceProgress);
                this.tvCount.setText(this.enhanceProgress + "");
                this.btnEnhance.setSelected(true);
                this.btnEnhance.setTextColor(getResources().getColor(R.color.editor_selected_item));
                this.btnSaturation.setTextColor(getResources().getColor(R.color.white));
                this.btnSaturation.setSelected(false);
                // The max is lowered after setProgress. enhanceProgress is only ever stored while
                // the cap is 80, so this cut does not clamp it; at 80 the exposure is 1.8.
                this.sbEnhance.setMax(80);
                return;
            case R.id.btnSaturation:
                // The max goes up while the bar still edits enhance, so the refresh it triggers
                // writes enhance's own value back and the saturation value is not clamped.
                this.sbEnhance.setMax(100);
                // Set after the max change but before setProgress, so the listener stores the
                // restored value into saturationProgress.
                this.currentMode = 2;
                this.sbEnhance.setProgress(this.saturationProgress);
                this.tvCount.setText(this.saturationProgress + "");
                this.btnEnhance.setSelected(false);
                this.btnSaturation.setTextColor(getResources().getColor(R.color.editor_selected_item));
                this.btnEnhance.setTextColor(getResources().getColor(R.color.white));
                this.btnSaturation.setSelected(true);
                return;
            default:
                return;
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The preview starts on the unfiltered originalBitmap, and no render runs until the bar
        // changes.
        this.preImage.setImageBitmap(this.originalBitmap);
        this.imageProcessor = new GPUImage(getContext());
        // The progress and label are set before the listener is attached, so this initial 50
        // triggers no render.
        this.sbEnhance.setProgress(50);
        this.tvCount.setText("50");
        this.btnEnhance.setSelected(true);
        // The default max is 100, so setting 50 first and cutting the max to 80 afterwards leaves
        // 50 intact.
        this.sbEnhance.setMax(80);
        ImageUtils.setSeekBarColor(getActivity(), this.sbEnhance, R.color.red_main, R.color.red_main);
        this.sbEnhance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so setProgress calls from the mode buttons also update the
                // stored value and re-render.
                tvCount.setText(progress + "");
                int i = currentMode;
                if (i == 1) {
                    enhanceProgress = progress;
                } else {
                    saturationProgress = progress;
                }
                ImageView imageView = preImage;
                // Both filters are recomputed from the stored values on every change, so the
                // preview reflects both settings, not only the one being edited.
                enhanceFilter.setExposure(mapProgress(enhanceProgress, -3.0f, 3.0f));
                imageProcessor.setImage(sourceBitmap);
                imageProcessor.setFilter(enhanceFilter);
                Bitmap bitmap = imageProcessor.getBitmapWithFilterApplied();
                // The first pass's output, not sourceBitmap, is the input of the saturation pass.
                saturationFilter.setSaturation(mapProgress(saturationProgress, 0.0f, 2.0f));
                imageProcessor.setImage(bitmap);
                imageProcessor.setFilter(saturationFilter);
                bitmap = imageProcessor.getBitmapWithFilterApplied();
                
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public ActivityConfig createPresenter() {
        return null;
    }
}
