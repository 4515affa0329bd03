package com.sankuai.meituan.search.result.dynamic;

import android.graphics.drawable.Drawable;

import com.meituan.android.dynamiclayout.controller.DrawableProvider;

public final class DynamicCardContainer$4 implements DrawableProvider {
    public final DynamicCardContainer container;

    public DynamicCardContainer$4(DynamicCardContainer dynamicCardContainer) {
        this.container = dynamicCardContainer;
    }

    /**
     * No drawables are supplied; every name, placeholders included, gets null.
     */
    public final Drawable getDrawable(String str) {
        return null;
    }

    public final Drawable getPlaceholderDrawable(String str) {
        return null;
    }
}
