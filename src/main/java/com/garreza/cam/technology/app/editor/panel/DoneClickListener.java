/*
 * Done button of the perspective screen. When the activity is still alive, the view's result
 * bitmap is pushed to the EditActivity history and the fragment is popped off the back stack.
 * Otherwise only an error toast is shown.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.view.View;
import android.widget.Toast;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.fragment.PerspectiveFragment;
import com.garreza.cam.technology.app.editor.util.ImageUtils;

/**
 * Perspective Done: the tilted picture goes to the editor's history and the screen closes.
 */
public class DoneClickListener implements View.OnClickListener {
    public final PerspectiveFragment fragment;

    public DoneClickListener(PerspectiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ImageUtils.isActivityAlive(fragment.getActivity())) {
            ((EditActivity) fragment.getActivity()).pushHistory(fragment.perspectiveView.getResultBitmap());
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_save_image), Toast.LENGTH_SHORT).show();
        }
    }
}
