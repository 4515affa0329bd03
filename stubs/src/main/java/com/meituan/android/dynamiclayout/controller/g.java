// Stand-in for the dynamic-layout renderer's layout controller, known here by its short name g.
// There is no template engine here: a template is rendered as a plain text view showing the
// template's name and its data.
package com.meituan.android.dynamiclayout.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.dynamiclayout.controller.presenter.TemplateData;

public class g {
    protected final String templateName;

    public g(String templateName) {
        this.templateName = templateName;
    }

    /** The view for the data, under the given template name (or the controller's own). */
    public View render(Context context, String name, TemplateData data) {
        TextView view = new TextView(context);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        String shown = name != null ? name : templateName;
        view.setText(shown + "\n" + (data.jsonData == null ? "" : data.jsonData.toString()));
        view.setMaxLines(6);
        return view;
    }
}
