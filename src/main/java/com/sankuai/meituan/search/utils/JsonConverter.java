/*
 * Converts a Gson JsonObject into an org.json JSONObject by serializing it with one shared Gson
 * instance and parsing the text back. A null input yields null. Any failure while parsing also
 * yields null, with its stack trace printed, so callers must handle a null result.
 */
package com.sankuai.meituan.search.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * Json转换工具类
 */
public final class JsonConverter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared serializer, created once in the static initializer and used by every toJsonObject
     * call.
     */
    private static Gson gson;

    /**
     * 将Gson JsonObject对象转换为Json JSONObject对象
     *
     * @param jsonObject Gson JsonObject
     * @return Json JSONObject
     */
    public static JSONObject toJsonObject(JsonObject jsonObject) {
        JSONObject result = null;

        // When PatchProxy reports a redirect through patchRedirect, the dispatched object becomes
        // the result and no conversion is done.
        if (PatchProxy.isSupport(new Object[]{jsonObject}, null, patchRedirect, true, "01cb8ed506601b59adb72fbecefe0ab1", 4611686018427387904L, new Class[]{JsonObject.class}, JSONObject.class)) {
            result = (JSONObject) PatchProxy.accessDispatch(new Object[]{jsonObject}, null, patchRedirect, true, "01cb8ed506601b59adb72fbecefe0ab1", new Class[]{JsonObject.class}, JSONObject.class);

        } else if (jsonObject != null) {
            try {
                // The round trip goes through text, so nested objects and arrays come back as
                // org.json JSONObject and JSONArray values.
                result = new JSONObject(gson.toJson(jsonObject));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return result;
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "cbbf563db85ee7fe639f2a502613bc4b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "cbbf563db85ee7fe639f2a502613bc4b", new Class[0], Void.TYPE);

        } else {
            gson = new Gson();
        }
    }

    public JsonConverter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "417e69127d9f1ef23d7bf4e203bfa75e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "417e69127d9f1ef23d7bf4e203bfa75e", new Class[0], Void.TYPE);
        }
    }
}
