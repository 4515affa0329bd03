package com.sankuai.meituan.search.result.dynamic;

import android.text.TextUtils;

import com.meituan.android.dynamiclayout.controller.variable.VariableProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynamicCardContainer$3 implements VariableProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DynamicCardContainer container;

    public DynamicCardContainer$3(DynamicCardContainer dynamicCardContainer) {
        this.container = dynamicCardContainer;
    }

    /**
     * Resolves only "ste" and "request_id". Any other name, or a null name, yields null.
     */
    public final String getVariable(String varName) {
        if (PatchProxy.isSupport(new Object[]{varName}, this, changeQuickRedirect, false, "69ac538a23d82e4524174874fbb10710", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{varName}, this, changeQuickRedirect, false, "69ac538a23d82e4524174874fbb10710", new Class[]{String.class}, String.class);
        } else if (TextUtils.equals(varName, "ste")) {
            return this.container.scene;
        } else {
            if (TextUtils.equals(varName, "request_id")) {
                return this.container.requestId;
            }
            return null;
        }
    }
}
