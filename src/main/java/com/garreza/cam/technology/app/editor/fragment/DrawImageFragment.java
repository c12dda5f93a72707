/*
 * Runs a drawing editor over sourceBitmap. initListeners wires the toolbar and seek bars to
 * listener objects, lists the brush folders under the draw asset folder and the shape files under
 * shape/stroke, then stacks a non-touchable background preview and a DrawView in rootImage with
 * one shared fit matrix. The first brush folder and the first stroke shape become DrawView's
 * defaults. The other methods are helpers: they tint asset bitmaps through a DST_IN mask, map seek
 * bar progress to and from ranges, and reset the tool icons. initListeners reads activity3 and
 * sourceBitmap, so onCreate must have run and sourceBitmap must be set before it.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.cam.technology.app.editor.common.CircleSizePaint;


import app.editor.base.ActivityConfig;
import app.editor.base.BaseFragment;
import app.editor.base.BaseView;
import app.editor.core.studio.main.tools.views.callout2.DrawView;
import app.editor.panel.BrushDialogClickListener;
import app.editor.core.studio.main.tools.panel.BrushSizeSeekBarListener;
import app.editor.core.studio.main.tools.panel.ColorPickCallback;
import app.editor.core.studio.main.tools.panel.DoneClickListener;
import app.editor.panel.DrawImageEraserClickListener;
import app.editor.core.studio.main.tools.panel.HardnessSeekBarListener;
import app.editor.core.studio.main.tools.panel.PreviewTouchListener;
import app.editor.core.studio.main.tools.panel.RedoClickListener;
import app.editor.panel.ShapeDialogClickListener;
import app.editor.panel.TextClickListener;
import app.editor.panel.TextDrawFragment;
import app.editor.core.studio.main.tools.panel.UndoClickListener;
import app.editor.background.BackgroundPreviewView;
import app.editor.brush.CancelButtonListener;
import com.photo.kit.studio.core.editor.action.LiveColorListener;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.garreza.cam.technology.app.util.AppUtils;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;

/**
 * Passes itself to each listener class built in initListeners, and keeps the views, bitmaps and
 * sizes those listeners work with in public fields.
 */
public class DrawImageFragment extends BaseFragment<Object, Object> implements BaseView {
    @BindView(R.id.btnDone)
    public ImageButton btnDone;
    @BindView(R.id.btnUndo)
    public ImageButton btnUndo;
    @BindView(R.id.btnRedo)
    public ImageButton btnRedo;
    @BindView(R.id.rootImage)
    public RelativeLayout rootImage;
    /**
     * drawView is created in initListeners and added above the background preview inside
     * rootImage.
     */
    public DrawView drawView, auxDrawView;
    @BindView(R.id.maskUndo)
    public View maskUndo;
    @BindView(R.id.maskRedo)
    public View maskRedo;
    /**
     * Default brush width, restored by resetDrawMode.
     */
    public int brushSize = 22;
    public int selectedIndex = 0;
    public int shapeIndex = 0;
    /**
     * Index into drawFolders of the brush set loaded when the screen opens.
     */
    public static final int INITIAL_INDEX = 0;
    @BindView(R.id.llDraw)
    public ConstraintLayout llDraw;
    @BindView(R.id.llEraser)
    public ConstraintLayout llEraser;
    @BindView(R.id.llText)
    public ConstraintLayout llText;
    @BindView(R.id.imvDraw)
    public ImageView imvDraw;
    @BindView(R.id.tvDraw)
    public TextView tvDraw;
    @BindView(R.id.imvEraser)
    public ImageView imvEraser;
    @BindView(R.id.tvEraser)
    public TextView tvEraser;
    @BindView(R.id.imvText)
    public ImageView imvText;
    @BindView(R.id.tvText)
    public TextView tvText;
    /**
     * Full-size brush images of the folder last loaded by loadBrushImages. createBrushBitmaps
     * scales and tints these, while DrawView receives 10x10 copies at start.
     */
    public List<Bitmap> brushBitmaps;
    /**
     * Subfolder names under the draw asset folder; stays null if listing that folder fails.
     */
    public String[] drawFolders;
    public DisplayMetrics displayMetrics;
    public int screenWidth, screenHeight;
    public Bitmap sourceBitmap;
    public androidx.fragment.app.FragmentActivity activity3;
    public AlertDialog.Builder alertBuilder;
    public DecimalFormat decimalFormat;
    @BindView(R.id.textAmount)
    public TextView tvAmount;
    @BindView(R.id.seekBarAmount)
    public SeekBar sbSize;
    @BindView(R.id.textAmountHardness)
    public TextView tvAmountHardness;
    @BindView(R.id.seekBarAmountHardness)
    public SeekBar sbHardness;
    @BindView(R.id.BtnPreview)
    public ImageButton btnPreview;
    @BindView(R.id.circleSize)
    public CircleSizePaint circleSizePaint;
    @BindView(R.id.llSb)
    public LinearLayout llSb;
    @BindView(R.id.llShape)
    public ConstraintLayout llShape;
    @BindView(R.id.imvShape)
    public ImageView imvShape;
    @BindView(R.id.tvShape)
    public TextView tvShape;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;

    public Bitmap shapeBitmap;
    /**
     * File names under shape/stroke, or null when that folder cannot be listed.
     */
    public List<String> shapeNames;
    /**
     * For each brush folder, in drawFolders order, the path of that folder's first file.
     */
    public List<String> assetPaths;
    /**
     * 100dp and 70dp converted to pixels in initListeners and truncated to int.
     */
    public int thumbPaddingPx;
    public int thumbSizePx;


    /**
     * Order matters here: drawFolders must be listed before loadBrushImages indexes it, and the
     * fit matrix must exist before both views receive it.
     */
    @Override
    public void initListeners() {
        brushBitmaps = new ArrayList<>();
        // Prints up to five decimals and drops trailing zeros: 0.25 gives "0.25" and 2.0 gives
        // "2".
        decimalFormat = new DecimalFormat("0.#####");
        displayMetrics = activity3.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // At a density of 3.0, 70dp becomes 210 px and the 100dp padding becomes 300 px.
        thumbSizePx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                70,
                displayMetrics
        );
        thumbPaddingPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 100, displayMetrics
        );
        assetPaths = new ArrayList<>();
        btnDone.setOnClickListener(new DoneClickListener(this));
        btnUndo.setOnClickListener(new UndoClickListener(this));
        btnRedo.setOnClickListener(new RedoClickListener(this));
        llDraw.setOnClickListener(new BrushDialogClickListener(this));
        llEraser.setOnClickListener(new DrawImageEraserClickListener(this));
        llText.setOnClickListener(new TextClickListener(this));
        llShape.setOnClickListener(new ShapeDialogClickListener(this));
        sbSize.setOnSeekBarChangeListener(new BrushSizeSeekBarListener(this));
        sbHardness.setOnSeekBarChangeListener(new HardnessSeekBarListener(this));
        // Clearing first keeps a repeat call from adding duplicate paths.
        assetPaths.clear();
        try {
            drawFolders = getContext().getAssets().list("draw");

            for (int i = 0; i < drawFolders.length; i++) {
                // 1. Attach "draw" to the folder name to search in Assets
                String folderPath = "draw/" + drawFolders[i];
                // 2. Get the files inside each folder
                String[] insideImages = getContext().getAssets().list(folderPath);
                // 3. Keep the path of the first file
                String firstImagePath = folderPath + "/" + insideImages[0];
                // Each draw subfolder needs at least one file here, because entry 0 is read for
                // every folder.
                assetPaths.add(firstImagePath);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


        ArrayList<String> names = new ArrayList<>();
        try {
            String[] strokeFiles = getContext().getAssets().list("shape/stroke");
            for (int i = 0; i < strokeFiles.length; i++) {
                names.add(strokeFiles[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On failure shapeNames becomes null rather than an empty list.
            names = null;
        }
        shapeNames = names;

        // The fit area is the full screen width by the height minus 106dp; on a 1080x2340 screen
        // at density 3.0 that is 1080x2022 pixels.
        Matrix matrix = AppUtils.getFitMatrix(sourceBitmap, screenWidth, (int) (screenHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 106, displayMetrics)) - 0);
        BackgroundPreviewView bv = new BackgroundPreviewView(getContext(), sourceBitmap);
        bv.setMatrixRoot(matrix);
        // The preview ignores touches, leaving drawing input to drawView, which is added on top of
        // it.
        bv.setCanableTouch(false);

        drawView = new DrawView(getContext(), sourceBitmap);

        drawView.undoMask = maskUndo;
        drawView.redoMask = maskRedo;
        // DrawView gets the same matrix as the preview, so strokes line up with the image beneath
        // them.
        drawView.setCanvasMatrix(matrix);
        drawView.setViewBg(bv);

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, displayMetrics);
        AppUtils.getMatrixScale(matrix);
        // The order of the addView calls sets the stacking: the preview is drawn first and
        // drawView over it.
        rootImage.addView(bv);
        rootImage.addView(drawView);
        // Loads the first brush folder at full size into brushBitmaps, then gives DrawView 10x10
        // copies scaled without filtering. The full-size originals stay in brushBitmaps for
        // createBrushBitmaps.
        loadBrushImages(INITIAL_INDEX);
        ArrayList<Bitmap> scaledBrushes = new ArrayList<>();
        for (Bitmap brush : brushBitmaps) {
            scaledBrushes.add(Bitmap.createScaledBitmap(brush, 10, 10, false));
        }
        drawView.setListBrush(scaledBrushes);
        try {
            // The first stroke shape becomes the default, matching setIndexShape(0) below. This
            // needs shapeNames to hold at least one name.
            try (InputStream shapeStream = getContext().getAssets().open("shape/stroke/" + shapeNames.get(0))) {
                drawView.setShapeBitmap(BitmapFactory.decodeStream(shapeStream));
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }

        drawView.setIndexShape(0);

        // The draw tool starts highlighted, which is the same state resetDrawMode restores.
        imvDraw.setImageResource(R.drawable.ic_draw_active);
        tvDraw.setTextColor(getResources().getColor(R.color.editor_selected_item));
        btnPreview.setOnTouchListener(new PreviewTouchListener(this));
        circleSizePaint.setShow(false);
    }

    /**
     * Turns off eraser, text and shape modes on drawView and sets the brushSize field back to 22.
     * It then greys all four tool icons before highlighting the draw tool again; the reset must
     * come first or it would undo the highlight.
     */
    public void resetDrawMode() {
        brushSize = 22;
        drawView.setErasering(false);
        drawView.setTexting(false);
        drawView.setIsShape(false);
        resetToolIcons();
        imvDraw.setImageResource(R.drawable.ic_draw_active);
        tvDraw.setTextColor(getResources().getColor(R.color.editor_selected_item));
    }

    /**
     * Receives the color chosen in showColorPicker's dialog as an int.
     */
    public interface OnColorPickListener {
        void onColorPicked(int color);
    }

    /**
     * Returns a new bitmap of the same size and config with the original drawn at the given alpha.
     * The float is truncated for Paint.setAlpha, which takes 0 to 255, so 127.9 gives 127. The
     * original bitmap is left unchanged.
     */
    public final Bitmap applyAlpha(Bitmap original, float alpha) {
        Bitmap mutableBitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), original.getConfig());
        Canvas canvas = new Canvas(mutableBitmap);
        Paint paint = new Paint();
        paint.setAlpha((int) alpha);
        canvas.drawBitmap(original, 0, 0, paint);
        return mutableBitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initListeners reads the display metrics through this activity reference.
        activity3 = getActivity();
    }

    /**
     * Maps value from the range fromMin..fromMax to 0..100: 30 in 10..50 gives 20 * 100 / 40 = 50.
     * Equal bounds divide by zero, which in float gives infinity or NaN.
     */
    public float toPercent(float value, float fromMin, float fromMax) {
        return (value - fromMin) * 100 / (fromMax - fromMin);
    }

    /**
     * Inverse of toPercent: progress 50 in 10..50 gives 40 * 50 / 100 + 10 = 30. The 100.0F keeps
     * the division in float.
     */
    public float fromPercent(int progress, float fromMin, float fromMax) {
        return (fromMax - fromMin) * progress / 100.0F + fromMin;
    }

    /**
     * Returns a copy with the source's shape in one solid color. The whole bitmap is filled with
     * color, then DST_IN keeps that fill only as far as the source is opaque, so the result's
     * alpha is the color's alpha times the source alpha.
     */
    public final Bitmap tintBitmap(Bitmap bitmap, int color) {
        Bitmap tintedBitmap = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                bitmap.getConfig()
        );

        Canvas canvas = new Canvas(tintedBitmap);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);

        canvas.drawColor(0, PorterDuff.Mode.CLEAR); // clear the new bitmap
        canvas.drawRect(rect, paint); // fill it with the paint color

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint); // keep the color only where the source bitmap is drawn

        return tintedBitmap;
    }

    // Loads a shape image from the assets and tints it
    public final Bitmap loadShapeBitmap(String fileName, boolean isStroke, int color) {
        // isStroke picks shape/stroke/ or shape/fill/ for the same file name. A read error is only
        // logged, and rawBitmap then reaches tintBitmap as null.
        String folder;
        Bitmap rawBitmap = null;

        if (isStroke) {
            folder = "shape/stroke/";
            try (InputStream shapeStream = getContext().getAssets().open(folder + fileName)) {
                rawBitmap = BitmapFactory.decodeStream(shapeStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            folder = "shape/fill/";
            try (InputStream shapeStream = getContext().getAssets().open(folder + fileName)) {
                rawBitmap = BitmapFactory.decodeStream(shapeStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tintBitmap(rawBitmap, color);
    }

    /**
     * Returns one size x size bitmap for each entry of brushBitmaps, in the same order, each
     * holding that brush's alpha shape painted in color. When brushBitmaps is empty, the returned
     * list is empty.
     */
    public final List<Bitmap> createBrushBitmaps(int size, int color) {
        List<Bitmap> result = new ArrayList<>();
        Rect rect = new Rect(0, 0, size, size);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);

        for (Bitmap brushBitmap : brushBitmaps) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(brushBitmap, size, size, false);

            // Create a separate bitmap for each brush
            Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            // The paint is shared across iterations, so the DST_IN mode set on the previous pass
            // must be removed before filling; otherwise the fill would be masked against an empty
            // canvas and stay transparent.
            paint.setXfermode(null);
            canvas.drawRect(rect, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(scaledBitmap, 0, 0, paint);

            result.add(output);
        }

        return result;
    }

    /**
     * -1 is 0xFFFFFFFF, opaque white, the unselected text color; callers highlight one tool after
     * this.
     */
    public final void resetToolIcons() {
        imvDraw.setImageResource(R.drawable.ic_draw);
        imvEraser.setImageResource(R.drawable.ic_eraser);
        imvText.setImageResource(R.drawable.ic_main_text);
        imvShape.setImageResource(R.drawable.ic_shape);
        tvDraw.setTextColor(-1);
        tvEraser.setTextColor(-1);
        tvText.setTextColor(-1);
        tvShape.setTextColor(-1);
    }

    /**
     * Replaces brushBitmaps with every decoded file in drawFolders[folderIndex], so folderIndex
     * must be a valid index. An IOException stops the loop and leaves the list holding only the
     * images decoded before it.
     */
    public final void loadBrushImages(int folderIndex) {
        brushBitmaps.clear();  // Clear the old list

        try {
            String selectedFolder = drawFolders[folderIndex];
            String[] imageFiles = getContext().getAssets().list("draw/" + selectedFolder);

            for (int i = 0; i < imageFiles.length; i++) {
                try (InputStream brushStream = getContext().getAssets().open("draw/" + selectedFolder + "/" + imageFiles[i])) {
                    Bitmap bitmap = BitmapFactory.decodeStream(brushStream);
                    brushBitmaps.add(bitmap);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a flower-style color wheel that starts at white. OK hands the builder and a
     * ColorPickCallback wrapping listener to PositiveButtonListener, and Cancel uses the shared
     * CancelButtonListener.
     */
    public final void showColorPicker(final OnColorPickListener listener) {
        Context context = getContext();
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(context);
        builder.alertDialogBuilder.setTitle("Color Picker");
        builder.initialColor(Color.WHITE);
        builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.colorPickerView.setDensity(12);
        builder.colorPickerView.listeners.add(LiveColorListener.INSTANCE);
        ColorPickCallback colorPickCallback = new ColorPickCallback(listener);
        PositiveButtonListener positiveListener = new PositiveButtonListener(builder, colorPickCallback);
        builder.alertDialogBuilder.setPositiveButton("OK", positiveListener);
        builder.alertDialogBuilder.setNegativeButton("Cancel", CancelButtonListener.INSTANCE);
        builder.build().show();
    }

    /**
     * Only btnBack acts here. The binding also routes done, undo and redo clicks to this method,
     * but initListeners sets new click listeners on those three buttons. A view keeps only one
     * click listener, so once initListeners has run, their clicks go to the listener classes.
     */
    @OnClick({R.id.btnBack})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnBack) {
            dismissFragment();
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

    /**
     * The binding class requires every id it looks up to exist in this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_image;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }


    /**
     * While the text fragment tagged textDrawFragment is attached, a discard request closes that
     * fragment instead. The base dialog shows only when no such fragment is attached.
     */
    @Override
    public void showDiscardDialog() {
        TextDrawFragment textDrawFragment = (TextDrawFragment) getActivity().getSupportFragmentManager().findFragmentByTag("textDrawFragment");
        if (textDrawFragment != null && textDrawFragment.isAdded()) {
            textDrawFragment.close();
        } else {
            super.showDiscardDialog();
        }
    }

}
