// Stand-in for the dynamic-layout renderer's template adapter: bindData puts the rendering of
// the data under templateName (see controller.g) into the attached container, asking the
// controller provider for the controller, and tells the presenter the template was shown (or, with
// no data, that it failed). Rendering is always done at once, whatever setAsync says.
package com.meituan.android.dynamiclayout.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.meituan.android.dynamiclayout.controller.g;
import com.meituan.android.dynamiclayout.controller.presenter.TemplateData;
import com.meituan.android.dynamiclayout.controller.presenter.a;

public class DynamicLayoutAdapter extends LayoutAdapter {
    public String templateName;
    protected final a.b controllerProvider;
    protected a.e presenter;

    public DynamicLayoutAdapter(Context context, String templateName, a.b controllerProvider, a.e presenter) {
        super(context);
        this.templateName = templateName;
        this.controllerProvider = controllerProvider;
        this.presenter = presenter;
    }

    public void setAsync(boolean async) {
    }

    public void attachContainer(ViewGroup container) {
        this.container = container;
    }

    protected String currentTemplateName() {
        return templateName;
    }

    public void bindData(TemplateData data, boolean refresh) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        if (data == null) {
            if (presenter != null) {
                presenter.a(null);
            }
            return;
        }
        g controller = controllerProvider == null ? null : controllerProvider.b();
        if (controller == null) {
            controller = new g(currentTemplateName());
        }
        container.addView(controller.render(context, currentTemplateName(), data));
        if (presenter != null) {
            presenter.a(data, true);
        }
    }
}
