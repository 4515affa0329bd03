package com.sankuai.meituan.search.result.view;

import android.text.TextUtils;
import android.view.View;

import com.sankuai.meituan.search.result.model.TopExtension;

public final class LandmarkHeaderNavigation$2 implements View.OnClickListener {

    public final LandmarkHeaderNavigation navigation;
    public final TopExtension extension;

    public LandmarkHeaderNavigation$2(LandmarkHeaderNavigation navigation, TopExtension extension) {
        this.navigation = navigation;
        this.extension = extension;
    }

    @Override
    public final void onClick(View view) {

        // Navigate click: reports position "5", then opens navigationUrl. location is read at
        // click time and must be non-null by then. An empty url does nothing.
        if (!TextUtils.isEmpty(LandmarkHeaderNavigation.getLocation(navigation).navigationUrl)) {
            LandmarkHeaderNavigation.reportClick(navigation, extension, "5");
            LandmarkHeaderNavigation.openUrl(navigation, LandmarkHeaderNavigation.getLocation(navigation).navigationUrl);
        }
    }

}
