// Stand-in for the app's holder of the shared image loader (see Picasso).
package com.meituan.android.singleton;

import com.squareup.picasso.Picasso;

public class PicassoHolder {
    public static Picasso getInstance() {
        return Picasso.getInstance();
    }

    public static Picasso getPicasso() {
        return Picasso.getInstance();
    }
}
