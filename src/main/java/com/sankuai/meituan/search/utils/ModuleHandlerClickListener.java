/*
 * Stores a module, a label, a URL and a ModuleCallback, and on each click forwards them with the
 * clicked view to SearchResultViews.handleModuleCallbackClick. Both create and onClick let
 * PatchProxy take over when a patch is registered through changeQuickRedirect. Otherwise create
 * builds a fresh instance and onClick makes the call.
 */
package com.sankuai.meituan.search.utils;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.SearchResultRenderer.ModuleCallback;
import com.sankuai.meituan.search.result.model.SearchResultModule;

public final class ModuleHandlerClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ModuleCallback handler;
    private final SearchResultModule module;
    private final String label;
    private final String url;

    /**
     * Takes the callback last; HandlerModuleClickListener takes the same types with the callback
     * first but calls handleModuleCallbackUpdate, so mixing up the two changes which handler runs.
     */
    public ModuleHandlerClickListener(SearchResultModule searchResultModule, String label, String url, ModuleCallback moduleCallback) {
        this.module = searchResultModule;
        this.label = label;
        this.url = url;
        this.handler = moduleCallback;
    }

    public static View.OnClickListener create(SearchResultModule searchResultModule, String label, String url, ModuleCallback moduleCallback) {
        // A patch receives the four arguments with their types and must return an OnClickListener.
        if (PatchProxy.isSupport(new Object[]{searchResultModule, label, url, moduleCallback}, null, changeQuickRedirect, true, "b9f73fd4cc05532809b329a85569ffe3", 4611686018427387904L, new Class[]{SearchResultModule.class, String.class, String.class, ModuleCallback.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{searchResultModule, label, url, moduleCallback}, null, changeQuickRedirect, true, "b9f73fd4cc05532809b329a85569ffe3", new Class[]{SearchResultModule.class, String.class, String.class, ModuleCallback.class}, View.OnClickListener.class);
        }
        return new ModuleHandlerClickListener(searchResultModule, label, url, moduleCallback);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6c836465f6e1d539d95e0fb31f1f3f28", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            // The module comes first and the handler follows the URL here, the reverse of the
            // update path in HandlerModuleClickListener.
            SearchResultViews.handleModuleCallbackClick(this.module, this.label, this.url, this.handler, view);
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6c836465f6e1d539d95e0fb31f1f3f28", new Class[]{View.class}, Void.TYPE);
        }
    }
}
