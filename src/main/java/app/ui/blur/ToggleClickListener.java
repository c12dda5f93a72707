/*
 * Flips the option panel's visibility and gives the tab strip the same state.
 */
package app.ui.blur;

import android.view.View;

/**
 * Shows or hides the option panel under the picture.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final BlurEraserFragment fragment;

    public ToggleClickListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The tabs always take the panel's new state, so they end up matched to it even if they
        // differed before.
        int visibility = fragment.frameLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        fragment.frameLayout.setVisibility(visibility);
        fragment.tabLayout.setVisibility(visibility);
    }
}
