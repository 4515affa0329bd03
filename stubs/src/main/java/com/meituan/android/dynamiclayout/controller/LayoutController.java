// Stand-in for the dynamic-layout renderer's layout controller as LayoutAdapters makes it: a g
// that keeps the reporter, variable source, drawable source and event handler it was made with.
// The plain views it renders need none of them.
package com.meituan.android.dynamiclayout.controller;

import com.meituan.android.dynamiclayout.controller.reporter.Reporter;
import com.meituan.android.dynamiclayout.controller.variable.VariableProvider;

public class LayoutController extends g {
    final Reporter reporter;
    final VariableProvider variables;
    final AreaSelectorController drawables;
    final EventHandler events;

    public LayoutController(String templateName, Reporter reporter, VariableProvider variables,
            AreaSelectorController drawables, EventHandler events) {
        super(templateName);
        this.reporter = reporter;
        this.variables = variables;
        this.drawables = drawables;
        this.events = events;
    }
}
