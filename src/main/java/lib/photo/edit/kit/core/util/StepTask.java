package lib.photo.edit.kit.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the bitmap to the private file "temp", which the child screens read, then calls onDone on
 * the UI thread, or onCancel when it could not be written.
 */
public abstract class StepTask extends AsyncTask<Bitmap, Void, Boolean> {
    public static final String FILE_NAME = "temp";
    public final Context context;

    public StepTask(Context context) {
        this.context = context;
    }

    public abstract void onDone();

    public abstract void onCancel();

    @Override
    public Boolean doInBackground(Bitmap... bitmaps) {
        if (bitmaps.length == 0 || bitmaps[0] == null || bitmaps[0].isRecycled()) {
            return false;
        }
        try (FileOutputStream out = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE)) {
            return bitmaps[0].compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean done) {
        if (done) {
            onDone();
        } else {
            onCancel();
        }
    }
}
