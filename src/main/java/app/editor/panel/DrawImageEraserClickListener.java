/*
 * Switches a DrawImageFragment into eraser mode when its button is clicked. The draw view stops
 * shape and text input, the size panel is shown, and the eraser tool is highlighted. Both seek
 * bars and their labels are then loaded from the draw view's current eraser size and hardness.
 */
package app.editor.panel;

import android.view.View;
import android.widget.TextView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

public final class DrawImageEraserClickListener implements View.OnClickListener {
    public final DrawImageFragment drawImageFragment;

    @Override
    public final void onClick(View view) {
        DrawImageFragment drawImageFragment = this.drawImageFragment;
        drawImageFragment.brushSize = 21;
        drawImageFragment.drawView.setErasering(true);
        drawImageFragment.drawView.setIsShape(false);
        drawImageFragment.drawView.setTexting(false);
        drawImageFragment.llSb.setVisibility(View.VISIBLE);
        // This runs before the eraser icon and label colour are set, so the eraser highlight is
        // applied after the other tools are reset.
        drawImageFragment.resetToolIcons();
        drawImageFragment.imvEraser.setImageResource(R.drawable.ic_eraser_active);
        drawImageFragment.tvEraser.setTextColor(drawImageFragment.getResources().getColor(R.color.editor_selected_item));
        // Eraser size is mapped through toPercent with the bounds 0 and 128, and hardness below
        // uses 0 and 100. The size label casts to int, so a fractional size such as 12.7 is shown
        // as "12 px".
        drawImageFragment.sbSize.setProgress((int) drawImageFragment.toPercent(drawImageFragment.drawView.getSizeEraser(), 0.0f, 128.0f));
        TextView textView = drawImageFragment.tvAmount;
        String stringBuilder = (int) drawImageFragment.drawView.getSizeEraser() +
                " px";
        textView.setText(stringBuilder);
        drawImageFragment.sbHardness.setProgress((int) drawImageFragment.toPercent(drawImageFragment.drawView.getHardnessEraser(), 0.0f, 100.0f));
        textView = drawImageFragment.tvAmountHardness;
        stringBuilder = "" + drawImageFragment.drawView.getHardnessEraser() + " %";
        textView.setText(stringBuilder);
    }

    public DrawImageEraserClickListener(DrawImageFragment drawImageFragment) {
        this.drawImageFragment = drawImageFragment;

    }
}
