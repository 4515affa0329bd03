package com.sankuai.meituan.search.result.model;

public class PositionedLabel {

    public String title;
    public int index;
    public String groupId;
    /**
     * subIndex and prefix start at -1, and their texts start empty rather than null, until set.
     */
    public int subIndex = -1;

    public String subText = "";

    public int prefix = -1;

    public String prefixText = "";

    // The filter a query value belongs to (SearchFilterHelper.buildFilterSelection): its place and
    // name, the kind of filter (1 checklist, 2 range, 3 checkbox) and the value found in it.
    public int filterIndex;
    public String filterName;
    public int type;
    public int valueIndex = -1;
    public String rangeValue;
    public String checkValue;
}
