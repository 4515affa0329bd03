// Stand-in for the app's holder of its DeviceInfoProvider.
package com.meituan.android.singleton;

import com.meituan.android.base.common.util.net.DeviceInfoProvider;

public final class DeviceInfoProviderSingleton {
    private static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    private DeviceInfoProviderSingleton() {
    }

    public static DeviceInfoProvider getInstance() {
        return INSTANCE;
    }
}
