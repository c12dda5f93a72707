/*
 * Applies the text typed in TextDrawFragment to the drawView of the fragment tagged
 * drawImageFragment. Empty input shows a toast and stops. Otherwise the method copies the text,
 * size, colors, stroke width and typeface into that drawView and clears its current drawPath. It
 * then switches the drawView into text mode with eraser and shape modes off, removes the text
 * fragment and hides the keyboard.
 */
package app.editor.panel;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;
import com.garreza.cam.technology.app.util.AppUtils;

public final class ConfirmTextClickListener implements View.OnClickListener {
    public final TextDrawFragment fragment;

    public ConfirmTextClickListener(TextDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only an exactly empty string is rejected; text made only of spaces passes.
        if (fragment.inputText.getText().toString().isEmpty()) {
            Toast.makeText(fragment.getContext(), fragment.getContext().getResources().getString(R.string.emty_toast), Toast.LENGTH_SHORT).show();
            return;
        }

        DrawImageFragment imageFragment = (DrawImageFragment) fragment.getActivity().getSupportFragmentManager().findFragmentByTag("drawImageFragment");
        // If no fragment carries that tag, nothing happens: the text fragment stays open and the
        // keyboard stays up.
        if (imageFragment != null) {
            String textToDraw = fragment.inputText.getText().toString();
            int textSize = (int) fragment.inputText.getTextSize();
            int bgColor = fragment.inputText.getColorText();
            int strokeColor = fragment.inputText.getStrokeColor();
            float strokeWidth = fragment.inputText.getStrokeWidth();
            Typeface typeface = fragment.inputText.getTypeface();

            // The pending path is cleared before the text settings are applied to the same view.
            imageFragment.drawView.drawPath.reset();

            imageFragment.drawView.setFont(typeface);
            imageFragment.drawView.setTextDraw(textToDraw);
            imageFragment.drawView.setSizeText(textSize);
            imageFragment.drawView.setColorBgText(bgColor);
            imageFragment.drawView.setColorStrokeText(strokeColor);
            imageFragment.drawView.setTexting(true);
            imageFragment.drawView.setWidthStroke(strokeWidth);
            imageFragment.drawView.setErasering(false);
            imageFragment.drawView.setIsShape(false);

            ((EditActivity) fragment.getActivity()).removeFragment(fragment);
            AppUtils.hideKeyboard(fragment.getActivity());
        }
    }
}
