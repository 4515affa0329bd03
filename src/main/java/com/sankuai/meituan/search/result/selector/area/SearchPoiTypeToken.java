package com.sankuai.meituan.search.result.selector.area;

import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.search.result.selector.area.model.SearchPoiModel;

import java.util.List;

/**
 * Captures the generic type List<SearchPoiModel.PoiInfo> so Gson can deserialize into it.
 */
public final class SearchPoiTypeToken extends TypeToken<List<SearchPoiModel.PoiInfo>> {
    public final SearchLocatePoiFragment fragment;
    public SearchPoiTypeToken(SearchLocatePoiFragment fragment) {
        this.fragment = fragment;
    }
}
