// Stand-in for the app's holder of its LocationCache (see LocationCache for the location's setting).
package com.meituan.android.singleton;

import com.sankuai.android.spawn.locate.LocationCache;

public final class LocationCacheSingleton {
    private static final LocationCache INSTANCE = new LocationCache();

    private LocationCacheSingleton() {
    }

    public static LocationCache getInstance() {
        return INSTANCE;
    }
}
