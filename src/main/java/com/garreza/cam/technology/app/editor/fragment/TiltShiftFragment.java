/*
 * Shows a tilt-shift blur preview of sourceBitmap, lets the user adjust the blur and switch
 * between linear and radial modes, and commits the result to the editor's history. initListeners
 * does the setup. It scales sourceBitmap to fit the preview area above the controls, wraps it in a
 * BlurView centred in the container layout, and wires the blur seek bar and the demo button.
 * sourceBitmap must be assigned before initListeners runs, because both the scaling and the
 * BlurView use it. onViewClicked handles cancel, done and the two mode buttons, whose clicks
 * arrive through the generated view binding.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.cam.technology.app.editor.base.EditActivity;

import com.garreza.cam.technology.app.editor.util.ImageUtils;
import app.editor.base.ActivityConfig;
import app.editor.base.BaseFragment;
import app.editor.base.BaseView;
import studio.photo.editor.feature.edit.ui.panel.DemoClickListener;
import studio.photo.editor.feature.edit.ui.view.seekbar.listener.SeekBarChangeListener;
import studio.photo.editor.feature.edit.ui.view.tiltshift.BlurView;
import com.garreza.cam.technology.app.util.LayoutMath;

public class TiltShiftFragment extends BaseFragment<Object, Object> implements BaseView{

    @BindView(R.id.btnLinear)
    public ImageView btnLinear;
    @BindView(R.id.txtLinear)
    public TextView txtLinear;
    @BindView(R.id.txtRadial)
    public TextView txtRadial;
    @BindView(R.id.btnRadial)
    public ImageView btnRadial;
    @BindView(R.id.container)
    public LinearLayout layout;
    @BindView(R.id.sbBlur)
    public SeekBar sbBlur;
    @BindView(R.id.tvAmount)
    public TextView tvAmount;
    @BindView(R.id.btnDemo)
    public ImageButton btnDemo;


    /**
     * Created in initListeners; onViewClicked and the seek bar listener both use it, so they
     * depend on initListeners having run.
     */
    public BlurView filterView;
    public int screenWidth, screenHeight;
    /**
     * Replaced in initListeners by a copy scaled to the preview size.
     */
    public Bitmap sourceBitmap;
    /**
     * Height in pixels left for the preview; it is also used to centre the BlurView vertically.
     */
    public float availableHeight;
    public TiltShiftFragment() {

    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        if(sourceBitmap!=null) {
            int imageWidth = sourceBitmap.getWidth();
            int imageHeight = sourceBitmap.getHeight();

            // Preview height is the screen height minus 206dp of controls and the activity's
            // bannerHeight. A 1920px screen at density 3 with bannerHeight 0 gives 1920 - 618 =
            // 1302.
            availableHeight = screenHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 206, getResources().getDisplayMetrics());
            // The cast requires the hosting activity to be an EditActivity.
            availableHeight -= ((EditActivity) getActivity()).bannerHeight;

            // canvasRatio and imageRatio are width-to-height ratios; comparing them decides whether the image fills
            // the preview width or its height.
            float canvasRatio = (float) screenWidth / (float) availableHeight;  // canvas
            float imageRatio = (float) imageWidth / (float) imageHeight; //image
            int resultWidth;
            int resultHeight;
            // With a 1080x1302 preview (canvasRatio ≈ 0.83), a 4000x3000 image (imageRatio ≈ 1.33) fills the width
            // at 1080x810, and a 3000x4000 image (imageRatio = 0.75) fills the height at 976x1302.
            if (canvasRatio < 1) {
                if (imageWidth > imageHeight || !(canvasRatio > imageRatio)) {
                    resultWidth = screenWidth;
                    resultHeight = (int) (resultWidth / imageRatio);
                } else {
                    resultHeight = (int) availableHeight;
                    resultWidth = (int) (availableHeight * imageRatio);
                }
            } else {
                // For a landscape preview, the image fills the width only when it is landscape and
                // at least as wide as the canvas. With an 1800x1200 preview (ratio 1.5), a
                // 4000x2000 image (2.0) becomes 1800x900, while a 4000x3000 image (1.33) fills the
                // height at 1600x1200.
                if (imageWidth > imageHeight && !(canvasRatio > imageRatio)) {
                    resultWidth = screenWidth;
                    resultHeight = (int) (resultWidth / imageRatio);
                } else {
                    resultHeight = (int) availableHeight;
                    resultWidth = (int) (availableHeight * imageRatio);
                }
            }
            // Passing filter false scales without bilinear filtering; sourceBitmap now refers to
            // the scaled copy.
            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, resultWidth, resultHeight, false);
        }

        // The linear button and label start highlighted; setMode is not called here, so BlurView
        // keeps whatever mode it was constructed with.
        btnLinear.setSelected(true);
        txtLinear.setTextColor(getResources().getColor(R.color.editor_selected_item));

        filterView = new BlurView(getContext(), sourceBitmap);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the image horizontally in the screen width and vertically in availableHeight; 1080x810 in a
        // 1080x1302 area gives left 0, top 246.
        lp.setMargins((screenWidth - sourceBitmap.getWidth())/2,
                (int)((availableHeight - sourceBitmap.getHeight() - 0)/2), 0, 0);
        layout.addView(filterView, lp);

        // Label and seek bar start at 40; setProgress runs before the listener is attached, so it
        // does not blur the image.
        tvAmount.setText("40");
        sbBlur.setProgress(40);
        sbBlur.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onProgressUpdated(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags recompute the blur, so programmatic progress changes leave the
                // image unchanged.
                if (fromUser) {
                    BlurView blurView = filterView;
                    // LayoutMath.mapRange converts the seek bar progress into the blur radius,
                    // using the constants shown.
                    int radius = (int) LayoutMath.mapRange(progress, 25.0F, 100.0F, 0.0F);
                    blurView.blurRadius = radius;
                    // The swapped flag picks the direction: the result goes from bitmapA into
                    // bitmapB, or from bitmapB into bitmapA, using the same gradientMap;
                    // invalidate then redraws the view.
                    if (!blurView.swapped) {
                        blurView.bitmapB = blurView.blurBitmap(blurView.bitmapA, blurView.gradientMap, radius);
                    } else {
                        blurView.bitmapA = blurView.blurBitmap(blurView.bitmapB, blurView.gradientMap, radius);
                    }
                    blurView.invalidate();
                    LayoutMath.setNumberText(progress, "", tvAmount);
                }
            }
        });
        ImageUtils.styleSeekBar(getActivity(), sbBlur, R.color.red_main, R.color.red_main);
        btnDemo.setOnClickListener(new DemoClickListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * TiltShiftFragment_ViewBinding wires these four ids and calls this method for each of them;
     * the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.buttonCancel, R.id.buttonDone, R.id.btnLinear, R.id.btnRadial})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonCancel:
                dismissFragment();
                break;
            case R.id.buttonDone:
                // The edited bitmap is pushed to the activity history and the fragment popped only
                // when ImageUtils.canSave allows it; otherwise a toast is shown and the fragment
                // stays open.
                if(ImageUtils.canSave(getActivity())) {
                    ((EditActivity) getActivity()).pushHistory(filterView.getBitmapResult());
                    getActivity().getSupportFragmentManager().popBackStack();
                }else{
                    Toast.makeText(getActivity(),"Don't save image!!!",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnLinear:
                // The two mode buttons' selected states and label colours are kept mutually
                // exclusive; BlurView gets -1 for the linear button and -2 for the radial one.
                btnLinear.setSelected(true);
                btnRadial.setSelected(false);
                txtLinear.setTextColor(getResources().getColor(R.color.editor_selected_item));
                txtRadial.setTextColor(getResources().getColor(R.color.white));
                filterView.setMode(-1);
                break;
            case R.id.btnRadial:
                btnRadial.setSelected(true);
                btnLinear.setSelected(false);
                txtLinear.setTextColor(getResources().getColor(R.color.white));
                txtRadial.setTextColor(getResources().getColor(R.color.editor_selected_item));
                filterView.setMode(-2);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_titl_shift;
    }

    @Override
    public ActivityConfig createPresenter() {
        // This fragment creates no presenter or view object: both factory methods return null.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
