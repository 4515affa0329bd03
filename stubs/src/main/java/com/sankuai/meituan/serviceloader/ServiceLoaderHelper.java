// Stand-in for the module loader's list callback: ServiceLoader answers it with the modules found,
// which here is always none.
package com.sankuai.meituan.serviceloader;

import java.util.List;

public class ServiceLoaderHelper {
    public interface Callback<T> extends ServiceLoader.Callback<T> {
        void onModulesLoaded(List<T> modules);
    }
}
