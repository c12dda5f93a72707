package app.editor.panel;

import android.graphics.BitmapFactory;
import android.view.View;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.fragment.EffectFragment;
import app.editor.view.BottomMenuAdapter;

import java.util.LinkedList;

/**
 * Handles taps in EffectFragment's bottom effect menu. What a tap does depends on the fragment's
 * selectedMode; index is the tapped item's position in the current list.
 */
public final class EffectSelectListener implements BottomMenuAdapter.OnItemSelectedListener {

    private final EffectFragment fragment;

    public EffectSelectListener(EffectFragment var1) {
        this.fragment = var1;
    }

    @Override
    public final void onItemSelected(int index) {
        EffectFragment f = this.fragment;
        boolean skipping = false;
        // Tapping the item that is already selected only toggles whichever support panel is
        // showing and applies nothing again. A tap on a new item records it and goes on to apply
        // it.
        if (f.lastSelected == index) {
            if (f.viewSupportShowing != null) {
                if (f.viewSupportShowing.getVisibility() == View.VISIBLE) {
                    f.viewSupportShowing.setVisibility(View.INVISIBLE);
                } else {
                    f.viewSupportShowing.setVisibility(View.VISIBLE);
                }
            }

            skipping = true;
        } else {
            f.lastSelected = index;
        }

        if (skipping) return;

        // reset UI trước khi apply
        f.hideSupportLayouts();
        // Only some branches below set sliderVisible back to true. Clearing it here keeps one
        // item's flag from carrying over to the next item.
        f.filterAdapter.sliderVisible = false;

        // Only modes 0, 1, 2, 4 and 5 are handled. Any other mode stops after the reset above and
        // does not even call updateSelection.
        switch (f.selectedMode) {
            /* ================= BLUR ================= */
            case 1:
                // Index 0 leaves the controls to setupBlurControls. For the other blur kinds, the
                // seek bars, defaults and view mode are set inline below.
                if (index == 0) {
                    // Each seek listener writes its value into valueView, so it is pointed at this
                    // panel's counter text before its seek bar is attached.
                    f.blurSeekListener.valueView = f.tvCount1_1;
                    f.setupBlurControls();
                    f.blurEffectView.setModeView(3);
                }
                // Radius blur
                else if (index == 1) {
                    f.sizeSeekListener.valueView = f.tvCount2_1;
                    f.hardnessSeekListener.valueView = f.tvCount2_2;
                    f.layoutSupport2.setVisibility(View.VISIBLE);
                    f.tv2_1.setText("Blur");
                    f.tv2_2.setText("Fade");
                    f.sk2_1.setOnSeekBarChangeListener(f.sizeSeekListener);
                    f.sk2_2.setOnSeekBarChangeListener(f.hardnessSeekListener);
                    // Each default appears three times: seek bar progress, counter text and the
                    // value given to blurEffectView. Changing a default means changing all three.
                    f.sk2_1.setProgress(50);
                    f.sk2_2.setProgress(70);
                    f.tvCount2_1.setText("50");
                    f.tvCount2_2.setText("70");
                    f.blurEffectView.setValueBlurRadius(f.mapProgress(50, 0f, 0.1f));
                    f.blurEffectView.setFadeFocal(f.mapProgress(70, 0f, 255f));
                    f.blurEffectView.setModeView(2);
                }
                // Motion blur
                else if (index == 2) {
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
                    // motionBlurAmount is a plain field, so updateMotionBlur is called right after
                    // it to apply the value.
                    f.blurEffectView.motionBlurAmount = f.mapProgress(25, 0f, 1f);
                    f.blurEffectView.updateMotionBlur();
                    // The angle's upper bound is half of the view's motion distance, read at the
                    // moment of the tap.
                    f.blurEffectView.setAngleMotion(f.mapProgress(0,
                      0f,
                      f.blurEffectView.getDistanceMotion() / 2f));
                    f.blurEffectView.setFadeFocal(f.mapProgress(70, 0f, 255f));
                    f.blurEffectView.setModeView(1);
                }
                // Focal blur
                else if (index == 3) {
                    // Listeners pair with the Blur, Size, Hardness and Fade bars by position,
                    // whatever their names say.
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
                    f.blurEffectView.setBlurFocal(f.mapProgress(25, 0f, 0.002f));
                    f.blurEffectView.setSizeFocal(f.mapProgress(25, 1f, 300f));
                    f.blurEffectView.setHardness(f.mapProgress(25, 0f, 100f));
                    f.blurEffectView.setFadeFocal(f.mapProgress(70, 0f, 255f));
                    f.blurEffectView.setModeView(0);
                }
                // Runs for every index in this mode, so an index outside 0..3 only moves the
                // highlight.
                f.filterAdapter.updateSelection(index);
                break;

            case 2:
                f.intensitySeekController.valueView = f.tvCount1_1;
                f.showSupportSlider("Amount", f.intensitySeekController, 70);
                // The filter is posted to mImageGLView's queue, so it runs after this tap handler
                // returns, not inside it.
                f.mImageGLView.post(() -> f.applyFilter(index));
                f.filterAdapter.updateSelection(index);
                break;

            case 0:
                f.fadeSeekController.valueView = f.tvCount1_1;
                f.showSupportSlider("Amount", f.fadeSeekController, 25);
                // Mode 0 uses applyFilterAt with a default of 25, while mode 2 uses applyFilter
                // with 70.
                f.mImageGLView.post(() -> f.applyFilterAt(index));
                f.filterAdapter.updateSelection(index);
                break;

            case 5:
                // The stored translate value is restored first because two items below set it to
                // 0. Without this, that 0 would stay after switching away from them.
                f.effectView.setTranslateValues(f.translateValue);

                // index must be valid for FILTER_NAMES. Items are matched by name against
                // FILTER_NAMES_FULL, not by position. From the eighth name on, the mode numbers
                // skip 7 and 8. A name matching none of them keeps the previous mode.
                String animName = f.FILTER_NAMES[index];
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
                    f.effectView.setTranslateValues(0);
                    f.brightnessSeekController.valueView = f.tvCount1_1;
                    f.showSupportSlider("Amount", f.brightnessSeekController, 48);
                    f.effectView.setMode(5);
                } else if (animName.equals(f.FILTER_NAMES_FULL[6])) {
                    f.effectView.setMode(6);
                } else if (animName.equals(f.FILTER_NAMES_FULL[7])) {
                    f.effectView.setMode(9);
                } else if (animName.equals(f.FILTER_NAMES_FULL[8])) {
                    f.effectView.setMode(10);
                } else if (animName.equals(f.FILTER_NAMES_FULL[9])) {
                    f.effectView.setMode(11);
                } else if (animName.equals(f.FILTER_NAMES_FULL[10])) {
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
                // The sixth and eleventh names have already shown their own slider, with defaults
                // 48 and 2. Those two and index 4 skip the default slider and set sliderVisible to
                // true instead.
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
                // Names are compared case-sensitively: "convolution" and "sharpness" are lower
                // case, the rest are capitalised.
                f.pendingName = f.filterItemsAll.get(index).name;

                // Convolution
                if (f.pendingName.equals("convolution")) {
                    f.filterAdapter.sliderVisible = true;
                    h.a.a.a.a.g.a convolutionHelper = f.blurHelper;
                    // Row by row this is the 3x3 Sobel kernel (-1 0 1 / -2 0 2 / -1 0 1), which
                    // responds to horizontal changes in brightness.
                    convolutionHelper.p = new float[]{-1, 0, 1, -2, 0, 2,-1, 0, 1};
                    convolutionHelper.i(new h.a.a.a.a.g.p(convolutionHelper, convolutionHelper.q, convolutionHelper.p));
                    f.bitmapHelper.b(f.blurHelper);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.a());
                }
                // Sketch
                else if (f.pendingName.equals("Sketch")) {
                    f.filterAdapter.sliderVisible = true;
                    f.bitmapHelper.b(f.tintHelper);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.a());
                }
                // Grouped
                else  if (f.pendingName.equals("Grouped")) {
                    f.filterAdapter.sliderVisible = true;
                    // A new list and new filter objects are built on every tap.
                    LinkedList<h.a.a.a.a.g.n_2> filters = new LinkedList<h.a.a.a.a.g.n_2>();
                    filters.add(new h.a.a.a.a.g.h_2());
                    filters.add(new h.a.a.a.a.g.j_2());
                    filters.add(new h.a.a.a.a.g.v());
                    // store the filter and hand it to the renderer
                    h.a.a.a.a.a gpuImageHelper = f.bitmapHelper;
                    h.a.a.a.a.g.r groupFilter = new h.a.a.a.a.g.r(filters);
                    gpuImageHelper.b = groupFilter;
                    h.a.a.a.a.e_2 renderer = gpuImageHelper.a_4;
                    renderer.d(new h.a.a.a.a.c_2(renderer, groupFilter));
                    f.gpuImage.setImageBitmap(f.bitmapHelper.a());
                }
                // Lookup
                else if (f.pendingName.equals("Lookup")) {
                    f.filterAdapter.sliderVisible = true;
                    h.a.a.a.a.g.n0 lookupFilter = new h.a.a.a.a.g.a0();
                    // The lookup bitmap is decoded from resources again on every tap.
                    lookupFilter.l(BitmapFactory.decodeResource(f.z(), R.drawable.lookup_amatorka));
                    h.a.a.a.a.a gpuImageHelper = f.bitmapHelper;
                    gpuImageHelper.b = lookupFilter;
                    h.a.a.a.a.e_2 renderer = gpuImageHelper.a_4;
                    renderer.d(new h.a.a.a.a.c_2(renderer, lookupFilter));
                    f.gpuImage.setImageBitmap(f.bitmapHelper.a());
                }
                // CGA
                else if (f.pendingName.equals("CGA")) {
                    f.filterAdapter.sliderVisible = true;
                    h.a.a.a.a.a gpuImageHelper = f.bitmapHelper;
                    h.a.a.a.a.g.e_2 cgaFilter = new h.a.a.a.a.g.e_2();
                    gpuImageHelper.b = cgaFilter;
                    h.a.a.a.a.e_2 renderer = gpuImageHelper.a_4;
                    renderer.d(new h.a.a.a.a.c_2(renderer, cgaFilter));
                    f.gpuImage.setImageBitmap(f.bitmapHelper.a());
                }
                // Kuwahara
                else if (f.pendingName.equals("Kuwahara")) {
                    f.filterAdapter.sliderVisible = true;
                    h.a.a.a.a.a gpuImageHelper = f.bitmapHelper;
                    h.a.a.a.a.g.y kuwaharaFilter = new h.a.a.a.a.g.y();
                    gpuImageHelper.b = kuwaharaFilter;
                    h.a.a.a.a.e_2 renderer = gpuImageHelper.a_4;
                    renderer.d(new h.a.a.a.a.c_2(renderer, kuwaharaFilter));
                    f.gpuImage.setImageBitmap(f.bitmapHelper.a());
                }
                // Toon
                else if (f.pendingName.equals("Toon")) {
                    f.filterAdapter.sliderVisible = true;
                    h.a.a.a.a.a gpuImageHelper = f.bitmapHelper;
                    h.a.a.a.a.g.m0 toonFilter = new h.a.a.a.a.g.m0();
                    gpuImageHelper.b = toonFilter;
                    h.a.a.a.a.e_2 renderer = gpuImageHelper.a_4;
                    renderer.d(new h.a.a.a.a.c_2(renderer, toonFilter));
                    f.gpuImage.setImageBitmap(f.bitmapHelper.a());
                }
                // Smooth Toon
                else if (f.pendingName.equals("Smooth Toon")) {
                    f.filterAdapter.sliderVisible = true;
                    h.a.a.a.a.a gpuImageHelper = f.bitmapHelper;
                    h.a.a.a.a.g.i0 smoothToonFilter = new h.a.a.a.a.g.i0();
                    gpuImageHelper.b = smoothToonFilter;
                    h.a.a.a.a.e_2 renderer = gpuImageHelper.a_4;
                    renderer.d(new h.a.a.a.a.c_2(renderer, smoothToonFilter));
                    f.gpuImage.setImageBitmap(f.bitmapHelper.a());
                }
                // Laplacian
                else if (f.pendingName.equals("Laplacian")) {
                    f.filterAdapter.sliderVisible = true;
                    h.a.a.a.a.a gpuImageHelper = f.bitmapHelper;
                    h.a.a.a.a.g.z laplacianFilter = new h.a.a.a.a.g.z();
                    gpuImageHelper.b = laplacianFilter;
                    h.a.a.a.a.e_2 renderer = gpuImageHelper.a_4;
                    renderer.d(new h.a.a.a.a.c_2(renderer, laplacianFilter));
                    f.gpuImage.setImageBitmap(f.bitmapHelper.a());
                }
                // NMS
                else if (f.pendingName.equals("NMS")) {
                    f.filterAdapter.sliderVisible = true;
                    h.a.a.a.a.a gpuImageHelper = f.bitmapHelper;
                    h.a.a.a.a.g.b0 nmsFilter = new h.a.a.a.a.g.b0();
                    gpuImageHelper.b = nmsFilter;
                    h.a.a.a.a.e_2 renderer = gpuImageHelper.a_4;
                    renderer.d(new h.a.a.a.a.c_2(renderer, nmsFilter));
                    f.gpuImage.setImageBitmap(f.bitmapHelper.a());
                }
                // WPI
                else if (f.pendingName.equals("WPI")) {
                    f.filterAdapter.sliderVisible = true;
                    h.a.a.a.a.a gpuImageHelper = f.bitmapHelper;
                    h.a.a.a.a.g.p0 wpiFilter = new h.a.a.a.a.g.p0();
                    gpuImageHelper.b = wpiFilter;
                    h.a.a.a.a.e_2 renderer = gpuImageHelper.a_4;
                    renderer.d(new h.a.a.a.a.c_2(renderer, wpiFilter));
                    f.gpuImage.setImageBitmap(f.bitmapHelper.a());
                } else {
                    f.filterSeekController.valueView = f.tvCount1_1;
                    f.showSupportSlider("Amount", f.filterSeekController, 50);
                }
                // ===== Map progress theo từng filter =====
                if (f.pendingName.equals("sharpness")) {
                    float sharpness = f.mapProgress(50, -4f, 4f);
                    f.rgbHelper.l(sharpness);
                    f.bitmapHelper.b(f.rgbHelper);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.a());
                }
                // SED
                else if (f.pendingName.equals("SED")) {
                    float intensity = f.mapProgress(50, 0f, 5f);
                    f.rgbaHelper.o(intensity);
                    f.bitmapHelper.b(f.rgbaHelper);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.a());
                }
                // Emboss
                else if (f.pendingName.equals("Emboss")) {
                    float angle = f.mapProgress(50, 0f, 4f);
                    f.glitchHelper.n(angle);
                    f.bitmapHelper.b(f.glitchHelper);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.a());
                }
                // Posterize
                else if (f.pendingName.equals("Posterize")) {
                    float range = f.mapProgress(50, 1f, 50f);
                    // The mapped float is truncated to an int before it is passed in.
                    f.neonHelper.l((int)range);
                    f.bitmapHelper.b(f.neonHelper);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.a());
                }
                // Hue / Saturation
                else if (f.pendingName.equals("HS")) {
                    // Hue and saturation use the same progress and range, so they start equal.
                    float hue = f.mapProgress(50, 0f, 1f);
                    float saturation = f.mapProgress(50, 0f, 1f);
                    f.scanlineHelper.m(hue);
                    f.scanlineHelper.l(saturation);
                    f.bitmapHelper.b(f.scanlineHelper);
                    f.gpuImage.setImageBitmap(f.bitmapHelper.a());
                }

                // Runs for every name, including names neither chain matches.
                f.filterAdapter.updateSelection(index);
                break;
        }
    }
}
