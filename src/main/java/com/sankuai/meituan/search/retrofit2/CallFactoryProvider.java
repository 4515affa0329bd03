/*
 * Hands out one shared RawCall.Factory for search network calls. getCallFactory creates it on
 * first use from CallFactorySingleton under the name "oknv" and returns the cached instance
 * afterwards. The context argument is accepted but not used to build the factory.
 */
package com.sankuai.meituan.search.retrofit2;

import android.content.Context;

import com.meituan.android.singleton.CallFactorySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class CallFactoryProvider {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Shared by all callers once set; it is only assigned inside the synchronized block below.
     */
    private static RawCall.Factory callFactory;

    public CallFactoryProvider() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9bfb3de3ecf74aeb744ec77404812924", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9bfb3de3ecf74aeb744ec77404812924", new Class[0], Void.TYPE);
        }
    }

    public static RawCall.Factory getCallFactory(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "3777de991da488e13a9146a4afe49071", 4611686018427387904L, new Class[]{Context.class}, RawCall.Factory.class)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "3777de991da488e13a9146a4afe49071", new Class[]{Context.class}, RawCall.Factory.class);
        } else if (callFactory != null) {
            return callFactory;
        } else {
            // The second null check inside the lock stops two threads that both saw null from
            // building the factory twice.
            synchronized (CallFactoryProvider.class) {
                if (callFactory == null) {
                    callFactory = CallFactorySingleton.getCallFactory("oknv");
                }
            }
            return callFactory;
        }
    }
}
