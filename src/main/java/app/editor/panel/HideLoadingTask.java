package app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.feature.effect.TypeEffectAdapter;

/**
 * Hides a row's loading view once its thumbnail is shown.
 */
public class HideLoadingTask implements Runnable {
    public final TypeEffectAdapter.ViewHolder holder;

    public HideLoadingTask(TypeEffectAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.imvLoading.setVisibility(View.GONE);
    }
}
