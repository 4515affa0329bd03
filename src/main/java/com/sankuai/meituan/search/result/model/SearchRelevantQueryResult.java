/*
 * Groups related queries under a title, with the list read from the JSON key "data". compareTo
 * orders groups by position. RelevantQuery carries both query-style and keyword-style fields, and
 * its "tag" key is kept as a raw JsonObject in statTag.
 */
package com.sankuai.meituan.search.result.model;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.model.home.SearchBaseModel;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class SearchRelevantQueryResult implements Comparable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("data")
    public List<RelevantQuery> relevantQueryList;
    public String title;
    public int position;
    public String stid;

    public SearchRelevantQueryResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "481d1d284b070e0661c226c686fd70c4", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "481d1d284b070e0661c226c686fd70c4", new Class[0], void.class);
        }
    }

    @Override
    public int compareTo(@NonNull Object o) {
        return (o instanceof SearchRelevantQueryResult) ? (this.position - ((SearchRelevantQueryResult) o).position) : 0;
    }

    @NoProguard
    public static class RelevantQuery extends SearchBaseModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        // 通栏
        public String query;
        public String requestid;
        public String icon;
        // 窄栏
        public String keyword;
        public int total;
        @SerializedName("tag")
        public JsonObject statTag;
    }
}
