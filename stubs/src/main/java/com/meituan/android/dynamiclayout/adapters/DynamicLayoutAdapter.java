// Stand-in for the dynamic-layout renderer's template adapter: bindData puts the rendering of the
// data under templateName (see LayoutController) into the attached container and tells the load
// listener; with no data it reports a failed load. Rendering is always done at once, from no
// fetched template, so no template load is ever reported as started.
package com.meituan.android.dynamiclayout.adapters;

import android.content.Context;

import com.meituan.android.dynamiclayout.controller.LayoutController;
import com.meituan.android.dynamiclayout.controller.presenter.TemplateData;
import com.meituan.android.dynamiclayout.controller.presenter.TemplatePresenter;

import android.view.ViewGroup;

public class DynamicLayoutAdapter extends LayoutAdapter {
    public String templateName;
    private final TemplatePresenter.LayoutControllerFactory controllerFactory;
    private TemplatePresenter.TemplateLoadListener loadListener;

    public DynamicLayoutAdapter(Context context, String templateName,
            TemplatePresenter.LayoutControllerFactory controllerFactory,
            TemplatePresenter.TemplateLoadListener loadListener) {
        super(context);
        this.templateName = templateName;
        this.controllerFactory = controllerFactory;
        this.loadListener = loadListener;
    }

    public void setAsync(boolean async) {
    }

    public void attachContainer(ViewGroup container) {
        this.container = container;
    }

    public void setTemplateLoadListener(TemplatePresenter.TemplateLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void bindData(TemplateData data, boolean refresh) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        // No template is ever fetched here, so no load starts: only its end is told.
        if (data == null) {
            if (loadListener != null) {
                loadListener.onTemplateLoaded(null, false);
            }
            return;
        }
        LayoutController controller = controllerFactory == null ? null : controllerFactory.getLayoutController();
        if (controller == null) {
            controller = new LayoutController(null, null, null, null);
        }
        container.addView(controller.render(context, templateName, data));
        if (loadListener != null) {
            loadListener.onTemplateLoaded(data, true);
        }
    }
}
