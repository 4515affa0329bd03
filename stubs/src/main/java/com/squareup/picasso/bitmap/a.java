// Stand-in for one of the image loader's bundled transformations, known here only by its short
// class name. Its callers pair it with a rounded-corner border and say nothing more of it; nothing
// loads here (see Picasso), so it has no work to do.
package com.squareup.picasso.bitmap;

import android.content.Context;

import com.squareup.picasso.Transformation;

public class a implements Transformation {
    public a(Context context) {
    }
}
