// Stand-in for the app's holder of its NetworkInfoProvider.
package com.meituan.android.singleton;

import com.meituan.android.base.common.util.net.NetworkInfoProvider;

public final class NetworkInfoSingleton {
    private static final NetworkInfoProvider INSTANCE = new NetworkInfoProvider();

    private NetworkInfoSingleton() {
    }

    public static NetworkInfoProvider getInstance() {
        return INSTANCE;
    }
}
