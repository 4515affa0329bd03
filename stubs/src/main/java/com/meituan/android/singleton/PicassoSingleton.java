// Stand-in for the app's other holder of the shared image loader (see Picasso).
package com.meituan.android.singleton;

import com.squareup.picasso.Picasso;

public class PicassoSingleton {
    public static Picasso getInstance() {
        return Picasso.getInstance();
    }
}
