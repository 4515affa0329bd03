// Stand-in for the paging library's list fragment: a pull-to-refresh list that loads its pages
// through a support Loader (the subclass's getCall, run off the main thread), appends each page's
// rows, asks for the next page at the end of the list, shows progress, an empty view or an error
// state, and keeps how deep the user scrolled (the scan depth).
package com.sankuai.meituan.page;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.singleton.LocateManagerSingleton;
import com.sankuai.android.spawn.base.BaseFragment;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.model.pager.Pageable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DepthTrackPagedListFragment<D, I> extends BaseFragment {
    private static final int PAGE_LOADER_ID = -100;
    private static final int LOCATE_LOADER_ID = -101;
    private static final int PAGE_SIZE = 15;

    protected PagingController pagingController = new PagingController(PAGE_SIZE);
    /** The same paging state as pagingController. */
    protected PagingController pageIterator = pagingController;
    protected PagedAdapter<I> pagingAdapter;
    protected DepthTracker depthTracker = new DepthTracker();

    private PullToRefreshListView pullToRefreshListView;
    private FrameLayout emptyContainer;
    private TextView errorView;
    private View progressView;
    private TextView footerView;
    private final LoadMoreFooter loadMoreFooter = new LoadMoreFooter();
    private final ListHelper listHelper = new ListHelper();
    private ListAdapter listAdapter;
    private AbsListView.OnScrollListener scrollListener;
    private D data;
    private int loadingOffset;
    private boolean loading;
    private boolean loadedOnce;
    private boolean dataChanged;
    private boolean needsLocating;
    private PageResult<D> finished;
    private List<I> finishedRows;
    private boolean finishedMore;

    /** The request for one page; params hold "offset" and "limit", and "refresh" on a refresh. */
    public abstract Call<D> getCall(Map<String, String> params);

    /** The rows one page holds. */
    public abstract List<I> getList(D data);

    /** The adapter the rows of each page go to. */
    public abstract PagedAdapter<I> getPageAdapter();

    /** Marks the request as a refresh when the load's arguments ask for one. */
    public void putRefreshFlag(int offset, Bundle args, Map<String, String> params) {
        if (args != null && args.getBoolean("refresh")) {
            params.put("refresh", "true");
        }
    }

    /** What shows when a load leaves the list empty. */
    public View createEmptyView() {
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setText("暂无结果");
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        pullToRefreshListView = new PullToRefreshListView(context);
        pullToRefreshListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        final ListView listView = pullToRefreshListView.getRefreshableView();
        FrameLayout footer = new FrameLayout(context);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setVisibility(View.GONE);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNextPage();
            }
        });
        footer.addView(footerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                depthTracker.track(firstVisibleItem + visibleItemCount - listView.getHeaderViewsCount());
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && loadedOnce) {
                    loadNextPage();
                }
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int row = position - listView.getHeaderViewsCount();
                if (listAdapter != null && row >= 0 && row < listAdapter.getCount()) {
                    onItemClick2(listView, view, row, id);
                }
            }
        });
        if (listAdapter != null) {
            listView.setAdapter(listAdapter);
        }
        root.addView(pullToRefreshListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        emptyContainer = new FrameLayout(context);
        emptyContainer.setVisibility(View.GONE);
        root.addView(emptyContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setText("加载失败，点击重试");
        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        root.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        progressView = new ProgressBar(context);
        progressView.setVisibility(View.GONE);
        root.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pullToRefreshListView = null;
        emptyContainer = null;
        errorView = null;
        progressView = null;
        footerView = null;
    }

    public PullToRefreshListView getPullToRefreshListView() {
        return pullToRefreshListView;
    }

    public ListView getContentListView() {
        return pullToRefreshListView == null ? null : pullToRefreshListView.getRefreshableView();
    }

    /** The adapter the list shows. */
    public ListAdapter getAdapter() {
        return listAdapter;
    }

    /** Shows the adapter; the one already shown is kept as it is, scroll position included. */
    public void setAdapter2(ListAdapter adapter) {
        boolean changed = adapter != listAdapter;
        listAdapter = adapter;
        if (changed && getContentListView() != null) {
            getContentListView().setAdapter(adapter);
        }
    }

    /** Also told of the list's scrolling. */
    public void setScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    /** The analytics action of the list's views. */
    public String getGaViewAction() {
        return "view";
    }

    /** The analytics action of the list's clicks. */
    public String getGaClickAction() {
        return "click";
    }

    /** The row under the list that shows a next page loading or failing. */
    public LoadMoreFooter getLoadMoreFooter() {
        return loadMoreFooter;
    }

    public ListHelper getListHelper() {
        return listHelper;
    }

    /** Called with the row position (headers not counted) when a row of the list is clicked. */
    public void onItemClick2(ListView listView, View view, int position, long id) {
    }

    /** Called when a dialog over the list has gone. */
    public void onDialogDismissed() {
    }

    public void setRefreshing(boolean refreshing) {
        if (pullToRefreshListView != null) {
            pullToRefreshListView.setRefreshing(refreshing);
        }
    }

    /** Shows the list (true) or the progress in its place (false). */
    public void setContentShown(boolean shown) {
        if (pullToRefreshListView == null) {
            return;
        }
        progressView.setVisibility(shown ? View.GONE : View.VISIBLE);
        pullToRefreshListView.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (!shown) {
            emptyContainer.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
    }

    /** The offset of the page being requested. */
    public int getPageOffset() {
        return loadingOffset;
    }

    /** How many rows the user has scrolled through at most. */
    public int getScanDepth() {
        return depthTracker.getDepth();
    }

    /** Loads the first page. */
    public void startLoading() {
        if (needsLocating) {
            startLocating();
            return;
        }
        if (listAdapter == null || listAdapter.isEmpty()) {
            setContentShown(false);
        }
        load(0, false);
    }

    /** Drops what was loaded and loads the first page again. */
    public void reload() {
        startLoading();
    }

    /** Loads the first page again as a refresh, keeping the list on screen meanwhile. */
    public void refresh() {
        if (needsLocating) {
            startLocating();
            return;
        }
        setRefreshing(true);
        load(0, true);
    }

    /** Loads the next page, when there is one and no load is running. */
    public void loadNextPage() {
        if (loading || !loadedOnce || !pagingController.hasMore()) {
            return;
        }
        loadMoreFooter.showLoading(true);
        load(pagingController.getPage(), false);
    }

    /**
     * Says that the data behind the list changed: it is refreshed now, or loaded again once shown.
     * A refresh makes the subclass build its request anew from the changed query.
     */
    public void notifyDataChanged() {
        if (isResumed() && getUserVisibleHint()) {
            dataChanged = false;
            refresh();
        } else {
            dataChanged = true;
        }
    }

    /**
     * Loads the list when its data changed while it was away, or when it has never loaded and is
     * not shown: a shown list gets its first load from the subclass's notifyDataChanged on resume.
     */
    public void refreshOnResume() {
        if (dataChanged || (!loadedOnce && !loading && !getUserVisibleHint())) {
            dataChanged = false;
            reload();
        }
    }

    public void onBecomeVisible() {
        if (dataChanged && isResumed()) {
            dataChanged = false;
            reload();
        }
    }

    /** Whether a load first locates the device. */
    public void setNeedsLocating(boolean needsLocating) {
        this.needsLocating = needsLocating;
    }

    /** Locates the device, then refreshes the list. */
    public void startLocating() {
        getLoaderManager().restartLoader(LOCATE_LOADER_ID, null, new LoaderManager.LoaderCallbacks<Location>() {
            @Override
            public Loader<Location> onCreateLoader(int id, Bundle args) {
                return LocateManagerSingleton.getInstance().createLoader(getActivity().getApplicationContext(),
                        LocationLoaderFactory.LoadStrategy.INSTANT);
            }

            @Override
            public void onLoadFinished(Loader<Location> loader, Location location) {
                getLoaderManager().destroyLoader(LOCATE_LOADER_ID);
                needsLocating = false;
                refresh();
            }

            @Override
            public void onLoaderReset(Loader<Location> loader) {
            }
        });
    }

    private void load(int offset, boolean refresh) {
        if (offset == 0) {
            pagingController.reset();
        }
        loading = true;
        Bundle args = new Bundle();
        args.putInt("offset", offset);
        args.putBoolean("refresh", refresh);
        getLoaderManager().restartLoader(PAGE_LOADER_ID, args, pageCallbacks);
    }

    private final LoaderManager.LoaderCallbacks<PageResult<D>> pageCallbacks = new LoaderManager.LoaderCallbacks<PageResult<D>>() {
        @Override
        public Loader<PageResult<D>> onCreateLoader(int id, Bundle args) {
            loadingOffset = args.getInt("offset");
            Map<String, String> params = new HashMap<>();
            params.put("offset", String.valueOf(loadingOffset));
            params.put("limit", String.valueOf(PAGE_SIZE));
            putRefreshFlag(loadingOffset, args, params);
            return new PageLoader<>(getActivity(), getCall(params), loadingOffset);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onLoadFinished(Loader<PageResult<D>> loader, PageResult<D> result) {
            if (result == null || result.handled) {
                return;
            }
            result.handled = true;
            loading = false;
            setRefreshing(false);
            finished = result;
            D page = result.data;
            if (result.error != null) {
                DepthTrackPagedListFragment.this.onLoadFinished((Loader<D>) (Loader) loader, null, result.error);
                return;
            }
            // The rows are taken before merging, since a merge may take them out of the page.
            List<I> rows = page == null ? null : getList(page);
            finishedRows = rows == null ? Collections.<I>emptyList() : rows;
            int size = page instanceof Pageable ? ((Pageable) page).size() : finishedRows.size();
            finishedMore = !finishedRows.isEmpty() && size >= PAGE_SIZE;
            if (result.offset == 0 || data == null) {
                data = page;
            } else if (page != null && data instanceof Pageable && page instanceof Pageable) {
                data = (D) ((Pageable) data).append((Pageable) page);
            }
            DepthTrackPagedListFragment.this.onLoadFinished((Loader<D>) (Loader) loader, data, null);
        }

        @Override
        public void onLoaderReset(Loader<PageResult<D>> loader) {
        }
    };

    /**
     * Takes in a finished load: the rows of a new page go to the page adapter, and the list, the
     * empty view or the error state shows.
     */
    public void onLoadFinished(Loader<D> loader, D data, Exception exception) {
        PageResult<D> result = finished;
        finished = null;
        pagingAdapter = getPageAdapter();
        loadMoreFooter.showLoading(false);
        if (result == null || pullToRefreshListView == null) {
            return;
        }
        boolean firstPage = result.offset == 0;
        if (exception != null) {
            if (firstPage && (listAdapter == null || listAdapter.isEmpty())) {
                progressView.setVisibility(View.GONE);
                pullToRefreshListView.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            } else if (!firstPage) {
                loadMoreFooter.showFailed();
            }
            return;
        }
        if (firstPage) {
            depthTracker.reset();
        }
        if (pagingAdapter != null) {
            if (firstPage) {
                pagingAdapter.setData(new ArrayList<>(finishedRows));
            } else {
                pagingAdapter.appendData(finishedRows);
            }
        }
        pagingController.onPageLoaded(finishedMore);
        loadedOnce = true;
        setContentShown(true);
        errorView.setVisibility(View.GONE);
        emptyContainer.removeAllViews();
        if (listAdapter == null || listAdapter.isEmpty()) {
            View empty = createEmptyView();
            if (empty != null) {
                emptyContainer.addView(empty);
            }
            emptyContainer.setVisibility(View.VISIBLE);
            pullToRefreshListView.setVisibility(View.GONE);
        } else {
            emptyContainer.setVisibility(View.GONE);
        }
    }

    public final class LoadMoreFooter {
        public void showLoading(boolean loading) {
            if (footerView != null) {
                footerView.setText("加载中…");
                footerView.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        }

        void showFailed() {
            if (footerView != null) {
                footerView.setText("加载失败，点击重试");
                footerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public static final class ListHelper {
        private final HeaderController headerController = new HeaderController();

        public HeaderController getHeaderController() {
            return headerController;
        }
    }

    /** Places the list's first row, its headers, at a distance from the list's top. */
    public static final class HeaderController {
        public void offset(ListView listView, int offset) {
            if (listView != null) {
                listView.setSelectionFromTop(0, offset);
            }
        }
    }

    /** The deepest row position the user has seen. */
    public static class DepthTracker {
        private int depth;

        public void track(int position) {
            depth = Math.max(depth, position);
        }

        public int getDepth() {
            return depth;
        }

        public void reset() {
            depth = 0;
        }
    }

    private static final class PageResult<D> {
        final int offset;
        D data;
        Exception error;
        boolean handled;

        PageResult(int offset) {
            this.offset = offset;
        }
    }

    private static final class PageLoader<D> extends AsyncTaskLoader<PageResult<D>> {
        private final Call<D> call;
        private final int offset;
        private PageResult<D> result;

        PageLoader(Context context, Call<D> call, int offset) {
            super(context);
            this.call = call;
            this.offset = offset;
        }

        @Override
        protected void onStartLoading() {
            if (result != null) {
                deliverResult(result);
            } else {
                forceLoad();
            }
        }

        @Override
        public PageResult<D> loadInBackground() {
            PageResult<D> page = new PageResult<>(offset);
            try {
                if (call == null) {
                    throw new IOException("no request");
                }
                Response<D> response = call.execute();
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                page.data = response.body();
            } catch (Exception e) {
                page.error = e;
            }
            result = page;
            return page;
        }
    }
}
