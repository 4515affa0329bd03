// Stand-in for the dynamic-layout renderer's two adapter hooks, known here by their short names:
// b supplies the layout controller that renders a template (b()), e hears how rendering went
// (a(data) on failure, a(data, shown) once rendered).
package com.meituan.android.dynamiclayout.controller.presenter;

import com.meituan.android.dynamiclayout.controller.g;

public class a {
    public interface b {
        g b();
    }

    public interface e {
        void a(TemplateData data);

        void a(TemplateData data, boolean shown);
    }
}
