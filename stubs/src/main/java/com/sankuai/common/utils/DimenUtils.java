// Stand-in for the app's dimension helper (common utils).
package com.sankuai.common.utils;

import android.content.Context;

public final class DimenUtils {
    private DimenUtils() {
    }

    /** Density-independent pixels to pixels on this screen, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
