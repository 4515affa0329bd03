/*
 * Supplies the dynamic-layout framework with a Bundle for one result item by passing the item
 * given at construction to DynamicResultItem.bundleOf.
 */
package com.sankuai.meituan.search.result.dynamic;

import android.os.Bundle;

import com.meituan.android.dynamiclayout.controller.BundleProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynamicBundleProvider implements BundleProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DynamicResultItem dynamicItem;

    public DynamicBundleProvider(DynamicResultItem dynamicItem) {
        this.dynamicItem = dynamicItem;
    }

    @Override
    public final Bundle getBundle() {
        // When PatchProxy reports a replacement for this method through changeQuickRedirect, that
        // replacement runs and its Bundle is returned instead of the line below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a08bf735b867fbe43ea9fdfee718d97e", 4611686018427387904L, new Class[0], Bundle.class)) {
            return (Bundle)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a08bf735b867fbe43ea9fdfee718d97e", new Class[0], Bundle.class);
        }
        return DynamicResultItem.bundleOf(dynamicItem);
    }
}
