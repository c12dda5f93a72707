/*
 * Robolectric tests that press StartHomeActivity's buttons and check the intents, permission
 * requests, dialogs and toasts these produce, following a photo from the gallery or the camera
 * into EditActivity. home builds the activity with or without storage granted. answerGallery plays
 * the system picker by writing a photo and returning it as the result. toolOpenedBy starts the
 * editor with that intent to see which tool fragment it shows. The request code of each entry
 * point travels in the editor intent's request extra, and the last test blocks the exit a double
 * back press triggers so the test JVM survives.
 */
package com.garreza.cam.technology.app.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.fragment.CalloutFragment;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;
import com.garreza.cam.technology.app.editor.fragment.StickerFragment;
import com.garreza.cam.technology.app.home.adapter.SliderPagerAdapter;
import com.garreza.cam.technology.app.home.album.AlbumActivity;

import java.io.File;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {
    /**
     * Both storage permissions, granted together when a test starts with storage allowed.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Robolectric's application for the test, used for permission grants, files, strings and
     * system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private StartHomeActivity home(boolean storageGranted) throws Exception {
        // FileProvider's static root cache is cleared first, because otherwise it would still
        // point at an earlier test's folders.
        HomeJobPhotos.freshFileProvider();
        if (storageGranted) {
            shadowOf(app).grantPermissions(STORAGE);
        }
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before any click.
        return Robolectric.buildActivity(StartHomeActivity.class).setup().get();
    }

    /** Plays the gallery: checks the picker the app opened, answers with a photo; returns the editor intent. */
    private Intent answerGallery(StartHomeActivity activity, int request) throws Exception {
        // The gallery is opened through a chooser, so the GET_CONTENT intent sits nested in the
        // chooser's EXTRA_INTENT.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(request, chooser.requestCode);
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The answer carries a file Uri of a freshly written 200x150 photo.
        File photo = HomeJobPhotos.writePhoto(new File(app.getFilesDir(), "picked.png"));
        // Delivering the result for the chooser intent runs the activity's result handling, which
        // must start the editor.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor must receive the file path, orientation 0 and the request code the home used,
        // which later selects its tool.
        assertEquals(photo.getPath(), edit.getStringExtra("path"));
        assertEquals(0, edit.getIntExtra("orientation", -1));
        assertEquals(request, edit.getIntExtra("request", -1));
        return edit;
    }

    /** "Editor" asks for storage, opens the gallery after the grant, and the editor shows the picked photo. */
    @Test
    public void editorButtonAsksStorageThenOpensPickedPhotoInEditor() throws Exception {
        StartHomeActivity activity = home(false);
        activity.findViewById(R.id.btn_feature).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Code 8 must match both the permission request and the onRequestPermissionsResult call
        // below.
        assertEquals(8, asked.requestCode);
        // Robolectric records the permission dialog as a started activity for result, so it is
        // consumed here; nothing else, the gallery included, may be started before the grant.
        assertEquals(8, shadowOf(activity).getNextStartedActivityForResult().requestCode); // the system's permission dialog
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Grants at the shadow level first and then delivers the callback as the system would
        // after the user agrees.
        shadowOf(app).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(8, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent edit = answerGallery(activity, 101);

        // The editor is built from the exact intent the home produced; idling runs its posted
        // loading work before the bitmap is read.
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        ShadowLooper.idleMainLooper();
        Bitmap shown = editor.currentBitmap;
        assertEquals(200, shown.getWidth());
        assertEquals(150, shown.getHeight());
        // Pixel (10,10) lies in the red left half and (190,10) in the blue right half of the
        // written photo, so the picture arrived the right way round.
        assertEquals(Color.RED, shown.getPixel(10, 10));
        assertEquals(Color.BLUE, shown.getPixel(190, 10));
    }

    /** A refused storage permission opens no gallery. */
    @Test
    public void refusedStoragePermissionOpensNoGallery() throws Exception {
        StartHomeActivity activity = home(false);
        activity.findViewById(R.id.btn_feature).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).getNextStartedActivityForResult(); // the system's permission dialog
        // A denial of both permissions must leave nothing started after the dialog.
        activity.onRequestPermissionsResult(8, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /** The camera writes its photo to the app's output Uri; the editor gets that file with request 101. */
    @Test
    public void cameraPhotoOpensInEditor() throws Exception {
        StartHomeActivity activity = home(true);
        activity.findViewById(R.id.btn_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera is started with IMAGE_CAPTURE, request 509 and an EXTRA_OUTPUT Uri for the
        // photo.
        assertEquals(509, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written into that Uri through the content resolver, as a camera app would;
        // the result carries no data because the file itself is the answer.
        HomeJobPhotos.writePhoto(app.getContentResolver().openOutputStream(output));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(101, edit.getIntExtra("request", -1));
        File taken = new File(edit.getStringExtra("path"));
        // The editor's path must name the file behind the output Uri, and decoding it must yield
        // the 200-pixel-wide photo just written.
        assertEquals("tmppic141218.jpg", taken.getName());
        assertEquals(200, android.graphics.BitmapFactory.decodeFile(taken.getPath()).getWidth());
    }

    /** "My album" opens the album screen. */
    @Test
    public void albumButtonOpensAlbum() throws Exception {
        StartHomeActivity activity = home(false);
        activity.findViewById(R.id.btn_album).performClick();
        assertEquals(AlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts the editor with the home screen's intent; returns the tool fragment it shows under tag. */
    private androidx.fragment.app.Fragment toolOpenedBy(Intent edit, String tag) {
        // The editor needs OpenGL ES 2 reported and the Picasso provider created before it starts.
        HomeJobPhotos.startEditorServices();
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        ShadowLooper.idleMainLooper();
        // Returns null when the editor shows no fragment under that tag, so the instanceof checks
        // fail.
        return editor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Both banners and a tap on the slider picture send the picked photo to their editor tool. */
    @Test
    public void bannersAndSliderSendPhotoToTheirTool() throws Exception {
        StartHomeActivity activity = home(true);
        activity.findViewById(R.id.btn_banner_1).performClick();
        // Each entry point is answered with its own request code (2042, 205 and 218), and each
        // must lead the editor to a different tool.
        assertTrue(toolOpenedBy(answerGallery(activity, 2042), "effectFragment") instanceof EffectFragment);
        activity.findViewById(R.id.btn_banner_2).performClick();
        assertTrue(toolOpenedBy(answerGallery(activity, 205), "calloutFragment") instanceof CalloutFragment);

        ViewPager slider = activity.findViewById(R.id.vpg_slider);
        SliderPagerAdapter pages = (SliderPagerAdapter) slider.getAdapter();
        // The slider's current page fragment holds the clickable picture, so its view must already
        // exist.
        pages.fragments.get(slider.getCurrentItem()).getView().findViewById(R.id.imv).performClick();
        assertTrue(toolOpenedBy(answerGallery(activity, 218), "stickerFragment") instanceof StickerFragment);
    }

    /** "More apps" asks first; Ok opens this app's Play Store page. */
    @Test
    public void moreAppsConfirmedOpensPlayStore() throws Exception {
        StartHomeActivity activity = home(false);
        activity.findViewById(R.id.btn_more_app).performClick();
        // The latest dialog is the confirmation; only after Ok and an idle of the main looper is
        // the store intent started.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A market Uri with the app's own package name as id.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), store.getData());
    }

    /** The policy button shows the policy page online, and a connection error toast offline. */
    @Test
    public void policyShowsPageOnlineAndErrorOffline() throws Exception {
        StartHomeActivity activity = home(false);
        activity.findViewById(R.id.btn_policy).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's WebView must have loaded a page ending in /Privacy.html.
        WebView page = dialog.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/Privacy.html"));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the second click must show the
        // connection_error toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btn_policy).performClick();
        assertEquals(app.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
    }

    /** "Share app" offers the Play Store link through a chooser. */
    @Test
    public void shareAppSendsStoreLink() throws Exception {
        StartHomeActivity activity = home(false);
        activity.findViewById(R.id.btn_share_app).performClick();
        // Sharing goes through ACTION_CHOOSER, with the plain-text send intent nested in
        // EXTRA_INTENT and its text ending in the store details link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
    }

    /** The first back only warns; a second one within 2 s ends the app; after 2 s it warns again. */
    @Test
    public void doubleBackExits() throws Exception {
        StartHomeActivity activity = home(false);
        String warning = app.getString(R.string.please_click_back_to_exit);
        activity.onBackPressed();
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
        // Advancing 2001 ms, past the 2 s window, makes the next press count as a first one again,
        // so it warns instead of exiting.
        ShadowLooper.idleMainLooper(2001, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Clearing the toasts makes the assertion below see a new warning, not the first one.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
        // No kill yet, because the two presses were more than 2 s apart.
        assertTrue(!ShadowProcess.wasKilled(Process.myPid()));

        // The current security manager is kept so that it can be restored afterwards.
        SecurityManager before = System.getSecurityManager();
        // A temporary security manager lets the test outlive System.exit: checkExit throws, so the
        // exit never completes.
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check passes, including the one for restoring the previous
            // manager in finally.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            // This press comes within 2 s of the last one, so it must kill the process and exit;
            // reaching fail means no exit was attempted.
            activity.onBackPressed();
            fail("second back press did not exit");
        } catch (SecurityException expected) {
            // killProcess ran, then System.exit was stopped here so the test JVM lives on
        } finally {
            System.setSecurityManager(before);
        }
        // ShadowProcess recorded the kill of this process id, which proves the exit path ran.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
