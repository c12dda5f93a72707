/*
 * Sets up a drawing screen over the editor's current image. It scales `bitmap` to the screen and
 * wraps it in a `PaintView` placed beneath the other children of `layout`. It then wires three
 * seek bars to both the `PaintView` and the `CircleSizePaint` size preview. A five-item bottom
 * menu switches between paint modes and the eraser, and `rcvColor` is shared by two adapters: a
 * color palette and a list of brush textures read from the asset folder "brushes". `bitmap` must
 * already be set when `initListeners` runs, since it is read there without a check. Apply hands
 * `PaintView`'s source bitmap to `EditActivity`'s history and closes the fragment; cancel only
 * closes it.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import app.editor.brush.adapter.BrushAdapter;
import app.editor.brush.adapter.PaintView;
import app.editor.callout.ColorPaletteAdapter;
import app.editor.panel.BrushSelectListener;
import app.editor.panel.ColorSelectListener;
import app.editor.panel.PickerClickListener;
import app.editor.view.BottomMenuAdapter;
import com.garreza.cam.technology.app.editor.model.BottomMenuItem;
import com.garreza.cam.technology.app.editor.model.ColorItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import com.garreza.cam.technology.app.util.AppUtils;

public class BrushFragment extends BaseFragment<Object, Object> implements BaseView {
    public static final int defaultMode = 0;
    @BindView(R.id.layout)
    public RelativeLayout layout;
    public PaintView paintView;
    /**
     * Decoded images of the chosen brush folder, passed once to `paintView.setBitmaps`;
     * `loadBrushBitmaps` clears and refills this same list rather than creating a new one.
     */
    public List<Bitmap> brushBitmaps;
    public BrushAdapter brushAdapter; // adapter
    /**
     * Replaced in `initListeners` by the fit matrix from `AppUtils.getFitMatrix`, then handed to
     * the `PaintView`.
     */
    public Matrix matrix = new Matrix();
    /**
     * Image being painted on; `initListeners` swaps it for a copy scaled to fit the screen.
     */
    public Bitmap bitmap;

    /**
     * One asset path per brush folder (the first file listed in that folder), used by
     * `BrushAdapter` for its items.
     */
    public List<String> brushPaths;
    /**
     * Names of the subfolders under assets "brushes"; an index here is the same brush as that
     * index in `brushPaths` and the position given to `loadBrushBitmaps`.
     */
    public String[] brushFolders;

    @BindView(R.id.skbSize)
    public SeekBar skbSize;
    @BindView(R.id.tvSizeCount)
    public TextView tvSizeCount;
    @BindView(R.id.skbOpacity)
    public SeekBar skbOpacity;
    @BindView(R.id.tvOpacityCount)
    public TextView tvOpacityCount;

    @BindView(R.id.supportFooter)
    public LinearLayout llSpDraw;
    @BindView(R.id.rcvColor)
    public RecyclerView rcvColor;
    @BindView(R.id.rcvMenu)
    public RecyclerView rcvMenu;
    @BindView(R.id.supportFooterEraser)
    public LinearLayout llSpEraser;


    @BindView(R.id.skbSizeEraser)
    public SeekBar sbSizeEraser;
    @BindView(R.id.tvSizeEraserCount)
    public TextView tvCoutEraser;

    @BindView(R.id.maskUndo)
    public View maskUdo;
    @BindView(R.id.maskRedo)
    public View maskRedo;
    @BindView(R.id.circleSize)
    public CircleSizePaint circleSizePaint;
    @BindView(R.id.btnPicker)
    public ImageButton btnPicker;
    @BindView(R.id.llReBrush)
    public RelativeLayout llReBrush;
    public ArrayList<ColorItem> colorList;
    public ColorPaletteAdapter colorAdapter; //adapter
    public String[] colorValues;
    public List<BottomMenuItem> menuItems;
    public BottomMenuAdapter menuAdapter;
    public int screenWidth;
    public int screenHeight;
    /**
     * Preview opacity held while the eraser size bar is dragged, so it can be restored on release.
     */
    public int savedAlpha = 255;


    /**
     * Shows the paint panel, the shared `rcvColor` list and `llReBrush`, and hides the eraser
     * panel: the reverse of menu case 4.
     */
    public static void showDrawControls(BrushFragment f) {
        f.llSpDraw.setVisibility(View.VISIBLE);
        f.rcvColor.setVisibility(View.VISIBLE);
        f.llReBrush.setVisibility(View.VISIBLE);
        f.llSpEraser.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // Full screen size in pixels; used both to fit the bitmap and to build the display matrix.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        brushBitmaps = new ArrayList<>();
        // Five columns for the five menu items added below, so the menu sits in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        rcvMenu.setLayoutManager(gridLayoutManager);
        rcvMenu.setHasFixedSize(true);

        menuItems = new ArrayList<>();
        menuItems.add(new BottomMenuItem(R.drawable.ic_brush_line, R.drawable.ic_line_active, getString(R.string.line)));
        menuItems.add(new BottomMenuItem(R.drawable.ic_brush_dash, R.drawable.ic_dash_active, getString(R.string.dash)));
        menuItems.add(new BottomMenuItem(R.drawable.ic_brush_dot, R.drawable.ic_dot_active, getString(R.string.light)));
        menuItems.add(new BottomMenuItem(R.drawable.ic_custom, R.drawable.ic_custom_active, getString(R.string.custom)));
        menuItems.add(new BottomMenuItem(R.drawable.ic_eraser, R.drawable.ic_eraser_active, getString(R.string.label_eraser)));
        menuAdapter = new BottomMenuAdapter(menuItems, getActivity());
        //set menu listener...
        menuAdapter.listener = menuListener;

        rcvMenu.setAdapter(menuAdapter);
        // Highlights position 3, the custom brush item, which matches `brushAdapter` being
        // installed in `rcvColor` further down.
        menuAdapter.selectPosition(3);
        colorValues = getResources().getStringArray(R.array.list_colors);
        colorList = new ArrayList<>();
        // One `ColorItem` per string in `list_colors`, none selected at first.
        for (int i = 0; i < colorValues.length; i++) {
            colorList.add(i, new ColorItem(colorValues[i], false));
        }
        colorAdapter = new ColorPaletteAdapter(colorList);
        colorAdapter.listener = new ColorSelectListener(this);

        brushPaths = new ArrayList<>();
        try {
            // Each subfolder of "brushes" is one brush, and every folder must hold at least one
            // file because `children[0]` is read unchecked. On an `IOException` the trace is
            // printed and the paths gathered so far are kept.
            brushFolders = getContext().getAssets().list("brushes");
            for (int i = 0; i < brushFolders.length; i++) {
                String path = "brushes/" + brushFolders[i];
                String[] children = getContext().getAssets().list(path);
                brushPaths.add(path + "/" + children[0]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        brushAdapter = new BrushAdapter(brushPaths);
        brushAdapter.brushListener = new BrushSelectListener(this);
        // `rcvColor` scrolls horizontally and shows either `brushAdapter` or `colorAdapter`,
        // depending on the menu item.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rcvColor.setLayoutManager(mLayoutManager);
        rcvColor.setAdapter(brushAdapter);

        // fit the bitmap into the screen, keeping its aspect ratio
        int layoutWidth = screenWidth;
        int layoutHeight = screenHeight;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Bitmap resized = bitmap;
        // Scales to the largest size with the bitmap's aspect ratio that fits the screen. Example,
        // screen 1080x1920: a 2000x1000 image (ratio 2.0 ≥ 0.5625) becomes 1080x540, and a
        // 1000x3000 image (ratio 0.333 < 0.5625) becomes 640x1920.
        if (layoutHeight > 0 && layoutWidth > 0) {
            float bitmapRatio = (float) bitmapWidth / bitmapHeight;
            int newWidth;
            int newHeight;
            if ((float) layoutWidth / layoutHeight > bitmapRatio) {
                newHeight = layoutHeight;
                newWidth = (int) (newHeight * bitmapRatio);
            } else {
                newWidth = layoutWidth;
                newHeight = (int) (newWidth / bitmapRatio);
            }
            resized = Bitmap.createScaledBitmap(resized, newWidth, newHeight, true);
        }
        bitmap = resized;
        // 146dp converted to pixels and taken off the screen height, so the fit matrix uses only
        // the remaining area; at density 3 that is 438px, leaving 1482 of 1920.
        int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 146, getResources().getDisplayMetrics());
        matrix = AppUtils.getFitMatrix(bitmap, screenWidth, screenHeight - widthPx - 0);
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        // `prepare` is called only after the matrix and the undo/redo mask views are set. The view
        // is added at index 0 so every other child of `layout` is drawn on top of it.
        paintView = new PaintView(getContext(), bitmap);
        paintView.setMatrix(matrix);
        paintView.undoMaskView = maskUdo;
        paintView.redoMaskView = maskRedo;
        paintView.prepare();
        layout.addView(paintView, 0);

        // seek bar listeners
        skbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags apply; one size value drives both the texture brush size and the
                // solid stroke width.
                if (fromUser) {
                    tvSizeCount.setText(progress + "");
                    paintView.setSizeBitmap(progress);
                    paintView.setStrokeWidthSolid(progress);
                    circleSizePaint.setSize((float) progress);
                }
            }

            // The size preview circle is visible only while a bar is being dragged.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                circleSizePaint.setShow(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                circleSizePaint.setShow(false);

            }
        });
        skbOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //0 - 100
                if (fromUser) {
                    // Maps 0–100 onto 0–255 alpha: 50 gives 127.5 for the `PaintView` and `(int)`
                    // 127 for the preview, and 100 gives 255.
                    float alphaTemp = (float) progress * 2.55f;
                    paintView.setAlphaPaint(alphaTemp);
                    tvOpacityCount.setText(progress + "");
                    circleSizePaint.setAlphaPaint((int) alphaTemp);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                circleSizePaint.setShow(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                circleSizePaint.setShow(false);
            }
        });
        sbSizeEraser.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Has no `fromUser` check, so programmatic progress changes also set the eraser
                // width, through `setStrokeWidth` rather than the solid-stroke setter.
                tvCoutEraser.setText(progress + "");
                paintView.setStrokeWidth((float) progress);
                circleSizePaint.setSize((float) progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // Shows the preview at full opacity while the eraser is sized, keeping the opacity
                // chosen on the opacity bar for restoring later.
                savedAlpha = circleSizePaint.getAlphaPaint();
                circleSizePaint.setAlphaPaint(255);
                circleSizePaint.setShow(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                circleSizePaint.setAlphaPaint(savedAlpha);
                circleSizePaint.setShow(false);

            }
        });

        //set the default brushes
        int previous = brushAdapter.hoverPosition = brushAdapter.selectedPosition;
        brushAdapter.selectedPosition = 0;
        brushAdapter.notifyItemChanged(previous);
        brushAdapter.notifyItemChanged(brushAdapter.selectedPosition);

        // Loads brush folder 0 to match `selectedPosition` 0, and fills the list before it is
        // passed to `paintView`.
        loadBrushBitmaps(0);
        paintView.setBitmaps(brushBitmaps);
        circleSizePaint.setShow(false);
        // pick color
        btnPicker.setOnClickListener(new PickerClickListener(this));

    }


    @Override
    public void initData() {

    }

    /**
     * Clears `brushBitmaps`, then decodes every file in brushes/<folder> in listed order, closing
     * each stream through try-with-resources. `position` must be a valid index into
     * `brushFolders`. `BitmapFactory.decodeStream` yields null for data it cannot decode, and that
     * null is added as is. An `IOException` stops the loop and keeps the images loaded so far.
     */
    public final void loadBrushBitmaps(int position) {
        brushBitmaps.clear();
        try {
            String[] children = getContext().getAssets().list("brushes/" + brushFolders[position]);
            for (int i = 0; i < children.length; i++) {
                try (InputStream in = getContext().getAssets().open("brushes/" + brushFolders[position] + "/" + children[i])) {
                    brushBitmaps.add(BitmapFactory.decodeStream(in));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_brush;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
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

    /**
     * Receives the four buttons wired by `BrushFragment_ViewBinding`. Apply requires the host
     * activity to be an `EditActivity`, or the cast throws `ClassCastException`. It pushes
     * `PaintView`'s source bitmap to history before closing the fragment.
     */
    @OnClick({R.id.buttonCancel, R.id.btnUndo, R.id.btnRedo, R.id.buttonApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonCancel:
                dismissFragment();
                break;
            case R.id.btnUndo:
                paintView.undo();
                break;
            case R.id.btnRedo:
                paintView.redo();
                break;
            case R.id.buttonApply:
                Bitmap source = paintView.getSourceBitmap();
                EditActivity EditActivity = (EditActivity) getActivity();
                EditActivity.pushHistory(source);
                dismissFragment();
                break;
        }
    }

    /**
     * Flips `llSpDraw` between `VISIBLE` and `INVISIBLE`; a `GONE` panel counts as hidden and
     * becomes `VISIBLE`.
     */
    public final void toggleDrawPanel() {
        if (llSpDraw.getVisibility() == View.VISIBLE) {
            llSpDraw.setVisibility(View.INVISIBLE);
        } else {
            llSpDraw.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created as a field initializer, so it already exists when `initListeners` assigns it to
     * `menuAdapter`.
     */
    public BottomMenuAdapter.OnItemSelectedListener menuListener = new MenuSelectListener();

    /**
     * Inner class, so it reads and changes the fragment's views and `paintView` directly.
     */
    public class MenuSelectListener implements BottomMenuAdapter.OnItemSelectedListener {

        @Override
        public void onItemSelected(int position) {

            // Custom (3) and eraser (4) have no color picking, so the picker shrinks to 1px. Any
            // other item restores it to 26dp.
            if (position == 3 || position == 4) {
                btnPicker.setVisibility(View.INVISIBLE);
                // The picker's word goes with it: its group (button + word) leaves the row.
                ((View) btnPicker.getParent()).setVisibility(View.GONE);
                btnPicker.getLayoutParams().width = 1;
                btnPicker.invalidate();
            } else {
                btnPicker.setVisibility(View.VISIBLE);
                ((View) btnPicker.getParent()).setVisibility(View.VISIBLE);
                btnPicker.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics());
                btnPicker.invalidate();
            }
            // Paint modes follow the menu order: line→2, dash→3, light→1 is custom, so light→4 and
            // custom→1. The eraser case only turns eraser mode on and leaves the paint mode as it
            // was; every other case turns eraser mode off.
            switch (position) {
                case 0: {
                    paintView.setMode(2);
                    paintView.setEraserMode(false);
                    // Positions 0–2 show the color palette in `rcvColor`; position 3 swaps in the
                    // brush textures.
                    rcvColor.setAdapter(colorAdapter);
                    showDrawControls(BrushFragment.this);
                    break;
                }
                case 1: {
                    paintView.setMode(3);
                    paintView.setEraserMode(false);
                    rcvColor.setAdapter(colorAdapter);
                    showDrawControls(BrushFragment.this);
                    break;
                }
                case 2: {
                    paintView.setMode(4);
                    paintView.setEraserMode(false);
                    rcvColor.setAdapter(colorAdapter);
                    showDrawControls(BrushFragment.this);
                    showDrawControls(BrushFragment.this);
                    break;
                }
                case 3: {
                    paintView.setMode(1);
                    paintView.setEraserMode(false);
                    rcvColor.setAdapter(brushAdapter);
                    showDrawControls(BrushFragment.this);
                    break;
                }
                case 4: {
                    paintView.setEraserMode(true);
                    llSpDraw.setVisibility(View.INVISIBLE);
                    rcvColor.setVisibility(View.INVISIBLE);
                    llReBrush.setVisibility(View.INVISIBLE);
                    llSpEraser.setVisibility(View.VISIBLE);
                    break;
                }
            }

        }
    }
}
