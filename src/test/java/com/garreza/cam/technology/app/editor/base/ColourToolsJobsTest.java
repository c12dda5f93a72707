package com.garreza.cam.technology.app.editor.base;

import static com.garreza.cam.technology.app.editor.base.EditorJobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import app.editor.panel.EraserFragment2;
import com.garreza.cam.technology.app.editor.config.FilterConfig;
import com.garreza.cam.technology.app.editor.feature.effect.TypeEffectAdapter;
import com.garreza.cam.technology.app.editor.fragment.AdjustFragment;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;
import com.garreza.cam.technology.app.editor.fragment.EnhanceFragment;
import com.garreza.cam.technology.app.editor.fragment.MaskFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Colour tools of the editor: effect (also as requests 2042, Blur 2043, Art 2044), enhance, mask
 * (with its eraser and hue), adjust, beauty. GPUImage's filters run through the GPU stand-in (stubs/host), which
 * hands the picture back unfiltered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColourToolsJobsTest {

    /** The editor on a 200x150 photo: red left half, blue right half, green band at the bottom. */
    private static EditActivity open(int request) throws Exception {
        return openEditor(request, Color.rgb(200, 40, 40), new int[]{Color.rgb(40, 60, 200), 100, 0, 200, 150},
                new int[]{Color.rgb(60, 180, 60), 0, 110, 200, 150});
    }

    /** "effect" → Glitch tab → "Negative" → Done inverts the photo and pushes history. */
    @Test
    public void effectGlitchNegativeInvertsThePhoto() throws Exception {
        EditActivity editor = open(101);
        Bitmap before = editor.currentBitmap;
        tapMenu(editor, R.string.effect);
        EffectFragment effect = fragment(editor, "effectFragment");
        assertEquals(5, effect.menuAdapter.getItemCount());
        tapItem(effect.rcvMenu, 4);
        tapEffect(effect, 4);
        effect.getView().findViewById(R.id.buttonDone).performClick();
        idle();
        assertEquals(2, editor.historyBitmaps.size());
        int p = before.getPixel(20, 20), q = editor.currentBitmap.getPixel(20, 20);
        assertEquals(255 - Color.red(p), Color.red(q), 2);
        assertEquals(255 - Color.blue(p), Color.blue(q), 2);
    }

    /** Glitch items from position 10 on map to their own effect: "scanline" darkens rows 0-1 of 4. */
    @Test
    public void effectGlitchScanlineItemDrawsScanlines() throws Exception {
        EditActivity editor = open(101);
        Bitmap before = editor.currentBitmap;
        tapMenu(editor, R.string.effect);
        EffectFragment effect = fragment(editor, "effectFragment");
        tapItem(effect.rcvMenu, 4);
        tapEffect(effect, 12);
        effect.getView().findViewById(R.id.buttonDone).performClick();
        idle();
        assertEquals(2, editor.historyBitmaps.size());
        assertEquals(Color.red(before.getPixel(20, 20)) * 6 / 10, Color.red(editor.currentBitmap.getPixel(20, 20)));
        assertEquals(before.getPixel(20, 22), editor.currentBitmap.getPixel(20, 22));
    }

    /** Request 2042 opens the effect screen on the Beauty tab alone; BT 1 applied → history. */
    @Test
    public void beautyRequestOpensTheBeautyTabAlone() throws Exception {
        EditActivity editor = open(2042);
        EffectFragment effect = fragment(editor, "effectFragment");
        assertBeautyOnlyAndApply(editor, effect);
        assertFalse(editor.fragmentOpened);
    }

    /** Tools grid "beauty" → the effect screen on the Beauty tab alone → apply. */
    @Test
    public void toolsGridBeautyOpensTheBeautyTab() throws Exception {
        EditActivity editor = open(101);
        int beauty = -1;
        for (int i = 0; i < editor.toolItems.size(); i++) {
            if (editor.toolItems.get(i).title.equals(editor.getString(R.string.beauty))) beauty = i;
        }
        tapTool(editor, beauty);
        EffectFragment effect = fragment(editor, "effectFragment");
        assertBeautyOnlyAndApply(editor, effect);
    }

    private static void assertBeautyOnlyAndApply(EditActivity editor, EffectFragment effect) {
        assertEquals(1, effect.menuItems.size());
        assertEquals(editor.getString(R.string.beauty), effect.menuItems.get(0).title);
        assertEquals(6, effect.filterAdapter.getItemCount());
        tapEffect(effect, 1);
        assertEquals(FilterConfig.names[5], effect.mImageGLView.filterConfig);
        effect.getView().findViewById(R.id.buttonDone).performClick();
        idle();
        assertEquals(2, editor.historyBitmaps.size());
        assertEquals(200, editor.currentBitmap.getWidth());
    }

    /** Mask → a light overlay → Done blends it into the photo and pushes history. */
    @Test
    public void maskLightOverlayIsApplied() throws Exception {
        EditActivity editor = open(101);
        Bitmap before = editor.currentBitmap;
        tapMenu(editor, R.string.mask);
        MaskFragment mask = fragment(editor, "maskFragment");
        tapLight(mask, 1);
        mask.getView().findViewById(R.id.buttonDone).performClick();
        idle();
        assertEquals(2, editor.historyBitmaps.size());
        assertEquals(before.getWidth(), editor.currentBitmap.getWidth());
        assertTrue(differingPixels(before, editor.currentBitmap) > 100);
    }

    /** Mask eraser rubs the overlay off under the finger; Done, then mask Done keeps that. */
    @Test
    public void maskEraserRestoresThePhotoUnderTheStroke() throws Exception {
        EditActivity editor = open(101);
        Bitmap before = editor.currentBitmap;
        tapMenu(editor, R.string.mask);
        MaskFragment mask = fragment(editor, "maskFragment");
        tapLight(mask, 1);
        Bitmap overlaid = mask.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        assertNotEquals(before.getPixel(50, 20), overlaid.getPixel(50, 20));
        mask.getView().findViewById(R.id.buttonEraser).performClick();
        EraserFragment2 eraser = fragment(editor, "eraserImageFragment");
        // a stroke along y = 20 in bitmap pixels, mapped through the screen matrix
        float[] a = {5, 20, 95, 20};
        eraser.eraserView.matrix.mapPoints(a);
        long t = SystemClock.uptimeMillis();
        eraser.eraserView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a[0], a[1], 0));
        eraser.eraserView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (a[0] + a[2]) / 2, a[1], 0));
        eraser.eraserView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, a[2], a[3], 0));
        eraser.doneButton.performClick();
        idle();
        mask.getView().findViewById(R.id.buttonDone).performClick();
        idle();
        assertEquals(2, editor.historyBitmaps.size());
        assertEquals(before.getPixel(50, 20), editor.currentBitmap.getPixel(50, 20));
        assertEquals(overlaid.getPixel(50, 100), editor.currentBitmap.getPixel(50, 100));
    }

    private static void tapEffect(EffectFragment effect, int position) {
        tapItem(effect.rcvFilter, position, R.id.imvEffect);
    }

    /** Taps a Light item and waits (bounded) for the mask task to draw it. */
    private static void tapLight(MaskFragment mask, int position) throws InterruptedException {
        tapItem(mask.overlayRecyclerView, position);
        waitFor(() -> mask.maskTask != null
                && mask.maskTask.status == com.garreza.cam.technology.lib.task.BackgroundTask.Status.FINISHED);
    }

    /** "adjust" → brightness slider → Done pushes the adjusted photo. */
    @Test
    public void adjustSliderThenDonePushesHistory() throws Exception {
        EditActivity editor = open(101);
        tapMenu(editor, R.string.adjust);
        AdjustFragment adjust = fragment(editor, "adjustFragment");
        assertTrue(adjust.previewBitmap != null);
        slide(adjust.mSeekbar, 80);
        assertEquals(80f, adjust.adjustValues[0], 0f);
        adjust.getView().findViewById(R.id.buttonDone).performClick();
        idle();
        assertEquals(2, editor.historyBitmaps.size());
        assertEquals(200, editor.currentBitmap.getWidth());
    }

    /** "enhance" → enhance slider, Saturation, its slider → Done pushes history. */
    @Test
    public void enhanceBothSlidersThenDonePushesHistory() throws Exception {
        EditActivity editor = open(210);
        EnhanceFragment enhance = fragment(editor, "enhanceFragment");
        slide(enhance.sbEnhance, 70);
        tap(enhance.btnSaturation);
        assertEquals(50, enhance.sbEnhance.getProgress()); // the saturation value, not enhance's 70
        slide(enhance.sbEnhance, 20);
        enhance.getView().findViewById(R.id.buttonDone).performClick();
        idle();
        assertEquals(2, editor.historyBitmaps.size());
        assertEquals(150, editor.currentBitmap.getHeight());
    }

    /** Saturation at 95, Enhance, Saturation again: the bar shows 95 and the value stays 95. */
    @Test
    public void saturationAboveEightyOutlastsASwitchToEnhance() throws Exception {
        EditActivity editor = open(210);
        EnhanceFragment enhance = fragment(editor, "enhanceFragment");
        tap(enhance.btnSaturation);
        slide(enhance.sbEnhance, 95);
        tap(enhance.btnEnhance);
        tap(enhance.btnSaturation);
        assertEquals(95, enhance.sbEnhance.getProgress());
        assertEquals(95, enhance.saturationProgress);
    }

    /** Request 2044 opens the Art tab: its rows get thumbnails; an item, then Done, pushes history. */
    @Test
    public void artTabRowsShowThumbnailsAndApply() throws Exception {
        EditActivity editor = open(2044);
        EffectFragment effect = fragment(editor, "effectFragment");
        settle();
        assertEquals(4, effect.selectedMode);
        drawScreen(effect.getView());
        TypeEffectAdapter.ViewHolder row = (TypeEffectAdapter.ViewHolder) effect.rcvFilter.findViewHolderForAdapterPosition(0);
        assertTrue(row.imvEffect.getDrawable() != null);
        tapEffect(effect, 2);
        effect.getView().findViewById(R.id.buttonDone).performClick();
        idle();
        assertEquals(2, editor.historyBitmaps.size());
    }

    /** Request 2043 opens the Blur tab: each of its four rows gets its blurred thumbnail. */
    @Test
    public void blurTabRowsShowThumbnails() throws Exception {
        EditActivity editor = open(2043);
        EffectFragment effect = fragment(editor, "effectFragment");
        settle();
        assertEquals(1, effect.selectedMode);
        drawScreen(effect.getView());
        assertEquals(4, effect.rcvFilter.getChildCount());
        for (int i = 0; i < 4; i++) {
            TypeEffectAdapter.ViewHolder row = (TypeEffectAdapter.ViewHolder) effect.rcvFilter.findViewHolderForAdapterPosition(i);
            waitFor(() -> row.imvEffect.getDrawable() != null);
            assertEquals(android.view.View.GONE, row.imvLoading.getVisibility());
        }
    }

    /** Mask, colour gradient: a gradient tints the photo, the hue slider keeps it, Done pushes it. */
    @Test
    public void maskGradientWithHueIsApplied() throws Exception {
        EditActivity editor = open(224);
        Bitmap before = editor.currentBitmap;
        MaskFragment mask = fragment(editor, "maskFragment");
        tapItem(mask.rcvMenu, 2);
        tapItem(mask.gradientRecyclerView, 1);
        int tinted = mask.bitmap.getPixel(60, 75);
        assertNotEquals(before.getPixel(60, 75), tinted);
        slide(mask.skbHue, 50);
        mask.getView().findViewById(R.id.buttonDone).performClick();
        idle();
        assertEquals(2, editor.historyBitmaps.size());
        assertEquals(tinted, editor.currentBitmap.getPixel(60, 75));
    }
}
