package com.garreza.cam.technology.app.editor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import app.editor.callout.CalloutView;
import app.editor.panel.GalleryChooserFragment;

import com.garreza.cam.technology.app.editor.fragment.CalloutDetailsFragment;
import com.garreza.cam.technology.app.editor.fragment.StickerFragment;
import com.garreza.cam.technology.app.editor.fragment.StickerMenuFragment;
import com.garreza.cam.technology.app.home.activity.StartHomeActivity;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowToast;

/** Jobs E2 (stickers), E3 (text), C1/C2/C6 (callout chain) run from EditActivity as the home opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StickerTextCalloutJobsTest.DirectAssetList.class)
public class StickerTextCalloutJobsTest {

    /** Robolectric 4.18 also lists the files of sub-folders; a phone lists direct children only. */
    @Implements(value = AssetManager.class, minSdk = 34)
    public static class DirectAssetList extends ShadowArscAssetManager14 {
        @Implementation
        protected static String[] nativeList(long ptr, String path) throws IOException {
            Set<String> names = new LinkedHashSet<>();
            for (String name : ShadowArscAssetManager10.nativeList(ptr, path)) names.add(name.split("/")[0]);
            return names.toArray(new String[0]);
        }
    }

    /** Opens the editor with the intent that the home screen builds for a 200x150 photo. */
    private static EditActivity openEditor(int request) throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(40, 90, 200));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(230, 200, 40));
        canvas.drawRect(0, 0, 100, 75, paint);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the emulated phone supports OpenGL ES 2 like a real one (GPUImage checks it)
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // a phone creates the manifest's providers at start; Robolectric does not
        Robolectric.setupContentProvider(PicassoProvider.class);
        StartHomeActivity home = Robolectric.buildActivity(StartHomeActivity.class).setup().get();
        home.openEditor(home, file.getAbsolutePath(), 0, request);
        Intent intent = shadowOf(home).getNextStartedActivity();
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        shown = editor;
        idle();
        return editor;
    }

    private static EditActivity shown;

    /** Lets the main thread run for a moment, as between two taps. */
    private static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /** Taps the view, then the screen is laid out and drawn as a phone does after each change. */
    private static void click(View view) {
        view.performClick();
        idle();
        View root = shown.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        idle();
    }

    /** Lays out the list and clicks the first child for which the label matches (or position). */
    private static void clickItem(RecyclerView rv, String label, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            TextView title = child.findViewById(R.id.menuTitle);
            if (label == null ? rv.getChildAdapterPosition(child) == position
                    : title != null && label.contentEquals(title.getText())) {
                View root = child.findViewById(R.id.root);
                click(root != null ? root : child);
                return;
            }
        }
        throw new AssertionError("no item " + label + "/" + position + " among " + rv.getChildCount());
    }

    /** Share of pixels that the tool changed clearly, the photo scaled to the result's size. */
    private static double changed(Bitmap photo, Bitmap result) {
        Bitmap scaled = Bitmap.createScaledBitmap(photo, result.getWidth(), result.getHeight(), true);
        int count = 0, all = 0;
        for (int y = 0; y < result.getHeight(); y += 2) {
            for (int x = 0; x < result.getWidth(); x += 2, all++) {
                int a = scaled.getPixel(x, y), b = result.getPixel(x, y);
                if (Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                        + Math.abs(Color.blue(a) - Color.blue(b)) > 90) count++;
            }
        }
        return (double) count / all;
    }

    @Test
    public void stickerFromTheBarIsDrawnIntoThePhoto() throws Exception {
        EditActivity editor = openEditor(101);
        Bitmap before = editor.currentBitmap;
        clickItem(editor.findViewById(R.id.rcvMenu), editor.getString(R.string.sticker), -1);
        StickerFragment sticker = (StickerFragment) editor.getSupportFragmentManager().findFragmentByTag("stickerFragment");
        assertNotNull(sticker);
        if (!sticker.stickerVisibleFlag) click(sticker.btnShopSticker);
        StickerMenuFragment menu = null;
        for (Fragment f : editor.getSupportFragmentManager().getFragments())
            if (f instanceof StickerMenuFragment) menu = (StickerMenuFragment) f;
        assertNotNull("sticker bar opened", menu);
        RecyclerView grid = menu.pagerAdapter.fragments.get(0).getView().findViewById(R.id.rcv_data);
        clickItem(grid, null, 0);
        click(sticker.getView().findViewById(R.id.buttonDone));
        assertEquals(2, editor.historyBitmaps.size());
        assertTrue(changed(before, editor.currentBitmap) > 0.01);
    }

    @Test
    public void typedTextIsDrawnIntoThePhoto() throws Exception {
        EditActivity editor = openEditor(101);
        Bitmap before = editor.currentBitmap;
        clickItem(editor.findViewById(R.id.rcvMenu), editor.getString(R.string.text), -1);
        Fragment text = editor.getSupportFragmentManager().findFragmentByTag("textFragment");
        click(text.getView().findViewById(R.id.btnNewText));
        Fragment input = editor.getSupportFragmentManager().findFragmentByTag("myTextLibFragmentTag");
        assertNotNull("text input opened", input);
        ((EditText) input.getView().findViewById(R.id.tempTextinput)).setText("Hello WORLD");
        click(input.getView().findViewById(R.id.text_lib_ok));
        click(text.getView().findViewById(R.id.buttonDone));
        assertEquals(2, editor.historyBitmaps.size());
        assertTrue(changed(before, editor.currentBitmap) > 0.01);
    }

    /** C1: the home's banner 2 opens the editor on the callout list (request 205). */
    private static CalloutDetailsFragment addCallout(EditActivity editor, String words) {
        Fragment callout = editor.getSupportFragmentManager().findFragmentByTag("calloutFragment");
        assertNotNull(callout);
        clickItem(callout.getView().findViewById(R.id.rcvCallout), null, 2);
        ((EditText) callout.getView().findViewById(R.id.inputText)).setText(words);
        click(callout.getView().findViewById(R.id.buttonDone));
        return (CalloutDetailsFragment) editor.getSupportFragmentManager().findFragmentByTag("calloutDetailsFrament");
    }

    @Test
    public void calloutWithTypedTextOpensTheDetails() throws Exception {
        CalloutDetailsFragment details = addCallout(openEditor(205), "Hi there");
        assertNotNull(details);
        assertTrue(details.isVisible());
        CalloutView view = null;
        ViewGroup grid = details.containerGrid;
        for (int i = 0; i < grid.getChildCount(); i++)
            if (grid.getChildAt(i) instanceof CalloutView) view = (CalloutView) grid.getChildAt(i);
        assertNotNull("callout placed", view);
        assertEquals("Hi there", view.getAutoResizeTextView().getText().toString());
    }

    @Test
    public void emptyCalloutTextIsRefused() throws Exception {
        EditActivity editor = openEditor(205);
        assertEquals(null, addCallout(editor, ""));
        assertEquals(editor.getString(R.string.emty_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void styledCalloutGoesIntoTheEditorHistory() throws Exception {
        EditActivity editor = openEditor(205);
        Bitmap before = editor.currentBitmap;
        CalloutDetailsFragment details = addCallout(editor, "Hi there");
        click(details.getView().findViewById(R.id.btnFill));
        clickItem(details.getView().findViewById(R.id.reColor), null, 3);
        click(details.getView().findViewById(R.id.buttonDone));
        assertEquals(2, editor.historyBitmaps.size());
        assertTrue(changed(before, editor.currentBitmap) > 0.01);
    }

    @Test
    public void addPhotoOnTheCalloutCanvasOpensTheGallery() throws Exception {
        EditActivity editor = openEditor(205);
        CalloutDetailsFragment details = addCallout(editor, "Hi there");
        click(details.getView().findViewById(R.id.btnAdd));
        click(details.getView().findViewById(R.id.btnAddPhoto));
        Fragment photos = editor.getSupportFragmentManager().findFragmentByTag("photoFragment");
        assertNotNull(photos);
        assertTrue(photos.isVisible());
        boolean gallery = false;
        for (Fragment f : editor.getSupportFragmentManager().getFragments())
            gallery |= f instanceof GalleryChooserFragment && f.isVisible();
        for (Fragment f : photos.getChildFragmentManager().getFragments())
            gallery |= f instanceof GalleryChooserFragment && f.isVisible();
        assertTrue("gallery chooser shown", gallery);
    }
}
