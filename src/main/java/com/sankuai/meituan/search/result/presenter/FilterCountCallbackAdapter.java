/*
 * Delivers the filter count entity from the count loader to the presenter's view.
 * ResultPresenter.requestCount creates one per request, after it may have reset the selector
 * blocks. The entity is passed on as the same reference, wrapper included, so unwrapping it is up
 * to the view.
 */
package com.sankuai.meituan.search.result.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.BaseDataEntity;
import com.sankuai.meituan.search.result.model.FilterCount;

public final class FilterCountCallbackAdapter implements SearchResultPresenter.FilterCountCallback {

    public static ChangeQuickRedirect quickRedirect;
    public final ResultPresenter presenter;

    public FilterCountCallbackAdapter(ResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseDataEntity<FilterCount> baseDataEntity) {
        if (PatchProxy.isSupport(new Object[]{baseDataEntity}, this, quickRedirect, false, "a497effaa83f281be869b4f694a61fc3", 4611686018427387904L, new Class[]{BaseDataEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{baseDataEntity}, this, quickRedirect, false, "a497effaa83f281be869b4f694a61fc3", new Class[]{BaseDataEntity.class}, Void.TYPE);
            return;
        }
        // Fetched per call rather than held, so no strong reference to the view outlives the
        // presenter's weak one.
        ResultContract.ResultView view = this.presenter.getView();
        if (view != null) {
            view.onFilterCountLoaded(baseDataEntity);
        }
    }
}
