/*
 * Turns the degree wheel's scroll into a degree for whichever axis button is selected. It stores
 * the degree on the fragment, shows it, and passes it to the perspective view.
 */
package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.fragment.PerspectiveFragment;
import com.garreza.cam.technology.app.widget.HorizontalProgressWheelView;

/**
 * The degree wheel: ten pixels of scroll turn the selected axis by one degree, within -45..45.
 */
public class WheelScrollListener implements HorizontalProgressWheelView.ScrollingListener {
    public final PerspectiveFragment fragment;

    public WheelScrollListener(PerspectiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScroll(float delta, float totalDistance) {
        // The horizontal button's selected state decides which degree is read and written.
        boolean horizontal = fragment.btnHorizontal.isSelected();
        // Ten pixels make one degree, so a scroll of 25 adds 2.5 degrees.
        float degree = (horizontal ? fragment.horizontalDegree : fragment.verticalDegree) + delta / 10f;
        // Clamps the degree to -45..45. For example, 44 plus 2.5 stops at 45.
        degree = Math.max(-45f, Math.min(45f, degree));
        if (horizontal) {
            fragment.horizontalDegree = degree;
        } else {
            fragment.verticalDegree = degree;
        }
        // The int cast truncates toward zero, so -3.7 is shown as -3, while the view gets the
        // exact value.
        fragment.resetDegree.setText((int) degree + " \u00B0");
        fragment.perspectiveView.setDegree(degree);
    }

    @Override
    public void onScrollEnd() {
    }
}
