/*
 * Gson model of a place-search reply: a status and message around a result that holds a count and
 * a list of places, each with address, distance, location and a list of administrative areas.
 * @SerializedName maps the JSON keys that differ from the field names, and Gson skips the static
 * changeQuickRedirect fields by default.
 */
package com.sankuai.meituan.search.result.selector.area.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class SearchPoiModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String msg;
    public PoiListResult result;
    public int status;

    @Keep
    public static class Admin {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName(value = "admin_code")
        public String code;
        @SerializedName(value = "admin_level")
        public String level;
        @SerializedName(value = "level_desc")
        public String levelDesc;
        public String name;
    }

    @Keep
    public static class PoiInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName(value = "addr_info")
        public List<Admin> addrInfoList;
        public String address;
        public String distance;
        public boolean hasExposed;
        public String id;
        public String location;
        public String name;
        public String type;
    }

    @Keep
    public static class PoiListResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int count;
        @SerializedName(value = "pois")
        public List<PoiInfo> poiInfoList;
    }
}
