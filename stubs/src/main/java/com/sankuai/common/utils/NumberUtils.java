// Stand-in for the common library's number parsing under its other name; hands on to ParseUtils.
package com.sankuai.common.utils;

public final class NumberUtils {
    private NumberUtils() {
    }

    public static int parseInt(String text, int defaultValue) {
        return ParseUtils.parseInt(text, defaultValue);
    }

    public static long parseLong(String text, long defaultValue) {
        return ParseUtils.parseLong(text, defaultValue);
    }

    public static float parseFloat(String text, float defaultValue) {
        return ParseUtils.parseFloat(text, defaultValue);
    }
}
