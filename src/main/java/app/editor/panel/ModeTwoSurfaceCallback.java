/*
 * Once the row's GL surface exists, puts the editor's small bitmap in it, applies the filter
 * config chosen for this row, and hides the row's loading indicator.
 */
package app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.config.FilterConfig;
import com.garreza.cam.technology.app.editor.feature.effect.TypeEffectAdapter;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Beauty tab thumbnail: the row's "BT" filter on the small picture.
 */
public class ModeTwoSurfaceCallback implements ImageGLSurfaceView.OnSurfaceCreatedCallback {
    public final EffectFragmentCallback callback;
    public final TypeEffectAdapter.ViewHolder holder;
    public final int position;

    public ModeTwoSurfaceCallback(EffectFragmentCallback callback, TypeEffectAdapter.ViewHolder holder, int position) {
        this.callback = callback;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void surfaceCreated() {
        EffectFragment fragment = callback.fragment;
        holder.imageGL.setImageBitmap(fragment.smallBitmap);
        // position indexes the skippedIndices array, and that entry in turn indexes
        // FilterConfig.names; a position past the end of the array throws.
        holder.imageGL.setFilterWithConfig(FilterConfig.names[fragment.skippedIndices[position]]);
        holder.imvLoading.setVisibility(View.GONE);
    }
}
