/*
 * Requires the host to be an EditActivity, because the cast below assumes it. The draw view's
 * result bitmap is pushed to history before popBackStack, so the result is taken while the drawing
 * screen is still showing. A toast appears instead when the activity is no longer alive.
 */
package app.editor.core.studio.main.tools.panel;

import android.view.View;
import android.widget.Toast;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;
import com.garreza.cam.technology.app.editor.util.ImageUtils;

/** Draw Done: the photo with the drawing goes to the editor's history and the screen closes. */
public class DoneClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;

    public DoneClickListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ImageUtils.isActivityAlive(fragment.getActivity())) {
            ((EditActivity) fragment.getActivity()).pushHistory(fragment.drawView.getResultBitmap());
            // Popping the back stack closes only this fragment and goes back to the screen below
            // it. The activity itself stays open.
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_save_image), Toast.LENGTH_SHORT).show();
        }
    }
}
