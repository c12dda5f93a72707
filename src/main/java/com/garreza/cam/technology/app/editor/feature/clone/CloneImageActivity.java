/*
 * Hosts a CloneView for the photo whose path comes in the intent and wires a size slider plus the
 * source, undo, close and done buttons. The buttons and hint are kept in step with the view
 * through the CloneListener callback. Close and a failed load both finish with RESULT_CANCELED.
 */
package com.garreza.cam.technology.app.editor.feature.clone;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.base.EditActivity;

import com.garreza.cam.technology.app.util.AppUtils;

import java.io.OutputStream;

/**
 * Clone screen: the photo from the "path" extra in a clone stamp. Done writes the result to the
 * app-private file "temp", which the editor reads back, and returns RESULT_OK.
 */
public class CloneImageActivity extends AppCompatActivity implements View.OnClickListener, CloneView.CloneListener {
    /**
     * Private file name shared with whatever reads the result; each save replaces its content.
     */
    public static final String FILE_NAME = "temp";

    public CloneView cloneView;
    public TextView sourceButton;
    public TextView hintView;
    public View undoButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clone);
        cloneView = findViewById(R.id.cloneView);
        sourceButton = findViewById(R.id.btnCloneSource);
        hintView = findViewById(R.id.cloneHint);
        undoButton = findViewById(R.id.btnCloneUndo);
        SeekBar sizeSeekBar = findViewById(R.id.cloneSizeSeekBar);

        Bundle extras = getIntent().getExtras();
        // Missing extras and a decode that returns null both lead to the failure branch below.
        Bitmap source = extras == null ? null : AppUtils.decodeFile(extras.getString("path"));
        if (source == null) {
            Toast.makeText(this, R.string.slim_load_failed, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // CloneView edits its own mutable copy, so the result is read from cloneView.bitmap and
        // not from source.
        cloneView.setBitmap(EditActivity.resizeToMax(source));
        cloneView.listener = this;
        // Brush size from a 400th to a quarter of the photo's width.
        final int width = cloneView.bitmap.getWidth();
        sizeSeekBar.setMax(100);
        sizeSeekBar.setProgress(20);
        // Brush size is in bitmap pixels: with a 2000 px wide photo, progress 20 gives 20 * 2000 /
        // 400 = 100 px. It is set here by hand because setProgress above ran before any listener
        // was attached.
        cloneView.brushSize = Math.max(1, 20 * width / 400f);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Never below 1 px, so progress 0 still paints. The redraw resizes the source
                // mark; a stroke already under way keeps the width it started with.
                cloneView.brushSize = Math.max(1, progress * width / 400f);
                cloneView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sourceButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        findViewById(R.id.btnCloneClose).setOnClickListener(this);
        findViewById(R.id.btnCloneDone).setOnClickListener(this);
        // Called once by hand so the buttons and hint match the view's starting state.
        onCloneStateChanged();
    }

    @Override
    public void onCloneStateChanged() {
        sourceButton.setSelected(cloneView.sourceMode);
        // The source hint shows while the next tap will pick a source, and the paint hint once a
        // source is set.
        hintView.setText(cloneView.sourceMode || !cloneView.hasSource ? R.string.clone_hint_source : R.string.clone_hint_paint);
        undoButton.setEnabled(cloneView.canUndo());
        // An unavailable undo is also dimmed to 40% opacity.
        undoButton.setAlpha(cloneView.canUndo() ? 1f : 0.4f);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnCloneSource) {
            // The next tap on the view picks a new source instead of painting.
            cloneView.sourceMode = true;
            onCloneStateChanged();
        } else if (id == R.id.btnCloneUndo) {
            // No refresh is needed here: undo notifies the listener itself, which lands in
            // onCloneStateChanged.
            cloneView.undo();
        } else if (id == R.id.btnCloneClose) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.btnCloneDone) {
            // Try-with-resources closes the stream before the result is set. Any failure shows a
            // toast and leaves the screen open.
            try (OutputStream out = openFileOutput(FILE_NAME, MODE_PRIVATE)) {
                cloneView.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.slim_save_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(RESULT_OK);
            finish();
        }
    }
}
