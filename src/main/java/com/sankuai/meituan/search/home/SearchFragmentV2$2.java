package com.sankuai.meituan.search.home;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Hides the soft keyboard when the attached view is tapped and does nothing else.
 */
public final class SearchFragmentV2$2 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final SearchFragmentV2 fragment;

    public SearchFragmentV2$2(SearchFragmentV2 searchFragmentV2) {
        this.fragment = searchFragmentV2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "a7e3bab727e025c0f56f9ab87a45c93d", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "a7e3bab727e025c0f56f9ab87a45c93d", new Class[]{View.class}, Void.TYPE);
        } else {
            SearchFragmentV2.hideKeyboard(this.fragment);
        }
    }
}
