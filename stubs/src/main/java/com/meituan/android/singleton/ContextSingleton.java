// Stand-in for the app's holder of its application context. The host app sets it at launch; here
// the base activity hands it over when it starts, and until then it is the process's application.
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
        if (context == null) {
            try {
                bindInstance((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException e) {
                // no application in this process yet
            }
        }
        return context;
    }
}
