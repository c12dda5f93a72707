package com.garreza.cam.technology.app.editor.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.home.activity.HomeJobPhotos;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Shared setup of the editor job tests: the editor as the home screen opens it, and a user's gestures. */
final class EditorJobs {
    private EditorJobs() {
    }

    /**
     * EditActivity started with the intent that the home screen builds (BaseMediaActivity.openEditor)
     * for a 200x150 photo: background colour with areas {colour, left, top, right, bottom}.
     */
    static EditActivity openEditor(int request, int background, int[]... areas) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // ButterKnife's click debounce is static; a test that stopped before the main looper ran
        // its re-enable would leave every later tap ignored.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        HomeJobPhotos.startEditorServices();
        File photo = HomeJobPhotos.writePhoto(new File(app.getFilesDir(), "photo.png"), background, areas);
        Intent intent = new Intent(app, EditActivity.class).putExtra("path", photo.getAbsolutePath())
                .putExtra("orientation", 0).putExtra("request", request);
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    /** Runs the main looper, including delayed posts (up to 5 s of them). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for about a second while the app's background threads finish. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** Runs the main looper until the condition holds (AsyncTasks, threads), for at most 15 s: a loaded machine is slow. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Taps the view on a drawn screen, as a person does; the screen is drawn again after the change. */
    static void tap(View view) {
        drawScreen(view);
        view.performClick();
        idle();
        drawScreen(view);
        idle();
    }

    /** Lays out and draws the window of that view, as a frame on the phone does. */
    static void drawScreen(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
    }

    /** Scrolls item `position` of a list into view, lays the list out and taps the item (its R.id.root if any). */
    static void tapItem(RecyclerView list, int position) {
        tapItem(list, position, R.id.root);
    }

    /** Taps the view with that id inside item `position` (the item itself if it has none). */
    static void tapItem(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                list.getHeight() > 0 ? View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + list.getMeasuredHeight());
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        View target = item.findViewById(viewId);
        tap(target != null ? target : item);
    }

    /** Taps the bottom-menu item with that title. */
    static void tapMenu(EditActivity editor, int titleRes) {
        String title = editor.getString(titleRes);
        for (int i = 0; i < editor.menuItems.size(); i++) {
            if (editor.menuItems.get(i).title.equals(title)) {
                tapItem(editor.menuRecycler, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Moves a slider as a finger does (the listener hears fromUser = true). */
    static void slide(android.widget.SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        idle();
    }

    /** Shows the tools grid through the bottom menu's tools item and taps grid item `position`. */
    static void tapTool(EditActivity editor, int position) {
        tapMenu(editor, R.string.tools);
        tapItem(editor.toolsRecycler, position);
    }

    static <T extends Fragment> T fragment(EditActivity editor, String tag) {
        idle();
        @SuppressWarnings("unchecked")
        T f = (T) editor.getSupportFragmentManager().findFragmentByTag(tag);
        if (f == null) throw new AssertionError("no fragment " + tag);
        return f;
    }

    /** A finger drag through the given points (x0, y0, x1, y1, ...). */
    static void drag(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** How many sampled pixels (every 5th) differ between two same-sized bitmaps. */
    static int differingPixels(Bitmap a, Bitmap b) {
        int n = 0;
        for (int y = 0; y < a.getHeight(); y += 5) {
            for (int x = 0; x < a.getWidth(); x += 5) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) n++;
            }
        }
        return n;
    }
}
