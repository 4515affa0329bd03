/*
 * Adapts a FoodAccurateActionHolderView to VisibleLoader's LoadCallback. When the loader delivers
 * a result, onResult casts it to a List and passes it, together with the held view, to
 * FoodAccurateActionHolderView.reportButtonTypes.
 */
package com.sankuai.meituan.search.result.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.utils.VisibleLoader;

import java.util.List;

public final class ActionHolderCallback implements VisibleLoader.LoadCallback {
    /**
     * When PatchProxy.isSupport reports a redirect through this field for a method,
     * PatchProxy.accessDispatch handles the call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FoodAccurateActionHolderView holderView;

    /**
     * Builds a new callback for the given view, unless a redirect supplies the returned callback
     * instead.
     */
    public static VisibleLoader.LoadCallback create(FoodAccurateActionHolderView foodAccurateActionHolderView) {
        return PatchProxy.isSupport(new Object[]{foodAccurateActionHolderView}, null, changeQuickRedirect, true, "7530cf76ad10d5b069e7e771c93f1411", 4611686018427387904L, new Class[]{FoodAccurateActionHolderView.class}, VisibleLoader.LoadCallback.class) ? (VisibleLoader.LoadCallback) PatchProxy.accessDispatch(new Object[]{foodAccurateActionHolderView}, null, changeQuickRedirect, true, "7530cf76ad10d5b069e7e771c93f1411", new Class[]{FoodAccurateActionHolderView.class}, VisibleLoader.LoadCallback.class) : new ActionHolderCallback(foodAccurateActionHolderView);
    }

    public ActionHolderCallback(FoodAccurateActionHolderView foodAccurateActionHolderView) {
        this.holderView = foodAccurateActionHolderView;
    }

    @Override
    public final void onResult(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "faf8d91dbc6803ceb7ff00b60b154379", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "faf8d91dbc6803ceb7ff00b60b154379", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast is unchecked: a result that is not a List throws ClassCastException here,
            // while a null result reaches reportButtonTypes as null.
            FoodAccurateActionHolderView.reportButtonTypes(this.holderView, (List) obj);
        }
    }
}
