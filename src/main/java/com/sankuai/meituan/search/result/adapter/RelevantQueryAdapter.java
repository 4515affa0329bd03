/*
 * Shows one search-result module whose visible items may be cut short with a trailing "more" entry
 * and may have relevant-query entries spliced in. bindModule copies the module's items into
 * allItems and mData. updateVisibleData then rebuilds mData from allItems for the visible count,
 * and insertRelevantQueries inserts relevant entries into that mData. The inserted entries'
 * arguments are saved so limitVisibleItems can truncate again and reinsert them. createView logs a
 * relevant query the first time one is rendered while the pending flag is set.
 */
package com.sankuai.meituan.search.result.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchRelevantQueryResult;
import com.sankuai.meituan.search.result.model.SearchRelevantQueryResultList;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.result.template.ItemMore;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.meituan.search.utils.SearchTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 可在结果中插入相关搜索词条目的模块
 */

public final class RelevantQueryAdapter extends TemplateAdapter {
    public static ChangeQuickRedirect redirectPatch3;

    /**
     * Full copy of the module's items; mData is always rebuilt from this list, so entries inserted
     * into mData never build up here.
     */
    private List<SearchResultItem> allItems;
    /**
     * Last results passed to insertRelevantQueries, kept so limitVisibleItems can insert them
     * again after truncating.
     */
    private SearchRelevantQueryResultList relevantResults;
    /**
     * True while a relevant entry still waits to be logged; set from the pending argument and
     * cleared after the first log.
     */
    private boolean relevantPending;
    private boolean lastModule;

    public RelevantQueryAdapter(Context context) {
        super(context);
    }


    public void setLastModule(boolean lastModule) {
        this.lastModule = lastModule;
    }

    @Override
    public final View createHeaderView(SearchResultModule module, View convertView, ViewGroup parent) {
        // A header is built only when there is a title or subtitle; otherwise null makes the base
        // adapter fall back to an empty LinearLayout.
        if (module.headerInfo != null &&
                (!TextUtils.isEmpty(module.headerInfo.title) || !TextUtils.isEmpty(module.headerInfo.subtitle))) {
            View layout = mInflater.inflate(R.layout.search_result_module_title, parent, false);
            SearchResultViews.bindModuleHeader(mContext, picasso, layout, module, channel, query, null);
            return layout;
        }
        return null;
    }

    @Override
    public final View createItemView(SearchResultModule module, int position, View convertView, ViewGroup parent) {
        // The footer position gets no content; the base getView replaces this null with an empty
        // LinearLayout.
        return null;
    }

    @Override
    public final View createView(SearchResultModule module, int position, View convertView, ViewGroup parent) {
        SearchResultItem item = getResultItem(position);
        // Logs at most once per insertRelevantQueries call with pending true, because the flag is
        // cleared here and the reinsertion from limitVisibleItems passes false.
        if (item.displayInfo.itemRelevant != null && relevantPending) {
            SearchTracker.logRelevantQuery(mContext, item, query);
            relevantPending = false;
        }
        return super.createView(module, position, convertView, parent);
    }

    @Override
    public final void bindModule(SearchResultModule module) {
        this.module = module;
        if (module == null || module.searchResultItemList == null) {
            setData(null);
            allItems = null;
            return;
        }
        // Both lists are copies, so truncation and inserted entries never change
        // module.searchResultItemList.
        mData = new ArrayList<>(module.searchResultItemList);
        allItems = new ArrayList<>(module.searchResultItemList);
        // The unlimited flag or a showSize of -1 means show everything; MAX_VALUE still goes
        // through the totalCount check in updateVisibleData.
        if (unlimited || module.showSize == -1) {
            updateVisibleData(Integer.MAX_VALUE);
        } else {
            updateVisibleData(module.showSize);
        }
    }

    @Override
    public final void limitVisibleItems(int size) {
        updateVisibleData(size);
        // Rebuilding mData dropped any inserted relevant entries, so they are put back from the
        // saved results without re-arming the log.
        insertRelevantQueries(relevantResults, query, false);
        notifyDataSetChanged();
    }


    // 展示数量少于总数时截断，并在末尾追加“更多”条目
    private void updateVisibleData(int size) {
        // Example: totalCount 10 and size 3 keep the first 3 items plus a "more" entry, so
        // getCount returns 6 with header and footer; min keeps subList in range when allItems
        // holds fewer than size items.
        if (size < module.totalCount) {
            mData = new ArrayList<>(allItems.subList(0, Math.min(size, allItems.size())));
            // The synthetic entry gets empty DisplayInfo and BusinessInfo so code reading those
            // fields finds objects; its "more" template maps to view type 26 in TemplateAdapter.
            SearchResultItem item = new SearchResultItem();
            item.displayInfo = new SearchResultItem.DisplayInfo();
            item.businessInfo = new SearchResultItem.BusinessInfo();
            item.displayInfo.displayTemplate = "more";
            item.displayInfo.itemMore = new ItemMore();
            mData.add(item);
        } else {
            mData = new ArrayList<>(allItems);
        }
    }

    @Override
    public final boolean shouldShowModule(SearchResultModule module, int size) {
        // This class overrides bindModule and limitVisibleItems, so the base path that sets
        // canShowModule from this method never runs here; canShowModule stays false and the base
        // getView blanks the footer.
        return false;
    }


    public void insertRelevantQueries(SearchRelevantQueryResultList relevantResults, String query, boolean pending) {
        if (relevantResults == null) {
            return;
        }
        // State is saved before the empty-list and keyword checks, so a later limitVisibleItems
        // call retries with the same results.
        this.relevantPending = pending;
        this.relevantResults = relevantResults;
        this.query = query;
        List<SearchRelevantQueryResult> list = relevantResults.relevantQueryResultList;
        // Entries are inserted only when keyword equals "default".
        if (CollectionUtils2.isEmpty(list) || !TextUtils.equals("default", keyword)) {
            return;
        }
        // A null comparator sorts by the elements' natural ordering.
        Collections.sort(list, null);
        // size is read before any insertion, so positions refer to the original list, and count
        // shifts each later index by the entries already added. Example: 5 items with positions 1
        // and 3 put entries at indexes 1 and 4. Since position is at most size, position plus
        // count never passes the current size.
        int size = mData.size();
        int count = 0;
        for (SearchRelevantQueryResult item : list) {
            // 位置无效或相关词不足 4 个的结果跳过
            if (item == null || item.position < 0 || item.relevantQueryList == null || item.relevantQueryList.size() < 4) {
                continue;
            }
            // The loop stops once the last entry of mData is a relevant entry; an entry inserted
            // mid-list or swapped ahead of "more" leaves a non-relevant tail, so the loop goes on.
            if (!hasRelevant()) {
                SearchResultItem temp = new SearchResultItem();
                temp.displayInfo = new SearchResultItem.DisplayInfo();
                temp.businessInfo = new SearchResultItem.BusinessInfo();
                temp.displayInfo.displayTemplate = "relevant";
                temp.displayInfo.itemRelevant = item;
                if (item.position <= size) {
                    mData.add(item.position + count, temp);
                    count++;
                } else {
                    // A position past the original size appends the entry to the end.
                    mData.add(temp);
                    count++;
                }
                // 保证“更多”条目始终位于相关搜索词条目之后
                if (mData.size() >= 2) {
                    // Example: [a, b, more] with position 7 appends to give [a, b, more, rel],
                    // which the swap turns into [a, b, rel, more].
                    SearchResultItem lastItem = mData.get(mData.size() - 1);
                    SearchResultItem previousItem = mData.get(mData.size() - 2);
                    if (lastItem.displayInfo.itemMore != null && previousItem.displayInfo.itemRelevant != null) {
                        mData.set(mData.size() - 2, lastItem);
                        mData.set(mData.size() - 1, previousItem);
                    }
                }
            } else {
                return;
            }

        }
    }

    private boolean hasRelevant() {
        // Only the tail is checked; relevant entries elsewhere in mData do not count.
        return !mData.isEmpty() && mData.get(mData.size() - 1).displayInfo.itemRelevant != null;
    }

}
