// Stand-in for the app's request-id helper (spawn library): reads the id the server gives one
// response, its serverInfo.traceId.
package com.sankuai.android.spawn.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class RequestIdUtils {
    private RequestIdUtils() {
    }

    /** The response's serverInfo.traceId, or null when the response carries none. */
    public static String getRequestId(JsonElement json) {
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonElement serverInfo = json.getAsJsonObject().get("serverInfo");
        if (serverInfo == null || !serverInfo.isJsonObject()) {
            return null;
        }
        JsonObject info = serverInfo.getAsJsonObject();
        return info.has("traceId") && !info.get("traceId").isJsonNull() ? info.get("traceId").getAsString() : null;
    }
}
