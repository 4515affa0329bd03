// Stand-in for the host app's module loader. No modules are installed here, so every request is
// answered at once with no service: onLoaded(null) and an empty list, and the caller takes its
// no-module path. A callback implements whichever form it uses.
package com.sankuai.meituan.serviceloader;

import java.util.Collections;
import java.util.List;

public class ServiceLoader {
    public interface Callback<T> {
        default void onLoaded(Object service) {
        }

        default void onViewsLoaded(List<T> services) {
        }
    }

    public static <T> void loadService(Class<T> type, String key, Callback<T> callback, Object... args) {
        if (callback == null) {
            return;
        }
        callback.onLoaded(null);
        callback.onViewsLoaded(Collections.<T>emptyList());
        if (callback instanceof ServiceLoaderHelper.Callback) {
            ((ServiceLoaderHelper.Callback<T>) callback).onModulesLoaded(Collections.<T>emptyList());
        }
    }
}
