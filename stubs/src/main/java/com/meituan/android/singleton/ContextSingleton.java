// Stand-in for the app's holder of its application context, which the base activity hands over
// when it starts (the host app does it at launch).
package com.meituan.android.singleton;

import android.content.Context;

public final class ContextSingleton {
    private static volatile Context context;

    private ContextSingleton() {
    }

    public static void bindInstance(Context appContext) {
        if (appContext != null) {
            context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        }
    }

    public static Context getInstance() {
        return context;
    }
}
