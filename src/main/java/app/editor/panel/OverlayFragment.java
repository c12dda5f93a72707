/*
 * Builds the overlay editing screen: a canvas showing the source photo scaled to fit, a horizontal
 * strip of overlay images read from the overlay2 asset folder, bottom tabs for background, photo,
 * adjust and eraser, and an eraser panel with mode buttons and brush sliders. onCreateView does
 * all the wiring in one pass; each control gets a listener object that receives this fragment and
 * works through its public fields. sourceBitmap must be set before the view is created, because
 * the canvas and its fit matrix are built from it. applyStickerToEditor moves the erased cutout
 * into the sticker view and closes the eraser panel.
 */
package app.editor.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.common.CircleSizePaint;
import com.garreza.cam.technology.app.editor.feature.text.MenuConstrainLayout;
import com.garreza.cam.technology.app.editor.model.StickerItem;
import app.ui.blur.BlurEraserFragment;
import com.garreza.cam.technology.app.editor.ui.cover.BitmapStickerView;
import app.editor.cover.CoverAdapter;
import app.editor.callout3.EraserView;
import com.garreza.cam.technology.app.editor.util.ImageUtils;
import com.garreza.cam.technology.app.util.LayoutMath;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OverlayFragment extends Fragment {

    public BlurEraserFragment.UndoStateListener undoStateListener;
    public ImageButton backButton, saveButton;
    public ImageButton eraserCutButton, zoomCutButton, redrawCutButton, eraserUndoButton, eraserRedoButton, eraserBackButton, eraserDoneButton;
    public LinearLayout eraserOptions, redrawOptions, zoomOptions;
    public RelativeLayout eraserLayout;
    public LinearLayout layoutMain, layoutAdjust;
    public SeekBar sizeSeekBar, hardnessSeekBar, blurSeekBar, opacitySeekBar;
    public CoverAdapter stickerAdapter;
    public Context appContext;
    public RelativeLayout extendsBackgroundLayout;
    public int screenWidth;
    public RecyclerView backgroundRecycler;
    public EraserView cutoutView;
    public BitmapStickerView stickerView;
    public CanvasView canvasView;
    public CircleSizePaint circleSize;
    public RelativeLayout stickerContainer;
    public MenuConstrainLayout backgroundTab, photoTab, adjustTab, eraserTab;
    public BitmapStickerView.StickerEventListener stickerListener;
    // delete and scale icons of the stickers added from the gallery (decoded once by EditActivity)
    public Bitmap deleteIcon;
    public Bitmap scaleIcon;
    public int screenHeight;
    /**
     * The same list instance is handed to the adapter, so it backs the strip directly.
     */
    public List<StickerItem> overlayItems = new ArrayList<>();
    /**
     * Must be assigned before onCreateView runs; it is drawn by the canvas and sizes the fit
     * matrix.
     */
    public Bitmap sourceBitmap;
    public Bitmap tempBitmap;
    public Bitmap resultBitmap;

    /**
     * True once onCreateView has created stickerListener; nothing in this class sets it back to
     * null.
     */
    public final boolean isStickerSelected() {
        return stickerListener != null;
    }

    /**
     * Reads the bitmap and alpha from cutoutView before removing it from the container, then hides
     * the eraser panel. Both cutoutView and stickerView must be non-null when this runs.
     */
    public final void applyStickerToEditor() {
        stickerView.setBitmapSticker(cutoutView.getSourceBitmap());
        stickerView.applied = true;
        stickerView.setBitmapAlpha(cutoutView.getBitmapAlpha());
        eraserLayout.setVisibility(View.INVISIBLE);
        stickerContainer.removeView(cutoutView);
    }

    /**
     * Leaves none of the three modes selected, so whichever mode becomes active has to be selected
     * after this call.
     */
    public final void resetEraserModes() {
        eraserCutButton.setSelected(false);
        redrawCutButton.setSelected(false);
        zoomCutButton.setSelected(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.overlay_fragment, container, false);

        // getContext() is non-null here because onCreateView runs only while the fragment is
        // attached.
        appContext = getContext();

        eraserUndoButton = (ImageButton) rootView.findViewById(R.id.btn_eraser_undo);
        eraserRedoButton = (ImageButton) rootView.findViewById(R.id.btn_eraser_redo);
        eraserBackButton = (ImageButton) rootView.findViewById(R.id.btnBackEraser);
        eraserDoneButton = (ImageButton) rootView.findViewById(R.id.btn_eraser_sticker_done);

        eraserOptions = (LinearLayout) rootView.findViewById(R.id.layout_eraser);
        redrawOptions = (LinearLayout) rootView.findViewById(R.id.layout_redraw);
        zoomOptions = (LinearLayout) rootView.findViewById(R.id.layout_zoom);
        eraserCutButton = (ImageButton) rootView.findViewById(R.id.btn_eraser_cut);
        // Eraser is the mode selected at start.
        eraserCutButton.setSelected(true);
        redrawCutButton = (ImageButton) rootView.findViewById(R.id.btn_redraw_cut);
        zoomCutButton = (ImageButton) rootView.findViewById(R.id.btn_zoom_cut);
        // The mode listeners are set on the option rows, not on the three mode buttons.
        eraserOptions.setOnClickListener(new EraserModeClickListener(this));

        redrawOptions.setOnClickListener(new RedrawModeClickListener(this));

        zoomOptions.setOnClickListener(new ZoomModeClickListener(this));

        eraserBackButton.setOnClickListener(new EraserBackClickListener(this));

        eraserDoneButton.setOnClickListener(new EraserDoneClickListener(this));

        // Starts empty so that a failed listing leaves no overlay items rather than a null array.
        String[] assetList = new String[0];
        try {
            assetList = getActivity().getAssets().list("overlay2");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each file name becomes one item whose path keeps the folder prefix; for example a.png
        // gives overlay2/a.png. Items are appended to the field's existing contents, so creating
        // the view again on the same instance adds the assets a second time.
        for (int i = 0; i < assetList.length; ++i) {
            String path = LayoutMath.builderOf("overlay2/").append(assetList[i]).toString();
            StickerItem item = new StickerItem(-1, path);
            item.type = 3;
            overlayItems.add(item);
        }

        extendsBackgroundLayout = (RelativeLayout) rootView.findViewById(R.id.llExtendsBackground);
        backButton = (ImageButton) rootView.findViewById(R.id.btnBack);
        saveButton = (ImageButton) rootView.findViewById(R.id.btnSave);
        layoutMain = (LinearLayout) rootView.findViewById(R.id.layout);
        layoutAdjust = (LinearLayout) rootView.findViewById(R.id.llExtendsAdjust);
        stickerContainer = (RelativeLayout) rootView.findViewById(R.id.llStickerContainer);
        backgroundTab = (MenuConstrainLayout) rootView.findViewById(R.id.llBackground);
        photoTab = (MenuConstrainLayout) rootView.findViewById(R.id.llPhoto);
        adjustTab = (MenuConstrainLayout) rootView.findViewById(R.id.llAdjust);
        eraserTab = (MenuConstrainLayout) rootView.findViewById(R.id.llEraser);

        backgroundTab.setResDrawableImv(R.drawable.ic_main_sticker);
        backgroundTab.setResDrawableSelect(R.drawable.ic_main_sticker_active);
        // As ARGB ints, -1 is opaque white for the normal label and -65536 opaque red for the
        // selected one.
        backgroundTab.setColorText(-1);
        backgroundTab.setColorTextSelect(-65536);
        // The background tab is the only tab marked selected at start.
        backgroundTab.setSelected(true);

        adjustTab.setResDrawableImv(R.drawable.ic_main_sticker);
        adjustTab.setResDrawableSelect(R.drawable.ic_adjust_brightness);
        adjustTab.setColorText(-1);
        adjustTab.setColorTextSelect(-65536);

        opacitySeekBar = (SeekBar) rootView.findViewById(R.id.sbOpacity);
        blurSeekBar = (SeekBar) rootView.findViewById(R.id.sbBlur);
        eraserLayout = (RelativeLayout) rootView.findViewById(R.id.ll_sticker_edit_eraser);
        sizeSeekBar = (SeekBar) rootView.findViewById(R.id.seekbar_size_cut);
        hardnessSeekBar = (SeekBar) rootView.findViewById(R.id.seekbar_hardness_cut);
        circleSize = (CircleSizePaint) rootView.findViewById(R.id.circleSize);
        circleSize.setShow(false);
        backgroundRecycler = (RecyclerView) rootView.findViewById(R.id.reBackground);

        backButton.setOnClickListener(new BackClickListener(this));

        saveButton.setOnClickListener(new SaveClickListener(this));

        sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this));
        hardnessSeekBar.setOnSeekBarChangeListener(new HardnessSeekBarListener(this));
        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
        blurSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(this));
        backgroundTab.setOnClickListener(new BackgroundTabClickListener(this));
        // The photo tab opens the system image picker through GalleryClickListener2 instead of
        // showing a panel of its own.
        photoTab.setOnClickListener(new GalleryClickListener2(this));
        adjustTab.setOnClickListener(new AdjustTabClickListener(this));
        eraserTab.setOnClickListener(new EraserTabClickListener(this));

        // Width and height must be read before the fit matrix below, which uses both.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        stickerListener = new StickerEventHandler(this);

        // The canvas keeps the bitmap held by sourceBitmap at this moment; later changes to the
        // field reach it only through setSrcBitmap.
        canvasView = new CanvasView(getContext(), sourceBitmap);
        // The fit height is the screen height minus 106dp in pixels, minus
        // EditActivity.bannerHeight. For example, at density 2.0 on a 1920px-tall screen, 106dp is
        // 212px, which leaves 1708 - bannerHeight. The int cast truncates the float difference
        // before bannerHeight is subtracted.
        canvasView.setCanvasMatrix(ImageUtils.fitMatrix(sourceBitmap, screenWidth, (int) (screenHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 106.0f, getResources().getDisplayMetrics())) - EditActivity.bannerHeight));
        // The canvas is added to layoutMain in code, after any children the layout already puts
        // there.
        layoutMain.addView(canvasView);

        // The adapter shares overlayItems, so later changes to that list show in the strip only
        // after the adapter is notified.
        stickerAdapter = new CoverAdapter(overlayItems, getActivity(), false, R.layout.item_frame_02);
        stickerAdapter.callback = new CoverCallbackListener(this);

        // Not reversed, so the stickers scroll sideways.
        backgroundRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        backgroundRecycler.setAdapter(stickerAdapter);

        return rootView;
    }

    /**
     * Draws one bitmap through a matrix and nothing else; as an inner class it holds a reference
     * to the enclosing fragment.
     */
    public class CanvasView extends View {
        public Bitmap bitmap;
        public Matrix canvasMatrix = new Matrix();

        public CanvasView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // A null bitmap draws nothing, so the canvas can exist before a photo is set.
            if (bitmap != null)
                canvas.drawBitmap(bitmap, this.canvasMatrix, null);
        }

        /**
         * The matrix object is kept, not copied, so later changes to it show at the next redraw;
         * postInvalidate may be called from any thread.
         */
        public void setCanvasMatrix(Matrix matrix) {
            this.canvasMatrix = matrix;
            postInvalidate();
        }

        /**
         * Swaps the drawn bitmap but keeps the current matrix, so a bitmap of a different size is
         * drawn with the old fit.
         */
        public void setSrcBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            postInvalidate();
        }
    }
}
