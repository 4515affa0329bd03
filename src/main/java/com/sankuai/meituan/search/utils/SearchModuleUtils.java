package com.sankuai.meituan.search.utils;

import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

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
         * The module listeners call this with null when they cannot build a fragment.
         * Implementations must accept null.
         */
        void onFragmentReady(Fragment fragment);
    }

    public SearchModuleUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7c8858f1c45fce5cbd78c434fe078deb", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7c8858f1c45fce5cbd78c434fe078deb", new Class[0], Void.TYPE);
        }
    }
}
