// Stand-in for the speech SDK's (iFlytek MSC) service utility, which signs the app in to the cloud
// speech service with its init parameters (e.g. "appid=..."). There is no service here: it only
// hands back a utility object.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
