/*
 * Handles a tap on one business-abstract entry of the hotel header. It opens that entry's iUrl
 * through HotelAccurateHeader and then reports the tap with the entry's position and title.
 */
package com.sankuai.meituan.search.result.view;

import android.view.View;

import com.sankuai.meituan.search.result.model.HotelAccurateExtension;

public final class HotelBusinessAbstractClickListener implements View.OnClickListener {
    public final HotelAccurateHeader host;
    public final HotelAccurateExtension.BusinessAbstract businessAbstract;
    public final int index;

    public HotelBusinessAbstractClickListener(HotelAccurateHeader host, HotelAccurateExtension.BusinessAbstract businessAbstract, int index) {
        this.host = host;
        this.businessAbstract = businessAbstract;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The index is fixed at construction, so each entry needs its own listener instance to
        // report its own position.
        HotelAccurateHeader.openUrl(host, businessAbstract.iUrl);
        HotelAccurateHeader.reportBusinessAbstract(host, index, businessAbstract.title);
    }
}
