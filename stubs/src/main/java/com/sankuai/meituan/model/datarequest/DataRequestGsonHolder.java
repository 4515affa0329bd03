// Stand-in for the data-request library's shared Gson: the same plain Gson as the app's.
package com.sankuai.meituan.model.datarequest;

import com.google.gson.Gson;
import com.meituan.android.base.GsonHolder;

public final class DataRequestGsonHolder {
    public static final Gson gson = GsonHolder.gson;

    private DataRequestGsonHolder() {
    }
}
