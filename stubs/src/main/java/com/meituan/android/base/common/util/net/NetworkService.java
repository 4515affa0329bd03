// Stand-in for the app's network service: the seed it gives request ids is the device's id.
package com.meituan.android.base.common.util.net;

import com.meituan.android.singleton.DeviceInfoProviderSingleton;

public class NetworkService {
    public String getIdSeed() {
        return DeviceInfoProviderSingleton.getInstance().getDeviceId();
    }
}
