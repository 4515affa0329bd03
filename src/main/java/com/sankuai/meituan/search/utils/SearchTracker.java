/*
 * Turns search-screen events into flat maps of string values and sends each one as a click or view
 * event. The class holds no state and every member is static. Private helpers build partial maps:
 * params takes key/value pairs, and item, business, module, card, suggestion, defaultWord and
 * hotWord add the fields of one model object. Each public method merges these partial maps and
 * hands the result to click or view. The merge order decides which value is kept when two parts
 * use the same key: whatever is put later overwrites what came before.
 */
package com.sankuai.meituan.search.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.android.common.statistics.utils.StatisticsUtils;
import com.meituan.android.common.ui.tab.TabTipsView;
import com.meituan.android.dynamiclayout.adapters.DynamicLayoutAdapter;
import com.meituan.android.dynamiclayout.adapters.LayoutAdapter;
import com.sankuai.meituan.model.dao.City;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.search.home.model.SearchHotWordResult;
import com.sankuai.meituan.search.home.model.SearchSuggestionResult;
import com.sankuai.meituan.search.home.model.TagData;
import com.sankuai.meituan.search.model.home.SearchDefaultWordResult;
import com.sankuai.meituan.search.result.adapter.SearchResultBaseAdapter;
import com.sankuai.meituan.search.result.dynamic.DynamicData;
import com.sankuai.meituan.search.result.model.CardExtension;
import com.sankuai.meituan.search.result.model.DescriptionTag;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.model.RecentVisitInfo;
import com.sankuai.meituan.search.result.model.SearchRelevantQueryResult;
import com.sankuai.meituan.search.result.model.SearchRelevantQueryResultList;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.result.model.TabTips;
import com.sankuai.meituan.search.result.selector.AreaSelector;
import com.sankuai.meituan.search.result.view.SearchTips2Block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The search feature's event reports: each method builds the event that its name describes from
 * its arguments and sends it as a click or view event through StatisticsUtils.
 */
public final class SearchTracker {

    /**
     * There are no instances; all members are used statically.
     */
    private SearchTracker() {
    }

    /** Reports a failed report request (ads click or show URL) with the failure's code or message. */
    public static class Reporter {
        /**
         * May be null; report then sends the url as an empty string.
         */
        public final String url;

        public Reporter(String url) {
            this.url = url;
        }

        /**
         * Accepts a null reporter. The reason goes through params, so a null reason is also sent
         * as an empty string.
         */
        public static void report(Reporter reporter, String reason) {
            click("search_report_failed", params("url", reporter == null ? null : reporter.url, "reason", reason));
        }
    }

    /**
     * Reads the arguments in key/value pairs, stringifying every value and mapping null to an
     * empty string. For example, params("a", 1, "b", null) gives {a="1", b=""}.
     */
    private static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // Stopping at i + 1 < length drops an unpaired trailing key: params("a", 1, "b") gives
        // only {a="1"}.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            // Every even position must hold a String, or the cast throws ClassCastException. If
            // the same key appears twice in one call, the later value wins.
            map.put((String) keysAndValues[i], value == null ? "" : String.valueOf(value));
        }
        return map;
    }

    /**
     * click and view differ only in the event kind passed to StatisticsUtils; the map is handed
     * over as built.
     */
    private static void click(String bid, Map<String, Object> values) {
        StatisticsUtils.mgeClickEvent(bid, values);
    }

    private static void view(String bid, Map<String, Object> values) {
        StatisticsUtils.mgeViewEvent(bid, values);
    }

    /**
     * The caller's extra pairs go in first and the business fields second, so on a clash such as
     * "request_id" the business value replaces the caller's value.
     */
    private static Map<String, Object> item(SearchResultItem item, Object... more) {
        Map<String, Object> map = params(more);
        // A null item, or an item without businessInfo, leaves only the caller's extra pairs.
        SearchResultItem.BusinessInfo info = item == null ? null : item.businessInfo;
        if (info != null) {
            map.putAll(business(info));
        }
        return map;
    }

    /**
     * A null info gives an empty map, so callers such as trackExpandClick still send an event that
     * has no fields.
     */
    private static Map<String, Object> business(SearchResultItem.BusinessInfo info) {
        if (info == null) {
            return params();
        }
        // All ten fields are always present as keys; any that are null are sent as empty strings.
        return params("id", info.id, "poiid", info.poiid, "ct_poi", info.ctpoi, "global_id", info.globalId,
                "request_id", info.requestId, "group_id", info.groupId, "model_type", info.modelType,
                "show_type", info.showType, "cates", info.cates, "trace", info.trace);
    }

    /**
     * Same merge order as item: on a shared key the module's four fields replace the caller's
     * pairs, and a null module sends only the caller's pairs.
     */
    private static Map<String, Object> module(SearchResultModule module, Object... more) {
        Map<String, Object> map = params(more);
        if (module != null) {
            map.putAll(params("module_type", module.type, "module_title", module.title, "request_id", module.requestId,
                    "count", module.count));
        }
        return map;
    }

    /**
     * The card's "id", "title" and "trace" replace any caller pair with the same key. That is why
     * callers pass their own labels under keys such as "item_title".
     */
    private static Map<String, Object> card(CardExtension card, Object... more) {
        Map<String, Object> map = params(more);
        if (card != null) {
            map.putAll(params("card_id", card.cardId, "id", card.id, "title", card.title, "cate_id", card.cateId,
                    "ct_poi", card.ctPoi, "trace", card.trace));
        }
        return map;
    }

    /**
     * Suggestion fields are merged after the caller's pairs, so they win on shared keys; a null
     * suggestion leaves only the caller's pairs.
     */
    private static Map<String, Object> suggestion(SearchSuggestionResult.Suggestion suggestion, Object... more) {
        Map<String, Object> map = params(more);
        if (suggestion != null) {
            map.putAll(params("suggestion", suggestion.keyword, "id", suggestion.id, "stg", suggestion.stg,
                    "ct_poi", suggestion.ctpoi, "type", suggestion.sugType, "stat_tag", suggestion.statTag));
        }
        return map;
    }

    /**
     * A null word leaves only the caller's pairs. trackDefaultWordShow relies on this to send
     * has_default_word="false" on its own.
     */
    private static Map<String, Object> defaultWord(SearchDefaultWordResult.DefaultWord.DefaultKeyWord word, Object... more) {
        Map<String, Object> map = params(more);
        if (word != null) {
            map.putAll(params("default_word", word.query, "id", word.id, "ct_poi", word.ctpoi));
        }
        return map;
    }

    /**
     * Hot-word fields are merged last, so they win over the caller's "row" or "index" only if they
     * share a key, which these keys do not.
     */
    private static Map<String, Object> hotWord(SearchHotWordResult.HotWord word, Object... more) {
        Map<String, Object> map = params(more);
        if (word != null) {
            map.putAll(params("word", word.word, "poi_id", word.poiId, "ct_poi", word.ctPoi, "type", word.type,
                    "stat_tag", word.statTag));
        }
        return map;
    }

    /**
     * The numbers are sent as decimal strings, for example searchFrom 3 becomes "3".
     */
    private static Map<String, Object> from(int searchFrom, int source, long searchCate) {
        return params("search_from", searchFrom, "source", source, "search_cate", searchCate);
    }

    /**
     * Joins one display string per element with commas. Known model types give their word or title
     * field, any other object gives String.valueOf, and a null element or null field gives an
     * empty slot. For example, a suggestion "tea", then null, then the string "x" gives "tea,,x".
     * A null list gives "".
     */
    private static String names(List<?> list) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (Object element : list) {
                String name = null;
                if (element instanceof SearchSuggestionResult.Suggestion) {
                    name = ((SearchSuggestionResult.Suggestion) element).keyword;
                } else if (element instanceof SearchHotWordResult.HotWord) {
                    name = ((SearchHotWordResult.HotWord) element).word;
                } else if (element instanceof TagData) {
                    name = ((TagData) element).word;
                } else if (element instanceof TabTips.TabData) {
                    name = ((TabTips.TabData) element).word;
                } else if (element instanceof TabTipsView.TabTipsModel) {
                    name = ((TabTipsView.TabTipsModel) element).title;
                } else if (element instanceof DescriptionTag) {
                    name = ((DescriptionTag) element).text;
                } else if (element instanceof SearchRelevantQueryResult.RelevantQuery) {
                    name = ((SearchRelevantQueryResult.RelevantQuery) element).query;
                } else if (element != null) {
                    name = String.valueOf(element);
                }
                // The separator is written before every element except the first, so empty slots
                // still keep their positions.
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(name == null ? "" : name);
            }
        }
        return builder.toString();
    }

    /**
     * A null city yields null, which params then sends as an empty string.
     */
    private static String cityName(City city) {
        return city == null ? null : city.name;
    }

    // Home: search box, default word, hot words, history, suggestions, tags, voice

    public static void trackSearch(String word, int searchFrom, int source, long searchCate) {
        Map<String, Object> map = from(searchFrom, source, searchCate);
        map.put("keyword", word == null ? "" : word);
        click("search_correct_word_click", map);
    }

    public static void trackSearchClick(String text, int searchFrom, int source, long searchCate) {
        Map<String, Object> map = from(searchFrom, source, searchCate);
        map.put("keyword", text == null ? "" : text);
        click("search_button_click", map);
    }

    /**
     * has_default_word is sent as the string "true" or "false"; with a null word it is the only
     * key.
     */
    public static void trackDefaultWordShow(Context context, SearchDefaultWordResult.DefaultWord.DefaultKeyWord word) {
        view("search_default_word_view", defaultWord(word, "has_default_word", word != null));
    }

    /**
     * The source fields are merged after the word fields.
     */
    public static void trackDefaultWordClick(Context context, SearchDefaultWordResult.DefaultWord.DefaultKeyWord word, int searchFrom, int source, long searchCate) {
        Map<String, Object> map = defaultWord(word);
        map.putAll(from(searchFrom, source, searchCate));
        click("search_default_word_click", map);
    }

    /**
     * A negative limit, or one at least as large as the list, sends the whole list. For example,
     * 10 words with limit 8 reports the first 8 and count "8".
     */
    public static void trackHotWords(Context context, List<SearchHotWordResult.HotWord> hotWords, int limit) {
        List<SearchHotWordResult.HotWord> shown = hotWords;
        if (hotWords != null && limit >= 0 && hotWords.size() > limit) {
            // subList is a view over the caller's list; it is read right away, before the list can
            // change.
            shown = hotWords.subList(0, limit);
        }
        // count matches the possibly capped list, not the original size.
        view("search_hot_words_view", params("words", names(shown), "count", shown == null ? 0 : shown.size()));
    }

    /**
     * row and index are sent as given.
     */
    public static void trackHotWordClick(Context context, SearchHotWordResult.HotWord word, int row, int position, int searchFrom, int source, long searchCate) {
        Map<String, Object> map = hotWord(word, "row", row, "index", position);
        map.putAll(from(searchFrom, source, searchCate));
        click("search_hot_word_click", map);
    }

    /**
     * The elements may be of any type; names picks hot-word words and falls back to String.valueOf
     * for unknown types.
     */
    public static void trackNearbyShow(Context context, List<?> nearbyItems) {
        view("search_nearby_view", params("words", names(nearbyItems), "count", nearbyItems == null ? 0 : nearbyItems.size()));
    }

    public static void trackNearbyClick(Context context, SearchHotWordResult.HotWord word, int position, int searchFrom, int source, long searchCate) {
        Map<String, Object> map = hotWord(word, "index", position);
        map.putAll(from(searchFrom, source, searchCate));
        click("search_nearby_click", map);
    }

    public static void trackHistoryShow(Context context, List<?> histories) {
        view("search_history_view", params("words", names(histories), "count", histories == null ? 0 : histories.size()));
    }

    /**
     * A null suggestion still sends the index and source fields.
     */
    public static void trackHistoryClick(Context context, SearchSuggestionResult.Suggestion suggestion, int position, int searchFrom, int source, long searchCate) {
        Map<String, Object> map = suggestion(suggestion, "index", position);
        map.putAll(from(searchFrom, source, searchCate));
        click("search_history_click", map);
    }

    /**
     * The suggestions are flattened into one comma-separated string of keywords, in list order.
     */
    public static void trackSuggestionExposure(Context context, String keyword, List<SearchSuggestionResult.Suggestion> suggestions, String requestId) {
        view("search_suggestions_view", params("keyword", keyword, "suggestions", names(suggestions), "request_id", requestId));
    }

    public static void trackSuggestionShow(Context context, List<SearchSuggestionResult.Suggestion> suggestions) {
        view("search_suggestion_list_view", params("suggestions", names(suggestions), "count", suggestions == null ? 0 : suggestions.size()));
    }

    /**
     * Shares its event id with trackSuggestionView; this form also sends the query the user typed.
     */
    public static void trackSuggestionShow(Context context, SearchSuggestionResult.Suggestion suggestion, String query, int position) {
        view("search_suggestion_view", suggestion(suggestion, "keyword", query, "index", position));
    }

    public static void trackSuggestionView(Context context, SearchSuggestionResult.Suggestion suggestion, int position) {
        view("search_suggestion_view", suggestion(suggestion, "index", position));
    }

    /**
     * Order of merging: extra pairs first, then suggestion fields, then source fields, so source
     * fields win on any clash.
     */
    public static void trackSuggestionClick(Context context, String keyword, SearchSuggestionResult.Suggestion suggestion, String editText, String sugGid, String requestId, int position, int searchFrom, int source, long searchCate) {
        Map<String, Object> map = suggestion(suggestion, "keyword", keyword, "edit_text", editText, "sug_gid", sugGid, "request_id", requestId, "index", position);
        map.putAll(from(searchFrom, source, searchCate));
        click("search_suggestion_click", map);
    }

    /**
     * The label fields are merged last, so they take precedence; a null label leaves them out
     * entirely.
     */
    public static void trackSuggestionLabelClick(Context context, String keyword, SearchSuggestionResult.Suggestion suggestion, String editText, String requestId, String sugGid, int index, int searchFrom, int source, long searchCate, SearchSuggestionResult.SuggestionLabel label) {
        Map<String, Object> map = suggestion(suggestion, "keyword", keyword, "edit_text", editText, "request_id", requestId, "sug_gid", sugGid, "index", index);
        map.putAll(from(searchFrom, source, searchCate));
        if (label != null) {
            map.putAll(params("label", label.word, "label_query", label.query, "label_id", label.id, "label_index", label.position, "label_stg", label.stg));
        }
        click("search_suggestion_label_click", map);
    }

    /**
     * segment_index and segment_type identify which tag section is reported; the tags themselves
     * are sent through names.
     */
    public static void trackTagsView(Context context, List<TagData> tags, int segmentIndex, String segmentType) {
        view("search_tags_view", params("words", names(tags), "segment_index", segmentIndex, "segment_type", segmentType));
    }

    /**
     * Here the source fields go in first and the tag fields last, the reverse of the other click
     * methods. A null tag sends only position and source.
     */
    public static void trackTagClick(Context context, TagData tag, int segmentIndex, int position, int searchFrom, int source, long searchCate, String segmentType) {
        Map<String, Object> map = from(searchFrom, source, searchCate);
        map.putAll(params("segment_index", segmentIndex, "segment_type", segmentType, "index", position));
        if (tag != null) {
            map.putAll(params("word", tag.word, "poi_id", tag.poiId, "ct_poi", tag.ctPoi, "type", tag.suggestionType, "stat_tag", tag.statTag));
        }
        click("search_tag_click", map);
    }

    /**
     * Both values are sent as given, with null sent as an empty string.
     */
    public static void trackVoiceUpload(String originalLink, String extraInfo) {
        click("search_voice_upload", params("link", originalLink, "extra", extraInfo));
    }

    // Result list: items, deals, modules

    public static void trackItemView(Context context, SearchResultItem item, View view, ViewGroup parent, SearchResultBaseAdapter adapter) {
        // A null adapter sends an empty keyword; the view arguments are not read.
        view("search_result_item_view", item(item, "keyword", adapter == null ? null : adapter.getKeyword()));
    }

    public static void trackDealView(Context context, SearchResultItem deal, View view, ViewGroup parent, SearchResultBaseAdapter adapter) {
        view("search_result_deal_view", item(deal, "keyword", adapter == null ? null : adapter.getKeyword()));
    }

    /**
     * The whole Bundle is sent as a single "extras" value, using its String.valueOf text.
     */
    public static void trackResultItem(Context context, SearchResultItem item, Bundle extras) {
        view("search_result_item_bind", item(item, "extras", extras));
    }

    /**
     * The click is reported before the intent is built. It is therefore sent even when the context
     * is null or no intent exists, in which case nothing opens.
     */
    public static void openResultItem(Context context, SearchResultItem item, Bundle extras) {
        click("search_result_item_click", item(item, "extras", extras));
        Intent intent = SearchIntents.intentForResult(item);
        if (context != null && intent != null) {
            if (extras != null) {
                // The extras are copied into the intent, so the opened screen receives the same
                // bundle that was reported.
                intent.putExtras(extras);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Business fields from the item override any of these caller pairs that share a key.
     */
    public static void trackResultItemClick(Context context, String cityName, SearchResultItem item, String trackId, String elementStructure, String moduleType, String resultGroupId) {
        click("search_result_click", item(item, "city", cityName, "track_id", trackId, "ste", elementStructure,
                "module_type", moduleType, "result_group_id", resultGroupId));
    }

    public static void trackMoreDealsClick(SearchResultItem item, String ste) {
        click("search_more_deals_click", item(item, "ste", ste));
    }

    public static void trackMoreDealsShown(SearchResultItem item, String ste) {
        view("search_more_deals_view", item(item, "ste", ste));
    }

    /**
     * Ids of non-null deals are joined with commas and null deals are skipped, unlike names, which
     * keeps empty slots. The builder is turned into text by params.
     */
    public static void trackExpandedDeals(Context context, SearchResultItem item, List<SearchResultItem.BusinessInfo> deals) {
        StringBuilder ids = new StringBuilder();
        if (deals != null) {
            for (SearchResultItem.BusinessInfo deal : deals) {
                if (deal != null) {
                    ids.append(ids.length() > 0 ? "," : "").append(deal.id);
                }
            }
        }
        view("search_expanded_deals_view", item(item, "deal_ids", ids));
    }

    public static void trackLeftGrouponShown(Context context, SearchResultItem item) {
        view("search_left_groupon_view", item(item));
    }

    public static void trackLeftGrouponClick(Context context, SearchResultItem item) {
        click("search_left_groupon_click", item(item));
    }

    /**
     * A null info still sends the event, with no fields.
     */
    public static void trackExpandClick(SearchResultItem.BusinessInfo info) {
        click("search_expand_click", business(info));
    }

    public static void trackMoreShown(SearchResultItem.BusinessInfo info) {
        view("search_expand_view", business(info));
    }

    /**
     * A null subAbstracts yields just the index. Otherwise the deal's business fields come first
     * and type and message are added over them.
     */
    public static void trackSubAbstract(DynamicLayoutAdapter adapter, DynamicData.SubAbstracts subAbstracts, FrameLayout frameLayout, LinearLayout container, Bundle extras) {
        Map<String, Object> map = subAbstracts == null ? params() : business(subAbstracts.dealBusinessInfo);
        if (subAbstracts != null) {
            map.putAll(params("type", subAbstracts.type, "message", subAbstracts.message));
        }
        // -1 means there is no container; indexOfChild also returns -1 when frameLayout is not a
        // direct child of container.
        map.put("index", container == null ? -1 : container.indexOfChild(frameLayout));
        view("search_sub_abstract_view", map);
    }

    /**
     * Copies every bundle entry under its own key, with values stringified and null sent as an
     * empty string; a null bundle sends an empty event.
     */
    public static void track(Context context, LayoutAdapter adapter, Bundle clickReportData) {
        Map<String, Object> map = params();
        if (clickReportData != null) {
            for (String key : clickReportData.keySet()) {
                Object value = clickReportData.get(key);
                map.put(key, value == null ? "" : String.valueOf(value));
            }
        }
        view("search_dynamic_item_bind", map);
    }

    /**
     * A null module sends an empty view event.
     */
    public static void trackModuleShow(Context context, SearchResultModule module) {
        view("search_module_view", module(module));
    }

    public static void trackMoreView(SearchResultModule module, String query) {
        view("search_module_more_view", module(module, "keyword", query));
    }

    /**
     * Module fields override group_id and city only if they share a key, which they do not here.
     */
    public static void trackModuleMoreClick(String groupId, SearchResultModule module, String cityName) {
        click("search_module_more_click", module(module, "group_id", groupId, "city", cityName));
    }

    public static void logModuleView(SearchResultModule module, String keyword, String cityName) {
        view("search_module_header_view", module(module, "keyword", keyword, "city", cityName));
    }

    public static void logModuleClick(SearchResultModule module, String keyword, String cityName, String flag) {
        click("search_module_header_click", module(module, "keyword", keyword, "city", cityName, "flag", flag));
    }

    public static void logDescriptionTags(List<DescriptionTag> tags) {
        view("search_description_tags_view", params("tags", names(tags)));
    }

    /**
     * no_result is sent as "true" or "false"; a null info sends empty url and trace.
     */
    public static void trackRecentVisit(Context context, RecentVisitInfo info, boolean noModules) {
        view("search_recent_visit_view", params("url", info == null ? null : info.iUrl, "trace", info == null ? null : info.trace, "no_result", noModules));
    }

    public static void trackRecentVisitClick(Context context, RecentVisitInfo info, String stid) {
        click("search_recent_visit_click", params("url", info == null ? null : info.iUrl, "trace", info == null ? null : info.trace, "stid", stid));
    }

    // Relevant queries, tabs, tips, cards

    public static void trackRelevantQueries(Context context, String keyword, SearchRelevantQueryResultList result) {
        List<SearchRelevantQueryResult.RelevantQuery> queries = new ArrayList<>();
        if (result != null && result.relevantQueryResultList != null) {
            for (SearchRelevantQueryResult group : result.relevantQueryResultList) {
                if (group != null && group.relevantQueryList != null) {
                    queries.addAll(group.relevantQueryList);
                }
            }
        }
        view("search_relevant_queries_view", params("keyword", keyword, "queries", names(queries)));
    }

    /**
     * A null query sends empty query, request_id and stat_tag alongside source.
     */
    public static void trackRelevantQuery(Context context, String source, SearchRelevantQueryResult.RelevantQuery query) {
        view("search_relevant_query_view", params("source", source, "query", query == null ? null : query.query,
                "request_id", query == null ? null : query.requestid, "stat_tag", query == null ? null : query.statTag));
    }

    public static void logRelevantQuery(Context context, SearchResultItem item, String query) {
        view("search_relevant_item_view", item(item, "keyword", query));
    }

    /**
     * The page, click type and refresh time are sent as decimal strings.
     */
    public static void trackRelevantQueryClick(Context context, String keyword, SearchRelevantQueryResult.RelevantQuery query, int currentPage, int clickTypeCode, long lastRefreshTime) {
        click("search_relevant_query_click", params("keyword", keyword, "query", query == null ? null : query.query,
                "request_id", query == null ? null : query.requestid, "page", currentPage, "click_type", clickTypeCode,
                "refresh_time", lastRefreshTime));
    }

    /**
     * tabs lists every tab word, while shown counts the container's child views, so the two can
     * differ.
     */
    public static void trackTabsShown(Context context, String keyword, List<TabTips.TabData> tabs, ViewGroup tabContainer) {
        view("search_tab_tips_view", params("keyword", keyword, "tabs", names(tabs), "shown", tabContainer == null ? 0 : tabContainer.getChildCount()));
    }

    /**
     * selected is "false" when tab is null.
     */
    public static void trackTabTipsClick(Context context, String keyword, TabTips.TabData tab, int position, int currentPage, int clickTypeCode, long lastRefreshTime) {
        click("search_tab_tips_click", params("keyword", keyword, "tab", tab == null ? null : tab.word, "query", tab == null ? null : tab.query,
                "selected", tab != null && tab.isSelected, "index", position, "page", currentPage, "click_type", clickTypeCode,
                "refresh_time", lastRefreshTime));
    }

    /**
     * shown is the number of views passed in, not the number of tips.
     */
    public static void reportTipsExposure(List<View> views, SearchTips2Block block, String displayText, ArrayList<TabTipsView.TabTipsModel> tips) {
        view("search_filter_tips_view", params("display_text", displayText, "tips", names(tips), "shown", views == null ? 0 : views.size()));
    }

    /**
     * A null tip sends an empty tip and selected="false".
     */
    public static void reportTipsClick(SearchTips2Block block, TabTipsView.TabTipsModel tip, int position, String displayText) {
        click("search_filter_tips_click", params("display_text", displayText, "tip", tip == null ? null : tip.title,
                "selected", tip != null && tip.selected, "index", position));
    }

    /**
     * Any null city is sent as an empty city name.
     */
    public static void trackSuggestedCityShown(String query, City suggested, City current, City located) {
        view("search_suggested_city_view", params("keyword", query, "suggested_city", cityName(suggested), "city", cityName(current), "located_city", cityName(located)));
    }

    public static void trackSuggestedCityClick(String query, City suggested, City current, City located) {
        click("search_suggested_city_click", params("keyword", query, "suggested_city", cityName(suggested), "city", cityName(current), "located_city", cityName(located)));
    }

    /**
     * Both overloads send the same event id and differ only in the extra keys.
     */
    public static void trackCardClick(Context context, String query, CardExtension card, String categoryName) {
        click("search_card_click", card(card, "keyword", query, "category", categoryName));
    }

    public static void trackCardClick(Context context, String keyword, CardExtension card, String title, String listId, String modelType, int index) {
        click("search_card_click", card(card, "keyword", keyword, "item_title", title, "list_id", listId, "model_type", modelType, "index", index));
    }

    /**
     * The card's own "title" stays separate because the button text goes under "button".
     */
    public static void trackButtonClick(Context context, String keyword, CardExtension card, String title, String extra, String label, int position) {
        click("search_card_button_click", card(card, "keyword", keyword, "button", title, "extra", extra, "label", label, "index", position));
    }

    public static void trackItemClick(Context context, String keyword, CardExtension card, String name, String source, int position) {
        click("search_card_item_click", card(card, "keyword", keyword, "item", name, "source", source, "index", position));
    }

    // Selectors and filters

    public static void trackSelectorBlockShow(Context context, View selectorBlock, String keyword) {
        view("search_selector_view", params("keyword", keyword));
    }

    public static void trackAdvancedFilterClick(Context context, String filterName) {
        click("search_advanced_filter_click", params("filter", filterName));
    }

    public static void trackCategorySelectorClick(Context context, String cityName, String keyword, String categoryName, String areaName, boolean selected) {
        click("search_category_selector_click", params("city", cityName, "keyword", keyword, "category", categoryName, "area", areaName, "selected", selected));
    }

    public static void trackCinemaBrandSelectorClick(Context context, String keyword, String cityName) {
        click("search_cinema_brand_selector_click", params("keyword", keyword, "city", cityName));
    }

    /**
     * A null query sends an empty city_id; selectedAreaId is sent as a decimal string.
     */
    public static void trackAreaSelectorClick(Context context, Query query, String cityName, String keyword, String categoryName, String filterKey, String sortKey, long selectedAreaId, boolean selected) {
        click("search_area_selector_click", params("city_id", query == null ? null : query.getCityId(), "city", cityName,
                "keyword", keyword, "category", categoryName, "filter", filterKey, "sort", sortKey, "area_id", selectedAreaId,
                "selected", selected));
    }

    public static void trackCategorySelect(Context context, String keyword, String parentName, String name, String selectedName, boolean changed) {
        click("search_category_select", params("keyword", keyword, "parent", parentName, "category", name, "selected", selectedName, "changed", changed));
    }

    public static void trackAreaSelect(Context context, Query query, String keyword, String subArea, String area, String selectedSubArea, String selectedArea, long cityId, boolean changed) {
        click("search_area_select", params("keyword", keyword, "sub_area", subArea, "area", area, "selected_sub_area", selectedSubArea,
                "selected_area", selectedArea, "city_id", cityId, "changed", changed));
    }

    /**
     * A null selector sends all three fields as empty strings.
     */
    public static void recordSelection(Context context, AreaSelector selector) {
        click("search_area_selection", params("city", selector == null ? null : selector.cityName,
                "keyword", selector == null ? null : selector.keyword, "selected", selector == null ? null : selector.selectedName));
    }

    public static void trackBrandSelect(Context context, String brandName, String keyword) {
        click("search_brand_select", params("brand", brandName, "keyword", keyword));
    }

    /**
     * Every argument is sent as given, with null sent as an empty string.
     */
    public static void trackSortChange(Context context, String keyword, String sortLabel, String sortKey, String categoryTag) {
        click("search_sort_change", params("keyword", keyword, "sort", sortLabel, "sort_key", sortKey, "category", categoryTag));
    }

    public static void trackFilterChange(Context context, String keyword, String key, String areaKey) {
        click("search_filter_change", params("keyword", keyword, "filter", key, "area", areaKey));
    }

    public static void trackFilterExposure(Context context, String page, String text) {
        view("search_filter_view", params("page", page, "text", text));
    }

    /**
     * Names only the filters whose selectkey appears in queryFilter, while count is queryFilter's
     * size. For example, with three filters, two of them selected, and one extra key in
     * queryFilter, the event has two names and count "3".
     */
    public static void trackFilterConfirm(String displayText, QueryFilter queryFilter, List<Filter> filters) {
        StringBuilder names = new StringBuilder();
        if (filters != null) {
            for (Filter filter : filters) {
                if (filter != null && queryFilter != null && queryFilter.containsKey(filter.selectkey)) {
                    names.append(names.length() > 0 ? "," : "").append(filter.name);
                }
            }
        }
        click("search_filter_confirm", params("display_text", displayText, "filters", names, "count", queryFilter == null ? 0 : queryFilter.size()));
    }
}
