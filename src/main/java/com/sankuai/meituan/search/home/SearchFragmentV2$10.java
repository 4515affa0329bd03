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
 * Watches the search box and, after each edit, reports the suggestions seen for the previous
 * keyword, clears that state and then either resets the screen or requests suggestions for the new
 * text.
 */
public final class SearchFragmentV2$10 implements TextWatcher {
    public static ChangeQuickRedirect patchRedirect;
    public final SearchFragmentV2 fragment;

    public SearchFragmentV2$10(SearchFragmentV2 searchFragmentV2) {
        this.fragment = searchFragmentV2;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        SuggestionAdapter suggestionAdapter;
        // When PatchProxy reports support, the call goes to accessDispatch and none of the body
        // below runs.
        if (PatchProxy.isSupport(new Object[]{editable}, this, patchRedirect, false, "3ebf9bd85e5b5cf8cb4a99f0d57384d5", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editable}, this, patchRedirect, false, "3ebf9bd85e5b5cf8cb4a99f0d57384d5", new Class[]{Editable.class}, Void.TYPE);
        } else if (this.fragment.isAdded()) {
            // The count check keeps the subList end at zero or above. For example, 5 rows seen and
            // 3 suggestions give subList(0, 2).
            if (SearchFragmentV2.getVisibleSuggestionCount(this.fragment) > 0 && SearchFragmentV2.getSuggestionResult(this.fragment) != null && !CollectionUtils.isEmpty(SearchFragmentV2.getSuggestionResult(this.fragment).suggestionList)) {
                SearchTracker.trackSuggestionExposure(this.fragment.getContext(), SearchFragmentV2.getLastKeyword(this.fragment), SearchFragmentV2.getSuggestionResult(this.fragment).suggestionList.subList(0, Math.min(SearchFragmentV2.getVisibleSuggestionCount(this.fragment), SearchFragmentV2.getSuggestionResult(this.fragment).suggestionList.size()) - 1), SearchFragmentV2.getSuggestionResult(this.fragment).requestId);
            }
            // Suggestion state is reset on every edit, so the next exposure report counts only
            // rows seen for the coming result.
            SearchFragmentV2.markTextEdited(this.fragment, true);
            SearchFragmentV2.setVisibleSuggestionCount(this.fragment, -1);
            SearchFragmentV2.setSuggestionResult(this.fragment, (SearchSuggestionResult) null);
            SearchFragmentV2.setLastKeyword(this.fragment, (String) null);
            // Whitespace-only input counts as empty and takes the reset branch.
            String trim = editable.toString().trim();
            if (TextUtils.isEmpty(trim)) {
                // Uses the same loader id 1 that the keyword request at the end of this method
                // uses.
                if (this.fragment.getLoaderManager().b(1) != null) {
                    this.fragment.getLoaderManager().a(1);
                }
                SearchFragmentV2.getSuggestionListView(this.fragment).setAdapter(null);
                SearchFragmentV2.getSuggestionListView(this.fragment).setVisibility(8);
                SearchFragmentV2.getMainContainer(this.fragment).setVisibility(0);
                if (SearchFragmentV2.isVoiceGroupEnabled(this.fragment)) {
                    SearchFragmentV2.getVoiceView(this.fragment).setVisibility(0);
                    return;
                }
                return;
            }
            // The list is only shown when no adapter rows exist yet, so typing over shown
            // suggestions does not rebuild the list.
            if ((suggestionAdapter = (SuggestionAdapter) SearchFragmentV2.getSuggestionListView(this.fragment).getAdapter()) == null || suggestionAdapter.getCount() == 0) {
                SearchFragmentV2.showSuggestionList(this.fragment, trim);
            }
            Bundle bundle = new Bundle();
            bundle.putString("keyword", trim);
            this.fragment.getLoaderManager().b(1, bundle, SearchFragmentV2.getSuggestionCallbacks(this.fragment));
        }
    }
}
