/*
 * Final screen for a saved image: it previews the file named by the "KEY_CHOOSE" extra and offers
 * sharing to specific apps, a general share chooser, setting it as wallpaper, and going back to
 * edit. initData reads the extras into imagePath and sourceType and builds the share texts; every
 * share, wallpaper and edit action later reads those fields, so they depend on initData having
 * completed. Per-app buttons go through shareToPackage, which checks the package is installed and
 * pins the send intent to it, while Twitter uses its own lookup of a matching activity. Setting
 * the wallpaper runs on a background AsyncTask that toggles loadingView around the work.
 */
package com.garreza.cam.technology.app.home.share;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.AppController;
import com.garreza.cam.technology.app.home.activity.StartHomeActivity;

import com.garreza.cam.technology.app.util.AppUtils;

import promo.ads.sdk.core.helper.AdsHelper;

import app.ads.fragment.AdsFragment;
import app.editor.base.ActivityConfig;
import app.editor.base.BaseActivity;
import app.editor.base.BaseView;
import com.garreza.cam.technology.app.editor.util.ScreenUtils;
import com.garreza.cam.technology.app.util.sticker.StickerBookStore;
import com.garreza.cam.technology.app.util.sticker.StickerFiles;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Package names used both for the installed check and to pin the send intent in shareToPackage
     * and onTwitter.
     */
    public String messengerPackage = "com.facebook.orca";
    public String instagramPackage = "com.instagram.android";
    public String whatsappPackage = "com.whatsapp";
    public String twitterPackage = "com.twitter.android";
    public String facebookPackage = "com.facebook.katana";
    public String snapchatPackage = "com.snapchat.android";

    public ImageView imageView;
    public String imagePath;

    /**
     * shareText goes to Snapchat and WhatsApp, hashtagText to Instagram and Twitter; Facebook and
     * Messenger get no text.
     */
    public String shareText;
    public String hashtagText;
    /**
     * Application context, used by WallpaperTask for the wallpaper manager and its toasts.
     */
    public Context appContext;
    public View loadingView;

    /**
     * From the "fromAct" extra: 1 when opened from AlbumActivity, -1 when the extra is absent.
     */
    public int sourceType;

    @Override
    public ActivityConfig createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }


    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // Without an intent there is no image to show, so the screen closes.
        if(getIntent() == null) {
            finish();
            return;
        }

        Bundle bundle = getIntent().getExtras();
        if(bundle == null) {
            return;
        }
        imagePath = bundle.getString("KEY_CHOOSE");
        sourceType = bundle.getInt("fromAct", -1);
        if (imagePath == null) {
            finish();
            return;
        }

        appContext = AppController.appInstance;
        // Built as two blank lines, the created-with message, the app's label, a full stop, two
        // more blank lines and a store listing link ending in this package name.
        shareText = "\n\n" + getString(R.string.save_image_created) + " " + getString(getApplicationInfo().labelRes) + ".\n\n" + " https://play.google.com/store/apps/details?id=" + getPackageName();
        hashtagText = getString(R.string.hashtag_twitter) + " ";

        File originalTargetImageFile = new File(imagePath);

        imageView = (ImageView) findViewById(R.id.imageSave);

        findViewById(R.id.rlt_save_whatsapp).setVisibility(View.GONE);

        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        int size = ScreenUtils.screenWidth;
        // The preview is a square inset by one fifteenth of the screen width on each side, using
        // integer division: width 1080 gives 1080 - 72 * 2 = 936 pixels.
        param.width = param.height = size - (size / 15) * 2;
        imageView.setLayoutParams(param);

        // A missing file leaves the view empty instead of handing Picasso a path it cannot load;
        // the tag ties the request to this activity.
        if (originalTargetImageFile.exists()) {
            Picasso picasso = Picasso.get();
            RequestCreator requestCreator = picasso.load(originalTargetImageFile);
            requestCreator.tag(this);
            requestCreator.placeholder(R.color.place_holder_even);
            requestCreator.into(imageView, null);
        }

        imageView.setOnClickListener(new ShareImageClickListener(this));

        loadingView = findViewById(R.id.rlt_save_loading);
        ProgressBar pgbProgress = (ProgressBar) findViewById(R.id.pgb_save_loading);
        // Tints the indeterminate spinner white in place, keeping its shape and replacing its
        // colour.
        pgbProgress.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        //check show ads banner
        if (AppUtils.n0()) {
            // Reached only when AppUtils.n0() is true; the ad fragment is added only when the
            // device has a network, and offline the container is hidden and the tip view, if
            // found, is shown instead.
            AdsFragment fragment = new AdsFragment();
            fragment.layoutResId = R.layout.ads_fragment;
            fragment.adjustMediaHeight = true;
            fragment.backgroundColor = ContextCompat.getColor(this, R.color.white);
            View container = findViewById(R.id.container_ads);
            View bannerAnnouceTips = findViewById(0);
            if (AppUtils.isNetworkConnected(this)) {
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
                if (bannerAnnouceTips != null) {
                    bannerAnnouceTips.setVisibility(View.GONE);
                }
                // replace swaps out any fragment already in the container, so running initData
                // again does not stack ads.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container_ads, fragment, null);
                transaction.commit();
            } else {
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
                if (bannerAnnouceTips != null) {
                    bannerAnnouceTips.setVisibility(View.VISIBLE);
                }
            }
        } else {
            findViewById(R.id.container_ads).setVisibility(View.GONE);
        }
    }

    /**
     * Shares the saved image to one app. The installed check runs first so a missing app gets a
     * toast naming appName instead of an exception; the intent is then pinned with setPackage so
     * no chooser appears. Text is attached only when non-empty, so the null passed by the Facebook
     * and Messenger buttons sends the image alone.
     */
    public final void shareToPackage(String packageName, String shareText, String appName) {
        PackageManager pm = getPackageManager();
        boolean isAppInstalled = true;
        try {
            pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }
        if (isAppInstalled) {
            Intent shareIntent;
            try {
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                //check if the version of android is Nougat
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Grants the receiving app read access to the attached URI on Nougat and
                    // later.
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                Uri uri = AppUtils.getFileUri(this, new File(imagePath), false);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                if (!TextUtils.isEmpty(shareText)) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                }
                shareIntent.setPackage(packageName);
                startActivity(shareIntent);

            } catch (Exception e) {
                // Any failure while building or starting the intent, such as no activity accepting
                // it, shows a centred toast.
                Toast toast = Toast.makeText(ShareActivity.this, getString(R.string.no_app_install), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
                toast.show();
            }
        } else {
            Toast.makeText(ShareActivity.this, String.format(getString(R.string.no_messager_app), appName), Toast.LENGTH_SHORT).show();
        }
    }

    //clear sticker store
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 104) {
            if (resultCode != Activity.RESULT_CANCELED) {
                throw new NullPointerException();
            }
            // Clears the sticker books in memory and in the StickerMaker preferences, then deletes
            // the folder under the files dir named by the s_wa_id preference; a null or empty id
            // skips the delete, since an empty id would point at the files dir itself. Failures
            // here are ignored.
            try {
                StickerBookStore.stickerBooks = new ArrayList<>();
                SharedPreferences sharedpreferences = getSharedPreferences("StickerMaker", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.remove("stickerbook");
                editor.apply();
                String s_wa_id = getSharedPreferences("FRMART", Context.MODE_PRIVATE).getString("s_wa_id", null);
                if (s_wa_id != null && !s_wa_id.equals("")) {
                    String outputDir = getFilesDir() + "/" + s_wa_id;
                    File file = new File(outputDir);
                    if (file.exists()) {
                        StickerFiles.delete(file);
                    }
                }
            } catch (Exception e) {
            }
            throw new NullPointerException();
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }


    public void onButtonCancel(View v) {
        finish();
    }

    public void onEditMore(View v) {
        // Only album-opened shares go back to the editor: the home activity is relaunched with
        // CLEAR_TOP and the "editMore" and "imagePath" extras, which its onCreate turns into an
        // EditActivity launch. Other sources just close, returning to the screen that started this
        // one.
        if (sourceType == 1) {
            finish();
            Intent intent = new Intent(getApplicationContext(), StartHomeActivity.class);
            intent.putExtra("editMore", true);
            intent.putExtra("imagePath", imagePath);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            finish();
        }
    }

    public void onFacebook(View v) {
        shareToPackage(facebookPackage, null, "Facebook");
    }

    public void onHomeClick(@SuppressWarnings("unused") View v) {
        AdsHelper.showAdThen(this, new HomeClickListener(this));
    }

    public void onInstagram(View v) {
        shareToPackage(instagramPackage, hashtagText, "Instagram");
    }

    public void onMessenger(View v) {
        shareToPackage(messengerPackage, null, "Messenger");
    }

    public void onSetWallpaper(View v) {
        // The wallpaper is only set after the user confirms in the dialog.
        AppUtils.showConfirmDialog(this, null, "Do you want to set wallpaper?", "Ok", true, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ShareActivity.WallpaperTask task = new ShareActivity.WallpaperTask();
                task.execute();
            }
        });
    }

    public void onShare(View v) {
        // The general share leaves the target open: the system chooser titled Share lists the apps
        // that accept a JPEG, and a null imagePath does nothing.
        try {
            String targetImagePath = imagePath;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("image/jpeg");
            if (targetImagePath != null) {
                File file = new File(targetImagePath);

                //check if the version of android is Nougat
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                Uri imageUri = AppUtils.getFileUri(this, file, false);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(shareIntent, "Share"));
            }
        } catch (Exception exception) {
            // Starting the chooser can fail, for example when no app can receive the image, and
            // this shows a centred toast.
            Toast toast = Toast.makeText(ShareActivity.this, getString(R.string.no_email_intent), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
            toast.show();
        }
    }

    public void onSnapchat(View v) {
        shareToPackage(snapchatPackage, shareText, "Snapchat");
    }

    /**
     * Repeats the installed check of shareToPackage, then sends the hashtag text with the image.
     */
    public void onTwitter(View v) {
        String packageName = twitterPackage;
        PackageManager pm = getPackageManager();
        boolean isAppInstalled = true;
        try {
            pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }
        if (isAppInstalled) {
            String message = hashtagText;
            String targetImagePath = imagePath;

            if (targetImagePath != null) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    File file = new File(targetImagePath);
                    shareIntent.setType("image/jpeg");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                    //check if the version of android is Nougat
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    Uri imageUri = AppUtils.getFileUri(this, file, false);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    Intent finalIntent = shareIntent;
                    boolean hasTwitter = false;
                    // Among the activities that accept this intent, the first whose class name
                    // contains "twitter" is targeted directly; if none matches, the user picks
                    // from a chooser titled Choose one.
                    List<ResolveInfo> activities = getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);

                    for (ResolveInfo info : activities) {
                        if (info.activityInfo.name.contains("twitter")) {
                            // setClassName changes shareIntent itself, which finalIntent already
                            // points to.
                            shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                            hasTwitter = true;
                            finalIntent = shareIntent;
                            break;
                        }
                    }

                    if (!hasTwitter) {
                        finalIntent = Intent.createChooser(shareIntent, "Choose one");
                    }
                    startActivity(finalIntent);

                } catch (Exception ex) {
                    Toast toast = Toast.makeText(ShareActivity.this, getString(R.string.save_image_no_twitter_app), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
                    toast.show();
                }
            }
        } else {
            Toast.makeText(ShareActivity.this, String.format(getString(R.string.no_messager_app), "Twitter"), Toast.LENGTH_SHORT).show();
        }
    }


    public void onWhatsapp(View v) {
        shareToPackage(whatsappPackage, shareText, "Whatsapp");
    }

    /**
     * Sets the saved image as the device wallpaper off the main thread; it reads imagePath,
     * appContext and loadingView from the activity, so it must only run after initData.
     */
    public class WallpaperTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public Boolean doInBackground(Void... voids) {
            // false covers three cases: the file is missing, it cannot be decoded into a bitmap,
            // or the wallpaper manager throws IOException.
            boolean isCanSetBackground;
            File file = new File(imagePath);
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at full size with 8 bits per channel, so a large photo needs width x
                // height x 4 bytes, e.g. 4000 x 3000 gives 48,000,000 bytes.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap image = BitmapFactory.decodeFile(imagePath, options);
                if (image != null) {
                    WallpaperManager manager = WallpaperManager.getInstance(appContext);
                    try {
                        manager.setBitmap(image);
                        isCanSetBackground = true;
                    } catch (IOException ex) {
                        isCanSetBackground = false;
                    }
                } else {
                    isCanSetBackground = false;
                }
            } else {
                isCanSetBackground = false;
            }
            return isCanSetBackground;
        }

        @Override
        public void onPreExecute(){
            // Runs on the main thread before doInBackground, so the spinner is showing while the
            // bitmap decodes.
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Back on the main thread, hides the spinner and reports the outcome with a toast.
            loadingView.setVisibility(View.GONE);
            if (result) {
                AppUtils.showToast(appContext, R.string.photo_has_been_set_wallpaper);
            } else {
                AppUtils.showToast(appContext, R.string.error_set_wallpaper);
            }
        }
    }
}
