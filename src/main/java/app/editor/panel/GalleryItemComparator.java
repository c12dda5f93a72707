/*
 * Sorts picked gallery items by handing their bitmaps to a PhotoOrderComparator built from the
 * add-photo fragment.
 */
package app.editor.panel;

import com.garreza.cam.technology.app.editor.fragment.AddPhotoDetailsFragment;
import com.garreza.cam.technology.app.gallery.chooser.adapter.GalleryImageItem;

import java.util.Comparator;

import lib.photo.edit.kit.core.ui.fragment.PhotoOrderComparator;

/** Orders picked photos by their bitmaps, as PhotoOrderComparator orders added photos. */
public class GalleryItemComparator implements Comparator<GalleryImageItem> {
    public PhotoOrderComparator order;

    public GalleryItemComparator(AddPhotoDetailsFragment fragment) {
        order = new PhotoOrderComparator(fragment);
    }

    @Override
    public int compare(GalleryImageItem a, GalleryImageItem b) {
        // The order of two items is exactly the delegate's order of their bitmaps, and no other
        // field of the items takes part.
        return order.compare(a.getBitmap(), b.getBitmap());
    }
}
