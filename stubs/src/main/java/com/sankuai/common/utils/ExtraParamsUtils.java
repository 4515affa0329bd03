// Stand-in for the app's extra request parameters (common utils): the campaign parameters
// ("utm_..." query parameters) of the link that opened the activity, passed on with its requests.
package com.sankuai.common.utils;

import android.app.Activity;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class ExtraParamsUtils {
    private ExtraParamsUtils() {
    }

    public static Map<String, String> getExtraParams(Activity activity) {
        Map<String, String> params = new HashMap<>();
        Uri uri = activity == null || activity.getIntent() == null ? null : activity.getIntent().getData();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                if (name.startsWith("utm_")) {
                    params.put(name, uri.getQueryParameter(name));
                }
            }
        }
        return params;
    }
}
