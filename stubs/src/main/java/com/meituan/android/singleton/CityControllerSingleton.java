// Stand-in for the app's holder of its city service (see CityController for its settings).
package com.meituan.android.singleton;

import com.sankuai.meituan.city.CityController;

public final class CityControllerSingleton {
    private static final CityController INSTANCE = new CityController();

    private CityControllerSingleton() {
    }

    public static CityController getInstance() {
        return INSTANCE;
    }
}
