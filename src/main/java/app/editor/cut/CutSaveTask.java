/*
 * Saves a bitmap as a PNG on a background thread, then acts according to the activity's fromMode.
 * onPreExecute swaps the save button for a spinner. doInBackground writes the file and returns its
 * path, or null on failure. onPostExecute either restores the button and shows an error, or
 * returns a result, opens the editor or the image picker, or resets and finishes.
 */
package app.editor.cut;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.feature.cut.CutActivity;

import java.io.File;
import java.io.FileOutputStream;
import com.garreza.cam.technology.app.util.AppUtils;
import android.view.View;
import android.content.Context;
import android.app.Activity;

public class CutSaveTask extends AsyncTask {

    public final CutActivity activity;

    public CutSaveTask(CutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.activity.findViewById(R.id.progressSave).setVisibility(View.VISIBLE);
        this.activity.saveBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public Object doInBackground(Object[] params) {
        // A raw AsyncTask's execute(bitmap) passes an Object[], so the element is cast, not the array.
        Object[] param = params;
        // This is set only in mode -5, is null if the write fails, and is otherwise returned as it is.
        String outputPath = "";

        try {
            FileOutputStream stream;
            // Only fromMode -5 writes a timestamped file in the save folder on external storage.
            // Every other mode overwrites the private app file "temp".
            if (this.activity.fromMode != -5) {
                // MODE_PRIVATE replaces any earlier "temp" file, so each save overwrites the last.
                stream = this.activity.openFileOutput("temp", Context.MODE_PRIVATE);
            } else {
                // Named by the current time in milliseconds. The save folder must already exist,
                // or opening the stream throws.
                outputPath = Environment.getExternalStorageDirectory().toString() + "/" + activity.getString(R.string.save_folder) + "/" + String.valueOf(System.currentTimeMillis()) + ".png";

                stream = new FileOutputStream(new File(outputPath));
            }

            ((Bitmap) param[0]).compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
        } catch (Exception e) {
            // Any failure, including a missing folder, ends as null, and onPostExecute shows the
            // error toast for it.
            outputPath = null;
        }

        return outputPath;
    }


    @Override
    public void onPostExecute(Object result) {
        String path = (String) result;
        super.onPostExecute(path);
        // On failure the spinner is hidden and the save button restored, so the user can try
        // again.
        if (path == null) {
            this.activity.findViewById(R.id.progressSave).setVisibility(View.INVISIBLE);
            this.activity.saveBtn.setVisibility(View.VISIBLE);
            Toast.makeText(this.activity, "Could not save image", Toast.LENGTH_SHORT).show();
            return;
        }
        // Mode -2 returns RESULT_OK with an empty intent.
        if (this.activity.fromMode == -2) {
            Intent intent = new Intent();
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } else if (this.activity.fromMode == -3) {
            // Mode -3 opens the editor on the saved path, with frame extras set to 0 and fromFrame
            // -3.
            int maxSize = AppUtils.toPixels(1, 1500.0F);
            Intent intent = new Intent(this.activity.getApplicationContext(), EditActivity.class);
            intent.putExtra("selectedImagePath", path);
            intent.putExtra("MAX_SIZE", maxSize);
            intent.putExtra("selectedFrameRes", 0);
            intent.putExtra("selectedFrameType", 0);
            intent.putExtra("fromFrame", -3);
            this.activity.startActivity(intent);
            this.activity.finish();
        } else if (this.activity.fromMode == -4) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");

            try {
                CutActivity chooserOwner = this.activity;
                Intent chooser = Intent.createChooser(intent, "Select Picture");
                chooserOwner.startActivityForResult(chooser, 999);
            } catch (ActivityNotFoundException e) {
                CutActivity toastOwner = this.activity;
                String message = this.activity.getString(R.string.save_image_lib_no_gallery);
                Toast.makeText(toastOwner, message, Toast.LENGTH_SHORT).show();
            }
        } else if (this.activity.fromMode == 999) {
            Intent intent = new Intent();
            intent.putExtra("bitmap", path);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } else {
            this.activity.resetPreview();
            this.activity.finish();
        }
    }

}
