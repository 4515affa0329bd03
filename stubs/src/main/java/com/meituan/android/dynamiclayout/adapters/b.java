// Stand-in for the dynamic-layout renderer's template adapter under its short names (b): c is the
// template name, a(boolean) setAsync, a(container) attachContainer, a(presenter) sets the
// presenter, a(data, refresh) bindData.
package com.meituan.android.dynamiclayout.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.meituan.android.dynamiclayout.controller.presenter.TemplateData;
import com.meituan.android.dynamiclayout.controller.presenter.a;

public class b extends DynamicLayoutAdapter {
    public String c;

    public b(Context context, String templateName, a.b controllerProvider, a.e presenter) {
        super(context, templateName, controllerProvider, presenter);
    }

    @Override
    protected String currentTemplateName() {
        return c != null ? c : templateName;
    }

    public void a(boolean async) {
        setAsync(async);
    }

    public void a(ViewGroup container) {
        attachContainer(container);
    }

    public void a(a.e presenter) {
        this.presenter = presenter;
    }

    public void a(TemplateData data, boolean refresh) {
        bindData(data, refresh);
    }
}
