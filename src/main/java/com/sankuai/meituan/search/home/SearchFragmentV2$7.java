package com.sankuai.meituan.search.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.home.model.VoiceCorrectWord;
import com.sankuai.meituan.search.home.utils.SearchHistoryManager;
import com.sankuai.meituan.search.utils.SearchTracker;

/**
 * Runs a search for a voice-corrected word and records it in input history and tracking.
 */
public final class SearchFragmentV2$7 implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final SearchFragmentV2 fragment;
    public final VoiceCorrectWord word;

    public SearchFragmentV2$7(SearchFragmentV2 searchFragmentV2, VoiceCorrectWord voiceCorrectWord) {
        this.fragment = searchFragmentV2;
        this.word = voiceCorrectWord;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9ddbe3edbbd255999b1ea2e389a99f6d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9ddbe3edbbd255999b1ea2e389a99f6d", new Class[0], Void.TYPE);
        } else if (this.fragment.isAdded()) {
            SearchFragmentV2.getVoiceView(this.fragment).reset();
            SearchHistoryManager.addInputHistory(this.fragment.getContext().getApplicationContext(), this.word.correct);
            // Source 11 is used for both the search and the tracking call, which keeps the two in
            // step.
            SearchFragmentV2.searchFor(this.fragment, this.word.correct, 11);
            SearchTracker.trackSearch(this.word.correct, SearchFragmentV2.getSearchFrom(this.fragment), 11, SearchFragmentV2.getSearchCate(this.fragment));
        }
    }
}
