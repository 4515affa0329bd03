// Stand-in for the app's bitmap blur: a box blur of the given radius, run twice across and down,
// into a new bitmap of the same size.
package com.sankuai.common.utils;

import android.graphics.Bitmap;

public class BitmapBlur {
    private final Bitmap source;

    public BitmapBlur(Bitmap source) {
        this.source = source;
    }

    public Bitmap blur(int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(1, radius);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, tmp, w, h, r, 1, w);
            boxBlur(tmp, pixels, h, w, r, w, 1);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Averages each pixel with its neighbours within r along lines of length n (step along, stride across). */
    private static void boxBlur(int[] in, int[] out, int n, int lines, int r, int step, int stride) {
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int i = 0; i < n; i++) {
                int from = Math.max(0, i - r);
                int to = Math.min(n - 1, i + r);
                int a = 0, red = 0, green = 0, blue = 0;
                for (int k = from; k <= to; k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                }
                int count = to - from + 1;
                out[base + i * step] = (a / count) << 24 | (red / count) << 16 | (green / count) << 8 | (blue / count);
            }
        }
    }
}
