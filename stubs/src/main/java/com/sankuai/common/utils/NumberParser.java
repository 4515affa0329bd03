// Stand-in for the common library's number parsing under a third name; hands on to ParseUtils.
package com.sankuai.common.utils;

public final class NumberParser {
    private NumberParser() {
    }

    public static int parseInt(String text, int defaultValue) {
        return ParseUtils.parseInt(text, defaultValue);
    }
}
