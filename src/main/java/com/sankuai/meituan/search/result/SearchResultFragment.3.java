package com.sankuai.meituan.search.result;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.android.base.ICityController;
import com.meituan.android.base.ui.AbsoluteDialogFragment;
import com.meituan.android.base.ui.AbstractListSelectorDialogFragment;
import com.meituan.android.base.ui.CommonWebViewActivity;
import com.meituan.android.base.ui.widget.MtEditTextWithClearButton;
import com.meituan.android.common.locate.LocateManager;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.hotel.android.hplus.calendar.HotelCalendarViewInterface;
import com.meituan.passport.PassportService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.locate.LocationService;
import com.sankuai.android.spawn.utils.AnalyseUtils;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.page.DepthTrackPagedListFragment;
import com.sankuai.meituan.page.PagingController;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.model.SearchHomeModel;
import com.sankuai.meituan.search.home.view.TagTitleView;
import com.sankuai.meituan.search.result.adapter.SearchResultAdapter;
import com.sankuai.meituan.search.result.cinema.CinemaSelectorBlock;
import com.sankuai.meituan.search.result.cinema.MovieShowDaysView;
import com.sankuai.meituan.search.result.model.CinemaBrand;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.presenter.ResultPresenter;
import com.sankuai.meituan.search.result.selector.AreaSelector;
import com.sankuai.meituan.search.result.selector.CategorySelectorModel;
import com.sankuai.meituan.search.result.selector.ExpandableSelectorDialogFragment;
import com.sankuai.meituan.search.result.selector.SearchSelectorBlock;
import com.sankuai.meituan.search.result.selector.SearchTabTipsBlock;
import com.sankuai.meituan.search.result.selector.SelectorController;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterDialogFragment;
import com.sankuai.meituan.search.result.selector.filter.v1.SeniorFilterAdapter;
import com.sankuai.meituan.search.result.view.AccurateHeaderView;
import com.sankuai.meituan.search.result.view.HotelAccurateHeader;
import com.sankuai.meituan.search.result.view.LandmarkHeaderBlock;
import com.sankuai.meituan.search.result.view.SearchResultHeaderView;
import com.sankuai.meituan.search.result.view.SearchTips2Block;
import com.sankuai.meituan.search.result.view.TravelAccurateHeaderView;
import com.sankuai.meituan.search.utils.ScreenTracker;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of search results. It is also the listener for pull-to-refresh, dialog dismissal,
 * list and expandable selector picks and filter picks, and it is the view that ResultPresenter
 * drives.
 */
public class SearchResultFragment extends DepthTrackPagedListFragment<SearchResult, SearchResultItem> implements PullToRefreshListView.b, AbsoluteDialogFragment.OnDialogDismissListener2, AbstractListSelectorDialogFragment.OnItemSelectedListener, com.sankuai.meituan.search.result.interfaces.ResultRefreshListener, com.sankuai.meituan.search.result.presenter.ResultContract.ResultView, ExpandableSelectorDialogFragment.ItemSelectedListener, AbstractFilterDialogFragment.OnFilterSelectedListener {
    private static final String ARG_KEY_SEARCH_CATE_ID = "search_cate";
    private static final String ARG_KEY_SEARCH_CITY_ID = "search_cityid";
    private static final String KEY_ACTIVITY_TYPE = "key_type";
    private static final String KEY_BELT_ID = "key_belt_id";
    private static final String KEY_BRAND_ID = "key_global_id";
    private static final String KEY_CATE_ID = "key_cate_id";
    private static final String KEY_IURL = "key_iurl";
    private static final String KEY_MODULE_ID = "key_module_id";
    private static final String KEY_MODULE_INDEX = "key_module_index";
    private static final String KEY_POSITION = "key_position";
    private static final String KEY_QUERY = "key_query";
    /**
     * These are the values of KEY_ACTIVITY_TYPE that handleModuleClick checks to choose which
     * click statistic to send.
     */
    private static final String TYPE_ACTIVITY = "A";
    private static final String TYPE_CPC = "B";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String categoryName;
    private String areaName;
    private SearchResult searchResult;
    private SearchResultRenderer resultRenderer;
    private SearchResultAdapter adapter;
    private Query query;
    private Query overrideQuery;
    private String keyword2;
    private String keyword;
    private String sortKey;
    private SeniorFilterAdapter filterBlock;
    private SeniorFilterAdapter advancedFilterBlock;
    private String areaKey;
    private CategorySelectorModel categorySelector;
    private AreaSelector areaSelector;
    private SelectorController selectorController;
    private long categoryId;
    private String extraValue;
    private String categoryTag;
    private String checkInDate;
    private String checkOutDate;
    private String extraTag;
    private boolean dataLoaded;
    private ViewGroup rootContainer;
    private MtEditTextWithClearButton searchEditor;
    private SearchSelectorBlock selectorBlock;
    private LinearLayout filterBar;
    private LinearLayout listHeaderLayout;
    private MovieShowDaysView cinemaFilterBlock;
    private SearchTabTipsBlock tabTipsBlock;
    private SearchTips2Block tips2Block;
    private HotelCalendarViewInterface calendarView;
    private View calendarAnchorView;
    private SearchResultHeaderView bannerView;
    private CinemaSelectorBlock cinemaBlock;
    private String categoryType;
    private Filter activeFilter;
    private List<CinemaBrand> cinemaBrands;
    private String brandName;
    private String queryTag;
    private long cacheExpireTime;
    private long lastCateId;
    private int pageIndex;
    private int columnState;
    private int dataMode;
    private boolean hasLocation;
    private boolean hasCategory;
    private View emptyView;
    private View headerView;
    private View footerView;
    private HotelAccurateHeader hotelHeader;
    private AccurateHeaderView accurateHeader;
    private TravelAccurateHeaderView travelHeader;
    private LandmarkHeaderBlock landmarkHeader;
    private ICityController cityController;
    private PassportService passportService;
    private LocateManager locateManager;
    private LocationService locationService;
    private Location currentLocation;
    private ScreenTracker impressionTracker;
    private ResultPresenter presenter;
    private boolean filterFlag;
    private boolean hasSort;
    private SearchHomeModel homeModel;
    private int categoryIndex;
    private int pageOffset;
    private String cityId;
    private String dataSource;
    private String advancedFilterName;
    private int landmarkPoiId;
    private long brandId;
    private long fromSource;
    private long locationTime;
    private long endTime;
    private int dateMode;
    private String businessTemplate;
    private boolean cinemaExpanded;
    private boolean enableScroll;
    private boolean noNetwork;
    private SearchSelectorBlock.SelectorBlockListener selectorListener;
    private TagTitleView.OnTitleClickListener tagListener;
    private boolean floatingSelectors;

    /**
     * The static methods below read and write private fields of a given fragment from outside the
     * instance. Each setter returns the value it stored, so a call can be used inside an
     * expression.
     */
    public static SearchTips2Block getTips2Block(SearchResultFragment fragment) {
        return fragment.tips2Block;
    }

    public static SeniorFilterAdapter getAdvancedFilterBlock(SearchResultFragment fragment) {
        return fragment.advancedFilterBlock;
    }

    public static HotelCalendarViewInterface getCalendarView(SearchResultFragment fragment) {
        return fragment.calendarView;
    }

    public static ICityController getCityController(SearchResultFragment fragment) {
        return fragment.cityController;
    }

    public static View getCalendarAnchorView(SearchResultFragment fragment) {
        return fragment.calendarAnchorView;
    }

    public static boolean hasSort(SearchResultFragment fragment) {
        return fragment.hasSort;
    }

    public static ScreenTracker getImpressionTracker(SearchResultFragment fragment) {
        return fragment.impressionTracker;
    }

    public static boolean hasLocation(SearchResultFragment fragment) {
        return fragment.hasLocation;
    }

    public static int getDataMode(SearchResultFragment fragment) {
        return fragment.dataMode;
    }

    public static long getCategoryId(SearchResultFragment fragment) {
        return fragment.categoryId;
    }

    public static SearchHomeModel getHomeModel(SearchResultFragment fragment) {
        return fragment.homeModel;
    }

    public static CategorySelectorModel getCategorySelector(SearchResultFragment fragment) {
        return fragment.categorySelector;
    }

    public static AreaSelector getAreaSelector(SearchResultFragment fragment) {
        return fragment.areaSelector;
    }

    public static ResultPresenter getPresenter(SearchResultFragment fragment) {
        return fragment.presenter;
    }

    public static Query getOverrideQuery(SearchResultFragment fragment) {
        return fragment.overrideQuery;
    }

    public static Bundle getSearchArgs(SearchResultFragment fragment) {
        return fragment.buildSearchArgs();
    }

    public static boolean isNoNetwork(SearchResultFragment fragment) {
        return fragment.noNetwork;
    }

    public static SearchTabTipsBlock getTabTipsBlock(SearchResultFragment fragment) {
        return fragment.tabTipsBlock;
    }

    public static MtEditTextWithClearButton getSearchEditor(SearchResultFragment fragment) {
        return fragment.searchEditor;
    }

    public static CinemaSelectorBlock getCinemaBlock(SearchResultFragment fragment) {
        return fragment.cinemaBlock;
    }

    public static String getQueryTag(SearchResultFragment fragment) {
        return fragment.queryTag;
    }

    public static LinearLayout getFilterBar(SearchResultFragment fragment) {
        return fragment.filterBar;
    }

    public static ViewGroup getRootContainer(SearchResultFragment fragment) {
        return fragment.rootContainer;
    }

    public static TravelAccurateHeaderView getTravelHeader(SearchResultFragment fragment) {
        return fragment.travelHeader;
    }

    public static LandmarkHeaderBlock getLandmarkHeader(SearchResultFragment fragment) {
        return fragment.landmarkHeader;
    }

    public static AccurateHeaderView getAccurateHeader(SearchResultFragment fragment) {
        return fragment.accurateHeader;
    }

    public static int setColumnState(SearchResultFragment fragment, int columnState) {
        fragment.columnState = columnState;
        return columnState;
    }

    public static long setCacheExpireTime(SearchResultFragment fragment, long cacheExpireTime) {
        fragment.cacheExpireTime = cacheExpireTime;
        return cacheExpireTime;
    }

    public static Location setCurrentLocation(SearchResultFragment fragment, Location currentLocation) {
        fragment.currentLocation = currentLocation;
        return currentLocation;
    }

    public static View setCalendarAnchorView(SearchResultFragment fragment, View calendarAnchorView) {
        fragment.calendarAnchorView = calendarAnchorView;
        return calendarAnchorView;
    }

    public static LinearLayout setFilterBar(SearchResultFragment fragment, LinearLayout filterBar) {
        fragment.filterBar = filterBar;
        return filterBar;
    }

    public static LocateManager getLocateManager(SearchResultFragment fragment) {
        return fragment.locateManager;
    }

    public static HotelCalendarViewInterface setCalendarView(SearchResultFragment fragment, HotelCalendarViewInterface calendarView) {
        fragment.calendarView = calendarView;
        return calendarView;
    }

    public static Query setOverrideQuery(SearchResultFragment fragment, Query query) {
        fragment.overrideQuery = query;
        return query;
    }

    public static MovieShowDaysView setCinemaFilterBlock(SearchResultFragment fragment, MovieShowDaysView cinemaFilterBlock) {
        fragment.cinemaFilterBlock = cinemaFilterBlock;
        return cinemaFilterBlock;
    }

    public static AccurateHeaderView setAccurateHeader(SearchResultFragment fragment, AccurateHeaderView accurateHeader) {
        fragment.accurateHeader = accurateHeader;
        return accurateHeader;
    }

    public static LandmarkHeaderBlock setLandmarkHeader(SearchResultFragment fragment, LandmarkHeaderBlock landmarkHeader) {
        fragment.landmarkHeader = landmarkHeader;
        return landmarkHeader;
    }

    public static HotelAccurateHeader setHotelHeader(SearchResultFragment fragment, HotelAccurateHeader hotelHeader) {
        fragment.hotelHeader = hotelHeader;
        return hotelHeader;
    }

    public static TravelAccurateHeaderView setTravelHeader(SearchResultFragment fragment, TravelAccurateHeaderView travelHeader) {
        fragment.travelHeader = travelHeader;
        return travelHeader;
    }

    public static String setKeyword(SearchResultFragment fragment, String keyword) {
        fragment.keyword = keyword;
        return keyword;
    }

    public static void finishSearch(SearchResultFragment searchResultFragment, Intent intent) {
        searchResultFragment.finishWithResult((Intent) null);
    }

    public static void startLandmarkSearch(SearchResultFragment searchResultFragment, Bundle bundle) {
        // If PatchProxy reports support for this call, the arguments are handed to accessDispatch
        // and the body below does not run. The same pattern guards the other methods here.
        if (PatchProxy.isSupport(new Object[]{bundle}, searchResultFragment, changeQuickRedirect, false, "fe6b0bffe5df3bac220fc2e79c6d05c8", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, searchResultFragment, changeQuickRedirect, false, "fe6b0bffe5df3bac220fc2e79c6d05c8", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        String queryText = bundle.getString(KEY_QUERY);
        String position = bundle.getString(KEY_POSITION);
        // A missing category id becomes -1 in the new search intent.
        long cateId = bundle.getLong(KEY_CATE_ID, -1);
        Bundle arguments = searchResultFragment.getArguments();
        Intent createSearchResultIntent = SearchResultActivity.createSearchResultIntent();
        createSearchResultIntent.putExtra("search_key", queryText);
        createSearchResultIntent.putExtra(ARG_KEY_SEARCH_CATE_ID, cateId);
        // Bundle.getInt returns 0 when a key is absent, so a missing search_from or search_source
        // is forwarded as 0.
        createSearchResultIntent.putExtra("search_from", arguments.getInt("search_from"));
        createSearchResultIntent.putExtra("search_source", arguments.getInt("search_source"));
        // query and getArguments() must both be non-null here. Neither is checked before use.
        createSearchResultIntent.putExtra(ARG_KEY_SEARCH_CITY_ID, searchResultFragment.query.getCityId());
        createSearchResultIntent.putExtra("com.sankuai.meituan.search.SEARCH_WORD", searchResultFragment.keyword2);
        Bundle extraBundle = new Bundle();
        extraBundle.putString("land_mark_position", position);
        // The landmark position reaches the new result screen only inside the "search_extra"
        // bundle, under "land_mark_position".
        createSearchResultIntent.putExtra("search_extra", extraBundle);
        // Landmark search and module clicks both start their activity with request code 11.
        searchResultFragment.startActivityForResult(createSearchResultIntent, 11);
    }

    public static void dispatchLoadResult(SearchResultFragment searchResultFragment, android.support.v4.content.Loader loader, SearchResult searchResult, Exception exception, Context context) {
        searchResultFragment.handleLoadResult(loader, searchResult, exception, context);
    }

    public static void applyQueryFilter(SearchResultFragment searchResultFragment, QueryFilter queryFilter) {
        searchResultFragment.applyFilter(queryFilter);
    }

    public static void setFloatingSelectors(SearchResultFragment searchResultFragment, boolean floating) {
        if (PatchProxy.isSupport(new Object[]{new Byte(floating ? (byte) 1 : 0)}, searchResultFragment, changeQuickRedirect, false, "2de1c752a5c50ca47111622d10ba6b41", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(floating ? (byte) 1 : 0)}, searchResultFragment, changeQuickRedirect, false, "2de1c752a5c50ca47111622d10ba6b41", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (searchResultFragment.floatingSelectors != floating) {
            searchResultFragment.floatingSelectors = floating;
            if (searchResultFragment.filterBar == null) {
                // selectorBlock is moved only when there is no filterBar. With a filterBar it
                // stays where it is, and the same check is repeated wherever the blocks are
                // re-added below.
                searchResultFragment.emptyView = searchResultFragment.toggleView(searchResultFragment.selectorBlock, searchResultFragment.floatingSelectors, searchResultFragment.emptyView);
            }
            searchResultFragment.headerView = searchResultFragment.toggleView(searchResultFragment.tabTipsBlock, searchResultFragment.floatingSelectors, searchResultFragment.headerView);
            searchResultFragment.footerView = searchResultFragment.toggleView(searchResultFragment.tips2Block, searchResultFragment.floatingSelectors, searchResultFragment.footerView);
            // A floating request with no listHeaderLayout yet falls through to the else branch. In
            // that case the blocks are put into a newly created list header instead of a floating
            // container.
            if (floating && searchResultFragment.listHeaderLayout != null) {
                LinearLayout linearLayout = new LinearLayout(searchResultFragment.getContext());
                // The fixed id lets the floating container be looked up in rootContainer later.
                linearLayout.setId(R.id.search_result_float_selector_view);
                linearLayout.setOrientation(1);
                if (searchResultFragment.filterBar == null) {
                    // addView throws IllegalStateException if a view still has a parent, so each
                    // block must already be detached before it is added to either container.
                    linearLayout.addView(searchResultFragment.selectorBlock);
                }
                linearLayout.addView(searchResultFragment.tabTipsBlock);
                linearLayout.addView(searchResultFragment.tips2Block);
                // indexOfChild gives the position of the search_select_fragment view, and addView
                // at that index puts the new floating container just before it. If that view is
                // absent, the index is -1 and addView appends the container at the end of
                // rootContainer.
                searchResultFragment.rootContainer.addView(linearLayout, searchResultFragment.rootContainer.indexOfChild(searchResultFragment.rootContainer.findViewById(R.id.search_select_fragment)));
            } else if (PatchProxy.isSupport(new Object[0], searchResultFragment, changeQuickRedirect, false, "886f79274424f13aae73eda67778733c", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], searchResultFragment, changeQuickRedirect, false, "886f79274424f13aae73eda67778733c", new Class[0], Void.TYPE);
            } else {
                // The list header is created lazily and then reused. Later non-floating passes add
                // the blocks back into this same layout.
                if (searchResultFragment.listHeaderLayout == null) {
                    searchResultFragment.listHeaderLayout = new LinearLayout(searchResultFragment.getContext());
                    searchResultFragment.listHeaderLayout.setId(R.id.search_result_list_header_selector);
                    searchResultFragment.listHeaderLayout.setOrientation(1);
                }
                if (searchResultFragment.filterBar == null) {
                    searchResultFragment.listHeaderLayout.addView(searchResultFragment.selectorBlock);
                }
                searchResultFragment.listHeaderLayout.addView(searchResultFragment.tabTipsBlock);
                searchResultFragment.listHeaderLayout.addView(searchResultFragment.tips2Block);
            }
        }
    }

    public static void refreshSelectorBlock(SearchResultFragment searchResultFragment, boolean visible, String text) {
        searchResultFragment.updateSelectorBlock(visible, text);
    }

    public static HotelAccurateHeader getHotelHeader(SearchResultFragment fragment) {
        return fragment.hotelHeader;
    }

    public static SearchResultHeaderView getBannerView(SearchResultFragment fragment) {
        return fragment.bannerView;
    }

    public static LinearLayout getListHeaderLayout(SearchResultFragment fragment) {
        return fragment.listHeaderLayout;
    }

    public static TagTitleView.OnTitleClickListener getTagListener(SearchResultFragment fragment) {
        return fragment.tagListener;
    }

    public static boolean hasCategory(SearchResultFragment fragment) {
        return fragment.hasCategory;
    }

    public static SearchSelectorBlock.SelectorBlockListener getSelectorListener(SearchResultFragment fragment) {
        return fragment.selectorListener;
    }

    public static PagingController getPagingController(SearchResultFragment fragment) {
        return fragment.pagingController;
    }

    public static PagingController peekPagingController(SearchResultFragment fragment) {
        return fragment.pagingController;
    }

    public static PagingController fetchPagingController(SearchResultFragment fragment) {
        return fragment.pagingController;
    }

    public static int getCategoryIndex(SearchResultFragment fragment) {
        return fragment.categoryIndex;
    }

    public static SearchResultRenderer getResultRenderer(SearchResultFragment fragment) {
        return fragment.resultRenderer;
    }

    public static long getCacheExpireTime(SearchResultFragment fragment) {
        return fragment.cacheExpireTime;
    }

    public static long getLastCateId(SearchResultFragment fragment) {
        return fragment.lastCateId;
    }

    public static int getColumnState(SearchResultFragment fragment) {
        return fragment.columnState;
    }

    public static String getBrandName(SearchResultFragment fragment) {
        return fragment.brandName;
    }

    public static PagingController readPagingController(SearchResultFragment fragment) {
        return fragment.pagingController;
    }

    public static PassportService getPassportService(SearchResultFragment fragment) {
        return fragment.passportService;
    }

    public static int setDataMode(SearchResultFragment fragment, int dataMode) {
        fragment.dataMode = dataMode;
        return dataMode;
    }

    public static long setLastCateId(SearchResultFragment fragment, long lastCateId) {
        fragment.lastCateId = lastCateId;
        return lastCateId;
    }

    public static Location getCurrentLocation(SearchResultFragment fragment) {
        return fragment.currentLocation;
    }

    public static String setCityId(SearchResultFragment fragment, String cityId) {
        fragment.cityId = cityId;
        return cityId;
    }

    public static void handleModuleClick(SearchResultFragment searchResultFragment, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, searchResultFragment, changeQuickRedirect, false, "113d284edd14454dfc05b5d7933b8555", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, searchResultFragment, changeQuickRedirect, false, "113d284edd14454dfc05b5d7933b8555", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        String type = bundle.getString(KEY_ACTIVITY_TYPE);
        String moduleId = bundle.getString(KEY_MODULE_ID);
        String moduleIndex = bundle.getString(KEY_MODULE_INDEX);
        // The module type decides which click statistic is sent. Types other than "A" and "B" send
        // none.
        if (TYPE_ACTIVITY.equals(type)) {
            String globalId = bundle.getString(KEY_BRAND_ID);
            Channel channel = Statistics.getChannel();
            Map<String, Object> tags = new HashMap<>();
            // These tag keys ("A", "E", "F", "G") are statistics tag names. They are separate from
            // the TYPE_ACTIVITY value "A" tested above.
            tags.put("A", "search");
            tags.put("E", moduleId);
            // Tags "F" and "G" are added only when their value is non-empty, so a missing brand id
            // or keyword leaves the key out instead of sending an empty string.
            if (!TextUtils.isEmpty(globalId)) {
                tags.put("F", globalId);
            }
            if (!TextUtils.isEmpty(searchResultFragment.keyword2)) {
                tags.put("G", searchResultFragment.keyword2);
            }
            channel.updateTag("search", tags);
            String beltId = bundle.getString(KEY_BELT_ID);
            // The third field is built as beltId(keyword2):globalId. For example, belt "3",
            // keyword "hotpot" and brand "42" give "3(hotpot):42". A null part shows up as the
            // text "null".
            AnalyseUtils.mge(new String[]{searchResultFragment.getString(R.string.search_ga_cid_search_result), searchResultFragment.getString(R.string.search_ga_act_click_brand), beltId + "(" + searchResultFragment.keyword2 + "):" + globalId, moduleId + ":" + moduleIndex});
        } else if (TYPE_CPC.equals(type)) {
            // For CPC modules the index comes before the module id, which is the reverse of the
            // activity branch's "moduleId:moduleIndex" field.
            AnalyseUtils.mge(new String[]{searchResultFragment.getString(R.string.search_ga_cid_search_ad), searchResultFragment.getString(R.string.search_ga_act_click_search_ad), moduleIndex, moduleId});
        }
        // Navigation depends only on a non-empty iurl. It happens for every module type, including
        // types that sent no statistic above.
        String iurl = bundle.getString(KEY_IURL);
        if (!TextUtils.isEmpty(iurl)) {
            Uri build = Uri.parse(iurl).buildUpon().build();
            String scheme = build.getScheme();
            // http and https links are opened through the data URI of CommonWebViewActivity's
            // intent. Any other scheme is passed to IntentUtils as it is.
            Intent intent = IntentUtils.buildIntent(("http".equals(scheme) || "https".equals(scheme)) ? CommonWebViewActivity.getIntent(build.toString()).getData() : build);
            Bundle areaBundle = new Bundle();
            // The district is -1 when there is no query or the query has no area id.
            areaBundle.putLong("district", (searchResultFragment.query == null || searchResultFragment.query.getAreaId() == null) ? -1 : searchResultFragment.query.getAreaId().longValue());
            intent.putExtra("arg_request_area", areaBundle);
            intent.putExtra("search_from", searchResultFragment.getArguments().getInt("search_from"));
            intent.putExtra("search_source", searchResultFragment.getArguments().getInt("search_source"));
            intent.putExtra(ARG_KEY_SEARCH_CATE_ID, intent.getLongExtra(ARG_KEY_SEARCH_CATE_ID, -1));
            intent.putExtra(ARG_KEY_SEARCH_CITY_ID, searchResultFragment.query.getCityId());
            intent.putExtra("com.sankuai.meituan.search.SEARCH_WORD", searchResultFragment.keyword2);
            searchResultFragment.startActivityForResult(intent, 11);
        }
    }

    public static boolean setFilterFlag(SearchResultFragment fragment, boolean filterFlag) {
        fragment.filterFlag = filterFlag;
        return filterFlag;
    }

    public static int setPageOffset(SearchResultFragment fragment, int pageOffset) {
        fragment.pageOffset = pageOffset;
        return pageOffset;
    }

    public static long setFromSource(SearchResultFragment fragment, long fromSource) {
        fragment.fromSource = fromSource;
        return fromSource;
    }

    public static LocationService getLocationService(SearchResultFragment fragment) {
        return fragment.locationService;
    }

    public static String setKeyword2(SearchResultFragment fragment, String keyword2) {
        fragment.keyword2 = keyword2;
        return keyword2;
    }

    public static boolean markDataLoaded(SearchResultFragment fragment, boolean loaded) {
        fragment.dataLoaded = true;
        return true;
    }

    public static int setPageIndex(SearchResultFragment fragment, int pageIndex) {
        fragment.pageIndex = pageIndex;
        return pageIndex;
    }

    public static Query getQuery(SearchResultFragment fragment) {
        return fragment.query;
    }

    public static String setDataSource(SearchResultFragment fragment, String dataSource) {
        fragment.dataSource = dataSource;
        return dataSource;
    }

    public static void setCinemaExpanded(final SearchResultFragment searchResultFragment, boolean expanded) {
        if (PatchProxy.isSupport(new Object[]{new Byte(expanded ? (byte) 1 : 0)}, searchResultFragment, changeQuickRedirect, false, "44f9113f2bc6c566fe416df3237bca34", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(expanded ? (byte) 1 : 0)}, searchResultFragment, changeQuickRedirect, false, "44f9113f2bc6c566fe416df3237bca34", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (searchResultFragment.filterBar != null && searchResultFragment.cinemaExpanded != expanded) {
            final RecyclerView filterDays = (RecyclerView) searchResultFragment.filterBar.findViewById(R.id.showdays);
            // cinemaDays is null when there is no cinemaBlock, and that null is passed straight
            // into syncScrollOffset.
            final RecyclerView cinemaDays = searchResultFragment.cinemaBlock == null ? null : (RecyclerView) searchResultFragment.cinemaBlock.findViewById(R.id.showdays);
            if (expanded) {
                if (searchResultFragment.enableScroll) {
                    // The flag is cleared before the listener is registered, so only the first
                    // expand while enableScroll is set takes the deferred path. Every later expand
                    // syncs at once.
                    searchResultFragment.enableScroll = false;
                    // The bar is not laid out yet, so its day list is synced after the first layout pass
                    searchResultFragment.filterBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself first, so the scroll sync runs for a
                            // single layout pass and not on every later relayout.
                            searchResultFragment.filterBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            MovieShowDaysView.syncScrollOffset(cinemaDays, filterDays);
                        }
                    });
                    // The bar is made visible after the listener is registered, so the layout pass
                    // this triggers is the one that runs the sync.
                    searchResultFragment.filterBar.setVisibility(0);
                } else {
                    searchResultFragment.filterBar.setVisibility(0);
                    MovieShowDaysView.syncScrollOffset(cinemaDays, filterDays);
                }
            } else {
                searchResultFragment.filterBar.setVisibility(8);
                // The two day lists are passed in the opposite order from the expand path. Keep
                // this pairing if either side changes.
                MovieShowDaysView.syncScrollOffset(filterDays, cinemaDays);
                if (searchResultFragment.cinemaBlock != null) {
                    // On collapse the cinema block is given the selectorBlock again, since the
                    // hidden filter bar no longer shows the selectors.
                    searchResultFragment.cinemaBlock.bindSelectorBlock(searchResultFragment.selectorBlock);
                }
            }
            // The new state is recorded only after the views have been switched, so the guard
            // above compares against what is actually on screen.
            searchResultFragment.cinemaExpanded = expanded;
        }
    }

}
