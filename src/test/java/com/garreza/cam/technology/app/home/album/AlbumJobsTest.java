/*
 * Robolectric tests of the album screen. Each test clicks the home screen's album button, takes
 * the intent that click recorded and builds an AlbumActivity from it. Photos are written into the
 * save folder on emulated external storage before openAlbum runs, so they exist when the album is
 * built. The tests then check the empty-state picture, the grid's cells and their loaded bitmaps,
 * the share intent a tap starts, and the cancel button.
 */
package com.garreza.cam.technology.app.home.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.home.activity.HomeJobPhotos;
import com.garreza.cam.technology.app.home.activity.StartHomeActivity;
import com.garreza.cam.technology.app.home.share.ShareActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Album jobs, on the album that the home screen's "My album" button opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the save folder under Robolectric's external storage, named by the app's save_folder
     * string, and it is the folder the album is expected to list.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.save_folder));

    private AlbumActivity openAlbum() {
        StartHomeActivity home = Robolectric.buildActivity(StartHomeActivity.class).setup().get();
        home.findViewById(R.id.btn_album).performClick();
        // getNextStartedActivity removes and returns the intent the click started, or null if the
        // click started nothing.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
    }

    /** Saved images are listed newest name first (folders left out) with their pictures; a tap opens the share screen. */
    @Test
    public void savedImagesAreListedAndOpenShare() throws Exception {
        // Only 1000.png is kept. The grid lists newest name first, so this file is the second cell
        // (index 1), the one tapped below.
        File older = HomeJobPhotos.writePhoto(new File(folder, "1000.png"));
        HomeJobPhotos.writePhoto(new File(folder, "2000.png"));
        // A subfolder with a numeric name checks that directories are skipped, which is why two
        // cells are expected and not three.
        new File(folder, "3000").mkdirs();
        AlbumActivity album = openAlbum();
        assertEquals(View.GONE, album.findViewById(R.id.imv_album_nodata).getVisibility());

        RecyclerView grid = album.findViewById(R.id.reGroupPhoto);
        // The grid gets an exact 600 by 800 size and is laid out by hand so that RecyclerView
        // creates its child cells now. Before this, getChildCount has nothing to count.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 800);
        assertEquals(2, grid.getChildCount());
        // the cell shows the photo (its green middle, centre-cropped), not the placeholder colour
        android.widget.ImageView cell = grid.getChildAt(1).findViewById(R.id.imv_album_item);
        // The bitmap arrives asynchronously. The loop waits up to 750 rounds of 20 ms (15 seconds)
        // and idles the main looper each round so the posted result is delivered to the cell.
        for (int i = 0; i < 750 && !(cell.getDrawable() instanceof android.graphics.drawable.BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) cell.getDrawable()).getBitmap();
        assertEquals(android.graphics.Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        grid.getChildAt(1).performClick();

        Intent share = shadowOf(album).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share intent must carry the full file path under KEY_CHOOSE and fromAct 1. The
        // default of -1 makes a missing extra fail.
        assertEquals(older.getPath(), share.getStringExtra("KEY_CHOOSE"));
        assertEquals(1, share.getIntExtra("fromAct", -1));
    }

    /** With nothing saved yet: the empty picture shows. */
    @Test
    public void emptyAlbumShowsNoDataPicture() {
        AlbumActivity album = openAlbum();
        assertEquals(View.VISIBLE, album.findViewById(R.id.imv_album_nodata).getVisibility());
    }

    /** The cancel button closes the album. */
    @Test
    public void cancelClosesAlbum() {
        AlbumActivity album = openAlbum();
        album.findViewById(R.id.btnCancel).performClick();
        // isFinishing is already true once finish() has been called, even though the controller
        // has not destroyed the activity.
        assertTrue(album.isFinishing());
    }
}
