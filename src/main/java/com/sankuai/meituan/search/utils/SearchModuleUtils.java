/*
 * Loads feature modules through ServiceLoader and delivers the fragment they build to a
 * FragmentCallback. loadCateExtension looks up ModuleInterface services by the extension's channel
 * ID and lets CateModuleListener decide whether to build a fragment.
 */
package com.sankuai.meituan.search.utils;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.meituan.android.base.search.ModuleInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.search.result.model.CateExtension;
import com.sankuai.meituan.serviceloader.ServiceLoader;

/**
 * 利用ServiceLoader机制加载模块的工具类
 */
public final class SearchModuleUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * fragment的interface
     */
    public interface FragmentCallback {
        /**
         * Receives a fragment, or null when a listener's checks fail, so implementations must
         * accept null.
         */
        void onFragmentReady(Fragment fragment);
    }

    /**
     * Loads the module named by the extension's channel; CateModuleListener hands its fragment to
     * the callback.
     */
    public static void loadCateExtension(Context context, CateExtension cateExtension, String keyword, Query query, long cateId, FragmentCallback callback) {
        // cateExtension must be non-null here, because its channelID is read before
        // CateModuleListener's own null check on the extension can run.
        ServiceLoader.loadService(ModuleInterface.class, cateExtension.channelID,
                new CateModuleListener(context, cateExtension, callback, cateId, query, keyword), new Object[0]);
    }

    public SearchModuleUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7c8858f1c45fce5cbd78c434fe078deb", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7c8858f1c45fce5cbd78c434fe078deb", new Class[0], Void.TYPE);
        }
    }
}
