/*
 * Blurs a decoded bitmap in place as a Fresco postprocessor. process copies the pixels into an int
 * array and runs three rounds of a horizontal pass followed by a vertical pass. Each pass is a box
 * blur that slides a window along one row or column. Repeating a box blur approximates a Gaussian.
 */
package com.pelmevex.app251437.wedgit.blur;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * 图片模糊处理（Fresco 后处理器）：对解码后的图片做几遍盒式模糊（纯 Java，不依赖原生库）。
 */
public class BlurPostprocessor extends BasePostprocessor {

    private static final int DEFAULT_RADIUS = 15;
    private static final int ITERATIONS = 3;
    private final int radius;

    public BlurPostprocessor(Context context) {
        this(context, DEFAULT_RADIUS);
    }

    public BlurPostprocessor(Context context, int radius) {
        // Radii below 1 are raised to 1, so the window is always at least 3 pixels wide.
        this.radius = Math.max(1, radius);
    }

    @Override
    public String getName() {
        return "BlurPostprocessor";
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        // Both the radius and the iteration count go into the key, so bitmaps blurred with
        // different settings are cached separately.
        return new SimpleCacheKey("blur;r=" + radius + ";i=" + ITERATIONS);
    }

    @Override
    public void process(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Empty or immutable bitmaps are left as they are, since setPixels needs a mutable bitmap.
        if (w == 0 || h == 0 || !bitmap.isMutable()) {
            return;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // The passes alternate between the two arrays: rows go from pixels into tmp, then columns
        // go from tmp back into pixels. Each round therefore ends with its result in pixels.
        for (int i = 0; i < ITERATIONS; i++) {
            blurPass(pixels, tmp, w, h, radius, true);
            blurPass(tmp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** 一维盒式模糊：horizontal 为 true 时按行，否则按列；边缘像素重复使用 */
    private static void blurPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, g = 0, b = 0;
            for (int k = -r; k <= r; k++) {
                // Fills the window for position 0; clamped indices repeat the edge pixel.
                int p = in[index(line, clamp(k, len), w, horizontal)];
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int pos = 0; pos < len; pos++) {
                out[index(line, pos, w, horizontal)] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                // Example with r = 1 on one channel of the row 0, 30, 60. The window starts at
                // 0+0+30 = 30, giving 10. It then adds 60 and drops 0, giving 90/3 = 30. Finally
                // it adds the clamped 60 and drops 0, giving 150/3 = 50. Alpha uses >>> so the
                // sign bit is not carried in, and the division truncates.
                int add = in[index(line, clamp(pos + r + 1, len), w, horizontal)];
                int sub = in[index(line, clamp(pos - r, len), w, horizontal)];
                a += (add >>> 24) - (sub >>> 24);
                red += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                b += (add & 0xff) - (sub & 0xff);
            }
        }
    }

    private static int clamp(int v, int len) {
        return v < 0 ? 0 : (v >= len ? len - 1 : v);
    }

    private static int index(int line, int pos, int w, boolean horizontal) {
        // Row-major layout: horizontal moves along row line, while vertical moves down column line
        // with stride w.
        return horizontal ? line * w + pos : pos * w + line;
    }
}
