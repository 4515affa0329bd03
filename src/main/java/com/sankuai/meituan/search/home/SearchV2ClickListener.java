/*
 * Routes a click to SearchFragmentV2.onSearchClick with the held fragment and the clicked view,
 * and create is the factory for it. Like the sibling listeners, create and onClick each check the
 * static patch hook first and defer to a patch when one applies.
 */
package com.sankuai.meituan.search.home;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 把点击事件转交给 {@link SearchFragmentV2} 处理
 *
 * @see View.OnClickListener
 */
public final class SearchV2ClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held for the listener's lifetime; each click passes it to the static handler.
     */
    private final SearchFragmentV2 fragment;

    public SearchV2ClickListener(SearchFragmentV2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener on each call, so two calls for the same fragment give two distinct
     * objects.
     */
    public static View.OnClickListener create(SearchFragmentV2 fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "539a7859e4deb00d2f551eaed4dbe5b4", 4611686018427387904L, new Class[]{SearchFragmentV2.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "539a7859e4deb00d2f551eaed4dbe5b4", new Class[]{SearchFragmentV2.class}, View.OnClickListener.class);
        }
        return new SearchV2ClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "9caf792ced5791dcc147241bc0194619", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "9caf792ced5791dcc147241bc0194619", new Class[]{View.class}, Void.TYPE);
        } else {
            SearchFragmentV2.onSearchClick(this.fragment, v);
        }
    }
}
