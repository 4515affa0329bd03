/*
 * Turns a click on a view into a call to WaimaiModuleAdapter.onMoreClicked, with the adapter and
 * module fixed when the listener was made. Both the factory and onClick first ask
 * PatchProxy.isSupport, passing their arguments, the static changeQuickRedirect and a per-method
 * string. When that answers true, PatchProxy.accessDispatch runs in place of the code below and
 * its result is used.
 */
package com.sankuai.meituan.search.result.adapter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.SearchResultModule;

/**
 * A click listener bound to one adapter and one module. It holds both for as long as the view
 * keeps the listener.
 */
public final class WaimaiMoreClickListener implements View.OnClickListener {
    /**
     * Static and shared by every instance; each PatchProxy call here receives it, and nothing in
     * this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final WaimaiModuleAdapter owner;
    private final SearchResultModule module;

    public WaimaiMoreClickListener(WaimaiModuleAdapter waimaiModuleAdapter, SearchResultModule searchResultModule) {
        this.owner = waimaiModuleAdapter;
        this.module = searchResultModule;
    }

    /**
     * A factory method, so callers do not construct the listener directly.
     */
    public static View.OnClickListener newClickListener(WaimaiModuleAdapter waimaiModuleAdapter, SearchResultModule searchResultModule) {
        // When isSupport answers true, the result is whatever accessDispatch returns, cast to
        // View.OnClickListener, so it need not be a WaimaiMoreClickListener; otherwise a new
        // listener is built.
        return PatchProxy.isSupport(new Object[]{waimaiModuleAdapter, searchResultModule}, null, changeQuickRedirect, true, "fbdce08572b752fbd72674025cd6c6e1", 4611686018427387904L, new Class[]{WaimaiModuleAdapter.class, SearchResultModule.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{waimaiModuleAdapter, searchResultModule}, null, changeQuickRedirect, true, "fbdce08572b752fbd72674025cd6c6e1", new Class[]{WaimaiModuleAdapter.class, SearchResultModule.class}, View.OnClickListener.class) : new WaimaiMoreClickListener(waimaiModuleAdapter, searchResultModule);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passes this and false, where the static factory passes null and true.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "dd6852af71835196fe31841ea6428b17", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "dd6852af71835196fe31841ea6428b17", new Class[]{View.class}, Void.TYPE);
        } else {
            // All click handling is delegated to the adapter's static handler together with the
            // module captured at creation.
            WaimaiModuleAdapter.onMoreClicked(this.owner, this.module, view);
        }
    }
}
