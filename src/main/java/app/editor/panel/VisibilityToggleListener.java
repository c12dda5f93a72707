/*
 * Shows or hides a settings panel on each click and swaps the toggle button's icon to match; the
 * panel's visibility is the only state it reads.
 */
package app.editor.panel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import beautycam.technology.ltd.live.face.sticker.camera.R;

public final class   VisibilityToggleListener implements View.OnClickListener {
    public final LinearLayout   panel;
    public final ImageButton    toggleButton;

    @Override
    public final void onClick(View view) {
        LinearLayout    panel = this.panel;
        ImageButton    toggleButton = this.toggleButton;

        // Any state other than VISIBLE, including GONE, counts as hidden, so the next click always
        // shows the panel.
        if (panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.INVISIBLE);
            toggleButton.setImageResource(R.drawable.ic_setting_brush);
        } else
        {
            panel.setVisibility(View.VISIBLE);
            toggleButton.setImageResource(R.drawable.ic_back_setting);

        }
    }

    public VisibilityToggleListener(LinearLayout panel, ImageButton toggleButton) {
        this.panel = panel;
        this.toggleButton = toggleButton;

    }
}
