package com.garreza.cam.technology.app.editor.feature.beauty.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.slimbody.height.SlimHeightController;
import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.feature.beauty.controls.ScaleImage;

import com.garreza.cam.technology.app.util.AppUtils;

import app.editor.brush.BrushEditor;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Body screen: the photo from the "path" extra, edited with the colour brush (hair colour) and the
 * height tool. Each applied tool is a step of the screen's own undo history. Save hands the result
 * back as the app-private file named by the "Result_Image_URI" extra.
 */
public class SlimBodyActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /** The open tool; onToolExit(true) ends it keeping its result, onToolExit(false) drops it. */
    public interface SlimBodyCallback {
        void onToolExit(boolean done);
    }

    public static final String RESULT_FILE = "slim_result.png";

    public Bitmap currentBitmap;
    public ScaleImage scaleImage;
    public View undoButton;
    public View redoButton;
    public View compareButton;
    public View mainToolsLayout;
    public View loadingView;
    public View toolBar;
    public TextView toolName;
    /** Hair mode of the colour brush: colour blend plus brightening instead of soft light. */
    public boolean useGpu;
    /** Whether the colour brush has applied a colour since it opened. */
    public boolean colorApplied;
    /** False while a tool is open, so the tool menu does not open another. */
    public boolean toolMenuEnabled = true;
    public SlimBodyCallback currentTool;
    public List<Object> toolHistory;
    public int toolHistoryIndex;
    /** Applied results; steps.get(0) is the photo as it came. */
    public final List<Bitmap> steps = new ArrayList<>();
    public int stepIndex;
    private android.graphics.drawable.Drawable shownBeforeCompare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slim_body);
        scaleImage = findViewById(R.id.scaleImage);
        undoButton = findViewById(R.id.mUndoButton);
        redoButton = findViewById(R.id.mRedoButton);
        compareButton = findViewById(R.id.btnCompare);
        mainToolsLayout = findViewById(R.id.mainToolsLayout);
        loadingView = findViewById(R.id.loadingView);
        toolBar = findViewById(R.id.mBottomUtils);
        toolName = findViewById(R.id.nameOfTool);
        useGpu = getIntent().getBooleanExtra("HairColor", false);

        Bitmap source = loadSource();
        if (source == null) {
            Toast.makeText(this, R.string.slim_load_failed, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        currentBitmap = EditActivity.resizeToMax(source).copy(Bitmap.Config.ARGB_8888, true);
        steps.add(currentBitmap.copy(Bitmap.Config.ARGB_8888, false));
        scaleImage.setImageBitmap(currentBitmap);

        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        compareButton.setOnTouchListener(this);
        findViewById(R.id.btnSlimClose).setOnClickListener(this);
        findViewById(R.id.btnSlimSave).setOnClickListener(this);
        findViewById(R.id.btnToolHairColor).setOnClickListener(this);
        findViewById(R.id.btnToolHeight).setOnClickListener(this);
        updateHistoryButtons();
        if (useGpu) {
            // Opened from the editor's hair item: the colour brush starts at once, after layout.
            scaleImage.post(new Runnable() {
                @Override
                public void run() {
                    openBrush();
                }
            });
        }
    }

    /** The photo to edit: the file named by the "path" extra. */
    public Bitmap loadSource() {
        return AppUtils.decodeFile(getIntent().getStringExtra("path"));
    }

    public void openBrush() {
        if (!toolMenuEnabled) {
            return;
        }
        toolMenuEnabled = false;
        colorApplied = false;
        openTool(new BrushEditor(currentBitmap, this, scaleImage), R.string.hair);
    }

    public void openHeight() {
        if (!toolMenuEnabled) {
            return;
        }
        openTool(new SlimHeightController(currentBitmap, this, scaleImage), R.string.height);
    }

    private void openTool(SlimBodyCallback tool, int nameRes) {
        currentTool = tool;
        toolHistory = null;
        toolHistoryIndex = 0;
        toolName.setText(nameRes);
        mainToolsLayout.setVisibility(View.GONE);
        toolBar.setVisibility(View.VISIBLE);
        findViewById(R.id.btnSlimSave).setVisibility(View.INVISIBLE);
    }

    /** The tool's undo history as it stands: the current step and the list of steps. */
    public void setHistory(int index, List<Object> history) {
        toolHistoryIndex = index;
        toolHistory = history;
    }

    /**
     * Shows undo and redo as the history allows: the open tool's, once it has given one, or the
     * screen's own when no tool is open. A tool that gives none shows them itself.
     */
    public void updateHistoryButtons() {
        if (currentTool != null) {
            if (toolHistory == null) {
                return;
            }
            undoButton.setVisibility(toolHistoryIndex > 0 ? View.VISIBLE : View.INVISIBLE);
            redoButton.setVisibility(toolHistoryIndex < toolHistory.size() ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        undoButton.setVisibility(stepIndex > 0 ? View.VISIBLE : View.INVISIBLE);
        redoButton.setVisibility(stepIndex < steps.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /** Called by a tool when Done or Cancel was tapped: the tool bar goes before the tool cleans up. */
    public void prepareToolExit() {
        toolBar.setVisibility(View.GONE);
    }

    /** The tool has put its result in currentBitmap: it becomes a new step and the tool ends. */
    public void applyToolResult() {
        if (!currentBitmap.isMutable()) {
            currentBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        while (steps.size() > stepIndex + 1) {
            steps.remove(steps.size() - 1).recycle();
        }
        steps.add(currentBitmap.copy(Bitmap.Config.ARGB_8888, false));
        stepIndex = steps.size() - 1;
        SlimBodyCallback tool = currentTool;
        if (tool != null) {
            tool.onToolExit(true);
        }
        scaleImage.setImageBitmap(currentBitmap);
    }

    /** Called by a tool once it has cleaned up: the screen's menu and history come back. */
    public void closeTool() {
        currentTool = null;
        toolHistory = null;
        toolMenuEnabled = true;
        toolName.setText(R.string.body);
        toolBar.setVisibility(View.GONE);
        mainToolsLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        findViewById(R.id.btnSlimSave).setVisibility(View.VISIBLE);
        undoButton.setVisibility(View.VISIBLE);
        redoButton.setVisibility(View.VISIBLE);
        updateHistoryButtons();
    }

    private void showStep(int index) {
        stepIndex = index;
        currentBitmap = steps.get(index).copy(Bitmap.Config.ARGB_8888, true);
        scaleImage.setImageBitmap(currentBitmap);
        updateHistoryButtons();
    }

    /** Writes the result to an app-private file and returns its name under "Result_Image_URI". */
    public void saveAndFinish() {
        try (OutputStream out = openFileOutput(RESULT_FILE, MODE_PRIVATE)) {
            currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.slim_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("Result_Image_URI", RESULT_FILE);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mUndoButton) {
            if (currentTool == null && stepIndex > 0) {
                showStep(stepIndex - 1);
            }
        } else if (id == R.id.mRedoButton) {
            if (currentTool == null && stepIndex < steps.size() - 1) {
                showStep(stepIndex + 1);
            }
        } else if (id == R.id.btnToolHairColor) {
            openBrush();
        } else if (id == R.id.btnToolHeight) {
            openHeight();
        } else if (id == R.id.btnSlimSave) {
            if (currentTool == null) {
                saveAndFinish();
            }
        } else if (id == R.id.btnSlimClose) {
            onBackPressed();
        }
    }

    /** Compare: the photo as it came is shown while the button is held. */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                shownBeforeCompare = scaleImage.getDrawable();
                scaleImage.setImageBitmap(steps.get(0));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (shownBeforeCompare != null) {
                    scaleImage.setImageDrawable(shownBeforeCompare);
                    shownBeforeCompare = null;
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onBackPressed() {
        if (currentTool != null) {
            // Back cancels the open tool first, once it has finished loading.
            if (loadingView.getVisibility() == View.VISIBLE) {
                return;
            }
            prepareToolExit();
            currentTool.onToolExit(false);
            return;
        }
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
