// Stand-in for the analytics SDK's click and view helpers: there is no analytics service here, so
// the events are dropped.
package com.meituan.android.common.statistics.utils;

import java.util.Map;

public class StatisticsUtils {
    public static void mgeClickEvent(String bid, Map<String, ?> lab) {
    }

    public static void mgeViewEvent(String bid, Map<String, ?> lab) {
    }
}
