/*
 * Opens a chooser for picking any image, and shows a toast when no app can handle it.
 */
package app.editor.panel;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import beautycam.technology.ltd.live.face.sticker.camera.R;

public final class GalleryClickListener2 implements View.OnClickListener {
    public final OverlayFragment fragment;

    @Override
    public final void onClick(View view) {
        OverlayFragment fragment = this.fragment;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        try {
            // The request is started from the activity, so the result with request code 8228
            // arrives in the activity's onActivityResult, not in the fragment's.
            fragment.getActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"), 8228);
        } catch (ActivityNotFoundException ex) {
            // Reached when no app can handle the chooser.
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.save_image_lib_no_gallery), Toast.LENGTH_SHORT).show();
        }
    }

    public GalleryClickListener2(OverlayFragment localizeFragment) {
        this.fragment = localizeFragment;
    }
}
