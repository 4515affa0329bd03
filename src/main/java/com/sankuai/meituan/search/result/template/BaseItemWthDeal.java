/*
 * Splits binding and mge handling into a shared step plus a subclass step. bindView delegates the
 * actual binding to bindViewAndDeal, then runs checkDealCount on the same holder and item, and
 * returns the binding result unchanged. mgeView runs the inherited mgeView first and then
 * mgeDealView, so subclasses extend the base behaviour rather than replace it.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.search.result.adapter.SearchResultBaseAdapter;
import com.sankuai.meituan.search.result.model.SearchResultItem;

/**
 * 处理Deal逻辑的基类，覆盖了mge相关调用
 */
public abstract class BaseItemWthDeal<T extends BaseItem.ViewHolder> extends BaseItem<T> {

    public BaseItemWthDeal() {
    }

    @Override
    public boolean bindView(Context context, ViewGroup parent, T holder, SearchResultItem item) {
        // The result is stored first so that checkDealCount runs after bindViewAndDeal even when
        // binding returned false.
        final boolean bindResult = bindViewAndDeal(context, parent, holder, item);
        checkDealCount(holder, item);
        return bindResult;
    }

    public abstract boolean bindViewAndDeal(Context context, ViewGroup parent, T holder, SearchResultItem item);

    public abstract void checkDealCount(T holder, SearchResultItem item);

    @Override
    public void mgeView(Context context, SearchResultItem data, View view, ViewGroup parent, SearchResultBaseAdapter adapter) {
        super.mgeView(context, data, view, parent, adapter);
        mgeDealView(context, data, view, parent, adapter);
    }

    public abstract void mgeDealView(Context context, SearchResultItem data, View view, ViewGroup parent, SearchResultBaseAdapter adapter);
}
