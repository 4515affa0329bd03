// Stand-in for the image loader's bitmap transformation, applied to a loaded image.
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface Transformation {
    Bitmap transform(Bitmap source);
}
