package app.editor.panel;

import android.view.View;

/** The album header: shows the album list, or goes back to the open album's photos. */
public class SpinnerClickListener implements View.OnClickListener {
    public GalleryChooserFragment fragment;

    public SpinnerClickListener(GalleryChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.albumRecycler.getVisibility() != View.VISIBLE) {
            fragment.albumRecycler.setVisibility(View.VISIBLE);
            fragment.gridView.setVisibility(View.GONE);
        } else if (!fragment.showingAlbums) {
            fragment.albumRecycler.setVisibility(View.GONE);
            fragment.gridView.setVisibility(View.VISIBLE);
        }
    }
}
