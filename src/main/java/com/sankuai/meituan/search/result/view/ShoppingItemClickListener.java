/*
 * Click listener bound to one shopping item of a LandmarkHeaderBlock: a tap opens the item's iUrl
 * and then logs a tap event, both through the block's static helpers.
 */
package com.sankuai.meituan.search.result.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.TopExtension;

public final class ShoppingItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LandmarkHeaderBlock host;
    public final TopExtension.ShoppingItem item;

    public ShoppingItemClickListener(LandmarkHeaderBlock landmarkHeaderBlock, TopExtension.ShoppingItem shoppingItem) {
        this.host = landmarkHeaderBlock;
        this.item = shoppingItem;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "89aa57ef0ff1d2802f9319eb3f064e3b", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "89aa57ef0ff1d2802f9319eb3f064e3b", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The link is opened before the event is sent; an empty iUrl skips navigation, but the tap
        // is still logged.
        LandmarkHeaderBlock.openUrl(this.host, this.item.iUrl);
        LandmarkHeaderBlock.reportShoppingItemTap(this.host, this.item);
    }
}
