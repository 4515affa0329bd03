package com.sankuai.meituan.search.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.android.base.ui.AbsoluteDialogFragment;
import com.meituan.android.base.ui.AbstractListSelectorDialogFragment;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.android.common.babel.StatAnalyseUtils;
import com.meituan.hotel.android.hplus.calendar.HotelCalendarViewInterface;
import com.meituan.hydra.runtime.Transformer;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.page.DepthTrackPagedListFragment;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.model.SearchTrackKey;
import com.sankuai.meituan.search.request.SearchRequest;
import com.sankuai.meituan.search.result.adapter.SearchResultAdapter;
import com.sankuai.meituan.search.result.interfaces.ResultRefreshListener;
import com.sankuai.meituan.search.result.model.CategoryResult;
import com.sankuai.meituan.search.result.model.CinemaBrand;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.presenter.ResultContract;
import com.sankuai.meituan.search.result.presenter.ResultPresenter;
import com.sankuai.meituan.search.result.selector.AreaSelector;
import com.sankuai.meituan.search.result.selector.AreaSelectorPanel;
import com.sankuai.meituan.search.result.selector.CategorySelector;
import com.sankuai.meituan.search.result.selector.ExpandableSelectorDialogFragment;
import com.sankuai.meituan.search.result.selector.SearchFilterHelper;
import com.sankuai.meituan.search.result.selector.SearchSelectorBlock;
import com.sankuai.meituan.search.result.selector.SearchTabTipsBlock;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterDialogFragment;
import com.sankuai.meituan.search.result.view.SearchResultHeaderView;
import com.sankuai.meituan.search.result.view.SearchTips2Block;
import com.sankuai.meituan.search.utils.SearchIntents;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.model.CollectionUtils;
import com.squareup.picasso.Picasso;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultFragment extends DepthTrackPagedListFragment<SearchResult, SearchResultItem> implements
            PullToRefreshListView.b, AbsoluteDialogFragment.OnDialogDismissListener2,
            AbstractListSelectorDialogFragment.OnItemSelectedListener, ResultRefreshListener,
            ResultContract.ResultView, ExpandableSelectorDialogFragment.ItemSelectedListener,
            AbstractFilterDialogFragment.OnFilterSelectedListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static SearchRequest searchRequest;
    private SearchResultRenderer resultAdapter;
    private SearchResultAdapter adapter;
    private Query query;
    private String keyword2;
    private String searchQ;
    private String sortKey;
    private CategorySelector areaSelector;
    private AreaSelectorPanel areaSelector2;
    private AreaSelector selectorDialog;
    private String categoryName2;
    private String areaName;
    private boolean isTipsShown;
    private boolean hasFilterApplied;
    private boolean isEmptyShown;
    private SearchSelectorBlock selectorBlock;
    private SearchTabTipsBlock tabTipsBlock;
    private SearchTips2Block tips2Block;
    private HotelCalendarViewInterface calendarView;
    private View calendarAnchorView;
    private SearchResultHeaderView bannerView;
    private String areaKey;
    private List<CinemaBrand> cinemaBrands;
    private long locationTime;
    private boolean isCategoryChanged;
    private Picasso imageLoader;
    private String advancedFilterType;
    private ResultPresenter presenter;
    boolean resultLoaded;
    private SearchTrackKey homeModel;
    private String searchId;
    private String templateId;
    private String landmark;
    private int landmarkPoiId;
    private int columnState;
    public int currentPage;
    private String businessTemplate;
    private int searchFlag;
    private long categoryId;
    private long categoryId2;
    private long brandId;
    private int categoryIndex;
    private boolean enableRefresh;
    private int selectorType;

    /**
     * Handles a finished result load. A direct-jump result replaces this page. Otherwise it
     * reloads filters, renders the result and updates the selector tabs, in that order.
     */
    private void handleLoadResult(Loader<SearchResult> loader, final SearchResult data,
            Exception exception, Context context) {

        Intent jumpIntent = SearchIntents.getJumpIntent(data);

        // The result asks for a direct jump: open it and leave the result page
        if (jumpIntent != null && isAdded()) {
            startActivity(jumpIntent);
            Transformer.activity_overridePendingTransition(getActivity(), 0, 0);
            getActivity().finish();
        } else {
            // Precedence is a || (b && c): the adapter is set if one is already attached, or if
            // data arrived with no exception.
            if (this.getSearchAdapter() != null || data != null && exception == null) {
                setSearchAdapter(adapter);
            }

            // Build the request arguments and reload the advanced filters
            LoaderManager loaderManager = getLoaderManager();
            FragmentActivity activity = getActivity();
            // When the presenter already holds a bundle, the keys below are written into that same
            // object rather than a copy.
            Bundle args = presenter.searchArgs;
            if (args == null) {
                args = new Bundle();
            }
            HashMap params = new HashMap<>();
            // Flag 2 asks for brands only for the cinema template; flag 4 passes the brand id as a
            // string.
            switch (searchFlag) {
                case 2:
                    if (TextUtils.equals(businessTemplate, "cinema")) {
                        params.put("required", "brand");
                    }
                    break;
                case 4:
                    params.put("brandId", String.valueOf(brandId));
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(landmark)) {
                params.put("landmark", landmark);
            }
            // Zero means no landmark POI, so the key is left out.
            if (landmarkPoiId != 0) {
                params.put("landmarkPoiId", "" + landmarkPoiId);
            }
            // Only one selector source adds keys. putAll can overwrite the landmark keys set above
            // if the maps share a name.
            if (selectorType == 1) {
                if (selectorDialog != null && selectorDialog.getSelectedItem() != null) {
                    Map selectorKeys = selectorDialog.getSelectedItem().selectorKeys;
                    if (selectorKeys != null && selectorKeys.size() > 0) {
                        params.putAll(selectorKeys);
                    }
                }
            } else if (selectorType == 3) {
                if (areaSelector2 != null && areaSelector2.getSelectedFilter() != null) {
                    Map<String, String> selectkeys = areaSelector2.getSelectedFilter().selectkeys;
                    if (selectkeys != null && selectkeys.size() > 0) {
                        params.putAll(selectkeys);
                    }
                }
            } else if (selectorType == 2 && selectorDialog != null) {
                params.put("landmarkLocation", selectorDialog.getLandmarkLocation());
            }
            args.putString("searchQ", searchQ);
            args.putSerializable("params", params);
            args.putSerializable("query", query);
            args.putString("searchId", searchId);
            // Null when no home model is set. The same rule gives ste below.
            args.putString("ste", homeModel == null ? null : homeModel.toString());
            args.putInt("flag", searchFlag);
            args.putLong("cateId", query.getCateId());
            args.putString("templateId", templateId);
            presenter.loadFilters(loaderManager, activity, args);

            String ste = homeModel == null ? null : homeModel.toString();
            Bundle renderArgs = new Bundle();
            renderArgs.putLong("cityId", getCityId());
            renderArgs.putLong("areaId",
                    query != null && query.getAreaId() != null ? query.getAreaId().longValue() : -1L);
            renderArgs.putString("query", new Gson().toJson(query));
            resultAdapter.render(data, pageIterator, keyword2, isEmptyShown, ste, renderArgs);
            // One-shot flag, cleared before posting. The post lets setSelection(0) run after the
            // list has taken the new data.
            if (hasFilterApplied) {
                hasFilterApplied = false;
                // Scroll the list back to the top once it is laid out
                if (isAdded()) {
                    final ListView listView = getContentListView();
                    if (listView != null) {
                        listView.post(new Runnable() {
                            @Override
                            public void run() {
                                listView.setSelection(0);
                            }
                        });
                    }
                }
            }
            // One-shot as well. Because categoryId becomes -1, the fallback can fire at most once
            // per empty result in a narrowed category.
            if (enableRefresh) {
                enableRefresh = false;
                // Nothing found in the chosen category: fall back to all categories and reload
                if (data != null && CollectionUtils.isEmpty(data.searchResultModuleList)) {
                    // Already at all categories (-1): nothing wider to fall back to, so the empty
                    // result is shown.
                    if (categoryId != -1) {
                        categoryId = -1;
                        query.setCateId(Long.valueOf(categoryId));
                        query.setSort(SearchFilterHelper.getDefaultSort(query, businessTemplate));

                        // Clears the stale category tag and resets both tab titles to match the
                        // widened query before reloading.
                        selectorBlock.getTabView(SearchSelectorBlock.SelectorBlockType.CATEGORY).setTag(null);
                        selectorBlock.setTabTitle(SearchSelectorBlock.SelectorBlockType.CATEGORY, getString(R.string.all_categories));
                        selectorBlock.setTabTitle(SearchSelectorBlock.SelectorBlockType.SORT, SearchFilterHelper.getSortLabel(context, query, businessTemplate));

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("refresh", true);

                        setNeedsLocating(false);

                        this.isCategoryChanged = true;
                        // Returning here skips super.onLoadFinished and the tab updates below. The
                        // refreshed load delivers the result that gets shown.
                        super.refresh();
                        return;
                    }
                }
            }

            boolean shouldUpdateSort = false;
            boolean shouldUpdateCategory = false;
            boolean shouldReloadFilters = false;

            if (data != null) {
                // Long.MIN_VALUE marks a result with no channel category, so the current category
                // is kept.
                if (data.channelCateId != Long.MIN_VALUE) {
                    categoryId = data.channelCateId;
                    CategoryResult.Category category = areaSelector.findCategory(categoryId);
                    CategoryResult.Category topCategory = areaSelector.findTopCategory(categoryId);
                    if (category != null) {
                        categoryName2 = category.getName();
                        selectorBlock.setTabTitles(SearchSelectorBlock.SelectorBlockType.CATEGORY, categoryName2, topCategory == null ? null : topCategory.getName());
                        selectorBlock.getTabView(SearchSelectorBlock.SelectorBlockType.CATEGORY).setTag(null);
                    }
                }

                // Recently visited entry
                if (getActivity() != null) {
                    final ImageView recentVisitView = (ImageView) getActivity().findViewById(R.id.recent_visit);
                    // Tracked whether or not the entry is shown. The flag records an empty result
                    // list.
                    SearchTracker.trackRecentVisit(getContext(), data.recentVisitInfo, CollectionUtils.isEmpty(data.searchResultModuleList));
                    // The entry is only offered when there are results and visit info. A missing
                    // icon hides it too.
                    if (data.recentVisitInfo != null && !CollectionUtils.isEmpty(data.searchResultModuleList)) {
                        if (!TextUtils.isEmpty(data.recentVisitInfo.iconUrl)) {
                            recentVisitView.setVisibility(View.VISIBLE);
                            recentVisitView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = IntentUtils.createIntent(Uri.parse(data.recentVisitInfo.iUrl));
                                    startActivity(intent);
                                }
                            });
                            ImageUrlUtils.loadImage(getContext(), imageLoader, ImageUrlUtils.formatIconUrl(data
                                            .recentVisitInfo.iconUrl),
                                    new ColorDrawable(getResources().getColor(R.color.transparent)), recentVisitView);
                        } else {
                            // Cancels any pending image load so a late response cannot fill the
                            // hidden view.
                            imageLoader.cancelRequest(recentVisitView);
                            recentVisitView.setVisibility(View.GONE);
                        }
                    } else {
                        recentVisitView.setVisibility(View.GONE);
                    }
                }
            }

            // Switching into or out of the cinema template changes the filter set. Filters are
            // reloaded and the category title rebuilt.
            if ((TextUtils.equals(businessTemplate, "cinema") && !TextUtils.equals(data == null ? null : data.businessTemplate, "cinema"))
                    || (!TextUtils.equals(businessTemplate, "cinema") && TextUtils.equals(data == null ? null : data.businessTemplate, "cinema"))) {
                shouldReloadFilters = true;
                shouldUpdateCategory = true;
            } else if (!TextUtils.equals(businessTemplate, "shopping") && TextUtils.equals(data == null ? null : data.businessTemplate, "shopping")) {
                shouldUpdateSort = true;
                selectorBlock.setTabVisibility(SearchSelectorBlock.SelectorBlockType.AREA, View.GONE);
            } else if (TextUtils.equals(businessTemplate, "shopping") && !TextUtils.equals(data == null ? null : data.businessTemplate, "shopping")) {
                shouldUpdateSort = true;
                selectorBlock.setTabVisibility(SearchSelectorBlock.SelectorBlockType.AREA, View.VISIBLE);
            }

            // Updated only after the comparisons above, which need the previous template.
            // Reordering would stop them from detecting any switch.
            businessTemplate = data == null ? null : data.businessTemplate;
            // The hotel template can only come from non-null data, so data is safe to dereference
            // inside this block.
            if (TextUtils.equals(businessTemplate, "hotel")) {

                if (calendarAnchorView != null && calendarView != null) {
                    // Hour-room results open the calendar with a different mode string than
                    // regular rooms.
                    if (data.isHourRoom)
                        calendarView.show("130", calendarAnchorView);
                    else
                        calendarView.show("128", calendarAnchorView);
                }

                tabTipsBlock.clear();
                tabTipsBlock.setVisibility(View.GONE);
            }
            advancedFilterType = data != null ? data.showAdvancedFilterType : null;
            if ((isCinemaMode() || TextUtils.equals("hotel", businessTemplate)) && isAdvancedFilterEnabled(advancedFilterType)) {
                updateSelectorBlock(true, keyword2);
            } else {
                resetSelectorBlock();
            }

            // Tab tips stay hidden for hotel results or while the second tips block is showing.
            if (TextUtils.equals(businessTemplate, "hotel")
                    || tips2Block.getVisibility() == View.VISIBLE) {

                tabTipsBlock.clear();
                tabTipsBlock.setVisibility(View.GONE);
            }
            // Title, parent title and index are recomputed together so the category tab matches
            // the new template.
            if (shouldUpdateCategory) {
                selectorBlock.setTabTitles(SearchSelectorBlock.SelectorBlockType.CATEGORY,
                        SearchFilterHelper.getCategoryLabel(getContext(), businessTemplate, query, areaSelector, cinemaBrands, brandId),
                        SearchFilterHelper.getParentCategoryLabel(getContext(), businessTemplate, query, areaSelector));
                selectorBlock.getTabView(SearchSelectorBlock.SelectorBlockType.CATEGORY).setTag(null);
                categoryIndex = SearchFilterHelper.getCategoryIndex(businessTemplate, cinemaBrands, brandId);
            }
            // Sort label and sort category id follow the new default sort.
            if (shouldUpdateSort) {
                query.setSort(SearchFilterHelper.getDefaultSort(query, businessTemplate));
                selectorBlock.setTabTitle(SearchSelectorBlock.SelectorBlockType.SORT, SearchFilterHelper.getSortLabel(context, query, businessTemplate));
                categoryId2 = SearchFilterHelper.getSortCateId(query, businessTemplate);
            }

            // A second filter load, now with arguments built for the new template.
            if (shouldReloadFilters) {
                presenter.loadFilters(getLoaderManager(), getActivity(), buildSearchArgs());
            }
            // Runs after the selector updates so paging state reflects this page.
            super.onLoadFinished(loader, data, exception);

            bannerView.update(this.getChildFragmentManager(), imageLoader, data, keyword2, query, isCategoryChanged, categoryId, sortKey, homeModel == null ? null : homeModel.toString());

            // The category-change flag is consumed by the banner update and reset for the next
            // load.
            isCategoryChanged = false;

            if (data != null && isTipsShown) {
                // Deferred to the next message so the header offset applies after layout. isAdded
                // guards against a detached fragment.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (SearchResultFragment.this.isAdded()) {
                            SearchResultFragment.getListHelper(SearchResultFragment.this).getHeaderController()
                                    .offset(SearchResultFragment.this.getContentListView(), 0);
                            SearchResultFragment.setTipsShown(SearchResultFragment.this, false);
                        }
                    }
                });
            }

            // With a shared search request, paging stops once the page number reaches the retry
            // count.
            if (searchRequest != null && pageIterator.getPage() >= SearchRequest.retryCount) {
                pageIterator.setHasMore(false);
            }
            StatAnalyseUtils.logStep("SearchResultFragment_onLoadFinished", "STEP_FINAL");
        }
    }
}
