/*
 * Dialog button listener that closes the add-photo fragment through dismissFragment for any button
 * it is attached to; which is not read.
 */
package app.editor.panel;

import android.content.DialogInterface;

import com.garreza.cam.technology.app.editor.fragment.AddPhotoDetailsFragment;

/** Confirms discarding the added photos: closes the fragment. */
public class DiscardDialogListener implements DialogInterface.OnClickListener {
    public AddPhotoDetailsFragment fragment;

    public DiscardDialogListener(AddPhotoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismissFragment();
    }
}
