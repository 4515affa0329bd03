// Stand-in for the dynamic-layout renderer's analytics hook, which the code implements.
package com.meituan.android.dynamiclayout.controller.reporter;

import org.json.JSONObject;

import java.util.Map;

public interface Reporter {
    void reportTag(int type, String tag, Map<String, Object> values);

    void report(int type, String name);

    void report(int type, String name, String a, String b);

    void report(int type, String name, String a, String b, String c);

    void reportEvent(int type, JSONObject event);

    void reportModelEvent(int type, JSONObject event);
}
