/*
 * Forwards a click on a card extension to SearchResultHeaderView.openCardRedirect, along with the
 * header view, extension, text and url fixed when the listener was built. Callers obtain it
 * through the static create factory, which returns a new instance unless a patch redirect supplies
 * one.
 */
package com.sankuai.meituan.search.result.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.CardExtension;

/**
 * 点击CardExtension
 */
public final class CardExtensionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SearchResultHeaderView cardView;
    private final CardExtension extension;
    private final String text;
    private final String url;

    /**
     * Stores the four arguments unchanged, so every click reuses them.
     */
    public CardExtensionClickListener(SearchResultHeaderView activity, CardExtension extension, String text, String url) {
        this.cardView = activity;
        this.extension = extension;
        this.text = text;
        this.url = url;
    }

    /**
     * Returns the listener typed as View.OnClickListener; a patch redirect, when present, produces
     * the return value in place of the constructor.
     */
    public static View.OnClickListener create(SearchResultHeaderView cardView, CardExtension extension, String text, String url) {
        return PatchProxy.isSupport(new Object[]{cardView, extension, text, url}, null, changeQuickRedirect, true, "b96d23da292cf807cb003e979f2afff6", 4611686018427387904L, new Class[]{SearchResultHeaderView.class, CardExtension.class, String.class, String.class}, View.OnClickListener.class) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{cardView, extension, text, url}, null, changeQuickRedirect, true, "b96d23da292cf807cb003e979f2afff6", new Class[]{SearchResultHeaderView.class, CardExtension.class, String.class, String.class}, View.OnClickListener.class) : new CardExtensionClickListener(cardView, extension, text, url);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "73db1de1e2ee92c43d2b0b17c6257fb3", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "73db1de1e2ee92c43d2b0b17c6257fb3", new Class[]{View.class}, Void.TYPE);
        } else {
            // The clicked view is passed last, after the values captured at construction.
            SearchResultHeaderView.openCardRedirect(this.cardView, this.extension, this.text, this.url, v);
        }
    }
}
