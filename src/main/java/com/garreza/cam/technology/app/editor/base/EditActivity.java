/*
 * Runs the photo editor screen. It loads the picture named in the intent, caps and rotates it, and
 * shows it in a crop view, with tools offered through a bottom menu and a pop-up tools grid. Each
 * tool is either a fragment added over the editor under a known tag or a separate activity started
 * for a result, and most tools are handed currentBitmap. Finished edits come back through
 * pushHistory, from fragment callbacks or from files read in onActivityResult. currentBitmap is
 * then rebuilt from the history list, which with the redo list drives the undo and redo masks. A
 * launch code can open one tool at once; while fragmentOpened is set, leaving that tool finishes
 * the screen.
 */
package com.garreza.cam.technology.app.editor.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.feature.beauty.activity.SlimBodyActivity;
import com.garreza.cam.technology.app.editor.feature.clone.CloneImageActivity;
import com.garreza.cam.technology.app.editor.feature.crop.CropActivity;
import com.garreza.cam.technology.app.editor.feature.crop.GestureCropImageView;
import com.garreza.cam.technology.app.editor.feature.crop.OverlayView;
import com.garreza.cam.technology.app.editor.feature.crop.UCropView;
import com.garreza.cam.technology.app.editor.feature.stretch.StretchActivity;
import com.garreza.cam.technology.app.editor.fragment.AddPhotoDetailsFragment;
import com.garreza.cam.technology.app.editor.fragment.AdjustFragment;
import com.garreza.cam.technology.app.editor.fragment.BorderBitmapFragment;
import com.garreza.cam.technology.app.editor.fragment.BorderFragment;
import com.garreza.cam.technology.app.editor.fragment.BrushFragment;
import com.garreza.cam.technology.app.editor.fragment.CalloutDetailsFragment;
import com.garreza.cam.technology.app.editor.fragment.CalloutFragment;
import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;
import com.garreza.cam.technology.app.editor.fragment.EnhanceFragment;
import com.garreza.cam.technology.app.editor.fragment.FitFragment;
import com.garreza.cam.technology.app.editor.fragment.FrameFragment;
import com.garreza.cam.technology.app.editor.fragment.FreeCropFragment;
import com.garreza.cam.technology.app.editor.fragment.MaskFragment;
import com.garreza.cam.technology.app.editor.fragment.Overlay2Fragment;
import com.garreza.cam.technology.app.editor.fragment.PerspectiveFragment;
import com.garreza.cam.technology.app.editor.fragment.RotateFragment;
import com.garreza.cam.technology.app.editor.fragment.StickerFragment;
import com.garreza.cam.technology.app.editor.fragment.TextFragment;
import com.garreza.cam.technology.app.editor.fragment.TiltShiftFragment;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdSize;

import ads.support.common.util.banner.AdsHelper;

import com.garreza.cam.technology.app.util.AppUtils;

import com.garreza.cam.technology.app.util.LayoutMath;

import app.editor.base.ActivityConfig;
import app.editor.base.BaseActivity;
import app.editor.base.BaseView;
import app.editor.view.BottomMenuAdapter;
import app.editor.view.SpaceItemDecoration;
import lib.photo.edit.kit.core.ui.editor.BeautyTask;
import lib.photo.edit.kit.core.ui.editor.CancelClickListener;
import lib.photo.edit.kit.core.ui.editor.DialogCancelListener;
import lib.photo.edit.kit.core.ui.editor.HeightTextWatcher;
import lib.photo.edit.kit.core.ui.editor.ImageLoadCallback;
import lib.photo.edit.kit.core.ui.editor.MediaScanCompleteListener;
import lib.photo.edit.kit.core.ui.editor.RedoClickListener;
import lib.photo.edit.kit.core.ui.editor.ResizeDialogOkListener;
import lib.photo.edit.kit.core.ui.editor.SaveClickListener;
import lib.photo.edit.kit.core.ui.editor.SaveResultCallback;
import lib.photo.edit.kit.core.ui.editor.ShowEditorRunnable;
import lib.photo.edit.kit.core.ui.editor.StickerBitmapRunnable;
import lib.photo.edit.kit.core.ui.editor.UndoClickListener;
import lib.photo.edit.kit.core.ui.editor.WidthTextWatcher;
import com.garreza.cam.technology.app.editor.base.EditActivityCallback;
import lib.photo.edit.kit.core.ui.editor.presenter.EditPresenter;
import app.ui.blur.BlurEraserFragment;
import lib.photo.edit.kit.core.ui.feature.blur.ColorSplashDiscardListener;
import com.garreza.cam.technology.app.editor.ui.cover.BitmapStickerView;
import app.editor.callout3.StickerView;
import app.editor.panel.BackgroundFragment;
import app.editor.panel.DispersionFragment;
import app.editor.panel.GalleryChooserFragment;
import lib.photo.edit.kit.core.ui.fragment.MotionDiscardListener;
import app.editor.panel.MotionFragment;
import lib.photo.edit.kit.core.ui.fragment.OverlayDiscardListener;
import app.editor.panel.OverlayFragment;
import lib.photo.edit.kit.core.ui.fragment.PhotoOrderComparator;
import app.editor.panel.TextDrawFragment;
import com.garreza.cam.technology.app.editor.model.BottomMenuItem;
import com.garreza.cam.technology.app.util.FileUtil;
import lib.photo.edit.kit.core.util.HideProgressRunnable;
import lib.photo.edit.kit.core.util.ProgressHelper;
import lib.photo.edit.kit.core.util.StepTask;
import lib.photo.edit.kit.core.util.StoragePaths;

import editorkit.dialog.LoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.wysaid.nativePort.CGENativeLibrary;

public class EditActivity extends BaseActivity implements EditActivityCallback {
    /**
     * Banner height in pixels. Each initData resets it to 0 and sets it to the banner size only
     * when AppUtils.n0() passes. Being static, one value is shared by every instance of the class.
     */
    public static int bannerHeight;
    /**
     * Made in createPresenter with this activity as its view. The menu listeners cast
     * presenter.view back to EditActivity, which holds because createView returns this.
     */
    public EditPresenter presenter;

    /**
     * Pop-up card holding the tools grid. The tools menu entry toggles it, and choosing any other
     * menu entry or any tool but the first collapses it first.
     */
    public CardView toolsCard;
    public RecyclerView toolsRecycler;
    public BottomMenuAdapter toolsAdapter;
    /**
     * Entries of the tools grid, filled once in initData. ToolItemClickListener reads the title at
     * the clicked position, and the entry at position 0 is the one that leaves the card open.
     */
    public List<BottomMenuItem> toolItems;

    //header
    public ImageButton undoButton;
    public ImageButton redoButton;

    /**
     * Overlays over the undo and redo buttons. updateUndoButton and updateRedoButton hide them
     * when there is something to undo or redo and show them otherwise; both skip all work while
     * either view is still null.
     */
    public View maskUndoView;
    public View maskRedoView;

    /**
     * Path of the picture on disk. It starts as the intent's "path" extra and, once a
     * saveTempToFile task finishes, becomes the app-private file named "temp". Crop, clone, slim
     * body, rotate, border bitmap and the crop fragments receive this path.
     */
    public String imagePath;

    public ImageButton cancelButton;
    public ImageButton saveButton;

    //menu
    public RecyclerView menuRecycler;
    public BottomMenuAdapter menuAdapter;
    public List<BottomMenuItem> menuItems;

    //undo redo
    public Bitmap currentBitmap;
    /**
     * Undo stack. initData seeds it with the loaded photo, so it holds one entry after start-up,
     * and pushHistory appends each applied result. More than one entry unmasks the undo button.
     */
    public List<Bitmap> historyBitmaps;
    /**
     * Redo list. It starts equal to the history and gets every pushed image too; it is longer than
     * the history only when redo is possible, which is what unmasks redo. pushHistory cuts it back
     * to the history's contents before appending.
     */
    public List<Bitmap> redoBitmaps;

    /**
     * Size and width-to-height ratio of currentBitmap, recomputed in initData, setupCropView and
     * showResizeDialog. For a 1200x800 image aspectRatio is 1.5.
     */
    public int imageWidth;
    public int imageHeight;

    public float aspectRatio;
    /**
     * The int "request" extra held as a float. initData casts it back to int for its launch
     * switch, and the codes used are small enough to survive that round trip exactly.
     */
    public float requestType;

    /**
     * Created only when a result with request code 256 arrives, whatever its result code.
     */
    public LoadingDialog sceneHelper;
    /**
     * Built first thing in initData. showProgress and hideProgressDelayed do nothing while its
     * dialog is null.
     */
    public ProgressHelper progressHelper;

    public boolean isBusy = false;
    public boolean isSaving = false;
    /**
     * Set when a launch code opened a tool directly. While it is set, the mask view covers the
     * editor, and a cancelled tool, a non-OK activity result or a motion or colour-splash close
     * finishes the screen. pushHistory clears it on the first applied result.
     */
    public boolean fragmentOpened = false;

    //crop: ucrop
    public UCropView cropView;
    public RelativeLayout editorContainer;

    //main menu, bottom menu
    public FitFragment fitFragment;
    public TextFragment textFragment;
    public EffectFragment effectFragment;
    public StickerFragment stickerFragment;
    public BrushFragment brushFragment;
    public BorderFragment borderFragment;
    public BorderBitmapFragment borderBitmapFragment;
    public MaskFragment maskFragment;
    public DrawImageFragment drawImageFragment;
    public FrameFragment frameFragment;
    public PerspectiveFragment perspectiveFragment;
    public AdjustFragment adjustFragment;
    public EnhanceFragment enhanceFragment;
    public TiltShiftFragment tiltShiftFragment;
    public RotateFragment rotateFragment;
    public BackgroundFragment backgroundFragment;
    public BlurEraserFragment colorSplashFragment;
    public BlurEraserFragment blurFragment;
    public OverlayFragment overlayFragment;
    public View maskView;
    public TextDrawFragment textDrawFragment;
    public AddPhotoDetailsFragment addPhotoFragment;
    public CalloutFragment calloutFragment;
    public MotionFragment motionFragment;
    public FreeCropFragment freeCropFragment;
    public Overlay2Fragment overlay2Fragment;

    /**
     * Created along with the activity; initData attaches it to menuAdapter.
     */
    public BottomMenuAdapter.OnItemSelectedListener menuClickListener = new MenuItemClickListener();
    /**
     * Motion close pops one back-stack entry, then finishes the screen if it was launched straight
     * into motion.
     */
    public MotionFragment.MotionFragmentListener motionListener = new MotionFragment.MotionFragmentListener() {
        @Override
        public void onClose() {
            getSupportFragmentManager().popBackStack();
            finishIfNeeded();
        }
    };

    public DispersionFragment.DispersionCallback blurListener = new DispersionFragment.DispersionCallback() {
        @Override
        public void onResult(Bitmap bitmap) {
            // The result is pushed first, then the back stack is popped once per entry.
            // popBackStack only enqueues a pop, so the count read in the loop condition does not
            // shrink while looping, and every entry present at the start is removed.
            pushHistory(bitmap);
            FragmentManager fm = getSupportFragmentManager();
            for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                fm.popBackStack();
            }
        }

        @Override
        public void onCancel() {
            // Cancel drops only the top back-stack entry and keeps anything below it.
            getSupportFragmentManager().popBackStack();
        }
    };

    static {
        // Loads the native image-processing library when the class is initialised, before any
        // instance exists. If the library cannot load, class initialisation fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Handles the bottom menu by comparing the clicked entry's title with string resources.
     * Renaming a string therefore changes which branch runs, and only the first matching branch
     * runs.
     */
    public class MenuItemClickListener implements BottomMenuAdapter.OnItemSelectedListener {


        @Override
        public void onItemSelected(int position) {
            BottomMenuItem item = menuItems.get(position);
            String itemLabel = item.title;
            // The border-bitmap entry is recognised by its drawable rather than by its title.
            int itemIcon = item.normalIcon;

            // Every entry but tools collapses an open tools card and shows the progress dialog.
            // commitFragment, the StepTask callbacks or onResume (outside a launched tool) hide it
            // again after a delay.
            if (!itemLabel.equals(getResources().getString(R.string.tools))) {
                if (toolsCard.getVisibility() == View.VISIBLE) {
                    AppUtils.zoomOutAndHide(toolsCard);
                    menuAdapter.commitPendingSelection();
                }
                showProgress();
            }

            // The tools entry only toggles the card. It zooms in over 700 ms when hidden and is
            // collapsed through AppUtils.zoomOutAndHide when visible.
            if (itemLabel.equals(getString(R.string.tools))) {
                if (toolsCard.getVisibility() == View.VISIBLE) {
                    AppUtils.zoomOutAndHide(toolsCard);
                } else {
                    View view = toolsCard;
                    YoYo.with(Techniques.ZoomInLeft)
                            .duration(700)
                            .playOn(view);
                    // The card is made visible right after the zoom-in starts, so the animation
                    // plays on a shown view.
                    view.setVisibility(View.VISIBLE);
                }
            } else if (itemLabel.equals(getString(R.string.effect))) {
                presenter.showEffect();
            } else if (itemLabel.equals(getString(R.string.beauty))) {
                presenter.showBeauty();
            } else if (itemLabel.equals(getString(R.string.hair))) {
                ((EditActivity) presenter.view).openSlimBodyActivity();
            } else if (itemLabel.equals(getString(R.string.sticker))) {
                ((EditActivity) presenter.view).showSticker();
            } else if (itemLabel.equals(getString(R.string.text))) {
                EditActivity editor = (EditActivity) presenter.view;
                // Text starts with a null "from" value and the current image as its background.
                editor.showTextFragment(null, editor.currentBitmap);
            } else if (itemLabel.equals(getString(R.string.add_photo))) {
                EditActivity editor = (EditActivity) presenter.view;
                // Add-photo gets an empty "from" string and the current image.
                editor.showAddPhotoFragment("", editor.currentBitmap);
            } else if (itemLabel.equals(getString(R.string.fit))) {
                ((EditActivity) presenter.view).showFitFragment();
            } else if (itemLabel.equals(getString(R.string.brush))) {
                ((EditActivity) presenter.view).showBrushFragment();
            } else if (itemIcon == R.drawable.ic_border_bitmap) {
                String path = imagePath;
                BorderBitmapFragment fragment = new BorderBitmapFragment();
                Bundle bundle = new Bundle();
                bundle.putString("path", path);
                bundle.putBoolean("dispersion", false);
                fragment.setArguments(bundle);
                borderBitmapFragment = fragment;
                Bitmap src = currentBitmap;
                Bitmap clone = src.copy(src.getConfig(), true);
                // The border tool gets a 642x642 ARGB square, transparent where nothing is drawn.
                // The photo is scaled into a 512 box and centred in it, which leaves at least 65
                // pixels of margin on each side.
                Bitmap resultBitmap = Bitmap.createBitmap(642, 642, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(resultBitmap);
                float ratio = (float) clone.getWidth() / (float) clone.getHeight();
                int newWidth = 512;
                int newHeight = 512;

                // newWidth / newHeight is integer division, 512 / 512 = 1, so the test reads 1 >
                // ratio. A 1200x800 photo (ratio 1.5) fails it and becomes 512x341, drawn at (65,
                // 150.5). A 600x800 photo (ratio 0.75) passes it and becomes 384x512, drawn at
                // (129, 65).
                if (newWidth / newHeight > ratio) {
                    newWidth = (int) (newHeight * ratio);
                } else {
                    newHeight = (int) (newWidth / ratio);
                }

                Bitmap scaled = Bitmap.createScaledBitmap(clone, newWidth, newHeight, true);
                canvas.drawBitmap(scaled,
                        (resultBitmap.getWidth() - scaled.getWidth()) / 2f, (resultBitmap.getHeight() - scaled.getHeight()) / 2f, null);

                // The temporary copy and its scaled version are freed once drawn. The source is
                // kept because it is currentBitmap.
                clone.recycle();
                scaled.recycle();

                // The fragment gets this square as its bitmap, with imagePath and a false
                // "dispersion" flag in its arguments.
                fragment.bitmap = resultBitmap;
                commitFragment(borderBitmapFragment, "borderBitmapFragment");
            } else if (itemLabel.equals(getString(R.string.border))) {
                ((EditActivity) presenter.view).showBorderFragment();
            } else if (itemLabel.equals(getString(R.string.mask))) {
                ((EditActivity) presenter.view).showMaskFragment();
            } else if (itemLabel.equals(getString(R.string.draw))) {
                ((EditActivity) presenter.view).showDrawFragment();
            } else if (itemLabel.equals(getString(R.string.frame))) {
                ((EditActivity) presenter.view).showFrameFragment();
            } else if (itemLabel.equals(getString(R.string.callout))) {
                EditActivity editor = (EditActivity) presenter.view;
                CalloutFragment fragment = CalloutFragment.newInstance(null, null);
                editor.calloutFragment = fragment;
                // Callout is created with null parameters and draws over the current image.
                fragment.backgroundBitmap = editor.currentBitmap;
                editor.commitFragment(fragment, "calloutFragment");
            } else if (itemLabel.equals(getString(R.string.backgroud_lable))) {
                showBackgroundFragment();
            } else if (itemLabel.equals(getString(R.string.adjust))) {
                showAdjustFragment();
            } else if (itemLabel.equals(getString(R.string.crop))) {
                ((EditActivity) presenter.view).openCropActivity();
            } else if (itemLabel.equals(getString(R.string.color_splash_lable))) {
                showColorSplashFragment();
            } else if (itemLabel.equals(getString(R.string.overlay_lable))) {
                showOverlayFragment();
            } else if (itemLabel.equals(getResources().getString(R.string.overlay_list_lable))) {
                showOverlay2Fragment();
            } else if (itemLabel.equals(getResources().getString(R.string.crop))) {
                openCropActivity();
            } else if (itemLabel.equals(getResources().getString(R.string.free_crop))) {
                showFreeCropFragment();
            } else if (itemLabel.equals(getResources().getString(R.string.dispersion))) {
                showDispersionFragment();
            } else if (itemLabel.equals(getResources().getString(R.string.clone))) {
                openCloneActivity();
            } else if (itemLabel.equals(getResources().getString(R.string.stretch))) {
                openStretchActivity();
            } else if (itemLabel.equals(getResources().getString(R.string.motion))) {
                showMotionFragment();
            } else if (itemLabel.equals(getResources().getString(R.string.adjust))) {
                showAdjustFragment();
            } else if (itemLabel.equals(getResources().getString(R.string.enhance))) {
                showEnhanceFragment();
            } else if (itemLabel.equals(getResources().getString(R.string.tilt_shift))) {
                showTiltShiftFragment();
            } else if (itemLabel.equals(getResources().getString(R.string.perspective))) {
                showPerspectiveFragment();
            } else if (itemLabel.equals(getResources().getString(R.string.resize))) {
                // Resize opens the custom-ratio resize dialog through showCropRatioDialog.
                showCropRatioDialog();
            } else if (itemLabel.equals(getResources().getString(R.string.rotate))) {
                showRotateFragment();
            }
        }
    }

    /**
     * Handles the tools grid by title, like the menu listener, but only for the tool titles.
     */
    public class ToolItemClickListener implements BottomMenuAdapter.OnItemSelectedListener {
        @Override
        public void onItemSelected(int position) {
            // Position 0 is crop in toolItems. Tapping it leaves the card and its pending
            // selection as they are, while any other position collapses a visible card first.
            if (position != 0) {
                if (toolsCard.getVisibility() == View.VISIBLE) {
                    AppUtils.zoomOutAndHide(toolsCard);
                    menuAdapter.commitPendingSelection();
                }
            }

            BottomMenuItem item = toolItems.get(position);
            String itemLabel = item.title;

            if (itemLabel.equals(getString(R.string.crop))) {
                ((EditActivity) presenter.view).openCropActivity();
            } else if (itemLabel.equals(getString(R.string.free_crop))) {
                ((EditActivity) presenter.view).showFreeCropFragment();
            } else if (itemLabel.equals(getString(R.string.dispersion))) {
                ((EditActivity) presenter.view).showDispersionFragment();
            } else if (itemLabel.equals(getString(R.string.clone))) {
                ((EditActivity) presenter.view).openCloneActivity();
            } else if (itemLabel.equals(getString(R.string.stretch))) {
                ((EditActivity) presenter.view).openStretchActivity();
            } else if (itemLabel.equals(getString(R.string.motion))) {
                ((EditActivity) presenter.view).showMotionFragment();
            } else if (itemLabel.equals(getString(R.string.mask))) {
                ((EditActivity) presenter.view).showMaskFragment();
            } else if (itemLabel.equals(getString(R.string.effect))) {
                presenter.showEffect();
            } else if (itemLabel.equals(getString(R.string.adjust))) {
                ((EditActivity) presenter.view).showAdjustFragment();
            } else if (itemLabel.equals(getString(R.string.enhance))) {
                ((EditActivity) presenter.view).showEnhanceFragment();
            } else if (itemLabel.equals(getString(R.string.tilt_shift))) {
                ((EditActivity) presenter.view).showTiltShiftFragment();
            } else if (itemLabel.equals(getString(R.string.perspective))) {
                ((EditActivity) presenter.view).showPerspectiveFragment();
            } else if (itemLabel.equals(getString(R.string.resize))) {
                ((EditActivity) presenter.view).showCropRatioDialog();
            } else if (itemLabel.equals(getString(R.string.rotate))) {
                ((EditActivity) presenter.view).showRotateFragment();
            } else if (itemLabel.equals(getString(R.string.beauty))) {
                presenter.showBeauty();
            }
        }
    }

    /**
     * Shows a width/height dialog for the current image. The two text watchers and the OK listener
     * each get this activity and the fields they need. Title and message are set only when
     * non-empty.
     */
    public void showResizeDialog(final Activity activity, String title, String message, String okButtonString, boolean cancelable, boolean showNeutralButton) {
        final AlertDialog resizeDialog;
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View customView = layoutInflater.inflate(R.layout.dialog_resize, null);
        resizeDialog = new AlertDialog.Builder(activity).create();
        if (!TextUtils.isEmpty(title))
            resizeDialog.setTitle(title);
        if (!TextUtils.isEmpty(message))
            resizeDialog.setMessage(message);
        resizeDialog.setCancelable(cancelable);
        final EditText edtWidth = customView.findViewById(R.id.edtWidth);
        final EditText edtHeight = customView.findViewById(R.id.edtHeight);
        // Size and ratio are taken from currentBitmap before the watchers are attached, so these
        // fields match the image when typing starts. A 1200x800 image fills in 1200 and 800 and
        // sets aspectRatio to 1.5.
        imageWidth = currentBitmap.getWidth();
        imageHeight = currentBitmap.getHeight();
        //init aspect ratio
        aspectRatio = (float) imageWidth / (float) imageHeight;
        edtWidth.setText(String.valueOf(imageWidth));
        edtHeight.setText(String.valueOf(imageHeight));
        edtWidth.addTextChangedListener(new WidthTextWatcher(this, edtWidth, activity, edtHeight));
        edtHeight.addTextChangedListener(new HeightTextWatcher(this, edtHeight, activity, edtWidth));
        // OK hands both fields and the dialog to ResizeDialogOkListener.
        resizeDialog.setButton(AlertDialog.BUTTON_POSITIVE, okButtonString, new ResizeDialogOkListener(this, edtWidth, edtHeight, resizeDialog));
        // When this flag is set, a Cancel button is added in the negative slot.
        if (showNeutralButton) {
            resizeDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogCancelListener(this, resizeDialog));
        }
        resizeDialog.setView(customView);
        resizeDialog.show();
        // The title view is looked up only after show(), once the dialog's views exist. If the
        // lookup or recolouring throws, the error is only logged and the dialog stays open.
        try {
            TextView titleView = (TextView) resizeDialog.findViewById(resizeDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
            titleView.setTextColor(activity.getResources().getColor(R.color.blue));
        } catch (Exception e) {
            Log.d("DialogUtils", "showDialogResize: " + e);
        }
    }

    /**
     * Copies the bitmap, recycles the input and caps the copy: a width over 1000 becomes 1000,
     * otherwise a height over 1000 becomes 1000, with the ratio kept in both cases. Callers must
     * not use the passed bitmap afterwards.
     */
    public static Bitmap resizeToMax(Bitmap bm) {
        Bitmap originBitmap = bm;
        // The copy has the same size and config as the source, and the source is drawn into it at
        // the origin.
        Bitmap resultBitmap = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), originBitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(originBitmap, 0, 0, null);
        float aspectRatio = (float) bm.getWidth() / bm.getHeight();
        //limit to 1000px
        if (resultBitmap.getWidth() > 1000) {
            // A 4000x3000 image (ratio 1.333) becomes 1000x750.
            resultBitmap = Bitmap.createScaledBitmap(resultBitmap, 1000, (int) (1000 / aspectRatio), false);
        } else if (resultBitmap.getHeight() > 1000) {
            // An 800x1200 image (ratio 0.667) becomes 666x1000, because the int cast truncates
            // 666.7.
            resultBitmap = Bitmap.createScaledBitmap(resultBitmap, (int) (1000 * aspectRatio), 1000, false);
        }
        // The input can be recycled because the result is a new bitmap that was drawn from it, or
        // a scaled copy of that bitmap.
        originBitmap.recycle();
        return resultBitmap;
    }

    /**
     * Shows the progress dialog with its progress view. Nothing happens until ProgressHelper has a
     * dialog, and the window background is cleared after show().
     */
    public void showProgress() {
        ProgressHelper helper = progressHelper;
        if (helper.dialog != null) {
            helper.progressView.setVisibility(View.VISIBLE);
            helper.dialog.show();
            helper.dialog.getWindow().setBackgroundDrawable(null);
        }
    }

    public void finishIfNeeded() {
        if (fragmentOpened) {
            finish();
        }
    }

    /**
     * Back from a tool to the main menu: no menu item stays pending, and a tool the editor was
     * launched straight into finishes it.
     */
    public void showMainMenu() {
        menuAdapter.pendingPosition = -1;
        menuAdapter.notifyDataSetChanged();
        finishIfNeeded();
    }

    @Override
    public ActivityConfig createPresenter() {
        // The presenter is kept in a field as well as returned, so the listeners can reach it.
        presenter = new EditPresenter(this, this);
        return presenter;
    }

    public ActivityConfig getPresenter() {
        return presenter;
    }

    @Override
    public BaseView createView() {
        // This activity is its own view, and the presenter.view casts in the listeners rely on
        // that.
        return this;
    }

    /** The views are looked up in initData, once the photo is loaded. */
    @Override
    public void initViews() {
    }

    /**
     * Loads the photo and builds the history, crop view, banner, both menus and the header
     * buttons, then opens any tool the launch code names.
     */
    @Override
    public void initData() {
        // The progress helper is made before anything in the method can call showProgress.
        progressHelper = new ProgressHelper(this);
        // editorContainer must be found before refreshCurrentBitmap, which calls setupCropView and
        // replaces the container's children.
        editorContainer = (RelativeLayout) findViewById(R.id.mainEditorView);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.root);
        // Both lists must exist before the first image is added and before refreshCurrentBitmap
        // reads the history.
        historyBitmaps = new ArrayList<>();
        redoBitmaps = new ArrayList<>();

        new Handler();

        menuItems = new ArrayList<>();
        // The launch intent must carry extras. "path", "orientation" and "request" are read from
        // them, and a missing int reads as 0.
        imagePath = getIntent().getExtras().getString("path");
        int isEdited = getIntent().getExtras().getInt("orientation");
        getIntent().getExtras().getInt("openScreen", -1);
        requestType = getIntent().getExtras().getInt("request");

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The photo is decoded as mutable. resizeToMax then draws it into a new bitmap, recycles
        // it and caps its size, and AppUtils.rotateBitmap turns the result by the "orientation"
        // value.
        options.inMutable = true;
        Bitmap bitmap = AppUtils.rotateBitmap(resizeToMax(BitmapFactory.decodeFile(imagePath, options)), isEdited);
        // The same bitmap seeds both lists, so each starts with one entry: undo stays masked and
        // the redo list holds nothing extra.
        historyBitmaps.add(bitmap);
        redoBitmaps.add(bitmap);
        // If this runs before the mask views are looked up further down, updateUndoButton returns
        // at its null check.
        runOnUiThread(this::updateUndoButton);
        // currentBitmap and the crop view come from the history entry just added.
        refreshCurrentBitmap();

        // These codes set the bottom menu order: crop, sticker, text, effect, enhance, mask,
        // adjust, motion, tools. A code with no case below adds nothing.
        List<Integer> toolItemList = new ArrayList<>();
        toolItemList.add(201);
        toolItemList.add(218);
        toolItemList.add(219);
        toolItemList.add(2041);
        toolItemList.add(210);
        toolItemList.add(224);
        toolItemList.add(209);
        toolItemList.add(208);
        toolItemList.add(228);

        for (int i = 0; i < toolItemList.size(); i++) {
            int id = toolItemList.get(i);

            switch (id) {
                case 201:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_crop, R.drawable.ic_crop, getString(R.string.crop)));
                    break;

                case 202:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_main_free_crop, R.drawable.ic_main_free_crop, getString(R.string.free_crop)));
                    break;

                case 203:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_dispersion, R.drawable.ic_dispersion, getString(R.string.dispersion)));
                    break;

                case 206:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_clone, R.drawable.ic_clone, getString(R.string.clone)));
                    break;

                case 207:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_stretch, R.drawable.ic_stretch, getString(R.string.stretch)));
                    break;

                case 208:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_main_motion, R.drawable.ic_main_motion, getString(R.string.motion)));
                    break;

                case 224:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_main_mask, R.drawable.ic_main_mask, getString(R.string.mask)));
                    break;

                case 2041:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_effect, R.drawable.ic_effect, getString(R.string.effect)));
                    break;

                case 209:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_adjust_editor, R.drawable.ic_adjust_editor, getString(R.string.adjust)));
                    break;

                case 210:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_main_enhance, R.drawable.ic_main_enhance, getString(R.string.enhance)));
                    break;

                case 211:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_blur, R.drawable.ic_blur, getString(R.string.tilt_shift)));
                    break;

                case 212:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_main_erspective, R.drawable.ic_main_erspective, getString(R.string.perspective)));
                    break;

                case 213:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_main_resize, R.drawable.ic_main_resize, getString(R.string.resize)));
                    break;

                case 214:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_main_rotate, R.drawable.ic_main_rotate, getString(R.string.rotate)));
                    break;

                case 217:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_beauty, R.drawable.ic_beauty, getString(R.string.beauty)));
                    break;

                case 218:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_main_sticker, R.drawable.ic_main_sticker, getString(R.string.sticker)));
                    break;

                case 219:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_main_text, R.drawable.ic_main_text, getString(R.string.text)));
                    break;

                case 220:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_photo, R.drawable.ic_photo, getString(R.string.add_photo)));
                    break;

                case 221:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_main_fit, R.drawable.ic_main_fit, getString(R.string.fit)));
                    break;

                case 222:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_brush, R.drawable.ic_brush, getString(R.string.brush)));
                    break;

                case 223:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_border, R.drawable.ic_border, getString(R.string.border)));
                    break;

                case 225:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_draw, R.drawable.ic_draw, getString(R.string.draw)));
                    break;

                case 226:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_main_frame, R.drawable.ic_main_frame, getString(R.string.frame)));
                    break;

                case 205:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_callout, R.drawable.ic_callout, getString(R.string.callout)));
                    break;

                case 227:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_background, R.drawable.ic_background, getResources().getString(R.string.backgroud_lable)));
                    break;

                case 228:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_main_tools, R.drawable.ic_main_tools_active, getString(R.string.tools)));
                    break;

                case 229:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_overlay, R.drawable.ic_overlay, getResources().getString(R.string.overlay_list_lable)));
                    break;

                case 215:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_color_splash, R.drawable.ic_color_splash, getResources().getString(R.string.color_splash_lable)));
                    break;

                case 216:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_overlay, R.drawable.ic_overlay, getResources().getString(R.string.overlay_lable)));
                    break;

                case 231:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_hair, R.drawable.ic_hair, getString(R.string.hair)));

                    break;

                case 230:
                    menuItems.add(new BottomMenuItem(R.drawable.ic_border, R.drawable.ic_border, getString(R.string.border_bitmap)));
                    break;
            }
        }

        cancelButton = findViewById(R.id.buttonCancel);
        saveButton = findViewById(R.id.buttonSave);

        // Registers the image-loading callback for the CGE native library, with a null extra
        // argument.
        CGENativeLibrary.setLoadImageCallback(new ImageLoadCallback(this), null);
        // Same size and ratio fields as in showResizeDialog, taken from the image that is now
        // current.
        imageWidth = currentBitmap.getWidth();
        imageHeight = currentBitmap.getHeight();
        aspectRatio = (float) imageWidth / (float) imageHeight;
        bannerHeight = 0;

        if (AppUtils.n0()) {
            // bannerHeight is 0 unless the AppUtils.n0() check passes. In that case it becomes the value
            // from screenBanner.getHeightInPixels(this) and is used as the banner container height.
            AdSize screenBanner = AdSize.BANNER;
            bannerHeight = screenBanner.getHeightInPixels(this);
            // The banner loads into the sponsored container, whose height is then pinned to
            // bannerHeight.
            AdsHelper.loadBanner(EditActivity.this, (ViewGroup) findViewById(R.id.fml_edit_sponsored), 1);
            findViewById(R.id.fml_edit_sponsored).getLayoutParams().height = bannerHeight;
        } else {
            // Without a banner the container is removed from the layout entirely.
            findViewById(R.id.fml_edit_sponsored).setVisibility(View.GONE);
        }

        setupCropView();

        // The main menu adapter shows menuItems and routes clicks to menuClickListener, with
        // background highlighting off.
        menuAdapter = new BottomMenuAdapter(menuItems, this);
        menuAdapter.mode = "editMain";
        menuAdapter.listener = menuClickListener;
        menuAdapter.highlightBackground = false;
        menuRecycler = (RecyclerView) findViewById(R.id.rcvMenu);

        // Five items or fewer share one grid row with one column each. More items scroll
        // horizontally with 20 spacing. This list has 9, so it scrolls.
        if (menuItems.size() <= 5) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            menuAdapter.itemLayoutParams = params;

            // The column count equals the item count, so up to five items share one row in equal
            // columns.
            GridLayoutManager layoutManager = new GridLayoutManager(this, menuItems.size(), RecyclerView.VERTICAL, false);
            menuRecycler.setLayoutManager(layoutManager);

        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            menuRecycler.setLayoutManager(layoutManager);
            menuRecycler.addItemDecoration(new SpaceItemDecoration(20));
        }

        menuRecycler.setHasFixedSize(true);
        menuRecycler.setAdapter(menuAdapter);

        toolsCard = (CardView) findViewById(R.id.viewTools);

        //tools recycler
        toolsRecycler = (RecyclerView) findViewById(R.id.rcvTools);
        // Four columns, so the twelve tools added below form three rows.
        RecyclerView.LayoutManager layoutManager2 = new GridLayoutManager(this, 4);
        toolsRecycler.setLayoutManager(layoutManager2);
        toolsRecycler.setHasFixedSize(true);
        toolItems = new ArrayList<>();
        // Order matters here: ToolItemClickListener treats position 0, crop, as the one entry that
        // does not collapse the card.
        toolItems.add(new BottomMenuItem(R.drawable.ic_crop, R.drawable.ic_crop, getString(R.string.crop)));

        toolItems.add(new BottomMenuItem(R.drawable.ic_clone, R.drawable.ic_clone, getString(R.string.clone)));
        toolItems.add(new BottomMenuItem(R.drawable.ic_stretch, R.drawable.ic_stretch, getString(R.string.stretch)));
        toolItems.add(new BottomMenuItem(R.drawable.ic_main_motion, R.drawable.ic_main_motion, getString(R.string.motion)));
        toolItems.add(new BottomMenuItem(R.drawable.ic_main_mask, R.drawable.ic_main_mask, getString(R.string.mask)));
        toolItems.add(new BottomMenuItem(R.drawable.ic_adjust, R.drawable.ic_adjust, getString(R.string.adjust)));
        toolItems.add(new BottomMenuItem(R.drawable.ic_beauty, R.drawable.ic_beauty, getString(R.string.beauty)));
        toolItems.add(new BottomMenuItem(R.drawable.ic_main_enhance, R.drawable.ic_main_enhance, getString(R.string.enhance)));
        toolItems.add(new BottomMenuItem(R.drawable.ic_blur, R.drawable.ic_blur, getString(R.string.tilt_shift)));
        toolItems.add(new BottomMenuItem(R.drawable.ic_main_erspective, R.drawable.ic_main_erspective, getString(R.string.perspective)));
        toolItems.add(new BottomMenuItem(R.drawable.ic_main_resize, R.drawable.ic_main_resize, getString(R.string.resize)));
        toolItems.add(new BottomMenuItem(R.drawable.ic_main_rotate, R.drawable.ic_main_rotate, getString(R.string.rotate)));


        // Tool items stretch to their column width, and clicks go to toolsClickListener.
        toolsAdapter = new BottomMenuAdapter(toolItems, this);
        toolsAdapter.itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toolsAdapter.listener = toolsClickListener;
        toolsAdapter.locked = true;
        toolsRecycler.setAdapter(toolsAdapter);

        undoButton = findViewById(R.id.btnUndo);
        redoButton = findViewById(R.id.btnRedo);
        maskUndoView = findViewById(R.id.maskUndo);
        maskRedoView = findViewById(R.id.maskRedo);
        maskView = findViewById(R.id.mask);

        // Undo, redo, cancel and save each get a listener object that holds this activity.
        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));

        cancelButton.setOnClickListener(new CancelClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));

        // open the screen requested by the caller; most of them close the editor again when done
        switch ((int) requestType) {
            // Codes 229 and 231, the 201–227 codes and 2041–2045 set fragmentOpened, so cancelling
            // that tool closes the editor. Codes 102–106 open a tool without the flag, so the
            // editor stays when that tool closes.
            case 229:
                fragmentOpened = true;
                showOverlay2Fragment();
                break;
            case 231:
                fragmentOpened = true;
                openSlimBodyActivity();
                break;
            case 102:
                showSticker();
                break;
            case 103:
                showFrameFragment();
                break;
            case 104:
                showBackgroundFragment();
                break;
            case 105:
                showFreeCropFragment();
                break;
            case 106:
                openSlimBodyActivity();
                break;
            case 201:
                fragmentOpened = true;
                openCropActivity();
                break;
            case 202:
                fragmentOpened = true;
                showFreeCropFragment();
                break;
            case 203:
                fragmentOpened = true;
                showDispersionFragment();
                break;
            // Callout starts with null parameters and the current image as its background, as in
            // the menu branch.
            case 205: {
                fragmentOpened = true;
                CalloutFragment fragment = CalloutFragment.newInstance(null, null);
                calloutFragment = fragment;
                fragment.backgroundBitmap = currentBitmap;
                commitFragment(fragment, "calloutFragment");
                break;
            }
            case 206:
                fragmentOpened = true;
                openCloneActivity();
                break;
            case 207:
                fragmentOpened = true;
                openStretchActivity();
                break;
            case 208:
                fragmentOpened = true;
                showMotionFragment();
                break;
            case 209:
                fragmentOpened = true;
                showAdjustFragment();
                break;
            case 210:
                fragmentOpened = true;
                showEnhanceFragment();
                break;
            case 211:
                fragmentOpened = true;
                showTiltShiftFragment();
                break;
            case 212:
                fragmentOpened = true;
                showPerspectiveFragment();
                break;
            case 213:
                fragmentOpened = true;
                showCropRatioDialog();
                break;
            case 214:
                fragmentOpened = true;
                showRotateFragment();
                break;
            case 215:
                fragmentOpened = true;
                showColorSplashFragment();
                break;
            case 216:
                fragmentOpened = true;
                showOverlayFragment();
                break;
            case 217:
                fragmentOpened = true;
                // Beauty runs as a background task on the current image, with this activity passed
                // as both of its first two arguments.
                new BeautyTask(this, this).execute(currentBitmap);
                break;
            case 218:
                fragmentOpened = true;
                showSticker();
                break;
            case 219:
                fragmentOpened = true;
                showTextFragment(null, currentBitmap);
                break;
            case 220:
                fragmentOpened = true;
                showAddPhotoFragment("", currentBitmap);
                break;
            case 221:
                fragmentOpened = true;
                showFitFragment();
                break;
            case 222:
                fragmentOpened = true;
                showBrushFragment();
                break;
            case 223:
                fragmentOpened = true;
                showBorderFragment();
                break;
            case 224:
                fragmentOpened = true;
                showMaskFragment();
                break;
            case 225:
                fragmentOpened = true;
                showDrawFragment();
                break;
            case 226:
                fragmentOpened = true;
                showFrameFragment();
                break;
            case 227:
                fragmentOpened = true;
                showBackgroundFragment();
                break;
            // All five effect codes open the same effect screen on the current image.
            case 2041:
            case 2042:
            case 2043:
            case 2044:
            case 2045:
                fragmentOpened = true;
                effectFragment = EffectFragment.newInstance(null, null);
                effectFragment.setBitmap(currentBitmap);
                commitFragment(effectFragment, "effectFragment");
                break;
            // Any other code, including 0 when no request extra was sent, leaves the editor on its
            // main menu.
            default:
                break;
        }

        // While a launched tool is open, the mask covers the editor underneath it. pushHistory
        // also sets the mask visible before posting ShowEditorRunnable.
        if (fragmentOpened) {
            maskView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_activity;
    }

    /**
     * Declared after initData, but as a field initialiser it is set at construction, so it is
     * ready when initData assigns it to toolsAdapter.
     */
    public BottomMenuAdapter.OnItemSelectedListener toolsClickListener = new ToolItemClickListener();

    /**
     * Builds a fresh crop view for currentBitmap with a target ratio equal to the image's own, 1.5
     * for 1200x800. The overlay is hidden and rotation gestures are off.
     */
    public void setupCropView() {
        imageWidth = currentBitmap.getWidth();
        imageHeight = currentBitmap.getHeight();
        cropView = new UCropView(this, null, 0, 0);
        GestureCropImageView cropImageView = cropView.getCropImageView();
        cropImageView.setTargetAspectRatio(imageWidth / (float) imageHeight);
        OverlayView overlayView = cropView.getOverlayView();
        overlayView.setVisibility(View.INVISIBLE);
        overlayView.setTargetAspectRatio(imageWidth / (float) imageHeight);
        cropImageView.setImageBitmap(currentBitmap);
        cropImageView.setRotateEnabled(false);
        // Clearing first keeps exactly one crop view in the container.
        editorContainer.removeAllViews();
        editorContainer.addView(cropView);
    }

    /**
     * Hides the redo mask only when the redo list is longer than the history. Sizes 2 and 3 hide
     * it; equal sizes show it.
     */
    public final void updateRedoButton() {
        if (maskRedoView == null || maskUndoView == null) return;
        if (historyBitmaps.size() < redoBitmaps.size()) {
            maskRedoView.setVisibility(View.INVISIBLE);
        } else {
            maskRedoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * More than one history entry hides the undo mask. A single entry, the original photo, keeps
     * it shown.
     */
    public final void updateUndoButton() {
        if (maskRedoView == null || maskUndoView == null) return;
        if (historyBitmaps.size() > 1) {
            maskUndoView.setVisibility(View.INVISIBLE);
        } else {
            maskUndoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the sticker screen with a "from" tag and the given image. Progress is shown first and
     * hidden 500 ms later, as commitFragment also schedules.
     */
    public void addStickerFragment(String from, Bitmap bitmap) {
        showProgress();
        StickerFragment fragment = new StickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        stickerFragment = fragment;
        fragment.sourceBitmap = bitmap;
        commitFragment(fragment, "stickerFragment");
        hideProgressDelayed();
    }

    /**
     * True only when a fragment with the tag exists and is visible. onBackPressed uses it to find
     * the screen that should handle Back.
     */
    public final boolean isFragmentVisible(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        return fragment != null && fragment.isVisible();
    }

    /**
     * Writes currentBitmap as a PNG under the save folder, then starts a media scan and an
     * interstitial whose callback gets the outcome. The name is fixed in onPreExecute, so
     * doInBackground writes the same file savePath names.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
        public String savePath;
        public String fileName;
        public boolean showResult;

        public SaveImageTask(boolean showResult) {
            super();
            this.showResult = showResult;
        }

        public EditActivity getActivity() {
            return EditActivity.this;
        }

        @Override
        public void onPreExecute() {
            showProgress();
            // The name is the current time in milliseconds followed by ".png".
            fileName = System.currentTimeMillis() + ".png";
            savePath = StoragePaths.rootPath + "/" + getString(R.string.save_folder) + "/" + fileName;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Progress hides 500 ms after the write finishes.
            hideProgressDelayed();
            // Calling onMediaScannerConnected right away requests the scan through the static
            // scanFile, which does not need this connection.
            new MediaScanner(EditActivity.this, new File(savePath), "image/png").onMediaScannerConnected();

            // The save result reaches SaveResultCallback through the interstitial step.
            AdsHelper.showInterstitial(EditActivity.this, new SaveResultCallback(this, result));

        }

        @Override
        public Boolean doInBackground(Void... voids) {
            // The bitmap is read on the background thread. The file name comes from onPreExecute,
            // so it matches savePath.
            Bitmap bitmap = currentBitmap;

            boolean result = false;
            String filePath = StoragePaths.rootPath + "/" + getString(R.string.save_folder);
            String fileName = this.fileName;

            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            File dir = new File(filePath);

            // Missing folders are created. If that fails, opening the stream throws
            // FileNotFoundException and the result stays false.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            FileOutputStream fOut = null;
            File file = new File(filePath, fileName);

            try {
                fOut = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(format, 100, fOut);
                fOut.flush();
                fOut.close();
                // The result becomes true only after compress, flush and close all return without
                // an exception.
                result = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // A second close on a stream that is already closed has no effect. This close
                // matters when compress or flush threw.
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
    }

    /**
     * Connects to the media scanner on construction and disconnects when a scan completes.
     */
    public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        public MediaScannerConnection scannerConnection;

        public String mimeType;
        public String filePath;

        public MediaScanner(Context context, File file, String mimeType) {
            filePath = file.getAbsolutePath();
            this.mimeType = mimeType;
            scannerConnection = new MediaScannerConnection(context, this);
            scannerConnection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // Asks the system to index the saved file with its MIME type; completion goes to
            // MediaScanCompleteListener.
            MediaScannerConnection.scanFile(EditActivity.this, new String[]{filePath}, new String[]{mimeType}, new MediaScanCompleteListener(this));
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Releases the connection opened in the constructor.
            scannerConnection.disconnect();
        }

    }

    /**
     * Hides the progress dialog 500 ms later through the helper's handler. Nothing is posted while
     * there is no dialog.
     */
    public void hideProgressDelayed() {
        ProgressHelper helper = progressHelper;
        if (helper.dialog != null) {
            helper.handler.postDelayed(new HideProgressRunnable(helper), 500L);
        }
    }

    /**
     * Handles results by request code: 835 is a background picture, 8228 an overlay picture, 21
     * clone, 12 crop, 999 stretch and 88 slim body. Code 256 is handled apart from the rest.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A non-OK result finishes a screen that was launched straight into a tool; otherwise the
        // editor stays as it was.
        if (resultCode != RESULT_OK) {
            if (fragmentOpened) {
                finish();
            }

        } else {
            // The picked picture is decoded at full size from its resolved path. It goes to the
            // background screen only if one is attached under its tag.
            if (requestCode == 835) {
                String selectedImagePath = FileUtil.getPath(this, data.getData());
                BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
                Bitmap bmp = BitmapFactory.decodeFile(selectedImagePath, bfoOptions);
                BackgroundFragment frm = (BackgroundFragment) getSupportFragmentManager().findFragmentByTag("backgroundFragment");

                if(frm!=null) {
                    frm.setPreviewBitmap(bmp);
                }
            } else if (requestCode == 8228) {
                // The picked picture becomes a new overlay sticker. It is capped by resizeToMax
                // and given delete and scale icons, which are loaded once and cached on the
                // fragment. It is then fitted to the display, shrunk, given alpha 100 and
                // selected.
                OverlayFragment overlay = overlayFragment;
                if (overlay != null) {
                    Bitmap picked = BitmapFactory.decodeFile(FileUtil.getPath(this, data.getData()));
                    Bitmap stickerBitmap = resizeToMax(picked);
                    if (overlay.deleteIcon == null) {
                        overlay.deleteIcon = BitmapFactory.decodeResource(overlay.getResources(), R.drawable.ic_delete_callout);
                    }
                    if (overlay.scaleIcon == null) {
                        overlay.scaleIcon = BitmapFactory.decodeResource(overlay.getResources(), R.drawable.ic_scale_callout);
                    }
                    BitmapStickerView stickerView = new BitmapStickerView(overlay.getContext(), stickerBitmap, null,
                            overlay.deleteIcon, overlay.scaleIcon, "", null);
                    // Edit-mode changes go to the overlay fragment's listener, and the sticker is
                    // put in overlay mode before it is added.
                    stickerView.setStickerViewEditModeListener(overlay.stickerListener);
                    stickerView.overlayMode = true;
                    overlay.stickerContainer.addView(stickerView);
                    // The fit matrix is computed against the display's full width and height in
                    // pixels.
                    Matrix matrix = AppUtils.getFitMatrix(stickerView.getSavedStickerBitmap(), overlay.getResources().getDisplayMetrics().widthPixels,
                            overlay.getResources().getDisplayMetrics().heightPixels);
                    float[] center = {stickerView.getSavedStickerBitmap().getWidth() / 2.0F,
                            stickerView.getSavedStickerBitmap().getHeight() / 2.0F};
                    // The sticker centre is mapped through the matrix first, so the 0.4 scale
                    // happens about its on-screen centre. That centre stays where AppUtils.getFitMatrix placed it
                    // while the sticker shrinks to 40 %.
                    matrix.mapPoints(center);
                    matrix.postScale(0.4F, 0.4F, center[0], center[1]);
                    stickerView.setMatix(matrix);
                    stickerView.setBitmapAlpha(100);
                    stickerView.setViewSelected(true);
                    // The new sticker becomes the fragment's current sticker.
                    overlay.stickerView = stickerView;
                }
            } else if (requestCode == 21 || requestCode == 12 || requestCode == 999) {
                // Clone (21), crop (12) and stretch (999) leave their result in the app-private
                // file "temp", the same file saveTempToFile's path points at. That file is decoded
                // into currentBitmap and pushed.
                FileInputStream fis = null;

                try {
                    fis = openFileInput("temp");
                    currentBitmap = BitmapFactory.decodeStream(fis);
                    pushHistory(currentBitmap);
                    fis.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 88) {
                // Slim body returns the name of an app-private file in "Result_Image_URI". The
                // file is decoded, pushed and then deleted, and any failure is only printed.
                String path = data.getStringExtra("Result_Image_URI");
                try {
                    FileInputStream fis = openFileInput(path);
                    pushHistory(BitmapFactory.decodeStream(fis));
                    fis.close();
                    deleteFile(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // This check sits outside the result test, so a 256 result creates the loading dialog even
        // when cancelled.
        if (requestCode == 256) {
            sceneHelper = new LoadingDialog(this);
        }

    }

    /**
     * Routes Back to the first visible tool in a fixed order, so when two are visible the one
     * checked earlier wins; most of them show their discard dialog. When none of the listed tools
     * is visible, the editor's own discard dialog appears.
     */
    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();

        // For the blur tool, Back reports an undo-state change through the tool's listener instead
        // of showing a dialog.
        if (isFragmentVisible(manager, "blurFragment")) {
            Fragment fragment = manager.findFragmentByTag("blurFragment");
            if (fragment instanceof BlurEraserFragment) {
                BlurEraserFragment frag = (BlurEraserFragment) fragment;
                if(frag.mUndoStateListener != null) {
                    frag.mUndoStateListener.onUndoStateChanged(true);
                }
            }
        } else if (isFragmentVisible(manager, "effectFragment")) {
            Fragment fragment = manager.findFragmentByTag("effectFragment");
            if (fragment instanceof EffectFragment) {
                EffectFragment frag = (EffectFragment) fragment;
                frag.showDiscardDialog();
            }
        } else if (isFragmentVisible(manager, "adjustFragment")) {
            Fragment fragment = manager.findFragmentByTag("adjustFragment");
            if (fragment instanceof AdjustFragment) {
                AdjustFragment frag = (AdjustFragment) fragment;
                frag.showDiscardDialog();
            }
        } else if (isFragmentVisible(manager, "stickerFragment")) {
            Fragment fragment = manager.findFragmentByTag("stickerFragment");
            if (fragment instanceof StickerFragment) {
                StickerFragment frag = (StickerFragment) fragment;
                frag.showDiscardDialog();
            }
        } else if (isFragmentVisible(manager, "textFragment")) {
            Fragment fragment = manager.findFragmentByTag("textFragment");
            if (fragment instanceof TextFragment) {
                TextFragment frag = (TextFragment) fragment;
                frag.onBackPressed();
            }
        } else if (isFragmentVisible(manager, "galleryFragment")) {
            Fragment fragment = manager.findFragmentByTag("galleryFragment");
            if (fragment instanceof GalleryChooserFragment) {
                GalleryChooserFragment frag = (GalleryChooserFragment) fragment;
                frag.handleBack();
            }
        } else if (isFragmentVisible(manager, "perspectiveFragment")) {
            Fragment fragment = manager.findFragmentByTag("perspectiveFragment");
            if (fragment instanceof PerspectiveFragment) {
                PerspectiveFragment frag = (PerspectiveFragment) fragment;
                frag.showDiscardDialog();
            }
        } else if (isFragmentVisible(manager, "tiltShiftFragment")) {
            Fragment fragment = manager.findFragmentByTag("tiltShiftFragment");
            if (fragment instanceof TiltShiftFragment) {
                TiltShiftFragment frag = (TiltShiftFragment) fragment;
                frag.showDiscardDialog();
            }
        } else if (isFragmentVisible(manager, "enhanceFragment")) {
            Fragment fragment = manager.findFragmentByTag("enhanceFragment");
            if (fragment instanceof EnhanceFragment) {
                EnhanceFragment frag = (EnhanceFragment) fragment;
                frag.showDiscardDialog();
            }
        } else if (isFragmentVisible(manager, "motionFragment")) {
            Fragment fragment = manager.findFragmentByTag("motionFragment");
            if (fragment instanceof MotionFragment) {
                MotionFragment frag = (MotionFragment) fragment;
                AppUtils.showConfirmDialog(frag.getActivity(), null, frag.getString(R.string.discard_unsave_change), frag.getString(R.string.discard), true, true, new MotionDiscardListener(frag));
            }
        } else if (isFragmentVisible(manager, "freeCropFragment")) {
            Fragment fragment = manager.findFragmentByTag("freeCropFragment");
            if (fragment instanceof FreeCropFragment) {
                FreeCropFragment frag = (FreeCropFragment) fragment;
                frag.showDiscardDialog();
            }
        } else if (isFragmentVisible(manager, "borderBitmapFragment")) {
            Fragment fragment = manager.findFragmentByTag("borderBitmapFragment");
            if (fragment instanceof BorderBitmapFragment) {
                BorderBitmapFragment frag = (BorderBitmapFragment) fragment;
                frag.showDiscardDialog();
            }
        } else if (isFragmentVisible(manager, "frameFragment")) {
            Fragment fragment = manager.findFragmentByTag("frameFragment");
            if (fragment instanceof FrameFragment) {
                FrameFragment frag = (FrameFragment) fragment;
                frag.showDiscardDialog();
            }
        } else if (isFragmentVisible(manager, "drawImageFragment")) {
            Fragment fragment = manager.findFragmentByTag("drawImageFragment");
            if (fragment instanceof DrawImageFragment) {
                DrawImageFragment frag = (DrawImageFragment) fragment;
                frag.showDiscardDialog();
            }
        } else if (isFragmentVisible(manager, "maskFragment")) {
            Fragment fragment = manager.findFragmentByTag("maskFragment");
            if (fragment instanceof MaskFragment) {
                MaskFragment frag = (MaskFragment) fragment;
                frag.showDiscardDialog();
            }
        } else if (isFragmentVisible(manager, "borderFragment")) {
            Fragment fragment = manager.findFragmentByTag("borderFragment");
            if (fragment instanceof BorderFragment) {
                BorderFragment frag = (BorderFragment) fragment;
                frag.showDiscardDialog();
            }
        } else if (isFragmentVisible(manager, "brushFragment")) {
            Fragment fragment = manager.findFragmentByTag("brushFragment");
            if (fragment instanceof BrushFragment) {
                BrushFragment frag = (BrushFragment) fragment;
                frag.showDiscardDialog();
            }
        } else if (isFragmentVisible(manager, "fitFragment")) {
            Fragment fragment = manager.findFragmentByTag("fitFragment");
            if (fragment instanceof FitFragment) {
                FitFragment frag = (FitFragment) fragment;
                frag.showDiscardDialog();
            }
        } else if (isFragmentVisible(manager, "rotateFragment")) {
            Fragment fragment = manager.findFragmentByTag("rotateFragment");
            if (fragment instanceof RotateFragment) {
                RotateFragment frag = (RotateFragment) fragment;
                frag.showDiscardDialog();
            }
        } else if (isFragmentVisible(manager, "calloutFragment")) {
            Fragment fragment = manager.findFragmentByTag("calloutFragment");
            if (fragment instanceof CalloutFragment) {
                CalloutFragment frag = (CalloutFragment) fragment;
                frag.showDiscardDialog();
            }
        } else if (isFragmentVisible(manager, "calloutDetailsFrament")) {
            // The tag is matched with exactly this spelling.
            Fragment fragment = manager.findFragmentByTag("calloutDetailsFrament");
            if (fragment instanceof CalloutDetailsFragment) {
                CalloutDetailsFragment frag = (CalloutDetailsFragment) fragment;
                frag.showDiscardDialog();
            }
        } else if (isFragmentVisible(manager, "photoFragment")) {
            Fragment fragment = manager.findFragmentByTag("photoFragment");
            if (fragment instanceof AddPhotoDetailsFragment) {
                AddPhotoDetailsFragment frag = (AddPhotoDetailsFragment) fragment;
                frag.showDiscardDialog();
            }
        } else if (isFragmentVisible(manager, "textDrawFragment")) {
            Fragment fragment = manager.findFragmentByTag("textDrawFragment");
            if (fragment instanceof TextDrawFragment) {
                TextDrawFragment frg = (TextDrawFragment) fragment;
                frg.close();
            }
        } else if (isFragmentVisible(manager, "backgroundFragment")) {
            Fragment fragment = manager.findFragmentByTag("backgroundFragment");
            if (fragment instanceof BackgroundFragment) {
                BackgroundFragment frg = (BackgroundFragment) fragment;
                frg.returnToEditor();
            }
        } else if (isFragmentVisible(manager, "colorSplash")) {
            BlurEraserFragment frg = (BlurEraserFragment) manager.findFragmentByTag("colorSplash");
            AppUtils.showConfirmDialog(frg.getActivity(), null, frg.getString(R.string.discard_unsave_change), frg.getString(R.string.discard), true, true, new ColorSplashDiscardListener(frg));
        } else if (isFragmentVisible(manager, "overlay2Fragment")) {
            Overlay2Fragment frag = (Overlay2Fragment) manager.findFragmentByTag("overlay2Fragment");
            frag.showDiscardDialog();
        } else if (isFragmentVisible(manager, "overlayFragment")) {
            OverlayFragment frag = (OverlayFragment) manager.findFragmentByTag("overlayFragment");
            AppUtils.showConfirmDialog(frag.getActivity(), null, frag.getString(R.string.discard_unsave_change), frag.getString(R.string.discard), true, true, new OverlayDiscardListener(frag));
        } else {
            // Nothing listed is visible, so confirming discards every edit by finishing the
            // activity.
            showDiscardDialog();
        }
    }

    /**
     * Returning from a started activity hides the progress dialog, except while a launched tool is
     * open.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!fragmentOpened) {
            hideProgressDelayed();
        }
    }

    /**
     * Confirming closes the editor without saving.
     */
    public void showDiscardDialog() {
        AppUtils.showConfirmDialog(this, null, getString(R.string.discard_unsave_change),
                getString(R.string.discard), true, true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }

    /**
     * Adds the fragment over the editor in llFragmentContainer under its tag and records it on the
     * back stack. That lets Back handling and findFragmentByTag find it and lets a pop remove it.
     * Progress is hidden 500 ms later.
     */
    public void commitFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.add(R.id.llFragmentContainer, fragment, tag);
        ft.addToBackStack(null);
        ft.commit();
        hideProgressDelayed();
    }


    /**
     * Removes the given fragment, then swaps the bitmap of the sticker selected in the add-photo
     * screen. The sticker's matrix is read before the swap and set again afterwards.
     */
    public void applyBitmapToPhoto(Bitmap bitmap, Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();

        FragmentManager manager = getSupportFragmentManager();
        AddPhotoDetailsFragment frg = (AddPhotoDetailsFragment) manager.findFragmentByTag("photoFragment");

        // With no add-photo screen, a short toast appears and nothing else changes. With no
        // selected sticker, the removal is the only effect.
        if (frg == null) {
            Toast.makeText(this, "Bitmap is error", Toast.LENGTH_SHORT).show();
            return;
        }

        if (frg.selectedSticker != null) {
            Matrix matrix = frg.selectedSticker.getStickerMatrix();
            frg.selectedSticker.setBitmapSticker(bitmap);
            frg.selectedSticker.setMatix(matrix);
        }
    }

    /**
     * Places the given bitmaps as stickers in the add-photo screen. They are sorted by
     * PhotoOrderComparator, and each gets a scale and position from a layout chosen by how many
     * there are. Each is then added, selected and recorded.
     */
    public void arrangePhotos(List bitmaps) {
        FragmentManager manager = getSupportFragmentManager();
        AddPhotoDetailsFragment frg = (AddPhotoDetailsFragment) manager.findFragmentByTag("photoFragment");

        if (frg == null) {
            Toast.makeText(this, "Bitmap is error", Toast.LENGTH_SHORT).show();
            return;
        }

        // A null list returns only after the screen check, so the toast still shows when the
        // screen is missing.
        if (bitmaps == null) {
            return;
        }

        Collections.sort(bitmaps, new PhotoOrderComparator(frg));
        // These are the delete and scale icons every new sticker uses.
        frg.maskBitmap = BitmapFactory.decodeResource(frg.getResources(), R.drawable.ic_delete_callout);
        frg.overlayBitmap = BitmapFactory.decodeResource(frg.getResources(), R.drawable.ic_scale_callout);

        //some infor to arrange photo
        List<Matrix> matixs = new ArrayList<>();
        // The layout inputs are the edit view's centre, its content width, the top offset y, and
        // the usable height from y down to the corner point's y.
        PointF centerPoint = frg.editView.getCenterPoint();
        AddPhotoDetailsFragment.EditView editView = frg.editView;
        float width = editView.contentWidth;
        float y = editView.offsetY;
        float maxHeight = editView.getCornerPoint().y - y;

        // Cases 1–11 build one matrix per bitmap, in list order. Cases 12–15 show a toast and add
        // nothing.
        switch (bitmaps.size()) {
            case 1:
                for (int i = 0; i < bitmaps.size(); i++) {
                    Bitmap bm = (Bitmap) bitmaps.get(i);
                    // Sizing rule shared by every case: wider-than-tall bitmaps may span
                    // availableWidth/2.5, others availableWidth/4. With availableWidth 1000, an
                    // 800x600 bitmap caps at 400 and scales by 0.5 to 400x300. A 300x600 one caps
                    // at 250 and scales by 0.833 to 250x500, and a 200x300 one stays at scale 1.
                    float currentMaxWidth = (bm.getWidth() > bm.getHeight()) ? frg.editView.availableWidth / 2.5f : frg.editView.availableWidth / 4f;
                    Matrix matrix = new Matrix();
                    float scaleW, scaleH;
                    if (bm.getWidth() > currentMaxWidth) {
                        scaleW = currentMaxWidth / (float) bm.getWidth();
                        // scaleH reduces to currentMaxWidth / width, the same value as scaleW, so
                        // the aspect ratio is kept. Only width is capped, so a tall image can stay
                        // tall.
                        scaleH = ((float) bm.getHeight() / (float) bm.getWidth()) * currentMaxWidth / (float) bm.getHeight();
                        matrix.preScale(scaleW, scaleH);
                    } else {
                        matrix.preScale(1, 1);
                        scaleW = 1;
                        scaleH = 1;
                    }

                    float transX = LayoutMath.centerOffset(bm.getWidth(), scaleW, 2, centerPoint.x);
                    // The single image is centred vertically on the edit view's centre. A scaled
                    // height of 300 with centre y 600 gives transY 450.
                    float transY = centerPoint.y - bm.getHeight() * scaleH / 2;

                    matrix.postTranslate(transX, transY);
                    matixs.add(matrix);
                }
                break;

            case 2:
                for (int i = 0; i < bitmaps.size(); i++) {
                    Bitmap bm = (Bitmap) bitmaps.get(i);
                    float currentMaxWidth = (bm.getWidth() > bm.getHeight()) ? frg.editView.availableWidth / 2.5f : frg.editView.availableWidth / 4f;
                    Matrix matrix = new Matrix();
                    float scaleW, scaleH;
                    if (bm.getWidth() > currentMaxWidth) {
                        scaleW = currentMaxWidth / (float) bm.getWidth();
                        scaleH = ((float) bm.getHeight() / (float) bm.getWidth()) * currentMaxWidth / (float) bm.getHeight();
                        matrix.preScale(scaleW, scaleH);
                    } else {
                        matrix.preScale(1, 1);
                        scaleW = 1;
                        scaleH = 1;
                    }

                    // distance is the gap LayoutMath.spacing derives from the scaled width and
                    // content width with the constants 2 and 3. Later images are offset by
                    // multiples of it.
                    float distance = LayoutMath.spacing(bm.getWidth(), scaleW, 2, width, 3);

                    if (i == 0) {
                        // The first image is placed at one gap and the second at its scaled width
                        // plus two gaps, both through placeVertical against the centre y.
                        LayoutMath.placeVertical(bm.getHeight(), scaleH, 2, centerPoint.y, matrix, distance * (i + 1));
                    } else {
                        float moveY = bm.getWidth() * scaleW + distance * (i + 1);
                        LayoutMath.placeVertical(bm.getHeight(), scaleH, 2, centerPoint.y, matrix, moveY);
                    }

                    matixs.add(matrix);
                }
                break;

            case 3:
                for (int i = 0; i < bitmaps.size(); i++) {
                    Bitmap bm = (Bitmap) bitmaps.get(i);
                    float currentMaxWidth = (bm.getWidth() > bm.getHeight()) ? frg.editView.availableWidth / 2.5f : frg.editView.availableWidth / 4f;
                    // Three and four images start their top row a fifth of the usable height below
                    // y. With y 100 and maxHeight 1000, newY is 300.
                    float newY = maxHeight / 5f + y;
                    Matrix matrix = new Matrix();
                    float scaleW;
                    if (bm.getWidth() > currentMaxWidth) {
                        scaleW = currentMaxWidth / (float) bm.getWidth();
                        matrix.preScale(scaleW, (float) bm.getHeight() / (float) bm.getWidth() * currentMaxWidth / (float) bm.getHeight());
                    } else {
                        matrix.preScale(1, 1);
                        scaleW = 1;
                    }

                    float distance = LayoutMath.spacing(bm.getWidth(), scaleW, 2, width, 3);

                    if (i == 0) {
                        // The first image goes one gap in from the left, on the top row.
                        matrix.postTranslate((i + 1) * distance, newY);
                    }

                    if (i == 1) {
                        LayoutMath.placeHorizontal(bm.getWidth(), scaleW, distance * (i + 1), matrix, newY);
                    }

                    if (i == 2) {
                        // The third image is centred horizontally and placed by placeRow at 1.5
                        // against the usable height.
                        float transX = LayoutMath.centerOffset(bm.getWidth(), scaleW, 2, centerPoint.x);
                        LayoutMath.placeRow(maxHeight, 1.5f, y, matrix, transX);
                    }

                    matixs.add(matrix);
                }
                break;

            case 4:
                for (int i = 0; i < bitmaps.size(); i++) {
                    Bitmap bm = (Bitmap) bitmaps.get(i);
                    float currentMaxWidth = (bm.getWidth() > bm.getHeight()) ? frg.editView.availableWidth / 2.5f : frg.editView.availableWidth / 4f;
                    float newY = maxHeight / 5f + y;
                    Matrix matrix = new Matrix();
                    float scaleW;
                    if (bm.getWidth() > currentMaxWidth) {
                        scaleW = currentMaxWidth / (float) bm.getWidth();
                        matrix.preScale(scaleW, (float) bm.getHeight() / (float) bm.getWidth() * currentMaxWidth / (float) bm.getHeight());
                    } else {
                        matrix.preScale(1, 1);
                        scaleW = 1;
                    }

                    float distance = LayoutMath.spacing(bm.getWidth(), scaleW, 2, width, 3);

                    if (i == 0) {
                        matrix.postTranslate((i + 1) * distance, newY);
                    }

                    if (i == 1) {
                        LayoutMath.placeHorizontal(bm.getWidth(), scaleW, (i + 1) * distance, matrix, newY);
                    }

                    if (i == 2) {
                        // The lower row puts the third image at one gap and the fourth at its
                        // scaled width plus two gaps.
                        LayoutMath.placeRow(maxHeight, 1.5f, y, matrix, 1.0f * distance);
                    }

                    if (i == 3) {
                        LayoutMath.placeRow(maxHeight, 1.5f, y, matrix, bm.getWidth() * scaleW + distance * 2.0f);
                    }

                    matixs.add(matrix);
                }
                break;

            case 5:
                for (int i = 0; i < bitmaps.size(); i++) {
                    Bitmap bm = (Bitmap) bitmaps.get(i);
                    float currentMaxWidth = (bm.getWidth() > bm.getHeight()) ? frg.editView.availableWidth / 2.5f : frg.editView.availableWidth / 4f;
                    // From five images on, the top row starts maxHeight/7.5 below y; 1000 and 100
                    // give about 233.
                    float newY = maxHeight / 7.5f + y;
                    Matrix matrix = new Matrix();
                    float scaleW, scaleH;
                    if (bm.getWidth() > currentMaxWidth) {
                        scaleW = currentMaxWidth / (float) bm.getWidth();
                        scaleH = ((float) bm.getHeight() / (float) bm.getWidth()) * currentMaxWidth / (float) bm.getHeight();
                        matrix.preScale(scaleW, scaleH);
                    } else {
                        matrix.preScale(1, 1);
                        scaleW = 1;
                        scaleH = 1;
                    }

                    float distance = LayoutMath.spacing(bm.getWidth(), scaleW, 2, width, 3);

                    if (i == 0) {
                        matrix.postTranslate((i + 1) * distance, newY);
                    }

                    if (i == 1) {
                        LayoutMath.placeHorizontal(bm.getWidth(), scaleW, (i + 1) * distance, matrix, newY);
                    }

                    if (i == 2) {
                        float transX = LayoutMath.centerOffset(bm.getWidth(), scaleW, 2, centerPoint.x);
                        LayoutMath.placeVertical(bm.getHeight(), scaleH, 2, centerPoint.y, matrix, transX);
                    }

                    if (i == 3) {
                        LayoutMath.placeRow(maxHeight, 1.5f, y, matrix, 1.0f * distance);
                    }

                    if (i == 4) {
                        LayoutMath.placeRow(maxHeight, 1.5f, y, matrix, bm.getWidth() * scaleW + distance * 2.0f);
                    }

                    matixs.add(matrix);
                }
                break;

            case 6:
                for (int i = 0; i < bitmaps.size(); i++) {
                    Bitmap bm = (Bitmap) bitmaps.get(i);
                    // Same cap as in the other cases, written as a single division.
                    float currentMaxWidth = frg.editView.availableWidth / (bm.getWidth() > bm.getHeight() ? 2.5f : 4f);
                    float newY = maxHeight / 7.5f + y;
                    Matrix matrix = new Matrix();
                    float scaleW, scaleH;
                    if (bm.getWidth() > currentMaxWidth) {
                        scaleW = currentMaxWidth / (float) bm.getWidth();
                        scaleH = ((float) bm.getHeight() / (float) bm.getWidth()) * currentMaxWidth / (float) bm.getHeight();
                        matrix.preScale(scaleW, scaleH);
                    } else {
                        scaleH = 1;
                        matrix.preScale(1, 1);
                        scaleW = 1;
                    }

                    float distance = LayoutMath.spacing(bm.getWidth(), scaleW, 2, width, 3);

                    if (i == 0) {
                        matrix.postTranslate((i + 1) * distance, newY);
                    }

                    if (i == 1) {
                        LayoutMath.placeHorizontal(bm.getWidth(), scaleW, (i + 1) * distance, matrix, newY);
                    }

                    if (i == 2) {
                        // The middle row holds the third and fourth images at one gap and at
                        // scaled width plus two gaps.
                        LayoutMath.placeVertical(bm.getHeight(), scaleH, 2, centerPoint.y, matrix, distance * 1.0f);
                    }

                    if (i == 3) {
                        float moveX = bm.getWidth() * scaleW + distance * 2.0f;
                        LayoutMath.placeVertical(bm.getHeight(), scaleH, 2, centerPoint.y, matrix, moveX);
                    }

                    if (i == 4) {
                        LayoutMath.placeRow(maxHeight, 1.5f, y, matrix, 1.0f * distance);
                    }

                    if (i == 5) {
                        LayoutMath.placeRow(maxHeight, 1.5f, y, matrix, bm.getWidth() * scaleW + distance * 2.0f);
                    }

                    matixs.add(matrix);
                }
                break;

            case 7:
                for (int i = 0; i < bitmaps.size(); i++) {
                    Bitmap bm = (Bitmap) bitmaps.get(i);
                    float currentMaxWidth = frg.editView.availableWidth / (bm.getWidth() > bm.getHeight() ? 2.5f : 4f);
                    float newY = maxHeight / 7.5f + y;
                    Matrix matrix = new Matrix();
                    float scaleW, scaleH;
                    if (bm.getWidth() > currentMaxWidth) {
                        scaleW = currentMaxWidth / (float) bm.getWidth();
                        scaleH = ((float) bm.getHeight() / (float) bm.getWidth()) * currentMaxWidth / (float) bm.getHeight();
                        matrix.preScale(scaleW, scaleH);
                    } else {
                        scaleH = 1;
                        matrix.preScale(1, 1);
                        scaleW = 1;
                    }

                    float distance = LayoutMath.spacing(bm.getWidth(), scaleW, 2, width, 3);

                    if (i == 0) {
                        matrix.postTranslate((i + 1) * distance, newY);
                    }

                    if (i == 1) {
                        LayoutMath.placeHorizontal(bm.getWidth(), scaleW, (i + 1) * distance, matrix, newY);
                    }

                    if (i == 2) {
                        LayoutMath.placeVertical(bm.getHeight(), scaleH, 2, centerPoint.y, matrix, distance * 1.0f);
                    }

                    if (i == 3) {
                        float moveX = bm.getWidth() * scaleW + distance * 2.0f;
                        LayoutMath.placeVertical(bm.getHeight(), scaleH, 2, centerPoint.y, matrix, moveX);
                    }

                    if (i == 4) {
                        LayoutMath.placeRow(maxHeight, 1.5f, y, matrix, 1.0f * distance);
                    }

                    if (i == 5) {
                        LayoutMath.placeRow(maxHeight, 1.5f, y, matrix, bm.getWidth() * scaleW + distance * 2.0f);
                    }

                    if (i == 6) {
                        float moveX = bm.getWidth() * scaleW + distance * 2.0f;
                        LayoutMath.placeVertical(bm.getHeight(), scaleH, 2, centerPoint.y, matrix, moveX);
                    }

                    matixs.add(matrix);
                }
                break;

            // Eight to eleven images share one loop. Indexes 8–10 get horizontal offsets through
            // clampOffset with limit 30 and sit one scaled height above or below the centre
            // offset.
            case 8:
            case 9:
            case 10:
            case 11:
                for (int i = 0; i < bitmaps.size(); i++) {
                    Bitmap bm = (Bitmap) bitmaps.get(i);
                    float currentMaxWidth = (bm.getWidth() > bm.getHeight()) ? frg.editView.availableWidth / 2.5f : frg.editView.availableWidth / 4f;
                    float newY = maxHeight / 7.5f + y;
                    Matrix matrix = new Matrix();
                    float scaleW, scaleH;
                    if (bm.getWidth() > currentMaxWidth) {
                        scaleW = currentMaxWidth / (float) bm.getWidth();
                        scaleH = ((float) bm.getHeight() / (float) bm.getWidth()) * currentMaxWidth / (float) bm.getHeight();
                        matrix.preScale(scaleW, scaleH);
                    } else {
                        scaleW = 1;
                        matrix.preScale(1, 1);
                        scaleH = 1;
                    }

                    float distance = LayoutMath.spacing(bm.getWidth(), scaleW, 2, width, 3);

                    if (i == 0) {
                        matrix.postTranslate((i + 1) * distance, newY);
                    }

                    if (i == 1) {
                        LayoutMath.placeHorizontal(bm.getWidth(), scaleW, (i + 1) * distance, matrix, newY);
                    }

                    if (i == 2) {
                        LayoutMath.placeVertical(bm.getHeight(), scaleH, 2, centerPoint.y, matrix, distance * 1.0f);
                    }

                    if (i == 3) {
                        float moveX = bm.getWidth() * scaleW + distance * 2.0f;
                        LayoutMath.placeVertical(bm.getHeight(), scaleH, 2, centerPoint.y, matrix, moveX);
                    }

                    if (i == 4) {
                        LayoutMath.placeRow(maxHeight, 1.5f, y, matrix, 1.0f * distance);
                    }

                    if (i == 5) {
                        LayoutMath.placeRow(maxHeight, 1.5f, y, matrix, bm.getWidth() * scaleW + distance * 2.0f);
                    }

                    if (i == 6) {
                        float moveX = bm.getWidth() * scaleW + distance * 2.0f;
                        LayoutMath.placeVertical(bm.getHeight(), scaleH, 2, centerPoint.y, matrix, moveX);
                    }

                    if (i == 7) {
                        float moveX = bm.getWidth() * scaleW + 1.0f * distance;
                        LayoutMath.placeVertical(bm.getHeight(), scaleH, 2, centerPoint.y, matrix, moveX);
                    }

                    if (i == 8) {
                        float moveX = LayoutMath.clampOffset(bm.getWidth(), scaleW, distance * 2.0f, 30);
                        float moveY = LayoutMath.centerOffset(bm.getHeight(), scaleH, 2, centerPoint.y);
                        matrix.postTranslate(moveX, moveY - bm.getHeight() * scaleH);
                    }

                    if (i == 9) {
                        float moveX = LayoutMath.clampOffset(bm.getWidth(), scaleW, 1.0f * distance, 30);
                        float moveY = LayoutMath.centerOffset(bm.getHeight(), scaleH, 2, centerPoint.y);
                        matrix.postTranslate(moveX, bm.getHeight() * scaleH + moveY);
                    }

                    if (i == 10) {
                        float moveX = LayoutMath.clampOffset(bm.getWidth(), scaleW, distance * 1.0f, 30);
                        float moveY = LayoutMath.centerOffset(bm.getHeight(), scaleH, 2, centerPoint.y);
                        matrix.postTranslate(moveX, bm.getHeight() * scaleH + moveY);
                    }

                    matixs.add(matrix);
                }
                break;

            case 12:
            case 13:
            case 14:
            case 15:
                Toast.makeText(frg.context, "Max image = 10", Toast.LENGTH_SHORT).show();
                return;
            default:
                break;
        }

        // Every matrix built above goes to a new sticker in the same order. Each sticker is
        // selected, added to the container, and its saved bitmap is stored in stickerBitmaps under
        // that sticker.
        for (int i = 0; i < bitmaps.size(); i++) {
            Matrix matrix = matixs.get(i);
            Bitmap bitmap = (Bitmap) bitmaps.get(i);
            StickerView sticker = new StickerView(frg.context, bitmap, null,
                    frg.maskBitmap, frg.overlayBitmap,
                    "", "");

            sticker.setMatix(matrix);
            frg.selectSticker(sticker);
            frg.textAndStickerViewContainer.addView(sticker);
            frg.stickerBitmaps.put(sticker, sticker.getSavedStickerBitmap());
        }

    }

    /**
     * Removes the fragment in a transaction of its own, apart from the back-stack entry that
     * commitFragment recorded.
     */
    public void removeFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    /**
     * Does nothing when no fragment has the tag.
     */
    public void removeFragmentByTag(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    /**
     * Removes the given fragment, then passes the bitmap to the sticker screen on the UI thread. A
     * toast appears instead when that screen is missing.
     */
    public void sendBitmapToSticker(Bitmap bitmap, Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();

        FragmentManager manager = getSupportFragmentManager();
        StickerFragment frg = (StickerFragment) manager.findFragmentByTag("stickerFragment");

        if (frg == null) {
            Toast.makeText(this, "Bitmap is error", Toast.LENGTH_SHORT).show();
            return;
        }

        runOnUiThread(new StickerBitmapRunnable(frg, bitmap));
    }

    /**
     * Shows progress and runs a StepTask on currentBitmap. When it completes, the stretch screen
     * starts with code 999, and its result is read from "temp".
     */
    public void openStretchActivity() {
        showProgress();
        new StepTask(EditActivity.this) {
            @Override
            public void onDone() {
                Intent stretchIntent = new Intent(EditActivity.this, StretchActivity.class);
                startActivityForResult(stretchIntent, 999);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                hideProgressDelayed();
            }

            @Override
            public void onCancel() {
                hideProgressDelayed();
            }
        }.execute(currentBitmap);
    }

    /**
     * Clone gets imagePath rather than currentBitmap and returns under 21.
     */
    public void openCloneActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("path", imagePath);
        Intent intent = new Intent(EditActivity.this, CloneImageActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 21);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Crop gets imagePath and returns under 12, and its result is read from "temp".
     */
    public void openCropActivity() {
        Intent cropIntent = new Intent(this, CropActivity.class);
        cropIntent.putExtra("path", imagePath);
        startActivityForResult(cropIntent, 12);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Opens the add-photo screen with the given "from" value and source image. arrangePhotos and
     * applyBitmapToPhoto find it by the "photoFragment" tag.
     */
    public void showAddPhotoFragment(String from, Bitmap bitmap) {
        AddPhotoDetailsFragment fragment = new AddPhotoDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        this.addPhotoFragment = fragment;
        fragment.sourceBitmap = bitmap;
        commitFragment(fragment, "photoFragment");
    }

    /**
     * Dispersion uses the free-crop fragment. One already attached under the same tag is reused;
     * otherwise one is made with the flag true, where free crop passes false. Its source is set to
     * currentBitmap either way.
     */
    public void showDispersionFragment() {
        FragmentManager fm = getSupportFragmentManager();
        this.freeCropFragment = (FreeCropFragment) fm.findFragmentByTag("freeCropFragment");
        if (this.freeCropFragment == null) {
            this.freeCropFragment = FreeCropFragment.newInstance(imagePath, true);
        }
        freeCropFragment.sourceBitmap = currentBitmap;
        commitFragment(freeCropFragment, "freeCropFragment");
    }

    /**
     * Always makes a new free-crop fragment with the flag false on currentBitmap, under the tag
     * that dispersion also uses.
     */
    public void showFreeCropFragment() {
        this.freeCropFragment = FreeCropFragment.newInstance(imagePath, false);
        freeCropFragment.sourceBitmap = currentBitmap;
        commitFragment(freeCropFragment, "freeCropFragment");
    }

    /**
     * Motion gets an empty argument bundle, the current image, and motionListener for closing.
     */
    public void showMotionFragment() {
        this.motionFragment = new MotionFragment();
        Bundle bundle = new Bundle();
        motionFragment.setArguments(bundle);
        motionFragment.sourceBitmap = currentBitmap;
        motionFragment.listener = motionListener;
        commitFragment(motionFragment, "motionFragment");
    }

    /**
     * The slim-body screen also gets imagePath and returns under 88. A cancelled StepTask hides
     * the progress dialog.
     */
    public void openSlimBodyActivity() {
        // No progress is shown here; onDone hides it in case a menu click showed it. The StepTask
        // runs on currentBitmap before the screen starts.
        new StepTask(EditActivity.this) {
            @Override
            public void onDone() {
                EditActivity.this.hideProgressDelayed();
                Intent slimIntent = new Intent(EditActivity.this, SlimBodyActivity.class);
                slimIntent.putExtra("path", imagePath);
                slimIntent.putExtra("ShowAds", true);
                slimIntent.putExtra("HairColor", true);

                startActivityForResult(slimIntent, 88);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            @Override
            public void onCancel() {
                hideProgressDelayed();
            }
        }.execute(currentBitmap);
    }

    public void showAdjustFragment() {
        // Adjust is built through newInstance with null parameters and gets the current image as
        // its source.
        adjustFragment = AdjustFragment.newInstance(null, null);
        adjustFragment.setSourceBitmap(currentBitmap);
        commitFragment(adjustFragment, "adjustFragment");
    }

    public void showEnhanceFragment() {
        // Enhance keeps the current image as its original and a Bitmap.createBitmap result of it
        // as the working source.
        enhanceFragment = new EnhanceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", null);
        bundle.putString("param2", null);
        enhanceFragment.setArguments(bundle);
        enhanceFragment.originalBitmap = currentBitmap;
        enhanceFragment.sourceBitmap = Bitmap.createBitmap(enhanceFragment.originalBitmap);
        commitFragment(enhanceFragment, "enhanceFragment");
    }

    public void showTiltShiftFragment() {
        // Tilt-shift gets null parameters and the current image.
        tiltShiftFragment = new TiltShiftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", null);
        bundle.putString("param2", null);
        tiltShiftFragment.setArguments(bundle);
        tiltShiftFragment.sourceBitmap = currentBitmap;
        commitFragment(tiltShiftFragment, "tiltShiftFragment");
    }

    public void showRotateFragment() {
        // Rotate gets imagePath in its arguments and the current image as its bitmap.
        String path = imagePath;
        RotateFragment fragment = new RotateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        fragment.setArguments(bundle);
        rotateFragment = fragment;
        fragment.bitmap = currentBitmap;
        commitFragment(rotateFragment, "rotateFragment");
    }

    public void showSticker() {
        // The sticker screen is tagged as opened from the editor.
        addStickerFragment("editActivity", currentBitmap);
    }

    public void showPerspectiveFragment() {
        // Perspective gets null parameters and the current image.
        this.perspectiveFragment = new PerspectiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", null);
        bundle.putString("param2", null);
        perspectiveFragment.setArguments(bundle);
        perspectiveFragment.bitmap = currentBitmap;
        commitFragment(perspectiveFragment, "perspectiveFragment");
    }

    public void showTextFragment(String from, Bitmap bitmap) {
        // Text gets the given "from" value and draws over the given background image.
        TextFragment fragment = new TextFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        textFragment = fragment;
        fragment.backgroundBitmap = bitmap;
        commitFragment(fragment, "textFragment");
    }

    public void showDrawFragment() {
        // Draw gets null parameters and the current image.
        DrawImageFragment frag = new DrawImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", null);
        bundle.putString("param2", null);
        frag.setArguments(bundle);
        drawImageFragment = frag;
        frag.sourceBitmap = currentBitmap;
        commitFragment(frag, "drawImageFragment");
    }

    public void showFrameFragment() {
        // Frame gets null parameters and the current image as the photo.
        FrameFragment frag = new FrameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", null);
        bundle.putString("param2", null);
        frag.setArguments(bundle);
        frameFragment = frag;
        frag.photoBitmap = currentBitmap;
        commitFragment(frag, "frameFragment");
    }

    /**
     * Reuses an overlay-list screen that is already attached, and sets its source to the current
     * image each time.
     */
    public final void showOverlay2Fragment() {
        FragmentManager manager = getSupportFragmentManager();
        overlay2Fragment = (Overlay2Fragment) manager.findFragmentByTag("overlay2Fragment");

        if (overlay2Fragment == null) {
            overlay2Fragment = new Overlay2Fragment();
        }

        overlay2Fragment.sourceBitmap = currentBitmap;
        commitFragment(overlay2Fragment, "overlay2Fragment");
    }


    public void showBorderFragment() {
        // Border gets null parameters and the current image.
        BorderFragment frag = new BorderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", null);
        bundle.putString("param2", null);
        frag.setArguments(bundle);
        borderFragment = frag;
        frag.sourceBitmap = currentBitmap;
        commitFragment(frag, "borderFragment");
    }

    public void showFitFragment() {
        // Fit gets null parameters and the current image.
        FitFragment frag = new FitFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", null);
        bundle.putString("param2", null);
        frag.setArguments(bundle);
        fitFragment = frag;
        frag.sourceBitmap = currentBitmap;
        commitFragment(frag, "fitFragment");
    }

    public void showBrushFragment() {
        // Brush gets null parameters and the current image.
        BrushFragment frag = new BrushFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", null);
        bundle.putString("param2", null);
        frag.setArguments(bundle);
        brushFragment = frag;
        frag.bitmap = currentBitmap;
        commitFragment(frag, "brushFragment");
    }

    public void showMaskFragment() {
        MaskFragment frag = new MaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", null);
        bundle.putString("param2", null);
        frag.setArguments(bundle);
        maskFragment = frag;
        frag.originalBitmap = currentBitmap;
        // The mask view size is set to the image's pixel size before the fragment is added.
        frag.viewWidth = frag.originalBitmap.getWidth();
        frag.viewHeight = frag.originalBitmap.getHeight();
        commitFragment(maskFragment, "maskFragment");
    }

    /**
     * Colour splash uses the blur-eraser screen in "colorSplash" mode.
     */
    public final void showColorSplashFragment() {
        this.colorSplashFragment = new BlurEraserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mode", "colorSplash");
        colorSplashFragment.setArguments(bundle);
        // onBitmapChanged pushes the result and removes the screen. onUndoStateChanged only
        // removes it, and also finishes a screen that was launched straight into this tool.
        colorSplashFragment.mUndoStateListener = new BlurEraserFragment.UndoStateListener() {
            @Override
            public void onBitmapChanged(Bitmap bitmap) {
                pushHistory(bitmap);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(colorSplashFragment);
                transaction.commit();
            }

            @Override
            public void onUndoStateChanged(boolean canUndo) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(colorSplashFragment);
                transaction.commit();

                if (fragmentOpened) {
                    finish();
                }
            }
        };

        colorSplashFragment.sourceBitmap = currentBitmap;
        commitFragment(colorSplashFragment, "colorSplash");
    }

    /**
     * Reuses an attached overlay screen. Only a newly made one gets the current image and a
     * listener, which either pushes a result and removes the screen or just removes it.
     */
    public final void showOverlayFragment() {
        FragmentManager manager = getSupportFragmentManager();
        overlayFragment = (OverlayFragment) manager.findFragmentByTag("overlayFragment");

        if (overlayFragment == null) {
            this.overlayFragment = new OverlayFragment();
            overlayFragment.sourceBitmap = currentBitmap;
            overlayFragment.undoStateListener = new BlurEraserFragment.UndoStateListener() {
                @Override
                public void onBitmapChanged(Bitmap bitmap) {
                    pushHistory(bitmap);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(overlayFragment);
                    transaction.commit();
                }

                @Override
                public void onUndoStateChanged(boolean canUndo) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(overlayFragment);
                    transaction.commit();
                }
            };
        }

        commitFragment(overlayFragment, "overlayFragment");
    }

    /**
     * Applies a tool's result. Redo entries beyond the history are dropped first, then the image
     * is appended to both lists and currentBitmap is rebuilt. A launched-into tool's first result
     * reveals the editor after 200 ms instead of saving; otherwise the image is saved to "temp"
     * and the crop view rebuilt.
     */
    public void pushHistory(final Bitmap image) {
        // Example: with 2 history entries and 3 redo entries, redo becomes a copy of the 2 history
        // entries, so the third is lost. Both lists then grow to 3.
        if (redoBitmaps.size() > historyBitmaps.size()) {
            redoBitmaps.clear();
            for (Bitmap bitmap : historyBitmaps) {
                redoBitmaps.add(bitmap);
            }
        }

        // This runs before appending; after the reset the lists are equal, so the redo mask is
        // shown.
        updateRedoButton();
        historyBitmaps.add(image);
        redoBitmaps.add(image);
        runOnUiThread(this::updateUndoButton);

        refreshCurrentBitmap();
        // Clearing the flag means later cancels no longer finish the screen.
        if (fragmentOpened) {
            maskView.setVisibility(View.VISIBLE);
            fragmentOpened = false;
            new Handler().postDelayed(new ShowEditorRunnable(EditActivity.this), 200);
        } else {
            saveTempToFile();
            setupCropView();
        }
    }

    /**
     * currentBitmap comes from the history entry LayoutMath.getItem returns for index -1, passed
     * through Bitmap.createBitmap. The crop view is then rebuilt to show it.
     */
    public final void refreshCurrentBitmap() {
        Bitmap bitmap = (Bitmap) LayoutMath.getItem(historyBitmaps, -1);
        bitmap = Bitmap.createBitmap(bitmap);
        currentBitmap = bitmap;
        setupCropView();
    }

    /**
     * Runs a StepTask on currentBitmap. When it is done, imagePath points at the app-private
     * "temp" file, which is what later crop, clone and slim-body launches receive. A cancel leaves
     * imagePath unchanged.
     */
    public void saveTempToFile() {
        new StepTask(EditActivity.this) {
            @Override
            public void onDone() {
                imagePath = getFileStreamPath("temp").getAbsolutePath();
            }

            @Override
            public void onCancel() {
            }
        }.execute(currentBitmap);
    }

    /**
     * Background gets two Bitmap.createBitmap results of the current image, one as the picked
     * image and one as the background.
     */
    public final void showBackgroundFragment() {
        backgroundFragment = new BackgroundFragment();
        Bitmap source = currentBitmap;
        backgroundFragment.pickedBitmap = Bitmap.createBitmap(source);
        backgroundFragment.backgroundBitmap = Bitmap.createBitmap(source);
        commitFragment(backgroundFragment, "backgroundFragment");
    }

    /**
     * Opens the resize dialog under the custom crop ratio title, cancelable and with a Cancel
     * button, then schedules the progress hide.
     */
    public void showCropRatioDialog() {
        showResizeDialog(this, getString(R.string.custom_crop_ratio), "", getString(R.string.resize), true, true);
        hideProgressDelayed();
    }
}
