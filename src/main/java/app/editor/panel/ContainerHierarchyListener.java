package app.editor.panel;

import android.view.View;
import android.view.ViewGroup;

import com.garreza.cam.technology.app.editor.fragment.AddPhotoDetailsFragment;

/** Forgets a sticker's bitmap when the sticker leaves the container (its delete handle). */
public class ContainerHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public AddPhotoDetailsFragment fragment;

    public ContainerHierarchyListener(AddPhotoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        fragment.stickerBitmaps.remove(child);
    }
}
