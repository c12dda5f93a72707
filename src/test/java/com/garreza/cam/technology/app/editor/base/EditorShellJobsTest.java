/*
 * Each test opens EditActivity on a generated photo through EditorJobs, acts as a user would
 * (taps, dialog buttons, slider moves, touch events, activity results), runs the main looper, and
 * then checks the editor's state: currentBitmap's size and pixels, the number of historyBitmaps
 * entries, the undo/redo masks, and which activity was started. Undo and redo are judged by their
 * masks: a visible mask means that step is unavailable. Steps that do work off the main thread are
 * followed by settle() before anything is asserted.
 */
package com.garreza.cam.technology.app.editor.base;

import static com.garreza.cam.technology.app.editor.base.EditorJobs.settle;
import static com.garreza.cam.technology.app.editor.base.EditorJobs.tap;
import static com.garreza.cam.technology.app.editor.base.EditorJobs.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.feature.crop.CropActivity;
import com.garreza.cam.technology.app.home.share.ShareActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editor shell jobs: open, save, undo/redo, discard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorShellJobsTest {

    /** The editor on a 200x150 photo: left half red, right half blue. */
    private static EditActivity openEditor() throws Exception {
        // Request 101 with a red background and one blue area from x 100 to 200 over the full 150
        // height, so x < 100 is red and x >= 100 is blue. For example, (10, 10) is red and (150,
        // 70) is blue.
        return EditorJobs.openEditor(101, Color.RED, new int[]{Color.BLUE, 100, 0, 200, 150});
    }

    @Test
    public void opensThePhoto() throws Exception {
        EditActivity a = openEditor();
        assertEquals(200, a.currentBitmap.getWidth());
        assertEquals(150, a.currentBitmap.getHeight());
        assertEquals(Color.RED, a.currentBitmap.getPixel(10, 10));
        // Before any edit, the history holds one entry: the opened photo.
        assertEquals(1, a.historyBitmaps.size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rcvMenu).getVisibility());
        assertEquals(9, ((RecyclerView) a.findViewById(R.id.rcvMenu)).getAdapter().getItemCount());
    }

    /** Resize through the tools grid with the given height text. */
    static void resize(EditActivity a, String height) throws Exception {
        // Grid item 10 is the resize tool; tapping it shows the size dialog.
        EditorJobs.tapTool(a, 10);
        // The latest shown dialog is the resize dialog, a framework AlertDialog.
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.edtHeight)).setText(height);
        d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // settle() keeps the main looper running for about a second, so scaling work posted back
        // from other threads lands before the caller asserts.
        settle();
    }

    /** An empty size is refused with a toast and the photo stays. */
    @Test
    public void resizeRefusesEmptySize() throws Exception {
        EditActivity a = openEditor();
        resize(a, "");
        // The toast text is compared with the app's own string resource, so the check holds in any
        // locale.
        assertEquals(a.getString(R.string.invalid_size), ShadowToast.getTextOfLatestToast());
        // A refused size pushes no history entry and leaves the 150 px height unchanged.
        assertEquals(1, a.historyBitmaps.size());
        assertEquals(150, a.currentBitmap.getHeight());
    }

    /** A new edit after undo drops the undone branch, so redo has nothing left. */
    @Test
    public void newEditAfterUndoDropsRedo() throws Exception {
        EditActivity a = openEditor();
        resize(a, "50");
        a.findViewById(R.id.btnUndo).performClick();
        // This edit comes after an undo, so it replaces the undone 50 px step instead of stacking
        // on it.
        resize(a, "30");
        // A visible redo mask means nothing is left to redo.
        assertEquals(View.VISIBLE, a.findViewById(R.id.maskRedo).getVisibility());
        a.findViewById(R.id.btnRedo).performClick();
        settle();
        // Redo was a no-op: the height is still 30, and the history is the original plus the 30 px
        // result.
        assertEquals(30, a.currentBitmap.getHeight());
        assertEquals(2, a.historyBitmaps.size());
    }

    /** Tools grid "resize" -> dialog prefilled, width edit keeps the aspect, OK scales the photo. */
    @Test
    public void resizeDialogScalesThePhoto() throws Exception {
        EditActivity a = openEditor();
        EditorJobs.tapTool(a, 10);
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.EditText w = d.findViewById(R.id.edtWidth);
        android.widget.EditText h = d.findViewById(R.id.edtHeight);
        // The dialog is prefilled with the photo's current size.
        assertEquals("150", h.getText().toString());
        // The width field gets focus first, as a typing user's would, before its text changes.
        w.requestFocus();
        w.setText("100");
        // The height follows the aspect ratio: 100 * 150 / 200 = 75.
        assertEquals("75", h.getText().toString());
        d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(2, a.historyBitmaps.size());
        assertEquals(100, a.currentBitmap.getWidth());
        assertEquals(75, a.currentBitmap.getHeight());
        // At half scale the blue area starts at x 50, so (90, 40) is blue.
        assertEquals(Color.BLUE, a.currentBitmap.getPixel(90, 40));
    }

    /** After an edit, undo brings the photo back and redo re-applies the edit. */
    @Test
    public void undoAndRedo() throws Exception {
        EditActivity a = openEditor();
        resize(a, "50");
        // An invisible undo mask means undo is available after the resize.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.maskUndo).getVisibility());
        a.findViewById(R.id.btnUndo).performClick();
        settle();
        assertEquals(150, a.currentBitmap.getHeight());
        // Back at the first entry, undo is covered again and redo is open.
        assertEquals(View.VISIBLE, a.findViewById(R.id.maskUndo).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.maskRedo).getVisibility());
        a.findViewById(R.id.btnRedo).performClick();
        settle();
        assertEquals(50, a.currentBitmap.getHeight());
        // After redo reaches the newest entry, the redo mask covers the button again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.maskRedo).getVisibility());
    }

    /** Save writes the photo as PNG and ShareActivity follows with its path. */
    @Test
    public void saveWritesFileAndOpensShare() throws Exception {
        EditActivity a = openEditor();
        a.findViewById(R.id.buttonSave).performClick();
        settle();
        // Saving starts ShareActivity directly, not for a result.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // The KEY_CHOOSE extra carries the absolute path of the written file.
        File saved = new File(next.getStringExtra("KEY_CHOOSE"));
        assertTrue(saved.exists());
        Bitmap b = android.graphics.BitmapFactory.decodeFile(saved.getPath());
        assertEquals(200, b.getWidth());
        // The file keeps full size, so the right half at (150, 70) is still blue.
        assertEquals(Color.BLUE, b.getPixel(150, 70));
    }

    /** Cancel asks to discard; confirming finishes the editor, back does the same. */
    @Test
    public void discardLeavesTheEditor() throws Exception {
        EditActivity a = openEditor();
        a.findViewById(R.id.buttonCancel).performClick();
        // The discard prompt is an AppCompat dialog, not the framework type used by resize.
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button declines the discard, so the editor must stay open.
        d.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(!a.isFinishing());
        // Back shows the same prompt, and its positive button finishes the activity.
        a.onBackPressed();
        d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(a.isFinishing());
    }

    /**
     * Returns a view inside the tool fragment with that tag; the fragment and its view must exist,
     * or the chained calls throw.
     */
    static View toolView(EditActivity a, String tag, int id) {
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    /**
     * The tools item shows the tools grid; "rotate" -> right 90 degrees, flip vertical, Done
     * bakes it into the photo; the tools item shows the grid again.
     */
    @Test
    public void rotateAndFlip() throws Exception {
        EditActivity a = openEditor();
        // The tools card stays hidden until the tools menu item is tapped.
        assertEquals(View.GONE, a.toolsCard.getVisibility());
        EditorJobs.tapMenu(a, R.string.tools);
        assertEquals(View.VISIBLE, a.toolsCard.getVisibility());
        // Grid item 11 opens the rotate tool fragment.
        tapItem(a.toolsRecycler, 11);
        tap(toolView(a, "rotateFragment", R.id.btnRight));
        tap(toolView(a, "rotateFragment", R.id.btnVertical));
        tap(toolView(a, "rotateFragment", R.id.buttonDone));
        settle();
        assertEquals(2, a.historyBitmaps.size());
        // Rotating 200x150 by 90 degrees gives 150x200.
        assertEquals(150, a.currentBitmap.getWidth());
        assertEquals(200, a.currentBitmap.getHeight());
        // Clockwise rotation puts the red half on top and blue below; the vertical flip swaps
        // them, so (75, 20) is blue and (75, 180) is red.
        assertEquals(Color.BLUE, a.currentBitmap.getPixel(75, 20));
        assertEquals(Color.RED, a.currentBitmap.getPixel(75, 180));
        // Done removes the tool fragment and hides the tools card, so the menu item must show the
        // grid again.
        assertEquals(null, a.getSupportFragmentManager().findFragmentByTag("rotateFragment"));
        assertEquals(View.GONE, a.toolsCard.getVisibility());
        EditorJobs.tapMenu(a, R.string.tools);
        assertEquals(View.VISIBLE, a.toolsCard.getVisibility());
    }

    /** Tools grid "tilt-shift" -> radial, blur slider up, Done: edges blurred, centre sharp. */
    @Test
    public void tiltShiftBlursAwayFromFocus() throws Exception {
        EditActivity a = openEditor();
        // Grid item 8 is tilt-shift.
        EditorJobs.tapTool(a, 8);
        tap(toolView(a, "tiltShiftFragment", R.id.btnRadial));
        // The slider is moved with fromUser true, so the fragment treats it as a user change.
        EditorJobs.slide((android.widget.SeekBar) toolView(a, "tiltShiftFragment", R.id.sbBlur), 100);
        tap(toolView(a, "tiltShiftFragment", R.id.buttonDone));
        settle();
        assertEquals(2, a.historyBitmaps.size());
        Bitmap b = a.currentBitmap;
        // (100, 2) lies on the red/blue boundary at the top edge, so a blur mixes both channels
        // there.
        int edge = b.getPixel(b.getWidth() / 2, 2);
        assertTrue(Color.red(edge) > 40 && Color.blue(edge) > 40);
        // Three pixels left of the centre lies inside the sharp focus area, so the pixel stays
        // pure red.
        assertEquals(Color.RED, b.getPixel(b.getWidth() / 2 - 3, b.getHeight() / 2));
    }

    /** Tools grid "perspective" -> drag the wheel, Done: one edge of the photo is pinched. */
    @Test
    public void perspectivePinchesAnEdge() throws Exception {
        EditActivity a = openEditor();
        // Grid item 9 is perspective.
        EditorJobs.tapTool(a, 9);
        View wheel = toolView(a, "perspectiveFragment", R.id.progress_degree);
        // The wheel is dragged 200 px to the left at y 5; the label must then read 20 degrees.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 500, 5, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 300, 5, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 300, 5, 0));
        assertEquals("20 \u00B0", ((android.widget.Button) toolView(a, "perspectiveFragment", R.id.textDegree)).getText().toString());
        tap(toolView(a, "perspectiveFragment", R.id.buttonDone));
        settle();
        assertEquals(2, a.historyBitmaps.size());
        assertEquals(200, a.currentBitmap.getWidth());
        assertEquals(Color.RED, a.currentBitmap.getPixel(2, 2));
        // The pinched top-right corner becomes transparent, while (2, 2) stays red and the right
        // edge's middle stays blue.
        assertEquals(0, Color.alpha(a.currentBitmap.getPixel(197, 2)));
        assertEquals(Color.BLUE, a.currentBitmap.getPixel(197, 75));
    }

    /** Bottom menu "crop" -> CropActivity with the path; 1:1, Done -> the editor pushes the square crop. */
    @Test
    public void cropReturnsThroughTemp() throws Exception {
        EditActivity a = openEditor();
        // Menu item 0 starts CropActivity for a result, passing the editor's image path.
        tapItem(a.findViewById(R.id.rcvMenu), 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(a.imagePath, started.intent.getStringExtra("path"));
        // The crop screen is built from the exact intent the editor sent, so it opens the same
        // file.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, started.intent).setup().get();
        settle();
        // Ratio item 1 is the square ratio.
        tapItem(crop.findViewById(R.id.rcyRatio), 1);
        crop.findViewById(R.id.btnDone).performClick();
        // Done finishes the crop screen asynchronously; this polls the looper for up to about 5 s
        // (250 x 20 ms).
        for (int i = 0; i < 250 && !crop.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The result intent is null, so the editor must read the crop from its own storage, not
        // from the data.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        settle();
        assertEquals(2, a.historyBitmaps.size());
        assertEquals(a.currentBitmap.getWidth(), a.currentBitmap.getHeight());
        // A square crop of a 150 px tall photo can be at most 150 px; the test allows some
        // trimming.
        assertTrue(a.currentBitmap.getWidth() >= 140);
        int mid = a.currentBitmap.getWidth() / 2;
        // The square straddles the x = 100 boundary, so 20 px left of its middle is red and 20 px
        // right is blue.
        assertEquals(Color.RED, a.currentBitmap.getPixel(mid - 20, mid));
        assertEquals(Color.BLUE, a.currentBitmap.getPixel(mid + 20, mid));
    }

    /** A cancelled crop leaves the editor open with its photo. */
    @Test
    public void cancelledCropKeepsTheEditor() throws Exception {
        EditActivity a = openEditor();
        tapItem(a.findViewById(R.id.rcvMenu), 0);
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // A cancelled result must leave both the editor and its single history entry untouched.
        shadowOf(a).receiveResult(crop, Activity.RESULT_CANCELED, null);
        settle();
        assertTrue(!a.isFinishing());
        assertEquals(1, a.historyBitmaps.size());
    }

    /** Back inside a tool discards only that tool; the editor stays. */
    @Test
    public void backInsideAToolClosesOnlyTheTool() throws Exception {
        EditActivity a = openEditor();
        EditorJobs.tapTool(a, 11);
        // Back while a tool is open asks about that tool only.
        a.onBackPressed();
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // The rotate fragment is still found by tag but is no longer added, and the photo gets no
        // new history entry.
        assertTrue(!a.getSupportFragmentManager().findFragmentByTag("rotateFragment").isAdded());
        assertTrue(!a.isFinishing());
        assertEquals(1, a.historyBitmaps.size());
    }
}
