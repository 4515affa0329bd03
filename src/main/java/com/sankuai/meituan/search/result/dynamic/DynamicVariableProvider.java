/*
 * Resolves template variables for dynamic layouts by mapping a fixed set of five key strings to
 * values read from the wrapped DynamicResultItem.
 */
package com.sankuai.meituan.search.result.dynamic;

import android.text.TextUtils;

import com.meituan.android.dynamiclayout.controller.variable.VariableProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynamicVariableProvider implements VariableProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final DynamicResultItem dynamicItem;

    public DynamicVariableProvider(DynamicResultItem dynamicItem) {
        this.dynamicItem = dynamicItem;
    }

    @Override
    public final String getVariable(final String key) {
        // A replacement registered for this method takes over the whole lookup when PatchProxy
        // reports one.
        if (PatchProxy.isSupport(new Object[] {
            key
        }, this, changeQuickRedirect, false, "bb4a44f13344df3c1927d054d75c3515", 4611686018427387904L, new Class[] {
            String.class
        }, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[] {
                key
            }, this, changeQuickRedirect, false, "bb4a44f13344df3c1927d054d75c3515", new Class[] {
                String.class
            }, String.class);
        }
        // Keys are matched exactly and case-sensitively, and the first match wins. For example
        // "offset" returns DynamicResultItem.offsetOf(dynamicItem), while "Offset" falls through
        // to null.
        if (TextUtils.equals(key, "ste")) {
            return DynamicResultItem.templateUrlOf(dynamicItem);
        } else if (TextUtils.equals(key, "request_id")) {
            return DynamicResultItem.requestIdOf(dynamicItem);
        } else if (TextUtils.equals(key, "smarttag")) {
            return DynamicResultItem.promotionTagsOf(dynamicItem);
        } else if (TextUtils.equals(key, "ctpoi_stid")) {
            return DynamicResultItem.stidOf(dynamicItem);
        } else if (TextUtils.equals(key, "offset")) {
            return DynamicResultItem.offsetOf(dynamicItem);
        }
        // Any key outside the five above, null included, ends here and is left unresolved.
        return null;
    }
}
