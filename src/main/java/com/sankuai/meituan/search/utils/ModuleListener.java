/*
 * Receives the modules loaded for a search result and turns the first one into a fragment built
 * from a caller-supplied Bundle. onModulesLoaded reports null through the FragmentCallback when
 * context or result is missing. Otherwise it builds a fragment from the first module, but only if
 * that module accepts the query, keyword and bundle.
 */
package com.sankuai.meituan.search.utils;

import android.content.Context;
import android.os.Bundle;

import com.meituan.android.base.search.ModuleInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.serviceloader.ServiceLoaderHelper;

import java.util.List;

public final class ModuleListener implements ServiceLoaderHelper.Callback<ModuleInterface> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same Bundle object is passed to both isAvailable and createFragment.
     */
    public final Bundle bundle;
    public final SearchModuleUtils.FragmentCallback callback;
    public final Context context;
    public final String keyword;
    public final Query query;
    public final SearchResult result;

    public ModuleListener(Context context, SearchResult searchResult, SearchModuleUtils.FragmentCallback fragmentCallback, Query query, String keyword, Bundle bundle) {
        this.context = context;
        this.result = searchResult;
        this.callback = fragmentCallback;
        this.query = query;
        this.keyword = keyword;
        this.bundle = bundle;
    }

    public final void onModulesLoaded(List<ModuleInterface> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "055939f8ff3f4bfaceff52e9114b060b", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "055939f8ff3f4bfaceff52e9114b060b", new Class[]{List.class}, Void.TYPE);
        } else if (this.context == null || this.result == null) {
            this.callback.onFragmentReady(null);
        } else {
            ModuleInterface moduleInterface = null;
            // A null or empty list leaves moduleInterface null. In that case, as when the module
            // declines in isAvailable, onFragmentReady is not invoked at all.
            if (!CollectionUtils2.isEmpty(list)) {
                moduleInterface = list.get(0);
            }
            if (moduleInterface != null && moduleInterface.isAvailable(this.context, this.query, this.keyword, this.bundle)) {
                this.callback.onFragmentReady(moduleInterface.createFragment(this.context, this.query, this.keyword, this.bundle));
            }
        }
    }
}
