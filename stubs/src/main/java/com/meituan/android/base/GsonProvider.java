// Stand-in for the app's other shared Gson holder: the same plain Gson as GsonHolder.
package com.meituan.android.base;

import com.google.gson.Gson;

public final class GsonProvider {
    public static final Gson gson = GsonHolder.gson;

    private GsonProvider() {
    }
}
