// Stand-in for the dynamic-layout renderer's source of drawables for templates. The code writes
// it in two forms (placeholder and error image; drawable and placeholder); each answers null
// unless the implementation has one.
package com.meituan.android.dynamiclayout.controller;

import android.graphics.drawable.Drawable;

public interface DrawableProvider extends AreaSelectorController {
    default Drawable getPlaceholder(String name) {
        return null;
    }

    default Drawable getErrorPlaceholder(String name) {
        return null;
    }
}
