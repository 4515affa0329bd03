/*
 * Receives the modules loaded for a category extension and turns the first one into a fragment for
 * the search page. Everything the fragment needs is captured at construction. onModulesLoaded
 * checks the extension and the module list, then copies the extension's content into a Bundle. It
 * asks the module whether it can serve that query and keyword, and reports either a fragment or
 * null through the FragmentCallback.
 */
package com.sankuai.meituan.search.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.base.search.ModuleInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.search.result.model.CateExtension;
import com.sankuai.meituan.serviceloader.ServiceLoaderHelper;

import java.util.List;

public final class CateModuleListener implements ServiceLoaderHelper.Callback<ModuleInterface> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CateExtension extension;
    public final long cateId;
    public final Query query;
    public final String keyword;
    public final SearchModuleUtils.FragmentCallback callback;
    public final Context context;

    public CateModuleListener(Context context, CateExtension cateExtension, SearchModuleUtils.FragmentCallback fragmentCallback, long cateId, Query query, String keyword) {
        this.context = context;
        this.extension = cateExtension;
        this.callback = fragmentCallback;
        this.cateId = cateId;
        this.query = query;
        this.keyword = keyword;
    }

    public final void onModulesLoaded(List<ModuleInterface> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "af7abd4398e454467c894e019847716d", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "af7abd4398e454467c894e019847716d", new Class[]{List.class}, Void.TYPE);
        } else if (this.context == null || this.extension == null || TextUtils.isEmpty(this.extension.channelID) || this.extension.content == null || CollectionUtils2.isEmpty(list)) {
            this.callback.onFragmentReady(null);
        } else {
            // Only the first loaded module is used; any others in the list are ignored.
            ModuleInterface moduleInterface = list.get(0);
            Bundle bundle = new Bundle();
            // The "cityId" entry takes its value from content.dataid. exdata and ct_poi are copied
            // as they are, null included.
            bundle.putLong("cityId", this.extension.content.dataid);
            bundle.putString("shoppping_mall_id", this.extension.content.exdata);
            bundle.putString("ct_poi", this.extension.content.ct_poi);
            bundle.putLong("cate_id", this.cateId);
            // If the module rejects the arguments, the callback receives null.
            if (moduleInterface != null && moduleInterface.isAvailable(this.context, this.query, this.keyword, bundle)) {
                this.callback.onFragmentReady(moduleInterface.createFragment(this.context, this.query, this.keyword, bundle));
            } else {
                this.callback.onFragmentReady(null);
            }
        }
    }
}
