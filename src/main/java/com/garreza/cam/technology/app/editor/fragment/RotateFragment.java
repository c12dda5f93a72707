/*
 * Lets the user turn a bitmap 90 degrees either way, or mirror it horizontally or vertically, and
 * then commit the result to the hosting EditActivity. Each transform click builds one step in
 * matrix. applyMatrix bakes that step into a new bitmap, which replaces the field and is shown in
 * imageRoot, so the steps pile up on the image rather than in the matrix. bitmap must be set, and
 * initListeners must have created matrix, before the first transform click.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;
import butterknife.OnClick;

import app.editor.base.ActivityConfig;
import app.editor.base.BaseFragment;
import app.editor.base.BaseView;
import com.garreza.cam.technology.app.editor.base.EditActivity;

import com.garreza.cam.technology.app.editor.util.ImageUtils;

public class RotateFragment extends BaseFragment<Object, Object> implements BaseView {

    /**
     * Chooses how Done commits. A value of 11 hands the bitmap to applyBitmapToPhoto; any other
     * value pushes it to history and pops the back stack.
     */
    public int mode;
    @BindView(R.id.btnLeft)
    public View btnLeft;
    @BindView(R.id.btnRight)
    public View btnRight;
    @BindView(R.id.btnHorizontal)
    public View btnHorizontal;
    @BindView(R.id.btnVertical)
    public View btnVertical;
    @BindView(R.id.imageRoot)
    public ImageView imageRoot;

    public Matrix matrix;
    public Bitmap bitmap;


    public RotateFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rotate;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        matrix = new Matrix();
        if (imageRoot != null)
            imageRoot.setImageBitmap(bitmap);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("path");

        }
        getActivity();

    }

    @Override
    public ActivityConfig createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @OnClick({R.id.buttonCancel, R.id.buttonDone, R.id.btnLeft, R.id.btnRight, R.id.btnHorizontal, R.id.btnVertical})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonCancel:
                dismissFragment();
                break;
            case R.id.buttonDone:
                // Both paths cast the activity to EditActivity, so the host must be one. When
                // isActivityAlive reports false, a save-error toast is shown and nothing is
                // committed.
                if (mode == 11)
                    if (ImageUtils.isActivityAlive(getActivity()))
                        ((EditActivity) getActivity()).applyBitmapToPhoto(bitmap, this);
                    else
                        Toast.makeText(getActivity(), getString(R.string.error_save_image), Toast.LENGTH_SHORT).show();
                else {
                    if (ImageUtils.isActivityAlive(getActivity())) {
                        ((EditActivity) getActivity()).pushHistory(bitmap);

                        // Only this path pops the back stack itself; the mode 11 path passes this
                        // fragment to applyBitmapToPhoto instead.
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else
                        Toast.makeText(getActivity(), getString(R.string.error_save_image), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btnLeft:
                // reset drops the previous click's step, which is already baked into bitmap, so
                // each click applies exactly one step. Two right clicks therefore give 180
                // degrees.
                matrix.reset();
                matrix.postRotate(-90f, ((float) bitmap.getWidth() / 2), ((float) bitmap.getHeight() / 2));
                applyMatrix();
                break;
            case R.id.btnRight:
                matrix.reset();
                matrix.postRotate(90F, ((float) bitmap.getWidth() / 2), ((float) bitmap.getHeight() / 2));
                applyMatrix();
                break;
            case R.id.btnHorizontal:
                matrix.reset();
                // Scaling x by -1 mirrors the image left to right and leaves its size unchanged.
                matrix.postScale(-1f, 1f, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
                applyMatrix();
                break;
            case R.id.btnVertical:
                matrix.reset();
                matrix.postScale(1f, -1f, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
                applyMatrix();
                break;
        }
    }

    public final void applyMatrix() {
        // createBitmap sizes the result to the transformed bounds, so turning an 800x600 bitmap by
        // 90 degrees yields 600x800. Passing true asks for filtered sampling.
        Bitmap rotated = Bitmap.createBitmap(bitmap,
                0,
                0,
                bitmap.getWidth(),
                bitmap.getHeight(),
                matrix,
                true);

        bitmap = rotated;
        imageRoot.setImageBitmap(bitmap);
    }


}
