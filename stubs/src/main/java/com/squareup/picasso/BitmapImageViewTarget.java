// Stand-in for the image loader's ImageView target: setResource puts a loaded bitmap on the view; a
// failed load shows the error image, if the request has one.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class BitmapImageViewTarget {
    ImageView view;

    public void setResource(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    void onLoadFailed(Drawable error) {
        if (error != null) {
            view.setImageDrawable(error);
        }
    }
}
