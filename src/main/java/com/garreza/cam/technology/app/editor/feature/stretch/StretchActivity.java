package com.garreza.cam.technology.app.editor.feature.stretch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.feature.beauty.activity.SlimBodyActivity;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stretch screen: the body screen's height tool alone, on the photo that the editor wrote to the
 * app-private file "temp". Done writes the result back to "temp" and returns RESULT_OK; cancel
 * returns RESULT_CANCELED.
 */
public class StretchActivity extends SlimBodyActivity {
    public static final String FILE_NAME = "temp";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        mainToolsLayout.setVisibility(View.GONE);
        scaleImage.post(new Runnable() {
            @Override
            public void run() {
                openHeight();
                toolName.setText(R.string.stretch);
            }
        });
    }

    @Override
    public Bitmap loadSource() {
        try (InputStream in = openFileInput(FILE_NAME)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The tool ended: an applied stretch goes back to the editor, a cancelled one closes the screen. */
    @Override
    public void closeTool() {
        super.closeTool();
        if (stepIndex > 0) {
            saveAndFinish();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void saveAndFinish() {
        try (OutputStream out = openFileOutput(FILE_NAME, MODE_PRIVATE)) {
            currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.slim_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
