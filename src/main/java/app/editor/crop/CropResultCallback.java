/*
 * When the crop library reports the cropped file, its bytes are copied with an 8 KB buffer into
 * the private file "temp". The activity then runs ShowSavedRunnable on the UI thread, sets
 * RESULT_OK and finishes. Any exception while reading or writing goes to onCropFailure, as do
 * failures the library reports. onCropFailure hides the progress on the UI thread and shows the
 * message, and no result is set in that case.
 */
package app.editor.crop;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.garreza.cam.technology.app.editor.feature.crop.CropActivity;
import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import android.content.Context;

/**
 * Receives the written crop: copies it into the private file "temp", which the editor reads for
 * request 12, and returns RESULT_OK. On failure the screen comes back for another try.
 */
public final class CropResultCallback implements BitmapCropCallback {
    public final CropActivity cropActivity;

    public CropResultCallback(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        // try-with-resources closes both streams, even when the copy fails.
        try (InputStream in = new FileInputStream(resultUri.getPath());
             OutputStream out = cropActivity.openFileOutput("temp", Context.MODE_PRIVATE)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of file; only the bytes actually read are written, so the
            // last partial buffer is copied exactly.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // The return skips setting the result, so a failed copy never reports RESULT_OK.
            onCropFailure(e);
            return;
        }
        cropActivity.runOnUiThread(new ShowSavedRunnable(this));
        cropActivity.setResult(Activity.RESULT_OK);
        cropActivity.finish();
    }

    @Override
    public void onCropFailure(Throwable t) {
        cropActivity.runOnUiThread(new HideProgressRunnable(this));
        // String.valueOf shows "null" instead of failing when the throwable has no message.
        Toast.makeText(cropActivity, String.valueOf(t.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
