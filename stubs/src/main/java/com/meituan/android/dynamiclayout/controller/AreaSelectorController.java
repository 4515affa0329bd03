// Stand-in for the kind of object the dynamic-layout controller takes beside its variables (see
// LayoutAdapters.createController); the code hands it a drawable source (DrawableProvider, e).
package com.meituan.android.dynamiclayout.controller;

public interface AreaSelectorController {
}
