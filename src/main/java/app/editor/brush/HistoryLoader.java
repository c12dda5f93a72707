/*
 * Builds the brush tool in two stages. run makes the bitmaps and canvases off the main thread,
 * then posts setUp to the editor's handler. setUp resets the step counters, builds the stroke,
 * save and mask paints, and stacks the photo and the painted layer in one drawable. It then wires
 * the panels, the palette and the opacity seek bar, and ends by selecting the first palette
 * colour. All of its state is kept on the shared BrushEditor.
 */
package app.editor.brush;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.haircolor.HairColorAdapter;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.feature.beauty.activity.SlimBodyActivity;
import com.garreza.cam.technology.app.editor.feature.beauty.controls.StartPointSeekBar;
import com.garreza.cam.technology.app.editor.model.ColorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the brush up: on a worker thread the painted layer (baseBitmap, empty at step 0) and the
 * recoloured photo (snapshotBitmap) are made, then on the main thread the panels, paints and
 * listeners, and the first colour of the palette is applied.
 * Layers: the photo, under baseBitmap, which holds the recoloured photo where it is painted. Steps
 * are saved as JPEG masks: savePaint turns the layer's alpha into grey, layerPaint turns grey back
 * into alpha and keeps the layer only there.
 */
public class HistoryLoader implements Runnable {
    public final BrushEditor editor;

    public HistoryLoader(BrushEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        final BrushEditor e = editor;
        // Same size as the photo, so the layer's pixels line up one to one with the photo's.
        e.baseBitmap = Bitmap.createBitmap(e.bitmap.getWidth(), e.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // A mutable copy, because resultCanvas draws into it; the original photo stays as the
        // bottom layer.
        e.snapshotBitmap = e.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        e.strokeCanvas = new Canvas(e.baseBitmap);
        e.previewCanvas = new Canvas(e.baseBitmap);
        e.resultCanvas = new Canvas(e.snapshotBitmap);
        // Views may only be touched on the main thread, hence the post; setUp relies on the
        // bitmaps made above.
        e.handler.post(new Runnable() {
            @Override
            public void run() {
                setUp(e);
            }
        });
    }

    public static void setUp(final BrushEditor e) {
        final SlimBodyActivity activity = e.activity;
        e.baseWidth = e.bitmap.getWidth();
        // Full opacity, which matches the seek bar's starting value of 100.
        e.alpha = 255;
        e.currentStep = 0;
        e.maxStep = 0;
        // Zeroed counters mean there is no undo or redo step yet. savedIndex 0 also marks the tool
        // as open, since UpdateRunnable does nothing while it is -1.
        e.savedIndex = 0;

        e.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        e.strokePaint.setStyle(Paint.Style.STROKE);
        e.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        e.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // The shader samples snapshotBitmap at the stroke's own coordinates, so a stroke on
        // baseBitmap copies the recoloured photo beneath it. CLAMP only matters outside the
        // bitmap.
        e.strokePaint.setShader(new BitmapShader(e.snapshotBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        e.savePaint = new Paint();
        e.savePaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                0, 0, 0, 1, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 255})));
        e.layerPaint = new Paint();
        e.layerPaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0,
                1, 0, 0, 0, 0})));
        // With DST_IN the destination keeps only as much of itself as the source alpha allows, and
        // the source colour is not drawn.
        e.layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        e.drawables[0] = new BitmapDrawable(activity.getResources(), e.bitmap);
        e.drawables[1] = new BitmapDrawable(activity.getResources(), e.baseBitmap);
        // drawables[0] is drawn first, so the painted layer sits on top of the photo; the seek bar
        // later sets that layer's alpha.
        e.scaleImage.setImageDrawable(new LayerDrawable(new Drawable[]{e.drawables[0], e.drawables[1]}));
        e.scaleImage.setOnTouchInterface(e);

        e.toolPanel = activity.findViewById(R.id.brushToolPanel);
        e.seekbarPanel = activity.findViewById(R.id.brushSeekbarPanel);
        e.controlPanel = activity.findViewById(R.id.mBottomUtils);
        e.overlay = activity.findViewById(R.id.mCancelButton);
        e.clipFrame = activity.findViewById(R.id.mDoneButton);
        e.overlay.setOnClickListener(e);
        e.clipFrame.setOnClickListener(e);
        activity.undoButton.setOnClickListener(e);
        activity.redoButton.setOnClickListener(e);
        // At step 0 there is nothing to undo or redo.
        activity.undoButton.setVisibility(View.INVISIBLE);
        activity.redoButton.setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.fml_editor_skin_color_close).setOnClickListener(e);

        // Inflated without attaching, so the tool panel's layout params apply, and then added by
        // hand.
        e.brushView = LayoutInflater.from(activity).inflate(R.layout.layout_brush_colors, e.toolPanel, false);
        e.toolPanel.addView(e.brushView);
        e.colorList = e.brushView.findViewById(R.id.rvBrushColors);
        List<ColorItem> items = new ArrayList<>();
        // Row 0 is the picker button, so its item is never shown.
        items.add(new ColorItem("pickColor", false));
        // Hair swatches cannot show "none", so only the plain palette has it.
        if (!activity.useGpu) {
            items.add(new ColorItem("none", false));
        }
        for (String color : activity.getResources().getStringArray(R.array.hair_colors)) {
            items.add(new ColorItem(color, false));
        }
        e.history = new HairColorAdapter(items);
        e.history.hairColorMode = activity.useGpu;
        e.history.listener = e.colorListener;
        e.colorList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        e.colorList.setAdapter(e.history);

        // The seek bar sets the opacity of the colour, shown and applied.
        e.seekBar = activity.findViewById(R.id.SWTI_seekbar);
        e.seekBar.minValue = 0.0;
        e.seekBar.maxValue = 100.0;
        e.seekBar.setProgress(100.0);
        e.seekBar.setOnSeekBarChangeListener(new StartPointSeekBar.SeekBarTrackingListener() {
            @Override
            public void onProgressChanged(StartPointSeekBar seekBar, long value) {
                // Long arithmetic maps 0..100 to 0..255: 50 gives 12750 / 100 = 127, and 100 gives
                // 255.
                e.alpha = (int) (value * 255 / 100);
                // Only the layer's displayed opacity changes; its pixels stay as they are.
                e.drawables[1].setAlpha(e.alpha);
            }

            @Override
            public void onStartTrackingTouch(StartPointSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(StartPointSeekBar seekBar) {
            }
        });
        activity.findViewById(R.id.SWTI_1).setVisibility(View.GONE);
        activity.findViewById(R.id.SWTI_2).setVisibility(View.GONE);
        e.brushView.findViewById(R.id.btnBrushOpacity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the colour row for the seek bar panel and records that in
                // seekbarPanelActive.
                e.seekbarPanelActive = true;
                e.toolPanel.setVisibility(View.GONE);
                e.seekbarPanel.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.seekbarWithTwoIcon).setVisibility(View.VISIBLE);
            }
        });

        // The tool opens with the colour row showing, not the seek bar.
        e.seekbarPanelActive = false;
        e.toolPanel.setVisibility(View.VISIBLE);
        e.controlPanel.setVisibility(View.VISIBLE);
        // The first colour is applied at once; its work hides the loading view.
        int first = items.size() - activity.getResources().getStringArray(R.array.hair_colors).length;
        e.colorListener.onColorSelected(first, items.get(first).color);
    }
}
