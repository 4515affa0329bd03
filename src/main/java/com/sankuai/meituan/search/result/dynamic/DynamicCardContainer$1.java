package com.sankuai.meituan.search.result.dynamic;

import com.meituan.android.dynamiclayout.controller.DrawableProvider;
import com.meituan.android.dynamiclayout.controller.LayoutController;
import com.meituan.android.dynamiclayout.controller.presenter.TemplatePresenter;
import com.meituan.android.dynamiclayout.controller.variable.VariableProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.CardExtension;

/**
 * Builds the layout controller for one card, using the template named by the card extension.
 */
public final class DynamicCardContainer$1 implements TemplatePresenter.LayoutControllerFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DynamicCardContainer container;
    /**
     * Must be non-null when getLayoutController runs, because its templateName is read there.
     */
    public final CardExtension extension;

    public DynamicCardContainer$1(DynamicCardContainer dynamicCardContainer, CardExtension extension) {
        this.container = dynamicCardContainer;
        this.extension = extension;
    }

    /**
     * Each call creates fresh providers. They read the container's fields at lookup time, so later
     * changes to scene or requestId are picked up.
     */
    public final LayoutController getLayoutController() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "67b59cd255abcde3cd95fb80f70d2369", 4611686018427387904L, new Class[0], LayoutController.class)) {
            return (LayoutController) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "67b59cd255abcde3cd95fb80f70d2369", new Class[0], LayoutController.class);
        }
        // the container's variable and drawable providers, each patchable on its own
        VariableProvider variableProvider = PatchProxy.isSupport(new Object[0], this.container, DynamicCardContainer.changeQuickRedirect, false, "bf99102a62458a719a9670dfc0d21bf3", 4611686018427387904L, new Class[0], VariableProvider.class)
                ? (VariableProvider) PatchProxy.accessDispatch(new Object[0], this.container, DynamicCardContainer.changeQuickRedirect, false, "bf99102a62458a719a9670dfc0d21bf3", new Class[0], VariableProvider.class)
                : new DynamicCardContainer$3(this.container);
        DrawableProvider drawableProvider = PatchProxy.isSupport(new Object[0], this.container, DynamicCardContainer.changeQuickRedirect, false, "8c2c5ecd4e2db13432dff8824c357f5f", 4611686018427387904L, new Class[0], DrawableProvider.class)
                ? (DrawableProvider) PatchProxy.accessDispatch(new Object[0], this.container, DynamicCardContainer.changeQuickRedirect, false, "8c2c5ecd4e2db13432dff8824c357f5f", new Class[0], DrawableProvider.class)
                : new DynamicCardContainer$4(this.container);
        return DynamicStatsHelper.createLayoutController(this.container.context, this.extension.templateName, variableProvider, drawableProvider, null);
    }
}
