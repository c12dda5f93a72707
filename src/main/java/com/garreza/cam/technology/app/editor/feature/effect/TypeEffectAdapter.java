/*
 * Feeds the effect menu, one row per EffectItem, each with a capitalised title and a thumbnail.
 * How the thumbnail is made depends on the owning fragment's selectedMode. Modes 1 and 5 start a
 * background task; mode 4 applies a GPUImage filter, chosen by name, to the fragment's small
 * bitmap on the spot; modes 0 and 2 render through the row's ImageGLSurfaceView once its surface
 * exists. selectedPosition and sliderVisible decide the highlight and the settings icon on bind,
 * and updateSelection moves the highlight in place. The callback has to be an
 * EffectFragmentCallback, because it is cast to reach the fragment.
 */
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
import com.garreza.cam.technology.app.editor.model.EffectItem;
import app.editor.blur.EffectImageClickListener;
import app.editor.panel.HideLoadingTask;
import app.editor.panel.ModeFiveThumbnailTask;
import app.editor.panel.ModeOneThumbnailTask;
import app.editor.panel.ModeZeroSurfaceCallback;
import app.editor.panel.ModeTwoSurfaceCallback;
import app.editor.panel.EffectFragmentCallback;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNonMaximumSuppressionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;

import java.util.LinkedList;
import java.util.List;

import org.wysaid.view.ImageGLSurfaceView;

public class TypeEffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is the one passed in; getItemCount and every bind read it directly.
     */
    public List<EffectItem> effects;
    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;
    public int previousPosition = -1;
    public boolean sliderVisible = false;
    public BottomMenuAdapter.OnItemSelectedListener listener;
    public EffectCallback callback;

    /**
     * Declares no methods; it is cast to EffectFragmentCallback wherever the fragment is needed.
     */
    public interface EffectCallback {
    }

    public TypeEffectAdapter(Context context, List<EffectItem> data, Bitmap bitmap, EffectCallback effectCallback) {
        effects = data;
        callback = effectCallback;
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_effect_menu, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        EffectItem effect = effects.get(position);
        // Upper-cases only the first character, so "sketch" becomes "Sketch". An empty name makes
        // substring throw.
        String str = effect.name.substring(0, 1).toUpperCase() + effect.name.substring(1);
        viewHolder.tvEffectTitle.setText(str);
        if (callback != null) {
            // The cast throws ClassCastException for any other EffectCallback implementation.
            EffectFragmentCallback fragmentCallback = (EffectFragmentCallback) callback;
            ImageGLSurfaceView.DisplayMode scaleType = ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FILL;
            // The loading view is shown on every bind; in mode 4 it is hidden 100 ms after the
            // thumbnail is set.
            viewHolder.imvLoading.setVisibility(View.VISIBLE);
            if (fragmentCallback.fragment.selectedMode == 1) {
                // A new thread is started on each bind, including when a recycled row is bound
                // again.
                new Thread(new ModeOneThumbnailTask(fragmentCallback, position, viewHolder)).start();
            } else if (fragmentCallback.fragment.selectedMode == 5) {
                new Thread(new ModeFiveThumbnailTask(fragmentCallback, position, viewHolder)).start();
            } else if (fragmentCallback.fragment.selectedMode == 4) {
                // The name comes from the fragment's filterItemsAll, not from effects, so the two
                // lists must line up by index.
                String name = fragmentCallback.fragment.filterItemsAll.get(position).name;
                // An unmatched name leaves smallBitmapHelper's filter as it was, so the row shows the
                // previously set filter.
                fragmentCallback.fragment.smallBitmapHelper.setImage(fragmentCallback.fragment.smallBitmap);
                // Names are matched exactly and case-sensitively, for example "Sketch" and
                // "sharpness" as written.
                if (name.equals("convolution")) {
                    GPUImage3x3ConvolutionFilter convolutionFilter = new GPUImage3x3ConvolutionFilter();
                    // The nine values form the 3x3 kernel passed to the filter.
                    float[] kernel = {-1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f, -1.0f, 0.0f, 1.0f};
                    convolutionFilter.setConvolutionKernel(kernel);
                    fragmentCallback.fragment.smallBitmapHelper.setFilter(convolutionFilter);
                } else if (name.equals("Sketch")) {
                    GPUImageSketchFilter sketchFilter = new GPUImageSketchFilter();
                    fragmentCallback.fragment.smallBitmapHelper.setFilter(sketchFilter);
                } else if (name.equals("Grouped")) {
                    LinkedList<GPUImageFilter> filters = new LinkedList<>();
                    filters.add(new GPUImageContrastFilter());
                    filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                    filters.add(new GPUImageGrayscaleFilter());
                    GPUImageFilterGroup groupFilter = new GPUImageFilterGroup(filters);
                    fragmentCallback.fragment.smallBitmapHelper.setFilter(groupFilter);
                } else if (name.equals("Lookup")) {
                    GPUImageTwoInputFilter lookupFilter = new GPUImageLookupFilter();
                    // The lookup image is decoded from resources again on every bind of this row.
                    Bitmap lookupTable = BitmapFactory.decodeResource(fragmentCallback.fragment.getResources(), R.drawable.lookup_amatorka);
                    lookupFilter.setBitmap(lookupTable);
                    fragmentCallback.fragment.smallBitmapHelper.setFilter(lookupFilter);
                } else if (name.equals("CGA")) {
                    GPUImageCGAColorspaceFilter cgaFilter = new GPUImageCGAColorspaceFilter();
                    fragmentCallback.fragment.smallBitmapHelper.setFilter(cgaFilter);
                } else if (name.equals("Kuwahara")) {
                    GPUImageKuwaharaFilter kuwaharaFilter = new GPUImageKuwaharaFilter();
                    fragmentCallback.fragment.smallBitmapHelper.setFilter(kuwaharaFilter);
                } else if (name.equals("Toon")) {
                    GPUImageToonFilter toonFilter = new GPUImageToonFilter();
                    fragmentCallback.fragment.smallBitmapHelper.setFilter(toonFilter);
                } else if (name.equals("Smooth Toon")) {
                    GPUImageSmoothToonFilter smoothToonFilter = new GPUImageSmoothToonFilter();
                    fragmentCallback.fragment.smallBitmapHelper.setFilter(smoothToonFilter);
                } else if (name.equals("Laplacian")) {
                    GPUImageLaplacianFilter laplacianFilter = new GPUImageLaplacianFilter();
                    fragmentCallback.fragment.smallBitmapHelper.setFilter(laplacianFilter);
                } else if (name.equals("NMS")) {
                    GPUImageNonMaximumSuppressionFilter nmsFilter = new GPUImageNonMaximumSuppressionFilter();
                    fragmentCallback.fragment.smallBitmapHelper.setFilter(nmsFilter);
                } else if (name.equals("WPI")) {
                    GPUImageWeakPixelInclusionFilter wpiFilter = new GPUImageWeakPixelInclusionFilter();
                    fragmentCallback.fragment.smallBitmapHelper.setFilter(wpiFilter);
                } else if (name.equals("sharpness")) {
                    GPUImageSharpenFilter sharpnessFilter = new GPUImageSharpenFilter();
                    // Each filter with a strength setting gets it from mapProgress at a fixed
                    // progress of 50 within the range given, for example -4 to 4 for sharpness.
                    float sharpness = fragmentCallback.fragment.mapProgress(50, -4.0f, 4.0f);
                    sharpnessFilter.setSharpness(sharpness);
                    fragmentCallback.fragment.smallBitmapHelper.setFilter(sharpnessFilter);
                } else if (name.equals("SED")) {
                    GPUImageSobelEdgeDetectionFilter sedFilter = new GPUImageSobelEdgeDetectionFilter();
                    float sedValue = fragmentCallback.fragment.mapProgress(50, 0.0f, 5.0f);
                    sedFilter.setLineSize(sedValue);
                    fragmentCallback.fragment.smallBitmapHelper.setFilter(sedFilter);
                } else if (name.equals("Emboss")) {
                    GPUImageEmbossFilter embossFilter = new GPUImageEmbossFilter();
                    float intensity = fragmentCallback.fragment.mapProgress(50, 0.0f, 4.0f);
                    embossFilter.setIntensity(intensity);
                    fragmentCallback.fragment.smallBitmapHelper.setFilter(embossFilter);
                } else if (name.equals("Posterize")) {
                    GPUImagePosterizeFilter posterizeFilter = new GPUImagePosterizeFilter();
                    float levels = fragmentCallback.fragment.mapProgress(50, 1.0f, 50.0f);
                    // The mapped value is truncated to an int before it is used as the colour
                    // level count.
                    posterizeFilter.setColorLevels((int) levels);
                    fragmentCallback.fragment.smallBitmapHelper.setFilter(posterizeFilter);
                } else if (name.equals("HS")) {
                    GPUImageHighlightShadowFilter hsFilter = new GPUImageHighlightShadowFilter();
                    // Shadows and highlights use the same mapping, so both get equal values.
                    float firstValue = fragmentCallback.fragment.mapProgress(50, 0.0f, 1.0f);
                    hsFilter.setShadows(firstValue);
                    float secondValue = fragmentCallback.fragment.mapProgress(50, 0.0f, 1.0f);
                    hsFilter.setHighlights(secondValue);
                    fragmentCallback.fragment.smallBitmapHelper.setFilter(hsFilter);
                }
                Bitmap bitmap = null;
                try {
                    bitmap = fragmentCallback.fragment.smallBitmapHelper.getBitmapWithFilterApplied();
                } catch (Exception e) {
                    // If applying the filter fails, the thumbnail falls back to the unfiltered
                    // small bitmap; if that is also null, the image is cleared.
                    if (fragmentCallback.fragment.smallBitmap != null) {
                        bitmap = fragmentCallback.fragment.smallBitmap;
                    }
                }
                viewHolder.imvEffect.setImageBitmap(bitmap);
                viewHolder.imvLoading.postDelayed(new HideLoadingTask(viewHolder), 100);
            } else if (fragmentCallback.fragment.selectedMode == 0) {
                viewHolder.imageGL.setDisplayMode(scaleType);
                // The thumbnail is drawn only once the GL surface is created; hiding imvEffect
                // lets the GL view show through. Any mode not handled above sets no thumbnail.
                viewHolder.imageGL.setSurfaceCreatedCallback(new ModeZeroSurfaceCallback(fragmentCallback, viewHolder, position));
                viewHolder.imvEffect.setVisibility(View.INVISIBLE);
            } else if (fragmentCallback.fragment.selectedMode == 2) {
                viewHolder.imageGL.setDisplayMode(scaleType);
                viewHolder.imageGL.setSurfaceCreatedCallback(new ModeTwoSurfaceCallback(fragmentCallback, viewHolder, position));
                viewHolder.imvEffect.setVisibility(View.INVISIBLE);
            }
        }
        // Uses this adapter's own selectedPosition and sliderVisible, so a rebind reproduces what
        // updateSelection set.
        if (selectedPosition == position) {
            viewHolder.backgroundSelected.setVisibility(View.VISIBLE);

            // The settings icon and its word are hidden while settings are open.
            if (sliderVisible) {
                ((View) viewHolder.imvSeting.getParent()).setVisibility(View.INVISIBLE);
            } else {
                ((View) viewHolder.imvSeting.getParent()).setVisibility(View.VISIBLE);
            }

        } else {
            viewHolder.backgroundSelected.setVisibility(View.GONE);
        }

        // The same listener type goes on all three views, each built with the position current at
        // bind time.
        viewHolder.imvEffect.setOnClickListener(new EffectImageClickListener(this, position));
        viewHolder.backgroundSelected.setOnClickListener(new EffectImageClickListener(this, position));
        viewHolder.imageGL.setOnClickListener(new EffectImageClickListener(this, position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imvEffect)
        public RoundedImageView imvEffect;
        @BindView(R.id.tvEffectTitle)
        public TextView tvEffectTitle;
        @BindView(R.id.backgroundSelected)
        public RelativeLayout backgroundSelected;
        @BindView(R.id.imvSetting)
        public ImageView imvSeting;
        @BindView(R.id.imageGL)
        public ImageGLSurfaceView imageGL;
        @BindView(R.id.imvLoading)
        public View imvLoading;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Moves the selection without rebinding the whole list. Visible rows are updated in place, and
     * an off-screen old row goes through notifyItemRangeChanged(oldPosition, 1) instead. An off-screen new row is
     * drawn correctly on its next bind, because selectedPosition is already set.
     */
    public void updateSelection(int position) {
        // previousPosition keeps the old selection for code that reads it after the change.
        int oldPosition = selectedPosition;
        previousPosition = oldPosition;
        selectedPosition = position;
        if (callback != null) {

            EffectFragmentCallback callback1 = (EffectFragmentCallback) callback;
            // This goes through the fragment's rcvFilter and filterAdapter, so it assumes this
            // adapter is the fragment's filterAdapter shown in rcvFilter.
            ViewHolder oldViewHolder = (ViewHolder) callback1.fragment.rcvFilter.findViewHolderForAdapterPosition(oldPosition);
            if (oldViewHolder != null) {
                oldViewHolder.backgroundSelected.setVisibility(View.GONE);
            } else {
                callback1.fragment.filterAdapter.notifyItemRangeChanged(oldPosition, 1);
            }
            ViewHolder viewHolder = (ViewHolder) callback1.fragment.rcvFilter.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                viewHolder.backgroundSelected.setVisibility(View.VISIBLE);
                // Shows the same settings-icon state that onBindViewHolder would, without
                // rebinding the row.
                if (callback1.fragment.filterAdapter.sliderVisible) {
                    ((View) viewHolder.imvSeting.getParent()).setVisibility(View.INVISIBLE);
                } else {
                    ((View) viewHolder.imvSeting.getParent()).setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
