/*
 * Supplies one shared ItemBinder.Callback whose onBind forwards each bound item to
 * SearchTracker.track, casting the adapter argument to LayoutAdapter. The single instance is
 * created in the static initializer and handed out by getInstance. Each method first asks
 * PatchProxy.isSupport whether a redirect is registered; if so, PatchProxy.accessDispatch runs
 * instead of the body.
 */
package com.sankuai.meituan.search.utils;

import android.content.Context;
import android.os.Bundle;

import com.meituan.android.base.util.ItemBinder;
import com.meituan.android.dynamiclayout.adapters.LayoutAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynamicLayoutBinder implements ItemBinder.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once during class initialization. It stays null if the static initializer takes the
     * PatchProxy branch, and getInstance then returns null unless it is redirected too.
     */
    private static DynamicLayoutBinder INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "051b8dc3f2927f1aa79938ef9207f6d1",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "051b8dc3f2927f1aa79938ef9207f6d1", new Class[0], void.class);
        } else {
            INSTANCE = new DynamicLayoutBinder();
        }
    }

    public static ItemBinder.Callback getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "056c2360964c546efd7545b3f80052ed",
                4611686018427387904L, new Class[0], ItemBinder.Callback.class)) {
            return (ItemBinder.Callback) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "056c2360964c546efd7545b3f80052ed", new Class[0], ItemBinder.Callback.class);
        }
        return INSTANCE;
    }

    @Override
    public void onBind(Context context, Object adapter, Bundle clickReportData) {
        if (PatchProxy.isSupport(new Object[]{context, adapter, clickReportData}, this, changeQuickRedirect, false,
                "11e1d7a5fe172fc9eb78ff6e6abf56fd", 4611686018427387904L,
                new Class[]{Context.class, Object.class, Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, adapter, clickReportData}, this, changeQuickRedirect, false,
                    "11e1d7a5fe172fc9eb78ff6e6abf56fd", new Class[]{Context.class, Object.class, Bundle.class},
                    void.class);
            return;
        }
        // The cast throws ClassCastException if the adapter is not a LayoutAdapter;
        // clickReportData is passed straight through.
        SearchTracker.track(context, (LayoutAdapter) adapter, clickReportData);
    }
}
