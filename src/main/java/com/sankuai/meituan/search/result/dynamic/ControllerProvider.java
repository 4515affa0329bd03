/*
 * Builds the LayoutController for a dynamic search row's main template. The item, context and
 * displayInfo given at construction are held unchanged. Each getLayoutController call makes a new
 * controller through DynamicStatsHelper, using the display info's template name and fresh
 * variable, drawable and bundle providers made from the item.
 */
package com.sankuai.meituan.search.result.dynamic;

import android.content.Context;

import com.meituan.android.dynamiclayout.controller.LayoutController;
import com.meituan.android.dynamiclayout.controller.presenter.TemplatePresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.SearchResultItem;

public class ControllerProvider implements TemplatePresenter.LayoutControllerFactory {
    public static ChangeQuickRedirect patchRedirect;
    public final DynamicResultItem resultItem;
    public final Context context;
    public final SearchResultItem.DisplayInfo displayInfo;

    public ControllerProvider(DynamicResultItem dynamicResultItem, Context context, SearchResultItem.DisplayInfo displayInfo) {
        this.resultItem = dynamicResultItem;
        this.context = context;
        this.displayInfo = displayInfo;
    }

    @Override
    public final LayoutController getLayoutController() {
        // When PatchProxy.isSupport reports a redirect, the controller comes from accessDispatch
        // instead. Otherwise nothing is cached, so every call yields new providers. Unlike the
        // sub-abstract factory in DynamicResultItem.createAdapter, this one passes the template
        // name and a bundle provider.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fd4e2bac766b9f77611cff0eab89c4e4", 4611686018427387904L, new Class[0], LayoutController.class) ? (LayoutController) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fd4e2bac766b9f77611cff0eab89c4e4", new Class[0], LayoutController.class) : DynamicStatsHelper.createLayoutController(this.context, this.displayInfo.templateName, DynamicResultItem.createVariableProvider(this.resultItem), DynamicResultItem.createControllerCallback(this.resultItem), DynamicResultItem.createDataProvider(this.resultItem));
    }
}
