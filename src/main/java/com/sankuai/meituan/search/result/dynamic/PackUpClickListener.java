/*
 * Handles clicks on the pack-up footer that DynamicResultItem.bindSubAbstracts adds under an
 * expanded sub-abstract list. It holds the item, displayInfo, search item and view holder captured
 * when that footer was built. A click collapses the list, and the redraw then shows at most
 * subShowSize entries followed by a more footer again.
 */
package com.sankuai.meituan.search.result.dynamic;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.SearchResultItem;

public final class PackUpClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final DynamicResultItem resultItem;
    public final SearchResultItem.DisplayInfo displayInfo;
    public final SearchResultItem item;
    public final DynamicResultItem.DynamicViewHolder viewHolder;

    public PackUpClickListener(DynamicResultItem dynamicResultItem, SearchResultItem.DisplayInfo displayInfo, SearchResultItem searchResultItem, DynamicResultItem.DynamicViewHolder dynamicViewHolder) {
        this.resultItem = dynamicResultItem;
        this.displayInfo = displayInfo;
        this.item = searchResultItem;
        this.viewHolder = dynamicViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "aa257b7349214432947e9913ecdce9cc", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "aa257b7349214432947e9913ecdce9cc", new Class[]{View.class}, Void.TYPE);
        } else if (this.displayInfo.dynamicData.isDealExpanded) {
            this.displayInfo.dynamicData.isDealExpanded = false;
            DynamicResultItem.refreshSubAbstracts(this.resultItem, this.item, this.viewHolder, true);
        }
    }
}
