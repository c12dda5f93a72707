/*
 * Builds one row's thumbnail for the glitch tab. The row's EffectView mode is applied to the
 * fragment's small bitmap on the calling thread, and only the view updates are posted to the main
 * thread.
 */
package app.editor.panel;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.garreza.cam.technology.app.editor.blur.EffectView;
import com.garreza.cam.technology.app.editor.feature.effect.TypeEffectAdapter;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Glitch tab thumbnail: the small picture with the row's effect.
 */
public class ModeFiveThumbnailTask implements Runnable {
    /** EffectView mode of each name of FILTER_NAMES_FULL, as EffectSelectListener gives them. */
    public static final int[] MODES = {0, 1, 2, 3, 4, 5, 6, 9, 10, 11, 12, 13, 14, 15, 16, 17};

    public final EffectFragmentCallback callback;
    public final int position;
    public final TypeEffectAdapter.ViewHolder holder;

    public ModeFiveThumbnailTask(EffectFragmentCallback callback, int position, TypeEffectAdapter.ViewHolder holder) {
        this.callback = callback;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void run() {
        EffectFragment fragment = callback.fragment;
        // With no small bitmap, or a row beyond MODES, no thumbnail is made and the row's loading
        // view stays visible.
        if (fragment.smallBitmap == null || position >= MODES.length) {
            return;
        }
        // The position picks the mode, so row 7 uses mode 9 because the table skips 7 and 8. The
        // fragment's translateValue is passed along as well.
        final Bitmap thumbnail = EffectView.applyEffect(fragment.smallBitmap, MODES[position], fragment.translateValue);
        // Views may only be touched on the main thread, so the finished bitmap is handed over
        // through a Handler on the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                holder.imvEffect.setImageBitmap(thumbnail);
                holder.imvLoading.setVisibility(View.GONE);
            }
        });
    }
}
