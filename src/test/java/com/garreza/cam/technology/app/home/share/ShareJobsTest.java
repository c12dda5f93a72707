/*
 * Robolectric tests of the share screen's buttons. Before each test, a photo is written into the
 * save folder, the album is built directly and its only cell is tapped, and the share screen is
 * built from the intent that tap started, so every test works on the same photo path. Helpers fake
 * installed apps through the shadow package manager, find buttons by their displayed text and
 * check that a send intent streams the photo through a content URI. Each test taps a button, then
 * inspects the next started activity, the latest toast or dialog, or whether the screen is
 * finishing.
 */
package com.garreza.cam.technology.app.home.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.home.activity.HomeJobPhotos;
import com.garreza.cam.technology.app.home.activity.StartHomeActivity;
import com.garreza.cam.technology.app.home.album.AlbumActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Share jobs, and editing again from home, on the share screen that a tap in the album opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File photo;
    private ShareActivity share;

    @Before
    public void openShareFromAlbum() throws Exception {
        // These HomeJobPhotos helpers run before the photo is written and before any screen is
        // built in this method.
        HomeJobPhotos.startPicasso();
        HomeJobPhotos.freshFileProvider();
        photo = HomeJobPhotos.writePhoto(new File(Environment.getExternalStorageDirectory(),
                app.getString(R.string.save_folder) + "/1000.png"));
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        RecyclerView grid = album.findViewById(R.id.reGroupPhoto);
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 800);
        // With one saved photo the grid has a single cell at index 0. The manual measure and
        // layout above are needed first so that cell exists.
        grid.getChildAt(0).performClick();
        share = Robolectric.buildActivity(ShareActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
    }

    /**
     * Finds the button by its displayed string, searched from the window's decor view, so the
     * tests need no view ids for the share buttons.
     */
    private void tap(int textId) {
        HomeJobPhotos.viewWithText(share.getWindow().getDecorView(), share.getString(textId)).performClick();
    }

    /**
     * Registers a bare PackageInfo so the package counts as installed. The tests need only the
     * package to exist.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * The stream has to be a content URI whose path ends with the photo's file name, not a file
     * URI.
     */
    private void assertSharesPhoto(Intent send) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/" + photo.getName()));
    }

    /** Each app button sends the photo (and its text) straight to that app; WhatsApp's row is hidden. */
    @Test
    public void appButtonsSendPhotoToTheirApp() {
        // The three arrays are parallel. Index i pairs a package, the button aimed at it and the
        // EXTRA_TEXT expected: none for Facebook and Messenger, the Twitter hashtag plus a space
        // for Instagram, and the screen's shareText for Snapchat.
        String[] packages = {"com.facebook.katana", "com.facebook.orca", "com.instagram.android", "com.snapchat.android"};
        int[] buttons = {R.string.share_facebook, R.string.share_messenger, R.string.share_instagram, R.string.share_snapchat};
        String[] texts = {null, null, app.getString(R.string.hashtag_twitter) + " ", share.shareText};
        for (int i = 0; i < packages.length; i++) {
            // Each app is installed just before its own tap, so the not-installed toast path is
            // never taken in this loop.
            install(packages[i]);
            tap(buttons[i]);
            Intent send = shadowOf(share).getNextStartedActivity();
            assertSharesPhoto(send);
            assertEquals(packages[i], send.getPackage());
            assertEquals(texts[i], send.getStringExtra(Intent.EXTRA_TEXT));
        }
        // shareText must contain a details?id= link naming this app's own package.
        assertTrue(share.shareText.contains("details?id=" + app.getPackageName()));
        assertEquals(View.GONE, share.findViewById(R.id.rlt_save_whatsapp).getVisibility());
    }

    /** Without the app a toast names it and nothing starts. */
    @Test
    public void missingAppIsNamedInToast() {
        tap(R.string.share_facebook);
        assertNull(shadowOf(share).getNextStartedActivity());
        // The toast text is compared literally, so this test depends on the default English
        // resources.
        assertEquals("Facebook is not installed", ShadowToast.getTextOfLatestToast());
    }

    /** Twitter's share activity is started directly; without one a chooser is offered. */
    @Test
    public void twitterSharesToItsActivityElseChooser() {
        // With Twitter installed but no activity resolving for its send intent, the tap falls back
        // to a chooser that wraps the send intent.
        install("com.twitter.android");
        tap(R.string.share_twitter);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSharesPhoto(chooser.getParcelableExtra(Intent.EXTRA_INTENT));

        ResolveInfo composer = new ResolveInfo();
        composer.activityInfo = new ActivityInfo();
        composer.activityInfo.packageName = "com.twitter.android";
        composer.activityInfo.name = "com.twitter.composer.ComposerActivity";
        // Registering a ResolveInfo for an image/jpeg ACTION_SEND intent makes the composer
        // activity resolvable. The second tap then targets it by class name and adds the hashtag
        // text.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), composer);
        tap(R.string.share_twitter);
        Intent send = shadowOf(share).getNextStartedActivity();
        assertSharesPhoto(send);
        assertEquals(composer.activityInfo.name, send.getComponent().getClassName());
        assertEquals(app.getString(R.string.hashtag_twitter) + " ", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** "Share" offers the photo to any app through a chooser. */
    @Test
    public void shareOffersPhotoThroughChooser() {
        tap(R.string.share_share);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertSharesPhoto(send);
        assertEquals("image/jpeg", send.getType());
    }

    /** After confirming, the photo becomes the wallpaper and a toast says so. */
    @Test
    public void confirmedWallpaperIsSet() throws Exception {
        tap(R.string.share_wallpaper);
        // The tap opens a confirmation dialog, and its positive button starts setting the
        // wallpaper.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String done = app.getString(R.string.photo_has_been_set_wallpaper);
        // The wallpaper is set asynchronously. The loop waits up to 100 rounds of 50 ms (5
        // seconds) and idles the main looper each round so the finishing toast can be posted.
        for (int i = 0; i < 100 && !done.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        // The test reads the wallpaper bitmap from device.WallpaperService. Its width of 200 and
        // the blue pixel near the top right at (190, 10) tie it to the photo written in setup.
        Bitmap wallpaper = device.WallpaperService.wallpaper;
        assertEquals(200, wallpaper.getWidth());
        assertEquals(Color.BLUE, wallpaper.getPixel(190, 10));
        // The loading overlay must be hidden again once the work has finished.
        assertEquals(View.GONE, share.findViewById(R.id.rlt_save_loading).getVisibility());
    }

    /** "Edit more" goes back home in edit mode, and home opens the editor on this photo. */
    @Test
    public void editMoreReopensPhotoInEditor() {
        tap(R.string.share_edit_more);
        // The share screen finishes itself and starts home with CLEAR_TOP, so screens above an
        // existing home are cleared.
        assertTrue(share.isFinishing());
        Intent back = shadowOf(share).getNextStartedActivity();
        assertEquals(StartHomeActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Building home from this returned intent, not from a plain launch, is what makes home
        // start EditActivity on creation with the photo's path under "path".
        StartHomeActivity home = Robolectric.buildActivity(StartHomeActivity.class, back).setup().get();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(photo.getPath(), edit.getStringExtra("path"));
    }

    /** "Home" returns to the home screen, closing this one. */
    @Test
    public void homeButtonReturnsHome() {
        tap(R.string.share_home);
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(StartHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(share.isFinishing());
    }

    /** Tapping the picture opens it in a viewer. */
    @Test
    public void tapOnPictureOpensViewer() {
        // The picture has no text for tap to find, so it is clicked by its id.
        share.findViewById(R.id.imageSave).performClick();
        Intent view = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // As with the send stream, the viewer's data URI path must end with the photo's file name.
        assertTrue(view.getData().getPath().endsWith("/" + photo.getName()));
    }

    /** The back button of the screen closes it. */
    @Test
    public void backClosesShareScreen() {
        // R.string.back labels an on-screen button here, not the system back key.
        tap(R.string.back);
        assertTrue(share.isFinishing());
    }
}
