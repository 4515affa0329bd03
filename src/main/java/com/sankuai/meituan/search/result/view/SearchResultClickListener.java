/*
 * Hands a click on a search result to SearchResultHeaderView.onTagClick, with the header view and
 * the result bound when the listener is created. Instances come from the static create factory,
 * and each create call yields a new listener unless a patch redirect returns one.
 */
package com.sankuai.meituan.search.result.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.SearchResult;

/**
 * 将搜索结果的点击转给 SearchResultHeaderView 处理
 */
public final class SearchResultClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SearchResultHeaderView cardView;
    /**
     * Fixed for the listener's lifetime, so binding a view to another result needs a new listener.
     */
    private final SearchResult searchResult;

    public SearchResultClickListener(SearchResultHeaderView cardView, SearchResult searchResult) {
        this.cardView = cardView;
        this.searchResult = searchResult;
    }

    /**
     * Static factory; when PatchProxy reports a redirect, the redirected call supplies the
     * listener in place of the constructor.
     */
    public static View.OnClickListener create(SearchResultHeaderView cardView, SearchResult searchResult) {
        return PatchProxy.isSupport(new Object[]{cardView, searchResult}, null, changeQuickRedirect, true, "8e29bc14fe2990c4b550c0d6170ee7da", 4611686018427387904L, new Class[]{SearchResultHeaderView.class, SearchResult.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{cardView, searchResult}, null, changeQuickRedirect, true, "8e29bc14fe2990c4b550c0d6170ee7da", new Class[]{SearchResultHeaderView.class, SearchResult.class}, View.OnClickListener.class) : new SearchResultClickListener(cardView, searchResult);
    }

    /**
     * Passes the clicked view to onTagClick with the card and the result captured at creation,
     * not one looked up at click time.
     */
    @Override
    public final void onClick(View v) {
        // A patch redirect, when present, replaces the onTagClick forwarding below.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "33015df8ad8076e2b3145f4292b37565", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "33015df8ad8076e2b3145f4292b37565", new Class[]{View.class}, Void.TYPE);
        } else {
            SearchResultHeaderView.onTagClick(this.cardView, this.searchResult, v);
        }
    }
}
