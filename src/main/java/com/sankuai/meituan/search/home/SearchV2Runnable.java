/*
 * Packs a call to SearchFragmentV2.showSoftInput for a fixed fragment into a Runnable, so the call
 * happens whenever the caller runs it rather than at creation. Both create and run check the
 * static patch hook first and run the patch instead when one applies.
 */
package com.sankuai.meituan.search.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 使用{@link #create(SearchFragmentV2)}建立对象, 运行时在 {@link SearchFragmentV2} 上弹出软键盘
 *
 * @see java.lang.Runnable
 */
public final class SearchV2Runnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SearchFragmentV2 fragment;

    public SearchV2Runnable(SearchFragmentV2 fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SearchFragmentV2 fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "17e366a452294914b44abe659e6da594", 4611686018427387904L, new Class[]{SearchFragmentV2.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "17e366a452294914b44abe659e6da594", new Class[]{SearchFragmentV2.class}, Runnable.class);
        }
        return new SearchV2Runnable(fragment);
    }

    @Override
    public final void run() {
        // run takes no arguments, so an empty Object array and an empty Class array are passed to
        // the patch hook.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f149053df49ade35475c24ea7f48b321", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f149053df49ade35475c24ea7f48b321", new Class[0], Void.TYPE);
        } else {
            SearchFragmentV2.showSoftInput(this.fragment);
        }
    }
}
