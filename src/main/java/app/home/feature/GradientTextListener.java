/*
 * Gives a TextView's text a horizontal gradient that is rebuilt on every global layout pass, once
 * the view's width is known.
 */
package app.home.feature;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class GradientTextListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    private final TextView textView;
    private final int[] colors;
    private final float[] positions;
    @Override
    public final void onGlobalLayout() {
        TextView v = this.textView;
        // The gradient runs from x = width to x = 0, so colors[0] sits at the right edge; a width
        // of 300 puts it at x 300 and the last color at x 0.
        Shader shader = new LinearGradient(v.getWidth(), 0.0f, 0.0f, 0.0f, this.colors, this.positions, Shader.TileMode.CLAMP);
        v.getPaint().setShader(shader);
    }
    public GradientTextListener(TextView textView, int[] colors, float[] positions) {
        this.textView = textView;
        this.colors = colors;
        this.positions = positions;
    }
}
