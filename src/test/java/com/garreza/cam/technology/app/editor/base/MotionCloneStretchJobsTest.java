package com.garreza.cam.technology.app.editor.base;

import static com.garreza.cam.technology.app.editor.base.EditorJobs.drag;
import static com.garreza.cam.technology.app.editor.base.EditorJobs.drawScreen;
import static com.garreza.cam.technology.app.editor.base.EditorJobs.fragment;
import static com.garreza.cam.technology.app.editor.base.EditorJobs.settle;
import static com.garreza.cam.technology.app.editor.base.EditorJobs.tap;
import static com.garreza.cam.technology.app.editor.base.EditorJobs.openEditor;
import static com.garreza.cam.technology.app.editor.base.EditorJobs.idle;
import static com.garreza.cam.technology.app.editor.base.EditorJobs.tapItem;
import static com.garreza.cam.technology.app.editor.base.EditorJobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.panel.MotionFragment;
import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.feature.beauty.activity.SlimBodyActivity;
import com.garreza.cam.technology.app.editor.feature.clone.CloneImageActivity;
import com.garreza.cam.technology.app.editor.feature.cut.CutActivity;
import com.garreza.cam.technology.app.editor.feature.stretch.StretchActivity;
import com.garreza.cam.technology.app.editor.fragment.FreeCropFragment;
import com.garreza.cam.technology.app.editor.view.draw.DrawingView;

import app.editor.brush.BrushEditor;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Motion with its cut screen, free crop (202) and dispersion (203), clone,
 * stretch and the hair colour screen (launch code 231), which colours through GPUImage: here
 * the GPU stand-in (stubs/host).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MotionCloneStretchJobsTest {

    /** The editor on a 200x150 blue photo with a red square at 80..120 x 50..100. */
    private static EditActivity open() throws Exception {
        return openEditor(101, Color.BLUE, new int[]{Color.RED, 80, 50, 120, 100});
    }

    private static int red(Bitmap b, int x, int y) {
        return Color.red(b.getPixel(x, y));
    }

    /** The view drawn as a frame on the screen. */
    private static Bitmap drawn(View view) {
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(frame));
        return frame;
    }

    /** A drag over a view, given in bitmap pixels that the view shows through `matrix`. */
    private static void dragOnBitmap(View view, android.graphics.Matrix matrix, float... xy) {
        float[] pts = xy.clone();
        matrix.mapPoints(pts);
        drag(view, pts);
    }

    /** Motion: a lasso round the red square, then Eraser opens the cut screen on it. */
    private static CutActivity openCutScreen() throws Exception {
        EditActivity editor = open();
        tapItem(editor.findViewById(R.id.rcvMenu), 7); // "motion"
        MotionFragment motion = (MotionFragment) editor.getSupportFragmentManager().findFragmentByTag("motionFragment");
        dragOnBitmap(motion.drawView, motion.drawView.matrix, 70, 40, 130, 40, 130, 110, 70, 110, 70, 45);
        editor.findViewById(R.id.btnEraser).performClick();
        CutActivity cut = Robolectric.buildActivity(CutActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        return cut;
    }

    @Test
    public void motionTrailRefinedInCutScreenIsApplied() throws Exception {
        EditActivity editor = open();
        tapItem(editor.findViewById(R.id.rcvMenu), 7); // "motion"
        MotionFragment motion = (MotionFragment) editor.getSupportFragmentManager().findFragmentByTag("motionFragment");
        DrawingView lasso = motion.drawView;
        // Lasso round the red square, then drag 60 px right: the trail goes left of it.
        dragOnBitmap(lasso, lasso.matrix, 70, 40, 130, 40, 130, 110, 70, 110, 70, 45);
        dragOnBitmap(lasso, lasso.matrix, 100, 75, 130, 75, 160, 75);
        editor.findViewById(R.id.btnEraser).performClick();

        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CutActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(999, started.intent.getIntExtra("from", 0));
        CutActivity cut = Robolectric.buildActivity(CutActivity.class, started.intent).setup().get();
        // The work area shows the 60x70 cut where resetMatrix places it: its red square there.
        View eraser = cut.eraserView;
        float[] red = {30, 35};
        CutActivity.drawMatrix.mapPoints(red);
        assertTrue(red[0] > 0 && red[0] < eraser.getWidth() && red[1] > 0 && red[1] < eraser.getHeight());
        assertEquals(Color.RED, drawn(eraser).getPixel((int) red[0], (int) red[1]));
        // Erase down the right edge of the cut with the soft 50 px brush, then restore its
        // top.
        dragOnBitmap(eraser, CutActivity.drawMatrix, 58, 2, 58, 35, 58, 68);
        drawn(eraser);
        cut.findViewById(R.id.btnRedraw).performClick();
        dragOnBitmap(eraser, CutActivity.drawMatrix, 40, 5, 50, 5, 59, 5);
        drawn(eraser);
        // Save hands the cut back through "temp".
        cut.findViewById(R.id.btnSave).performClick();
        waitFor(cut::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        Bitmap saved;
        try (InputStream in = editor.openFileInput("temp")) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertTrue(Color.alpha(saved.getPixel(58, 50)) < 64);  // erased (soft brush)
        assertTrue(Color.alpha(saved.getPixel(58, 5)) > 192);  // restored
        assertTrue(Color.alpha(saved.getPixel(5, 40)) > 240);  // far from both strokes

        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(cut).getResultIntent());
        editor.findViewById(R.id.button_apply_action).performClick();
        idle();
        assertEquals(2, editor.historyBitmaps.size());
        Bitmap result = editor.currentBitmap;
        assertEquals(200, result.getWidth());
        assertTrue(red(result, 45, 75) > 100);  // faded red copies left of the square
        assertTrue(red(result, 100, 75) > 200);  // the subject stays
        assertEquals(0, red(result, 180, 75));   // nothing ahead of it
    }

    /** A touch without a move at the cut screen's left edge (x = 0) is one erase stroke. */
    @Test
    public void touchAtTheLeftEdgeOfTheCutScreenErases() throws Exception {
        CutActivity cut = openCutScreen();
        float y = cut.eraserView.getHeight() / 2f;
        drag(cut.eraserView, 0, y, 0, y);
        assertEquals(1, cut.eraserView.erasePaths.size());
    }

    /** Cut screen: a stroke, then Zoom and a drag that moves the photo: what was erased stays on the same pixels. */
    @Test
    public void movingTheCutPhotoKeepsWhatWasErased() throws Exception {
        CutActivity cut = openCutScreen();
        float w = cut.eraserView.getWidth(), h = cut.eraserView.getHeight();
        drag(cut.eraserView, w / 4, h / 2, w / 2, h / 2, w * 3 / 4, h / 2);
        drawn(cut.eraserView);
        Bitmap erased = cut.eraserView.getSourceBitmap().copy(Bitmap.Config.ARGB_8888, false);
        assertTrue(!erased.sameAs(cut.eraserView.baseBitmap));
        tap(cut.eraserFragment.btnZoom);
        drag(cut.eraserView, w / 2, h / 2, w / 2 + 30, h / 2 + 40, w / 2 + 30, h / 2 + 40);
        drawn(cut.eraserView);
        assertTrue(erased.sameAs(cut.eraserView.getSourceBitmap()));
    }

    /** Free crop on a 1080x1920 phone: a lasso round the red square, Next, Done → the enclosed pixels. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void freeCropKeepsWhatTheLassoEncloses() throws Exception {
        EditActivity editor = openEditor(202, Color.BLUE, new int[]{Color.RED, 80, 50, 120, 100});
        FreeCropFragment crop = lassoRoundTheSquare(editor);
        tap(crop.btnNext);
        tap(crop.getView().findViewById(R.id.btnDone));
        assertEquals(2, editor.historyBitmaps.size());
        Bitmap result = editor.currentBitmap;
        assertEquals(80, result.getWidth(), 1);
        assertEquals(70, result.getHeight(), 1);
        assertEquals(Color.RED, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
        assertEquals(Color.BLUE, result.getPixel(5, result.getHeight() / 2));
    }

    /** Dispersion: Next with no outline says so and stays usable; with an outline, Next → Apply. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void dispersionNeedsAnOutlineThenApplies() throws Exception {
        EditActivity editor = openEditor(203, Color.BLUE, new int[]{Color.RED, 80, 50, 120, 100});
        FreeCropFragment crop = fragment(editor, "freeCropFragment");
        drawScreen(crop.getView());
        tap(crop.btnNext);
        assertEquals("Draw on the image to crop", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, crop.btnNext.getVisibility());
        lassoRoundTheSquare(editor);
        tap(crop.btnNext);
        settle();
        androidx.fragment.app.Fragment dispersion = fragment(editor, "fragmentDispersion");
        tap(dispersion.getView().findViewById(R.id.button_apply_action));
        settle();
        assertEquals(2, editor.historyBitmaps.size());
    }

    /** Dispersion of an outline narrower than one piece (4 px of the photo): Next still opens the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void dispersionOfAThinOutlineOpens() throws Exception {
        EditActivity editor = openEditor(203, Color.BLUE, new int[]{Color.RED, 80, 50, 120, 100});
        FreeCropFragment crop = fragment(editor, "freeCropFragment");
        drawScreen(crop.getView());
        idle();
        dragOnBitmap(crop.cropView, crop.cropView.matrix, 98, 40, 102, 40, 102, 110, 98, 110, 98, 45);
        tap(crop.btnNext);
        settle();
        assertTrue(fragment(editor, "fragmentDispersion").isVisible());
    }

    /** The free crop screen laid out on the phone, with a lasso from (60, 40) to (140, 110) of the photo. */
    private static FreeCropFragment lassoRoundTheSquare(EditActivity editor) {
        FreeCropFragment crop = fragment(editor, "freeCropFragment");
        drawScreen(crop.getView());
        idle();
        assertTrue(crop.cropView.getHeight() > 0);
        dragOnBitmap(crop.cropView, crop.cropView.matrix, 60, 40, 140, 40, 140, 110, 60, 110, 60, 45);
        return crop;
    }

    @Test
    public void cloneStampCopiesTheRedSquare() throws Exception {
        EditActivity editor = open();
        EditorJobs.tapTool(editor, 1); // "clone"
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(21, started.requestCode);
        assertTrue(new java.io.File(started.intent.getStringExtra("path")).isFile());
        CloneImageActivity clone = Robolectric.buildActivity(CloneImageActivity.class, started.intent).setup().get();
        View view = clone.cloneView;
        float scale = Math.min(view.getWidth() / 200f, view.getHeight() / 150f);
        android.graphics.Matrix toView = new android.graphics.Matrix();
        toView.postScale(scale, scale);
        toView.postTranslate((view.getWidth() - 200 * scale) / 2f, (view.getHeight() - 150 * scale) / 2f);
        dragOnBitmap(view, toView, 100, 75, 100, 75);       // source: the red square
        dragOnBitmap(view, toView, 30, 75, 40, 75, 50, 75); // paint on blue, 70 px left of it
        clone.findViewById(R.id.btnCloneDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clone).getResultCode());

        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(clone).getResultIntent());
        idle();
        assertEquals(2, editor.historyBitmaps.size());
        assertEquals(255, red(editor.currentBitmap, 40, 75));
        assertEquals(0, red(editor.currentBitmap, 40, 30));
    }

    @Test
    public void stretchMakesThePhotoTaller() throws Exception {
        EditActivity editor = open();
        EditorJobs.tapTool(editor, 2); // "stretch"
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(999, started.requestCode);
        StretchActivity stretch = Robolectric.buildActivity(StretchActivity.class, started.intent).setup().get();
        idle();
        View slider = stretch.findViewById(R.id.SWTI_seekbar); // a stretch that fits the photo's bands
        drag(slider, slider.getWidth() / 2f, 5, slider.getWidth() * 0.55f, 5, slider.getWidth() * 0.6f, 5);
        stretch.findViewById(R.id.mDoneButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(stretch).getResultCode());

        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(stretch).getResultIntent());
        idle();
        assertEquals(2, editor.historyBitmaps.size());
        assertEquals(200, editor.currentBitmap.getWidth());
        assertTrue(editor.currentBitmap.getHeight() > 150);
        assertEquals(255, Color.alpha(editor.currentBitmap.getPixel(0, editor.currentBitmap.getHeight() - 1)));
    }

    /** Hair colour: paint over the photo, pick a colour, the brush applies it, Save → result 88 → history. */
    @Test
    public void hairColourIsPaintedAndSaved() throws Exception {
        EditActivity editor = openEditor(231, Color.BLUE, new int[]{Color.RED, 80, 50, 120, 100});
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(88, started.requestCode);
        SlimBodyActivity hair = Robolectric.buildActivity(SlimBodyActivity.class, started.intent).setup().get();
        drawScreen(hair.scaleImage);
        waitFor(() -> hair.currentTool != null && hair.loadingView.getVisibility() == View.GONE);
        BrushEditor brush = (BrushEditor) hair.currentTool;
        View image = hair.scaleImage;
        float x = image.getWidth() / 2f, y = image.getHeight() / 2f;
        drag(image, x - 100, y, x, y, x + 100, y);
        assertEquals(1, brush.maxStep);
        tapItem(brush.colorList, 3, R.id.colorPlace);
        assertEquals(3, brush.history.selectedPosition);
        waitFor(() -> hair.loadingView.getVisibility() == View.GONE);
        hair.findViewById(R.id.mDoneButton).performClick();
        idle();
        assertEquals(2, hair.steps.size());
        hair.findViewById(R.id.btnSlimSave).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(hair).getResultCode());

        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(hair).getResultIntent());
        idle();
        assertEquals(2, editor.historyBitmaps.size());
    }

    /** Hair colour: after a stroke only Undo shows, after Undo only Redo, after Redo only Undo again. */
    @Test
    public void hairColourUndoAndRedoShowWhatIsLeftToDo() throws Exception {
        EditActivity editor = openEditor(231, Color.BLUE, new int[]{Color.RED, 80, 50, 120, 100});
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        SlimBodyActivity hair = Robolectric.buildActivity(SlimBodyActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        drawScreen(hair.scaleImage);
        waitFor(() -> hair.currentTool != null && hair.loadingView.getVisibility() == View.GONE);
        View image = hair.scaleImage;
        float x = image.getWidth() / 2f, y = image.getHeight() / 2f;
        drag(image, x - 100, y, x, y, x + 100, y);
        settle();
        assertEquals(View.VISIBLE, hair.undoButton.getVisibility());
        assertEquals(View.INVISIBLE, hair.redoButton.getVisibility());
        tap(hair.undoButton);
        settle();
        assertEquals(View.INVISIBLE, hair.undoButton.getVisibility());
        assertEquals(View.VISIBLE, hair.redoButton.getVisibility());
        tap(hair.redoButton);
        settle();
        assertEquals(View.VISIBLE, hair.undoButton.getVisibility());
        assertEquals(View.INVISIBLE, hair.redoButton.getVisibility());
    }
}
