// Stand-in for the app's colour helper (common utils).
package com.sankuai.common.utils;

import android.graphics.Color;
import android.text.TextUtils;

public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour a string such as "#FF6633" names, or the fallback when it names none. */
    public static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
