package com.sankuai.meituan.search.result.dynamic;

import android.content.Context;

/**
 * Row adapter that also keeps the result item that created it; it adds no behaviour of its own.
 */
public final class DynamicAdapter extends com.meituan.android.dynamiclayout.adapters.b {
    public final DynamicResultItem resultItem;

    public DynamicAdapter(DynamicResultItem dynamicResultItem, Context context, String str, com.meituan.android.dynamiclayout.controller.presenter.a.b bridge, com.meituan.android.dynamiclayout.controller.presenter.a.e presenter) {
        super(context, str, bridge, presenter);
        this.resultItem = dynamicResultItem;
    }
}
