// Stand-in for the app's bitmap helpers that make a header background from an image:
// transform crops it to the shape of the view that will show it and scales it down; blur and
// createBackgroundBitmap also blur it. Each returns a new bitmap, so the caller may recycle its own.
package com.sankuai.common.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapUtils {
    private static final int MAX_SIDE = 100;
    private static final int BLUR_RADIUS = 8;

    public static Bitmap transform(ImageView view, Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            float ratio = (float) view.getHeight() / view.getWidth();
            if (w * ratio <= h) {
                h = Math.max(1, Math.round(w * ratio));
            } else {
                w = Math.max(1, Math.round(h / ratio));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(w, h));
        return Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)),
                true);
    }

    public static Bitmap blur(ImageView view, Bitmap source) {
        return new BitmapBlur(transform(view, source)).blur(BLUR_RADIUS);
    }

    public static Bitmap createBackgroundBitmap(ImageView view, Bitmap source) {
        return blur(view, source);
    }
}
