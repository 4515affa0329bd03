/*
 * Flattens hot words and suggestions into one display shape, so both can be shown and tracked
 * alike. The public fromHotWords and fromSuggestions walk a list and call the private per-item
 * mappers, which copy fields across. Objects such as jumpNeed and statTag are shared by reference,
 * not copied.
 */
package com.sankuai.meituan.search.home.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.sankuai.meituan.search.model.home.JumpNeed;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.NoProguard;

import java.util.ArrayList;
import java.util.List;

@NoProguard
public class TagData {

    public String word;
    public String wordColor;
    public JumpNeed jumpNeed;
    public String iconUrl;
    public String historyIconUrl;
    public JsonObject statTag;
    public String poiId;
    public String extSrcInfo;
    public String ctPoi;

    public String businessType;

    /**
     * Set only from a Suggestion's type; tags built from hot words leave it null.
     */
    public String suggestionType;

    /**
     * Applies the same test as HotWord.hasTarget to the copied poiId and jumpNeed.
     */
    public final boolean hasTarget() {
        return (!TextUtils.isEmpty(poiId) || (jumpNeed != null && !TextUtils.isEmpty(jumpNeed.iUrl)));
    }

    /**
     * Returns null, not an empty list, for null or empty input. It skips null elements, so the
     * result can be shorter than the input.
     */
    public static List<TagData> fromHotWords(List<SearchHotWordResult.HotWord> hotWords) {
        if (!CollectionUtils.isEmpty(hotWords)) {
            List<TagData> list = new ArrayList<>();

            for (SearchHotWordResult.HotWord hotWord : hotWords) {
                if (hotWord != null) {
                    list.add(fromHotWord(hotWord));
                }
            }
            return list;
        }
        return null;
    }

    public static List<TagData> fromSuggestions(List<SearchSuggestionResult.Suggestion> suggestions) {
        if (!CollectionUtils.isEmpty(suggestions)) {
            List<TagData> list = new ArrayList<>();
            for (SearchSuggestionResult.Suggestion su : suggestions) {
                if (su != null) {
                    list.add(fromSuggestion(su));
                }
            }
            return list;
        }
        return null;
    }


    private static TagData fromHotWord(SearchHotWordResult.HotWord hotWord) {

        if (hotWord != null) {
            TagData tagData = new TagData();
            tagData.word = hotWord.word;
            tagData.wordColor = hotWord.wordColor;
            tagData.iconUrl = hotWord.iconUrl;
            tagData.historyIconUrl = hotWord.hisIcon;
            tagData.statTag = hotWord.statTag;
            tagData.poiId = hotWord.poiId;
            tagData.ctPoi = hotWord.ctPoi;
            tagData.jumpNeed = hotWord.jumpNeed;
            // extSrcInfo is not declared in HotWord, so it comes from SearchBaseModel.
            tagData.extSrcInfo = hotWord.extSrcInfo;
            tagData.businessType = hotWord.businessType;
            return tagData;
        } else {
            return null;
        }
    }

    private static TagData fromSuggestion(SearchSuggestionResult.Suggestion suggestion) {
        if (suggestion != null) {
            TagData tagData = new TagData();
            tagData.word = suggestion.keyword;
            tagData.wordColor = suggestion.wordColor;
            tagData.iconUrl = suggestion.iconUrl;
            tagData.historyIconUrl = suggestion.historyIconUrl;
            tagData.statTag = suggestion.statTag;
            // An id of 0 or -1 becomes null, so hasTarget then rests on jumpNeed alone; an id of
            // 12345 becomes "12345".
            tagData.poiId = suggestion.id == 0L || suggestion.id == -1 ? null : String.valueOf(suggestion.id);
            tagData.ctPoi = suggestion.ctpoi;
            tagData.jumpNeed = suggestion.jumpNeed;
            tagData.suggestionType = suggestion.type;
            // A non-empty sugType wins. For example, sugType "hotel" with businessType "food"
            // gives "hotel", while an empty sugType falls back to "food".
            if (!TextUtils.isEmpty(suggestion.sugType)) {
                tagData.businessType = suggestion.sugType;
            } else {
                tagData.businessType = suggestion.businessType;
            }
            return tagData;
        } else {
            return null;
        }
    }


}
