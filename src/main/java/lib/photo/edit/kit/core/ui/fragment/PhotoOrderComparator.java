package lib.photo.edit.kit.core.ui.fragment;

import android.graphics.Bitmap;

import com.garreza.cam.technology.app.editor.fragment.AddPhotoDetailsFragment;

import java.util.Comparator;

/**
 * Order in which added photos are laid out: the largest (by pixel count) first.
 */
public class PhotoOrderComparator implements Comparator<Bitmap> {
    public final AddPhotoDetailsFragment fragment;

    public PhotoOrderComparator(AddPhotoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Bitmap a, Bitmap b) {
        return Long.compare((long) b.getWidth() * b.getHeight(), (long) a.getWidth() * a.getHeight());
    }
}
