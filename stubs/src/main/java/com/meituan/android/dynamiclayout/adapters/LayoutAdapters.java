// Stand-in for the dynamic-layout renderer's factory of layout controllers.
package com.meituan.android.dynamiclayout.adapters;

import android.content.Context;

import com.meituan.android.dynamiclayout.controller.BundleProvider;
import com.meituan.android.dynamiclayout.controller.DrawableProvider;
import com.meituan.android.dynamiclayout.controller.LayoutController;
import com.meituan.android.dynamiclayout.controller.reporter.Reporter;
import com.meituan.android.dynamiclayout.controller.variable.VariableProvider;

public class LayoutAdapters {
    public static LayoutController createController(Context context, String layout, Reporter reporter,
            VariableProvider variables, DrawableProvider drawables, BundleProvider bundles) {
        return new LayoutController(reporter, variables, drawables, bundles);
    }
}
