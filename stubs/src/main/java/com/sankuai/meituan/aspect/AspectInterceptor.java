// Stand-in for the app's AspectJ aspect around getSystemService. The woven code carries the advice
// body itself (it proceeds with the original call, taking connectivity and Wi-Fi from the
// application context) and asks this class only for the aspect instance.
package com.sankuai.meituan.aspect;

public class AspectInterceptor {
    private static final AspectInterceptor INSTANCE = new AspectInterceptor();

    public static AspectInterceptor aspectOf() {
        return INSTANCE;
    }

    public static AspectInterceptor getInstance() {
        return INSTANCE;
    }
}
