// Stand-in for the app's old analytics helper (category, action, label, value): the events are
// dropped, since there is no analytics service here.
package com.sankuai.android.spawn.utils;

public class AnalyseUtils {
    public static void mge(String... fields) {
    }
}
