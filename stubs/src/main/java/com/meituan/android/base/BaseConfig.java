// Stand-in for the host app's global settings: screen density from the system resources, the app's
// version name, the shared Gson, and the current ct_poi / stid that the app's analytics read.
package com.meituan.android.base;

import android.content.res.Resources;

import com.google.gson.Gson;

public final class BaseConfig {
    public static float density = Resources.getSystem().getDisplayMetrics().density;
    public static String versionName = "1.0";
    public static Gson gson = GsonHolder.gson;
    public static String ctPoi;
    public static String stid;

    private BaseConfig() {
    }

    public static int dp2px(int dp) {
        return (int) (dp * density + 0.5f);
    }

    public static void setCtPoi(String value) {
        ctPoi = value;
    }

    public static void setStid(String value) {
        stid = value;
    }
}
