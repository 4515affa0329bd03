/*
 * Bridges a VisibleLoader to the header's tracking. When the loader delivers a result, the result
 * is cast to AccurateExtension and handed to reportPoiView, which sends nothing for null.
 */
package com.sankuai.meituan.search.result.view;

import com.sankuai.meituan.search.result.model.AccurateExtension;
import com.sankuai.meituan.search.utils.VisibleLoader;

/**
 * Reports the exposure of the accurate header POI.
 */
public final class HeaderExposureCallback implements VisibleLoader.LoadCallback {

    public static VisibleLoader.LoadCallback create(AccurateHeaderView header) {
        return new HeaderExposureCallback(header);
    }

    private final AccurateHeaderView header;

    public HeaderExposureCallback(AccurateHeaderView header) {
        this.header = header;
    }

    @Override
    public void onResult(Object result) {
        // A non-null result of any other type throws ClassCastException here.
        AccurateHeaderView.reportPoiView(header, (AccurateExtension) result);
    }
}
