package app.ui.blur;

import android.view.View;

/**
 * The back button does what the system back does (the editor asks before discarding).
 */
public final class BackClickListener implements View.OnClickListener {
    public final BlurEraserFragment fragment;

    public BackClickListener(BlurEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
