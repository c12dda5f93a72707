/*
 * setMode and setTranslateValues store their value and call render, which runs applyEffect over
 * the whole source and replaces resultBitmap; setSetUpMatrix only redraws, placing the existing
 * result on screen. applyEffect reads all pixels into one array and builds every output pixel from
 * that input alone, so no effect reads its own output, then writes them into a new bitmap.
 * getResultBitmap returns the latest render.
 */
package com.garreza.cam.technology.app.editor.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import java.util.Random;

/**
 * Shows a bitmap with one "glitch" effect. The mode numbers are those EffectSelectListener
 * gives: 0 RGB, 1 RB, 2 GB, 3 RG channel shifts, 4 negative, 5 swirl, 6 pixel, 9 emboss, 10 sepia,
 * 11 bulge, 12 glitch, 13 neon, 14 scanline, 15 red paper, 16 colour tint, 17 TV/VHS; any other
 * mode shows the bitmap as it is. translateValue is the strength of the effect.
 */
public class EffectView extends View {
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public Matrix setUpMatrix = new Matrix();
    public int mode = 0;
    /**
     * Strength used until setTranslateValues is called.
     */
    public int translateValue = 25;

    public EffectView(Context context, Bitmap sourceBitmap) {
        super(context);
        this.sourceBitmap = sourceBitmap;
        render();
    }

    public void setSetUpMatrix(Matrix matrix) {
        setUpMatrix.set(matrix);
        invalidate();
    }

    public void setTranslateValues(int value) {
        translateValue = value;
        render();
    }

    public void setMode(int mode) {
        this.mode = mode;
        render();
    }

    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    public void render() {
        resultBitmap = applyEffect(sourceBitmap, mode, translateValue);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (resultBitmap != null) {
            canvas.drawBitmap(resultBitmap, setUpMatrix, null);
        }
    }

    /** The source with the effect of the given mode at the given strength (0..100). */
    public static Bitmap applyEffect(Bitmap source, int mode, int amount) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        // Shifts scale with the picture: amount 100 moves channels by a tenth of the width.
        int shift = Math.max(0, amount * w / 1000);
        // Fixed seed, so the same mode and amount give the same glitch bands and noise on every
        // render.
        Random random = new Random(7);
        float cx = w / 2f, cy = h / 2f, radius = Math.min(w, h) / 2f;
        // Pixel block size, at least 2: amount 25 on an 800 px short side gives 50 px blocks.
        int block = Math.max(2, amount * Math.min(w, h) / 400);
        int[] rowShift = new int[h];
        for (int y = 0; y < h; y++) {
            // Rows form bands of h/20 rows, or one row if h is under 20; every third band gets one
            // random offset in -shift..shift and the rest none, e.g. h 1000 gives 50-row bands
            // with bands 0, 3, 6 and so on shifted.
            rowShift[y] = (y / Math.max(1, h / 20)) % 3 == 0 ? random.nextInt(2 * shift + 1) - shift : 0;
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int c = in[i];
                int a = Color.alpha(c), r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                switch (mode) {
                    // The channel-shift modes move one or two channels by shift along x or y,
                    // reading clamped neighbours so edge pixels repeat instead of going out of
                    // range.
                    case 0:
                        r = Color.red(in[y * w + clamp(x + shift, w)]);
                        b = Color.blue(in[y * w + clamp(x - shift, w)]);
                        break;
                    case 1:
                        r = Color.red(in[y * w + clamp(x + shift, w)]);
                        b = Color.blue(in[clamp(y + shift, h) * w + x]);
                        break;
                    case 2:
                        g = Color.green(in[y * w + clamp(x + shift, w)]);
                        b = Color.blue(in[clamp(y - shift, h) * w + x]);
                        break;
                    case 3:
                        r = Color.red(in[clamp(y + shift, h) * w + x]);
                        g = Color.green(in[y * w + clamp(x - shift, w)]);
                        break;
                    case 4:
                        r = 255 - r;
                        g = 255 - g;
                        b = 255 - b;
                        break;
                    case 5:
                    // Both map a pixel inside the central circle to a source point and sample it;
                    // outside the circle the pixel is copied as it is.
                    case 11: {
                        float dx = x - cx, dy = y - cy;
                        float d = (float) Math.sqrt(dx * dx + dy * dy);
                        float sx = x, sy = y;
                        if (d < radius) {
                            // t is 1 at the centre and 0 at the rim, so the effect fades out
                            // toward the edge.
                            float t = (radius - d) / radius;
                            if (mode == 5) {
                                // The turn in radians grows with t squared and amount: amount 25
                                // turns the centre by 2.5 radians.
                                double angle = t * t * amount / 10.0;
                                double cos = Math.cos(angle), sin = Math.sin(angle);
                                sx = (float) (cx + dx * cos - dy * sin);
                                sy = (float) (cy + dx * sin + dy * cos);
                            } else {
                                // Samples nearer the centre, magnifying it: about twofold at the
                                // centre, where f is 0.5, falling to none at the rim.
                                float f = 1f - t * t * 0.5f;
                                sx = cx + dx * f;
                                sy = cy + dy * f;
                            }
                        }
                        c = in[clamp((int) sy, h) * w + clamp((int) sx, w)];
                        a = Color.alpha(c); r = Color.red(c); g = Color.green(c); b = Color.blue(c);
                        break;
                    }
                    case 6:
                        // Every pixel takes the colour of its block's top-left pixel.
                        c = in[(y / block * block) * w + (x / block * block)];
                        a = Color.alpha(c); r = Color.red(c); g = Color.green(c); b = Color.blue(c);
                        break;
                    case 9: {
                        int o = in[clamp(y - 1, h) * w + clamp(x - 1, w)];
                        // Brightness difference from the upper-left neighbour, doubled around mid
                        // grey 128 and clamped: a difference of 20 gives 168.
                        int gray = 128 + (luma(c) - luma(o)) * 2;
                        r = g = b = clamp(gray, 256);
                        break;
                    }
                    case 10: {
                        // Sepia weights; the sums can pass 255 and are capped.
                        int tr = (int) (r * 0.393 + g * 0.769 + b * 0.189);
                        int tg = (int) (r * 0.349 + g * 0.686 + b * 0.168);
                        int tb = (int) (r * 0.272 + g * 0.534 + b * 0.131);
                        r = Math.min(255, tr); g = Math.min(255, tg); b = Math.min(255, tb);
                        break;
                    }
                    case 12:
                        // The whole pixel comes from the row's band offset, and red is read a
                        // further shift along, splitting it from the other channels.
                        c = in[y * w + clamp(x + rowShift[y], w)];
                        a = Color.alpha(c); g = Color.green(c);
                        r = Color.red(in[y * w + clamp(x + rowShift[y] + shift, w)]);
                        b = Color.blue(c);
                        break;
                    case 13: {
                        int right = in[y * w + clamp(x + 1, w)];
                        int down = in[clamp(y + 1, h) * w + x];
                        // Edge strength from the brightness steps to the right and below, times 4
                        // and capped at 255, drawn mostly in green and blue: edge 255 gives 40,
                        // 255, 255.
                        int edge = Math.min(255, (Math.abs(luma(c) - luma(right)) + Math.abs(luma(c) - luma(down))) * 4);
                        r = edge * 40 / 255; g = edge; b = edge;
                        break;
                    }
                    case 14:
                        // Two rows dimmed to 60%, then two left as they are, repeating every 4
                        // rows.
                        if (y % 4 < 2) {
                            r = r * 6 / 10; g = g * 6 / 10; b = b * 6 / 10;
                        }
                        break;
                    case 15: {
                        int l = luma(c);
                        // Grain is drawn from the seeded random for each pixel, in -15..15.
                        int grain = random.nextInt(31) - 15;
                        r = clamp(l + 60 + grain, 256); g = clamp(l / 2 + grain, 256); b = clamp(l / 3 + grain, 256);
                        break;
                    }
                    case 16: {
                        int l = luma(c);
                        // Each channel is averaged with the brightness, then red is lifted by 30
                        // and blue by 50.
                        r = clamp((r + l) / 2 + 30, 256); g = clamp((g + l) / 2, 256); b = clamp((b + l) / 2 + 50, 256);
                        break;
                    }
                    case 17: {
                        r = Color.red(in[y * w + clamp(x + rowShift[y] + shift, w)]);
                        b = Color.blue(in[y * w + clamp(x + rowShift[y] - shift, w)]);
                        // Noise in -20..20 is added to every channel, and every third row is
                        // dimmed to 80%.
                        int noise = random.nextInt(41) - 20;
                        int dim = y % 3 == 0 ? 8 : 10;
                        r = clamp((r + noise) * dim / 10, 256); g = clamp((g + noise) * dim / 10, 256); b = clamp((b + noise) * dim / 10, 256);
                        break;
                    }
                    default:
                        break;
                }
                // Alpha is the source pixel's, or the sampled pixel's in the modes that resample.
                out[i] = Color.argb(a, r, g, b);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    private static int clamp(int value, int size) {
        // Clamps into 0..size-1; with size 256 it keeps a channel within 0..255.
        return value < 0 ? 0 : (value >= size ? size - 1 : value);
    }

    private static int luma(int color) {
        // Brightness with weights 299, 587 and 114 per thousand, so pure white gives 255.
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }
}
