package app.editor.panel;

import android.view.View;

/**
 * Cancel of EraserFragment2: puts back the picture as it was when the eraser opened and closes.
 */
public class EraserCancelClickListener implements View.OnClickListener {
    public final EraserFragment2 fragment;

    public EraserCancelClickListener(EraserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.eraserView.restore();
        if (fragment.getActivity() != null) {
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
