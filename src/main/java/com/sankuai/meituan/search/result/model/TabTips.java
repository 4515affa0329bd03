/*
 * Gson model for a row of tab tips: a list of TabData entries, the colors for plain and selected
 * tabs, and tracking ids. Each TabData carries its word, query and state flags, a Filter of
 * string-valued parameters and a raw stat JsonObject.
 */
package com.sankuai.meituan.search.result.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class TabTips {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DefaultDisplaySetting defaultDisplaySetting;
    public SelectedDisplaySetting selectedDisplaySetting;
    /**
     * Read from JSON key "data", not "dataList".
     */
    @SerializedName("data")
    public List<TabData> dataList;
    public String stid;
    public String globalId;

    @NoProguard
    public static class TabData {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String word;
        public String subword;
        public String query;
        public boolean isExpose;
        public boolean isSelected;
        public Filter filter;
        /**
         * The JSON key is "_statTag" although the field is named stateTag. Renaming the field
         * leaves parsing intact, but changing the annotation breaks it.
         */
        @SerializedName("_statTag")
        public JsonObject stateTag;
    }

    @NoProguard
    public static class Filter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String sort;
        public String areaId;
        public String distance;
        public String cateId;
        public String extensions;
    }

    @NoProguard
    public static class SelectedDisplaySetting {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String fontColor;
        public String backgroundColor;
    }

    @NoProguard
    public static class DefaultDisplaySetting {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String fontColor;
        public String backgroundColor;
    }
}
