/*
 * Drives the pattern picker and applies a chosen photo as the pattern image. selectAdapter
 * switches the RecyclerView between the adapters held in adapters, resets their selection, shows
 * mainLayout and hides detailLayout; position 0 instead reports a cleared pattern to the host.
 * loadBitmap decodes an image file at reduced size, applies its EXIF orientation, keeps the result
 * in bitmap and hands it to the host fragment's pattern view. Both methods cast host to
 * FitFragment.ColorPickListener, so the host must be of that type.
 */
package app.editor.pattern;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.airbnb.lottie.LottieAnimationView;
import com.garreza.cam.technology.app.editor.fragment.FitFragment;

import editorkit.adapter.BaseRecyclerAdapter;
import editorkit.dialog.LoadingDialog;
import editorkit.utils.BitmapUtils;

import java.io.IOException;
import java.util.ArrayList;
import com.garreza.cam.technology.app.util.AppUtils;

public class PatternLoader {
    /**
     * selectAdapter treats position -1 as a request to return to adapters.get(0); other positions
     * index this list directly.
     */
    public ArrayList<BaseRecyclerAdapter> adapters = new ArrayList<>();
    public static final int DEFAULT_ROTATION = 0;

    public LoaderHost host;
    public LinearLayout mainLayout;
    public LinearLayout detailLayout;
    public RecyclerView recyclerView;
    public PatternAdapter adapter;

    public Activity activity;

    /**
     * Static, so one list is shared by every instance, and each constructor call replaces it with
     * a fresh empty list.
     */
    private static ArrayList<Bitmap> source = new ArrayList<>();
    public Bitmap bitmap;

    public PatternLoader(FragmentActivity activity, LoaderHost host, LinearLayout detailLayout, LinearLayout mainLayout, RecyclerView recyclerView) {
        this.host = host;
        this.mainLayout = mainLayout;
        this.detailLayout = detailLayout;
        this.recyclerView = recyclerView;

        source = new ArrayList<>();

        this.activity = activity;
    }

    public interface LoaderHost {

    }

    /**
     * Stores a new LoadingDialog in loadingDialog and builds an AlertDialog from
     * layout_dialog_loading with its animation view hidden; with no activity it returns at once.
     */
    public void showLoadingDialog() {
        if (activity == null) {
            return;
        }

        loadingDialog = new LoadingDialog(activity);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_dialog_loading, null);
        builder.setView(dialogView);
        ProgressBar pgbLoading = dialogView.findViewById(R.id.pgb_loading);
        LottieAnimationView animationView = dialogView.findViewById(R.id.animation_view);
        animationView.setVisibility(View.INVISIBLE);
        builder.setCancelable(true);
        builder.create();
        final android.os.Handler mUIHandler = new android.os.Handler(Looper.getMainLooper());
    }

    public void selectAdapter(int position) {
        if (host == null) {
            return;
        }

        ((FitFragment.ColorPickListener) host).fitFragment.patternView.drawMode = 0;

        // -1 returns to the first adapter with its selection cleared and forces a full rebind.
        if (position == -1) {
            if (adapters != null && !adapters.isEmpty()) {
                adapters.get(0).clearSelection();
                recyclerView.setAdapter(adapters.get(0));
                adapters.get(0).notifyDataSetChanged();
            }

            if (mainLayout != null) {
                mainLayout.setVisibility(View.VISIBLE);
            }
            if (detailLayout != null) {
                detailLayout.setVisibility(View.GONE);
            }
            return;
        }

        // Position 0 selects no pattern: the host receives -1 and a null item, and the adapters
        // and layouts are left as they are.
        if (position == 0) {
            ((FitFragment.ColorPickListener) host).onPatternSelected(-1, null);
        } else if (position != 0) {
            if (adapters != null && !adapters.isEmpty()) {
                // setAdapter rebinds every row by itself, so an explicit full notify is needed
                // only when this adapter is already attached.
                if (adapters.get(position) != recyclerView.getAdapter()) {
                    recyclerView.setAdapter(adapters.get(position));
                    adapters.get(position).clearSelection();
                } else {
                    adapters.get(position).clearSelection();
                    adapters.get(position).notifyDataSetChanged();
                }

                if (mainLayout != null) {
                    mainLayout.setVisibility(View.VISIBLE);
                }
                if (detailLayout != null) {
                    detailLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    public LoadingDialog loadingDialog;
    public LoadingDialog.EmptyCallback callback = new LoadingDialog.EmptyCallback() {

    };

    public void loadBitmap(String path) {
        // The decode size is 800 passed through AppUtils.toPixels and then halved; with no
        // activity it stays 800, giving 800 / 2 = 400.
        int loadSize = 800;
        if (activity != null) {
            loadSize = AppUtils.toPixels(1, loadSize);
        }

        Bitmap originalBitmap = null;

        loadSize /= 2;
        // If the EXIF read fails the orientation stays 0, which matches no case below, so the
        // matrix stays identity and the decoded bitmap is used as is.
        int rotation = DEFAULT_ROTATION;
        try {
            ExifInterface exif = new ExifInterface(path);
            rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap loadBitmap = BitmapUtils.decodeBitmap(path, loadSize);
        Matrix matrixPhoto = new Matrix();
        if (loadBitmap != null) {
            // Each EXIF orientation maps to a rotation, a mirror or both; for ROTATE_90,
            // setRotate(90) turns a 400x300 decode into a 300x400 bitmap.
            switch (rotation) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrixPhoto.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrixPhoto.setRotate(180);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrixPhoto.setRotate(180);
                    matrixPhoto.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrixPhoto.setRotate(90);
                    matrixPhoto.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrixPhoto.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrixPhoto.setRotate(-90);
                    matrixPhoto.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrixPhoto.setRotate(-90);
                    break;
            }
            // createBitmap may return its source unchanged, so the source is recycled only when a
            // different bitmap came back.
            if (!matrixPhoto.isIdentity()) {
                try {
                    originalBitmap = Bitmap.createBitmap(loadBitmap, 0, 0, loadBitmap.getWidth(), loadBitmap.getHeight(), matrixPhoto, true);
                    if (originalBitmap != loadBitmap) {
                        loadBitmap.recycle();
                    }
                } catch (OutOfMemoryError e) {
                    originalBitmap = null;
                    e.printStackTrace();
                }
            } else {
                originalBitmap = loadBitmap;
            }
        }

        // A failed decode or transform leaves originalBitmap null, which keeps the current bitmap
        // and the pattern view unchanged.
        if (originalBitmap != null) {
            if (bitmap != null && bitmap != originalBitmap) {
                // The previous bitmap is recycled only once the new one is ready.
                bitmap.recycle();
            }
            bitmap = originalBitmap;
        }

        if (originalBitmap != null) {
            FitFragment.ColorPickListener patternViewHost = ((FitFragment.ColorPickListener) host);
            // patternPending records whether the fragment's pattern view was missing when the
            // image arrived; when it is true the image is kept in bitmap but not applied to the
            // view.
            if (patternViewHost.fitFragment.patternView == null) {
                patternViewHost.fitFragment.patternPending = true;
            } else {
                patternViewHost.fitFragment.patternPending = false;
            }

            if (patternViewHost.fitFragment.patternView != null) {
                if (patternViewHost.fitFragment.patternView.patternBitmap != null) {
                    patternViewHost.fitFragment.patternView.patternBitmap.recycle();
                }
            }

            if (patternViewHost.fitFragment.patternView != null) {
                patternViewHost.fitFragment.patternView.setImage(bitmap, false);
                // drawMode 1 is the counterpart of the 0 that selectAdapter sets, and invalidate
                // schedules a redraw that uses the new image and mode.
                patternViewHost.fitFragment.patternView.drawMode = 1;
                patternViewHost.fitFragment.patternView.invalidate();
            }
        }
    }
}
