// Stand-in for the dynamic-layout renderer's factory of layout controllers.
package com.meituan.android.dynamiclayout.adapters;

import android.content.Context;

import com.meituan.android.dynamiclayout.controller.AreaSelectorController;
import com.meituan.android.dynamiclayout.controller.EventHandler;
import com.meituan.android.dynamiclayout.controller.LayoutController;
import com.meituan.android.dynamiclayout.controller.reporter.Reporter;
import com.meituan.android.dynamiclayout.controller.variable.VariableProvider;

public class LayoutAdapters {
    public static LayoutController createController(Context context, String templateName, Reporter reporter,
            VariableProvider variables, AreaSelectorController drawables, EventHandler events) {
        return new LayoutController(templateName, reporter, variables, drawables, events);
    }
}
