// Stand-in for the app's request parameter helper (common utils): the same common parameters as
// CommonParamUtils.
package com.sankuai.common.utils;

import android.content.Context;

import java.util.Map;

public final class RequestParamsUtils {
    private RequestParamsUtils() {
    }

    public static Map<String, String> getCommonParams(Context context) {
        return CommonParamUtils.getCommonParams(context);
    }
}
