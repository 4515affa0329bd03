// Stand-in for the host app's call factory singleton (own code, written from its callers).
package com.meituan.android.singleton;

import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.UrlConnectionCallFactory;

/** Hands out the process-wide transport; every key ("oknv", ...) gets the same one. */
public final class CallFactorySingleton {
    private static final RawCall.Factory FACTORY = new UrlConnectionCallFactory();

    private CallFactorySingleton() {
    }

    public static RawCall.Factory getCallFactory(String key) {
        return FACTORY;
    }
}
