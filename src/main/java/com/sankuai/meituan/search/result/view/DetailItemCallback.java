/*
 * Turns a result delivered by VisibleLoader into an exposure report for a DetailItemView. onResult
 * casts the result to FoodAccurateExtension.BusinessAbstract and passes it, with the held view, to
 * DetailItemView.reportExposure. DetailItemView's constructor registers one such callback under
 * the key "DetailItemView".
 */
package com.sankuai.meituan.search.result.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.FoodAccurateExtension;
import com.sankuai.meituan.search.utils.VisibleLoader;

public final class DetailItemCallback implements VisibleLoader.LoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view that every report from this callback is tied to; it is fixed at construction.
     */
    private final DetailItemView detailItemView;

    /**
     * Returns a new callback wrapping the view, unless the PatchProxy redirect supplies the result
     * instead.
     */
    public static VisibleLoader.LoadCallback create(DetailItemView detailItemView) {
        return PatchProxy.isSupport(new Object[]{detailItemView}, null, changeQuickRedirect, true, "25f8a3145235e6677ae64e76cb737aaa", 4611686018427387904L, new Class[]{DetailItemView.class}, VisibleLoader.LoadCallback.class) ? (VisibleLoader.LoadCallback) PatchProxy.accessDispatch(new Object[]{detailItemView}, null, changeQuickRedirect, true, "25f8a3145235e6677ae64e76cb737aaa", new Class[]{DetailItemView.class}, VisibleLoader.LoadCallback.class) : new DetailItemCallback(detailItemView);
    }

    public DetailItemCallback(DetailItemView detailItemView) {
        this.detailItemView = detailItemView;
    }

    @Override
    public final void onResult(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "e30d9bb04c917657ec7d16efd0c1ab39", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "e30d9bb04c917657ec7d16efd0c1ab39", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A result of any other type fails the cast with ClassCastException before
            // reportExposure runs.
            DetailItemView.reportExposure(this.detailItemView, (FoodAccurateExtension.BusinessAbstract) obj);
        }
    }
}
