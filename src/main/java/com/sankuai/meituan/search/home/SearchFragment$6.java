package com.sankuai.meituan.search.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.home.adapter.SuggestionAdapter;
import com.sankuai.meituan.search.home.model.SearchSuggestionResult;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.model.CollectionUtils;

/**
 * 输入框内容变更监听
 */
public final class SearchFragment$6 implements TextWatcher {
    public static ChangeQuickRedirect redirectHolder;
    public final SearchFragment fragment;

    public SearchFragment$6(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (PatchProxy.isSupport(new Object[]{editable}, this, redirectHolder, false, "f13e4da4cb5678f93f1237f01165bdea", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editable}, this, redirectHolder, false, "f13e4da4cb5678f93f1237f01165bdea", new Class[]{Editable.class}, Void.TYPE);
        } else if (this.fragment.isAdded()) {
            // Exposure of the previous suggestions is reported here, before the result is cleared
            // below; after that it could no longer be read. Nothing is sent when no suggestion was
            // exposed or the list is empty.
            if (SearchFragment.getExposedSuggestionCount(this.fragment) > 0 && SearchFragment.getSuggestionResult(this.fragment) != null && !CollectionUtils.isEmpty(SearchFragment.getSuggestionResult(this.fragment).suggestionList)) {
                SearchTracker.trackSuggestionExposure(this.fragment.getContext(), SearchFragment.getStatisticsTag(this.fragment), SearchFragment.getSuggestionResult(this.fragment).suggestionList.subList(0, Math.min(SearchFragment.getExposedSuggestionCount(this.fragment), SearchFragment.getSuggestionResult(this.fragment).suggestionList.size()) - 1), SearchFragment.getSuggestionResult(this.fragment).requestId);
            }
            // Every edit drops the old state: no selected suggestion (-1), no result, no current
            // query, so nothing from the previous list carries over.
            SearchFragment.setTextChanged(this.fragment, true);
            SearchFragment.setSelectedSuggestionIndex(this.fragment, -1);
            SearchFragment.setSuggestionResult(this.fragment, (SearchSuggestionResult) null);
            SearchFragment.setCurrentQuery(this.fragment, (String) null);
            // Trimmed, so input of only spaces counts as empty and takes the default-panel path.
            String trim = editable.toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                SuggestionAdapter suggestionAdapter = (SuggestionAdapter) SearchFragment.getSuggestionListView(this.fragment).getAdapter();
                // With nothing listed yet, a placeholder for the typed text fills the list until
                // suggestions arrive.
                if (suggestionAdapter == null || suggestionAdapter.getCount() == 0) {
                    SearchFragment.showSuggestionPlaceholder(this.fragment, trim);
                }
                Bundle bundle = new Bundle();
                // Loader 1 gets the trimmed text under "keyword".
                bundle.putString("keyword", trim);
                this.fragment.getLoaderManager().b(1, bundle, SearchFragment.getSuggestionLoaderCallbacks(this.fragment));
                return;
            }
            if (this.fragment.getLoaderManager().b(1) != null) {
                this.fragment.getLoaderManager().a(1);
            }
            // Empty input: the suggestion list is emptied and hidden and the default panel shown
            // in its place.
            SearchFragment.getSuggestionListView(this.fragment).setAdapter(null);
            SearchFragment.getSuggestionListView(this.fragment).setVisibility(8);
            SearchFragment.getDefaultPanel(this.fragment).setVisibility(0);
        }
    }
}
