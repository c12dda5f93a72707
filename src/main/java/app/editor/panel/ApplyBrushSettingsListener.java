/*
 * Copies every brush setting from the dialog's preview view to the fragment's drawing view, then
 * closes the dialog. Eraser, text and shape settings are not copied.
 */
package app.editor.panel;

import android.content.DialogInterface;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

import app.editor.core.studio.main.tools.views.callout2.DrawView;

/** SET of the brush dialog: the preview's brush settings become the drawing brush. */
public class ApplyBrushSettingsListener implements DialogInterface.OnClickListener {
    public final DrawImageFragment fragment;

    public ApplyBrushSettingsListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DrawView preview = fragment.auxDrawView;
        DrawView drawView = fragment.drawView;
        // Both views then share the same list object. Each setter calls refreshPreview, which
        // redraws drawView's whole path only if its drawFullPoint is set.
        drawView.setListBrush(preview.getListBrush());
        drawView.setSizeBrush(preview.getSizeBrush());
        drawView.setOpacityBrush(preview.getOpacityBrush());
        drawView.setPercentSpacing(preview.getPercentSpacing());
        drawView.setRangeSizeJitter(preview.getRangeSizeJitter());
        drawView.setAngle(preview.getAngle());
        drawView.setAngleJitter(preview.getAngleJitter());
        drawView.setColorBrush(preview.getColorBrush());
        dialog.dismiss();
    }
}
