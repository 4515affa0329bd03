/*
 * Captures a ModuleCallback, a search result module, a label and a URL when built, and on each
 * click passes all four plus the clicked view to SearchResultViews.handleModuleCallbackUpdate. The
 * static create factory and onClick each first ask PatchProxy whether a patch is registered
 * through changeQuickRedirect; if one is, accessDispatch supplies the result and the built-in body
 * is skipped. All four fields are final, so a listener reports the same values on every click.
 */
package com.sankuai.meituan.search.utils;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.SearchResultRenderer.ModuleCallback;
import com.sankuai.meituan.search.result.model.SearchResultModule;

/**
 * Routes a click to SearchResultViews.handleModuleCallbackUpdate with a ModuleCallback, module, label and
 * URL captured at creation.
 */
public final class HandlerModuleClickListener implements View.OnClickListener {
    /**
     * Static hook shared by every instance and read by each isSupport check below; it decides
     * whether the built-in bodies or a patch run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ModuleCallback handler;
    private final SearchResultModule module;
    private final String label;
    private final String url;

    /**
     * Takes the callback first, unlike ModuleHandlerClickListener, which takes it last and routes
     * to a different SearchResultViews method.
     */
    public HandlerModuleClickListener(ModuleCallback moduleCallback, SearchResultModule searchResultModule, String label, String url) {
        this.handler = moduleCallback;
        this.module = searchResultModule;
        this.label = label;
        this.url = url;
    }

    /**
     * Returns the interface type so the result can go straight into View.setOnClickListener.
     */
    public static View.OnClickListener create(ModuleCallback moduleCallback, SearchResultModule searchResultModule, String label, String url) {
        // The argument values and their types are handed over so a patch receives the same four
        // inputs; the cast on its result expects an OnClickListener back.
        if (PatchProxy.isSupport(new Object[]{moduleCallback, searchResultModule, label, url}, null, changeQuickRedirect, true, "6f65257b67d8f2b5daf0393b3d2a5b1c", 4611686018427387904L, new Class[]{ModuleCallback.class, SearchResultModule.class, String.class, String.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{moduleCallback, searchResultModule, label, url}, null, changeQuickRedirect, true, "6f65257b67d8f2b5daf0393b3d2a5b1c", new Class[]{ModuleCallback.class, SearchResultModule.class, String.class, String.class}, View.OnClickListener.class);
        }
        return new HandlerModuleClickListener(moduleCallback, searchResultModule, label, url);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "cc9f81d67a082eed74002c148f1f8767", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            // Fields are forwarded in the order captured, with the clicked view last; nothing here
            // checks them for null.
            SearchResultViews.handleModuleCallbackUpdate(this.handler, this.module, this.label, this.url, view);
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "cc9f81d67a082eed74002c148f1f8767", new Class[]{View.class}, Void.TYPE);
        }
    }
}
