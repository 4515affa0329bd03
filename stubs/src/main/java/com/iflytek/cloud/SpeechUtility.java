// Stand-in for the speech SDK's (iFlytek MSC) service utility, which logs the app in to the
// cloud speech service: there is no service here, so it only keeps the init parameters
// (e.g. "appid=...").
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
