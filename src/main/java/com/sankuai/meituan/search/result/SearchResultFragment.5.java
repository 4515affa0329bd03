package com.sankuai.meituan.search.result;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.android.base.ICityController;
import com.meituan.android.base.search.ModuleInterface;
import com.meituan.android.base.ui.AbsoluteDialogFragment;
import com.meituan.android.base.ui.AbstractListSelectorDialogFragment;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.locate.LocateManager;
import com.meituan.android.singleton.AccountServiceSingleton;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.android.singleton.IdSeedSingleton;
import com.meituan.android.singleton.LocateManagerSingleton;
import com.meituan.android.singleton.LocationServiceSingleton;
import com.meituan.android.singleton.PicassoHolder;
import com.meituan.hotel.android.hplus.calendar.HotelCalendarViewInterface;
import com.meituan.passport.AccountService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.locate.LocationService;
import com.sankuai.meituan.model.dao.City;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.page.DepthTrackPagedListFragment;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.model.SearchTrackKey;
import com.sankuai.meituan.search.request.SearchRequest;
import com.sankuai.meituan.search.result.cinema.CinemaSelectorBlock;
import com.sankuai.meituan.search.result.dynamic.DynamicStatsHelper;
import com.sankuai.meituan.search.result.interfaces.ResultRefreshListener;
import com.sankuai.meituan.search.result.model.ExtraInfoNative;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.result.presenter.ResultContract;
import com.sankuai.meituan.search.result.presenter.ResultPresenter;
import com.sankuai.meituan.search.result.selector.AreaSelector;
import com.sankuai.meituan.search.result.selector.AreaSelectorPanel;
import com.sankuai.meituan.search.result.selector.CategorySelectorModel;
import com.sankuai.meituan.search.result.selector.ExpandableSelectorDialogFragment;
import com.sankuai.meituan.search.result.selector.SearchSelectorBlock;
import com.sankuai.meituan.search.result.selector.SearchTabTipsBlock;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterDialogFragment;
import com.sankuai.meituan.search.result.selector.filter.v1.SeniorFilterAdapter;
import com.sankuai.meituan.search.result.view.SearchResultHeaderView;
import com.sankuai.meituan.search.result.view.SearchTips2Block;
import com.sankuai.meituan.search.retrofit2.ForeginSearchRetrofitService;
import com.sankuai.meituan.search.retrofit2.ForeignSearchRetrofitHolder;
import com.sankuai.meituan.search.retrofit2.SearchRetrofitHolder;
import com.sankuai.meituan.search.retrofit2.SearchRetrofitService;
import com.sankuai.meituan.search.utils.ScreenTracker;
import com.sankuai.meituan.search.utils.SearchKeyBuilder;
import com.sankuai.meituan.search.utils.SearchModuleUtils;
import com.sankuai.meituan.search.utils.SearchUtils;
import com.sankuai.meituan.search.utils.TrafficTicketModuleCallback;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows search results as a paged list of items flattened from result modules, with selector,
 * tips, banner and cinema blocks around the list.
 */
public class SearchResultFragment extends DepthTrackPagedListFragment<SearchResult, SearchResultItem>
        implements PullToRefreshListView.b, AbsoluteDialogFragment.OnDialogDismissListener2,
        AbstractListSelectorDialogFragment.OnItemSelectedListener, ResultRefreshListener,
        ResultContract.ResultView, ExpandableSelectorDialogFragment.ItemSelectedListener,
        AbstractFilterDialogFragment.OnFilterSelectedListener {
    /**
     * When a patch is installed for a method, each method forwards its call through PatchProxy and
     * skips the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static SearchRequest searchRequest;
    private String keyword2;
    private String categoryName;
    private SearchResult searchResult;
    private Query query;
    private String keyword;
    private SeniorFilterAdapter filterBlock;
    private SeniorFilterAdapter advancedFilterBlock;
    private CategorySelectorModel areaSelector;
    private AreaSelectorPanel areaSelector2;
    private AreaSelector selectorDialog;
    private long lastCateId;
    private String categoryTag;
    private boolean isTipsShown;
    private ViewGroup rootContainer;
    private SearchSelectorBlock selectorBlock;
    private SearchTabTipsBlock tabTipsBlock;
    private SearchTips2Block tips2Block;
    private View searchTabTipsDivider;
    private SearchResultHeaderView bannerView;
    private CinemaSelectorBlock cinemaBlock;
    private boolean hasMore;
    private ListView listView;
    private Picasso imageLoader;
    private ICityController cityController;
    private AccountService accountService;
    private LocateManager locateManager;
    private LocationService locationService;
    private ScreenTracker impressionTracker;
    private ResultPresenter presenter;
    private boolean filterFlag;
    private SearchTrackKey homeModel;
    private String searchId;
    private String templateId;
    private String cityPinyin;
    private int landmarkPoiId;
    public int currentPage;
    public int clickTypeCode;
    private boolean enableRefresh;
    private SearchTips2Block.TipsCallback tipsListener;
    private SearchResultHeaderView.SearchResultHeaderBlockListener cardListener;
    private CinemaSelectorBlock.OnCinemaSelectorClickListener cinemaListener;

    /**
     * Static accessor for the selector block, taking the fragment as its argument.
     */
    public static SearchSelectorBlock getSearchSelectorBlock(SearchResultFragment searchResultFragment) {
        return searchResultFragment.selectorBlock;
    }

    /**
     * Returns filterFlag of the given fragment.
     */
    public static boolean hasPendingRequest(SearchResultFragment searchResultFragment) {
        return searchResultFragment.filterFlag;
    }

    /**
     * Flattens the items of all result modules into one list.
     */
    public final List getList(SearchResult data) {
        // Returns items module by module in their original order, skipping null modules and null
        // item lists. For example, modules with 2 and 3 items give a list of 5. The result is
        // never null, and it is empty when the data or its module list is null.
        List list;
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "3b15f37550a054e03b6264039e96d8e8",
                4611686018427387904L, new Class[]{SearchResult.class}, List.class)) {
            list = (List) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false,
                    "3b15f37550a054e03b6264039e96d8e8", new Class[]{SearchResult.class}, List.class);
        } else if (data != null && data.searchResultModuleList != null) {
            ArrayList items = new ArrayList<>();
            for (SearchResultModule module : data.searchResultModuleList) {
                if (module != null && module.searchResultItemList != null) {
                    items.addAll(module.searchResultItemList);
                }
            }
            list = items;
        } else {
            list = new ArrayList<>(0);
        }
        return list;
    }

    @Override
    public final void onLoadFinished(final Loader loader, final SearchResult rawData, final Exception error) {
        if (PatchProxy.isSupport(new Object[]{loader, rawData, error}, this, changeQuickRedirect, false,
                "91a8dc3056a3615ad61ac47ff686172d", 4611686018427387904L,
                new Class[]{Loader.class, SearchResult.class, Exception.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{loader, rawData, error}, this, changeQuickRedirect, false,
                    "91a8dc3056a3615ad61ac47ff686172d",
                    new Class[]{Loader.class, SearchResult.class, Exception.class}, void.class);
            return;
        }

        // This log is written on every load, even when the activity is gone. Null data and a null
        // error are logged as placeholder text.
        Map<String, Object> errMap = new HashMap<>();
        errMap.put("SearchResultFragment_Data", rawData == null ? "rawData is null" : rawData);
        errMap.put("SearchResultFragment_Exception", error == null ? "Exception is null" : error.toString());
        Babel.log("SEARCH_RESULT_BABEL", "DATA", errMap);

        final Activity activity = getActivity();

        // A finished or missing activity drops the result entirely, and the cached result is left
        // as it was.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // A new result replaces the cached one when nothing is cached yet or tips are showing, and
        // dynamic stats tags are cleared then. Otherwise a null result, as after a failed load,
        // keeps the previous result on screen.
        if (searchResult == null || isTipsShown) {
            searchResult = rawData;
            DynamicStatsHelper.clearTags();
        } else if (rawData != null) {
            searchResult = rawData;
        }

        // The listener below captures this local copy, so a later change to the field does not
        // alter what the list receives.
        final SearchResult searchResult = this.searchResult;

        // The landmark POI id is taken only while it is still 0. Once set, from the arguments or
        // from the first result with a top extension, it is kept for later loads.
        if (landmarkPoiId == 0) {
            if (searchResult != null && searchResult.topExtension != null) {
                landmarkPoiId = searchResult.topExtension.poiId;
            } else {
                landmarkPoiId = 0;
            }
        }

        homeModel.wordId = null;
        setRefreshing(false);

        Context context = getContext();
        Query query = this.query;
        String keyword = this.keyword;
        // The module load may finish later than this call, so the activity is checked again before
        // the list is updated.
        SearchModuleUtils.ModuleListener listener = new SearchModuleUtils.ModuleListener() {
            @Override
            public void onModuleLoaded(Object moduleData) {
                // Hands the result on to the list once the module data is ready.
                if (!activity.isFinishing()) {
                    SearchResultFragment.super.onLoadFinished(loader, searchResult, error);
                }
            }
        };
        // When this static module step is patched, the call is forwarded and this method returns
        // without updating the list itself.
        if (PatchProxy.isSupport(new Object[]{context, searchResult, query, keyword, listener}, null,
                SearchModuleUtils.changeQuickRedirect, true, "88401e6d01e8c00792927f7bb99e4798",
                4611686018427387904L,
                new Class[]{Context.class, SearchResult.class, Query.class, String.class,
                        SearchModuleUtils.ModuleListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, searchResult, query, keyword, listener}, null,
                    SearchModuleUtils.changeQuickRedirect, true, "88401e6d01e8c00792927f7bb99e4798",
                    new Class[]{Context.class, SearchResult.class, Query.class, String.class,
                            SearchModuleUtils.ModuleListener.class}, void.class);
            return;
        }

        // Native train / flight results load the traffic ticket module before showing the list.
        if (searchResult != null && TextUtils.equals("native", searchResult.businessTemplate)
                && !TextUtils.isEmpty(searchResult.type)) {
            String type = searchResult.type;
            if (TextUtils.equals("trainTicket", type.trim())
                    || TextUtils.equals("airplaneTicket", type.trim())
                    || TextUtils.equals("mutilTicket", type.trim())) {
                ExtraInfoNative extraInfoNative = searchResult.extraInfoNative;
                if (extraInfoNative != null) {
                    Bundle bundle = new Bundle();
                    if (TextUtils.equals("trainTicket", type.trim())) {
                        bundle.putString("trafficsource", "_bhomesearch");
                        bundle.putString("start_name", extraInfoNative.startName);
                        bundle.putString("start_code", extraInfoNative.startCode);
                        bundle.putString("terminal_name", extraInfoNative.terminalName);
                        bundle.putString("terminal_code", extraInfoNative.terminalCode);
                        bundle.putInt("type", 1);
                        bundle.putInt("default", 0);
                    } else if (TextUtils.equals("airplaneTicket", type.trim())) {
                        bundle.putString("trafficsource", "_bhomesearch");
                        bundle.putString("start_name", extraInfoNative.startName);
                        bundle.putString("start_code", extraInfoNative.startCode);
                        bundle.putString("terminal_name", extraInfoNative.terminalName);
                        bundle.putString("terminal_code", extraInfoNative.terminalCode);
                        bundle.putInt("type", 2);
                        bundle.putInt("default", 1);
                    } else if (TextUtils.equals("mutilTicket", type.trim())
                            && extraInfoNative.tickets != null) {
                        ExtraInfoNative.Tickets tickets = extraInfoNative.tickets;
                        if (TextUtils.equals(extraInfoNative.defaultTicket, "trainTicket")
                                && tickets.trainTicket != null) {
                            bundle.putString("trafficsource", "_bhomesearch");
                            bundle.putString("start_name", tickets.trainTicket.startName);
                            bundle.putString("start_code", tickets.trainTicket.startCode);
                            bundle.putString("terminal_name", tickets.trainTicket.terminalName);
                            bundle.putString("terminal_code", tickets.trainTicket.terminalCode);
                            bundle.putInt("type", 0);
                            bundle.putInt("default", 0);
                        } else if (TextUtils.equals(extraInfoNative.defaultTicket, "airplaneTicket")
                                && tickets.airplaneTicket != null) {
                            bundle.putString("trafficsource", "_bhomesearch");
                            bundle.putString("start_name", tickets.airplaneTicket.startName);
                            bundle.putString("start_code", tickets.airplaneTicket.startCode);
                            bundle.putString("terminal_name", tickets.airplaneTicket.terminalName);
                            bundle.putString("terminal_code", tickets.airplaneTicket.terminalCode);
                            bundle.putInt("type", 0);
                            bundle.putInt("default", 1);
                        }
                    }
                    // The callback receives the listener, so the list is only filled once the
                    // module has loaded.
                    ServiceLoader.loadService(ModuleInterface.class, "trafficTicket",
                            new TrafficTicketModuleCallback(context, searchResult, listener, query, keyword, bundle),
                            new Object[0]);
                    return;
                }
            }
        }
        // Every other case, including a null result, goes straight to the list.
        listener.onModuleLoaded(null);
    }

    @Override
    public final ListAdapter getAdapter() {
        return getSearchAdapter();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "5951552fe7e980472e697802dc880fa4",
                4611686018427387904L, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false,
                    "5951552fe7e980472e697802dc880fa4", new Class[]{Bundle.class}, void.class);
            return;
        }
        super.onCreate(bundle);

        locationService = LocationServiceSingleton.getInstance();
        locateManager = LocateManagerSingleton.getInstance();
        accountService = AccountServiceSingleton.getInstance();
        cityController = CityControllerSingleton.getInstance();
        imageLoader = PicassoHolder.getInstance();
        areaSelector = new CategorySelectorModel();
        areaSelector2 = new AreaSelectorPanel();
        filterBlock = new SeniorFilterAdapter(getContext());
        advancedFilterBlock = new SeniorFilterAdapter(getContext());
        selectorDialog = new AreaSelector(getContext());

        // initQuery must run before the query's category is read below.
        initQuery();
        presenter = new ResultPresenter(this);

        categoryTag = query.getCategory().getKey();

        Bundle args = getArguments();
        impressionTracker = new ScreenTracker();
        // Without arguments, none of the fields below are set and they keep their Java defaults.
        if (args != null) {
            currentPage = args.getInt("search_from", 0);
            // The defaults are page 0 and source 8, and a missing category id reads as 0.
            clickTypeCode = args.getInt("search_source", 8);
            lastCateId = args.getLong("search_cate");
            searchId = args.getString("search_id");
            // An id is generated when none is passed or the one passed is empty.
            if (TextUtils.isEmpty(searchId)) {
                searchId = String.valueOf(SearchUtils.generateUniqueId(IdSeedSingleton.getInstance().getSeed()));
            }
            keyword2 = args.getString("extSrcInfo", "");
            templateId = args.getString("template_id");
            cityPinyin = args.getString("land_mark_position");
            landmarkPoiId = args.getInt("landmarkPoiId");
            hasMore = args.getBoolean("home_finished", false);
            homeModel = args.getParcelable("ste");
            categoryName = args.getString("extention");
            if (homeModel == null) {
                homeModel = new SearchTrackKey();
            }
            // The business key is built from source, page and category only while it is still the
            // default, so a key passed in "ste" is kept.
            if (homeModel.businessCode == SearchTrackKey.DEFAULT_BUSINESS) {
                homeModel.businessCode = SearchKeyBuilder.buildKey(clickTypeCode, currentPage, lastCateId);
            }

            // These three are always overwritten from the arguments, with null when a key is
            // absent.
            homeModel.wordId = args.getString("extra_global_id");
            homeModel.extraInfo = args.getString("hot_word_global_id");
            homeModel.tagValue = args.getString("sug_gid");
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false,
                "b74f3564cb196f100cb397e8d5e46178", 4611686018427387904L,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this,
                    changeQuickRedirect, false, "b74f3564cb196f100cb397e8d5e46178",
                    new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }

        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        rootContainer = (ViewGroup) inflater.inflate(R.layout.search_fragment_search_result, container, false);
        // The list view from the superclass is placed inside this fragment's own layout, and the
        // layout root is returned in its place. This must happen before android.R.id.list is
        // looked up from rootContainer, because that list lives in contentView.
        ViewGroup resultListContainer = (ViewGroup) rootContainer.findViewById(R.id.result_list_container);
        resultListContainer.addView(contentView);
        selectorBlock = (SearchSelectorBlock) rootContainer.findViewById(R.id.search_selector);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "28b459d8ce5b1a82a447d940e7d02283",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "28b459d8ce5b1a82a447d940e7d02283", new Class[0], void.class);
        } else {
            // The hotel calendar bar arrives asynchronously, and it is kept only if the loaded
            // service implements the expected interface.
            ServiceLoader.loadService(HotelCalendarViewInterface.class,
                    "hotel_calendar_bar_for_mt_search_module", new ServiceLoader.Callback() {
                        @Override
                        public void onLoaded(Object service) {
                            // Keeps the calendar bar that the hotel module provides.
                            if (service instanceof HotelCalendarViewInterface) {
                                setHotelCalendarView(SearchResultFragment.this, (HotelCalendarViewInterface) service);
                            }
                        }
                    }, new Object[0]);
        }
        listView = (ListView) rootContainer.findViewById(android.R.id.list);

        bannerView = new SearchResultHeaderView(getContext());
        bannerView.setOnSearchResultListHeaderBlockListener(cardListener);
        // The banner header carries no data and cannot be selected. The cinema header uses the
        // default and can be selected.
        listView.addHeaderView(bannerView, null, false);
        cinemaBlock = new CinemaSelectorBlock(getContext());
        cinemaBlock.setOnCinemaSelectorClickListener(cinemaListener);
        listView.addHeaderView(cinemaBlock);

        tabTipsBlock = (SearchTabTipsBlock) rootContainer.findViewById(R.id.search_tab_tips);
        tips2Block = (SearchTips2Block) rootContainer.findViewById(R.id.search_tab_tips2);
        SearchTips2Block tipsBlock = tips2Block;
        int selectFragmentId = R.id.search_select_fragment;
        SearchTips2Block.TipsCallback callback = tipsListener;
        if (PatchProxy.isSupport(new Object[]{this, "quickly_filter", new Integer(selectFragmentId), callback}, tipsBlock,
                SearchTips2Block.changeQuickRedirect, false, "8b4c6913b08c2841b696b61d81406f59", 4611686018427387904L,
                new Class[]{Fragment.class, String.class, int.class, SearchTips2Block.TipsCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{this, "quickly_filter", new Integer(selectFragmentId), callback},
                    tipsBlock, SearchTips2Block.changeQuickRedirect, false, "8b4c6913b08c2841b696b61d81406f59",
                    new Class[]{Fragment.class, String.class, int.class, SearchTips2Block.TipsCallback.class}, void.class);
        } else {
            // The quick filter tips are bound to this fragment and the select-fragment container,
            // and they start hidden, because 8 is View.GONE.
            tipsBlock.fragment = this;
            tipsBlock.callback = callback;
            tipsBlock.tag = "quickly_filter";
            tipsBlock.containerId = selectFragmentId;
            tipsBlock.setVisibility(8);
        }
        searchTabTipsDivider = rootContainer.findViewById(R.id.search_tab_tips2_divider);
        // Every layout pass of the root copies the tips bar visibility onto its divider, so the
        // divider shows and hides with the bar.
        rootContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Keeps the divider in step with the quick filter tips bar.
                if (tips2Block != null && searchTabTipsDivider != null) {
                    searchTabTipsDivider.setVisibility(tips2Block.getVisibility());
                }
            }
        });

        return rootContainer;
    }

    public final void putRefreshFlag(int from,
                                     Bundle args,
                                     Map<String, String> filterParams) {
        if (PatchProxy.isSupport(new Object[]{new Integer(from), args, filterParams}, this, changeQuickRedirect, false,
                "b5e8e695e7334515afe0e3e17b9a2217", 4611686018427387904L,
                new Class[]{int.class, Bundle.class, Map.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(from), args, filterParams}, this, changeQuickRedirect,
                    false, "b5e8e695e7334515afe0e3e17b9a2217", new Class[]{int.class, Bundle.class, Map.class},
                    void.class);
            return;
        }
        // The "refresh" entry is added only when args holds refresh=true. Any other entry already
        // in the map is left untouched.
        boolean isRefresh = (args != null && args.getBoolean("refresh"));
        if (filterParams == null) {
            filterParams = new HashMap<String, String>();
        }
        if (isRefresh) {
            filterParams.put("refresh", "true");
        }
    }

    public final Call<SearchResult> getCall(Map<String, String> params) {
        Call call;
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "966091435ebcc6df883c73c6a6524ba3",
                4611686018427387904L, new Class[]{Map.class}, Call.class)) {
            call = (Call) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false,
                    "966091435ebcc6df883c73c6a6524ba3", new Class[]{Map.class}, Call.class);
        } else if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false,
                "312b039b218928d93fc493e5153fac68", 4611686018427387904L, new Class[]{Map.class}, Call.class)) {
            call = (Call) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false,
                    "312b039b218928d93fc493e5153fac68", new Class[]{Map.class}, Call.class);
        } else {
            // A pull-to-refresh drops the cached result and request.
            if (params != null && TextUtils.equals(params.get("refresh"), "true")) {
                searchResult = null;
                searchRequest = null;
                Bundle bundle = new Bundle();
                // The presenter gets refresh arguments only when enableRefresh is set.
                if (enableRefresh) {
                    bundle.putBoolean("isNeed", true);
                    presenter.refreshArgs = bundle;
                }
            }
            // The limit stays empty without params, and it is null when params lacks the key.
            String limit = "";
            if (params != null) {
                limit = params.get("limit");
            }
            City city = cityController.getCity();
            // isForeign is a Boolean, so a null value counts as domestic and uses the domestic
            // service.
            if (city != null && city.isForeign != null && city.isForeign) {
                String url = buildRequestUrl(limit, true);
                ForeignSearchRetrofitHolder holder = ForeignSearchRetrofitHolder.getInstance(getActivity());
                call = PatchProxy.isSupport(new Object[]{url}, holder, ForeignSearchRetrofitHolder.changeQuickRedirect,
                        false, "40bb6655959033989e90e84765fa219c", 4611686018427387904L,
                        new Class[]{String.class}, Call.class)
                        ? (Call) PatchProxy.accessDispatch(new Object[]{url}, holder,
                        ForeignSearchRetrofitHolder.changeQuickRedirect, false, "40bb6655959033989e90e84765fa219c",
                        new Class[]{String.class}, Call.class)
                        : ((ForeginSearchRetrofitService) holder.retrofit.create(ForeginSearchRetrofitService.class))
                        .getForeignSearchRetrofit(url);
            } else {
                String url = buildRequestUrl(limit, false);
                SearchRetrofitHolder holder = SearchRetrofitHolder.getInstance(getActivity());
                call = PatchProxy.isSupport(new Object[]{url}, holder, SearchRetrofitHolder.changeQuickRedirect, false,
                        "3b6d849044b964782a46c84a918c8ae0", 4611686018427387904L,
                        new Class[]{String.class}, Call.class)
                        ? (Call) PatchProxy.accessDispatch(new Object[]{url}, holder,
                        SearchRetrofitHolder.changeQuickRedirect, false, "3b6d849044b964782a46c84a918c8ae0",
                        new Class[]{String.class}, Call.class)
                        : ((SearchRetrofitService) holder.retrofit.create(SearchRetrofitService.class))
                        .getSearchResult(url);
            }
        }
        return call;
    }
}
