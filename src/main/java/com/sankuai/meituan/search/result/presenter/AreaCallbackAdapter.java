/*
 * Forwards a loaded AreaResult from the area loader to the presenter's current view, if one is
 * still attached. ResultPresenter.loadAreas creates one of these for each request and hands it to
 * the area loader.
 */
package com.sankuai.meituan.search.result.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.AreaResult;

public final class AreaCallbackAdapter implements SearchResultPresenter.AreaCallback {

    public static ChangeQuickRedirect quickRedirect;
    public final ResultPresenter presenter;

    public AreaCallbackAdapter(ResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(AreaResult areaResult) {
        // If PatchProxy reports a replacement for this method, accessDispatch runs that instead
        // and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{areaResult}, this, quickRedirect, false, "e015447b7abf9d713c63079d27059394", 4611686018427387904L, new Class[]{AreaResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{areaResult}, this, quickRedirect, false, "e015447b7abf9d713c63079d27059394", new Class[]{AreaResult.class}, Void.TYPE);
            return;
        }
        // The view is looked up at delivery time, not stored, so a result that arrives after the
        // view reference was cleared is dropped.
        ResultContract.ResultView view = this.presenter.getView();
        if (view != null) {
            view.onAreaLoaded(areaResult);
        }
    }
}
