/*
 * Marks the overlay tab selected and the adjust tab not selected. It shows the overlay list layout
 * and hides the adjust layout.
 */
package app.editor.panel;

import android.view.View;

/**
 * Overlay tab of the overlay screen: shows the list of overlays.
 */
public class BackgroundTabClickListener implements View.OnClickListener {
    public final OverlayFragment fragment;

    public BackgroundTabClickListener(OverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.backgroundTab.setSelected(true);
        fragment.adjustTab.setSelected(false);
        // Only one of the two panels is visible after a tab tap.
        fragment.extendsBackgroundLayout.setVisibility(true ? View.VISIBLE : View.GONE);
        fragment.layoutAdjust.setVisibility(false ? View.VISIBLE : View.GONE);
    }
}
