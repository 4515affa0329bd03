/*
 * A single shared ItemHandlers.ItemHandler that, when asked to open an item, casts it to
 * SearchResultItem and passes it with the context and bundle to SearchTracker.openResultItem. The
 * instance is built once in the static initializer and returned by getInstance. The initializer,
 * getInstance and openItem each defer to a PatchProxy patch when one is registered.
 */
package com.sankuai.meituan.search.utils;

import android.content.Context;
import android.os.Bundle;

import com.meituan.android.base.util.ItemHandlers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.SearchResultItem;

public final class ResultItemRouter implements ItemHandlers.ItemHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    // stays null when a patch takes over the static initializer
    private static ResultItemRouter INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b59b3be80fe590591cb4c051df8d9150", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b59b3be80fe590591cb4c051df8d9150", new Class[0], Void.TYPE);
        } else {
            // Class initialization runs once and the JVM runs it under a lock, so every caller of
            // getInstance sees this same object.
            INSTANCE = new ResultItemRouter();
        }
    }

    public static ItemHandlers.ItemHandler getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a049c37ad61c7a1d5b86de11af4ecde7", 4611686018427387904L, new Class[0], ItemHandlers.ItemHandler.class)) {
            return (ItemHandlers.ItemHandler) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a049c37ad61c7a1d5b86de11af4ecde7", new Class[0], ItemHandlers.ItemHandler.class);
        }
        // Each call returns the shared instance rather than a new handler.
        return INSTANCE;
    }

    @Override // com.meituan.android.base.util.ItemHandlers.ItemHandler
    public final void openItem(Context context, Object item, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{context, item, bundle}, this, changeQuickRedirect, false, "f948d6728913ab3c62e9ee410ea07aef", 4611686018427387904L, new Class[]{Context.class, Object.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, item, bundle}, this, changeQuickRedirect, false, "f948d6728913ab3c62e9ee410ea07aef", new Class[]{Context.class, Object.class, Bundle.class}, Void.TYPE);
        } else {
            // Any item that is not a SearchResultItem throws ClassCastException here; a null item
            // passes the cast and reaches openResultItem as null.
            SearchTracker.openResultItem(context, (SearchResultItem) item, bundle);
        }
    }
}
