// Stand-in for the dynamic-layout renderer's layout controller. There is no template engine here:
// a template is rendered as a plain text view showing the template's name and its data. The
// reporter, variable, drawable and bundle sources it is made with are kept for the code's callbacks.
package com.meituan.android.dynamiclayout.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.dynamiclayout.controller.presenter.TemplateData;
import com.meituan.android.dynamiclayout.controller.reporter.Reporter;
import com.meituan.android.dynamiclayout.controller.variable.VariableProvider;

public class LayoutController {
    public final Reporter reporter;
    public final VariableProvider variables;
    public final DrawableProvider drawables;
    public final BundleProvider bundles;

    public LayoutController(Reporter reporter, VariableProvider variables, DrawableProvider drawables,
            BundleProvider bundles) {
        this.reporter = reporter;
        this.variables = variables;
        this.drawables = drawables;
        this.bundles = bundles;
    }

    public View render(Context context, String templateName, TemplateData data) {
        TextView view = new TextView(context);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(templateName + "\n" + (data.jsonData == null ? "" : data.jsonData.toString()));
        view.setMaxLines(6);
        return view;
    }
}
