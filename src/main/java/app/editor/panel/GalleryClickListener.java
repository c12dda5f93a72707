/*
 * Handles BackgroundFragment's gallery button in two stages tied to the firstLoad flag. The first
 * tap sets the flag, relabels the button as a gallery button and reloads the adapter with one
 * sample image per asset folder. Later taps open the system picker for any image type with request
 * code 835, and the result goes to the activity.
 */
package app.editor.panel;

import android.content.Intent;
import android.view.View;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import app.editor.background.BackgroundAdapter;

import java.io.IOException;

public final class GalleryClickListener implements View.OnClickListener {

    public final BackgroundFragment backgroundFragment;

    public GalleryClickListener(BackgroundFragment backgroundFragment) {
        this.backgroundFragment = backgroundFragment;
    }

    @Override
    public final void onClick(View view) {
        // The selection is cleared with -1 on both branches.
        backgroundFragment.adapter.setSelectedPosition(-1);

        if (backgroundFragment.firstLoad) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            backgroundFragment.getActivity().startActivityForResult(intent, 835);
        } else {
            backgroundFragment.firstLoad = true;
            backgroundFragment.galleryButton.setImageResource(R.drawable.ic_gallery);
            backgroundFragment.galleryWord.setText(R.string.gallery);

            backgroundFragment.samplePaths.clear();

            // First file of each asset folder
            for (int i = 0; i < backgroundFragment.paths.size(); i++) {
                String[] files = new String[0];
                try {
                    files = backgroundFragment.getContext().getAssets().list(backgroundFragment.paths.get(i));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Each folder must list at least one file, otherwise files[0] throws
                // ArrayIndexOutOfBoundsException.
                String path = backgroundFragment.paths.get(i) + "/" + files[0];
                backgroundFragment.samplePaths.add(path);
            }

            BackgroundAdapter adapter = backgroundFragment.adapter;
            // The adapter now refers to the samplePaths list itself, so later changes to that list
            // show after another notify.
            adapter.paths = backgroundFragment.samplePaths;
            adapter.notifyDataSetChanged();
        }
    }
}
