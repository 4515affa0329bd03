// Stand-in for the anomaly reporter's other entry point: reports are dropped.
package com.meituan.android.common.sniffer;

public class SnifferReporter {
    public static void report(String business, String module, String type, String description, String log) {
        Sniffer.report(business, module, type, description, log);
    }
}
