// Stand-in for the app's shared Gson holder: one plain Gson for the whole app.
package com.meituan.android.base;

import com.google.gson.Gson;

public final class GsonHolder {
    public static final Gson gson = new Gson();

    private GsonHolder() {
    }
}
