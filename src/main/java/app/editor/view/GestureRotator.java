package app.editor.view;

import android.view.MotionEvent;

/**
 * Follows the turn of the line between the first two fingers. angle adds up over all gestures,
 * counter-clockwise positive, so a listener that applies postRotate(lastAngle - angle) turns the
 * picture with the fingers.
 */
public class GestureRotator {

    public interface RotationListener {
        void onRotate(GestureRotator rotator);
    }

    /** Total turn in degrees, counter-clockwise positive. */
    public float angle = 0.0F;
    public final RotationListener listener;
    private float lastLineAngle;
    private boolean tracking = false;

    public GestureRotator(RotationListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastLineAngle = lineAngle(event);
                    tracking = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && event.getPointerCount() >= 2) {
                    float current = lineAngle(event);
                    float delta = current - lastLineAngle;
                    if (delta > 180) {
                        delta -= 360;
                    } else if (delta < -180) {
                        delta += 360;
                    }
                    lastLineAngle = current;
                    // Screen y points down, so a clockwise turn raises the line angle.
                    angle -= delta;
                    if (listener != null) {
                        listener.onRotate(this);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
        return true;
    }

    private static float lineAngle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
