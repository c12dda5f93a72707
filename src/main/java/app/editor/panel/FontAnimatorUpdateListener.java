package app.editor.panel;

import android.animation.ValueAnimator;

import com.garreza.cam.technology.app.editor.fragment.CalloutDetailsFragment;

/** While the text view fits the new font, the selected callout is redrawn every frame. */
public class FontAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CalloutDetailsFragment fragment;

    public FontAnimatorUpdateListener(CalloutDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (fragment.selectedCallout != null) {
            fragment.selectedCallout.invalidate();
        }
    }
}
