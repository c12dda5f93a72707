package app.editor.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.garreza.cam.technology.app.editor.fragment.CalloutDetailsFragment;

/** At the end of the font change the selected callout's text is fitted and drawn once more. */
public class FontAnimatorListener extends AnimatorListenerAdapter {
    public final CalloutDetailsFragment fragment;

    public FontAnimatorListener(CalloutDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.selectedCallout != null) {
            fragment.selectedCallout.getAutoResizeTextView().requestLayout();
            fragment.selectedCallout.invalidate();
        }
    }
}
