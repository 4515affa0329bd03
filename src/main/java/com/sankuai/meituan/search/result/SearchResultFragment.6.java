package com.sankuai.meituan.search.result;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.android.base.ui.AbsoluteDialogFragment;
import com.meituan.android.base.ui.AbstractListSelectorDialogFragment;
import com.meituan.android.common.sniffer.SnifferReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.utils.AnalyseUtils;
import com.sankuai.common.utils.ExtraParamsUtils;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.page.DepthTrackPagedListFragment;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.model.SearchTrackKey;
import com.sankuai.meituan.search.request.SearchRequest;
import com.sankuai.meituan.search.result.adapter.SearchResultAdapter;
import com.sankuai.meituan.search.result.dynamic.DynamicStatsHelper;
import com.sankuai.meituan.search.result.interfaces.ResultItemClickListener;
import com.sankuai.meituan.search.result.interfaces.ResultRefreshListener;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.presenter.ResultContract;
import com.sankuai.meituan.search.result.selector.AreaSelector;
import com.sankuai.meituan.search.result.selector.AreaSelectorPanel;
import com.sankuai.meituan.search.result.selector.ExpandableSelectorDialogFragment;
import com.sankuai.meituan.search.result.selector.SearchTabTipsBlock;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterDialogFragment;
import com.sankuai.meituan.search.result.template.TemplateFactory;
import com.sankuai.meituan.search.result.view.RelevantQueryLayout;
import com.sankuai.meituan.search.utils.ItemHeightScrollListener;
import com.sankuai.meituan.search.utils.ScreenTracker;
import com.sankuai.meituan.search.utils.SearchIntents;
import com.sankuai.meituan.search.utils.SearchResultReporter;
import java.util.HashMap;

import org.json.JSONObject;

public class SearchResultFragment extends DepthTrackPagedListFragment<SearchResult, SearchResultItem> implements
        PullToRefreshListView.b, AbsoluteDialogFragment.OnDialogDismissListener2,
        AbstractListSelectorDialogFragment.OnItemSelectedListener,
        ResultRefreshListener, ResultContract.ResultView, ExpandableSelectorDialogFragment.ItemSelectedListener,
        AbstractFilterDialogFragment.OnFilterSelectedListener {

    /**
     * Shared by every instance of this fragment. While it is non-null, buildSearchUrl reuses it
     * and skips the rebuild, so the fields below only reach the request when it is first built
     * after being cleared.
     */
    public static SearchRequest searchRequest;

    private int landmarkPoiId;

    private String cityPinyin;

    public int clickTypeCode;
    public int currentPage;
    private Query query;
    private Query overrideQuery;
    private String areaName;
    private SearchResultAdapter adapter;
    private SearchResultRenderer resultAdapter;
    private SearchTabTipsBlock tabTipsBlock;
    private String keyword;
    private String districtName;
    private String checkOutDate;
    private long locationTime;
    private long endTime;
    private int dateMode;
    private SearchResult searchResult;
    private String searchId;
    private boolean hasLocation;
    private boolean dataLoaded;
    private SearchTrackKey homeModel;
    private boolean isEmptyShown;
    private String queryTag;
    private ScreenTracker impressionTracker;
    private long categoryId;
    private long brandId;
    private String categoryName;
    private String templateId;
    private String categoryType;
    private AreaSelector selectorDialog;
    private AreaSelectorPanel areaSelector2;
    private String areaKey;
    private String areaKey2;
    private String dataSource;
    private int dataMode;
    private long lastCateId;
    boolean needsRefresh;
    private int selectorMode;
    private boolean hasSelectorFilter;
    private SearchResultRenderer.ModuleClickListener moduleClickListener;
    private SearchTabTipsBlock.TabTipsClickListener tabTipsListener;
    private RelevantQueryLayout.RelevantQueryCallback itemClickListener;
    private ResultItemClickListener itemClickListener2;
    private SearchResultRenderer.ResultCallback pageListener;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the result URL. The full request is assembled only when the shared searchRequest is
     * null. Later calls reuse it and refresh only the landmark POI id, page offset and page limit.
     * Pairs from categoryName are then appended to the URL.
     */
    private String buildSearchUrl(String limit, boolean apiPath) {
        String landmarkName = null;
        // When a patch is registered for this method, its result is returned and the body below
        // does not run.
        if (PatchProxy.isSupport(new Object[]{limit, new Byte(apiPath ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9c13cde0c782c8fd75dd2b2952cdab8f", 4611686018427387904L, new Class[]{String.class, Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{limit, new Byte(apiPath ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9c13cde0c782c8fd75dd2b2952cdab8f", new Class[]{String.class, Boolean.TYPE}, String.class);
        }
        if (searchRequest == null) {
            // Set on every rebuild, whether or not the request later returns results.
            this.isEmptyShown = true;
            // category 195 keeps the old category handling
            int oldCategory = (this.categoryId == 195 || this.query.getCategoryId().longValue() == 195) ? 1 : 0;
            String path = apiPath ? "/api/v4/poi/search" : "/v4/poi/search";
            // setLocation below changes this Query object itself, so the location stays on the
            // stored query after this call.
            Query query = this.overrideQuery != null ? this.overrideQuery : this.query;
            Bundle arguments = getArguments();
            String landmarkLocation;
            if (arguments == null || !(arguments.get("landMarkLocation") instanceof String)) {
                landmarkLocation = null;
            } else {
                landmarkLocation = (String) arguments.get("landMarkLocation");
            }
            if (arguments != null) {
                if (arguments.get("landMarkName") instanceof String) {
                    landmarkName = (String) arguments.get("landMarkName");
                }
            }
            if (!TextUtils.isEmpty(landmarkLocation)) {
                query.setLocation(landmarkLocation);
            }
            // Runs after the landmark location, so a selected selector name wins over the landmark
            // from the arguments.
            if (this.hasSelectorFilter && this.selectorDialog != null && !TextUtils.isEmpty(this.selectorDialog.selectedName)) {
                query.setLocation(this.selectorDialog.selectedName);
            }
            searchRequest = new SearchRequest(query, this.areaName, this.homeModel.toString(), path, this.searchId, this.queryTag, this.areaKey2, this.checkOutDate, this.categoryType, this.keyword);
            searchRequest.useNewCate = oldCategory == 0;
            searchRequest.landmarkPosition = this.cityPinyin;
            if (!TextUtils.isEmpty(landmarkName)) {
                searchRequest.waimaiLocationName = landmarkName;
            }
            // Same order as above: the selector keyword replaces any landmark name taken from the
            // arguments.
            if (this.hasSelectorFilter && this.selectorDialog != null && !TextUtils.isEmpty(this.selectorDialog.keyword)) {
                searchRequest.waimaiLocationName = this.selectorDialog.keyword;
            }
            if (!TextUtils.isEmpty(this.districtName)) {
                // Static setter, so it applies to SearchRequest as a whole rather than to this one
                // request.
                SearchRequest.setLandmark(this.districtName);
            }
            // Modes 1 and 3 set extraQueryParams from different selectors, and mode 2 sets
            // landmarkLocation. Any other mode leaves all three untouched.
            if (this.selectorMode == 1) {
                if (!(this.selectorDialog == null || this.selectorDialog.selectedArea == null)) {
                    searchRequest.extraQueryParams = this.selectorDialog.selectedArea.selectorKeys;
                }
            } else if (this.selectorMode == 3) {
                if (!(this.areaSelector2 == null || this.areaSelector2.getSelectedArea() == null)) {
                    searchRequest.extraQueryParams = this.areaSelector2.getSelectedArea().selectkeys;
                }
            } else if (this.selectorMode == 2 && this.selectorDialog != null && !TextUtils.isEmpty(this.selectorDialog.selectedName)) {
                searchRequest.landmarkLocation = this.selectorDialog.selectedName;
            }
            searchRequest.source = this.clickTypeCode;
            searchRequest.entrance = this.currentPage;
            String supportTemplates = TemplateFactory.getSupportTemplates(!this.hasLocation);
            String supportDisplayTemplates = TemplateFactory.getSupportDisplayTemplates();
            searchRequest.supportTemplates = supportTemplates;
            searchRequest.supportDisplayTemplates = supportDisplayTemplates;
            String hotelTime = null;
            // Times are sent in seconds. With locationTime 1,700,000,000,000 and endTime
            // 1,700,172,800,000 in range mode, the value is "1700000000,1700086400". In mode 1
            // only the start is sent. hotelTime stays null when no date has been loaded.
            if (this.dataLoaded) {
                if (1 == this.dateMode) {
                    hotelTime = String.valueOf(this.locationTime / 1000);
                } else {
                    // the end day is exclusive, so step back one day
                    hotelTime = String.valueOf(this.locationTime / 1000) + "," + String.valueOf((this.endTime - 86400000) / 1000);
                }
            }
            searchRequest.hasHotelTimeCond = this.dataLoaded;
            searchRequest.hotelTimeCond = hotelTime;
            searchRequest.extraParams = ExtraParamsUtils.getExtraParams(getActivity());
            searchRequest.templateId = this.templateId;
            long brandId = this.brandId;
            // The brand id goes through the request's own patch check before the plain field
            // write.
            if (PatchProxy.isSupport(new Object[]{new Long(brandId)}, searchRequest, SearchRequest.changeQuickRedirect, false, "f70c9ed3ee39a608c53a098d11260d0e", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(brandId)}, searchRequest, SearchRequest.changeQuickRedirect, false, "f70c9ed3ee39a608c53a098d11260d0e", new Class[]{Long.TYPE}, Void.TYPE);
            } else {
                searchRequest.brandId = brandId;
            }
            // Mode 1 applies only with an override query. Mode 2 applies only without one and is
            // consumed: it resets to -1, so a later rebuild from this fragment omits the
            // extension.
            if (this.dataMode == 1 && this.overrideQuery != null) {
                searchRequest.extensions = this.dataSource;
                searchRequest.extensionMode = this.dataMode;
            } else if (this.dataMode == 2 && this.overrideQuery == null) {
                searchRequest.extensions = this.dataSource;
                searchRequest.extensionMode = this.dataMode;
                this.dataMode = -1;
            }
            // Cleared after being handed to the request, so any later rebuild sends an empty
            // keyword.
            this.keyword = "";
        }
        // Runs on every call, including when the shared request is reused.
        searchRequest.landmarkPoiId = this.landmarkPoiId;
        // pageOffset and pageLimit are static, so they are shared by every SearchRequest.
        SearchRequest.pageOffset = getPageOffset();
        if (!TextUtils.isEmpty(limit)) {
            try {
                SearchRequest.pageLimit = Integer.parseInt(limit);
            } catch (Exception e) {
                // keep the previous page limit
            }
        }
        String url = searchRequest.buildUrl(apiPath);
        HashMap<String, String> extensionParams = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(this.categoryName)) {
                // Example: "a=1&b=2" gives {a=1, b=2}. "c=1=2" and "d" are skipped because the
                // split does not give exactly two parts. "e=" is also skipped, since split drops
                // the trailing empty string. A repeated key keeps the last value.
                String[] pairs = this.categoryName.split("&");
                for (String pair : pairs) {
                    String[] keyValue = pair.split("=");
                    if (keyValue.length == 2) {
                        extensionParams.put(keyValue[0], keyValue[1]);
                    }
                }
            }
        } catch (Exception e) {
            // The exception is reported with the URL, the raw categoryName and the message. The
            // URL is still returned with the pairs parsed before the failure.
            e.printStackTrace();
            String extension = this.categoryName;
            String message = e.getMessage();
            if (PatchProxy.isSupport(new Object[]{url, extension, message}, null, SearchResultReporter.patchRedirect, true, "522dee64b18b2ee6afeb98e7ec6b1dbc", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{url, extension, message}, null, SearchResultReporter.patchRedirect, true, "522dee64b18b2ee6afeb98e7ec6b1dbc", new Class[]{String.class, String.class, String.class}, Void.TYPE);
            } else {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("fullUrl", url);
                    jSONObject.put("extension", extension);
                    jSONObject.put("exception", message);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                SnifferReporter.report("platform_search", "search_result_fragment", "search_uri_exception", "搜索跳转scheme不正确", jSONObject.toString());
            }
        }
        return SearchIntents.appendQueryParams(url, extensionParams);
    }

    @Override
    public final void onDialogDismissed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd328d804b486222b7476119eaae1020", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd328d804b486222b7476119eaae1020", new Class[0], Void.TYPE);
            return;
        }
        super.onDialogDismissed();
        depthTracker.track(15);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "83cf1ad9890a313f6e19d9119b6fa71e", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "83cf1ad9890a313f6e19d9119b6fa71e", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        setScrollListener(new ItemHeightScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public final void onItemsScrolled(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PatchProxy.isSupport(new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "04a9861dcf8f5bc398a5f9d7aed12071", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "04a9861dcf8f5bc398a5f9d7aed12071", new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // True while any of the category, area, sort or filter child fragments is
                // attached.
                boolean selectorShown = (SearchResultFragment.this.getChildFragmentManager().findFragmentByTag("category") == null && SearchResultFragment.this.getChildFragmentManager().findFragmentByTag("area") == null && SearchResultFragment.this.getChildFragmentManager().findFragmentByTag("sort") == null && SearchResultFragment.this.getChildFragmentManager().findFragmentByTag("filter") == null) ? false : true;
                if (selectorShown) {
                    // While a selector is open, the view is forced on whatever the scroll
                    // position.
                    SearchResultFragment.toggleCinemaView(SearchResultFragment.this, true);
                }
                // The threshold depends on the sort bar. With 5 header views it switches at first
                // visible item 3 with sort, and at 4 without.
                if (SearchResultFragment.isAreaSelected(SearchResultFragment.this) && !selectorShown) {
                    if (SearchResultFragment.hasSort(SearchResultFragment.this)) {
                        SearchResultFragment.toggleCinemaView(SearchResultFragment.this, firstVisibleItem >= ((ListView) absListView).getHeaderViewsCount() + (-2));
                    } else {
                        SearchResultFragment.toggleCinemaView(SearchResultFragment.this, firstVisibleItem >= ((ListView) absListView).getHeaderViewsCount() + (-1));
                    }
                } else if (SearchResultFragment.hasSort(SearchResultFragment.this)) {
                    // Floating selectors appear past header count minus 2. They are hidden again
                    // only when isModeFlag holds; otherwise they stay shown when scrolling back
                    // up.
                    if (firstVisibleItem >= ((ListView) absListView).getHeaderViewsCount() - 2) {
                        SearchResultFragment.updateFloatingSelectors(SearchResultFragment.this, true);
                        SearchResultFragment.setShowingFilter(SearchResultFragment.this, true);
                    } else if (SearchResultFragment.isModeFlag(SearchResultFragment.this)) {
                        SearchResultFragment.setShowingFilter(SearchResultFragment.this, false);
                        SearchResultFragment.updateFloatingSelectors(SearchResultFragment.this, false);
                    }
                }
            }

            @Override
            public final void onScrollOffsetChanged(AbsListView absListView, int offset) {
                if (PatchProxy.isSupport(new Object[]{absListView, new Integer(offset)}, this, changeQuickRedirect, false, "952970f2cdfb7cd29f9e92bc69663459", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{absListView, new Integer(offset)}, this, changeQuickRedirect, false, "952970f2cdfb7cd29f9e92bc69663459", new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                ScreenTracker tracker = SearchResultFragment.getKeyWordHelper(SearchResultFragment.this);
                if (PatchProxy.isSupport(new Object[]{new Integer(offset)}, tracker, ScreenTracker.patchRedirect, false, "6aded4cd5e225560f21239b31cd5aa3c", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(offset)}, tracker, ScreenTracker.patchRedirect, false, "6aded4cd5e225560f21239b31cd5aa3c", new Class[]{Integer.TYPE}, Void.TYPE);
                } else if (offset >= 0) {
                    tracker.scrolledX = Math.max(offset, tracker.scrolledX);
                }
            }
        });
        setupListHeader();
        refreshSelectors();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "5aee1887c0674bf4d1702cd3f09cb653", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "5aee1887c0674bf4d1702cd3f09cb653", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        getContentListView().setDivider(null);
        getContentListView().setSelector(R.color.transparent);
        getContentListView().setFooterDividersEnabled(false);
        // tabTipsBlock must already exist at this point.
        this.tabTipsBlock.setTabTipsClickListener(this.tabTipsListener);
        this.adapter = new SearchResultAdapter(getActivity()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean isEmpty() {
                // Reports non-empty while filters exist, so the empty view is not shown in place
                // of the filter UI.
                return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ecb3c47fb57df3cf81e55293ae2d8b2", 4611686018427387904L, new Class[0], Boolean.TYPE)) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ecb3c47fb57df3cf81e55293ae2d8b2", new Class[0], Boolean.TYPE)).booleanValue() : !SearchResultFragment.isHasFilters(SearchResultFragment.this) && super.isEmpty();
            }
        };
        this.resultAdapter = new SearchResultRenderer(getActivity(), this.adapter);
        // Listener references are copied now. Reassigning the fragment fields later does not
        // update the renderer.
        this.resultAdapter.adapterListener = this.itemClickListener2;
        this.resultAdapter.resultCallback = this.pageListener;
        this.resultAdapter.viewListener = this.itemClickListener;
        this.resultAdapter.moduleClickListener = this.moduleClickListener;
        getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onBackStackChanged() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9e10ef020196e319cae86b7f4afe53b", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9e10ef020196e319cae86b7f4afe53b", new Class[0], Void.TYPE);
                    return;
                }
                // Compares the new count with the count stored on the previous change. A growing
                // stack forces the view on. A shrinking stack turns it off only when the list is
                // scrolled above header count minus 1. Equal counts change nothing.
                int entryCount = SearchResultFragment.this.getChildFragmentManager().getBackStackEntryCount();
                if (SearchResultFragment.isAreaSelected(SearchResultFragment.this)) {
                    if (entryCount < SearchResultFragment.getTabIndex(SearchResultFragment.this)) {
                        if (SearchResultFragment.getListView(SearchResultFragment.this) != null && SearchResultFragment.getListView(SearchResultFragment.this).getFirstVisiblePosition() < SearchResultFragment.getListView(SearchResultFragment.this).getHeaderViewsCount() - 1) {
                            SearchResultFragment.toggleCinemaView(SearchResultFragment.this, false);
                        }
                    } else if (entryCount > SearchResultFragment.getTabIndex(SearchResultFragment.this)) {
                        SearchResultFragment.toggleCinemaView(SearchResultFragment.this, true);
                    }
                }
                // Stored after the comparison so the next change is measured against this count.
                SearchResultFragment.setTabIndex(SearchResultFragment.this, entryCount);
            }
        });
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f6bbaca174a84fc21b7a9a7f920bc01f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f6bbaca174a84fc21b7a9a7f920bc01f", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        refreshOnResume();
        // The stid is sent as null when no result has arrived yet.
        AnalyseUtils.mge(new String[]{getString(R.string.search_ga_cid_search_result_list), getString(R.string.search_ga_action_back_show), "1", this.searchResult == null ? null : this.searchResult.stid});
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "700d1c9b87e76dc1e6d42fe8b2bd14c5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "700d1c9b87e76dc1e6d42fe8b2bd14c5", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        reportSortAnalytics();
        // The screen count is reported only when no refresh is pending.
        if (!this.needsRefresh) {
            this.impressionTracker.reportScreenNumber();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3849eb5d1b9be46131165747db39b4ce", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3849eb5d1b9be46131165747db39b4ce", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        DynamicStatsHelper.releaseTagSet();
        // Clears the shared request so the next instance rebuilds it from its own state.
        searchRequest = null;
    }

    public final void onItemClick2(ListView listView, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{listView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "a4c81c5462fbaf58e95dff2e7ade3785", 4611686018427387904L, new Class[]{ListView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "a4c81c5462fbaf58e95dff2e7ade3785", new Class[]{ListView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        // The same position selects both the item and the adapter that supplies the group id.
        SearchResultItem item = getSearchAdapter().getResultItem(position);
        Bundle bundle = new Bundle();
        // An empty string is sent when the result has no group info.
        bundle.putString("result_group_id", getSearchAdapter().getAdapterForPosition(position).getResult().groupInfo == null ? "" : getSearchAdapter().getAdapterForPosition(position).getResult().groupInfo.groupId);
        this.itemClickListener2.onItemClick(view, item, bundle);
    }

}
