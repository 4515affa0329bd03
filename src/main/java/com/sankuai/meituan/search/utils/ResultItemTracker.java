/*
 * A single shared ItemHandlers.ItemHandler whose openItem casts the item to SearchResultItem and
 * passes it with the context and bundle to SearchTracker.trackResultItem. It matches
 * ResultItemRouter except for that target method. The static initializer, getInstance and openItem
 * each defer to a PatchProxy patch when one is registered through changeQuickRedirect.
 */
package com.sankuai.meituan.search.utils;

import android.content.Context;
import android.os.Bundle;

import com.meituan.android.base.util.ItemHandlers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.SearchResultItem;

public final class ResultItemTracker implements ItemHandlers.ItemHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    // stays null when a patch takes over the static initializer
    private static ResultItemTracker INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1aba305ffb149e55f1a17516255d95b5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1aba305ffb149e55f1a17516255d95b5", new Class[0], Void.TYPE);
        } else {
            // The static initializer runs once per class load, under the JVM's initialization
            // lock, so all callers share this object.
            INSTANCE = new ResultItemTracker();
        }
    }

    public static ItemHandlers.ItemHandler getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "be7165ff8d612fb41493316dec2c64e2", 4611686018427387904L, new Class[0], ItemHandlers.ItemHandler.class)) {
            return (ItemHandlers.ItemHandler) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "be7165ff8d612fb41493316dec2c64e2", new Class[0], ItemHandlers.ItemHandler.class);
        }
        // No instance is created lazily here; callers get whatever the initializer stored.
        return INSTANCE;
    }

    @Override // com.meituan.android.base.util.ItemHandlers.ItemHandler
    public final void openItem(Context context, Object item, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{context, item, bundle}, this, changeQuickRedirect, false, "bdc720e93e28891119c846af260fd746", 4611686018427387904L, new Class[]{Context.class, Object.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, item, bundle}, this, changeQuickRedirect, false, "bdc720e93e28891119c846af260fd746", new Class[]{Context.class, Object.class, Bundle.class}, Void.TYPE);
        } else {
            // Casts without checking: a non-SearchResultItem throws ClassCastException, while null
            // passes through to trackResultItem.
            SearchTracker.trackResultItem(context, (SearchResultItem) item, bundle);
        }
    }
}
