/*
 * Holds a search result module, a label, a URL, a Context and an Intent, and on each click hands
 * them with the clicked view to SearchResultViews.openIntentAndLog. The factory create and onClick
 * both defer to PatchProxy when a patch is registered through changeQuickRedirect. Otherwise
 * create builds a new instance and onClick makes the call.
 */
package com.sankuai.meituan.search.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.SearchResultModule;

/**
 * This is not SearchResultRenderer.ModuleClickListener: that type is a handler, while this class
 * is itself a View.OnClickListener.
 */
public final class ModuleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    /**
     * The same Intent object is passed on every click; it is not rebuilt per click.
     */
    private final Intent intent;
    private final String label;
    private final SearchResultModule module;
    private final String url;

    /**
     * The parameter order (module, label, url, context, intent) differs from the field declaration
     * order; create uses this same order.
     */
    public ModuleClickListener(SearchResultModule searchResultModule, String label, String url, Context context, Intent intent) {
        this.module = searchResultModule;
        this.label = label;
        this.url = url;
        this.context = context;
        this.intent = intent;
    }

    public static View.OnClickListener create(SearchResultModule searchResultModule, String label, String url, Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{searchResultModule, label, url, context, intent}, null, changeQuickRedirect, true, "0d1044c31138f9b36fcdc47b8fa59e11", 4611686018427387904L, new Class[]{SearchResultModule.class, String.class, String.class, Context.class, Intent.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{searchResultModule, label, url, context, intent}, null, changeQuickRedirect, true, "0d1044c31138f9b36fcdc47b8fa59e11", new Class[]{SearchResultModule.class, String.class, String.class, Context.class, Intent.class}, View.OnClickListener.class);
        }
        return new ModuleClickListener(searchResultModule, label, url, context, intent);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "1356fcbb40fb807cea0d714a8dbf57c5", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            // The stored values come first and the clicked view last, matching the argument order
            // of openIntentAndLog.
            SearchResultViews.openIntentAndLog(this.module, this.label, this.url, this.context, this.intent, view);
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "1356fcbb40fb807cea0d714a8dbf57c5", new Class[]{View.class}, Void.TYPE);
        }
    }
}
