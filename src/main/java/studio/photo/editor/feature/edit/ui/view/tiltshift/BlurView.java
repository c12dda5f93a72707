/*
 * A sharp ARGB copy of the picture is kept alongside a second buffer that mixes it, pixel by
 * pixel, with a blurred version by the weight map. The constructor builds both buffers, and
 * setMode rebuilds the map and then the mixed buffer. The blur is two box blurs in a row, each a
 * row pass then a column pass with a running sum. onDraw draws one buffer at 0,0 at the picture's
 * own pixel size, picked by showOriginal and swapped.
 */
package studio.photo.editor.feature.edit.ui.view.tiltshift;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Tilt-shift preview. bitmapA holds the sharp picture and bitmapB the result, blurred where
 * gradientMap says (0 sharp .. 255 fully blurred): a horizontal band in linear mode (-1), a
 * circle in radial mode (-2). swapped exchanges the two buffers' roles.
 */
public class BlurView extends View {
    public static final int LINEAR = -1;
    public static final int RADIAL = -2;

    public Bitmap bitmapA;
    public Bitmap bitmapB;
    public int[] gradientMap;
    public boolean swapped;
    public int blurRadius = 10;
    public int mode = LINEAR;
    /** Shows the sharp picture instead of the result. */
    public boolean showOriginal;

    public BlurView(Context context, Bitmap bitmap) {
        super(context);
        // Copying to ARGB_8888 fixes the pixel layout that getPixels and the channel maths below
        // read.
        bitmapA = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        gradientMap = buildGradientMap(bitmapA.getWidth(), bitmapA.getHeight(), mode);
        // The map must exist first, because blurBitmap reads one weight per pixel from it.
        bitmapB = blurBitmap(bitmapA, gradientMap, blurRadius);
    }

    public void setMode(int mode) {
        this.mode = mode;
        gradientMap = buildGradientMap(bitmapA.getWidth(), bitmapA.getHeight(), mode);
        if (!swapped) {
            bitmapB = blurBitmap(bitmapA, gradientMap, blurRadius);
        } else {
            // When swapped, bitmapB holds the sharp picture, so the new result is written into
            // bitmapA.
            bitmapA = blurBitmap(bitmapB, gradientMap, blurRadius);
        }
        invalidate();
    }

    public Bitmap getBitmapResult() {
        return swapped ? bitmapA : bitmapB;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored; the view is exactly the picture's pixel size.
        setMeasuredDimension(bitmapA.getWidth(), bitmapA.getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // showOriginal picks whichever buffer holds the sharp picture under the current swapped
        // state.
        canvas.drawBitmap(showOriginal ? (swapped ? bitmapB : bitmapA) : getBitmapResult(), 0, 0, null);
    }

    /** Blur weights: sharp in the middle, full blur a third of the picture away from it. */
    public static int[] buildGradientMap(int w, int h, int mode) {
        int[] map = new int[w * h];
        float cx = w / 2f, cy = h / 2f;
        // For a 600x400 picture, sharp is 66.7 and fade is 100: weight is 0 up to 66.7 from the
        // centre and reaches 255 at 166.7.
        float sharp = Math.min(w, h) / 6f;
        float fade = Math.min(w, h) / 4f;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Linear mode measures only the vertical distance from the centre row, and radial
                // mode the straight distance from the centre point.
                float d = mode == RADIAL ? (float) Math.hypot(x - cx, y - cy) : Math.abs(y - cy);
                float t = (d - sharp) / fade;
                // t is clamped to 0..1 before scaling, and the cast truncates, so weights stay
                // within 0..255.
                map[y * w + x] = (int) (255 * Math.max(0f, Math.min(1f, t)));
            }
        }
        return map;
    }

    /** The input mixed with its box blur of the given radius, pixel by pixel, by the weights. */
    public Bitmap blurBitmap(Bitmap input, int[] weights, int radius) {
        int w = input.getWidth(), h = input.getHeight();
        int[] src = new int[w * h];
        input.getPixels(src, 0, w, 0, 0, w, h);
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A radius of 0 or less returns a plain copy and never reads the weights.
        if (radius <= 0) {
            output.setPixels(src, 0, w, 0, 0, w, h);
            return output;
        }
        // Two box blurs in a row give a triangular (tent) kernel that is twice as wide.
        int[] blurred = boxBlur(boxBlur(src, w, h, radius), w, h, radius);
        int[] out = new int[w * h];
        for (int i = 0; i < out.length; i++) {
            // k = 0 keeps the source pixel and 255 takes the blurred one; red 200 and blurred red
            // 100 at k = 128 give (200*127 + 100*128) / 255 = 149.
            int k = weights[i];
            int a = src[i], b = blurred[i];
            // Alpha is kept from the source, and only the colour channels are mixed.
            out[i] = Color.argb(Color.alpha(a),
                    (Color.red(a) * (255 - k) + Color.red(b) * k) / 255,
                    (Color.green(a) * (255 - k) + Color.green(b) * k) / 255,
                    (Color.blue(a) * (255 - k) + Color.blue(b) * k) / 255);
        }
        output.setPixels(out, 0, w, 0, 0, w, h);
        return output;
    }

    /** A box blur along rows, then along columns. */
    private static int[] boxBlur(int[] in, int w, int h, int r) {
        int[] tmp = new int[w * h];
        int[] out = new int[w * h];
        pass(in, tmp, w, h, r, true);
        pass(tmp, out, w, h, r, false);
        return out;
    }

    private static void pass(int[] in, int[] out, int w, int h, int r, boolean rows) {
        int lines = rows ? h : w;
        int len = rows ? w : h;
        for (int line = 0; line < lines; line++) {
            int sr = 0, sg = 0, sb = 0;
            // Indices are clamped to the line, so the first window repeats the edge pixel r times;
            // with r = 2 at i = 0 it sums pixels 0, 0, 0, 1 and 2.
            for (int i = -r; i <= r; i++) {
                int c = in[index(line, Math.max(0, Math.min(len - 1, i)), w, rows)];
                sr += Color.red(c); sg += Color.green(c); sb += Color.blue(c);
            }
            // Clamping keeps 2r + 1 samples in every window, so one fixed divisor fits the whole
            // line.
            int n = 2 * r + 1;
            for (int i = 0; i < len; i++) {
                int c = in[index(line, i, w, rows)];
                // Each output keeps its centre pixel's alpha, which is not averaged.
                out[index(line, i, w, rows)] = Color.argb(Color.alpha(c), sr / n, sg / n, sb / n);
                // The window slides one step, adding the clamped pixel at i + r + 1 and removing
                // the one at i - r; with r = 1, window {0,0,1} at i = 0 becomes {0,1,2}.
                int add = in[index(line, Math.min(len - 1, i + r + 1), w, rows)];
                int remove = in[index(line, Math.max(0, i - r), w, rows)];
                sr += Color.red(add) - Color.red(remove);
                sg += Color.green(add) - Color.green(remove);
                sb += Color.blue(add) - Color.blue(remove);
            }
        }
    }

    private static int index(int line, int i, int w, boolean rows) {
        // In row passes, line is y and i is x; in column passes, line is x and i is y.
        return rows ? line * w + i : i * w + line;
    }
}
