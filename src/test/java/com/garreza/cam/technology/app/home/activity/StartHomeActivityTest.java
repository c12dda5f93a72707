/*
 * Robolectric test that finds the app's launcher activity from its manifest and starts it through
 * the normal lifecycle. It checks that this activity is StartHomeActivity, that seven home buttons
 * are visible and have click listeners, and that the slider has at least three pages. It then
 * draws the whole window into a bitmap, writes it as a PNG under target/screenshots and prints the
 * absolute path. Native graphics mode is what lets the drawing produce real pixels.
 */
package com.garreza.cam.technology.app.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHomeActivityTest {

    /** Starts the manifest's launcher, checks the home screen's buttons and saves a screenshot of it. */
    @Test
    public void launcherShowsTheHomeScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Setting the package limits matches to this app. The assert demands exactly one LAUNCHER
        // activity, so a second one fails the test here.
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        // Naming the resolved class on the intent makes it explicit, so the activity is started
        // with a launcher intent that points at itself.
        launch.setClassName(context, launcher.getName());
        // setup() runs create, start, postCreate, resume and visible, so the window is attached
        // and its views exist before they are looked up.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(activity instanceof StartHomeActivity);
        int[] buttons = {R.id.btn_feature, R.id.btn_camera, R.id.btn_album, R.id.btn_more_app,
                R.id.btn_policy, R.id.btn_banner_1, R.id.btn_banner_2};
        for (int id : buttons) {
            // findViewById gives null for an id that is not in the inflated layout, and the next
            // line then throws instead of failing an assert.
            View button = activity.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertTrue(button.hasOnClickListeners());
        }
        ViewPager slider = activity.findViewById(R.id.vpg_slider);
        assertTrue(slider.getAdapter().getCount() >= 3);

        View root = activity.getWindow().getDecorView();
        // The decor view must already have a non-zero size, because createBitmap throws when the
        // width or height is 0.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the test run's working directory. mkdirs creates the folder on
        // the first run and does nothing if it already exists.
        File file = new File("target/screenshots/start.png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
