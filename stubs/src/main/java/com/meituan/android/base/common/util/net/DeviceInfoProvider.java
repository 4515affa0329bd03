// Stand-in for the app's device identity: a random id made on first use and kept in the app's
// preferences, so it stays the same for this installation.
package com.meituan.android.base.common.util.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.singleton.ContextSingleton;

import java.util.UUID;

public class DeviceInfoProvider {
    private String deviceId;

    public synchronized String getDeviceId() {
        if (deviceId == null) {
            Context context = ContextSingleton.getInstance();
            SharedPreferences prefs = context == null ? null : context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
            deviceId = prefs == null ? null : prefs.getString("uuid", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                if (prefs != null) {
                    prefs.edit().putString("uuid", deviceId).apply();
                }
            }
        }
        return deviceId;
    }
}
