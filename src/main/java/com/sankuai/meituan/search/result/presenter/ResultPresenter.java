/*
 * Starts the filter, category, area and count loads for the search result screen and routes each
 * result back to a view it holds only weakly. One SearchResultPresenter, filterLoader, is created
 * with the presenter. Each request builds a new inner loader of it and starts that loader with
 * LoaderManager.restartLoader under an id fixed for its kind, so a new request of one kind takes
 * over from an earlier one of that kind. Loaders report to callbacks that fetch the view on
 * delivery and drop the result if the view is gone.
 */
package com.sankuai.meituan.search.result.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.BaseDataEntity;
import com.sankuai.meituan.search.result.model.Filter;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ResultPresenter {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Weak so the presenter and its loaders do not keep a destroyed view alive; read it only
     * through getView.
     */
    private WeakReference<ResultContract.ResultView> viewRef;
    public Bundle pendingBundle;
    /**
     * Outer instance for every inner loader this presenter creates; the same one serves all
     * requests.
     */
    public SearchResultPresenter filterLoader;

    public ResultPresenter(ResultContract.ResultView view) {
        // When PatchProxy dispatches the constructor, none of the fields below are set, so viewRef
        // stays null and getView returns null.
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "1b672a42d7815d1a6d85d54e49580dee", 6917529027641081856L, new Class[]{ResultContract.ResultView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "1b672a42d7815d1a6d85d54e49580dee", new Class[]{ResultContract.ResultView.class}, Void.TYPE);
            return;
        }
        this.pendingBundle = null;
        this.viewRef = new WeakReference<>(view);
        this.filterLoader = new SearchResultPresenter();
    }

    public ResultContract.ResultView getView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d7ee2b71cff262e24441ba1c9d446b30", 4611686018427387904L, new Class[0], ResultContract.ResultView.class)) {
            return (ResultContract.ResultView) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d7ee2b71cff262e24441ba1c9d446b30", new Class[0], ResultContract.ResultView.class);
        } else if (this.viewRef == null || this.viewRef.get() == null) {
            return null;
        } else {
            return this.viewRef.get();
        }
    }

    public final void loadFilters(LoaderManager loaderManager, Activity activity, Bundle bundle) {
        Object[] args = {loaderManager, activity, bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ba36d9190c39656eec1a3325c446f302", 4611686018427387904L, new Class[]{LoaderManager.class, Activity.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loaderManager, activity, bundle}, this, quickRedirect, false, "ba36d9190c39656eec1a3325c446f302", new Class[]{LoaderManager.class, Activity.class, Bundle.class}, Void.TYPE);
            return;
        }
        // The indicator is shown before the PatchProxy check below, so it appears even if the load
        // itself is dispatched.
        ResultContract.ResultView view = getView();
        if (view != null) {
            view.showFilterLoading();
        }
        SearchResultPresenter searchResultPresenter = this.filterLoader;
        // The view is resolved through ResultPresenter.this when the result arrives, not captured
        // now.
        SearchResultPresenter.SeniorFilterCallback callback = new SearchResultPresenter.SeniorFilterCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onSuccess(BaseDataEntity<List<Filter>> baseDataEntity) {
                if (PatchProxy.isSupport(new Object[]{baseDataEntity}, this, quickRedirect, false, "31fd40cf377f2977a20e64933209cc5a", 4611686018427387904L, new Class[]{BaseDataEntity.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{baseDataEntity}, this, quickRedirect, false, "31fd40cf377f2977a20e64933209cc5a", new Class[]{BaseDataEntity.class}, Void.TYPE);
                    return;
                }
                ResultContract.ResultView view = ResultPresenter.this.getView();
                if (view != null) {
                    view.onFiltersLoaded(baseDataEntity);
                }
            }
        };
        // Patchable filter load of the search result presenter, started through the loader manager
        Object[] loadArgs = {loaderManager, activity, bundle, callback};
        ChangeQuickRedirect loaderRedirect = SearchResultPresenter.quickRedirect;
        if (PatchProxy.isSupport(loadArgs, searchResultPresenter, loaderRedirect, false, "ddec6efc854e6a58a55548a37a303462", 4611686018427387904L, new Class[]{LoaderManager.class, Activity.class, Bundle.class, SearchResultPresenter.SeniorFilterCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loaderManager, activity, bundle, callback}, searchResultPresenter, loaderRedirect, false, "ddec6efc854e6a58a55548a37a303462", new Class[]{LoaderManager.class, Activity.class, Bundle.class, SearchResultPresenter.SeniorFilterCallback.class}, Void.TYPE);
            return;
        }
        // SeniorFilterLoader is an inner instance of filterLoader and reports back through callback.
        loaderManager.restartLoader(103, bundle, searchResultPresenter.new SeniorFilterLoader(activity, callback));
    }

    public final void loadCategories(LoaderManager loaderManager, Activity activity, Bundle bundle) {
        // Id 101 is used only for categories, so this takes over from an earlier category load and
        // no other kind. Unlike loadFilters, there is no loading indicator and no PatchProxy
        // check.
        loaderManager.restartLoader(101, bundle, this.filterLoader.new CategoryLoader(activity, new CategoryCallbackAdapter(this)));
    }

    public final void loadAreas(LoaderManager loaderManager, Activity activity, Bundle bundle) {
        // Same pattern as loadCategories, with id 102 and the area loader.
        loaderManager.restartLoader(102, bundle, this.filterLoader.new AreaLoader(activity, new AreaCallbackAdapter(this)));
    }

    public final void requestCount(LoaderManager loaderManager, Activity activity, Bundle bundle) {
        // The blocks wait for counts only when counts are asked for, as FilterCountLoader decides.
        ResultContract.ResultView view = getView();
        // Example: a null bundle resets the blocks, a bundle with isNeed true resets them, and a
        // bundle without that key reads false and leaves them alone. The count request starts in
        // all three cases.
        if (view != null && (bundle == null || bundle.getBoolean("isNeed"))) {
            view.resetSelectorBlocks();
        }
        // Id 104 makes a new count request take over from one still running.
        loaderManager.restartLoader(104, bundle, this.filterLoader.new FilterCountLoader(activity, new FilterCountCallbackAdapter(this)));
    }

    /**
     * Lets callers outside the presenter show the filter indicator through the same null-checked
     * view lookup.
     */
    public final void showFilterLoading() {
        ResultContract.ResultView view = getView();
        if (view != null) {
            view.showFilterLoading();
        }
    }
}
