// Stand-in for the app's log-reporting SDK: there is no reporting service here, so logs are dropped.
package com.meituan.android.common.babel;

import java.util.Map;

public class Babel {
    public static void log(String type, String message) {
    }

    public static void log(String type, String message, Map<String, Object> extra) {
    }
}
