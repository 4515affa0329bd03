// Stand-in for the app's holder of its NetworkService.
package com.meituan.android.singleton;

import com.meituan.android.base.common.util.net.NetworkService;

public final class NetworkServiceSingleton {
    private static final NetworkService INSTANCE = new NetworkService();

    private NetworkServiceSingleton() {
    }

    public static NetworkService getInstance() {
        return INSTANCE;
    }
}
