package com.garreza.cam.technology.app.editor.feature.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import app.editor.view.BottomMenuAdapter;
import app.editor.model.EffectItem;
import app.editor.blur.EffectImageClickListener;
import app.editor.blur.ImageGlClickListener;
import app.editor.blur.BackgroundSelectedClickListener;
import app.editor.panel.HideLoadingTask;
import app.editor.panel.ModeFiveThumbnailTask;
import app.editor.panel.ModeOneThumbnailTask;
import app.editor.panel.ModeZeroSurfaceCallback;
import app.editor.panel.ModeTwoSurfaceCallback;
import app.editor.panel.EffectFragmentCallback;

import h.a.a.a.a.c_2;
import h.a.a.a.a.g.a0;
import h.a.a.a.a.g.b0;
import h.a.a.a.a.g.d0;
import h.a.a.a.a.g.g0;
import h.a.a.a.a.g.h0;
import h.a.a.a.a.g.h_2;
import h.a.a.a.a.g.i0;
import h.a.a.a.a.g.j0;
import h.a.a.a.a.g.j_2;
import h.a.a.a.a.g.k_2;
import h.a.a.a.a.g.m0;
import h.a.a.a.a.g.n0;
import h.a.a.a.a.g.n_2;
import h.a.a.a.a.g.p;
import h.a.a.a.a.g.p0;
import h.a.a.a.a.g.r;
import h.a.a.a.a.g.v;
import h.a.a.a.a.g.w;
import h.a.a.a.a.g.y;
import h.a.a.a.a.g.z;

import java.util.LinkedList;
import java.util.List;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Effect list adapter. Each row's thumbnail is produced according to the fragment's selectedMode,
 * and a single row at a time can be marked selected.
 */
public class TypeEffectAdapter extends RecyclerView.e_2 {
    public List<EffectItem> effects;
    /**
     * -1 means no row has been selected yet.
     */
    public int selectedPosition = -1;
    public int previousPosition = -1;
    public boolean showSettings = false;
    public BottomMenuAdapter.OnItemSelectedListener listener;
    public EffectCallback callback;

    public interface EffectCallback {
    }

    public TypeEffectAdapter(Context context, List<EffectItem> data, Bitmap bitmap, EffectCallback effectCallback) {
        effects = data;
        callback = effectCallback;
    }

    @Override
    public int a() {
        return effects.size();
    }

    @Override
    public RecyclerView.a0 f(ViewGroup parent, int viewType) {
        // With a null parent, layout params on the root of item_effect_menu are not applied.
        View view = View.inflate(parent.getContext(), R.layout.item_effect_menu, null);
        return new ViewHolder(view);
    }

    @Override
    public void e(RecyclerView.a0 holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        EffectItem effect = effects.get(position);
        // Only the first letter is upper-cased, so "sharpness" shows as "Sharpness". An empty name
        // throws StringIndexOutOfBoundsException.
        String str = effect.name.substring(0, 1).toUpperCase() + effect.name.substring(1);
        viewHolder.tvEffectTitle.setText(str);
        if (callback != null) {
            // Thumbnails need the fragment, so callback must be an EffectFragmentCallback. Any
            // other implementation throws ClassCastException here.
            EffectFragmentCallback fragmentCallback = (EffectFragmentCallback) callback;
            ImageGLSurfaceView.f_2 scaleType = ImageGLSurfaceView.f_2.DISPLAY_ASPECT_FILL;
            viewHolder.imvLoading.setVisibility(View.VISIBLE);
            // Modes 1 and 5 build thumbnails on a new thread per bind. Mode 4 renders on the
            // calling thread. Modes 0 and 2 wait for the GL surface. Any other mode leaves the
            // loading view shown and no thumbnail set.
            if (fragmentCallback.fragment.selectedMode == 1) {
                new Thread(new ModeOneThumbnailTask(fragmentCallback, position, viewHolder)).start();
            } else if (fragmentCallback.fragment.selectedMode == 5) {
                new Thread(new ModeFiveThumbnailTask(fragmentCallback, position, viewHolder)).start();
            } else if (fragmentCallback.fragment.selectedMode == 4) {
                // The name comes from filterItemsAll, not from effects, so both lists must line up
                // index for index.
                String name = fragmentCallback.fragment.filterItemsAll.get(position).name;
                // An unmatched name leaves smallBitmapHelper.b as it was, so the row shows the
                // previously set filter.
                fragmentCallback.fragment.smallBitmapHelper.c(fragmentCallback.fragment.smallBitmap);
                // Matching is exact and case-sensitive. "convolution" and "sharpness" are
                // lowercase, while the other names are capitalised.
                if (name.equals("convolution")) {
                    h.a.a.a.a.g.a convolutionFilter = new h.a.a.a.a.g.a();
                    // 3x3 kernel in row order: -1 0 1 / -2 0 2 / -1 0 1. This is the horizontal
                    // Sobel kernel, which responds to vertical edges.
                    float[] kernel = {-1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f, -1.0f, 0.0f, 1.0f};
                    convolutionFilter.p = kernel;
                    convolutionFilter.i(new p(convolutionFilter, convolutionFilter.q, kernel));
                    fragmentCallback.fragment.smallBitmapHelper.b = convolutionFilter;
                    h.a.a.a.a.e_2 renderer = fragmentCallback.fragment.smallBitmapHelper.a_4;
                    renderer.d(new c_2(renderer, convolutionFilter));
                } else if (name.equals("Sketch")) {
                    h0 sketchFilter = new h0();
                    fragmentCallback.fragment.smallBitmapHelper.b = sketchFilter;
                    h.a.a.a.a.e_2 renderer = fragmentCallback.fragment.smallBitmapHelper.a_4;
                    renderer.d(new c_2(renderer, sketchFilter));
                } else if (name.equals("Grouped")) {
                    LinkedList<n_2> filters = new LinkedList<>();
                    filters.add(new h_2());
                    filters.add(new j_2());
                    filters.add(new v());
                    r groupFilter = new r(filters);
                    fragmentCallback.fragment.smallBitmapHelper.b = groupFilter;
                    h.a.a.a.a.e_2 renderer = fragmentCallback.fragment.smallBitmapHelper.a_4;
                    renderer.d(new c_2(renderer, groupFilter));
                } else if (name.equals("Lookup")) {
                    n0 lookupFilter = new a0();
                    // The lookup image is decoded again each time a Lookup row binds.
                    Bitmap lookupTable = BitmapFactory.decodeResource(fragmentCallback.fragment.z(), R.drawable.lookup_amatorka);
                    lookupFilter.l(lookupTable);
                    fragmentCallback.fragment.smallBitmapHelper.b = lookupFilter;
                    h.a.a.a.a.e_2 renderer = fragmentCallback.fragment.smallBitmapHelper.a_4;
                    renderer.d(new c_2(renderer, lookupFilter));
                } else if (name.equals("CGA")) {
                    h.a.a.a.a.g.e_2 cgaFilter = new h.a.a.a.a.g.e_2();
                    fragmentCallback.fragment.smallBitmapHelper.b = cgaFilter;
                    h.a.a.a.a.e_2 renderer = fragmentCallback.fragment.smallBitmapHelper.a_4;
                    renderer.d(new c_2(renderer, cgaFilter));
                } else if (name.equals("Kuwahara")) {
                    y kuwaharaFilter = new y();
                    fragmentCallback.fragment.smallBitmapHelper.b = kuwaharaFilter;
                    h.a.a.a.a.e_2 renderer = fragmentCallback.fragment.smallBitmapHelper.a_4;
                    renderer.d(new c_2(renderer, kuwaharaFilter));
                } else if (name.equals("Toon")) {
                    m0 toonFilter = new m0();
                    fragmentCallback.fragment.smallBitmapHelper.b = toonFilter;
                    h.a.a.a.a.e_2 renderer = fragmentCallback.fragment.smallBitmapHelper.a_4;
                    renderer.d(new c_2(renderer, toonFilter));
                } else if (name.equals("Smooth Toon")) {
                    i0 smoothToonFilter = new i0();
                    fragmentCallback.fragment.smallBitmapHelper.b = smoothToonFilter;
                    h.a.a.a.a.e_2 renderer = fragmentCallback.fragment.smallBitmapHelper.a_4;
                    renderer.d(new c_2(renderer, smoothToonFilter));
                } else if (name.equals("Laplacian")) {
                    z laplacianFilter = new z();
                    fragmentCallback.fragment.smallBitmapHelper.b = laplacianFilter;
                    h.a.a.a.a.e_2 renderer = fragmentCallback.fragment.smallBitmapHelper.a_4;
                    renderer.d(new c_2(renderer, laplacianFilter));
                } else if (name.equals("NMS")) {
                    b0 nmsFilter = new b0();
                    fragmentCallback.fragment.smallBitmapHelper.b = nmsFilter;
                    h.a.a.a.a.e_2 renderer = fragmentCallback.fragment.smallBitmapHelper.a_4;
                    renderer.d(new c_2(renderer, nmsFilter));
                } else if (name.equals("WPI")) {
                    p0 wpiFilter = new p0();
                    fragmentCallback.fragment.smallBitmapHelper.b = wpiFilter;
                    h.a.a.a.a.e_2 renderer = fragmentCallback.fragment.smallBitmapHelper.a_4;
                    renderer.d(new c_2(renderer, wpiFilter));
                } else if (name.equals("sharpness")) {
                    g0 sharpnessFilter = new g0();
                    // Every adjustable filter previews at progress 50 within its own range.
                    float sharpness = fragmentCallback.fragment.progressToValue(50, -4.0f, 4.0f);
                    sharpnessFilter.l(sharpness);
                    fragmentCallback.fragment.smallBitmapHelper.b = sharpnessFilter;
                    h.a.a.a.a.e_2 renderer = fragmentCallback.fragment.smallBitmapHelper.a_4;
                    renderer.d(new c_2(renderer, sharpnessFilter));
                } else if (name.equals("SED")) {
                    j0 sedFilter = new j0();
                    float sedValue = fragmentCallback.fragment.progressToValue(50, 0.0f, 5.0f);
                    sedFilter.o(sedValue);
                    fragmentCallback.fragment.smallBitmapHelper.b = sedFilter;
                    h.a.a.a.a.e_2 renderer = fragmentCallback.fragment.smallBitmapHelper.a_4;
                    renderer.d(new c_2(renderer, sedFilter));
                } else if (name.equals("Emboss")) {
                    k_2 embossFilter = new k_2();
                    float intensity = fragmentCallback.fragment.progressToValue(50, 0.0f, 4.0f);
                    embossFilter.n(intensity);
                    fragmentCallback.fragment.smallBitmapHelper.b = embossFilter;
                    h.a.a.a.a.e_2 renderer = fragmentCallback.fragment.smallBitmapHelper.a_4;
                    renderer.d(new c_2(renderer, embossFilter));
                } else if (name.equals("Posterize")) {
                    d0 posterizeFilter = new d0();
                    float levels = fragmentCallback.fragment.progressToValue(50, 1.0f, 50.0f);
                    // The posterize value is truncated to a whole number of levels.
                    posterizeFilter.l((int) levels);
                    fragmentCallback.fragment.smallBitmapHelper.b = posterizeFilter;
                    h.a.a.a.a.e_2 renderer = fragmentCallback.fragment.smallBitmapHelper.a_4;
                    renderer.d(new c_2(renderer, posterizeFilter));
                } else if (name.equals("HS")) {
                    w hsFilter = new w();
                    float firstValue = fragmentCallback.fragment.progressToValue(50, 0.0f, 1.0f);
                    hsFilter.m(firstValue);
                    // Both HS values use the same progress and range, so they always match in the
                    // preview.
                    float secondValue = fragmentCallback.fragment.progressToValue(50, 0.0f, 1.0f);
                    hsFilter.l(secondValue);
                    fragmentCallback.fragment.smallBitmapHelper.b = hsFilter;
                    h.a.a.a.a.e_2 renderer = fragmentCallback.fragment.smallBitmapHelper.a_4;
                    renderer.d(new c_2(renderer, hsFilter));
                }
                // If rendering throws, the unfiltered smallBitmap is shown instead. If that is
                // null too, the image is cleared.
                Bitmap bitmap = null;
                try {
                    bitmap = fragmentCallback.fragment.smallBitmapHelper.a();
                } catch (Exception e) {
                    if (fragmentCallback.fragment.smallBitmap != null) {
                        bitmap = fragmentCallback.fragment.smallBitmap;
                    }
                }
                viewHolder.imvEffect.setImageBitmap(bitmap);
                // HideLoadingTask runs 100 ms later on the loading view's thread.
                viewHolder.imvLoading.postDelayed(new HideLoadingTask(viewHolder), 100);
            } else if (fragmentCallback.fragment.selectedMode == 0) {
                // Modes 0 and 2 show output through the GL view. imvEffect becomes INVISIBLE,
                // which keeps its layout space but lets the GL output show through.
                viewHolder.imageGL.setDisplayMode(scaleType);
                viewHolder.imageGL.setSurfaceCreatedCallback(new ModeZeroSurfaceCallback(fragmentCallback, viewHolder, position));
                viewHolder.imvEffect.setVisibility(View.INVISIBLE);
            } else if (fragmentCallback.fragment.selectedMode == 2) {
                viewHolder.imageGL.setDisplayMode(scaleType);
                viewHolder.imageGL.setSurfaceCreatedCallback(new ModeTwoSurfaceCallback(fragmentCallback, viewHolder, position));
                viewHolder.imvEffect.setVisibility(View.INVISIBLE);
            }
        }
        // Holders are recycled, so selection visuals must be set on every bind, not only when
        // selected.
        if (selectedPosition == position) {
            viewHolder.backgroundSelected.setVisibility(View.VISIBLE);

            // The settings icon is hidden while settings are open.
            if (showSettings) {
                viewHolder.imvSeting.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.imvSeting.setVisibility(View.VISIBLE);
            }

        } else {
            viewHolder.backgroundSelected.setVisibility(View.GONE);
        }

        // Listeners are recreated on each bind so they carry this row's current position.
        viewHolder.imvEffect.setOnClickListener(new EffectImageClickListener(this, position));
        viewHolder.backgroundSelected.setOnClickListener(new BackgroundSelectedClickListener(this, position));
        viewHolder.imageGL.setOnClickListener(new ImageGlClickListener(this, position));
    }

    public class ViewHolder extends RecyclerView.a0 {
        @BindView
        public RoundedImageView imvEffect;
        @BindView
        public TextView tvEffectTitle;
        @BindView
        public RelativeLayout backgroundSelected;
        @BindView
        public ImageView imvSeting;
        @BindView
        public ImageGLSurfaceView imageGL;
        @BindView
        public View imvLoading;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.a(this, view);
        }
    }

    /**
     * Moves the selection without rebinding the whole list. Visible rows are updated in place, and
     * an off-screen old row goes through a_4.b(oldPosition, 1) instead. An off-screen new row is
     * drawn correctly on its next bind, because selectedPosition is already set.
     */
    public void updateSelection(int position) {
        int oldPosition = selectedPosition;
        // previousPosition is -1 on the first selection.
        previousPosition = oldPosition;
        // Set before touching any views so a rebind triggered below sees the new selection.
        selectedPosition = position;
        if (callback != null) {

            EffectFragmentCallback callback1 = (EffectFragmentCallback) callback;
            ViewHolder oldViewHolder = (ViewHolder) callback1.fragment.rcvFilter.G(oldPosition);
            if (oldViewHolder != null) {
                oldViewHolder.backgroundSelected.setVisibility(View.GONE);
            } else {
                callback1.fragment.effectAdapter.a_4.b(oldPosition, 1);
            }
            ViewHolder viewHolder = (ViewHolder) callback1.fragment.rcvFilter.G(position);
            if (viewHolder != null) {
                viewHolder.backgroundSelected.setVisibility(View.VISIBLE);
                if (callback1.fragment.effectAdapter.showSettings) {
                    viewHolder.imvSeting.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.imvSeting.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
