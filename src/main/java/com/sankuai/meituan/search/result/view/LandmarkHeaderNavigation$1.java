package com.sankuai.meituan.search.result.view;

import android.text.TextUtils;
import android.view.View;

import com.sankuai.meituan.search.result.model.TopExtension;

public final class LandmarkHeaderNavigation$1 implements View.OnClickListener {

    public final LandmarkHeaderNavigation navigation;
    public final TopExtension extension;

    public LandmarkHeaderNavigation$1(LandmarkHeaderNavigation navigation, TopExtension extension) {
        this.navigation = navigation;
        this.extension = extension;
    }

    @Override
    public final void onClick(View view) {

        // Detail-address click: reports position "4", then opens positionUrl. location is read at
        // click time and must be non-null by then. An empty url does nothing.
        if (!TextUtils.isEmpty(LandmarkHeaderNavigation.getLocation(navigation).positionUrl)) {
            LandmarkHeaderNavigation.reportClick(navigation, extension, "4");
            LandmarkHeaderNavigation.openUrl(navigation, LandmarkHeaderNavigation.getLocation(navigation).positionUrl);
        }
    }

}
