/*
 * Adapts a click on a view into a call to SearchFragment.onClearHistoryClicked, passing the held
 * fragment and the clicked view, and create is the factory that builds the listener. Both create
 * and onClick first ask the Robust PatchProxy whether a patch registered in changeQuickRedirect
 * applies to that method. If one does, its result is returned or run in place of the normal body.
 */
package com.sankuai.meituan.search.home;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 把点击事件转交给 {@link SearchFragment} 处理
 *
 * @see SearchV2ClickListener
 */
public final class SearchClickListener implements View.OnClickListener {
    /**
     * Static patch hook shared by all instances and checked at the start of each method; when no
     * patch applies, the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SearchFragment fragment;

    public SearchClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SearchFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "e41a03496cc253b6d636bfd5f663c5d7", 4611686018427387904L, new Class[]{SearchFragment.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "e41a03496cc253b6d636bfd5f663c5d7", new Class[]{SearchFragment.class}, View.OnClickListener.class);
        }
        return new SearchClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "d239f28bc6c79b18c2ae89abfe58623b", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "d239f28bc6c79b18c2ae89abfe58623b", new Class[]{View.class}, Void.TYPE);
        } else {
            SearchFragment.onClearHistoryClicked(this.fragment, v);
        }
    }
}
