package com.garreza.cam.technology.app.editor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.feature.collage.ColorListPicker;
import com.garreza.cam.technology.app.editor.panel.FitRatioListener;
import com.garreza.cam.technology.app.editor.util.ImageUtils;
import com.garreza.cam.technology.app.util.FileUtil;
import com.garreza.cam.technology.app.utils.UpdateType;

import app.editor.base.ActivityConfig;
import app.editor.base.BaseFragment;
import app.editor.base.BaseView;
import app.editor.pattern.ImageResourceAdapter;
import app.editor.pattern.PatternAdapter;
import app.editor.pattern.PatternCatalog;
import app.editor.pattern.PatternItem;
import app.editor.pattern.PatternLoader;
import app.editor.pattern.RatioItem;
import app.editor.ratio.GalleryAdapter;
import app.editor.ratio.RatioAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Fit" tool: the whole photo, unstretched, on a canvas of a chosen ratio, over a blurred copy
 * of itself, a colour, a tiled pattern or a picked image. Done renders the canvas at the photo's
 * resolution and hands it to the editor's history.
 */
public class FitFragment extends BaseFragment<Object, Object> {
    public static final int MENU_RATIO = 0;
    public static final int MENU_BLUR = 1;
    public static final int MENU_COLOR = 2;
    public static final int MENU_PATTERN = 3;
    public static final int MENU_SIZE = 4;

    public static final int DEFAULT_BLUR = 10;
    public static final int DEFAULT_SIZE = 90;

    // Bound by FitFragment_ViewBinding.
    public RelativeLayout mainLayout;
    public RecyclerView rcvMenu;
    public RecyclerView rcvRatio;
    public RecyclerView rcvImageBlur;
    public ImageView hide_color_container;
    public LinearLayout viewBlurContainer;
    public TextView tvBlurCount;
    public ImageButton btnGallery;
    public RecyclerView collageRecyclerView;
    public ColorListPicker colorPicker;
    public RecyclerView recyclerViewInnerPattern;
    public SeekBar seekbarBlur;
    public SeekBar seekbarSize;

    public LinearLayout colorContainer;
    public LinearLayout colorRow;
    public LinearLayout patternRows;
    public LinearLayout sizeRow;

    /** The editor's current photo; set before the fragment is added. */
    public Bitmap sourceBitmap;
    public FitPreview fitPreview;
    /** The same view as fitPreview; PatternLoader draws the backgrounds through this name. */
    public FitPreview patternView;
    /** Set when PatternLoader loaded an image before the preview existed. */
    public boolean patternPending;

    public List<RatioItem> ratioItems = new ArrayList<>();
    public RatioAdapter ratioAdapter;
    /** Canvas ratio; 0 and 0 keep the photo's own ratio. */
    public int ratioWidth;
    public int ratioHeight;

    public PatternLoader patternLoader;
    public ColorPickListener colorPickListener;
    public GalleryCallback galleryCallback;
    public GalleryAdapter galleryAdapter;
    public PatternAdapter menuAdapter;
    public PatternAdapter groupAdapter;

    /** Blur radius 0–25 of the background; the seek bar shows four times this value. */
    public int blurValue = DEFAULT_BLUR;
    /** Size of the photo on the canvas, in percent of the fitted size. */
    public int sizeValue = DEFAULT_SIZE;
    /** Background colour when no pattern is chosen; -1 is white. */
    public int backgroundColor = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fit;
    }

    @Override
    public ActivityConfig createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initViews() {
        colorContainer = rootView.findViewById(R.id.fitColorContainer);
        colorRow = rootView.findViewById(R.id.fitColorRow);
        patternRows = rootView.findViewById(R.id.fitPatternRows);
        sizeRow = rootView.findViewById(R.id.fitSizeRow);
    }

    @Override
    public void initListeners() {
        Context context = getContext();
        int normalColor = getResources().getColor(R.color.fit_item_normal);
        int selectedColor = getResources().getColor(R.color.fit_item_selected);

        // Tabs of the bottom menu, in the order of the MENU_ constants.
        int[] menuIcons = {R.drawable.ic_main_fit, R.drawable.ic_blur, R.drawable.ic_color_pen,
                R.drawable.pattern_icon_g1, R.drawable.ic_main_resize};
        int[] menuTitles = {R.string.fit_ratio, R.string.fit_blur, R.string.fit_color,
                R.string.fit_pattern, R.string.fit_size};
        ArrayList<PatternItem> menuItems = new ArrayList<>();
        for (int i = 0; i < menuIcons.length; i++) {
            PatternItem item = new PatternItem(menuIcons[i]);
            item.title = getString(menuTitles[i]);
            item.titleVisible = true;
            menuItems.add(item);
        }
        menuAdapter = new PatternAdapter(context, menuItems, new PatternAdapter.PatternListener() {
            @Override
            public void onItemSelected(int position) {
                showMenu(position);
                if (position == MENU_BLUR) {
                    // The blur tab puts the blurred photo back behind the canvas.
                    fitPreview.drawMode = FitPreview.MODE_BLUR;
                    fitPreview.update(UpdateType.BACKGROUND);
                }
            }

            @Override
            public void onItemDetailClicked(PatternItem item, int position) {
                onItemSelected(position);
            }
        }, normalColor, selectedColor, false, true, R.layout.item_recycler_view);
        rcvMenu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rcvMenu.setAdapter(menuAdapter);

        // "0" keeps the photo's ratio; the others give the canvas shape.
        ratioItems.add(new RatioItem("0", "1:1", 0, 0));
        ratioItems.add(new RatioItem("1:1", "1:1", 1, 1));
        ratioItems.add(new RatioItem("Portrait", "4:5", 4, 5));
        ratioItems.add(new RatioItem("Story", "9:16", 9, 16));
        ratioItems.add(new RatioItem("Facebook", "16:9", 16, 9));
        ratioItems.add(new RatioItem("Pinterest", "2:3", 2, 3));
        ratioItems.add(new RatioItem("Twitter", "2:1", 2, 1));
        ratioItems.add(new RatioItem("Youtube", "16:9", 16, 9));
        ratioItems.add(new RatioItem("3:4", "3:4", 3, 4));
        ratioItems.add(new RatioItem("4:3", "4:3", 4, 3));
        ratioItems.add(new RatioItem("3:2", "3:2", 3, 2));
        ratioItems.add(new RatioItem("9:16", "9:16", 9, 16));
        ratioAdapter = new RatioAdapter(new FitRatioListener(this));
        rcvRatio.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rcvRatio.setAdapter(ratioAdapter);

        seekbarBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                blurValue = progress / 4;
                tvBlurCount.setText(String.valueOf(progress));
                fitPreview.update(UpdateType.BLUR);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekbarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sizeValue = Math.max(10, progress);
                fitPreview.update(UpdateType.SIZE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The gallery strip reads the device's images, so it is filled on the first tap only.
        galleryCallback = new GalleryCallback(this);
        rcvImageBlur.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (galleryAdapter == null) {
                    galleryAdapter = new GalleryAdapter(getActivity(), galleryCallback);
                    rcvImageBlur.setAdapter(galleryAdapter);
                }
                rcvImageBlur.setVisibility(rcvImageBlur.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            }
        });

        colorPickListener = new ColorPickListener(this);
        String[] colorCodes = getResources().getStringArray(R.array.list_colors);
        int[] colors = new int[colorCodes.length];
        for (int i = 0; i < colorCodes.length; i++) {
            colors[i] = Color.parseColor(colorCodes[i]);
        }
        colorPicker.setColors(colors);
        colorPicker.setOnColorChangedListener(colorPickListener);

        // One adapter per pattern group on recyclerViewInnerPattern. PatternLoader's index k (k >= 1)
        // is group k - 1, as in PatternCatalog.getDefaultPatterns; index 0 is the first group again,
        // shown when the pattern tab opens.
        patternLoader = new PatternLoader(getActivity(), colorPickListener, colorRow, patternRows, recyclerViewInnerPattern);
        FitCallback patternCallback = new FitCallback(this);
        for (int i = 0; i < PatternCatalog.patternGroups.length; i++) {
            ImageResourceAdapter adapter = new ImageResourceAdapter(PatternCatalog.patternGroups[i], patternCallback,
                    normalColor, selectedColor, true, false);
            if (i == 0) {
                patternLoader.adapters.add(adapter);
            }
            patternLoader.adapters.add(adapter);
        }
        recyclerViewInnerPattern.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        groupAdapter = new PatternAdapter(context, PatternCatalog.getDefaultPatterns(), new PatternAdapter.PatternListener() {
            @Override
            public void onItemSelected(int position) {
                patternLoader.selectAdapter(position);
            }

            @Override
            public void onItemDetailClicked(PatternItem item, int position) {
                onItemSelected(position);
            }
        }, normalColor, selectedColor, false, true, R.layout.item_recycler_view);
        collageRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        collageRecyclerView.setAdapter(groupAdapter);
    }

    @Override
    public void initData() {
        fitPreview = new FitPreview(getContext());
        patternView = fitPreview;
        mainLayout.addView(fitPreview, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (patternPending && patternLoader.bitmap != null) {
            patternPending = false;
            fitPreview.setImage(patternLoader.bitmap, false);
        }
        seekbarBlur.setProgress(blurValue * 4);
        tvBlurCount.setText(String.valueOf(blurValue * 4));
        seekbarSize.setProgress(sizeValue);
        showMenu(MENU_RATIO);
    }

    /** Shows the panel of a menu tab above the menu and hides the others. */
    public void showMenu(int menu) {
        rcvRatio.setVisibility(menu == MENU_RATIO ? View.VISIBLE : View.GONE);
        viewBlurContainer.setVisibility(menu == MENU_BLUR ? View.VISIBLE : View.GONE);
        colorContainer.setVisibility(menu == MENU_COLOR || menu == MENU_PATTERN ? View.VISIBLE : View.GONE);
        colorRow.setVisibility(menu == MENU_COLOR ? View.VISIBLE : View.GONE);
        sizeRow.setVisibility(menu == MENU_SIZE ? View.VISIBLE : View.GONE);
        if (menu == MENU_PATTERN) {
            patternLoader.selectAdapter(-1);
        } else {
            patternRows.setVisibility(View.GONE);
        }
    }

    /** Cancel closes without a change; the eraser resets ratio, background, blur and size. */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonCancel:
                dismissFragment();
                break;
            case R.id.btnEraser:
                ratioWidth = 0;
                ratioHeight = 0;
                ratioAdapter.selectedIndex = -1;
                ratioAdapter.notifyDataSetChanged();
                backgroundColor = -1;
                fitPreview.drawMode = FitPreview.defaultMode;
                seekbarBlur.setProgress(DEFAULT_BLUR * 4);
                seekbarSize.setProgress(DEFAULT_SIZE);
                fitPreview.update(UpdateType.RATIO);
                break;
            case R.id.buttonDone:
                if (ImageUtils.canSaveImage(getActivity())) {
                    ((EditActivity) getActivity()).pushHistory(fitPreview.renderBitmap());
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void hideColorContainerClick() {
        colorContainer.setVisibility(View.GONE);
    }

    /** The image picked through the "Select Picture" chooser (request 244) becomes the background. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 244 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            patternLoader.loadBitmap(FileUtil.getPath(getContext(), data.getData()));
            seekbarBlur.setProgress(blurValue * 4);
        }
    }

    /**
     * The host of PatternLoader and the colour picker: a colour or a pattern becomes the
     * background.
     */
    public static class ColorPickListener implements PatternLoader.LoaderHost, ColorListPicker.OnColorChangedListener {
        public final FitFragment fitFragment;

        public ColorPickListener(FitFragment fitFragment) {
            this.fitFragment = fitFragment;
        }

        /** A pattern tile, or with pattern null the plain colour (-1 is white, "no pattern"). */
        public void onPatternSelected(int color, Bitmap pattern) {
            FitPreview view = fitFragment.patternView;
            if (pattern != null) {
                view.setImage(pattern, true);
                return;
            }
            fitFragment.backgroundColor = color;
            view.patternBitmap = null;
            view.drawMode = FitPreview.MODE_PATTERN;
            view.update(UpdateType.BACKGROUND);
        }

        @Override
        public void onColorChanged(int color) {
            onPatternSelected(color, null);
        }
    }

    /** Taps in the gallery strip and the chooser button of the blur panel. */
    public static class GalleryCallback implements GalleryAdapter.GalleryListener {
        public final FitFragment fragment;

        public GalleryCallback(FitFragment fragment) {
            this.fragment = fragment;
        }

        /** The chooser is about to open: show the blur panel, whose blur applies to the pick. */
        public void onOpenGallery() {
            fragment.showMenu(MENU_BLUR);
        }
    }

    /**
     * Draws the canvas (background, then the photo fitted and scaled by sizeValue) centred in the
     * view, and renders it at full size for Done.
     */
    public class FitPreview extends View {
        /** Colour background, with patternBitmap tiled over it when set. */
        public static final int MODE_PATTERN = 0;
        /** patternBitmap (a picked image) covering the canvas, blurred by blurValue. */
        public static final int MODE_IMAGE = 1;
        /** The photo itself covering the canvas, blurred by blurValue. */
        public static final int MODE_BLUR = 2;
        public static final int defaultMode = MODE_BLUR;

        public int drawMode = defaultMode;
        public Bitmap patternBitmap;
        public RectF canvasRect = new RectF();
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        public Paint patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // A small copy of the background; drawn stretched it looks blurred.
        public Bitmap blurredBitmap;
        public Bitmap blurredFrom;
        public int blurredRadius = -1;

        public FitPreview(Context context) {
            super(context);
        }

        /** A tile (tiled true) or an image covering the canvas. */
        public void setImage(Bitmap image, boolean tiled) {
            patternBitmap = image;
            drawMode = tiled ? MODE_PATTERN : MODE_IMAGE;
            update(UpdateType.BACKGROUND);
        }

        public void update(int type) {
            if (type == UpdateType.RATIO) {
                computeCanvasRect(getWidth(), getHeight());
            }
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            computeCanvasRect(w, h);
        }

        /** Width over height of the canvas. */
        public float canvasRatio() {
            if (ratioWidth > 0 && ratioHeight > 0) {
                return (float) ratioWidth / ratioHeight;
            }
            return (float) sourceBitmap.getWidth() / sourceBitmap.getHeight();
        }

        public void computeCanvasRect(int width, int height) {
            if (width == 0 || height == 0) {
                return;
            }
            float ratio = canvasRatio();
            float w = width;
            float h = width / ratio;
            if (h > height) {
                h = height;
                w = height * ratio;
            }
            canvasRect.set((width - w) / 2f, (height - h) / 2f, (width + w) / 2f, (height + h) / 2f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (canvasRect.isEmpty()) {
                return;
            }
            canvas.save();
            canvas.translate(canvasRect.left, canvasRect.top);
            drawFit(canvas, canvasRect.width(), canvasRect.height(), 1f);
            canvas.restore();
        }

        /** The canvas at the photo's resolution: its longer side is the photo's longer side. */
        public Bitmap renderBitmap() {
            int longer = Math.max(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            float ratio = canvasRatio();
            int width = ratio >= 1 ? longer : Math.round(longer * ratio);
            int height = ratio >= 1 ? Math.round(longer / ratio) : longer;
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Tiles keep the size they have on screen relative to the canvas.
            float tileScale = canvasRect.isEmpty() ? 1f : width / canvasRect.width();
            drawFit(new Canvas(result), width, height, tileScale);
            return result;
        }

        public void drawFit(Canvas canvas, float width, float height, float tileScale) {
            canvas.save();
            canvas.clipRect(0, 0, width, height);
            if (drawMode == MODE_PATTERN) {
                canvas.drawColor(backgroundColor);
                if (patternBitmap != null && !patternBitmap.isRecycled()) {
                    BitmapShader shader = new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    Matrix tile = new Matrix();
                    tile.setScale(tileScale, tileScale);
                    shader.setLocalMatrix(tile);
                    patternPaint.setShader(shader);
                    canvas.drawRect(0, 0, width, height, patternPaint);
                }
            } else {
                Bitmap background = drawMode == MODE_IMAGE ? patternBitmap : sourceBitmap;
                if (background != null && !background.isRecycled()) {
                    Bitmap blurred = blurred(background);
                    canvas.drawBitmap(blurred, coverMatrix(blurred, width, height), paint);
                }
            }
            float scale = Math.min(width / sourceBitmap.getWidth(), height / sourceBitmap.getHeight()) * sizeValue / 100f;
            Matrix photo = new Matrix();
            photo.postScale(scale, scale);
            photo.postTranslate((width - sourceBitmap.getWidth() * scale) / 2f, (height - sourceBitmap.getHeight() * scale) / 2f);
            canvas.drawBitmap(sourceBitmap, photo, paint);
            canvas.restore();
        }

        /** Scales the bitmap to cover width x height, centred (centre crop). */
        public Matrix coverMatrix(Bitmap bitmap, float width, float height) {
            float scale = Math.max(width / bitmap.getWidth(), height / bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
            return matrix;
        }

        /**
         * The background shrunk so that its longer side is 512 / blurValue pixels; filtered and
         * stretched back it is blurred. Radius 0 gives the background itself.
         */
        public Bitmap blurred(Bitmap background) {
            if (blurValue <= 0) {
                return background;
            }
            if (blurredBitmap != null && blurredFrom == background && blurredRadius == blurValue) {
                return blurredBitmap;
            }
            int longer = Math.max(background.getWidth(), background.getHeight());
            float factor = Math.min(1f, (512f / blurValue) / longer);
            int w = Math.max(1, Math.round(background.getWidth() * factor));
            int h = Math.max(1, Math.round(background.getHeight() * factor));
            blurredBitmap = Bitmap.createScaledBitmap(background, w, h, true);
            blurredFrom = background;
            blurredRadius = blurValue;
            return blurredBitmap;
        }
    }
}
