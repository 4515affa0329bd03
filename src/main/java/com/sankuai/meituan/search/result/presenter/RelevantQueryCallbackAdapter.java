/*
 * Reports the related-query load to the view and then tears down its loader. Success and error
 * both end in onRelevantQueryLoaded, error with a null list, and both pass the refresh flag read
 * from the bundle given at construction. Loader 106 is destroyed after either outcome, even when
 * no view is attached.
 */
package com.sankuai.meituan.search.result.presenter;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.SearchRelevantQueryResultList;

public final class RelevantQueryCallbackAdapter implements SearchResultPresenter.RelevantQueryCallback {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Request arguments. They must be non-null whenever a view is attached, since refresh is read
     * from them; a missing refresh key reads as false.
     */
    public final Bundle bundle;
    public final ResultPresenter presenter;
    /**
     * Owner of loader 106, which this callback destroys once the result has been handed over.
     */
    public final LoaderManager loaderManager;

    public RelevantQueryCallbackAdapter(ResultPresenter presenter, Bundle bundle, LoaderManager loaderManager) {
        this.presenter = presenter;
        this.bundle = bundle;
        this.loaderManager = loaderManager;
    }

    @Override
    public final void onSuccess(SearchRelevantQueryResultList searchRelevantQueryResultList) {
        if (PatchProxy.isSupport(new Object[]{searchRelevantQueryResultList}, this, quickRedirect, false, "261f2926ec0544096adf5eac4453ae38", 4611686018427387904L, new Class[]{SearchRelevantQueryResultList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchRelevantQueryResultList}, this, quickRedirect, false, "261f2926ec0544096adf5eac4453ae38", new Class[]{SearchRelevantQueryResultList.class}, Void.TYPE);
            return;
        }
        ResultContract.ResultView view = this.presenter.getView();
        if (view != null) {
            view.onRelevantQueryLoaded(searchRelevantQueryResultList, this.bundle.getBoolean("refresh"));
        }
        // Runs after the view call and regardless of whether a view exists, so a later request
        // under id 106 starts a new loader.
        this.loaderManager.destroyLoader(106);
    }

    @Override
    public final void onError() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8266956befc1af439a235b8f1135bafc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8266956befc1af439a235b8f1135bafc", new Class[0], Void.TYPE);
            return;
        }
        ResultContract.ResultView view = this.presenter.getView();
        if (view != null) {
            // A null list is how the view learns that the request failed.
            view.onRelevantQueryLoaded(null, this.bundle.getBoolean("refresh"));
        }
        this.loaderManager.destroyLoader(106);
    }
}
