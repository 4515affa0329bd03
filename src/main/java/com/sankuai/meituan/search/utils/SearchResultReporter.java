/*
 * Compares an item index with the number of child views in a container and sends a Sniffer report
 * with the full context when they disagree. checkChildViews reads every child's tag and treats the
 * string tags "more", "pack_up" and "left_view" as markers of an extra control. That marker
 * decides which relation between index and childCount is accepted. reportDealCountException packs
 * all inputs into a ReportData and sends its Gson JSON as the report payload.
 */
package com.sankuai.meituan.search.utils;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.android.common.sniffer.util.GsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.model.SearchResultItem;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchResultReporter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7f1abb864c37c0392f6b4ea00b80bf74",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "7f1abb864c37c0392f6b4ea00b80bf74", new Class[0], void.class);
        }
    }

    /**
     * parent must not be null. An empty parent gives childCount 0, so only index 0 passes the
     * check there.
     */
    public static void checkChildViews(String name, final SearchResult searchResult, final SearchResultItem resultItem, final int index, final ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{name, searchResult, resultItem, new Integer(index), parent}, null,
                changeQuickRedirect, true, "a23e7440078b909a80bf1fdb929f0bf4", 4611686018427387904L,
                new Class[]{String.class, SearchResult.class, SearchResultItem.class, int.class, ViewGroup.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{name, searchResult, resultItem, new Integer(index), parent}, null,
                    changeQuickRedirect, true, "a23e7440078b909a80bf1fdb929f0bf4",
                    new Class[]{String.class, SearchResult.class, SearchResultItem.class, int.class, ViewGroup.class},
                    void.class);
            return;
        }
        int childCount = parent.getChildCount();
        boolean hasMoreView = false;
        List<Object> childTags = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            // Every tag is kept in childTags for the report, including null and non-String tags.
            Object child = parent.getChildAt(i).getTag();
            childTags.add(child);
            if (child instanceof String)
                if (TextUtils.equals((String) child, "more")
                        || TextUtils.equals((String) child, "pack_up")
                        || TextUtils.equals((String) child, "left_view")) {
                    hasMoreView = true;
                }
        }
        // With a marker present, index 0 always reports, and any other index passes only when it
        // equals childCount - 1. For example, 4 children with a "more" tag accept index 3 and
        // report 0, 1, 2 or 4.
        if (hasMoreView) {
            // 查看更多等view的tag为String类型
            if (index == 0) {
                reportDealCountException(name, searchResult, resultItem, index, childCount, childTags, true);
            } else if (index != childCount - 1) {
                reportDealCountException(name, searchResult, resultItem, index, childCount, childTags, true);
            }
        } else {
            // Without a marker the index must equal childCount; for 3 children only index 3
            // passes.
            if (index != childCount) {
                reportDealCountException(name, searchResult, resultItem, index, childCount, childTags, false);
            }
        }
    }

    private static void reportDealCountException(String name, SearchResult searchResult, SearchResultItem resultItem, int index, int childCount, List<Object> childTags, boolean hasMoreView) {
        if (PatchProxy.isSupport(new Object[]{name, searchResult, resultItem, new Integer(index), new Integer(childCount),
                childTags, new Byte(hasMoreView ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
                "97279fdef43253e1aa8d5f9c245d5a41", 4611686018427387904L,
                new Class[]{String.class, SearchResult.class, SearchResultItem.class, int.class, int.class, List.class,
                        boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{name, searchResult, resultItem, new Integer(index),
                    new Integer(childCount), childTags, new Byte(hasMoreView ? (byte) 1 : (byte) 0)}, null,
                    changeQuickRedirect, true, "97279fdef43253e1aa8d5f9c245d5a41",
                    new Class[]{String.class, SearchResult.class, SearchResultItem.class, int.class, int.class,
                            List.class, boolean.class}, void.class);
            return;
        }
        // Every argument goes into the payload, including the whole searchResult and resultItem,
        // so the JSON grows with those objects.
        ReportData report = new ReportData();
        report.name = name;
        report.index = index;
        report.childCount = childCount;
        report.hasMoreView = hasMoreView;
        report.searchResult = searchResult;
        report.resultItem = resultItem;
        report.childTags = childTags;
        // Sent under fixed module, source and event keys, followed by a fixed description and the
        // Gson JSON of ReportData.
        Sniffer.report("platform_search",
                "search_result_fragment",
                "poi_deal_count_exception",
                "poi下挂数量不正确",
                GsonUtils.getGson().toJson(report));
    }

    /**
     * Gson writes these field names as JSON keys, so renaming a field changes the reported
     * payload.
     */
    private static final class ReportData {
        public String name;
        public int index;
        public int childCount;
        public boolean hasMoreView;
        public SearchResult searchResult;
        public SearchResultItem resultItem;
        public List<Object> childTags;
    }
}
