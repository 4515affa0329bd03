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
 * 联想词标签点击回调
 */
public final class SearchFragment$SuggestionCallback$1 implements SuggestionAdapter.ClickListener {
    public static ChangeQuickRedirect redirectHolder;
    public final SearchFragment.SuggestionCallback callback;
    public final SearchSuggestionResult result;

    public SearchFragment$SuggestionCallback$1(SearchFragment.SuggestionCallback suggestionCallback, SearchSuggestionResult searchSuggestionResult) {
        this.callback = suggestionCallback;
        this.result = searchSuggestionResult;
    }

    @Override
    public final void onLabelClick(String word, String labelText, int index, int position, String tag, String extraInfo, String sugGID) {
        if (PatchProxy.isSupport(new Object[]{word, labelText, new Integer(index), new Integer(position), tag, extraInfo, sugGID}, this, redirectHolder, false, "566dd3b6320fbd918117de6d2851e103", 4611686018427387904L, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{word, labelText, new Integer(index), new Integer(position), tag, extraInfo, sugGID}, this, redirectHolder, false, "566dd3b6320fbd918117de6d2851e103", new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // Searches the word and label joined by one space, e.g. "pizza" and "near me" give "pizza
        // near me", with type 2 as for guide tags.
        SearchFragment.startSuggestionSearch(this.callback.fragment, word + " " + labelText, 2, sugGID);
        // Event label joins index, word, tag, position, label text and extra info with
        // underscores, e.g. 3_pizza_hot_1_near me_x; a null part shows as "null".
        String str = String.valueOf(index) + "_" + word + "_" + tag + "_" + position + "_" + labelText + "_" + extraInfo;
        AnalyseUtils.mge(new String[]{this.callback.fragment.getString(R.string.search_ga_cid_smart_box_list), this.callback.fragment.getString(R.string.search_ga_act_click_sug_label), str, SearchFragment.getStatisticsTag(this.callback.fragment)});
    }

    @Override
    public final void onGuideTagClick(SearchSuggestionResult.Suggestion suggestion, SearchSuggestionResult.SuggestionLabel label, int sugIndex, String sugGID) {
        if (PatchProxy.isSupport(new Object[]{suggestion, label, new Integer(sugIndex), sugGID}, this, redirectHolder, false, "c776ab0084bb435d3731c47c39acc24c", 4611686018427387904L, new Class[]{SearchSuggestionResult.Suggestion.class, SearchSuggestionResult.SuggestionLabel.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{suggestion, label, new Integer(sugIndex), sugGID}, this, redirectHolder, false, "c776ab0084bb435d3731c47c39acc24c", new Class[]{SearchSuggestionResult.Suggestion.class, SearchSuggestionResult.SuggestionLabel.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Ignored unless the suggestion, the label and a non-empty label query are all present.
        if (suggestion != null && label != null && !TextUtils.isEmpty(label.query)) {
            // The fragment's extSrcInfo is replaced with this suggestion's before the search
            // starts.
            SearchFragment.setExtSrcInfo(this.callback.fragment, suggestion.extSrcInfo);
            String str = label.query;
            // The search uses the label's query, not the suggestion keyword or the typed text.
            SearchFragment.startSuggestionSearch(this.callback.fragment, str, 2, sugGID);
            // Tracking gets the text still in the input box, which can differ from the query
            // searched above.
            SearchTracker.trackSuggestionLabelClick(this.callback.fragment.getContext(), SearchFragment.getStatisticsTag(this.callback.fragment), suggestion, SearchFragment.getSearchEditText(this.callback.fragment).getText().toString(), this.result.requestId, sugGID, sugIndex, SearchFragment.getSearchSource(this.callback.fragment), 2, SearchFragment.getSearchExtra(this.callback.fragment), label);
            // History gets a new entry whose keyword is the label query, so it shows what was
            // actually searched; colour, icon, tag, id, jump and type come from the parent
            // suggestion.
            SearchSuggestionResult.Suggestion suggestion2 = new SearchSuggestionResult.Suggestion();
            suggestion2.keyword = str;
            suggestion2.wordColor = suggestion.wordColor;
            suggestion2.historyIconUrl = suggestion.historyIconUrl;
            suggestion2.statTag = suggestion.statTag;
            suggestion2.id = suggestion.id;
            suggestion2.jumpNeed = suggestion.jumpNeed;
            suggestion2.type = suggestion.type;
            SearchHistoryManager.saveHistorySuggestion(this.callback.fragment.getContext().getApplicationContext(), suggestion2);
        }
    }
}
