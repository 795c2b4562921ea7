/*
 * Blurs a Glide bitmap by shrinking it to a quarter in each dimension and unpacking its ARGB ints.
 * It then runs three horizontal-then-vertical box-blur passes over them and writes them back. The
 * small bitmap is returned, so the output is a quarter of the source size.
 */
package com.torletix.sldc.common.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that blurs the picture (three box-blur passes of the given radius, on a copy scaled
 * down by 4 for speed).
 */
public class BlurTransformation extends BitmapTransformation {
    private static final int SAMPLING = 4;
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A radius of zero or less returns the source untouched.
        if (radius <= 0) {
            return toTransform;
        }
        // The max keeps at least one pixel per side: a 100x7 source gives 25x1.
        int w = Math.max(1, toTransform.getWidth() / SAMPLING), h = Math.max(1, toTransform.getHeight() / SAMPLING);
        // copy(…, true) yields a mutable bitmap, which setPixels needs.
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // The radius shrinks with the image: 10 gives 2, and 3 gives 0, which is raised to 1.
        int r = Math.max(1, radius / SAMPLING);
        for (int pass = 0; pass < 3; pass++) {
            pixels = boxBlur(pixels, w, h, r, true);
            pixels = boxBlur(pixels, w, h, r, false);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    private static int[] boxBlur(int[] in, int w, int h, int r, boolean horizontal) {
        int[] out = new int[in.length];
        // Swapping lines and len lets one loop walk either rows or columns of the same row-major
        // array.
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts the pixels actually summed: at i
                // = 0 with r = 2, three pixels are averaged.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    // The unsigned shift keeps alpha 255 as 255 instead of sign-extending to -1.
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }

    @Override
    public String getId() {
        return getClass().getName() + radius;
    }
}
