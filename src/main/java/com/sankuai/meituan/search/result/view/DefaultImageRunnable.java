/*
 * Paints a LandmarkHeaderBlock's background view from the bundled default deal image.
 * loadDefaultImage posts it when the header image fails to load, so run executes later on the UI
 * thread.
 */
package com.sankuai.meituan.search.result.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.BitmapUtils;
import com.sankuai.meituan.search.R;

public final class DefaultImageRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LandmarkHeaderBlock host;

    public DefaultImageRunnable(LandmarkHeaderBlock landmarkHeaderBlock) {
        this.host = landmarkHeaderBlock;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ca785823d7a3246526d15e46f55e894", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4ca785823d7a3246526d15e46f55e894", new Class[0], Void.TYPE);
            return;
        }
        Bitmap decodeResource = BitmapFactory.decodeResource(this.host.getResources(), R.drawable.deallist_default_image);
        // decodeResource returns null when the drawable cannot be decoded, and the background is
        // then left unchanged.
        if (decodeResource != null) {
            Bitmap backgroundBitmap = BitmapUtils.createBackgroundBitmap(LandmarkHeaderBlock.getBackgroundView(this.host), decodeResource);
            LandmarkHeaderBlock.getBackgroundView(this.host).setImageBitmap(backgroundBitmap);
            // The source is recycled only after createBackgroundBitmap has read it and the result
            // has been set.
            decodeResource.recycle();
        }
    }
}
