// Stand-in for the app's holder of its LocationService (see LocationCache for the location's setting).
package com.meituan.android.singleton;

import com.sankuai.android.spawn.locate.LocationService;

public final class LocationServiceSingleton {
    private static final LocationService INSTANCE = new LocationService();

    private LocationServiceSingleton() {
    }

    public static LocationService getInstance() {
        return INSTANCE;
    }
}
