/*
 * Supplies one shared raw Comparator that orders AreaResult.Area values by handing each comparison
 * to AreaResult.compareBySlug. Each member first asks PatchProxy.isSupport whether a patch is
 * installed for it. If one is, PatchProxy.accessDispatch runs instead and its result is returned;
 * otherwise the plain body runs. The single instance is built by the static initializer, on the
 * unpatched branch only.
 */
package com.sankuai.meituan.search.result.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;

public final class AreaComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static AreaComparator instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "8669769108b941ab07c5eec82bcbd0ae", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "8669769108b941ab07c5eec82bcbd0ae", new Class[0], Void.TYPE);
        } else {
            instance = new AreaComparator();
        }
    }

    public static Comparator getComparator() {
        // On the unpatched path every call returns the same object made at class load.
        return PatchProxy.isSupport(new Object[0], (Object) null, changeQuickRedirect, true, "e1d16eca3e861cac3520c8ff549804f3", 4611686018427387904L, new Class[0], Comparator.class) ? (Comparator) PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect, true, "e1d16eca3e861cac3520c8ff549804f3", new Class[0], Comparator.class) : instance;
    }

    @Override
    public final int compare(Object arg0, Object arg1) {
        // Both arguments are cast to AreaResult.Area, so any other type throws ClassCastException;
        // the sign of the result is the one compareBySlug returns.
        return PatchProxy.isSupport(new Object[]{arg0, arg1}, this, changeQuickRedirect, false, "1ec0dabbbfb898163719a7179aee0c9d", 4611686018427387904L, new Class[]{Object.class, Object.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{arg0, arg1}, this, changeQuickRedirect, false, "1ec0dabbbfb898163719a7179aee0c9d", new Class[]{Object.class, Object.class}, Integer.TYPE)).intValue() : AreaResult.compareBySlug((AreaResult.Area) arg0, (AreaResult.Area) arg1);
    }

}
