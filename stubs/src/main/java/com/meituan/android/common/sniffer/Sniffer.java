// Stand-in for the app's data-anomaly reporter: there is no reporting service here, so reports are
// dropped.
package com.meituan.android.common.sniffer;

public class Sniffer {
    public static void report(String business, String module, String type, String description, String log) {
    }
}
