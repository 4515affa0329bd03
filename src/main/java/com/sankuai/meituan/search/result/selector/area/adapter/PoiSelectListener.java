/*
 * Callback receiving the PoiInfo a user taps in either adapter.
 */
package com.sankuai.meituan.search.result.selector.area.adapter;

import com.sankuai.meituan.search.result.selector.area.model.SearchPoiModel;

public interface PoiSelectListener {
    void onPoiSelected(SearchPoiModel.PoiInfo poiInfo);
}
