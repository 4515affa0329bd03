/*
 * Click handler for a module's "more" row: SearchModuleAdapter.createItemView gets one through
 * newClickListener, and each click is passed back to SearchModuleAdapter.handleMoreClick with the
 * adapter captured at construction. The final field ties every click to the adapter that built the
 * row.
 */
package com.sankuai.meituan.search.result.adapter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MoreClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SearchModuleAdapter adapter;

    public MoreClickListener(SearchModuleAdapter searchModuleAdapter) {
        this.adapter = searchModuleAdapter;
    }

    /**
     * Returns a new listener on each call; a patch can replace which listener is returned.
     */
    public static View.OnClickListener newClickListener(SearchModuleAdapter searchModuleAdapter) {
        Object[] objArr = {searchModuleAdapter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "28778f6f3c33d1d0a3c99a1200a8be31", 4611686018427387904L, new Class[]{SearchModuleAdapter.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{searchModuleAdapter}, null, changeQuickRedirect, true, "28778f6f3c33d1d0a3c99a1200a8be31", new Class[]{SearchModuleAdapter.class}, View.OnClickListener.class) : new MoreClickListener(searchModuleAdapter);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8eb49a184971f084afdae44137033650", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "8eb49a184971f084afdae44137033650", new Class[]{View.class}, Void.TYPE);
        } else {
            // handleMoreClick is static and takes the adapter explicitly, so the click reaches the
            // stored adapter whichever view was tapped.
            SearchModuleAdapter.handleMoreClick(this.adapter, view);
        }
    }
}
