/*
 * Fills the hotel header's background with a blurred copy of the default list image. It decodes
 * the drawable, blurs it together with the background view, sets the result and then recycles the
 * decoded source.
 */
package com.sankuai.meituan.search.result.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sankuai.common.utils.BitmapUtils;
import com.sankuai.meituan.search.R;

public final class HotelDefaultImageLoader implements Runnable {

    public final HotelAccurateHeader host;

    public HotelDefaultImageLoader(HotelAccurateHeader host) {
        this.host = host;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapFactory.decodeResource(host.getResources(), R.drawable.deallist_default_image);
        // If decoding returns null, the background is left unchanged.
        if (bitmap != null) {
            Bitmap blurred = BitmapUtils.blur(HotelAccurateHeader.getBackgroundImageView(host), bitmap);
            HotelAccurateHeader.getBackgroundImageView(host).setImageBitmap(blurred);
            bitmap.recycle();
        }
    }
}
