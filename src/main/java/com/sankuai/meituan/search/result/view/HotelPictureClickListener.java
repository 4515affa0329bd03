/*
 * On a tap on the hotel header picture, opens the extension's pictureUrl and reports its
 * pictureCount. It does neither when the URL is null or empty.
 */
package com.sankuai.meituan.search.result.view;

import android.text.TextUtils;
import android.view.View;

public final class HotelPictureClickListener implements View.OnClickListener {
    public final HotelAccurateHeader host;

    public HotelPictureClickListener(HotelAccurateHeader host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The extension is fetched again for each read, so it must be non-null at click time.
        if (!TextUtils.isEmpty(HotelAccurateHeader.getAccurateExtension(host).pictureUrl)) {
            HotelAccurateHeader.openUrl(host, HotelAccurateHeader.getAccurateExtension(host).pictureUrl);
            HotelAccurateHeader.reportCount(host, HotelAccurateHeader.getAccurateExtension(host).pictureCount);
        }
    }
}
