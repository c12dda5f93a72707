/*
 * Builds the editor screen that lays an overlay, a texture and a colour gradient over a source
 * bitmap and shows the result. The bottom menu switches between three panels whose adapters and
 * seek bars write choices into effectParameter, gradientIndex and gradientMatrix. MaskTask
 * rebuilds the working bitmap from originalBitmap with the chosen overlay and texture, while
 * renderMask rebuilds it from originalBitmap with the transformed gradient. MaskView draws the
 * working bitmap, or the original until one exists, through displayMatrix. Done pushes the working
 * bitmap to the activity's history; Eraser hands it to an EraserFragment2 along with the original
 * and the display matrix.
 */
package com.garreza.cam.technology.app.editor.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.garreza.cam.technology.app.editor.adapter.EffectAdapter;
import app.editor.base.BaseFragment;
import app.editor.base.ActivityConfig;
import app.editor.base.BaseView;
import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.model.BottomMenuItem;
import com.garreza.cam.technology.app.editor.panel.AnonymousOverlayItemListener;
import com.garreza.cam.technology.app.editor.panel.AnonymousTextureItemListener;
import app.editor.panel.EraserFragment2;
import com.garreza.cam.technology.app.editor.panel.GradientSelectedListener;
import com.garreza.cam.technology.app.editor.panel.HueSeekBarListener;
import com.garreza.cam.technology.app.editor.panel.MaskAdapterItemListener;
import com.garreza.cam.technology.app.editor.panel.OpacitySeekBarListener;
import com.garreza.cam.technology.app.editor.panel.OverlaySelectedListener;
import com.garreza.cam.technology.app.editor.panel.TextureSeekBarListener;
import com.garreza.cam.technology.app.editor.panel.TextureSelectedListener;
import com.garreza.cam.technology.app.editor.panel.TransparentSeekBarListener;
import com.garreza.cam.technology.app.editor.util.EffectAssets;
import app.editor.view.BottomMenuAdapter;
import com.garreza.cam.technology.lib.effect.EffectParameter;
import com.garreza.cam.technology.lib.task.BackgroundTask;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import com.garreza.cam.technology.app.util.AppUtils;

public class MaskFragment extends BaseFragment<Object, Object> implements BaseView {

    /**
     * Created in initData; every render path ends by invalidating it, so it must exist before
     * MaskTask finishes or renderMask runs.
     */
    public MaskView maskView;
    public int screenWidth;
    public int screenHeight;
    /**
     * Fit matrix computed in initData that maps bitmap pixels onto the screen area; the eraser
     * fragment receives this same instance.
     */
    public Matrix displayMatrix;
    public FragmentActivity activity;
    public BottomMenuAdapter menuAdapter;
    public List<BottomMenuItem> menuItems;
    @BindView(R.id.gradient_RecyclerView)
    public RecyclerView gradientRecyclerView;
    @BindView(R.id.hueView)
    public LinearLayout hueView;
    /**
     * Accumulates the flips and quarter turns from the gradient buttons; renderMask applies it to
     * the decoded gradient on every render.
     */
    public Matrix gradientMatrix;
    /**
     * GPU image holder used by renderMask to reprocess the gradient when the hue seek bar is not
     * at zero.
     */
    public GPUImage hueFilter;
    public GPUImageHueFilter effectProcessor;
    @BindView(R.id.llGradient)
    public LinearLayout llGradient;
    @BindView(R.id.llOverlay)
    public LinearLayout llOverlay;
    @BindView(R.id.llTexture)
    public LinearLayout llTexture;
    /**
     * Optional stroke that renderMask draws onto the gradient when both it and paint are set; the
     * existing eraser fragment receives it on Eraser clicks.
     */
    public Path path;
    public Paint paint;
    @BindView(R.id.opacityView)
    public LinearLayout opacityView;
    @BindView(R.id.overlay_RecyclerView)
    public RecyclerView overlayRecyclerView;
    public int viewWidth;
    public int viewHeight;
    public Context context;
    @BindView(R.id.rcvMenu)
    public RecyclerView rcvMenu;
    @BindView(R.id.layout)
    public LinearLayout rootView;
    /**
     * Working output bitmap, created lazily as a mutable ARGB_8888 copy of originalBitmap and
     * reset from it before each render; while it is null MaskView draws the original instead.
     */
    public Bitmap bitmap;
    @BindView(R.id.texture_filter_transparent)
    public SeekBar skTexture;
    @BindView(R.id.skb_filter_transparent)
    public SeekBar skTransparent;
    @BindView(R.id.skbHue)
    public SeekBar skbHue;
    @BindView(R.id.skbOpacity)
    public SeekBar skbOpacity;
    @BindView(R.id.supportFooter)
    public LinearLayout supportFooter;
    /**
     * Last started task, kept so startMaskTask can skip launching a second one while this one is
     * still running.
     */
    public MaskTask maskTask;
    @BindView(R.id.texture_RecyclerView)
    public RecyclerView textureRecyclerView;
    @BindView(R.id.tvHueCount)
    public TextView tvHueCount;
    @BindView(R.id.tvOpacityCount)
    public TextView tvOpacityCount;
    public EffectAdapter overlayAdapter;
    public EffectParameter effectParameter;
    /**
     * Unmodified source image; every render starts from it, so it must be set before initData and
     * initListeners run.
     */
    public Bitmap originalBitmap;
    public EffectAdapter textureAdapter;
    public EffectAdapter gradientAdapter;
    public BottomMenuAdapter.OnItemSelectedListener menuListener = new MenuListener();
    /**
     * Selected gradient; 0, a negative value or anything at or beyond the gradients array length
     * means no gradient is drawn.
     */
    public int gradientIndex = 0;
    public long lastClickTime = 0L;
    public EraserFragment2.EraserCallback eraserListener = new EraserFragment2.EraserCallback() {
    };
    /**
     * Upper bound handed to all three effect adapters.
     */
    public int maxProgress;
    /**
     * Paint used to draw the gradient in renderMask; initListeners gives it bitmap filtering and
     * the OVERLAY transfer mode.
     */
    public Paint texturePaint;
    public Paint overlayPaint;
    /**
     * Paint for the texture pass in MaskTask; its transfer mode is replaced on every run to match
     * the chosen texture.
     */
    public Paint blendPaint;

    /**
     * Fixes the adapter maximum at 1000 and creates the three anti-aliased paints used by the
     * render passes.
     */
    public MaskFragment() {
        new EffectParameter();
        maxProgress = 1000;
        texturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public class MenuListener implements BottomMenuAdapter.OnItemSelectedListener {
        /**
         * Shows the panel for the tapped menu entry: 0 is the overlay list, 1 the texture list, 2
         * the gradient panel, in the order initListeners adds the items; 0 and 1 do nothing until
         * their adapter exists.
         */
        @Override
        public void onItemSelected(int position) {
            if (position == 0) {
                if (MaskFragment.this.overlayAdapter != null) {
                    MaskFragment.this.supportFooter.setVisibility(View.GONE);
                    MaskFragment.this.llGradient.setVisibility(View.GONE);
                    MaskFragment.this.llOverlay.setVisibility(View.VISIBLE);
                    MaskFragment.this.llTexture.setVisibility(View.GONE);
                }
            } else if (position == 1) {
                if (MaskFragment.this.textureAdapter != null) {
                    // Choosing the texture panel clears any selected texture, so the next MaskTask
                    // run draws none until a new one is picked.
                    MaskFragment.this.effectParameter.textureIndex = 0;
                    MaskFragment.this.supportFooter.setVisibility(View.GONE);
                    MaskFragment.this.llGradient.setVisibility(View.GONE);
                    MaskFragment.this.llOverlay.setVisibility(View.GONE);
                    MaskFragment.this.llTexture.setVisibility(View.VISIBLE);
                }
            } else if (position == 2) {
                // Unlike the other two branches this one leaves supportFooter's visibility
                // unchanged.
                MaskFragment.this.llTexture.setVisibility(View.GONE);
                MaskFragment.this.llOverlay.setVisibility(View.GONE);
                MaskFragment.this.llGradient.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps a 0..100 progress linearly onto min..max; for example progress 50 with min 0 and max 2
     * gives (2 - 0) * 50 / 100 + 0 = 1.0.
     */
    public float scaleProgress(int progress, float min, float max) {
        return (max - min) * progress / 100.0f + min;
    }

    /**
     * Full-size view added to rootView that paints the current result through the fragment's
     * display matrix.
     */
    public class MaskView extends View {

        public MaskView(Context context) {
            super(context);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The matrix scales and positions the bitmap, which is drawn at 0,0 in bitmap
            // coordinates.
            canvas.setMatrix(displayMatrix);
            Bitmap bitmap = MaskFragment.this.bitmap;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
            } else {
                canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
            }
        }
    }

    /**
     * Starts a fresh MaskTask unless the previous one is still RUNNING, so rapid selections
     * collapse into the run already in progress; any exception thrown by execute is caught and
     * dropped.
     */
    public void startMaskTask() {
        if (maskTask == null || maskTask.status != BackgroundTask.Status.RUNNING) {
            maskTask = new MaskTask();
            try {
                maskTask.execute(new Void[0]);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Rebuilds the working bitmap off the calling thread: reset to the original, blend the
     * overlay, then the texture, and finally ask MaskView to redraw.
     */
    public class MaskTask extends BackgroundTask<Void, Void, Void> {

        public MaskTask() {
            new Matrix();
            new Paint(Paint.FILTER_BITMAP_FLAG);
        }

        /**
         * isAdded is rechecked between steps because the fragment can be detached while this runs,
         * and the later steps need the activity's resources.
         */
        @Override
        public Void doInBackground(Void... voidArr) {
            if (isAdded()) {
                if (bitmap == null) {
                    // The first run makes a mutable ARGB_8888 copy. Later runs reuse that
                    // allocation by clearing it and drawing the original over it.
                    bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    Canvas resetCanvas = new Canvas(bitmap);
                    resetCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    resetCanvas.drawBitmap(originalBitmap, 0.0f, 0.0f, new Paint());
                }
                // If detachment happened during the reset, the task cancels its own future instead
                // of continuing with the overlay and texture passes.
                if (!isAdded()) {
                    future.cancel(true);
                } else {
                    Bitmap bmp = bitmap;
                    int overlayIndex = effectParameter.overlayIndex;
                    int[] overlays = EffectAssets.overlays;
                    Bitmap overlay;
                    if (isAdded()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // Above the memory threshold the overlay decodes at full size; otherwise
                        // inSampleSize 2 halves each dimension, so a 2000x1500 resource decodes as
                        // 1000x750.
                        if (EffectAssets.availableMemory() > 1.024E7) {
                            options.inSampleSize = 1;
                        } else {
                            options.inSampleSize = 2;
                        }
                        // Index 0 and out-of-range indices mean no overlay, so only the texture
                        // pass can change the reset image.
                        if (overlayIndex > 0 && overlayIndex < overlays.length) {
                            overlay = BitmapFactory.decodeResource(activity.getResources(), overlays[overlayIndex], options);
                            // Decoding may ignore inPreferredConfig, so the result is converted to
                            // ARGB_8888 and the intermediate recycled when copy returned a new
                            // object.
                            if (overlay.getConfig() != Bitmap.Config.ARGB_8888) {
                                Bitmap converted = overlay.copy(Bitmap.Config.ARGB_8888, false);
                                if (converted != overlay) {
                                    overlay.recycle();
                                }
                                overlay = converted;
                            }
                            // Turns the overlay a quarter turn when both are wider than tall or
                            // both taller than wide; for example a 1080x1920 view with an 800x1200
                            // overlay gives a 1200x800 overlay, while equal view sides never
                            // rotate.
                            int width = overlay.getWidth();
                            int height = overlay.getHeight();
                            // rotate the overlay when its orientation differs from the view's
                            if (viewWidth > viewHeight && height < width || viewWidth < viewHeight && height > width) {
                                Matrix matrix = new Matrix();
                                matrix.postRotate(90.0f);
                                Bitmap rotated = Bitmap.createBitmap(overlay, 0, 0, overlay.getWidth(),
                                        overlay.getHeight(), matrix, true);
                                if (rotated != overlay) {
                                    overlay.recycle();
                                }
                                overlay = rotated;
                            }
                        } else {
                            overlay = null;
                        }
                    } else {
                        overlay = null;
                    }
                    // The overlay is scaled to cover the whole working bitmap, keeping its aspect
                    // ratio, with the transfer mode chosen by overlayBlendMethod.
                    if (overlay != null && !overlay.isRecycled()) {
                        blendBitmaps(overlay, bmp, overlayBlendMethod(effectParameter.overlayIndex), false);
                    }
                    int texturePosition = effectParameter.textureIndex;
                    int[] textures = EffectAssets.textures;
                    // Index 0 means no texture; any other index also reads textureModes, so that
                    // array must be at least as long as the largest index used.
                    if (texturePosition != 0 && isAdded()) {
                        // texture blend modes: 1 multiply, 2 overlay, anything else screen
                        PorterDuff.Mode mode = PorterDuff.Mode.SCREEN;
                        int[] modes = EffectAssets.textureModes;
                        if (modes[texturePosition] == 1) {
                            mode = PorterDuff.Mode.MULTIPLY;
                        } else if (modes[texturePosition] == 2) {
                            mode = PorterDuff.Mode.OVERLAY;
                        }
                        blendPaint.setXfermode(new PorterDuffXfermode(mode));
                        Matrix matrix = new Matrix();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        if (EffectAssets.availableMemory() > 1.024E7) {
                            options.inSampleSize = 1;
                        } else {
                            options.inSampleSize = 2;
                        }
                        Bitmap target = BitmapFactory.decodeResource(activity.getResources(), textures[texturePosition], options);
                        // The texture is stretched separately on each axis to match the working
                        // bitmap; a 1000x800 bitmap over a 500x500 texture gives sx 2.0 and sy
                        // 1.6.
                        float sx = (float) bmp.getWidth() / target.getWidth();
                        float sy = (float) bmp.getHeight() / target.getHeight();
                        matrix.reset();
                        Canvas canvas = new Canvas(bmp);
                        matrix.postScale(sx, sy);
                        canvas.drawBitmap(target, matrix, blendPaint);
                        // The freshly decoded texture is recycled once drawn, since only the
                        // working bitmap keeps the result.
                        if (bmp != target) {
                            target.recycle();
                        }
                    }
                    new Canvas(bmp).drawBitmap(bmp, 0.0f, 0.0f, new Paint());
                }
            }
            return null;
        }

        /**
         * Redraws MaskView with the new result, but only while the fragment is still attached.
         */
        @Override
        public void onPostExecute(Void r2) {
            if (isAdded()) {
                maskView.invalidate();
            }
        }

        @Override
        public void onCancelled() {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On result code 2334 with data returned, opens and closes the app-private file "temp"; an
        // IOException, including a missing file, is only printed.
        if (requestCode == 2334 && resultCode == Activity.RESULT_OK && data != null && maskView != null) {
            try {
                activity.openFileInput("temp").close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initData() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int i = screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Fits the original into the screen width and the screen height minus 210dp; at density 3
        // on a 1920px screen that leaves 1920 - 630 = 1290px of height.
        displayMatrix = AppUtils.getFitMatrix(originalBitmap, screenWidth,
                (int) (i - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210.0f, getResources().getDisplayMetrics())));
        // The view is added to rootView here, so the rendering methods that invalidate it must not
        // run before this method.
        maskView = new MaskView(activity);
        rootView.addView(maskView);
        llOverlay.setVisibility(View.VISIBLE);
        llTexture.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Activity activity) {
        // Both fields hold the same host activity; later code uses activity for resources and
        // fragment transactions.
        super.onAttach(activity);
        this.context = getActivity();
        this.activity = getActivity();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        // Effect state is restored from the saved bundle first, then from the arguments, and falls
        // back to a fresh EffectParameter so later reads of its indices are not null.
        if (savedState != null) {
            effectParameter = savedState.getParcelable(getString(R.string.effect_parameter_bundle_name));
        } else if (getArguments() != null) {
            effectParameter = getArguments().getParcelable(getString(R.string.effect_parameter_bundle_name));
        }
        if (effectParameter == null) {
            effectParameter = new EffectParameter();
        }
        context = getActivity();
        activity = getActivity();
        gradientMatrix = new Matrix();
        // All three adapters are built over the same original bitmap, each with its asset array,
        // item listener, the two colour resources, maxProgress and its own trailing number.
        textureAdapter = new EffectAdapter(originalBitmap, EffectAssets.textures, new AnonymousTextureItemListener(this), R.color.bottom_bar_2, R.color.editor_selected_item, maxProgress, true, getContext(), 10);
        textureAdapter.listener = new TextureSelectedListener(this);
        overlayAdapter = new EffectAdapter(originalBitmap, EffectAssets.overlays, new AnonymousOverlayItemListener(this), R.color.bottom_bar_2, R.color.editor_selected_item, maxProgress, true, getContext(), 20);
        overlayAdapter.listener = new OverlaySelectedListener(this);
        gradientAdapter = new EffectAdapter(originalBitmap, EffectAssets.gradients, new MaskAdapterItemListener(this), R.color.bottom_bar_2, R.color.editor_selected_item, maxProgress, true, activity, 21);
        gradientAdapter.listener = new GradientSelectedListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        textureRecyclerView.setLayoutManager(llm);
        textureRecyclerView.setAdapter(textureAdapter);
        textureRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager llm2 = new LinearLayoutManager(context);
        llm2.setOrientation(LinearLayoutManager.HORIZONTAL);
        overlayRecyclerView.setLayoutManager(llm2);
        overlayRecyclerView.setAdapter(overlayAdapter);
        overlayRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager llm3 = new LinearLayoutManager(context);
        llm3.setOrientation(LinearLayoutManager.HORIZONTAL);
        gradientRecyclerView.setLayoutManager(llm3);
        gradientRecyclerView.setAdapter(gradientAdapter);
        gradientRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Highlights the restored texture and overlay choices; the gradient list starts from
        // gradientIndex, which is not part of the saved state.
        textureAdapter.setSelectedPosition(effectParameter.textureIndex);
        overlayAdapter.setSelectedPosition(effectParameter.overlayIndex);
        gradientAdapter.setSelectedPosition(gradientIndex);

        // The gradient in renderMask is drawn through this paint, so OVERLAY decides how the
        // gradient mixes with the photo.
        texturePaint.setFilterBitmap(true);
        texturePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        hueFilter = new GPUImage(activity);
        effectProcessor = new GPUImageHueFilter();
        getResources().getDimension(R.dimen.thumb_save_size);
        AppUtils.setupSeekBar(activity, skTransparent);
        AppUtils.setupSeekBar(activity, skbOpacity);
        AppUtils.setupSeekBar(activity, skbHue);
        AppUtils.setupSeekBar(activity, skTexture);
        skTexture.setOnSeekBarChangeListener(new TextureSeekBarListener(this));
        // These set both panels INVISIBLE while initData sets llOverlay VISIBLE, so the visible
        // panel depends on which of the two methods runs last.
        llOverlay.setVisibility(View.INVISIBLE);
        llTexture.setVisibility(View.INVISIBLE);
        skTransparent.setOnSeekBarChangeListener(new TransparentSeekBarListener(this));
        skbOpacity.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
        skbHue.setOnSeekBarChangeListener(new HueSeekBarListener(this));

        // A three-column grid, so the three menu entries built below fill one row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rcvMenu.setLayoutManager(layoutManager);
        rcvMenu.setHasFixedSize(true);

        // Entry order must match the position branches in MenuListener: light shows the overlay
        // list, then texture, then colour gradient.
        menuItems = new ArrayList<>();
        menuItems.add(new BottomMenuItem(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.light)));
        menuItems.add(new BottomMenuItem(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.texture)));
        menuItems.add(new BottomMenuItem(R.drawable.bg_transparent, R.drawable.bg_transparent, getString(R.string.color_gradient)));
        menuAdapter = new BottomMenuAdapter(menuItems, getActivity());
        menuAdapter.listener = menuListener;
        rcvMenu.setAdapter(menuAdapter);
        menuAdapter.selectPosition(0);
    }

    /**
     * Rebuilds the working bitmap on the calling thread as the original plus the transformed
     * gradient; anything MaskTask drew earlier is cleared and not redrawn here.
     */
    public final void renderMask() {
        if (bitmap == null) {
            bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        int index = gradientIndex;
        int[] gradients = EffectAssets.gradients;
        Bitmap gradient;
        if (isAdded()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Gradients always decode at a third of each dimension, for example 1200x900 becomes
            // 400x300, since they are stretched to the bitmap size afterwards.
            options.inSampleSize = 3;
            // Index 0 and out-of-range indices leave gradient null, so the render is just the
            // original.
            if (index > 0 && index < gradients.length) {
                Bitmap decoded = BitmapFactory.decodeResource(activity.getResources(), gradients[index], options);
                if (decoded.getConfig() != Bitmap.Config.ARGB_8888) {
                    Bitmap converted = decoded.copy(Bitmap.Config.ARGB_8888, false);
                    if (converted != decoded) {
                        decoded.recycle();
                    }
                    decoded = converted;
                }
                // Same orientation rule as the overlay in MaskTask: turned a quarter turn when
                // view and gradient are both landscape or both portrait.
                int width = decoded.getWidth();
                int height = decoded.getHeight();
                // rotate the gradient when its orientation differs from the view's
                if (viewWidth > viewHeight && height < width || viewWidth < viewHeight && height > width) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90.0f);
                    gradient = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                    if (gradient != decoded) {
                        decoded.recycle();
                    }
                } else {
                    gradient = decoded;
                }
            } else {
                gradient = null;
            }
        } else {
            gradient = null;
        }
        Bitmap gradientBitmap;
        if (gradient != null) {
            // createBitmap applies the accumulated flips and rotations and moves the result back
            // to the origin, so the pivot only affects orientation; the result is then stretched
            // to the working size, e.g. a 300x400 rotated gradient stretched to 1000x800.
            gradientBitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(gradient, 0, 0, gradient.getWidth(),
                    gradient.getHeight(), gradientMatrix, true), bitmap.getWidth(), bitmap.getHeight(), true);
        } else {
            gradientBitmap = null;
        }
        // The optional path is painted into the gradient layer itself, before it is blended over
        // the photo.
        if (gradientBitmap != null && path != null && paint != null) {
            new Canvas(gradientBitmap).drawPath(path, paint);
        }
        // The working bitmap is cleared to transparent and repainted from the original, so
        // repeated renders never stack gradients.
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
        if (gradientBitmap != null) {
            // Hue processing runs only when the hue seek bar is off zero, replacing gradientBitmap
            // with the processed output.
            if (skbHue.getProgress() != 0) {
                hueFilter.setImage(gradientBitmap);
                gradientBitmap = hueFilter.getBitmapWithFilterApplied();
            }
            canvas.drawBitmap(gradientBitmap, 0.0f, 0.0f, texturePaint);
        }
        // The temporary gradient is recycled after drawing; only the working bitmap keeps the
        // result.
        if (!(gradientBitmap == null || gradientBitmap.isRecycled())) {
            gradientBitmap.recycle();
        }
        maskView.invalidate();
    }

    /**
     * Draws blend over bitmap in place: method 0 uses OVERLAY, method 2 clears the transfer mode
     * so a normal draw is used, and any other value uses SCREEN.
     */
    @SuppressLint("NewApi")
    public void blendBitmaps(Bitmap blend, Bitmap bitmap, int method, boolean isBestFit) {
        overlayPaint.setFilterBitmap(true);
        PorterDuff.Mode mode = method == 0 ? PorterDuff.Mode.OVERLAY : PorterDuff.Mode.SCREEN;
        PorterDuffXfermode overlay = new PorterDuffXfermode(mode);
        if (method == 2) {
            overlay = null;
        }
        overlayPaint.setXfermode(overlay);
        Matrix m = new Matrix();
        float scaleX = (float) bitmap.getWidth() / blend.getWidth();
        float scaleY = (float) bitmap.getHeight() / blend.getHeight();
        m.reset();
        Canvas c = new Canvas(bitmap);
        // Best fit stretches each axis separately; otherwise the larger scale is used on both, so
        // the blend covers the whole bitmap and is cut off right or bottom.
        if (isBestFit) {
            m.postScale(scaleX, scaleY);
        } else {
            // For a 1000x800 bitmap and a 500x500 blend, scaleX is 2.0 and scaleY 1.6, so f is 2.0
            // and the blend covers 1000x1000, losing its bottom 200 rows.
            float f = Math.max(scaleX, scaleY);
            m.postScale(f, f);
        }
        c.drawBitmap(blend, m, overlayPaint);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        activity = getActivity();
    }

    /**
     * Brings the list highlights in line with effectParameter, then rerenders overlay and texture
     * in the background.
     */
    public void refreshEffects() {
        if (textureAdapter != null) {
            textureAdapter.setSelectedPosition(effectParameter.textureIndex);
        }
        if (overlayAdapter != null) {
            overlayAdapter.setSelectedPosition(effectParameter.overlayIndex);
        }
        startMaskTask();
    }

    /**
     * Stored under the same key that initListeners reads back from savedState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(getString(R.string.effect_parameter_bundle_name), effectParameter);
    }

    /**
     * The four transform buttons post-multiply gradientMatrix around the original's centre, so
     * flips and turns accumulate, and rerender at once.
     */
    @OnClick({R.id.btnHorizontal, R.id.btnLeft, R.id.btnRight, R.id.btnVertical,
            R.id.buttonCancel, R.id.buttonDone, R.id.buttonEraser})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnHorizontal:
                gradientMatrix.postScale(-1.0f, 1.0f, originalBitmap.getWidth() / 2.0f, originalBitmap.getHeight() / 2.0f);
                renderMask();
                break;
            case R.id.btnLeft:
                gradientMatrix.postRotate(-90.0f, originalBitmap.getWidth() / 2.0f, originalBitmap.getHeight() / 2.0f);
                renderMask();
                break;
            case R.id.btnRight:
                gradientMatrix.postRotate(90.0f, originalBitmap.getWidth() / 2.0f, originalBitmap.getHeight() / 2.0f);
                renderMask();
                break;
            case R.id.btnVertical:
                gradientMatrix.postScale(1.0f, -1.0f, originalBitmap.getWidth() / 2.0f, originalBitmap.getHeight() / 2.0f);
                renderMask();
                break;
            case R.id.buttonCancel:
                dismissFragment();
                break;
            case R.id.buttonDone:
                // With a result, it is pushed to the editor history and the fragment popped only
                // while the activity is alive; with no result it pops without saving.
                if (bitmap != null) {
                    if (AppUtils.isActivityAlive(activity)) {
                        ((EditActivity) activity).pushHistory(bitmap);
                        activity.getSupportFragmentManager().popBackStack();
                    }
                    break;
                }
                activity.getSupportFragmentManager().popBackStack();
                break;
            case R.id.buttonEraser: {
                // An eraser fragment already added under this tag is reused and only gets the
                // current path before being shown again.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("eraserImageFragment");
                if (fragment instanceof EraserFragment2) {
                    EraserFragment2 eraserFragment = (EraserFragment2) fragment;
                    eraserFragment.path = path;
                    ((EditActivity) activity).getSupportFragmentManager().beginTransaction().show(eraserFragment).commit();
                    break;
                }
                EraserFragment2 eraserFragment = new EraserFragment2();
                eraserFragment.setArguments(new Bundle());
                // The new eraser gets the working bitmap itself, the original and the same display
                // matrix instance, not copies; the tag used on commit lets the next Eraser click
                // find it.
                eraserFragment.maskBitmap = bitmap;
                eraserFragment.srcBitmap = originalBitmap;
                eraserFragment.matrix = displayMatrix;
                eraserFragment.callback = eraserListener;
                ((EditActivity) activity).commitFragment(eraserFragment, "eraserImageFragment");
                break;
            }
            default:
                break;
        }
    }

    // overlay index 2 draws without a transfer mode, every other one with screen
    public static int overlayBlendMethod(int index) {
        // For example index 2 gives 2 and a plain draw, while index 5 gives 1 and SCREEN; MaskTask
        // only calls this for indices above 0.
        if (index == 2) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mask;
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
