// Stand-in for the speech SDK's (iFlytek MSC) global settings: only the log switch is kept.
package com.iflytek.cloud;

public class Setting {
    private static boolean showLog = true;

    public static void setShowLog(boolean show) {
        showLog = show;
    }
}
