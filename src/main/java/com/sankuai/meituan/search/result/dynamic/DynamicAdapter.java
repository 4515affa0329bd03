/*
 * DynamicLayoutAdapter subclass that passes its context, template name, controller factory and
 * load listener straight to the base adapter, and also keeps the result item it was built for.
 */
package com.sankuai.meituan.search.result.dynamic;

import android.content.Context;

import com.meituan.android.dynamiclayout.adapters.DynamicLayoutAdapter;
import com.meituan.android.dynamiclayout.controller.presenter.TemplatePresenter;

public final class DynamicAdapter extends DynamicLayoutAdapter {
    public final DynamicResultItem resultItem;

    public DynamicAdapter(DynamicResultItem dynamicResultItem, Context context, String templateName, TemplatePresenter.LayoutControllerFactory bridge, TemplatePresenter.TemplateLoadListener presenter) {
        super(context, templateName, bridge, presenter);
        this.resultItem = dynamicResultItem;
    }
}
