/*
 * Supplies click listeners for the search button: create builds one per SearchFragment, and each
 * click calls the static SearchFragment.onSearchButtonClicked with the stored fragment and the
 * clicked view. Both create and onClick first ask PatchProxy whether a Robust patch is installed
 * for them and, if so, hand the call to it instead.
 */
package com.sankuai.meituan.search.home;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards clicks on the attached view to SearchFragment.onSearchButtonClicked, together with the
 * fragment this listener was made for.
 */
public final class SearchFragmentClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once at construction and passed on every click, so one listener serves the same fragment
     * for its whole life.
     */
    private final SearchFragment fragment;

    public SearchFragmentClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    public static View.OnClickListener create(SearchFragment searchFragment) {
        return PatchProxy.isSupport(new Object[]{searchFragment}, null, patchRedirect, true, "a55ef964bf1038d2992f1d5e3a9cb030", 4611686018427387904L, new Class[]{SearchFragment.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{searchFragment}, null, patchRedirect, true, "a55ef964bf1038d2992f1d5e3a9cb030", new Class[]{SearchFragment.class}, View.OnClickListener.class) : new SearchFragmentClickListener(searchFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // With a patch installed, the fragment is not called from here.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "f27e0eda3162ebf60913856d88e3d68b", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "f27e0eda3162ebf60913856d88e3d68b", new Class[]{View.class}, Void.TYPE);
        } else {
            SearchFragment.onSearchButtonClicked(this.fragment, view);
        }
    }
}
