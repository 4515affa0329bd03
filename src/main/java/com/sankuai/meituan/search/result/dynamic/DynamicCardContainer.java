package com.sankuai.meituan.search.result.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds the context, scene and request id that templates read through the variable provider. The
 * view fields are assigned by callers.
 */
public final class DynamicCardContainer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Exposed to templates as the variable "ste".
     */
    String scene;
    public LinearLayout contentLayout;
    public FrameLayout loadingContainer;
    public View loadingView;
    /**
     * Exposed to templates as the variable "request_id".
     */
    String requestId;

    public DynamicCardContainer(Context context, String scene, String requestId) {
        if (PatchProxy.isSupport(new Object[]{context, scene, requestId}, this, changeQuickRedirect, false, "0d96d7732948aba43f82f30aabe11d5e", 6917529027641081856L, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, scene, requestId}, this, changeQuickRedirect, false, "0d96d7732948aba43f82f30aabe11d5e", new Class[]{Context.class, String.class, String.class}, Void.TYPE);
            return;
        }
        this.context = context;
        this.scene = scene;
        this.requestId = requestId;
    }
}
