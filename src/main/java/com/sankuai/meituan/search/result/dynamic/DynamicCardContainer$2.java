package com.sankuai.meituan.search.result.dynamic;

import android.view.View;

import com.meituan.android.dynamiclayout.controller.presenter.TemplateData;
import com.meituan.android.dynamiclayout.controller.presenter.TemplatePresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynamicCardContainer$2 implements TemplatePresenter.TemplateLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DynamicCardContainer container;

    public DynamicCardContainer$2(DynamicCardContainer dynamicCardContainer) {
        this.container = dynamicCardContainer;
    }

    /**
     * Loading start needs no handling here.
     */
    public final void onTemplateLoadStart(TemplateData templateData) {
    }

    /**
     * The loading view is only ever shown here, never hidden: a false flag or a null loadingView
     * leaves it unchanged.
     */
    public final void onTemplateLoaded(TemplateData templateData, boolean visible) {
        if (PatchProxy.isSupport(new Object[]{templateData, new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "03c6bf54502d9d5767c655f5447447b3", 4611686018427387904L, new Class[]{TemplateData.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{templateData, new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "03c6bf54502d9d5767c655f5447447b3", new Class[]{TemplateData.class, Boolean.TYPE}, Void.TYPE);
        } else if (visible && this.container.loadingView != null) {
            this.container.loadingView.setVisibility(View.VISIBLE);
        }
    }
}
