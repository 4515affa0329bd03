/*
 * Passes a loaded CategoryResult to the presenter's current view. ResultPresenter.loadCategories
 * creates a new one for each category request, so each instance serves one load.
 */
package com.sankuai.meituan.search.result.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.CategoryResult;

public final class CategoryCallbackAdapter implements SearchResultPresenter.CategoryCallback {

    public static ChangeQuickRedirect quickRedirect;
    public final ResultPresenter presenter;

    public CategoryCallbackAdapter(ResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(CategoryResult categoryResult) {
        if (PatchProxy.isSupport(new Object[]{categoryResult}, this, quickRedirect, false, "64b9924e256f51c63626b3e75aa68a90", 4611686018427387904L, new Class[]{CategoryResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{categoryResult}, this, quickRedirect, false, "64b9924e256f51c63626b3e75aa68a90", new Class[]{CategoryResult.class}, Void.TYPE);
            return;
        }
        // getView returns null once the weak view reference is cleared or was never set. The
        // result is then discarded without error.
        ResultContract.ResultView view = this.presenter.getView();
        if (view != null) {
            view.onCategoryLoaded(categoryResult);
        }
    }
}
