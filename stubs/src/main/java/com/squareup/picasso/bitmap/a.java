// Stand-in for one of the image loader's bundled transformations, known here only by its short
// name. Its callers pair it with a rounded-corner border and say nothing more of it, so it passes
// the image through unchanged.
package com.squareup.picasso.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class a implements Transformation {
    public a(Context context) {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        return source;
    }
}
