// Stand-in for the app's seed of generated ids: the device's id.
package com.meituan.android.singleton;

public final class IdSeedSingleton {
    private static final IdSeedSingleton INSTANCE = new IdSeedSingleton();

    private IdSeedSingleton() {
    }

    public static IdSeedSingleton getInstance() {
        return INSTANCE;
    }

    public String getSeed() {
        return DeviceInfoProviderSingleton.getInstance().getDeviceId();
    }
}
