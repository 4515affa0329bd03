// Stand-in for the location library's loader factory: a support Loader that delivers one device
// location (see LocationCache for where it comes from).
package com.meituan.android.common.locate;

import android.content.Context;
import android.location.Location;
import android.support.v4.content.Loader;

public interface LocationLoaderFactory {
    /** INSTANT answers from what is known at once; NORMAL may wait for a fresh fix. */
    enum LoadStrategy {
        INSTANT, NORMAL
    }

    Loader<Location> createLoader(Context context, LoadStrategy strategy);
}
