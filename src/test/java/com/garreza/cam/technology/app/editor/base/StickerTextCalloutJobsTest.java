/*
 * Robolectric tests that open EditActivity on a generated photo, drive the sticker, text and
 * callout tools through taps, and check the activity's bitmaps, fragments and views afterwards.
 * openEditor builds the editor for a request code. addSticker and addCallout walk the shared steps
 * of placing a sticker or a callout. changed measures how much of the photo a tool altered. Tests
 * that finish a tool with its done button expect historyBitmaps to hold two entries and more than
 * 1% of the sampled pixels to have moved clearly away from the original. Native graphics mode
 * gives the bitmaps real pixels for these comparisons.
 */
package com.garreza.cam.technology.app.editor.base;

import static com.garreza.cam.technology.app.editor.base.EditorJobs.tap;
import static com.garreza.cam.technology.app.editor.base.EditorJobs.tapItem;
import static com.garreza.cam.technology.app.editor.base.EditorJobs.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import app.editor.callout.CalloutView;
import app.editor.callout3.StickerView;
import app.editor.panel.GalleryChooserFragment;
import app.editor.text.TextEditView;

import com.garreza.cam.technology.app.editor.fragment.AddPhotoDetailsFragment;
import com.garreza.cam.technology.app.editor.fragment.CalloutDetailsFragment;
import com.garreza.cam.technology.app.editor.fragment.StickerFragment;
import com.garreza.cam.technology.app.editor.fragment.StickerMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Stickers, text and the callout chain run from EditActivity as the home opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextCalloutJobsTest {

    /** The editor on a 200x150 blue photo with a yellow top-left quarter. */
    private static EditActivity openEditor(int request) throws Exception {
        // Read as {colour, left, top, right, bottom}, the yellow area spans x 0 to 100 and y 0 to
        // 75, a quarter of the 200x150 photo.
        return EditorJobs.openEditor(request, Color.rgb(40, 90, 200), new int[]{Color.rgb(230, 200, 40), 0, 0, 100, 75});
    }

    /** Share of pixels that the tool changed clearly, the photo scaled to the result's size. */
    private static double changed(Bitmap photo, Bitmap result) {
        // Scaling the original to the result's size lets both be compared at the same coordinates
        // even when the tool returns a bitmap of another size; the filter flag smooths the scaled
        // copy.
        Bitmap scaled = Bitmap.createScaledBitmap(photo, result.getWidth(), result.getHeight(), true);
        int count = 0, all = 0;
        // Only every second row and column is sampled, a quarter of the pixels; all counts the
        // samples so the returned share is a fraction of them.
        for (int y = 0; y < result.getHeight(); y += 2) {
            for (int x = 0; x < result.getWidth(); x += 2, all++) {
                int a = scaled.getPixel(x, y), b = result.getPixel(x, y);
                // A pixel counts as changed when the summed channel differences exceed 90, alpha
                // ignored; blue (40,90,200) against (60,120,240) gives 20+30+40 = 90 and is not
                // counted, while one more unit in any channel would be.
                if (Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                        + Math.abs(Color.blue(a) - Color.blue(b)) > 90) count++;
            }
        }
        // The cast makes the division fractional; a 200x150 result gives 100x75 = 7500 samples, so
        // the tests' 0.01 threshold needs more than 75 changed ones.
        return (double) count / all;
    }

    /** Sticker menu -> the first sticker of the bar's first page. */
    private static StickerFragment addSticker(EditActivity editor) {
        // Opens the sticker tool through its menu entry, then finds the fragment by the tag it is
        // added under.
        tapMenu(editor, R.string.sticker);
        StickerFragment sticker = (StickerFragment) editor.getSupportFragmentManager().findFragmentByTag("stickerFragment");
        assertNotNull(sticker);
        // When stickerVisibleFlag is not set, the shop button is tapped to open the bar, so that
        // the menu fragment exists for the search below.
        if (!sticker.stickerVisibleFlag) tap(sticker.btnShopSticker);
        StickerMenuFragment menu = null;
        // The menu is found by type among the activity's fragments; if several match, the last one
        // is kept.
        for (Fragment f : editor.getSupportFragmentManager().getFragments())
            if (f instanceof StickerMenuFragment) menu = (StickerMenuFragment) f;
        assertNotNull("sticker bar opened", menu);
        // Reaches the grid of the menu pager's first page fragment; that page must already have a
        // view, which is why the bar is opened first.
        RecyclerView grid = menu.pagerAdapter.fragments.get(0).getView().findViewById(R.id.rcv_data);
        // Tapping the grid's first item places a sticker; callers then read it from
        // sticker.newSticker.
        tapItem(grid, 0);
        return sticker;
    }

    /**
     * Done applies the sticker to the photo: one history bitmap is added after the starting one,
     * and more than 1% of the sampled pixels change.
     */
    @Test
    public void stickerFromTheBarIsDrawnIntoThePhoto() throws Exception {
        EditActivity editor = openEditor(101);
        Bitmap before = editor.currentBitmap;
        StickerFragment sticker = addSticker(editor);
        tap(sticker.getView().findViewById(R.id.buttonDone));
        assertEquals(2, editor.historyBitmaps.size());
        assertTrue(changed(before, editor.currentBitmap) > 0.01);
    }

    /** A tap on the sticker just added shows its handles and its option panel (flip, rotate, ...). */
    @Test
    public void tapOnANewStickerShowsItsOptions() throws Exception {
        // The tap must hit the sticker's centre in view coordinates: the bitmap centre is offset
        // by transform.left and top and then mapped through the transform matrix.
        StickerFragment sticker = addSticker(openEditor(101));
        StickerView view = sticker.newSticker;
        float[] c = {view.transform.left + view.bitmap.getWidth() / 2f, view.transform.top + view.bitmap.getHeight() / 2f};
        view.transform.matrix.mapPoints(c);
        // A drag that starts and ends at the same point serves as a tap.
        EditorJobs.drag(view, c[0], c[1], c[0], c[1]);
        // Idling runs posted work so the option panel's visibility is settled before it is
        // checked.
        EditorJobs.idle();
        assertTrue(view.showControls);
        assertTrue(sticker.llOptionMenu.isShown());
    }

    /** A sticker (its upper left erased) turned a quarter right, then flipped left-right, is mirrored left-right. */
    @Test
    public void turnedStickerFlipsLeftRight() throws Exception {
        StickerFragment sticker = addSticker(openEditor(101));
        StickerView view = sticker.newSticker;
        float w = view.bitmap.getWidth(), h = view.bitmap.getHeight();
        float[] at = {w / 2, h / 2, w / 8, h / 4, w / 2, h / 4}; // its centre; a stroke over its upper left
        // Maps all three bitmap points to view coordinates in one call, giving the centre, the
        // stroke's start and the stroke's end.
        view.getStickerMatrix().mapPoints(at);
        // Selecting the sticker first is what makes its eraser and rotate options reachable.
        EditorJobs.drag(view, at[0], at[1], at[0], at[1]);
        tap(sticker.llEraser);
        // Erasing the upper left breaks any symmetry of the sticker, so its mirror image differs
        // from it and the flip check below has something to detect.
        EditorJobs.drag(sticker.eraserView, at[2], at[3], at[4], at[5]);
        tap(sticker.doneEraser);
        tap(sticker.llRotate);
        // Rotating before flipping makes the test cover a flip of an already turned bitmap.
        tap(sticker.getView().findViewById(R.id.buttonRotateRight));
        // The turned bitmap is kept as the reference before the flip replaces view.bitmap.
        Bitmap turned = view.bitmap;
        tap(sticker.getView().findViewById(R.id.buttonHorizontal));
        // Scale (-1, 1) mirrors horizontally; createBitmap applies it and moves the result back to
        // positive coordinates, giving the expected flipped sticker.
        Matrix mirror = new Matrix();
        mirror.setScale(-1, 1);
        Bitmap expected = Bitmap.createBitmap(turned, 0, 0, turned.getWidth(), turned.getHeight(), mirror, false);
        // Guards against a sticker that is symmetric, for which the flip would be invisible and
        // the next check would pass without proving anything.
        assertTrue(EditorJobs.differingPixels(turned, expected) > 0);
        // The flipped sticker must equal the mirror pixel for pixel.
        assertEquals(0, EditorJobs.differingPixels(expected, view.bitmap));
    }

    /**
     * Typed text reaches the photo only after both the input's OK and the text tool's done are
     * tapped, and the commit adds exactly one history entry.
     */
    @Test
    public void typedTextIsDrawnIntoThePhoto() throws Exception {
        EditActivity editor = openEditor(101);
        Bitmap before = editor.currentBitmap;
        tapMenu(editor, R.string.text);
        // Each screen of the text flow is looked up by the fragment tag it is added under.
        Fragment text = editor.getSupportFragmentManager().findFragmentByTag("textFragment");
        tap(text.getView().findViewById(R.id.btnNewText));
        Fragment input = editor.getSupportFragmentManager().findFragmentByTag("myTextLibFragmentTag");
        assertNotNull("text input opened", input);
        ((EditText) input.getView().findViewById(R.id.tempTextinput)).setText("Hello WORLD");
        // OK closes the input and hands the text to the text tool; done then commits it to the
        // photo.
        tap(input.getView().findViewById(R.id.text_lib_ok));
        tap(text.getView().findViewById(R.id.buttonDone));
        assertEquals(2, editor.historyBitmaps.size());
        assertTrue(changed(before, editor.currentBitmap) > 0.01);
    }

    /** The home's banner 2 opens the editor on the callout list (request 205). */
    private static CalloutDetailsFragment addCallout(EditActivity editor, String words) {
        // The editor opened with request 205 must already show the callout fragment; otherwise
        // this assertion fails.
        Fragment callout = editor.getSupportFragmentManager().findFragmentByTag("calloutFragment");
        assertNotNull(callout);
        // Chooses the third entry (index 2) of the callout list before typing the words.
        tapItem(callout.getView().findViewById(R.id.rcvCallout), 2);
        ((EditText) callout.getView().findViewById(R.id.inputText)).setText(words);
        tap(callout.getView().findViewById(R.id.buttonDone));
        // Returns null when no details fragment was added, which the empty-text test relies on.
        return (CalloutDetailsFragment) editor.getSupportFragmentManager().findFragmentByTag("calloutDetailsFrament");
    }

    /**
     * Confirmed words appear as the text of the callout placed in the details screen's grid.
     */
    @Test
    public void calloutWithTypedTextOpensTheDetails() throws Exception {
        CalloutDetailsFragment details = addCallout(openEditor(205), "Hi there");
        assertNotNull(details);
        assertTrue(details.isVisible());
        CalloutView view = null;
        // The callout is found by type among the grid's children; the last match is kept.
        ViewGroup grid = details.containerGrid;
        for (int i = 0; i < grid.getChildCount(); i++)
            if (grid.getChildAt(i) instanceof CalloutView) view = (CalloutView) grid.getChildAt(i);
        assertNotNull("callout placed", view);
        assertEquals("Hi there", view.getAutoResizeTextView().getText().toString());
    }

    /** Up after the only callout went by its delete handle has nothing to move; the screen stays. */
    @Test
    public void upAfterTheCalloutIsDeletedMovesNothing() throws Exception {
        CalloutDetailsFragment details = addCallout(openEditor(205), "Hi there");
        // After buttonDemo the test reads the callout from details.selectedCallout.
        tap(details.getView().findViewById(R.id.buttonDemo));
        CalloutView callout = details.selectedCallout;
        // The delete handle is taken at the top-left corner of the callout's bounds, mapped
        // through canvasMatrix to view coordinates; a tap there must detach the view from its
        // parent.
        float[] delete = {callout.bounds.left, callout.bounds.top};
        callout.canvasMatrix.mapPoints(delete);
        EditorJobs.drag(callout, delete[0], delete[1], delete[0], delete[1]);
        assertEquals(null, callout.getParent());
        // With no callout left, moving up must neither close nor hide the details screen.
        tap(details.getView().findViewById(R.id.btnMoveUp));
        assertTrue(details.isVisible());
    }

    @Test
    public void emptyCalloutTextIsRefused() throws Exception {
        EditActivity editor = openEditor(205);
        assertEquals(null, addCallout(editor, ""));
        assertEquals(editor.getString(R.string.emty_toast), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Filling with the colour at index 3 restyles the callout; done then writes the result into
     * the photo's history.
     */
    @Test
    public void styledCalloutGoesIntoTheEditorHistory() throws Exception {
        EditActivity editor = openEditor(205);
        Bitmap before = editor.currentBitmap;
        CalloutDetailsFragment details = addCallout(editor, "Hi there");
        tap(details.getView().findViewById(R.id.btnFill));
        tapItem(details.getView().findViewById(R.id.reColor), 3, R.id.colorItem);
        tap(details.getView().findViewById(R.id.buttonDone));
        assertEquals(2, editor.historyBitmaps.size());
        assertTrue(changed(before, editor.currentBitmap) > 0.01);
    }

    /**
     * btnAdd followed by btnAddPhoto opens the callout canvas's photo screen, which must show a
     * gallery chooser.
     */
    @Test
    public void addPhotoOnTheCalloutCanvasOpensTheGallery() throws Exception {
        EditActivity editor = openEditor(205);
        CalloutDetailsFragment details = addCallout(editor, "Hi there");
        tap(details.getView().findViewById(R.id.btnAdd));
        tap(details.getView().findViewById(R.id.btnAddPhoto));
        Fragment photos = editor.getSupportFragmentManager().findFragmentByTag("photoFragment");
        assertNotNull(photos);
        assertTrue(photos.isVisible());
        boolean gallery = false;
        // The chooser may live in the activity's manager or in the photo fragment's child manager,
        // so both are searched, and it must be visible in either.
        for (Fragment f : editor.getSupportFragmentManager().getFragments())
            gallery |= f instanceof GalleryChooserFragment && f.isVisible();
        for (Fragment f : photos.getChildFragmentManager().getFragments())
            gallery |= f instanceof GalleryChooserFragment && f.isVisible();
        assertTrue("gallery chooser shown", gallery);
    }

    /** Text added to the callout canvas's photo screen: a tap on that text opens the text input again. */
    @Test
    public void tapOnTextOfTheCalloutPhotoScreenOpensTheTextInput() throws Exception {
        EditActivity editor = openEditor(205);
        CalloutDetailsFragment details = addCallout(editor, "Hi there");
        tap(details.getView().findViewById(R.id.btnAdd));
        tap(details.getView().findViewById(R.id.btnAddPhoto));
        AddPhotoDetailsFragment photos = (AddPhotoDetailsFragment) editor.getSupportFragmentManager().findFragmentByTag("photoFragment");
        // The photo screen's text button starts the same text tool and input flow as the editor
        // menu.
        tap(photos.getView().findViewById(R.id.btnText));
        Fragment text = editor.getSupportFragmentManager().findFragmentByTag("textFragment");
        tap(text.getView().findViewById(R.id.btnNewText));
        Fragment input = editor.getSupportFragmentManager().findFragmentByTag("myTextLibFragmentTag");
        ((EditText) input.getView().findViewById(R.id.tempTextinput)).setText("Hello");
        tap(input.getView().findViewById(R.id.text_lib_ok));
        tap(text.getView().findViewById(R.id.buttonDone));
        // The typed text is expected to be the first child of the photo screen's container.
        TextEditView typed = (TextEditView) photos.textAndStickerViewContainer.getChildAt(0);
        // The tap listener is called directly instead of sending a touch; idling then runs the
        // transaction that opens the input.
        typed.singleTapListener.onSingleTap(typed);
        EditorJobs.idle();
        Fragment again = editor.getSupportFragmentManager().findFragmentByTag("myTextLibFragmentTag");
        assertNotNull("text input opened", again);
        assertTrue(again.isVisible());
    }
}
