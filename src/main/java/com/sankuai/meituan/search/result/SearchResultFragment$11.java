package com.sankuai.meituan.search.result;

import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Posted task that moves the list to a stored position.
 */
public final class SearchResultFragment$11 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ListView listView;
    public final int position;
    public final SearchResultFragment fragment;

    public SearchResultFragment$11(SearchResultFragment fragment, ListView listView, int i) {
        this.fragment = fragment;
        this.listView = listView;
        this.position = i;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f86c0825c34a390c7eb4bd25d8a1cb57", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f86c0825c34a390c7eb4bd25d8a1cb57", new Class[0], Void.TYPE);
        } else if (this.fragment.isAdded()) {
            // Runs only while the fragment is still added; if it was detached before this task
            // ran, the selection is dropped.
            this.listView.setSelection(this.position);
        }
    }
}
