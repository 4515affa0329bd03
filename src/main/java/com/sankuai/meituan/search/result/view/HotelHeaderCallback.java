/*
 * Passes each result delivered by a VisibleLoader to HotelAccurateHeader.reportPoiExpose, cast to
 * AccurateExtension, so the hotel POI exposure is tracked when the loader fires.
 */
package com.sankuai.meituan.search.result.view;

import com.sankuai.meituan.search.result.model.AccurateExtension;
import com.sankuai.meituan.search.utils.VisibleLoader;

public final class HotelHeaderCallback implements VisibleLoader.LoadCallback {

    public static VisibleLoader.LoadCallback create(HotelAccurateHeader hotelHeader) {
        return new HotelHeaderCallback(hotelHeader);
    }

    private final HotelAccurateHeader hotelHeader;

    public HotelHeaderCallback(HotelAccurateHeader hotelHeader) {
        this.hotelHeader = hotelHeader;
    }

    @Override
    public void onResult(Object result) {
        // A non-null result of any other type throws ClassCastException here.
        HotelAccurateHeader.reportPoiExpose(hotelHeader, (AccurateExtension) result);
    }
}
