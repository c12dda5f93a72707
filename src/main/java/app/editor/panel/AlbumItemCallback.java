/*
 * Switches the chooser from its album list to the photos of the tapped album. It points the grid
 * adapter at that album's photo list, scrolls to the top, and records which album is open. It also
 * puts the album name in the spinner text and swaps the album list for the grid.
 */
package app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.gallery.chooser.adapter.AlbumListAdapter;

/** Opens the tapped album: its photos replace the album list in the chooser's grid. */
public class AlbumItemCallback implements AlbumListAdapter.AlbumClickListener {
    public GalleryChooserFragment fragment;

    public AlbumItemCallback(GalleryChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAlbumClick(int position) {
        GalleryChooserFragment.Album album = fragment.albums.get(position);
        // Photos show in three columns.
        fragment.gridView.setNumColumns(3);
        // The adapter now holds the album's own list, not a copy.
        fragment.gridAdapter.items = album.photos;
        fragment.gridAdapter.notifyDataSetChanged();
        fragment.gridView.smoothScrollToPosition(0);
        // Marks the chooser as showing photos and not albums.
        fragment.showingAlbums = false;
        fragment.selectedAlbumIndex = position;
        fragment.spinnerText.setText(album.albumName);
        fragment.albumRecycler.setVisibility(View.GONE);
        fragment.gridView.setVisibility(View.VISIBLE);
    }
}
