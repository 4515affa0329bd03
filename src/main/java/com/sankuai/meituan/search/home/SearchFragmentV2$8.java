package com.sankuai.meituan.search.home;

import android.widget.AbsListView;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Hides the keyboard on any scroll and records how deep into the suggestion list the user has
 * seen.
 */
public final class SearchFragmentV2$8 implements AbsListView.OnScrollListener {
    public static ChangeQuickRedirect patchRedirect;
    public final SearchFragmentV2 fragment;

    public SearchFragmentV2$8(SearchFragmentV2 searchFragmentV2) {
        this.fragment = searchFragmentV2;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        if (PatchProxy.isSupport(new Object[]{absListView, new Integer(i)}, this, patchRedirect, false, "91bd17f14c806f7ae4a611398e1799e7", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{absListView, new Integer(i)}, this, patchRedirect, false, "91bd17f14c806f7ae4a611398e1799e7", new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE);
        } else {
            SearchFragmentV2.hideKeyboard(this.fragment);
        }
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
        if (PatchProxy.isSupport(new Object[]{absListView, new Integer(i), new Integer(i2), new Integer(i3)}, this, patchRedirect, false, "ec401680a75364eec89b346151c12d4c", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{absListView, new Integer(i), new Integer(i2), new Integer(i3)}, this, patchRedirect, false, "ec401680a75364eec89b346151c12d4c", new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Header rows are subtracted so only suggestion rows count. For example, first 3, visible
        // 6 and 1 header give 8.
        int headerViewsCount = absListView instanceof ListView ? i + i2 - ((ListView) absListView).getHeaderViewsCount() : i + i2;
        // The count only grows while one result is shown. It goes back to -1 on each text edit.
        if (SearchFragmentV2.getVisibleSuggestionCount(this.fragment) < headerViewsCount) {
            SearchFragmentV2.setVisibleSuggestionCount(this.fragment, headerViewsCount);
        }
    }
}
