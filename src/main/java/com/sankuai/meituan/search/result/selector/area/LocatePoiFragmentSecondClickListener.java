/*
 * Turns a view click into a call to the fragment's static locate-click handler, passing the
 * clicked view along. createListener builds one instance per fragment, and the listener does
 * nothing except forward.
 */
package com.sankuai.meituan.search.result.selector.area;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocatePoiFragmentSecondClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final SearchLocatePoiFragment fragment;

    public LocatePoiFragmentSecondClickListener(SearchLocatePoiFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener createListener(final SearchLocatePoiFragment fragment) {
        // A patch can replace this factory and return its own listener instead of a new instance.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "b10c9ef35121f177cd30e85e09388aca", 4611686018427387904L, new Class[]{SearchLocatePoiFragment.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "b10c9ef35121f177cd30e85e09388aca", new Class[]{SearchLocatePoiFragment.class}, View.OnClickListener.class);
        }
        return new LocatePoiFragmentSecondClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "79527f65505c05f1c37cf277307e2e0d", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "79527f65505c05f1c37cf277307e2e0d", new Class[]{View.class}, Void.TYPE);
        } else {
            // The handler receives both the fragment and the view, so all of the locate logic
            // stays in SearchLocatePoiFragment.
            SearchLocatePoiFragment.onLocateClick(fragment, v);
        }
    }
}
