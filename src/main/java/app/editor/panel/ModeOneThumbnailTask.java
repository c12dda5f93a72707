/*
 * Builds one row's thumbnail for the blur tab. On the main thread a BlurView is created over the
 * fragment's small bitmap with the row's mode and fixed settings, and its output is shown in the
 * row.
 */
package app.editor.panel;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Matrix;
import android.view.View;

import app.editor.blur.BlurView;

import com.garreza.cam.technology.app.editor.feature.effect.TypeEffectAdapter;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Blur tab thumbnail: the small picture blurred the way the row's blur kind does it (rows: blur,
 * radial, motion, focal).
 */
public class ModeOneThumbnailTask implements Runnable {
    /** BlurView mode of each row. */
    public static final int[] MODES = {BlurView.ALL_MODE, BlurView.RADIAL_MODE, BlurView.MOTION_MODE, BlurView.LINEAR_MODE};

    public final EffectFragmentCallback callback;
    public final int position;
    public final TypeEffectAdapter.ViewHolder holder;

    public ModeOneThumbnailTask(EffectFragmentCallback callback, int position, TypeEffectAdapter.ViewHolder holder) {
        this.callback = callback;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void run() {
        final EffectFragment fragment = callback.fragment;
        // Rows past the four in MODES, or a missing small bitmap, leave the row with its loading
        // view showing.
        if (fragment.smallBitmap == null || position >= MODES.length) {
            return;
        }
        // A BlurView is a view: it is built and drawn on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The small bitmap is read again here, when the posted block runs, and that bitmap
                // is the one the view is built on.
                Bitmap small = fragment.smallBitmap;
                BlurView view = new BlurView(fragment.getContext(), small, small.getWidth(), small.getHeight());
                view.setMatrixSetup(new Matrix());
                view.mode = MODES[position];
                // These settings are the same for every row and only the mode differs, so each
                // thumbnail shows its kind of blur with fixed values, not the values the user has
                // set.
                view.blurRadius = 12.5f;
                view.motionRatio = 0.25f;
                view.rotationStep = 0.05f;
                view.focalSpacing = 0.002f;
                Bitmap thumbnail;
                // The plain blur row takes its result from blurBitmap on the small bitmap with the
                // same radius. The radial, motion and focal rows take the view's getBitmap output.
                if (view.mode == BlurView.ALL_MODE) {
                    thumbnail = view.blurBitmap(small, view.blurRadius);
                } else {
                    thumbnail = view.getBitmap();
                }
                // Setting the image and hiding the loading view happen in the same posted block,
                // so the row switches from loading to thumbnail in one step.
                holder.imvEffect.setImageBitmap(thumbnail);
                holder.imvLoading.setVisibility(View.GONE);
            }
        });
    }
}
