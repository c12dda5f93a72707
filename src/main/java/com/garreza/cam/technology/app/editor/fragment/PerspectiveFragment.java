/*
 * Shows a perspective editor for a bitmap: a PerspectiveView built from that bitmap is added to
 * the root layout, and a progress wheel plus Horizontal and Vertical buttons choose which axis the
 * wheel edits. The bound views must be in place and bitmap must be set before initListeners runs,
 * since that method reads both. Clicks on the two axis buttons go through onViewClicked, which
 * keeps the selected state, text colors, degree label and wheel position in step with the chosen
 * axis. Wheel scrolls and Done clicks are handed to WheelScrollListener and DoneClickListener,
 * each given this fragment.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;
import butterknife.OnClick;

import app.editor.base.ActivityConfig;
import app.editor.base.BaseFragment;
import app.editor.base.BaseView;
import com.garreza.cam.technology.app.editor.panel.DoneClickListener;
import com.garreza.cam.technology.app.editor.panel.WheelScrollListener;
import com.garreza.cam.technology.app.editor.widget.perspective.PerspectiveView;
import com.garreza.cam.technology.app.widget.HorizontalProgressWheelView;

import com.garreza.cam.technology.app.editor.util.ImageUtils;

public class PerspectiveFragment extends BaseFragment<Object, Object> implements BaseView {


    @BindView(R.id.layout)
    public LinearLayout rootView;
    @BindView(R.id.buttonCancel)
    public View buttonCancel;
    @BindView(R.id.buttonDone)
    public View buttonDone;
    @BindView(R.id.btnHorizontal)
    public Button btnHorizontal;
    @BindView(R.id.btnVertical)
    public Button btnVertical;
    @BindView(R.id.progress_degree)
    public HorizontalProgressWheelView horizontalProgressWheelView;
    @BindView(R.id.textDegree)
    public Button resetDegree;


    /**
     * Source image. It must be assigned before initListeners, which passes it both to the
     * PerspectiveView constructor and to ImageUtils.resizeBitmap.
     */
    public Bitmap bitmap;
    public PerspectiveView perspectiveView;
    /**
     * Per-axis degree values. onViewClicked shows the chosen axis's value on resetDegree and moves
     * the wheel to it, so each axis keeps its own setting when the user switches.
     */
    public float horizontalDegree = 0;
    public float verticalDegree = 0;
    public int screenWidth;
    public int screenHeight;

    public PerspectiveFragment() {
        // Required empty public constructor
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_perspective;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        btnHorizontal.setSelected(true);
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        float bottomHeight = 100;//dp
        // Converts the 100 dp kept below the image into pixels. At a density of 3 this gives 300
        // px, so on a 1920 px tall screen the bitmap is resized to fit screenWidth by 1620 px.
        bottomHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomHeight, this.getResources().getDisplayMetrics());
        resetDegree.setText("0 \u00B0");
        perspectiveView = new PerspectiveView(getContext(), bitmap);
        perspectiveView.setMatrixSetUp(ImageUtils.resizeBitmap(bitmap, screenWidth, (int) (screenHeight - bottomHeight - 0)));
        rootView.addView(perspectiveView);
        horizontalProgressWheelView.setScrollingListener(new WheelScrollListener(this));

        // A view holds only one click listener, so this replaces the listener the view binding put
        // on buttonDone. From here on, Done clicks reach DoneClickListener, not onViewClicked.
        buttonDone.setOnClickListener(new DoneClickListener(this));

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("param1");
            bundle.getString("param2");


        }
    }

    @Override
    public ActivityConfig createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }


    @OnClick({R.id.buttonCancel, R.id.buttonDone, R.id.btnHorizontal, R.id.btnVertical})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonCancel:
                dismissFragment();
                break;


            case R.id.btnHorizontal:
                // The label shows the degree cut down to an int, so a stored 12.7 reads as 12
                // followed by the degree sign.
                resetDegree.setText((int) horizontalDegree + " \u00B0");
                btnHorizontal.setSelected(true);
                btnVertical.setSelected(false);
                // The horizontal branch passes -1 to setMode and the vertical branch passes -2.
                // The wheel is then moved to the stored value for that axis.
                perspectiveView.setMode(-1);
                horizontalProgressWheelView.setDistance(horizontalDegree);
                btnHorizontal.setTextColor(getResources().getColor(R.color.editor_selected_item));
                btnVertical.setTextColor(getResources().getColor(R.color.white));


                break;
            case R.id.btnVertical:
                resetDegree.setText((int) verticalDegree + " \u00B0");
                btnVertical.setSelected(true);
                btnHorizontal.setSelected(false);
                perspectiveView.setMode(-2);
                horizontalProgressWheelView.setDistance(verticalDegree);
                btnVertical.setTextColor(getResources().getColor(R.color.editor_selected_item));
                btnHorizontal.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

}
