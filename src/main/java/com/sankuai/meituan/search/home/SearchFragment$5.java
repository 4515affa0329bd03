package com.sankuai.meituan.search.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.home.model.VoiceCorrectWord;
import com.sankuai.meituan.search.home.utils.SearchHistoryManager;
import com.sankuai.meituan.search.utils.SearchTracker;

/**
 * 语音-搜索
 */
public final class SearchFragment$5 implements Runnable {
    public static ChangeQuickRedirect redirectHolder;
    public final SearchFragment fragment;
    public final VoiceCorrectWord word;

    public SearchFragment$5(SearchFragment fragment, VoiceCorrectWord word) {
        this.fragment = fragment;
        this.word = word;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, redirectHolder, false, "fa4545cd546c26221dcd6209cd5bc619", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectHolder, false, "fa4545cd546c26221dcd6209cd5bc619", new Class[0], Void.TYPE);
        } else if (this.fragment.isAdded()) {
            SearchFragment.getVoiceView(this.fragment).reset();
            // The corrected word, not the raw voice input, is saved and searched. Type 11 goes to
            // both startSearch and trackSearch; keep them equal so tracking matches the search.
            SearchHistoryManager.saveHistoryKeyword(this.fragment.getContext().getApplicationContext(), this.word.correct);
            SearchFragment.startSearch(this.fragment, this.word.correct, 11);
            SearchTracker.trackSearch(this.word.correct, SearchFragment.getSearchSource(this.fragment), 11, SearchFragment.getSearchExtra(this.fragment));
        }
    }
}
