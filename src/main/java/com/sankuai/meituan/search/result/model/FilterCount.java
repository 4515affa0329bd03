/*
 * Aggregates filter-panel data: a total count, names for the advanced filter and area sections,
 * lists of brands, tips, areas and advanced filters, and two maps from long keys to integer counts
 * for cates and areas.
 */
package com.sankuai.meituan.search.result.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;
import java.util.Map;

@NoProguard
public class FilterCount {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;
    public String advancedFilterName;
    public String advancedAreasName;
    public List<CinemaBrand> brands;
    public TabTips tips;
    public List<FilterTips> filterTips;
    public List<AdvancedAreas> advancedAreas;
    public List<Filter> advancedFilter;
    public Map<Long, Integer> cates;
    public Map<Long, Integer> areas;
}
