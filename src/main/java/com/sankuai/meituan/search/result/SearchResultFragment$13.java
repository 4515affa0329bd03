package com.sankuai.meituan.search.result;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.cinema.MovieShowDaysView;

/**
 * One-shot layout listener that lines up the scroll offsets of two RecyclerViews.
 */
public final class SearchResultFragment$13 implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RecyclerView recyclerView;
    public final RecyclerView otherRecyclerView;
    public final SearchResultFragment fragment;

    public SearchResultFragment$13(SearchResultFragment fragment, RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.otherRecyclerView = recyclerView2;
    }

    @Override
    public final void onGlobalLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5c1ad7322b54b4f802b86ff20b66f69", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5c1ad7322b54b4f802b86ff20b66f69", new Class[0], Void.TYPE);
            return;
        }
        // Runs after a layout pass, so offsets are taken from laid-out views rather than before
        // measuring.
        MovieShowDaysView.syncScrollOffset(this.recyclerView, this.otherRecyclerView);
        // removeOnGlobalLayoutListener exists from API 16; older versions need
        // removeGlobalOnLayoutListener. Either way it detaches from the selector layout's
        // observer, so it must have been registered there.
        if (Build.VERSION.SDK_INT >= 16) {
            SearchResultFragment.getSelectorLayout(this.fragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            return;
        }
        SearchResultFragment.getSelectorLayout(this.fragment).getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
