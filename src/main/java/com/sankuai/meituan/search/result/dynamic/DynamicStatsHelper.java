/*
 * Turns reports from a dynamic layout into Statistics channel writes, and uses a shared static tag
 * set to write each code-3 (one-time) report only once. createLayoutController hands the layout
 * library an inline Reporter whose reportTag, reportEvent and reportModelEvent build a key for
 * code 3 and ask tryAddTag whether it is new. createEventInfo maps the report JSON's bid, cid and
 * lab fields into an EventInfo, with lab turned into a map by jsonToMap. The tag set is created
 * lazily by initTagSet. clearTags empties it and releaseTagSet drops it, and either one lets every
 * key be written again.
 */
package com.sankuai.meituan.search.result.dynamic;

import android.content.Context;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.dynamiclayout.controller.BundleProvider;
import com.meituan.android.dynamiclayout.controller.DrawableProvider;
import com.meituan.android.dynamiclayout.controller.LayoutController;
import com.meituan.android.dynamiclayout.controller.variable.VariableProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p> DynamicAdapter 数据上报 </p>
 *
 */
public final class DynamicStatsHelper {
    /**
     * Each PatchProxy check in this class's own static members reads this field; when it accepts a
     * call, the redirect's result replaces the body below.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Keys already written for code-3 reports. Null until tryAddTag or clearTags first runs, and
     * reset to null by releaseTagSet.
     */
    public static Set<String> tagSet;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "48e1beb3d10a0938554b959ad759f044", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "48e1beb3d10a0938554b959ad759f044", new Class[0], Void.TYPE);
        } else {
            // Left null so the set is only allocated once a tag is actually checked.
            tagSet = null;
        }
    }

    /**
     * All members are static, so an instance carries no state; only the redirect check runs here.
     */
    public DynamicStatsHelper() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bc5b5e6301c50f5f02361a37f64cb8d6", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bc5b5e6301c50f5f02361a37f64cb8d6", new Class[0], Void.TYPE);
        }
    }

    /**
     * Returns true only the first time a key is seen and stores it; for example a first
     * "mge2{...}" returns true, and the same string again returns false until the set is cleared
     * or released.
     */
    public static boolean tryAddTag(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, null, patchRedirect, true, "724e2b75ffa65b3d706b28a24d696c90", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{tag}, null, patchRedirect, true, "724e2b75ffa65b3d706b28a24d696c90", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // tagSet may still be null after static init or after releaseTagSet, so it must exist
        // before contains is called.
        initTagSet();
        if (tagSet.contains(tag)) {
            return false;
        }
        tagSet.add(tag);
        return true;
    }

    /**
     * Empties the set but keeps the object, unlike releaseTagSet, which drops it.
     */
    public static void clearTags() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "3ba9df07545dc17d9cb0a333c7da7217", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "3ba9df07545dc17d9cb0a333c7da7217", new Class[0], Void.TYPE);
            return;
        }
        initTagSet();
        tagSet.clear();
    }

    private static void initTagSet() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "5b6fcb1a7fedf44162c406041c5e2342", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "5b6fcb1a7fedf44162c406041c5e2342", new Class[0], Void.TYPE);
        } else if (tagSet == null) {
            tagSet = new HashSet<>();
        }
    }

    /**
     * event must be non-null because it is read at once. optString gives an empty string for a
     * missing bid or cid, so those fields are never null from this body.
     */
    public static EventInfo createEventInfo(String type, JSONObject event) {
        if (PatchProxy.isSupport(new Object[]{type, event}, null, patchRedirect, true, "2d93085b5838124de672c425494cf6d3", 4611686018427387904L, new Class[]{String.class, JSONObject.class}, EventInfo.class)) {
            return (EventInfo) PatchProxy.accessDispatch(new Object[]{type, event}, null, patchRedirect, true, "2d93085b5838124de672c425494cf6d3", new Class[]{String.class, JSONObject.class}, EventInfo.class);
        }
        EventInfo eventInfo = new EventInfo();
        eventInfo.nm = EventName.MGE;
        eventInfo.event_type = type;
        eventInfo.val_bid = event.optString("bid");
        eventInfo.val_cid = event.optString("cid");
        JSONObject lab = event.optJSONObject("lab");
        // If lab is missing or not an object, val_lab is not assigned and keeps whatever EventInfo
        // starts with.
        if (lab != null) {
            eventInfo.val_lab = jsonToMap(lab);
        }
        return eventInfo;
    }

    /**
     * Copies the top-level entries one to one, so nested objects and arrays stay as JSONObject and
     * JSONArray values. names() returns null for an object with no keys, so an empty lab gives
     * null rather than an empty map.
     */
    private static Map<String, Object> jsonToMap(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, null, patchRedirect, true, "c3adb55414d51eb0485d987fec53428e", 4611686018427387904L, new Class[]{JSONObject.class}, Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{json}, null, patchRedirect, true, "c3adb55414d51eb0485d987fec53428e", new Class[]{JSONObject.class}, Map.class);
        }
        JSONArray keys = json.names();
        if (keys != null) {
            Map<String, Object> map = new HashMap<>();
            int size = keys.length();
            for (int i = 0; i < size; i++) {
                // A key that fails to read is logged and skipped, and the remaining keys are still
                // copied.
                try {
                    String key = keys.getString(i);
                    map.put(key, json.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return map;
        }
        return null;
    }

    /**
     * Passes the three providers through unchanged. Each call makes a new Reporter, but all of
     * them share the static tag set, so a key reported from one controller is also skipped in
     * another.
     */
    public static LayoutController createLayoutController(Context context, String layoutJson, VariableProvider variable, DrawableProvider drawableProvider, BundleProvider bundleProvider) {
        if (PatchProxy.isSupport(new Object[]{context, layoutJson, variable, drawableProvider, bundleProvider}, null, patchRedirect, true, "7d8b1e44213fe383af3d25901e7cd9b1", 4611686018427387904L, new Class[]{Context.class, String.class, VariableProvider.class, DrawableProvider.class, BundleProvider.class}, LayoutController.class)) {
            return (LayoutController) PatchProxy.accessDispatch(new Object[]{context, layoutJson, variable, drawableProvider, bundleProvider}, null, patchRedirect, true, "7d8b1e44213fe383af3d25901e7cd9b1", new Class[]{Context.class, String.class, VariableProvider.class, DrawableProvider.class, BundleProvider.class}, LayoutController.class);
        }
        return com.meituan.android.dynamiclayout.adapters.LayoutAdapters.createController(context, layoutJson, new com.meituan.android.dynamiclayout.controller.reporter.Reporter() {
            // Separate from the outer class's field; it governs only this Reporter's methods.
            public static ChangeQuickRedirect patchRedirect;

            @Override // com.meituan.android.dynamiclayout.controller.reporter.Reporter
            public final void reportTag(int i, String str, Map<String, Object> map) {
                if (PatchProxy.isSupport(new Object[]{new Integer(i), str, map}, this, patchRedirect, false, "5ec5d3bb53695d4734e81855f6e7c991", 4611686018427387904L, new Class[]{Integer.TYPE, String.class, Map.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(i), str, map}, this, patchRedirect, false, "5ec5d3bb53695d4734e81855f6e7c991", new Class[]{Integer.TYPE, String.class, Map.class}, Void.TYPE);
                } else if (i == 3 && !DynamicStatsHelper.tryAddTag("tag" + str + map.toString())) {
                } else {
                    // The tag map is copied into a new HashMap before it goes to the channel.
                    Statistics.getChannel().updateTag(str, new HashMap<>(map));
                }
            }

            // These report overloads do nothing, so such reports are dropped.
            @Override // com.meituan.android.dynamiclayout.controller.reporter.Reporter
            public final void report(int i, String str) {
            }

            @Override // com.meituan.android.dynamiclayout.controller.reporter.Reporter
            public final void report(int i, String str, String str2, String str3, String str4) {
            }

            @Override // com.meituan.android.dynamiclayout.controller.reporter.Reporter
            public final void report(int i, String str, String str2, String str3) {
            }

            // Code 1 writes a "click" MGE event, codes 2 and 3 write a "view" event, and any other
            // code writes nothing.
            @Override // com.meituan.android.dynamiclayout.controller.reporter.Reporter
            public final void reportEvent(int i, JSONObject jSONObject) {
                if (PatchProxy.isSupport(new Object[]{new Integer(i), jSONObject}, this, patchRedirect, false, "5f0f4ecae7d8a635aa0caae1d9785f2e", 4611686018427387904L, new Class[]{Integer.TYPE, JSONObject.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(i), jSONObject}, this, patchRedirect, false, "5f0f4ecae7d8a635aa0caae1d9785f2e", new Class[]{Integer.TYPE, JSONObject.class}, Void.TYPE);
                } else if (i == 3 && !DynamicStatsHelper.tryAddTag("mge2" + jSONObject.toString())) {
                } else {
                    switch (i) {
                        case 1:
                            Statistics.getChannel().writeEvent(DynamicStatsHelper.createEventInfo("click", jSONObject));
                            return;
                        case 2:
                        case 3:
                            Statistics.getChannel().writeEvent(DynamicStatsHelper.createEventInfo("view", jSONObject));
                            return;
                        default:
                            return;
                    }
                }
            }

            @Override // com.meituan.android.dynamiclayout.controller.reporter.Reporter
            public final void reportModelEvent(int i, JSONObject jSONObject) {
                if (PatchProxy.isSupport(new Object[]{new Integer(i), jSONObject}, this, patchRedirect, false, "0126b7732ea295435c0d90811f853b4e", 4611686018427387904L, new Class[]{Integer.TYPE, JSONObject.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(i), jSONObject}, this, patchRedirect, false, "0126b7732ea295435c0d90811f853b4e", new Class[]{Integer.TYPE, JSONObject.class}, Void.TYPE);
                } else if (i == 3 && !DynamicStatsHelper.tryAddTag("mge4" + jSONObject.toString())) {
                } else {
                    // Only val_bid and val_lab are used below, so the event type is left empty.
                    EventInfo eventInfo = DynamicStatsHelper.createEventInfo("", jSONObject);
                    // The local body of createEventInfo always returns a new object, so a null
                    // here can only come from a redirected call.
                    if (eventInfo != null) {
                        // Same code mapping as reportEvent: 1 is a model click, 2 and 3 are model
                        // views, other codes are ignored.
                        switch (i) {
                            case 1:
                                Statistics.getChannel().writeModelClick(eventInfo.val_bid, eventInfo.val_lab);
                                return;
                            case 2:
                            case 3:
                                Statistics.getChannel().writeModelView(eventInfo.val_bid, eventInfo.val_lab);
                                return;
                            default:
                                return;
                        }
                    }
                }
            }
        }, variable, drawableProvider, bundleProvider);
    }

    /**
     * Frees the set; the next tryAddTag starts from an empty one, so every key counts as new
     * again.
     */
    public static void releaseTagSet() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "f34700434be828cb6b93b27292004641", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "f34700434be828cb6b93b27292004641", new Class[0], Void.TYPE);
        } else if (tagSet != null) {
            tagSet.clear();
            tagSet = null;
        }
    }
}
