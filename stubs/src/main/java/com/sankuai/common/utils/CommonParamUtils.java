// Stand-in for the app's common request parameters (common utils): the ones every request of the
// app carries, the device id, the city being browsed, the client and its version.
package com.sankuai.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.android.singleton.DeviceInfoProviderSingleton;

import java.util.HashMap;
import java.util.Map;

public final class CommonParamUtils {
    private CommonParamUtils() {
    }

    public static Map<String, String> getCommonParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", DeviceInfoProviderSingleton.getInstance().getDeviceId());
        params.put("ci", String.valueOf(CityControllerSingleton.getInstance().getCityId()));
        params.put("utm_medium", "android");
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (version != null) {
                params.put("version_name", version);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no version to send
        }
        return params;
    }
}
