// Stand-in for the anomaly reporter's shared Gson, used to write report payloads.
package com.meituan.android.common.sniffer.util;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
