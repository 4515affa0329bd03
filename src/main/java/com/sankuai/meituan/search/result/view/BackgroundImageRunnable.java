/*
 * Runnable that gives a TravelAccurateHeaderView's background image view a bitmap built from the
 * default deal-list drawable. run decodes that drawable, passes it with the header's background
 * image view to BitmapUtils.transform, and sets the returned bitmap on the view.
 */
package com.sankuai.meituan.search.result.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.BitmapUtils;
import com.sankuai.meituan.search.R;

public final class BackgroundImageRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public final TravelAccurateHeaderView header;

    public BackgroundImageRunnable(TravelAccurateHeaderView header) {
        this.header = header;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "726e84d5d4feb7ee061a4f2bdf793e3c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "726e84d5d4feb7ee061a4f2bdf793e3c", new Class[0], Void.TYPE);
            return;
        }
        // The decode can return null, for example when the resource can't be decoded; the null
        // check below then leaves the view unchanged.
        Bitmap foreground = BitmapFactory.decodeResource(header.getResources(), R.drawable.deallist_default_image);
        if (foreground != null) {
            // transform gets both the target image view and the decoded drawable, and its result
            // becomes the view's new content.
            Bitmap bitmap = BitmapUtils.transform(TravelAccurateHeaderView.getBackgroundImage(header), foreground);
            TravelAccurateHeaderView.getBackgroundImage(header).setImageBitmap(bitmap);
            // The decoded source bitmap is recycled only after the transformed result is set, so
            // it must not be touched again after this line.
            foreground.recycle();
        }
    }
}
