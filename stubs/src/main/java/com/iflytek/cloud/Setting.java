// Stand-in for the speech SDK's (iFlytek MSC) global settings. The stand-in writes no log, so the
// log switch has nothing to turn off.
package com.iflytek.cloud;

public class Setting {
    public static void setShowLog(boolean show) {
    }
}
