/*
 * Sends a tap on the header's more-results tip to the header's block listener, and does nothing
 * while that listener is null.
 */
package com.sankuai.meituan.search.result.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MoreClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    public final SearchResultHeaderView headerView;

    public MoreClickListener(SearchResultHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read when the tap happens, so one set after update is still reached.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "a1ef9ce69ccf7d7f952a8d83baee692f", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "a1ef9ce69ccf7d7f952a8d83baee692f", new Class[]{View.class}, Void.TYPE);
        } else if (headerView.blockListener != null) {
            headerView.blockListener.onMoreClick();
        }
    }
}
