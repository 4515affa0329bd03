/*
 * Gives the dynamic-layout framework placeholder images keyed by template name, loading the
 * drawables through the Context held by the wrapped DynamicResultItem. Only the default and large
 * template keys map to drawables; every other key, and every error-placeholder request, yields
 * null.
 */
package com.sankuai.meituan.search.result.dynamic;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meituan.android.dynamiclayout.controller.DrawableProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;

public final class DynamicDrawableProvider implements DrawableProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DynamicResultItem dynamicItem;

    public DynamicDrawableProvider(DynamicResultItem dynamicItem) {
        this.dynamicItem = dynamicItem;
    }

    @Override
    public final Drawable getPlaceholder(String key) {
        if (PatchProxy.isSupport(new Object[] {
            key
        }, this, changeQuickRedirect, false, "0a20c378e21405386e6e6f25f8a79252", 4611686018427387904L, new Class[] {
            String.class
        }, Drawable.class)) {
            return (Drawable)PatchProxy.accessDispatch(new Object[] {
                key
            }, this, changeQuickRedirect, false, "0a20c378e21405386e6e6f25f8a79252", new Class[] {
                String.class
            }, Drawable.class);
        }
        // The Context null check guards the getResources call, so an item without a Context gets
        // null for both keys. TextUtils.equals handles a null key without throwing, and a null key
        // matches only when the template name is also null.
        if (TextUtils.equals(key, DynamicResultItem.getDefaultTemplate()) &&
            DynamicResultItem.contextOf(dynamicItem) != null) {
            return DynamicResultItem.contextOf(dynamicItem).getResources()
                .getDrawable(R.drawable.search_item_default);
        } else if (TextUtils.equals(key, DynamicResultItem.getLargeTemplate()) &&
            DynamicResultItem.contextOf(dynamicItem) != null) {
            return DynamicResultItem.contextOf(dynamicItem).getResources()
                .getDrawable(R.drawable.search_item_default_l);
        }
        return null;
    }

    @Override
    public final Drawable getErrorPlaceholder(final String s) {
        return null;
    }
}
