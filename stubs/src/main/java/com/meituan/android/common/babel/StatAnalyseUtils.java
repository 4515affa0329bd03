// Stand-in for the log-reporting SDK's step timer: steps are not recorded here.
package com.meituan.android.common.babel;

public class StatAnalyseUtils {
    public static void logStep(String name, String step) {
    }
}
