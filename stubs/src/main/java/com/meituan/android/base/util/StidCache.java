// Stand-in for the app's cache of the tracking ids (ct_poi, stid) the search server gives each
// POI and deal.
package com.meituan.android.base.util;

import java.util.concurrent.ConcurrentHashMap;

public final class StidCache {
    private static final StidCache INSTANCE = new StidCache();
    private final ConcurrentHashMap<String, String> ctPois = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, String> stids = new ConcurrentHashMap<>();

    private StidCache() {
    }

    public static StidCache getInstance() {
        return INSTANCE;
    }

    public void putCtPoi(String id, String ctPoi) {
        if (id != null && ctPoi != null) {
            ctPois.put(id, ctPoi);
        }
    }

    public void putStid(String id, String stid) {
        if (id != null && stid != null) {
            stids.put(id, stid);
        }
    }
}
