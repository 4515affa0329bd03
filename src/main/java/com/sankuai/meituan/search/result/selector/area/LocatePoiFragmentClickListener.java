/*
 * Turns a view click into a call to the fragment's static search-click handler, passing the
 * clicked view along. The static createListener factory builds one listener bound to a single
 * fragment, and the click does nothing except forward.
 */
package com.sankuai.meituan.search.result.selector.area;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocatePoiFragmentClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SearchLocatePoiFragment fragment;

    public LocatePoiFragmentClickListener(SearchLocatePoiFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener createListener(final SearchLocatePoiFragment fragment) {
        // The factory has its own patch hook, so a patch can return a different listener in place
        // of a new instance.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "514ac99c6f50ca0e55c25a76f9c5fc44", 4611686018427387904L, new Class[]{SearchLocatePoiFragment.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "514ac99c6f50ca0e55c25a76f9c5fc44", new Class[]{SearchLocatePoiFragment.class}, View.OnClickListener.class);
        }
        return new LocatePoiFragmentClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "a24413ce2d148d035565510ae5e34367", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "a24413ce2d148d035565510ae5e34367", new Class[]{View.class}, Void.TYPE);
        } else {
            // Forwarding to the static method keeps the click behaviour in
            // SearchLocatePoiFragment. This class holds no state beyond the fragment reference.
            SearchLocatePoiFragment.onSearchClick(fragment, v);
        }
    }
}
