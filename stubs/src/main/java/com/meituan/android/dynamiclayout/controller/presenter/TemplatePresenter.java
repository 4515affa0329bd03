// Stand-in for the dynamic-layout renderer's card presenter; the code implements its two hooks:
// a factory for the layout controller and a listener for template loading.
package com.meituan.android.dynamiclayout.controller.presenter;

import com.meituan.android.dynamiclayout.controller.LayoutController;

public class TemplatePresenter {
    public interface LayoutControllerFactory {
        LayoutController getLayoutController();
    }

    public interface TemplateLoadListener {
        void onTemplateLoadStart(TemplateData data);

        void onTemplateLoaded(TemplateData data, boolean shown);
    }
}
