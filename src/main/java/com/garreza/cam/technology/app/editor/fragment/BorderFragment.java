/*
 * Hosts a BorderView drawn over sourceBitmap, with outside and inside mode buttons, inner and
 * outer colour pickers, and seek bars for inner, outer and radius values. initListeners hands this
 * fragment to a separate listener object for each control. initData builds the BorderView, fits
 * the bitmap with a matrix into the space left above the controls and banner, and adds it to
 * rootView. On apply, the border view's final bitmap goes either to
 * EditActivity.applyBitmapToPhoto or into its history, chosen by applyMode, and only when
 * ImageUtils.canSaveImage allows it.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import photo.editor.core.module.main.feature.listener.InnerPickListener;
import photo.editor.core.module.main.feature.listener.InnerSeekListener;
import photo.editor.core.module.main.feature.listener.InsideModeListener;
import photo.editor.core.module.main.feature.listener.OuterPickListener;
import photo.editor.core.module.main.feature.listener.OuterSeekListener;
import photo.editor.core.module.main.feature.listener.OutsideModeListener;
import photo.editor.core.module.main.feature.listener.RadiusSeekListener;
import photo.editor.core.module.main.feature.view.border.BorderView;

public class BorderFragment extends BaseFragment<Object, Object> implements BaseView {

    @BindView(R.id.layout)
    public LinearLayout rootView;
    @BindView(R.id.btnInnerPick)
    public Button btnInnerPick;
    @BindView(R.id.btnOuterPick)
    public Button btnOuterPick;
    @BindView(R.id.skbInner)
    public SeekBar skbInner;
    @BindView(R.id.skbOuter)
    public SeekBar skbOuter;
    @BindView(R.id.skbRadius)
    public SeekBar skbRadius;
    @BindView(R.id.tvInnerCount)
    public TextView tvInnerCount;
    @BindView(R.id.tvOuterCount)
    public TextView tvOuterCount;
    @BindView(R.id.tvRadiusCount)
    public TextView tvRadiusCount;
    @BindView(R.id.tvRadius)
    public TextView tvRadius;
    @BindView(R.id.buttonOutside)
    public LinearLayout buttonOutside;
    @BindView(R.id.buttonInside)
    public LinearLayout buttonInside;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;


    /**
     * Created in initData and read again by onViewClicked for the final bitmap; it stays null
     * until initData runs.
     */
    public BorderView borderView;


    public int currentMode = -1;
    /**
     * 12 sends the result through applyBitmapToPhoto. Any other value, including the default 0,
     * pushes it to history and then pops the back stack.
     */
    public int applyMode;
    /**
     * Read twice in initData, by the BorderView constructor and by createFitMatrix, so it has to
     * be assigned before that call.
     */
    public Bitmap sourceBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            getArguments().getString("param2");
        }
        getActivity();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // Outside mode starts selected, and the inside button is left unselected.
        buttonOutside.setSelected(true);
        // Each control gets its own listener object holding this fragment. A view keeps only one
        // click listener, so these replace any listener set earlier on the same views.
        buttonOutside.setOnClickListener(new OutsideModeListener(this));
        buttonInside.setOnClickListener(new InsideModeListener(this));

        btnOuterPick.setOnClickListener(new OuterPickListener(this));
        btnInnerPick.setOnClickListener(new InnerPickListener(this));

        skbOuter.setOnSeekBarChangeListener(new OuterSeekListener(this));
        skbInner.setOnSeekBarChangeListener(new InnerSeekListener(this));
        skbRadius.setOnSeekBarChangeListener(new RadiusSeekListener(this));
    }

    @Override
    public void initData() {
        // The border view receives the fit matrix before it is added to rootView.
        borderView = new BorderView(getActivity(), sourceBitmap);
        int widthPhoto = getResources().getDisplayMetrics().widthPixels;
        int heightPhoto = getResources().getDisplayMetrics().heightPixels;
        // 216 dp converted to pixels; this is the vertical space kept free for the controls.
        float border =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 216, getResources().getDisplayMetrics());
        // Fit box is the full screen width by the height left after the controls and
        // EditActivity.bannerHeight. For example, with bannerHeight 100: 1920 - 648 - 100 = 1172 px.
        Matrix matrix = ImageUtils.createFitMatrix(sourceBitmap, widthPhoto, (int) (heightPhoto -border - EditActivity.bannerHeight));
        borderView.setMatrixRoot(matrix);
        rootView.addView(borderView);
    }


    @Override
    public ActivityConfig createPresenter()
    {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return beautycam.technology.ltd.live.face.sticker.camera.R.layout.fragment_border;
    }

    /**
     * Bound by BorderFragment_ViewBinding, and only buttonCancel and buttonApply have cases in the
     * switch.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case beautycam.technology.ltd.live.face.sticker.camera.R.id.buttonCancel:
                dismissFragment();
                break;
            case beautycam.technology.ltd.live.face.sticker.camera.R.id.buttonApply:
                // Both branches check canSaveImage first; on failure a toast is shown and the
                // fragment stays open.
                if (applyMode == 12) {
                    // This path passes the fragment itself along with the bitmap and does not pop
                    // the back stack here; the cast needs the host to be an EditActivity.
                    if (ImageUtils.canSaveImage(getActivity())) {
                        ((EditActivity) getActivity()).applyBitmapToPhoto(borderView.getBitmapFinal(),this);
                    } else {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Pushes the final bitmap without extra processing, then pops the back stack
                    // to close the fragment.
                    if (ImageUtils.canSaveImage(getActivity())) {
                        ((EditActivity) getActivity()).pushHistory( borderView.getBitmapFinal());
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }
    }
}
