package app.editor.panel;

/**
 * Shows the picture picked from the gallery as the background.
 */
public class PickedImageRunnable implements Runnable {
    public final BackgroundFragment fragment;

    public PickedImageRunnable(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.pickedBitmap != null) {
            fragment.setPreviewBitmap(fragment.pickedBitmap);
        }
    }
}
