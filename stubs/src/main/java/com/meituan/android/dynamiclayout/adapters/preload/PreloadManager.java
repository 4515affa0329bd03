// Stand-in for the dynamic-layout renderer's template preloader: templates are rendered as plain
// views here (see controller.g), so there is nothing to fetch ahead.
package com.meituan.android.dynamiclayout.adapters.preload;

import android.content.Context;

public class PreloadManager {
    private static final PreloadManager INSTANCE = new PreloadManager();

    public static PreloadManager getInstance(Context context) {
        return INSTANCE;
    }

    public void preload(String business) {
    }
}
