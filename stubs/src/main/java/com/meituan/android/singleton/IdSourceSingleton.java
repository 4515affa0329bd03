// Stand-in for the app's source of ids: the device's id.
package com.meituan.android.singleton;

public final class IdSourceSingleton {
    private static final IdSourceSingleton INSTANCE = new IdSourceSingleton();

    private IdSourceSingleton() {
    }

    public static IdSourceSingleton getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return DeviceInfoProviderSingleton.getInstance().getDeviceId();
    }
}
