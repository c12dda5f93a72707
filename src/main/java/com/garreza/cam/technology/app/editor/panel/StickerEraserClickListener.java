/*
 * Sets up and shows the eraser for the selected sticker. It builds an EraserView, wires its undo
 * and redo buttons and listener into the fragment, and shows it in the eraser layer with the
 * option panel on top. It then syncs the size and hardness bars and the undo and redo state.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import android.widget.FrameLayout;

import com.garreza.cam.technology.app.editor.ui.sticker.EraserView;
import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Opens the eraser on the selected sticker. The eraser draws the sticker while it works, so the
 * sticker itself is made transparent; finishEraser gives the alpha back.
 */
public class StickerEraserClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerEraserClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Without a selected sticker, open returns false and no eraser is made.
        if (!StickerPanels.open(fragment, fragment.llOptionEraser)) {
            return;
        }
        // The view is built before the alpha is set to 0 on the sticker. That way its drawing
        // paint keeps the sticker's real alpha.
        EraserView eraserView = new EraserView(fragment.getActivity(), fragment.selectedSticker);
        eraserView.undoView = fragment.buttonUndo;
        eraserView.redoView = fragment.buttonRedo;
        eraserView.eraseListener = fragment.eraseListener;
        // The view is stored before the seek bars are set, so a size change can already reach it.
        fragment.eraserView = eraserView;
        fragment.selectedSticker.setBitmapAlpha(0);
        fragment.flEraserSticker.addView(eraserView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        fragment.flEraserSticker.setVisibility(View.VISIBLE);
        // The option panel is raised after the eraser layer so that it stays above the layer.
        fragment.flEraserSticker.bringToFront();
        fragment.llOptionEraser.bringToFront();
        // The bars take the brush values the view loaded from the preferences.
        fragment.seekBarSize.setProgress((int) eraserView.strokeWidth);
        fragment.seekBarHardness.setProgress(eraserView.hardness);
        fragment.updateEditorTabs();
        // A new view has only its base state, so undo and redo start hidden.
        eraserView.notifyHistoryChanged();
    }
}
