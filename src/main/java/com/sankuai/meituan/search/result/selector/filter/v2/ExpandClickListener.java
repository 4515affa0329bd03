/*
 * Forwards clicks on a grid filter's expand arrow, where GridFilterItem.createTitleView installs
 * it, to GridFilterItem.toggleExpanded for the one item it was built with, so the collapse state
 * changes in one place.
 */
package com.sankuai.meituan.search.result.selector.filter.v2;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExpandClickListener implements View.OnClickListener {

    /**
     * redirect: execute the original methods when {@code isSupport} equals false
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The item whose options are expanded or collapsed, fixed at construction.
     */
    private final GridFilterItem filterItem;

    public ExpandClickListener(GridFilterItem gridFilterItem) {
        this.filterItem = gridFilterItem;
    }

    /**
     * Unless a PatchProxy redirect supplies the listener, each call returns a new instance bound
     * to the given item.
     */
    public static View.OnClickListener create(GridFilterItem gridFilterItem) {
        if (PatchProxy.isSupport(new Object[]{gridFilterItem}, null, patchRedirect, true, "87f9fd1b3335102c2cdb377d58443646", 4611686018427387904L, new Class[]{GridFilterItem.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{gridFilterItem}, null, patchRedirect, true, "87f9fd1b3335102c2cdb377d58443646", new Class[]{GridFilterItem.class}, View.OnClickListener.class);
        }
        return new ExpandClickListener(gridFilterItem);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "a02c39d7e88b2a54b8b2b155bd43f5e5", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "a02c39d7e88b2a54b8b2b155bd43f5e5", new Class[]{View.class}, Void.TYPE);
        } else {
            // The clicked view is passed through, but toggleExpanded reads and changes state on
            // the item, not on the view.
            GridFilterItem.toggleExpanded(this.filterItem, view);
        }
    }
}
