package app.editor.panel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.util.ImageUtils;

import app.editor.callout3.StickerView;

/**
 * Save of the background screen (the background with the photo sticker over it) and of the overlay
 * screen (the photo with the overlay stickers over it). Each renders at the resolution of the
 * picture underneath and hands the result to the editor.
 */
public class SaveClickListener implements View.OnClickListener {
    public BackgroundFragment backgroundFragment;
    public OverlayFragment overlayFragment;

    public SaveClickListener(BackgroundFragment fragment) {
        this.backgroundFragment = fragment;
    }

    public SaveClickListener(OverlayFragment fragment) {
        this.overlayFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!ImageUtils.canSaveImage(overlayFragment != null ? overlayFragment.getActivity() : backgroundFragment.getActivity())) {
            Toast.makeText(view.getContext(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (overlayFragment != null) {
            Bitmap result = render(overlayFragment.sourceBitmap, overlayFragment.canvasView.canvasMatrix,
                    overlayFragment.stickerContainer);
            overlayFragment.undoStateListener.onBitmapChanged(result);
            return;
        }
        Bitmap background = backgroundFragment.stickerPreview.bitmapOrigin;
        Bitmap result = render(background, backgroundFragment.stickerPreview.matrixRoot,
                backgroundFragment.stickerContainer);
        ((EditActivity) backgroundFragment.getActivity()).pushHistory(result);
        backgroundFragment.returnToEditor();
    }

    /**
     * base at its own size, with the stickers of container drawn over it; screenMatrix is how base
     * is shown in container, so its inverse takes the stickers into base's pixels.
     */
    public static Bitmap render(Bitmap base, Matrix screenMatrix, ViewGroup container) {
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);
        Matrix inverse = new Matrix();
        screenMatrix.invert(inverse);
        canvas.concat(inverse);
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof StickerView) {
                ((StickerView) child).setViewSelected(false);
                child.draw(canvas);
            }
        }
        return result;
    }
}
