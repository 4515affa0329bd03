package com.sankuai.meituan.search.home;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.utils.AnalyseUtils;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.adapter.SuggestionAdapter;
import com.sankuai.meituan.search.home.model.SearchSuggestionResult;
import com.sankuai.meituan.search.home.utils.SearchHistoryManager;
import com.sankuai.meituan.search.utils.SearchTracker;

/**
 * Click handling for labels and guide tags inside one suggestion result. It keeps that result's
 * request id for tracking.
 */
public final class SearchFragmentV2$SuggestionLoader$1 implements SuggestionAdapter.ClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final SearchFragmentV2.SuggestionLoader loader;
    public final SearchSuggestionResult result;

    public SearchFragmentV2$SuggestionLoader$1(SearchFragmentV2.SuggestionLoader suggestionLoader, SearchSuggestionResult searchSuggestionResult) {
        this.loader = suggestionLoader;
        this.result = searchSuggestionResult;
    }

    @Override // com.sankuai.meituan.search.home.adapter.SuggestionAdapter.ClickListener
    public final void onLabelClick(String str, String str2, int i, int i2, String str3, String str4, String str5) {
        if (PatchProxy.isSupport(new Object[]{str, str2, new Integer(i), new Integer(i2), str3, str4, str5}, this, patchRedirect, false, "55f5837ed12e29dfbeec34934ddfbb2d", 4611686018427387904L, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, str2, new Integer(i), new Integer(i2), str3, str4, str5}, this, patchRedirect, false, "55f5837ed12e29dfbeec34934ddfbb2d", new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // The search text is both label strings joined by one space, so "a" and "b" become "a b".
        SearchFragmentV2.searchForSuggestion(this.loader.fragment, str + " " + str2, 2, str5);
        // The tracked value joins six fields with underscores. For example 2, "a", "b", 5, "c",
        // "d" give "2_a_b_5_c_d".
        String str6 = String.valueOf(i) + "_" + str + "_" + str3 + "_" + i2 + "_" + str2 + "_" + str4;
        AnalyseUtils.mge(new String[]{this.loader.fragment.getString(R.string.search_ga_cid_smart_box_list), this.loader.fragment.getString(R.string.search_ga_act_click_sug_label), str6, SearchFragmentV2.getLastKeyword(this.loader.fragment)});
    }

    @Override // com.sankuai.meituan.search.home.adapter.SuggestionAdapter.ClickListener
    public final void onGuideTagClick(SearchSuggestionResult.Suggestion suggestion, SearchSuggestionResult.SuggestionLabel suggestionLabel, int i, String str) {
        if (PatchProxy.isSupport(new Object[]{suggestion, suggestionLabel, new Integer(i), str}, this, patchRedirect, false, "893032254e4977e0fb69bbc3354549c7", 4611686018427387904L, new Class[]{SearchSuggestionResult.Suggestion.class, SearchSuggestionResult.SuggestionLabel.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{suggestion, suggestionLabel, new Integer(i), str}, this, patchRedirect, false, "893032254e4977e0fb69bbc3354549c7", new Class[]{SearchSuggestionResult.Suggestion.class, SearchSuggestionResult.SuggestionLabel.class, Integer.TYPE, String.class}, Void.TYPE);
        } else if (suggestion != null && suggestionLabel != null && !TextUtils.isEmpty(suggestionLabel.query)) {
            SearchFragmentV2.setExtSrcInfo(this.loader.fragment, suggestion.extSrcInfo);
            String str2 = suggestionLabel.query;
            SearchFragmentV2.searchForSuggestion(this.loader.fragment, str2, 2, str);
            SearchTracker.trackSuggestionLabelClick(this.loader.fragment.getContext(), SearchFragmentV2.getLastKeyword(this.loader.fragment), suggestion, SearchFragmentV2.getSearchEdit(this.loader.fragment).getText().toString(), this.result.requestId, str, i, SearchFragmentV2.getSearchFrom(this.loader.fragment), 2, SearchFragmentV2.getSearchCate(this.loader.fragment), suggestionLabel);
            // History stores a new suggestion whose keyword is the label query. The other fields
            // are copied from the tapped suggestion, so the tapped suggestion itself is left
            // unchanged.
            SearchSuggestionResult.Suggestion suggestion2 = new SearchSuggestionResult.Suggestion();
            suggestion2.keyword = str2;
            suggestion2.wordColor = suggestion.wordColor;
            suggestion2.historyIconUrl = suggestion.historyIconUrl;
            suggestion2.statTag = suggestion.statTag;
            suggestion2.id = suggestion.id;
            suggestion2.jumpNeed = suggestion.jumpNeed;
            suggestion2.type = suggestion.type;
            SearchHistoryManager.saveHistory(this.loader.fragment.getContext().getApplicationContext(), suggestion2);
        }
    }
}
