/*
 * Static helpers that turn a search Query, its QueryFilter and the server-supplied Filter
 * definitions into what the result page's selector bar shows: category or cinema-brand titles,
 * area-panel indexes, sort indexes and labels, selected-filter text, and the dialog fragment for
 * advanced filters. The sort helpers share one rule for choosing a table: category id 99 or
 * channel "cinema" picks the movie table, "shopping" the no-distance table, and anything else the
 * all-tab table. getSortIndex, getSortByIndex, getSortLabelAt and findSortIndexByKey must keep
 * that rule identical so one index means the same sort in each. buildFilterSelection calls
 * findValueSelection or buildRangeSelection by filter show type, and joinFilterValues repeats it
 * for each selected key. The only shared state is the static patchRedirect hook that most methods
 * consult first.
 */
package com.sankuai.meituan.search.result.selector;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.base.BaseConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ParseUtils;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.cinema.CinemaFilterDialogFragment;
import com.sankuai.meituan.search.result.model.AreaResult;
import com.sankuai.meituan.search.result.model.CategoryResult;
import com.sankuai.meituan.search.result.model.CinemaBrand;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.model.PositionedLabel;
import com.sankuai.meituan.search.result.selector.filter.v1.DealFilterDialogFragmentV1;
import com.sankuai.meituan.search.result.selector.filter.v1.SeniorFilterAdapter;
import com.sankuai.meituan.search.result.selector.filter.v2.DealFilterDialogFragmentV2;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *  搜索结果页的筛选 查询条件工具方法
 */
public final class SearchFilterHelper {
    /**
     * Hook read by PatchProxy.isSupport at the top of most methods; when it reports support, the
     * call goes to accessDispatch and that result is returned instead of running the body below.
     */
    public static ChangeQuickRedirect patchRedirect;

    public SearchFilterHelper() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3e65da979442fd6ad3a78397544dee33", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3e65da979442fd6ad3a78397544dee33", new Class[0], Void.TYPE);
        }
    }

    /**
     * For the cinema channel the title is the name of the brand whose brandId equals
     * cinemaBrandId, else the default brand string. For other channels it is the name of the
     * query's category as found by categorySelector, else the all-categories string. Returns null
     * for a null context, or for a non-cinema channel when query or categorySelector is null.
     */
    public static String resolveSelectedTitle(Context context, String channel, Query query, CategorySelector categorySelector, List<CinemaBrand> cinemaBrands, long cinemaBrandId) {
        if (PatchProxy.isSupport(new Object[]{context, channel, query, categorySelector, cinemaBrands, new Long(cinemaBrandId)}, null, patchRedirect, true, "dbb766591ce594cd5a176844b06160ed", 4611686018427387904L, new Class[]{Context.class, String.class, Query.class, CategorySelector.class, List.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, channel, query, categorySelector, cinemaBrands, new Long(cinemaBrandId)}, null, patchRedirect, true, "dbb766591ce594cd5a176844b06160ed", new Class[]{Context.class, String.class, Query.class, CategorySelector.class, List.class, Long.TYPE}, String.class);
        } else if (context == null) {
            return null;
        } else {
            String title = null;
            // The cinema branch never reads query or categorySelector, so either may be null here.
            if (TextUtils.equals(channel, "cinema")) {
                if (!CollectionUtils.isEmpty(cinemaBrands)) {
                    int brandCount = cinemaBrands.size();
                    int i = 0;
                    while (true) {
                        if (i >= brandCount) {
                            break;
                        }
                        CinemaBrand brand = cinemaBrands.get(i);
                        // The scan stops at the first match, so with duplicate brand ids the
                        // earliest entry supplies the name.
                        if (brand != null && cinemaBrandId == brand.brandId) {
                            title = brand.brandName;
                            break;
                        }
                        i++;
                    }
                }
                // Covers both no matching brand and a matched brand with an empty name; each falls
                // back to the default string.
                if (TextUtils.isEmpty(title)) {
                    title = context.getString(R.string.search_cinema_selector_brand_default);
                }
            } else if (query == null || categorySelector == null) {
                return null;
            } else {
                Long categoryId = query.getCategoryId();
                CategoryResult.Category category = null;
                // category is assigned only when categoryId is non-null, so a missing id and an
                // unknown id both leave it null.
                if (!(categoryId == null || (category = categorySelector.findCategory(categoryId.longValue())) == null)) {
                    title = category.name;
                }
                // The test is on category, not title, so a found category whose name is null is
                // returned as null rather than replaced.
                if (category == null) {
                    title = context.getString(R.string.all_categories);
                }
            }
            return title;
        }
    }

    /**
     * The name of the selected category's top-level parent; null for cinema or when it is unknown.
     */
    public static String getParentCategoryLabel(Context context, String channel, Query query, CategorySelector categorySelector) {
        if (context == null || query == null || categorySelector == null || TextUtils.equals(channel, "cinema") || query.getCategoryId() == null) {
            return null;
        }
        // The getCategoryId null check above must come first, since the id is unboxed here with
        // longValue.
        CategoryResult.Category top = categorySelector.findTopCategory(query.getCategoryId().longValue());
        return top == null ? null : top.name;
    }

    /**
     * Returns the position of the brand with the given id in cinemaBrands, for example ids [5, 8,
     * 12] with id 8 gives 1. Every miss gives 0, including a non-cinema channel, an empty list or
     * an unknown id, so 0 cannot tell "first brand" from "not found".
     */
    public static int findBrandIndex(String channel, List<CinemaBrand> cinemaBrands, long cinemaBrandId) {
        if (PatchProxy.isSupport(new Object[]{channel, cinemaBrands, new Long(cinemaBrandId)}, null, patchRedirect, true, "93cf9091e392387de3cb03a1698da45a", 4611686018427387904L, new Class[]{String.class, List.class, Long.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{channel, cinemaBrands, new Long(cinemaBrandId)}, null, patchRedirect, true, "93cf9091e392387de3cb03a1698da45a", new Class[]{String.class, List.class, Long.TYPE}, Integer.TYPE)).intValue();
        } else if (TextUtils.equals(channel, "cinema") && !CollectionUtils.isEmpty(cinemaBrands)) {
            int brandCount = cinemaBrands.size();
            for (int i = 0; i < brandCount; i++) {
                CinemaBrand brand = cinemaBrands.get(i);
                if (brand != null && cinemaBrandId == brand.brandId) {
                    return i;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Scans filters in order for the one whose selectkey equals key and whose showtype and
     * valueMap are non-empty, then fills the label by show type. Prefix becomes 1 for checklist, 2
     * for rangeselect and 3 for a checkbox that is on. An empty key or value returns a label with
     * untouched default fields.
     */
    public static PositionedLabel buildFilterSelection(int filterType, String key, String value, List<Filter> filters) {
        if (PatchProxy.isSupport(new Object[]{new Integer(filterType), key, value, filters}, null, patchRedirect, true, "913652bd01f115111e5b2de0ac723c8c", 4611686018427387904L, new Class[]{Integer.TYPE, String.class, String.class, List.class}, PositionedLabel.class)) {
            return (PositionedLabel) PatchProxy.accessDispatch(new Object[]{new Integer(filterType), key, value, filters}, null, patchRedirect, true, "913652bd01f115111e5b2de0ac723c8c", new Class[]{Integer.TYPE, String.class, String.class, List.class}, PositionedLabel.class);
        }
        PositionedLabel filterSelection = new PositionedLabel();
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(key)) {
            return filterSelection;
        }
        for (int filterCount = 0; filterCount < filters.size(); filterCount++) {
            Filter filter = filters.get(filterCount);
            // index and title are set before the match test, so when nothing returns early the
            // label still carries the last filter's index and title.
            filterSelection.index = filterCount;
            filterSelection.title = filter == null ? "" : filter.name;
            if (filter != null && !TextUtils.isEmpty(filter.showtype) && TextUtils.equals(key, filter.selectkey) && filter.valueMap != null && filter.valueMap.size() > 0) {
                if (TextUtils.equals("checklist", filter.showtype)) {
                    PositionedLabel valueSelection = findValueSelection(filter, value);
                    filterSelection.prefix = 1;
                    filterSelection.subIndex = valueSelection.subIndex;
                    filterSelection.subText = valueSelection.subText;
                } else if (TextUtils.equals("rangeselect", filter.showtype)) {
                    String[] arg = buildRangeSelection(filter, value);
                    filterSelection.prefix = 2;
                    filterSelection.subText = arg[0];
                    filterSelection.prefixText = arg[1];
                } else if (TextUtils.equals("checkbox", filter.showtype)) {
                    PositionedLabel valueSelection = findValueSelection(filter, value);
                    // A checkbox counts as selected only when valueMap maps the chosen value to
                    // "on". The label then shows the filter name as subText and keeps "on" in
                    // prefixText.
                    if (TextUtils.equals(valueSelection.subText, "on")) {
                        filterSelection.prefix = 3;
                        filterSelection.subIndex = valueSelection.subIndex;
                        filterSelection.subText = filter.name;
                        filterSelection.prefixText = valueSelection.subText;
                    }
                }
                // With filterType 2 the first matching filter ends the scan even if it produced no
                // text. Otherwise an empty subText lets the loop try later filters with the same
                // key.
                if (!TextUtils.isEmpty(filterSelection.subText) || filterType == 2) {
                    return filterSelection;
                }
            }
        }
        return filterSelection;
    }

    /**
     * Finds value among valueMap's keys and returns its position in the map's iteration order as
     * subIndex, with the mapped text as subText. For example, {"1":"A","2":"B"} with value "2"
     * gives subIndex 1 and subText "B". A key that maps to empty text is skipped, and a miss
     * returns a label with default fields.
     */
    private static PositionedLabel findValueSelection(Filter filter, String value) {
        if (PatchProxy.isSupport(new Object[]{filter, value}, null, patchRedirect, true, "8e96b4b997c11d7e58f30da4d6ab677e", 4611686018427387904L, new Class[]{Filter.class, String.class}, PositionedLabel.class)) {
            return (PositionedLabel) PatchProxy.accessDispatch(new Object[]{filter, value}, null, patchRedirect, true, "8e96b4b997c11d7e58f30da4d6ab677e", new Class[]{Filter.class, String.class}, PositionedLabel.class);
        }
        Map<String, String> map = filter.valueMap;
        Set<String> keys = map.keySet();
        PositionedLabel valueSelection = new PositionedLabel();
        int index = -1;
        for (String key : keys) {
            index++;
            if (TextUtils.equals(key, value) && !TextUtils.isEmpty(map.get(key))) {
                valueSelection.subIndex = index;
                valueSelection.subText = map.get(key);
                return valueSelection;
            }
        }
        return valueSelection;
    }

    /**
     * value has the form "start~end". Returns a pair: the price text, and the two valueMap labels
     * joined by "~". The first key in iteration order is taken as the minimum and the last key as
     * the maximum.
     */
    private static String[] buildRangeSelection(@NonNull Filter filter, @NonNull String value) {
        if (PatchProxy.isSupport(new Object[]{filter, value}, null, patchRedirect, true, "17af7cd466b58f462d66005e15aa4ffb", 4611686018427387904L, new Class[]{Filter.class, String.class}, String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[]{filter, value}, null, patchRedirect, true, "17af7cd466b58f462d66005e15aa4ffb", new Class[]{Filter.class, String.class}, String[].class);
        }
        Map<String, String> valueMap = filter.valueMap;
        String[] selectEnds = value.split("~");
        int min = -1;
        int max = -1;
        boolean isFirst = true;
        // Only the first and last keys matter: min keeps the first parsed key, and max is
        // overwritten on every entry until it holds the last one. A non-numeric end key parses to
        // -1, which the next check rejects.
        for (Map.Entry<String, String> entry : valueMap.entrySet()) {
            if (isFirst) {
                min = ParseUtils.parseInt(entry.getKey(), -1);
                isFirst = false;
            }
            max = ParseUtils.parseInt(entry.getKey(), -1);
        }
        // Rejects anything that is not exactly two non-empty parts, as well as bounds that failed
        // to parse. Both cases give an empty pair.
        if (selectEnds.length != 2 || TextUtils.isEmpty(selectEnds[0]) || TextUtils.isEmpty(selectEnds[1]) || min < 0 || max < 0) {
            return new String[]{"", ""};
        }
        int start = ParseUtils.parseInt(selectEnds[0], -1);
        int end = ParseUtils.parseInt(selectEnds[1], -1);
        // Ends outside [min, max] are rejected, and so is the full range. For example, with keys
        // 0, 50, 100 and 200, the value "0~200" yields an empty pair because it filters nothing.
        if (start < min || start > max || end < min || end > max || (start == min && end == max)) {
            return new String[]{"", ""};
        }
        // With the same keys, "50~200" reaches the maximum and gives the open-ended form "￥50以上",
        // while "50~100" gives "￥50~100". The labels are looked up with String.valueOf of the
        // parsed numbers, so they match keys written in plain decimal.
        return new String[]{end == max ? String.format("￥%d以上", Integer.valueOf(start)) : String.format("￥%d~%d", Integer.valueOf(start), Integer.valueOf(end)), String.format("%s~%s", valueMap.get(String.valueOf(start)), valueMap.get(String.valueOf(end)))};
    }

    /**
     * Builds a comma-separated list of the display text for every selected key in queryFilter,
     * using buildFilterSelection for each key and dropping keys that yield no text. For example,
     * two resolved keys give "A,B". A null queryFilter or null filters gives "".
     */
    public static String joinFilterValues(int filterType, QueryFilter queryFilter, List<Filter> filters) {
        if (PatchProxy.isSupport(new Object[]{new Integer(filterType), queryFilter, filters}, null, patchRedirect, true, "c001998d784a5f3a70962474f03d2359", 4611686018427387904L, new Class[]{Integer.TYPE, QueryFilter.class, List.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(filterType), queryFilter, filters}, null, patchRedirect, true, "c001998d784a5f3a70962474f03d2359", new Class[]{Integer.TYPE, QueryFilter.class, List.class}, String.class);
        }
        StringBuilder result = new StringBuilder();
        if (!(queryFilter == null || filters == null)) {
            // The raw key set is cast so the keys can be read as Strings and passed through as
            // selectkey values.
            Set<String> keys = (Set<String>) (Set) queryFilter.keySet();
            for (String selectKey : keys) {
                String subText = buildFilterSelection(filterType, selectKey, (String) queryFilter.get(selectKey), filters).subText;
                if (!TextUtils.isEmpty(subText)) {
                    result.append(subText).append(",");
                }
            }
        }
        // Each appended item ends in a comma, so the last one is removed. The length check avoids
        // deleting from an empty builder.
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }

    /**
     * Resolves which district and sub-area rows the area panel should mark, trying sources in a
     * fixed order. A tapped view's Area tag comes first, then the panel's current selection, then
     * the query's area or range. Returns null when context, panel or query is null.
     */
    public static int[] resolveAreaIndexes(Context context, AreaSelectorPanel panel, Query query, View view, long seletedCategoryId) {
        if (PatchProxy.isSupport(new Object[]{context, panel, query, view, new Long(seletedCategoryId)}, null, patchRedirect, true, "4cca6b3d2d669c88c59d2f9b91cb7f35", 4611686018427387904L, new Class[]{Context.class, AreaSelectorPanel.class, Query.class, View.class, Long.TYPE}, int[].class)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{context, panel, query, view, new Long(seletedCategoryId)}, null, patchRedirect, true, "4cca6b3d2d669c88c59d2f9b91cb7f35", new Class[]{Context.class, AreaSelectorPanel.class, Query.class, View.class, Long.TYPE}, int[].class);
        } else if (context == null || panel == null || query == null) {
            return null;
        } else {
            if (view != null && view.getTag() != null && (view.getTag() instanceof AreaResult.Area)) {
                AreaResult.Area item = (AreaResult.Area) view.getTag();
                // An Area with a non-zero district is a sub-area, so it is looked up as (district,
                // id). Otherwise it is a top-level area looked up as (id, -1).
                return panel.findIndexes(item.district != 0 ? item.district : item.id, item.district != 0 ? item.id : -1L);
            } else if (panel.getSelectedArea() != null) {
                AreaResult.Area area = panel.selectedArea;
                AreaResult.Area subArea = panel.subArea;
                // The selected district and sub-area are looked up by id. A missing district or
                // sub-area is passed as -1.
                return panel.findIndexes(area == null ? -1L : area.id, subArea == null ? -1L : subArea.id);
            } else if (query.getAreaId() == null && query.getRange() == null) {
                // Neither an area id nor a range is set here. A first index of -1 is the not-found
                // signal that triggers the fallback below.
                int[] indexes = panel.findIndexes(-99L, -99L);
                // fall back to the whole-city entry when the default area is not found
                if (indexes[0] == -1) {
                    indexes = panel.findAllIndexes(-1L);
                }
                return indexes;
            } else if (query.getRange() != null) {
                // A range is resolved through the Area that createRangeArea builds from it. If no
                // Area can be built, the result is null.
                AreaResult.Area range_area = AreaSelectorPanel.createRangeArea(context.getResources(), query.getRange());
                if (range_area != null) {
                    return panel.findIndexes(-99L, range_area.id);
                }
                return null;
            } else if (seletedCategoryId == -10) {
                return panel.findIndexes(query.getAreaId().longValue(), -1L);
            } else {
                return panel.findIndexes(seletedCategoryId, query.getAreaId().longValue());
            }
        }
    }

    /**
     * Distance is the default sort for category 99 and the cinema channel, and defaults is the
     * default everywhere else. The query's category id is unboxed, so the query must carry one.
     */
    public static Query.Sort getDefaultSort(Query query, String channel) {
        if (PatchProxy.isSupport(new Object[]{query, channel}, null, patchRedirect, true, "2df600f0c5465ac24a0761c56af5fce1", 4611686018427387904L, new Class[]{Query.class, String.class}, Query.Sort.class)) {
            return (Query.Sort) PatchProxy.accessDispatch(new Object[]{query, channel}, null, patchRedirect, true, "2df600f0c5465ac24a0761c56af5fce1", new Class[]{Query.class, String.class}, Query.Sort.class);
        } else if (query == null) {
            return null;
        } else {
            if (99 == query.getCategoryId().longValue() || TextUtils.equals(channel, "cinema")) {
                return Query.Sort.distance;
            }
            return Query.Sort.defaults;
        }
    }

    /**
     * Maps a tab index to a Query.Sort using the same table choice as getSortIndex. An index past
     * the end falls back to the first entry; for example, index 7 on a four-entry table returns
     * entry 0.
     */
    public static Query.Sort getSortByIndex(Query query, String channel, int index) {
        Query.Sort[] indexDealSortArrayForAllTab;
        if (PatchProxy.isSupport(new Object[]{query, channel, new Integer(index)}, null, patchRedirect, true, "6726e8efa511548cf76fb770cf4d4b37", 4611686018427387904L, new Class[]{Query.class, String.class, Integer.TYPE}, Query.Sort.class)) {
            return (Query.Sort) PatchProxy.accessDispatch(new Object[]{query, channel, new Integer(index)}, null, patchRedirect, true, "6726e8efa511548cf76fb770cf4d4b37", new Class[]{Query.class, String.class, Integer.TYPE}, Query.Sort.class);
        } else if (query == null) {
            return null;
        } else {
            if (99 == query.getCategoryId().longValue() || TextUtils.equals(channel, "cinema")) {
                indexDealSortArrayForAllTab = Query.AROUNDPOILIST_MOVIE_SORTS;
            } else if (TextUtils.equals(channel, "shopping")) {
                indexDealSortArrayForAllTab = Query.NO_DISTANCE_SORTS;
            } else {
                indexDealSortArrayForAllTab = Query.SORTS_FOR_ALLTAB;
            }
            if (index >= indexDealSortArrayForAllTab.length) {
                index = 0;
            }
            return indexDealSortArrayForAllTab[index];
        }
    }

    /**
     * Label for the query's current sort, found by combining getSortIndex with getSortLabelAt.
     */
    public static String getSortLabel(Context context, Query param, String channel) {
        if (PatchProxy.isSupport(new Object[]{context, param, channel}, null, patchRedirect, true, "a190f2257bda6bd4293c3316bf1ea0ee", 4611686018427387904L, new Class[]{Context.class, Query.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, param, channel}, null, patchRedirect, true, "a190f2257bda6bd4293c3316bf1ea0ee", new Class[]{Context.class, Query.class, String.class}, String.class);
        }
        return getSortLabelAt(context, param, channel, getSortIndex(param, channel));
    }

    /**
     * The string arrays chosen here are positional partners of the Sort tables used by
     * getSortIndex, so both must list entries in the same order. An out-of-range index yields the
     * first label, and an empty array yields "".
     */
    public static String getSortLabelAt(Context context, Query param, String channel, int sortIndex) {
        String[] sortStrArray;
        if (PatchProxy.isSupport(new Object[]{context, param, channel, new Integer(sortIndex)}, null, patchRedirect, true, "2f9a7738c51b630176438dc49d802a35", 4611686018427387904L, new Class[]{Context.class, Query.class, String.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, param, channel, new Integer(sortIndex)}, null, patchRedirect, true, "2f9a7738c51b630176438dc49d802a35", new Class[]{Context.class, Query.class, String.class, Integer.TYPE}, String.class);
        } else if (context == null || param == null) {
            return null;
        } else {
            if (99 == param.getCategoryId().longValue() || TextUtils.equals(channel, "cinema")) {
                sortStrArray = context.getResources().getStringArray(R.array.index_search_movie_sort_array);
            } else if (TextUtils.equals(channel, "shopping")) {
                sortStrArray = context.getResources().getStringArray(R.array.no_distance_deal_sort_array);
            } else {
                sortStrArray = context.getResources().getStringArray(R.array.index_deal_sort_array_for_all_tab);
            }
            if (sortStrArray.length == 0) {
                return "";
            }
            if (sortIndex < 0 || sortIndex >= sortStrArray.length) {
                return sortStrArray[0];
            }
            return sortStrArray[sortIndex];
        }
    }

    /**
     * Returns the position of the query's sort in the channel's table. A null query, a null sort,
     * or a sort missing from the table all give 0, so the caller always gets a usable index.
     */
    public static int getSortIndex(Query query, String channel) {
        if (PatchProxy.isSupport(new Object[]{query, channel}, null, patchRedirect, true, "7ec3a4f67593940518c8d94a987d156a", 4611686018427387904L, new Class[]{Query.class, String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{query, channel}, null, patchRedirect, true, "7ec3a4f67593940518c8d94a987d156a", new Class[]{Query.class, String.class}, Integer.TYPE)).intValue();
        } else if (query == null) {
            return 0;
        } else {
            Query.Sort sort = query.getSort();
            int index = 0;
            if (sort != null) {
                if (99 == query.getCategoryId().longValue() || TextUtils.equals(channel, "cinema")) {
                    index = Arrays.asList(Query.AROUNDPOILIST_MOVIE_SORTS).indexOf(sort);
                } else if (TextUtils.equals(channel, "shopping")) {
                    index = Arrays.asList(Query.NO_DISTANCE_SORTS).indexOf(sort);
                } else {
                    index = Arrays.asList(Query.SORTS_FOR_ALLTAB).indexOf(sort);
                }
            }
            if (index < 0) {
                return 0;
            }
            return index;
        }
    }

    /**
     * Looks up the position of the sort whose getKey equals key in the same table as getSortIndex.
     * Unlike getSortIndex, a miss, an empty key or a null query returns -1, so callers must check
     * for it.
     */
    public static int findSortIndexByKey(String key, Query query, String channel) {
        if (PatchProxy.isSupport(new Object[]{key, query, channel}, null, patchRedirect, true, "e2a540715c7742a3707df941406b8f77", 4611686018427387904L, new Class[]{String.class, Query.class, String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{key, query, channel}, null, patchRedirect, true, "e2a540715c7742a3707df941406b8f77", new Class[]{String.class, Query.class, String.class}, Integer.TYPE)).intValue();
        } else if (TextUtils.isEmpty(key) || query == null) {
            return -1;
        } else {
            Query.Sort[] indexDealSortArrayForAllTab;
            if (99 == query.getCategoryId().longValue() || TextUtils.equals(channel, "cinema")) {
                indexDealSortArrayForAllTab = Query.AROUNDPOILIST_MOVIE_SORTS;
            } else if (TextUtils.equals(channel, "shopping")) {
                indexDealSortArrayForAllTab = Query.NO_DISTANCE_SORTS;
            } else {
                indexDealSortArrayForAllTab = Query.SORTS_FOR_ALLTAB;
            }
            if (indexDealSortArrayForAllTab == null) {
                return -1;
            }
            for (int i = 0; i < indexDealSortArrayForAllTab.length; i++) {
                if (TextUtils.equals(indexDealSortArrayForAllTab[i].getKey(), key)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Builds the advanced-filter dialog. The cinema channel gets a CinemaFilterDialogFragment with
     * the current sort item and the filter names. Other channels receive the adapter's filter
     * definitions and current selection as gson JSON. filterVersion 1 or 2 selects
     * DealFilterDialogFragmentV2, and any other value selects V1. seniorFilterAdapter must be
     * non-null even for cinema.
     */
    public static Fragment createFilterFragment(SeniorFilterAdapter seniorFilterAdapter, Query param, String searchDisplayText, String channel, List<String> cinemaFilters, long cinemaFilterSort, int filterVersion) {
        Fragment dealFilterDialogFragmentV1;
        if (PatchProxy.isSupport(new Object[]{seniorFilterAdapter, param, searchDisplayText, channel, cinemaFilters, new Long(cinemaFilterSort), new Integer(filterVersion)}, null, patchRedirect, true, "1aba65558101a25a5006694ac1ddc53e", 4611686018427387904L, new Class[]{SeniorFilterAdapter.class, Query.class, String.class, String.class, List.class, Long.TYPE, Integer.TYPE}, Fragment.class)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{seniorFilterAdapter, param, searchDisplayText, channel, cinemaFilters, new Long(cinemaFilterSort), new Integer(filterVersion)}, null, patchRedirect, true, "1aba65558101a25a5006694ac1ddc53e", new Class[]{SeniorFilterAdapter.class, Query.class, String.class, String.class, List.class, Long.TYPE, Integer.TYPE}, Fragment.class);
        } else if (seniorFilterAdapter == null) {
            return null;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("popup", "filter");
            bundle.putString("tag", "filter");
            if (TextUtils.equals(channel, "cinema")) {
                dealFilterDialogFragmentV1 = new CinemaFilterDialogFragment();
                bundle.putLong("currentSortItem", cinemaFilterSort);
                // The filters key is left out of the bundle when the list is empty, so the dialog
                // sees no entry rather than an empty array.
                if (!CollectionUtils.isEmpty(cinemaFilters)) {
                    bundle.putStringArray("filters", (String[]) cinemaFilters.toArray(new String[cinemaFilters.size()]));
                }
                dealFilterDialogFragmentV1.setArguments(bundle);
            } else {
                if (param != null) {
                    // setFilter must run before getFilter is serialized below so that the
                    // QueryFilter JSON reflects this query. With a null param, the adapter keeps
                    // whatever filter it held before.
                    seniorFilterAdapter.setFilter(param.getFilter());
                }
                bundle.putString("SeniorFilters", BaseConfig.gson.toJson(seniorFilterAdapter.getData()));
                bundle.putString("QueryFilter", BaseConfig.gson.toJson(seniorFilterAdapter.getFilter()));
                bundle.putString("searchDisplayText", searchDisplayText);
                dealFilterDialogFragmentV1 = filterVersion == 1 || filterVersion == 2 ? DealFilterDialogFragmentV2.newInstance(filterVersion, bundle) : DealFilterDialogFragmentV1.newInstance(bundle);
            }
            return dealFilterDialogFragmentV1;
        }
    }

    /**
     * Produces one "name:value" entry for each advanced filter, joined by commas. Unselected
     * filters are included, with "off" for checkboxes and empty text for other types. For example,
     * a selected checkbox Wifi and a range Price of "0~100" give
     * "Wifi:on,Price:<label0>~<label100>". The result is null when there are no filters to
     * describe.
     */
    public static String buildFilterSummary(QueryFilter queryFilter, String channel, Filter cinemaSeniorFilter, SeniorFilterAdapter seniorFilterAdapter) {
        boolean rangeSelected;
        List<Filter> seniorFilters;
        if (PatchProxy.isSupport(new Object[]{queryFilter, channel, cinemaSeniorFilter, seniorFilterAdapter}, null, patchRedirect, true, "d8fca6e73d22553e7f786cd6d364b605", 4611686018427387904L, new Class[]{QueryFilter.class, String.class, Filter.class, SeniorFilterAdapter.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{queryFilter, channel, cinemaSeniorFilter, seniorFilterAdapter}, null, patchRedirect, true, "d8fca6e73d22553e7f786cd6d364b605", new Class[]{QueryFilter.class, String.class, Filter.class, SeniorFilterAdapter.class}, String.class);
        } else {
            if (TextUtils.equals(channel, "cinema")) {
                if (cinemaSeniorFilter == null) {
                    return null;
                }
                // The cinema channel describes only its single advanced filter, wrapped in a
                // one-item list.
                seniorFilters = new ArrayList<>(1);
                seniorFilters.add(cinemaSeniorFilter);
            } else if (seniorFilterAdapter == null || CollectionUtils.isEmpty(seniorFilterAdapter.getData())) {
                return null;
            } else {
                // Iterates over a copy of the adapter's list rather than the list the adapter
                // returns.
                seniorFilters = new ArrayList<>(seniorFilterAdapter.getData());
            }
            // rangeSelected is false when nothing is selected at all. Every containsKey check
            // below is then skipped, and checkboxes report "off".
            if (queryFilter == null || queryFilter.isEmpty()) {
                rangeSelected = false;
            } else {
                rangeSelected = true;
            }
            int seniorCount = seniorFilters.size();
            StringBuilder resultBuffer = new StringBuilder();
            for (int i = 0; i < seniorCount; i++) {
                Filter filter = seniorFilters.get(i);
                String selectKey = filter.selectkey;
                String showType = filter.showtype;
                // The name and colon are written even when valueMap is empty, giving an entry like
                // "Price:" for such a filter.
                resultBuffer.append(filter.name).append(":");
                Map<String, String> valueMap = filter.valueMap;
                if (valueMap != null && !valueMap.isEmpty()) {
                    if ("checkbox".equals(showType)) {
                        if (!rangeSelected || !queryFilter.containsKey(selectKey)) {
                            resultBuffer.append("off");
                        } else {
                            resultBuffer.append("on");
                        }
                    } else if ("checklist".equals(showType)) {
                        if (rangeSelected && queryFilter.containsKey(selectKey)) {
                            // The selected value is turned back into its display label. A value
                            // missing from valueMap appends nothing after the colon.
                            String str = valueMap.get(queryFilter.get(selectKey));
                            if (str == null) {
                                str = "";
                            }
                            resultBuffer.append(str);
                        }
                    } else if ("rangeselect".equals(showType)) {
                        if (rangeSelected && queryFilter.containsKey(selectKey)) {
                            String enumSeq = (String) queryFilter.get(selectKey);
                            if (!TextUtils.isEmpty(enumSeq)) {
                                String[] parts = enumSeq.split("~");
                                // Only a value with exactly two "~" parts is described. Any other
                                // shape leaves the entry as just the name and colon.
                                if (parts.length == 2) {
                                    String from = valueMap.get(parts[0]);
                                    String to = valueMap.get(parts[1]);
                                    resultBuffer.append(from).append("~").append(to);
                                }
                            }
                        }
                    }
                }
                resultBuffer.append(",");
            }
            // Every entry ends in a comma, so the final one is removed.
            if (resultBuffer.length() > 0) {
                resultBuffer.deleteCharAt(resultBuffer.length() - 1);
            }
            return resultBuffer.toString();
        }
    }
}
