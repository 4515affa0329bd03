package com.sankuai.meituan.search.result;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.j;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.utils.SearchModuleUtils;

/**
 * Holds the loader, result, exception and activity so the normal result handling can still run if
 * no fragment arrives.
 */
public final class SearchResultFragment$8 implements SearchModuleUtils.FragmentCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final Exception exception;
    public final j loader;
    public final SearchResult result;
    public final SearchResultFragment fragment;

    public SearchResultFragment$8(SearchResultFragment fragment, j loader, SearchResult result, Exception exception, Activity activity) {
        this.fragment = fragment;
        this.loader = loader;
        this.result = result;
        this.exception = exception;
        this.activity = activity;
    }

    @Override
    public final void onFragmentReady(Fragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, false, "6117abc0b15efbf4482f0aac4f03b170", 4611686018427387904L, new Class[]{Fragment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, false, "6117abc0b15efbf4482f0aac4f03b170", new Class[]{Fragment.class}, Void.TYPE);
        } else if (this.fragment.isAdded()) {
            // Skipped once the fragment is detached, since the child fragment manager and the
            // activity's views are used below.
            if (fragment != null) {
                FragmentTransaction transaction = this.fragment.getChildFragmentManager().a();
                transaction.b(R.id.search_result_layout, fragment);
                transaction.d();
                ((ViewGroup) this.fragment.getActivity().findViewById(R.id.result_list_container)).removeAllViews();
                return;
            }
            // With no fragment, falls back to the usual search-loaded handling, using the values
            // captured when this callback was created.
            SearchResultFragment.onSearchLoaded(this.fragment, this.loader, this.result, this.exception, this.activity);
        }
    }
}
