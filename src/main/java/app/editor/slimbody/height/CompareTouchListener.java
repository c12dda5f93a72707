/*
 * While a finger is down, the scale image shows the original copy and the controls are hidden.
 * Lifting or cancelling puts the working bitmap and the controls back.
 */
package app.editor.slimbody.height;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** Height tool's compare button: the unstretched photo is shown while it is held. */
public class CompareTouchListener implements View.OnTouchListener {
    public final SlimHeightController controller;

    public CompareTouchListener(SlimHeightController controller) {
        this.controller = controller;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                controller.scaleImage.setImageBitmap(controller.originalCopy);
                // INVISIBLE rather than GONE keeps the controls' space, so the layout does not
                // shift while comparing.
                controller.controlLayout.setVisibility(View.INVISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            // CANCEL is handled like UP, so a gesture taken over by a parent does not leave the
            // original on screen.
            case MotionEvent.ACTION_CANCEL:
                controller.scaleImage.setImageBitmap(controller.workBitmap);
                controller.controlLayout.setVisibility(View.VISIBLE);
                return true;
            // Every action returns true; consuming DOWN is what makes the later UP or CANCEL
            // arrive here.
            default:
                return true;
        }
    }
}
