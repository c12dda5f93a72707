package com.garreza.cam.technology.app.editor.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Shared setup of ColourToolsJobsTest: the editor opened as the home screen opens it. */
final class ColourToolsHelper {
    private ColourToolsHelper() {
    }

    /** A 200x150 photo: red left half, blue right half, green band at the bottom. */
    static File writePhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        canvas.drawColor(Color.rgb(200, 40, 40));
        paint.setColor(Color.rgb(40, 60, 200));
        canvas.drawRect(100, 0, 200, 150, paint);
        paint.setColor(Color.rgb(60, 180, 60));
        canvas.drawRect(0, 110, 200, 150, paint);
        File file = new File(context.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** EditActivity started with the intent that BaseMediaActivity.openEditor builds. */
    static EditActivity openEditor(int request) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // ButterKnife's click debounce is static; a test that stopped before the main looper ran
        // its re-enable would leave every later tap ignored.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // the device offers OpenGL ES 2.0, which GPUImage checks for
        android.content.pm.ConfigurationInfo gl = new android.content.pm.ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("path", writePhoto().getAbsolutePath());
        intent.putExtra("orientation", 0);
        intent.putExtra("request", request);
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    /** Lays out a RecyclerView and taps the item at position. */
    static void tapItem(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 2000, rv.getMeasuredHeight());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        holder.itemView.findViewById(beautycam.technology.ltd.live.face.sticker.camera.R.id.root).performClick();
        idle();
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

    static <T extends Fragment> T fragment(EditActivity editor, String tag) {
        idle();
        @SuppressWarnings("unchecked")
        T f = (T) editor.getSupportFragmentManager().findFragmentByTag(tag);
        if (f == null) throw new AssertionError("no fragment " + tag);
        return f;
    }

    /** Runs the main looper, including delayed posts (up to 5 s of them). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        shadowOf(Looper.getMainLooper()).idle();
    }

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
