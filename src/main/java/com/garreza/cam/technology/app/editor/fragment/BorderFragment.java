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

/**
 * Border editor built on BorderView. Mode buttons, color pickers and seek bars are handled by
 * listener objects that receive this fragment.
 */
public class BorderFragment extends BaseFragment<Object, Object> implements BaseView {

    @BindView
    public LinearLayout rootView;
    @BindView
    public Button btnInnerPick;
    @BindView
    public Button btnOuterPick;
    @BindView
    public SeekBar skbInner;
    @BindView
    public SeekBar skbOuter;
    @BindView
    public SeekBar skbRadius;
    @BindView
    public TextView tvInnerCount;
    @BindView
    public TextView tvOuterCount;
    @BindView
    public TextView tvRadiusCount;
    @BindView
    public TextView tvRadius;
    @BindView
    public LinearLayout buttonOutside;
    @BindView
    public LinearLayout buttonInside;
    @BindView
    public FrameLayout fml_edit_sponsored;


    public BorderView borderView;


    public int currentMode = -1;
    /**
     * 12 sends the result through applyBitmapToPhoto. Any other value, including the default 0,
     * pushes it to history and then runs j().t().f().
     */
    public int applyMode;
    /**
     * Needs to be set before initData, since both BorderView and the fit matrix are built from it.
     */
    public Bitmap sourceBitmap;

    @Override
    public void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);
        Bundle arguments = this.f_3;
        if (arguments != null) {
            arguments.getString("param1");
            this.f_3.getString("param2");
        }
        j();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // Outside mode is shown as selected when the screen opens.
        buttonOutside.setSelected(true);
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
        borderView = new BorderView(j(), sourceBitmap);
        int widthPhoto = z().getDisplayMetrics().widthPixels;
        int heightPhoto = z().getDisplayMetrics().heightPixels;
        // 216 dp reserved for the controls. For example, 216 dp is 648 px at density 3.0.
        float border =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 216, z().getDisplayMetrics());
        // Fit box is the full screen width by the height left after the controls and
        // EditActivity.screenCount. For example, with screenCount 100: 1920 - 648 - 100 = 1172 px.
        Matrix matrix = ImageUtils.createFitMatrix(sourceBitmap, widthPhoto, (int) (heightPhoto -border - EditActivity.screenCount));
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
     * Cancel closes the fragment. Apply saves only when canSaveImage allows it, and both save
     * paths cast the host to EditActivity.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case beautycam.technology.ltd.live.face.sticker.camera.R.id.buttonCancel:
                closeFragment();
                break;
            case beautycam.technology.ltd.live.face.sticker.camera.R.id.buttonApply:
                if (applyMode == 12) {
                    if (ImageUtils.canSaveImage(j())) {
                        ((EditActivity) j()).applyBitmapToPhoto(borderView.getBitmapFinal(),this);
                    } else {
                        Toast.makeText(j(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (ImageUtils.canSaveImage(j())) {
                        ((EditActivity) j()).pushHistory( borderView.getBitmapFinal());
                        j().t().f();
                    } else {
                        Toast.makeText(j(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }
    }
}
