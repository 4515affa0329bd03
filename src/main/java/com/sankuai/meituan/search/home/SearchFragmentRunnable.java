/*
 * Wraps a SearchFragment in a Runnable whose run passes it to the static
 * SearchFragment.showSoftInput. create is the factory for it, and both create and run defer to a
 * Robust patch through PatchProxy when one is installed for them.
 */
package com.sankuai.meituan.search.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchFragmentRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The fragment handed to showSoftInput each time run is called; a later run still uses this
     * same instance.
     */
    private final SearchFragment fragment;

    public SearchFragmentRunnable(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    public static Runnable create(SearchFragment searchFragment) {
        return PatchProxy.isSupport(new Object[]{searchFragment}, null, patchRedirect, true, "9d894b087404606bd95b45c4dbf93f38", 4611686018427387904L, new Class[]{SearchFragment.class}, Runnable.class) ? (Runnable) PatchProxy.accessDispatch(new Object[]{searchFragment}, null, patchRedirect, true, "9d894b087404606bd95b45c4dbf93f38", new Class[]{SearchFragment.class}, Runnable.class) : new SearchFragmentRunnable(searchFragment);
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e61dc9a4aa9c41bd5679178bfe4e9f34", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e61dc9a4aa9c41bd5679178bfe4e9f34", new Class[0], Void.TYPE);
        } else {
            SearchFragment.showSoftInput(this.fragment);
        }
    }
}
