/*
 * Handles a click on the hotel header image in a fixed order: it builds an intent from the host's
 * accurate extension, launches it, reports the POI click, then updates the extension tag. Each
 * step fetches the extension again through HotelAccurateHeader's static accessors.
 */
package com.sankuai.meituan.search.result.view;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.search.result.model.AccurateExtension;
import com.sankuai.meituan.search.utils.SearchIntents;

public final class HotelHeaderImageClickListener implements View.OnClickListener {
    public final HotelAccurateHeader host;

    public HotelHeaderImageClickListener(HotelAccurateHeader host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // This path has no null check: launch, click report and tag update all run even when the
        // intent is null.
        Intent intent = SearchIntents.intentForModel(HotelAccurateHeader.getAccurateExtension(host));
        HotelAccurateHeader.launchIntent(host, intent);
        // The cast is needed because the click report takes an AccurateExtension.
        HotelAccurateHeader.reportPoiClick(host, (AccurateExtension) HotelAccurateHeader.getAccurateExtension(host));
        HotelAccurateHeader.updateExtensionTag(host, HotelAccurateHeader.getAccurateExtension(host));
    }
}
