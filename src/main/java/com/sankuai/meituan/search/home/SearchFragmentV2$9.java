package com.sankuai.meituan.search.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.home.adapter.SuggestionAdapter;
import com.sankuai.meituan.search.home.model.SearchSuggestionResult;
import com.sankuai.meituan.search.home.utils.SearchHistoryManager;
import com.sankuai.meituan.search.utils.SearchTracker;

/**
 * Handles taps on suggestion rows and searches for the tapped item or, when there are none, for
 * the typed query.
 */
public final class SearchFragmentV2$9 implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final SearchFragmentV2 fragment;

    public SearchFragmentV2$9(SearchFragmentV2 searchFragmentV2) {
        this.fragment = searchFragmentV2;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(i), new Long(j)}, this, patchRedirect, false, "fe3ca56eb0daa0a8dfe5928494d8414c", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(i), new Long(j)}, this, patchRedirect, false, "fe3ca56eb0daa0a8dfe5928494d8414c", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        Adapter adapter = adapterView.getAdapter();
        if (adapter != null && (adapter instanceof SuggestionAdapter)) {
            SuggestionAdapter suggestionAdapter = (SuggestionAdapter) adapter;
            // With no suggestion rows the tap searches the adapter's query with source 2. Nothing
            // happens when that query is empty.
            if (suggestionAdapter.isEmpty()) {
                String str = suggestionAdapter.query;
                if (!TextUtils.isEmpty(str)) {
                    SearchHistoryManager.addHistoryKeywordWithStatTag(this.fragment.getContext().getApplicationContext(), str, null);
                    SearchFragmentV2.searchFor(this.fragment, str, 2);
                    return;
                }
                return;
            }
            // Taps that map to no suggestion are ignored.
            SearchSuggestionResult.Suggestion suggestion = (SearchSuggestionResult.Suggestion) suggestionAdapter.getItem(i);
            String str2 = suggestionAdapter.keyword;
            if (suggestion != null) {
                // The request id is null when the suggestion result was already cleared by a text
                // edit.
                SearchTracker.trackSuggestionClick(this.fragment.getContext(), SearchFragmentV2.getLastKeyword(this.fragment), suggestion, SearchFragmentV2.getSearchEdit(this.fragment).getText().toString(), str2, SearchFragmentV2.getSuggestionResult(this.fragment) == null ? null : SearchFragmentV2.getSuggestionResult(this.fragment).requestId, i, SearchFragmentV2.getSearchFrom(this.fragment), 2, SearchFragmentV2.getSearchCate(this.fragment));
                SearchFragmentV2.onSuggestionClicked(this.fragment, suggestion, str2);
            }
        }
    }
}
