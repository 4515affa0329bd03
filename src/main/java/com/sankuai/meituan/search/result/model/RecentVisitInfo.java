/*
 * Holds an icon URL, an iUrl string and a trace kept as a raw Gson JsonObject rather than a typed
 * model.
 */
package com.sankuai.meituan.search.result.model;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class RecentVisitInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String iconUrl;
    public String iUrl;
    public JsonObject trace;

}
