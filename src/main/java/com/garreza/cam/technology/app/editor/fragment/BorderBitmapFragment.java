/*
 * Shows an ImageBorderView built around bitmap, lets the user set its stroke width with a seek bar
 * and pick a colour from a horizontal palette, and commits the result to EditActivity's history.
 * initListeners builds the border view but waits for llBottom's first layout pass to size it, add
 * it to rootImage and apply the default stroke of 35. strokeSeekListener then sets the width to
 * progress / 2.5 and shows the raw progress in textHardness. onViewClicked either dismisses the
 * fragment or, when ImageUtils.canSaveImage allows it, processes the final bitmap, pushes it into
 * history and pops the back stack.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.cam.technology.app.editor.base.EditActivity;

import com.garreza.cam.technology.app.editor.util.ImageUtils;

import app.editor.base.ActivityConfig;
import app.editor.base.BaseFragment;
import app.editor.base.BaseView;
import photo.editor.core.module.main.feature.listener.ColorSelectListener;
import photo.editor.core.module.main.feature.listener.PickerClickListener;
import com.garreza.cam.technology.app.editor.model.ColorItem;
import app.editor.callout.ColorPaletteAdapter;
import photo.editor.core.module.main.feature.view.border.ImageBorderView;
import com.garreza.cam.technology.lib.task.BackgroundTask;

import java.util.ArrayList;

/**
 * Both type parameters of BaseFragment are Object, and createPresenter and createView return null,
 * so the fragment's work is done in initListeners and onViewClicked.
 */
public class BorderBitmapFragment extends BaseFragment<Object, Object> {
    public static final int EXTRA_PADDING = 0;

    @BindView(beautycam.technology.ltd.live.face.sticker.camera.R.id.seekBarHardness)
    public SeekBar seekBarHardness;
    @BindView(beautycam.technology.ltd.live.face.sticker.camera.R.id.seekBarHardness1)
    public SeekBar seekBarHardness1;
    @BindView(beautycam.technology.ltd.live.face.sticker.camera.R.id.seekBarHardness2)
    public SeekBar seekBarHardness2;
    @BindView(beautycam.technology.ltd.live.face.sticker.camera.R.id.llBottom)
    public RelativeLayout llBottom;
    @BindView(beautycam.technology.ltd.live.face.sticker.camera.R.id.rootImage)
    public RelativeLayout rootImage;
    @BindView(beautycam.technology.ltd.live.face.sticker.camera.R.id.textHardness)
    public TextView textHardness;
    @BindView(beautycam.technology.ltd.live.face.sticker.camera.R.id.btnPickerColor)
    public ImageButton btnPickerColor;
    @BindView(beautycam.technology.ltd.live.face.sticker.camera.R.id.reColor)
    public RecyclerView reColor;


    /**
     * The ImageBorderView constructor in initListeners receives this, so the view gets whatever
     * the field holds at the moment initListeners runs.
     */
    public Bitmap bitmap;
    public ImageBorderView borderView;

    /**
     * Initial seek bar position, turned into a stroke width of 35 / 2.5 = 14.0 by the same divisor
     * the seek listener uses.
     */
    public int defaultStrokeProgress = 35;

    /**
     * Full display size in pixels, captured in initListeners and read later inside the global
     * layout callback.
     */
    public int screenWidth;
    public int screenHeight;



    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        ImageUtils.setupSeekBar(getActivity(),seekBarHardness);

        // The listener only acts on user-driven changes, which is why the layout callback below
        // sets the stroke width and label itself around its setProgress call.
        seekBarHardness.setOnSeekBarChangeListener(strokeSeekListener);

        seekBarHardness1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarHardness2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The view is built here but only added to rootImage in the layout callback, once the
        // height it may use can be computed.
        borderView = new ImageBorderView(getActivity(), bitmap);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // The task is created but not started.
        new BitmapLoadTask();

        // llBottom reports a height of 0 until it has been laid out, so sizing waits for the first
        // global layout pass.
        llBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the body run once; a second run would call
                // addView for a borderView that already has a parent, which throws.
                // removeOnGlobalLayoutListener exists from API 16, and older releases only have
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    llBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    llBottom.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 10 dp converted to pixels, for example 30 px at a density of 3.
                float dimen30 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                float dimenPadding = 0;

                float dimenRoot = getResources().getDimension(beautycam.technology.ltd.live.face.sticker.camera.R.dimen.height_toolbar);

                // Height left for the image is the screen minus the bottom bar, the 10 dp gap and
                // the toolbar height, for example 1920 - 300 - 30 - 168 = 1422 px.
                borderView.setHeightScreen((int) (screenHeight - llBottom.getHeight() - (dimen30 + dimenPadding) - dimenRoot));

                borderView.setWidthScreen(screenWidth);

                rootImage.addView(borderView);
                // Set directly because setProgress on the next line reports fromUser as false,
                // which the seek listener ignores.
                borderView.setStrokeWidth(defaultStrokeProgress / 2.5f);
                seekBarHardness.setProgress(defaultStrokeProgress);
                textHardness.setText(String.valueOf(defaultStrokeProgress));
            }
        });

        btnPickerColor.setOnClickListener(new PickerClickListener(this));


        ArrayList<ColorItem> colorItemList = new ArrayList<>();
        // Each entry of list_colors becomes one ColorItem in array order, and only index 0 starts
        // selected; an empty array leaves the palette empty with nothing selected.
        for (int i = 0; i < getResources().getStringArray(beautycam.technology.ltd.live.face.sticker.camera.R.array.list_colors).length; i++) {
            String code = getResources().getStringArray(beautycam.technology.ltd.live.face.sticker.camera.R.array.list_colors)[i];
            boolean isColorSelected = false;
            if (i == 0) isColorSelected = true;
            ColorItem colorItem = new ColorItem(code, isColorSelected);
            colorItemList.add(colorItem);
        }
        final ColorPaletteAdapter dailogColorListAdapter = new ColorPaletteAdapter(colorItemList);
        dailogColorListAdapter.listener = new ColorSelectListener(this,dailogColorListAdapter);
        final LinearLayoutManager lnlm =
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        reColor.setLayoutManager(lnlm);
        reColor.setAdapter(dailogColorListAdapter);

    }

    @Override
    public void initData() {


    }

    public class BitmapLoadTask extends BackgroundTask {

        @Override
        public Object doInBackground(Object[] params) {
            RectF keepRect = new RectF();
            keepRect.left = 0;
            keepRect.top = 0;
            keepRect.bottom = bitmap.getHeight();
            keepRect.right = bitmap.getWidth();
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            borderView.setBitmap((Bitmap) result);

        }
    }

    /**
     * Maps progress to stroke width by dividing by 2.5, so progress 50 gives 20.0, and mirrors the
     * raw progress in textHardness.
     */
    public SeekBar.OnSeekBarChangeListener strokeSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Changes made with setProgress from code arrive with fromUser false and are skipped
            // here.
            if (fromUser) {
                borderView.setStrokeWidth(progress / 2.5f);

                textHardness.setText(String.valueOf(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            System.currentTimeMillis();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seekBar.getProgress();
        }
    };

    /**
     * Reached through the binding class's debounced click listeners for btnCancelCrop1 and
     * btnNext.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case beautycam.technology.ltd.live.face.sticker.camera.R.id.btnCancelCrop1:
              dismissFragment();
                break;
            case beautycam.technology.ltd.live.face.sticker.camera.R.id.btnNext:
                // When canSaveImage fails, the fragment stays open and only a toast is shown;
                // nothing is pushed to history.
                if (ImageUtils.canSaveImage(getActivity())) {
                    // The border view's final bitmap goes through ImageUtils.processBitmap before
                    // it is pushed, and the cast requires the host activity to be an EditActivity.
                    Bitmap output = ImageUtils.processBitmap(borderView.getFinalBitmap());
                    ((EditActivity) getActivity()).pushHistory(output);
                    // Popping the back stack closes this fragment after the result has been
                    // stored.
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return beautycam.technology.ltd.live.face.sticker.camera.R.layout.fragment_border_bitmap;
    }

    @Override
    public ActivityConfig createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
