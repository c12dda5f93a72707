/*
 * Reacts to a tap in the effect fragment's bottom menu by setting up sliders and applying the
 * chosen effect to the fragment's views. Tapping the index that is already selected only toggles
 * the visibility of whatever support layout is showing. A new index is stored in lastSelected, the
 * panels are reset, and the fragment's selectedMode picks a branch. Mode 1 configures the blur
 * view and its seek bars, modes 0 and 2 show one slider and post a filter call to the GL view,
 * mode 5 maps an entry name to an effect view mode, and mode 4 either renders a GPUImage filter
 * through bitmapHelper into gpuImage or shows a slider. The listener keeps no state of its own:
 * every value it reads or writes lives on the fragment.
 */
package app.editor.panel;

import android.graphics.BitmapFactory;
import android.view.View;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.fragment.EffectFragment;
import app.editor.view.BottomMenuAdapter;

import java.util.LinkedList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.*;

public final class EffectSelectListener implements BottomMenuAdapter.OnItemSelectedListener {

    /**
     * The fragment whose public fields, views and helper methods every branch below reads and
     * writes.
     */
    private final EffectFragment fragment;

    public EffectSelectListener(EffectFragment var1) {
        this.fragment = var1;
    }

    @Override
    public final void onItemSelected(int index) {
        EffectFragment f = this.fragment;
        // Set only when the tapped index equals the stored one, so a second tap on the same item
        // toggles the panel instead of applying the effect again.
        boolean skipping = false;
        if (f.lastSelected == index) {
            // viewSupportShowing can be null, for example before any support layout has been
            // shown, and then a repeated tap changes nothing.
            if (f.viewSupportShowing != null) {
                if (f.viewSupportShowing.getVisibility() == View.VISIBLE) {
                    // INVISIBLE rather than GONE, so the hidden layout keeps its space and the
                    // rest of the screen does not shift.
                    f.viewSupportShowing.setVisibility(View.INVISIBLE);
                } else {
                    f.viewSupportShowing.setVisibility(View.VISIBLE);
                }
            }

            skipping = true;
        } else {
            // Stored before the effect is applied, so the next tap on this same index takes the
            // toggle path above.
            f.lastSelected = index;
        }

        // Returning here, before hideSupportLayouts, keeps the toggled layout in the state just
        // chosen.
        if (skipping) return;

        // reset UI trước khi apply
        f.hideSupportLayouts();
        // Cleared for every new selection; only the branches below that set it back to true leave
        // it set.
        f.filterAdapter.sliderVisible = false;

        // There is no default case, so any other selectedMode, such as 3, stops after the reset
        // and does not update the adapter's selection.
        switch (f.selectedMode) {
            /* ================= BLUR ================= */
            case 1:
                // The value view is assigned before setupBlurControls so that the blur listener
                // writes its readout into tvCount1_1.
                if (index == 0) {
                    f.blurSeekListener.valueView = f.tvCount1_1;
                    f.setupBlurControls();
                    f.blurEffectView.setModeView(3);
                }
                // Radius blur
                else if (index == 1) {
                    // Each listener is given its readout view before it is attached, and the
                    // progress, readout text and view setters below all use the same defaults, 50
                    // and 70. A changed default must be changed in all three places, or the slider
                    // and the image start out of step.
                    f.sizeSeekListener.valueView = f.tvCount2_1;
                    f.hardnessSeekListener.valueView = f.tvCount2_2;
                    f.layoutSupport2.setVisibility(View.VISIBLE);
                    f.tv2_1.setText("Blur");
                    f.tv2_2.setText("Fade");
                    f.sk2_1.setOnSeekBarChangeListener(f.sizeSeekListener);
                    f.sk2_2.setOnSeekBarChangeListener(f.hardnessSeekListener);
                    f.sk2_1.setProgress(50);
                    f.sk2_2.setProgress(70);
                    f.tvCount2_1.setText("50");
                    f.tvCount2_2.setText("70");
                    f.blurEffectView.setValueBlurRadius(f.mapProgress(50, 0f, 0.1f));
                    f.blurEffectView.setFadeFocal(f.mapProgress(70, 0f, 255f));
                    // Mode 2 is the view mode that this radius branch selects; the other blur
                    // branches use 3, 1 and 0.
                    f.blurEffectView.setModeView(2);
                }
                // Motion blur
                else if (index == 2) {
                    // The three seek bars are labelled Blur, Angel and Fade and are wired to
                    // fadeSeekListener, angleSeekListener and valueSeekListener, in that order.
                    // The defaults 25, 0 and 70 are repeated in the view setters below.
                    f.fadeSeekListener.valueView = f.tvCount3_1;
                    f.angleSeekListener.valueView = f.tvCount3_2;
                    f.valueSeekListener.valueView = f.tvCount3_3;
                    f.layoutSupport3.setVisibility(View.VISIBLE);
                    f.tv3_1.setText("Blur");
                    f.tv3_2.setText("Angel");
                    f.tv3_3.setText("Fade");
                    f.sk3_1.setOnSeekBarChangeListener(f.fadeSeekListener);
                    f.sk3_2.setOnSeekBarChangeListener(f.angleSeekListener);
                    f.sk3_3.setOnSeekBarChangeListener(f.valueSeekListener);
                    f.sk3_1.setProgress(25);
                    f.sk3_2.setProgress(0);
                    f.sk3_3.setProgress(70);
                    f.tvCount3_1.setText("25");
                    f.tvCount3_2.setText("0");
                    f.tvCount3_3.setText("70");
                    // motionRatio is a plain field, so startBlurTask is called right after it to
                    // apply the value.
                    f.blurEffectView.motionRatio = f.mapProgress(25, 0f, 1f);
                    f.blurEffectView.startBlurTask();
                    // The upper bound of the angle range is read from the view at this moment,
                    // half of its current motion distance, so it follows whatever distance the
                    // view reports after startBlurTask.
                    f.blurEffectView.setAngleMotion(f.mapProgress(0,
                      0f,
                      f.blurEffectView.getDistanceMotion() / 2f));
                    f.blurEffectView.setFadeFocal(f.mapProgress(70, 0f, 255f));
                    f.blurEffectView.setModeView(1);
                }
                // Focal blur
                else if (index == 3) {
                    // The seek bars labelled Size, Hardness and Fade are driven by
                    // rgbSeekListener, redSeekListener and greenSeekListener, in that order. Keep
                    // the labels, the listeners and the setters below in that same order.
                    f.focalBlurSeekListener.valueView = f.tvCount4_1;
                    f.rgbSeekListener.valueView = f.tvCount4_2;
                    f.redSeekListener.valueView = f.tvCount4_3;
                    f.greenSeekListener.valueView = f.tvCount4_4;
                    f.layoutSupport4.setVisibility(View.VISIBLE);
                    f.tv4_1.setText("Blur");
                    f.tv4_2.setText("Size");
                    f.tv4_3.setText("Hardness");
                    f.tv4_4.setText("Fade");
                    f.sk4_1.setOnSeekBarChangeListener(f.focalBlurSeekListener);
                    f.sk4_2.setOnSeekBarChangeListener(f.rgbSeekListener);
                    f.sk4_3.setOnSeekBarChangeListener(f.redSeekListener);
                    f.sk4_4.setOnSeekBarChangeListener(f.greenSeekListener);
                    f.sk4_1.setProgress(25);
                    f.sk4_2.setProgress(25);
                    f.sk4_3.setProgress(25);
                    f.sk4_4.setProgress(70);
                    f.tvCount4_1.setText("25");
                    f.tvCount4_2.setText("25");
                    f.tvCount4_3.setText("25");
                    f.tvCount4_4.setText("70");
                    // The four setters repeat the defaults 25, 25, 25 and 70 set on the seek bars,
                    // each mapped into its own range, for example 1 to 300 for size.
                    f.blurEffectView.setBlurFocal(f.mapProgress(25, 0f, 0.002f));
                    f.blurEffectView.setSizeFocal(f.mapProgress(25, 1f, 300f));
                    f.blurEffectView.setHardness(f.mapProgress(25, 0f, 100f));
                    f.blurEffectView.setFadeFocal(f.mapProgress(70, 0f, 255f));
                    f.blurEffectView.setModeView(0);
                }
                // Runs for any index, so an index outside 0 to 3 still moves the highlight without
                // setting up any blur controls.
                f.filterAdapter.updateSelection(index);
                break;

            case 2:
                f.intensitySeekController.valueView = f.tvCount1_1;
                f.showSupportSlider("Amount", f.intensitySeekController, 70);
                // post defers applyFilter to the GL view's message queue, so it runs after this
                // method returns and after the slider has been shown; the index is captured by the
                // lambda.
                f.mImageGLView.post(() -> f.applyFilter(index));
                f.filterAdapter.updateSelection(index);
                break;

            case 0:
                f.fadeSeekController.valueView = f.tvCount1_1;
                f.showSupportSlider("Amount", f.fadeSeekController, 25);
                // Same pattern as mode 2, but with the fade controller, a default of 25, and
                // applyFilterAt.
                f.mImageGLView.post(() -> f.applyFilterAt(index));
                f.filterAdapter.updateSelection(index);
                break;

            case 5:
                // The stored translate value is applied first; the entries at positions 5 and 10
                // then override it with 0.
                f.effectView.setTranslateValues(f.translateValue);

                // The tab lists FILTER_NAMES_FULL, so the name is read from it. From the eighth
                // name on, the mode numbers skip 7 and 8.
                String animName = f.FILTER_NAMES_FULL[index];
                // Matching is by name, so if two entries had the same name the first match would
                // win. An index past the end of FILTER_NAMES_FULL throws
                // ArrayIndexOutOfBoundsException.
                if (animName.equals(f.FILTER_NAMES_FULL[0])) {
                    f.effectView.setMode(0);
                } else if (animName.equals(f.FILTER_NAMES_FULL[1])) {
                    f.effectView.setMode(1);
                } else if (animName.equals(f.FILTER_NAMES_FULL[2])) {
                    f.effectView.setMode(2);
                } else if (animName.equals(f.FILTER_NAMES_FULL[3])) {
                    f.effectView.setMode(3);
                } else if (animName.equals(f.FILTER_NAMES_FULL[4])) {
                    f.effectView.setMode(4);
                } else if (animName.equals(f.FILTER_NAMES_FULL[5])) {
                    // This entry also zeroes the translation and shows its own slider at 48 before
                    // setting mode 5.
                    f.effectView.setTranslateValues(0);
                    f.brightnessSeekController.valueView = f.tvCount1_1;
                    f.showSupportSlider("Amount", f.brightnessSeekController, 48);
                    f.effectView.setMode(5);
                } else if (animName.equals(f.FILTER_NAMES_FULL[6])) {
                    f.effectView.setMode(6);
                } else if (animName.equals(f.FILTER_NAMES_FULL[7])) {
                    // Worked example: index 7 gives mode 9, index 8 gives mode 10, and from there
                    // each mode number is the index plus 2.
                    f.effectView.setMode(9);
                } else if (animName.equals(f.FILTER_NAMES_FULL[8])) {
                    f.effectView.setMode(10);
                } else if (animName.equals(f.FILTER_NAMES_FULL[9])) {
                    f.effectView.setMode(11);
                } else if (animName.equals(f.FILTER_NAMES_FULL[10])) {
                    // Like position 5, this entry zeroes the translation and shows its own slider,
                    // here starting at 2, before setting mode 12.
                    f.effectView.setTranslateValues(0);
                    f.brightnessSeekController.valueView = f.tvCount1_1;
                    f.showSupportSlider("Amount", f.brightnessSeekController, 2);
                    f.effectView.setMode(12);
                } else if (animName.equals(f.FILTER_NAMES_FULL[11])) {
                    f.effectView.setMode(13);
                } else if (animName.equals(f.FILTER_NAMES_FULL[12])) {
                    f.effectView.setMode(14);
                } else if (animName.equals(f.FILTER_NAMES_FULL[13])) {
                    f.effectView.setMode(15);
                } else if (animName.equals(f.FILTER_NAMES_FULL[14])) {
                    f.effectView.setMode(16);
                } else if (animName.equals(f.FILTER_NAMES_FULL[15])) {
                    f.effectView.setMode(17);
                } else if (animName.equals(f.FILTER_NAMES_FULL[16])) {
                    f.effectView.setMode(18);
                } else if (animName.equals(f.FILTER_NAMES_FULL[17])) {
                    f.effectView.setMode(19);
                }
                // Index 4 is tested by position and the other two entries by name. The entries at
                // 5 and 10 already showed their own slider above. Example: index 3 shows the
                // Amount slider at 25, while index 4 shows no slider and sets sliderVisible.
                if (index != 4
                  && !animName.equals(f.FILTER_NAMES_FULL[10])
                  && !animName.equals(f.FILTER_NAMES_FULL[5])) {
                    f.brightnessSeekController.valueView = f.tvCount1_1;
                    f.showSupportSlider("Amount", f.brightnessSeekController, 25);
                } else {
                    f.filterAdapter.sliderVisible = true;
                }

                f.filterAdapter.updateSelection(index);
                break;

            /* ================= GPUIMAGE FILTERS ================= */
            case 4:
                // The name chooses the filter and is kept on the fragment in pendingName.
                f.pendingName = f.filterItemsAll.get(index).name;

                // Convolution
                if (f.pendingName.equals("convolution")) {
                    // Each named filter in this first chain sets sliderVisible and shows the
                    // filtered bitmap at once. Any other name falls to the final else and shows
                    // the Amount slider at 50.
                    f.filterAdapter.sliderVisible = true;
                    GPUImage3x3ConvolutionFilter convolutionHelper = f.blurHelper;
                    // Row-major 3x3 horizontal Sobel kernel: -1 0 1, -2 0 2, -1 0 1.
                    convolutionHelper.setConvolutionKernel(new float[]{-1, 0, 1, -2, 0, 2,-1, 0, 1});
                    f.bitmapHelper.setFilter(f.blurHelper);
                    // getBitmapWithFilterApplied renders bitmapHelper's current image through the
                    // filter that was just set, and the result is handed to gpuImage for display.
                    f.gpuImage.setImageBitmap(f.bitmapHelper.getBitmapWithFilterApplied());
                }
                // Sketch
                else if (f.pendingName.equals("Sketch")) {
                    f.filterAdapter.sliderVisible = true;
                    // Sketch renders through the fragment's tintHelper filter.
                    f.bitmapHelper.setFilter(f.tintHelper);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.getBitmapWithFilterApplied());
                }
                // Grouped
                else  if (f.pendingName.equals("Grouped")) {
                    f.filterAdapter.sliderVisible = true;
                    // A filter group applies its filters in list order, so the image goes through
                    // contrast, then directional Sobel edges, then grayscale.
                    LinkedList<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
                    filters.add(new GPUImageContrastFilter());
                    filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                    filters.add(new GPUImageGrayscaleFilter());
                    // store the filter and hand it to the renderer
                    GPUImage gpuImageHelper = f.bitmapHelper;
                    GPUImageFilterGroup groupFilter = new GPUImageFilterGroup(filters);
                    gpuImageHelper.setFilter(groupFilter);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.getBitmapWithFilterApplied());
                }
                // Lookup
                else if (f.pendingName.equals("Lookup")) {
                    f.filterAdapter.sliderVisible = true;
                    // The second input of the lookup filter is the lookup_amatorka drawable,
                    // decoded from resources again on every selection.
                    GPUImageTwoInputFilter lookupFilter = new GPUImageLookupFilter();
                    lookupFilter.setBitmap(BitmapFactory.decodeResource(f.getResources(), R.drawable.lookup_amatorka));
                    GPUImage gpuImageHelper = f.bitmapHelper;
                    gpuImageHelper.setFilter(lookupFilter);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.getBitmapWithFilterApplied());
                }
                // CGA
                else if (f.pendingName.equals("CGA")) {
                    f.filterAdapter.sliderVisible = true;
                    GPUImage gpuImageHelper = f.bitmapHelper;
                    GPUImageCGAColorspaceFilter cgaFilter = new GPUImageCGAColorspaceFilter();
                    gpuImageHelper.setFilter(cgaFilter);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.getBitmapWithFilterApplied());
                }
                // Kuwahara
                else if (f.pendingName.equals("Kuwahara")) {
                    f.filterAdapter.sliderVisible = true;
                    GPUImage gpuImageHelper = f.bitmapHelper;
                    GPUImageKuwaharaFilter kuwaharaFilter = new GPUImageKuwaharaFilter();
                    gpuImageHelper.setFilter(kuwaharaFilter);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.getBitmapWithFilterApplied());
                }
                // Toon
                else if (f.pendingName.equals("Toon")) {
                    f.filterAdapter.sliderVisible = true;
                    GPUImage gpuImageHelper = f.bitmapHelper;
                    GPUImageToonFilter toonFilter = new GPUImageToonFilter();
                    gpuImageHelper.setFilter(toonFilter);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.getBitmapWithFilterApplied());
                }
                // Smooth Toon
                else if (f.pendingName.equals("Smooth Toon")) {
                    f.filterAdapter.sliderVisible = true;
                    GPUImage gpuImageHelper = f.bitmapHelper;
                    GPUImageSmoothToonFilter smoothToonFilter = new GPUImageSmoothToonFilter();
                    gpuImageHelper.setFilter(smoothToonFilter);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.getBitmapWithFilterApplied());
                }
                // Laplacian
                else if (f.pendingName.equals("Laplacian")) {
                    f.filterAdapter.sliderVisible = true;
                    GPUImage gpuImageHelper = f.bitmapHelper;
                    GPUImageLaplacianFilter laplacianFilter = new GPUImageLaplacianFilter();
                    gpuImageHelper.setFilter(laplacianFilter);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.getBitmapWithFilterApplied());
                }
                // NMS
                else if (f.pendingName.equals("NMS")) {
                    f.filterAdapter.sliderVisible = true;
                    GPUImage gpuImageHelper = f.bitmapHelper;
                    GPUImageNonMaximumSuppressionFilter nmsFilter = new GPUImageNonMaximumSuppressionFilter();
                    gpuImageHelper.setFilter(nmsFilter);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.getBitmapWithFilterApplied());
                }
                // WPI
                else if (f.pendingName.equals("WPI")) {
                    f.filterAdapter.sliderVisible = true;
                    GPUImage gpuImageHelper = f.bitmapHelper;
                    GPUImageWeakPixelInclusionFilter wpiFilter = new GPUImageWeakPixelInclusionFilter();
                    gpuImageHelper.setFilter(wpiFilter);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.getBitmapWithFilterApplied());
                } else {
                    // Every name that is not in the chain above shows the Amount slider at 50.
                    // That includes the names handled in the second chain below.
                    f.brightnessSeekController.valueView = f.tvCount1_1;
                    f.showSupportSlider("Amount", f.brightnessSeekController, 50);
                }
                // ===== Map progress theo từng filter =====
                if (f.pendingName.equals("sharpness")) {
                    float sharpness = f.mapProgress(50, -4f, 4f);
                    f.rgbHelper.setSharpness(sharpness);
                    f.bitmapHelper.setFilter(f.rgbHelper);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.getBitmapWithFilterApplied());
                }
                // SED
                else if (f.pendingName.equals("SED")) {
                    float intensity = f.mapProgress(50, 0f, 5f);
                    f.rgbaHelper.setLineSize(intensity);
                    f.bitmapHelper.setFilter(f.rgbaHelper);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.getBitmapWithFilterApplied());
                }
                // Emboss
                else if (f.pendingName.equals("Emboss")) {
                    float angle = f.mapProgress(50, 0f, 4f);
                    f.glitchHelper.setIntensity(angle);
                    f.bitmapHelper.setFilter(f.glitchHelper);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.getBitmapWithFilterApplied());
                }
                // Posterize
                else if (f.pendingName.equals("Posterize")) {
                    float range = f.mapProgress(50, 1f, 50f);
                    // The int cast truncates the mapped float before it is passed as a number of
                    // colour levels.
                    f.neonHelper.setColorLevels((int)range);
                    f.bitmapHelper.setFilter(f.neonHelper);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.getBitmapWithFilterApplied());
                }
                // Hue / Saturation
                else if (f.pendingName.equals("HS")) {
                    // Both values are mapped from the same default of 50 and passed as shadows and
                    // highlights on scanlineHelper.
                    float hue = f.mapProgress(50, 0f, 1f);
                    float saturation = f.mapProgress(50, 0f, 1f);
                    f.scanlineHelper.setShadows(hue);
                    f.scanlineHelper.setHighlights(saturation);
                    f.bitmapHelper.setFilter(f.scanlineHelper);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.getBitmapWithFilterApplied());
                }

                // Also runs for names that match neither chain; those only show the slider.
                f.filterAdapter.updateSelection(index);
                break;
        }
    }
}
