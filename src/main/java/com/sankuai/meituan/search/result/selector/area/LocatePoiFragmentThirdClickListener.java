/*
 * Turns a view click into a call to the fragment's static clear-click handler, passing the clicked
 * view along. createListener builds one instance bound to a single fragment, and the click only
 * forwards.
 */
package com.sankuai.meituan.search.result.selector.area;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocatePoiFragmentThirdClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SearchLocatePoiFragment fragment;

    public LocatePoiFragmentThirdClickListener(SearchLocatePoiFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener createListener(final SearchLocatePoiFragment fragment) {
        // As with the other factories, a patch can take over here and return a listener of its
        // own.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "87975c43707c63b7ec88843e30453a8a", 4611686018427387904L, new Class[]{SearchLocatePoiFragment.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "87975c43707c63b7ec88843e30453a8a", new Class[]{SearchLocatePoiFragment.class}, View.OnClickListener.class);
        }
        return new LocatePoiFragmentThirdClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "d84048b8411937ec7d01abde52cdc962", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "d84048b8411937ec7d01abde52cdc962", new Class[]{View.class}, Void.TYPE);
        } else {
            // The clear behaviour itself lives in SearchLocatePoiFragment. This listener only
            // supplies the fragment and the clicked view.
            SearchLocatePoiFragment.onClearClick(fragment, v);
        }
    }
}
