/*
 * Handles taps on the food header. It builds an intent from the header's food extension through
 * SearchIntents, and only when that intent is non-null does it start the activity, send a POI
 * click event and update the search statistics tag, in that order.
 */
package com.sankuai.meituan.search.result.view;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.search.utils.SearchIntents;

public final class AccurateHeaderClickListener implements View.OnClickListener {
    public final AccurateHeaderView host;

    public AccurateHeaderClickListener(AccurateHeaderView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = SearchIntents.intentForModel(AccurateHeaderView.getFoodExtension(host));
        if (intent != null) {
            AccurateHeaderView.openIntent(host, intent);
            AccurateHeaderView.reportPoiClick(host, AccurateHeaderView.getFoodExtension(host));
            AccurateHeaderView.updateSearchTag(host, AccurateHeaderView.getFoodExtension(host));
        }
    }
}
