package app.editor.panel;

import android.view.View;
import android.widget.AdapterView;

/** An album picked in the spinner opens like a tap in the album list. */
public class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public GalleryChooserFragment fragment;

    public SpinnerSelectListener(GalleryChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        new AlbumItemCallback(fragment).onAlbumClick(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
