// Stand-in for the app's holder of its LocateManager (see LocationCache for the location's setting).
package com.meituan.android.singleton;

import com.meituan.android.common.locate.LocateManager;

public final class LocateManagerSingleton {
    private static final LocateManager INSTANCE = new LocateManager();

    private LocateManagerSingleton() {
    }

    public static LocateManager getInstance() {
        return INSTANCE;
    }
}
