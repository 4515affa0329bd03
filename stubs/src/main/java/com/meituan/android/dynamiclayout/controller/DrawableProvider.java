// Stand-in for the dynamic-layout renderer's source of template drawables (placeholder and error image).
package com.meituan.android.dynamiclayout.controller;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {
    Drawable getPlaceholder(String name);

    Drawable getErrorPlaceholder(String name);
}
