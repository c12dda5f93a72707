/*
 * Forwards the media scanner's completion callback, with the path and content Uri unchanged, to
 * EditActivity.MediaScanner, so that class alone handles a finished scan.
 */
package lib.photo.edit.kit.core.ui.editor;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.garreza.cam.technology.app.editor.base.EditActivity;

/**
 * Ends the scanner's connection once the saved file has been scanned.
 */
public class MediaScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public final EditActivity.MediaScanner scanner;

    public MediaScanCompleteListener(EditActivity.MediaScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scanner.onScanCompleted(path, uri);
    }
}
