package app.editor.blur;

import android.view.View;

import com.garreza.cam.technology.app.editor.feature.effect.TypeEffectAdapter;

/**
 * A tap on a row of the effect list selects that row's effect.
 */
public class BackgroundSelectedClickListener implements View.OnClickListener {
    public final TypeEffectAdapter adapter;
    public final int position;

    public BackgroundSelectedClickListener(TypeEffectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(position);
        }
    }
}
