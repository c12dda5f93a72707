package app.editor.panel;

import android.view.View;

/**
 * Adjust tab of the overlay screen: shows the opacity and blur of the selected overlay.
 */
public class AdjustTabClickListener implements View.OnClickListener {
    public final OverlayFragment fragment;

    public AdjustTabClickListener(OverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.backgroundTab.setSelected(false);
        fragment.adjustTab.setSelected(true);
        fragment.extendsBackgroundLayout.setVisibility(false ? View.VISIBLE : View.GONE);
        fragment.layoutAdjust.setVisibility(true ? View.VISIBLE : View.GONE);
    }
}
