/*
 * Wraps the list of relevant-query groups read from the JSON key "dataList". Each group sorts by
 * position through SearchRelevantQueryResult.compareTo.
 */
package com.sankuai.meituan.search.result.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class SearchRelevantQueryResultList {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("dataList")
    public List<SearchRelevantQueryResult> relevantQueryResultList;
}
