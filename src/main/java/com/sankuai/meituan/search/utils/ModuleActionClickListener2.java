/*
 * Stores a ModuleClickListener handler, a module, a label and a URL when built, and on each click
 * forwards them with the clicked view to SearchResultViews.handleModuleClickListenerOnly. The
 * static create factory and the public constructor store the same final values. Both create and
 * onClick first ask PatchProxy whether a patch is registered through changeQuickRedirect; when one
 * is, accessDispatch supplies the result or performs the click and the built-in body is skipped.
 */
package com.sankuai.meituan.search.utils;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.SearchResultRenderer.ModuleClickListener;
import com.sankuai.meituan.search.result.model.SearchResultModule;

/**
 * Holds the same fields as ModuleActionClickListener. The only difference is that a click goes to
 * handleModuleClickListenerOnly.
 */
public final class ModuleActionClickListener2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolves to SearchResultRenderer.ModuleClickListener through the import, not to the class of
     * the same name in this package.
     */
    private final ModuleClickListener handler;
    private final SearchResultModule module;
    private final String label;
    private final String url;

    public ModuleActionClickListener2(ModuleClickListener moduleActionCallback, SearchResultModule searchResultModule, String label, String url) {
        this.handler = moduleActionCallback;
        this.module = searchResultModule;
        this.label = label;
        this.url = url;
    }

    /**
     * The argument order matches the constructor, so callers can use either one to build the
     * listener.
     */
    public static View.OnClickListener create(ModuleClickListener moduleActionCallback, SearchResultModule searchResultModule, String label, String url) {
        // A patch gets the same four arguments and their types, and its return value is cast to
        // OnClickListener.
        if (PatchProxy.isSupport(new Object[]{moduleActionCallback, searchResultModule, label, url}, null, changeQuickRedirect, true, "790521732a7dd2f18a285eb1e653803d", 4611686018427387904L, new Class[]{ModuleClickListener.class, SearchResultModule.class, String.class, String.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{moduleActionCallback, searchResultModule, label, url}, null, changeQuickRedirect, true, "790521732a7dd2f18a285eb1e653803d", new Class[]{ModuleClickListener.class, SearchResultModule.class, String.class, String.class}, View.OnClickListener.class);
        }
        return new ModuleActionClickListener2(moduleActionCallback, searchResultModule, label, url);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "bbf8b76804e99412c3d295693a411bdf", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            // Unlike ModuleActionClickListener, which calls handleModuleClickListener, this class
            // routes to handleModuleClickListenerOnly; it passes the same arguments in the same
            // order.
            SearchResultViews.handleModuleClickListenerOnly(this.handler, this.module, this.label, this.url, view);
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "bbf8b76804e99412c3d295693a411bdf", new Class[]{View.class}, Void.TYPE);
        }
    }
}
