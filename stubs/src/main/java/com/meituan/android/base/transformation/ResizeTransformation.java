// Stand-in for the app's image transformation that scales a loaded image to a given size. Nothing
// loads here (see Picasso), so it has no work to do.
package com.meituan.android.base.transformation;

import android.content.Context;

import com.squareup.picasso.Transformation;

public class ResizeTransformation implements Transformation {
    public ResizeTransformation(Context context, int width, int height) {
    }
}
