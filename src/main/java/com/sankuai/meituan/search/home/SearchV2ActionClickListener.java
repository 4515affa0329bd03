/*
 * Routes a click to SearchFragmentV2.onClearHistoryClick with the held fragment and the clicked
 * view, and create builds the listener for a given fragment. Each method first checks the static
 * patch hook and runs a registered patch in place of its body.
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
public final class SearchV2ActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; each click is forwarded to this same fragment instance.
     */
    private final SearchFragmentV2 fragment;

    public SearchV2ActionClickListener(SearchFragmentV2 fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SearchFragmentV2 fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "f797e747586b2a77bc8ef8066aa507d3", 4611686018427387904L, new Class[]{SearchFragmentV2.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "f797e747586b2a77bc8ef8066aa507d3", new Class[]{SearchFragmentV2.class}, View.OnClickListener.class);
        }
        return new SearchV2ActionClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        // When a patch handles onClick, the forwarding call is skipped entirely, since the else
        // branch runs only when no patch applies.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "cc770e2d5f5c8911a97a3e3673a2a8e5", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "cc770e2d5f5c8911a97a3e3673a2a8e5", new Class[]{View.class}, Void.TYPE);
        } else {
            SearchFragmentV2.onClearHistoryClick(this.fragment, v);
        }
    }
}
