/*
 * Describes the search-suggestion response and how it is parsed. deserialize lets Gson fill the
 * fields, then adds a requestId taken from the same raw JSON. Each Suggestion may carry
 * second-level SuggestionLabel entries and a Supplement. TagData.fromSuggestions converts
 * Suggestion lists into display tags.
 */
package com.sankuai.meituan.search.home.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.android.spawn.base.RequestIdUtils;
import com.sankuai.meituan.search.model.home.JumpNeed;
import com.sankuai.meituan.search.model.home.SearchBaseModel;
import com.sankuai.meituan.search.model.home.TitleLabel;
import com.sankuai.model.NoProguard;

import java.lang.reflect.Type;
import java.util.List;

@NoProguard
public class SearchSuggestionResult implements JsonDeserializer<SearchSuggestionResult> {

    @SerializedName("data")
    public List<Suggestion> suggestionList;
    @SerializedName("sug_gid")
    public String sugGid;

    public String requestId;

    /**
     * Uses a fresh Gson rather than the context, so parsing SearchSuggestionResult.class cannot
     * re-enter a deserializer for this type registered on the outer Gson. The cost is that
     * adapters registered on that outer Gson are not applied to the nested types here.
     */
    @Override
    public SearchSuggestionResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        SearchSuggestionResult result = new Gson().fromJson(json, SearchSuggestionResult.class);
        // requestId has no JSON key of its own here; it is derived from the raw element after the
        // field mapping, so it replaces whatever Gson may have put there.
        result.requestId = RequestIdUtils.getRequestId(json);
        return result;
    }

    @NoProguard
    public static class Suggestion extends SearchBaseModel {
        /**
         * Static, so Gson neither reads nor writes it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String TYPE_DEFAULT = "default";
        public static final String TYPE_POI = "poi";
        public static final String TYPE_GUIDE_CHANNEL = "guide";
        public static final String TYPE_GUIDE_TAG = "guideTag";

        /**
         * Stays TYPE_DEFAULT when the "_type" key is absent, because Gson builds Suggestion with
         * its no-argument constructor and the field initializer runs.
         */
        @SerializedName(value = "_type")
        public String type = TYPE_DEFAULT;

        /**
         * TagData.fromSuggestion treats 0 and -1 here as no POI.
         */
        @SerializedName("_id")
        public long id;

        public String keyword;//关键词

        @SerializedName("_stg")
        public String stg;

        @SerializedName("_stid")
        public String ctpoi;

        /**
         * When non-empty, this replaces businessType as the tag's businessType in
         * TagData.fromSuggestion.
         */
        @SerializedName("sug_type")
        public String sugType;

        @SerializedName("sug_keyword")
        public String sugKeyword;//补全词关键词

        @SerializedName("sug_display")
        public String sugDisplay;//补全词展示文本

        public int total;

        public String iconUrl; //icon图

        @SerializedName("hisIcon")
        public String historyIconUrl; //历史icon

        public String subTitle;//副标题标签
        @SerializedName("sug_labels")
        public List<TitleLabel> sugTitleLabelList; //副标题标签列表

        public String wordColor; // 补全词颜色
        public String distance; //距离信息
        public String bottomIcon;

        public boolean hasShow = false;

        public int visbleTagCount = 0;

        @SerializedName("secSug")
        public List<SuggestionLabel> suggestionLabel; //二级补全词

        @SerializedName("_jumpNeed")
        public JumpNeed jumpNeed;

        @SerializedName("_statTag")
        public JsonObject statTag;

        public Supplement supplement;
        public String businessType;

    }

    @NoProguard
    public static class SuggestionLabel {
        public String word;
        public String query;
        @SerializedName("_id")
        public long id;
        public int position; //二级补全词返回序号，位置
        public String stg;
        @SerializedName("_jumpNeed")
        public JumpNeed jumpNeed;

    }

    @NoProguard
    public static class Supplement {
        public String feedback;
        public String monitorImpUrl;
        public String monitorClickUrl;
    }

}
