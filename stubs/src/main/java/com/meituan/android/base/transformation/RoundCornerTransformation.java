// Stand-in for the app's image transformation that rounds the corners of a loaded image (all of
// them, or only the given one), with an optional border. Nothing loads here (see Picasso), so it
// has no work to do.
package com.meituan.android.base.transformation;

import android.content.Context;

import com.squareup.picasso.Transformation;

public class RoundCornerTransformation implements Transformation {
    public enum CornerType {
        LEFT_TOP
    }

    public boolean drawBorder;

    public RoundCornerTransformation(Context context, int radius, int margin) {
    }

    public RoundCornerTransformation(Context context, int radius, int margin, CornerType cornerType) {
    }
}
