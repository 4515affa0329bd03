// Stand-in for the app's AspectJ aspect around onBackPressed. The woven code carries the advice
// body itself (it proceeds with the original call) and asks this class only for the instance.
package com.sankuai.meituan.aspect;

public class BackPressedAspect {
    private static final BackPressedAspect INSTANCE = new BackPressedAspect();

    public static BackPressedAspect aspectOf() {
        return INSTANCE;
    }
}
