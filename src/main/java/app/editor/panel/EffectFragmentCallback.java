package app.editor.panel;

import com.garreza.cam.technology.app.editor.feature.effect.TypeEffectAdapter;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Gives the effect list its fragment, whose mode and pictures the thumbnails are made from.
 */
public class EffectFragmentCallback implements TypeEffectAdapter.EffectCallback {
    public final EffectFragment fragment;

    public EffectFragmentCallback(EffectFragment fragment) {
        this.fragment = fragment;
    }
}
