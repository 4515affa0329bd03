/*
 * Renders a search card's dynamic template through DynamicLayoutAdapter and feeds it two values
 * from the current search. The constructor stores context, scene and requestId, but contentLayout,
 * loadingContainer and loadingView are public fields the caller assigns; contentLayout must be set
 * before bind, which attaches the adapter to it. Each layout controller the adapter asks for is
 * built with a VariableProvider answering from scene and requestId and a DrawableProvider with no
 * placeholders. When a template loads as visible, loadingView is made visible.
 */
package com.sankuai.meituan.search.result.dynamic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.android.dynamiclayout.adapters.DynamicLayoutAdapter;
import com.meituan.android.dynamiclayout.controller.DrawableProvider;
import com.meituan.android.dynamiclayout.controller.LayoutController;
import com.meituan.android.dynamiclayout.controller.presenter.TemplateData;
import com.meituan.android.dynamiclayout.controller.presenter.TemplatePresenter;
import com.meituan.android.dynamiclayout.controller.variable.VariableProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.CardExtension;

public final class DynamicCardContainer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Returned to templates for the variable named ste.
     */
    String scene;
    public LinearLayout contentLayout;
    public FrameLayout loadingContainer;
    /**
     * Only ever switched to VISIBLE in this class, after a visible template load; nothing here
     * hides it again.
     */
    public View loadingView;
    String requestId;

    public DynamicCardContainer(Context context, String scene, String requestId) {
        if (PatchProxy.isSupport(new Object[]{context, scene, requestId}, this, changeQuickRedirect, false, "0d96d7732948aba43f82f30aabe11d5e", 6917529027641081856L, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, scene, requestId}, this, changeQuickRedirect, false, "0d96d7732948aba43f82f30aabe11d5e", new Class[]{Context.class, String.class, String.class}, Void.TYPE);
            return;
        }
        this.context = context;
        this.scene = scene;
        this.requestId = requestId;
    }

    /**
     * Renders the card's dynamic template into contentLayout.
     */
    public void bind(final CardExtension extension) {
        // The factory runs only when the adapter asks for a controller, and each run creates fresh
        // variable and drawable providers, reading templateName from the extension captured by the
        // final parameter.
        DynamicLayoutAdapter adapter = new DynamicLayoutAdapter(this.context, extension.templateName, new TemplatePresenter.LayoutControllerFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final LayoutController getLayoutController() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "67b59cd255abcde3cd95fb80f70d2369", 4611686018427387904L, new Class[0], LayoutController.class)) {
                    return (LayoutController) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "67b59cd255abcde3cd95fb80f70d2369", new Class[0], LayoutController.class);
                }
                return DynamicStatsHelper.createLayoutController(DynamicCardContainer.this.context, extension.templateName, createVariableProvider(), createDrawableProvider(), null);
            }
        }, new TemplatePresenter.TemplateLoadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Left empty, so nothing changes when loading starts.
            @Override
            public final void onTemplateLoadStart(TemplateData templateData) {
            }

            @Override
            public final void onTemplateLoaded(TemplateData templateData, boolean visible) {
                if (PatchProxy.isSupport(new Object[]{templateData, new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "03c6bf54502d9d5767c655f5447447b3", 4611686018427387904L, new Class[]{TemplateData.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{templateData, new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "03c6bf54502d9d5767c655f5447447b3", new Class[]{TemplateData.class, Boolean.TYPE}, Void.TYPE);
                } else if (visible && DynamicCardContainer.this.loadingView != null) {
                    DynamicCardContainer.this.loadingView.setVisibility(View.VISIBLE);
                }
            }
        });
        adapter.setAsync(false);
        // The container is attached before bindData so the template has its target layout when the
        // data is bound.
        adapter.attachContainer(this.contentLayout);
        adapter.bindData(extension.dynamicTemplate, true);
    }

    private VariableProvider createVariableProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf99102a62458a719a9670dfc0d21bf3", 4611686018427387904L, new Class[0], VariableProvider.class)) {
            return (VariableProvider) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf99102a62458a719a9670dfc0d21bf3", new Class[0], VariableProvider.class);
        }
        // Fields are read on each lookup, so later changes to scene or requestId are seen.
        // Example: ste returns scene, request_id returns requestId, and any other name, including
        // null, returns null.
        return new VariableProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final String getVariable(String varName) {
                if (PatchProxy.isSupport(new Object[]{varName}, this, changeQuickRedirect, false, "69ac538a23d82e4524174874fbb10710", 4611686018427387904L, new Class[]{String.class}, String.class)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{varName}, this, changeQuickRedirect, false, "69ac538a23d82e4524174874fbb10710", new Class[]{String.class}, String.class);
                } else if (TextUtils.equals(varName, "ste")) {
                    return DynamicCardContainer.this.scene;
                } else {
                    if (TextUtils.equals(varName, "request_id")) {
                        return DynamicCardContainer.this.requestId;
                    }
                    return null;
                }
            }
        };
    }

    private DrawableProvider createDrawableProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c2c5ecd4e2db13432dff8824c357f5f", 4611686018427387904L, new Class[0], DrawableProvider.class)) {
            return (DrawableProvider) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c2c5ecd4e2db13432dff8824c357f5f", new Class[0], DrawableProvider.class);
        }
        // Both lookups answer null for every name, so no placeholder or error drawable is
        // supplied.
        return new DrawableProvider() {
            @Override
            public final Drawable getPlaceholder(String name) {
                return null;
            }

            @Override
            public final Drawable getErrorPlaceholder(String name) {
                return null;
            }
        };
    }
}
