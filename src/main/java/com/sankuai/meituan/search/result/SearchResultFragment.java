package com.sankuai.meituan.search.result;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.GsonProvider;
import com.meituan.android.base.ICityController;
import com.meituan.android.base.search.ModuleInterface;
import com.meituan.android.base.ui.AbsoluteDialogFragment;
import com.meituan.android.base.ui.AbstractListSelectorDialogFragment;
import com.meituan.android.base.ui.CommonWebViewActivity;
import com.meituan.android.base.ui.widget.MtEditTextWithClearButton;
import com.meituan.android.base.util.ImageUrlUtils;
import com.meituan.android.base.util.UriUtils;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.babel.StatAnalyseUtils;
import com.meituan.android.common.locate.LocateManager;
import com.meituan.android.common.sniffer.SnifferReporter;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.common.ui.selectorcolum.model.AreasInfo;
import com.meituan.android.common.ui.tab.TabBar;
import com.meituan.android.singleton.AccountServiceSingleton;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.android.singleton.IdSeedSingleton;
import com.meituan.android.singleton.LocateManagerSingleton;
import com.meituan.android.singleton.LocationServiceSingleton;
import com.meituan.android.singleton.PicassoHolder;
import com.meituan.hotel.android.hplus.calendar.HotelCalendarViewInterface;
import com.meituan.hydra.runtime.Transformer;
import com.meituan.passport.AccountService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.locate.LocationService;
import com.sankuai.android.spawn.utils.AnalyseUtils;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.ExtraParamsUtils;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.meituan.model.BaseDataEntity;
import com.sankuai.meituan.model.dao.City;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.page.DepthTrackPagedListFragment;
import com.sankuai.meituan.page.PagedAdapter;
import com.sankuai.meituan.page.PagingController;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.adapter.TitleTipsAdapter;
import com.sankuai.meituan.search.home.model.SearchSuggestionResult;
import com.sankuai.meituan.search.home.model.SearchTrackKey;
import com.sankuai.meituan.search.home.utils.SearchHistoryManager;
import com.sankuai.meituan.search.home.view.TagTitleView;
import com.sankuai.meituan.search.interfaces.SearchCallback;
import com.sankuai.meituan.search.request.SearchRequest;
import com.sankuai.meituan.search.result.adapter.SearchResultAdapter;
import com.sankuai.meituan.search.result.cinema.CinemaBrandDialogFragment;
import com.sankuai.meituan.search.result.cinema.CinemaSelectorBlock;
import com.sankuai.meituan.search.result.cinema.MovieShowDaysView;
import com.sankuai.meituan.search.result.dynamic.DynamicStatsHelper;
import com.sankuai.meituan.search.result.interfaces.ResultItemClickListener;
import com.sankuai.meituan.search.result.interfaces.ResultRefreshListener;
import com.sankuai.meituan.search.result.model.AdvancedAreas;
import com.sankuai.meituan.search.result.model.AreaResult;
import com.sankuai.meituan.search.result.model.CardExtension;
import com.sankuai.meituan.search.result.model.CategoryResult;
import com.sankuai.meituan.search.result.model.CinemaBrand;
import com.sankuai.meituan.search.result.model.ExtraInfoCinema;
import com.sankuai.meituan.search.result.model.ExtraInfoNative;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.model.FilterCount;
import com.sankuai.meituan.search.result.model.FoodAccurateExtension;
import com.sankuai.meituan.search.result.model.HotelAccurateExtension;
import com.sankuai.meituan.search.result.model.LocationAbstract;
import com.sankuai.meituan.search.result.model.SearchRelevantQueryResult;
import com.sankuai.meituan.search.result.model.SearchRelevantQueryResultList;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.result.model.TabTips;
import com.sankuai.meituan.search.result.model.TopExtension;
import com.sankuai.meituan.search.result.presenter.ResultContract;
import com.sankuai.meituan.search.result.presenter.RelevantQueryCallbackAdapter;
import com.sankuai.meituan.search.result.presenter.ResultPresenter;
import com.sankuai.meituan.search.result.presenter.SearchResultPresenter;
import com.sankuai.meituan.search.result.selector.AreaSelector;
import com.sankuai.meituan.search.result.selector.AreaSelectorPanel;
import com.sankuai.meituan.search.result.selector.CategorySelector;
import com.sankuai.meituan.search.result.selector.CategorySelectorModel;
import com.sankuai.meituan.search.result.selector.ExpandableSelectorDialogFragment;
import com.sankuai.meituan.search.result.selector.SearchAreaSelectorFragment;
import com.sankuai.meituan.search.result.selector.SearchCategorySelectorFragment;
import com.sankuai.meituan.search.result.selector.SearchFilterHelper;
import com.sankuai.meituan.search.result.selector.SearchSelectorBlock;
import com.sankuai.meituan.search.result.selector.SearchSortSelectorFragment;
import com.sankuai.meituan.search.result.selector.SearchTabTipsBlock;
import com.sankuai.meituan.search.result.selector.TabTipsClickListener;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterDialogFragment;
import com.sankuai.meituan.search.result.selector.filter.common.SelectorBlockHost;
import com.sankuai.meituan.search.result.selector.filter.v1.SeniorFilterAdapter;
import com.sankuai.meituan.search.result.template.TemplateFactory;
import com.sankuai.meituan.search.result.view.AccurateHeaderClickListener;
import com.sankuai.meituan.search.result.view.AccurateHeaderView;
import com.sankuai.meituan.search.result.view.FoodAccurateActionHolderView;
import com.sankuai.meituan.search.result.view.HotelAccurateHeader;
import com.sankuai.meituan.search.result.view.HotelHeaderImageClickListener;
import com.sankuai.meituan.search.result.view.HotelPictureClickListener;
import com.sankuai.meituan.search.result.view.LandmarkHeaderBlock;
import com.sankuai.meituan.search.result.view.LandmarkHeaderTips;
import com.sankuai.meituan.search.result.view.LandmarkHeaderTipsClickListener;
import com.sankuai.meituan.search.result.view.LandmarkLocationListListener;
import com.sankuai.meituan.search.result.view.LandmarkItemClickListener;
import com.sankuai.meituan.search.result.view.LandmarkTitleTipsListener;
import com.sankuai.meituan.search.result.view.RelevantQueryLayout;
import com.sankuai.meituan.search.result.view.SearchResultHeaderView;
import com.sankuai.meituan.search.result.view.SearchTips2Block;
import com.sankuai.meituan.search.result.view.ShoppingItemClickListener;
import com.sankuai.meituan.search.result.view.TopExtensionClickListener;
import com.sankuai.meituan.search.result.view.TopTitleTipsListener;
import com.sankuai.meituan.search.result.view.TravelAccurateHeaderView;
import com.sankuai.meituan.search.retrofit2.ForeginSearchRetrofitService;
import com.sankuai.meituan.search.retrofit2.SearchApiClient;
import com.sankuai.meituan.search.retrofit2.SearchRetrofitHolder;
import com.sankuai.meituan.search.retrofit2.SearchRetrofitService;
import com.sankuai.meituan.search.utils.ItemHeightScrollListener;
import com.sankuai.meituan.search.utils.ModuleListener;
import com.sankuai.meituan.search.utils.ScreenTracker;
import com.sankuai.meituan.search.utils.SearchIntents;
import com.sankuai.meituan.search.utils.SearchKeyBuilder;
import com.sankuai.meituan.search.utils.SearchModuleUtils;
import com.sankuai.meituan.search.utils.SearchResultReporter;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.meituan.search.utils.SearchUtils;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.model.CollectionUtils;
import com.squareup.picasso.Picasso;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * Search result screen: a paged result list with selectors, filters, tips and header blocks.
 */
public class SearchResultFragment extends DepthTrackPagedListFragment<SearchResult, SearchResultItem>
        implements PullToRefreshListView.b, AbsoluteDialogFragment.OnDialogDismissListener2,
        AbstractListSelectorDialogFragment.OnItemSelectedListener, ResultRefreshListener,
        ResultContract.ResultView, ExpandableSelectorDialogFragment.ItemSelectedListener,
        AbstractFilterDialogFragment.OnFilterSelectedListener {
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
    /**
     * The request codes and result codes are compared in the same method and must stay distinct.
     * 1002 marks an area pick and 1003 a map pick.
     */
    private static final int REQUEST_MAPSELECTOR = 1001;
    private static final int RESULTCODE_AREASELECTED = 1002;
    private static final int RESULTCODE_MAPSELECTED = 1003;
    private static final int REQUEST_WAIMAISELECTOR = 1004;
    /**
     * This is the key under which the pending bundle names the request type, for example "filter"
     * after a map result.
     */
    private static final String PENDING_BUNDLE = "CountRequestType";
    private static final int COLUMN_AREA_SORTALL_NONE = 2;
    private static final int SELECTOR_MODE_MAP = 2;
    /**
     * Only permission results carrying this request code are handled.
     */
    private static final int PERMISSIONS_REQUEST_LOCATION = 1;
    /**
     * Public and static, so one value is shared by every instance of this fragment and can be
     * assigned from any class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Also public and static: a single request shared across all instances, so an assignment made
     * for one result screen is seen by every other one still alive.
     */
    public static SearchRequest searchRequest;
    /**
     * None of these fields has an initializer, so until assigned the references are null, numbers
     * are 0 and flags are false; code that reads them early must handle those defaults.
     */
    private String keyword;
    private String searchId;
    private SearchResult searchResult;
    private SearchResultRenderer resultAdapter;
    private SearchResultAdapter adapter;
    private Query overrideQuery;
    private Query query;
    private String categoryName;
    private String categoryTag;
    private String templateId;
    private SeniorFilterAdapter filterBlock;
    private SeniorFilterAdapter advancedFilterBlock;
    private String advancedFilterName;
    private CategorySelectorModel categorySelector;
    private AreaSelectorPanel areaSelector2;
    private AreaSelector selectorDialog;
    private long categoryId;
    private String areaName;
    private String areaKey;
    private String districtName;
    private String sortKey;
    private String extraTag;
    private boolean cinemaExpanded;
    private boolean hasSelectorFilter;
    private boolean isCategoryChanged;
    private boolean areaSelected;
    private ViewGroup rootContainer;
    private MtEditTextWithClearButton searchEditor;
    private SearchSelectorBlock selectorBlock;
    private LinearLayout filterBar;
    private LinearLayout listHeaderLayout;
    private MovieShowDaysView cinemaFilterBlock;
    private SearchTabTipsBlock tabTipsBlock;
    private SearchTips2Block tips2Block;
    private View searchTabTipsDivider;
    private HotelCalendarViewInterface calendarView;
    private View calendarAnchorView;
    private SearchResultHeaderView bannerView;
    private CinemaSelectorBlock cinemaBlock;
    private String extraValue;
    private Filter activeFilter;
    private List<String> cinemaSpecialEffectNames;
    private List<CinemaBrand> cinemaBrands;
    private String checkInDate;
    private String checkOutDate;
    private long locationTime;
    private int selectorMode;
    private int dataMode;
    private int columnState;
    private boolean dataLoaded;
    private boolean isNoNetwork;
    private boolean enableScroll;
    private boolean enableFilter;
    private boolean enableHeader;
    private View emptyView;
    private View headerView;
    private View footerView;
    private boolean enableRefresh;
    private boolean enableAnimation;
    private boolean deepTrackDisabled;
    private LandmarkHeaderBlock landmarkHeader;
    private AccurateHeaderView accurateHeader;
    private TravelAccurateHeaderView travelHeader;
    private HotelAccurateHeader hotelHeader;
    private ListView listView;
    private Picasso imageLoader;
    private ICityController cityController;
    private AccountService accountService;
    private LocateManager locateManager;
    private LocationService locationService;
    private Location currentLocation;
    private ScreenTracker impressionTracker;
    private String cityPinyin;
    private ResultPresenter presenter;
    private boolean hasSort;
    private boolean hasFilterApplied;
    /**
     * Package-private, unlike the fields around it, so other classes in this package can read and
     * set it directly without going through a method.
     */
    boolean needsRefresh;
    private SearchTrackKey homeModel;
    private String businessTemplate;
    private String queryTag;
    private String dataSource;
    private int dateMode;
    private int pageIndex;
    private int categoryIndex;
    private String advancedFilterType;
    private boolean filterFlag;
    private String categoryType;
    /**
     * Public and writable from outside, so any holder of the fragment can change these two values
     * at any time.
     */
    public int clickTypeCode;
    public int currentPage;
    private long endTime;
    private int landmarkPoiId;
    private long brandId;
    private long areaId;
    private long lastCateId;
    private long cacheExpireTime;
    private boolean isTipsShown;
    private boolean hasCategory;
    private boolean hasLocation;
    private boolean isFooterShown;
    private boolean floatingSelectors;
    private boolean areaTitleSet;
    private boolean isEmptyShown;
    private boolean areaSelectionPending;
    private int listOffset;
    private LoaderManager.LoaderCallbacks<Location> locationCallbacks;
    private SearchSelectorBlock.SelectorBlockListener selectorListener;
    private SearchResultRenderer.ModuleClickListener moduleClickListener;
    private SearchTips2Block.TipsCallback tipsListener;
    private SearchTabTipsBlock.OnTabSelectListener tabTipsListener;
    private SearchResultHeaderView.SearchResultHeaderBlockListener cardListener;
    private TagTitleView.OnTitleClickListener tagListener;
    private CinemaSelectorBlock.OnCinemaSelectorClickListener cinemaListener;
    private SearchResultRenderer.ResultCallback pageListener;
    private RelevantQueryLayout.RelevantQueryCallback itemClickListener;
    private ResultItemClickListener itemClickListener2;
    /**
     * Starts false like the other flags, so it does not read true on the first load unless it is
     * set before it is checked.
     */
    private boolean firstLoad;
    private String showDays;
    private String movieId;
    private String popupKey;
    boolean resultLoaded;
    private String globalId;
    private String extSrcInfo;
    private int selectedIndex;
    private long selectedCategoryId;
    private long sortIndex;
    private int roomType;
    private String templateName;
    private boolean tipsEnabled;
    private boolean trackEnabled;
    private String brandName;
    private int pageOffset;
    private String cityId;
    private long fromSource;
    private String correctedKeyword;
    private boolean reloadFlag;
    private boolean pageSwitched;
    private boolean needAsyncLoad;
    private int index;
    private boolean needExpireCache;
    private String landmarkName;
    private int cardHeight;
    private String searchFrom;
    private boolean hasMore;
    private String areaKey2;
    private String categoryName2;
    private int requestType;
    private String originalKeyword;
    private String selectedCategoryName;
    private String selectedAreaName;
    private String selectedSubAreaName;
    private boolean isNotMovie;
    private boolean showPermissionRationale;
    private boolean locationPermissionGranted;
    private boolean loadPending;
    private int areaSelectMode;
    private String categorySource;

    public SearchResultFragment() {
        // When changeQuickRedirect supports this constructor, accessDispatch runs instead, and
        // none of the defaults or listeners below are assigned by this body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f76fd9fade50dcc5d7b3b4e1644d0973",
                6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "f76fd9fade50dcc5d7b3b4e1644d0973", new Class[0], void.class);
        } else {
            selectedIndex = -1;
            dataSource = "";
            queryTag = "";
            areaKey = "";
            currentPage = 0;
            // clickTypeCode starts at 8. The tab tips and relevant query listeners overwrite it
            // before building a business key.
            clickTypeCode = 8;
            businessTemplate = "";
            columnState = 3;
            selectedCategoryId = -1L;
            areaId = -10L;
            sortIndex = -1L;
            lastCateId = 0L;
            cacheExpireTime = -1000L;
            roomType = 0;
            templateName = "default";
            areaSelected = false;
            cinemaExpanded = true;
            enableHeader = true;
            tipsEnabled = true;
            enableFilter = true;
            enableRefresh = true;
            trackEnabled = true;
            enableScroll = true;
            enableAnimation = true;
            listOffset = 0;
            // The selectors start in the fragment's layout above the list, that is floating.
            floatingSelectors = true;
            // Each listener declares its own changeQuickRedirect, so its methods are redirected
            // independently of the fragment's field.
            locationCallbacks = new LoaderManager.LoaderCallbacks<Location>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onLoadFinished(Loader<Location> loader, Location location) {
                    if (PatchProxy.isSupport(new Object[]{loader, location}, this, changeQuickRedirect, false,
                            "1f61bb92eec5bb50b37411d2870f978e", 4611686018427387904L,
                            new Class[]{Loader.class, Location.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{loader, location}, this, changeQuickRedirect, false,
                                "1f61bb92eec5bb50b37411d2870f978e",
                                new Class[]{Loader.class, Location.class}, void.class);
                    } else if (SearchResultFragment.this.getActivity() != null
                            && !SearchResultFragment.this.getActivity().isFinishing()) {
                        // Acts only while the activity exists and is not finishing. A null
                        // location falls back to the locator's cached one.
                        SearchResultFragment.setCurrentLocation(SearchResultFragment.this, location);
                        if (SearchResultFragment.getCurrentLocation(SearchResultFragment.this) == null) {
                            SearchResultFragment.setCurrentLocation(SearchResultFragment.this,
                                    SearchResultFragment.getLocationService(SearchResultFragment.this).getCachedLocation());
                        }
                        // latlng is written as "latitude,longitude" using String.valueOf on each
                        // double, so 31.25 and 121.5 give "31.25,121.5". Without any location, the
                        // query keeps its previous latlng.
                        if (SearchResultFragment.getCurrentLocation(SearchResultFragment.this) != null) {
                            String coordinates = String.valueOf(
                                    SearchResultFragment.getCurrentLocation(SearchResultFragment.this).getLatitude())
                                    + ","
                                    + String.valueOf(
                                    SearchResultFragment.getCurrentLocation(SearchResultFragment.this).getLongitude());
                            SearchResultFragment.getQuery(SearchResultFragment.this).setLatlng(coordinates);
                        }
                        // The list is reloaded even when no location was found, but only while the
                        // fragment is added.
                        if (SearchResultFragment.this.isAdded()) {
                            SearchResultFragment.performReload(SearchResultFragment.this);
                        }
                    }
                }

                @Override
                @SuppressWarnings("unchecked")
                public final Loader<Location> onCreateLoader(int id, Bundle bundle) {
                    Loader<Location> loader;
                    if (PatchProxy.isSupport(new Object[]{new Integer(id), bundle}, this, changeQuickRedirect, false,
                            "4d0e06213042136e1b3d411425d3d023", 4611686018427387904L,
                            new Class[]{int.class, Bundle.class}, Loader.class)) {
                        loader = (Loader<Location>) PatchProxy.accessDispatch(new Object[]{new Integer(id),
                                bundle}, this, changeQuickRedirect, false, "4d0e06213042136e1b3d411425d3d023",
                                new Class[]{int.class, Bundle.class}, Loader.class);
                    } else {
                        // A null bundle or a missing "permission" flag selects NORMAL; only an
                        // explicit true selects INSTANT. The loader is built with the application
                        // context.
                        boolean permissionGranted = bundle != null && bundle.getBoolean("permission", false);
                        loader = SearchResultFragment.getLocateManager(SearchResultFragment.this)
                                .createLoader(SearchResultFragment.this.getActivity().getApplicationContext(),
                                permissionGranted
                                ? com.meituan.android.common.locate.LocationLoaderFactory.LoadStrategy.INSTANT
                                : com.meituan.android.common.locate.LocationLoaderFactory.LoadStrategy.NORMAL);
                    }
                    return loader;
                }

                @Override
                public final void onLoaderReset(Loader<Location> loader) {}
            };
            selectorListener = new SearchSelectorBlock.SelectorBlockListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSelectorClick(SearchSelectorBlock block,
                        SearchSelectorBlock.SelectorBlockType selectorType) {
                    if (PatchProxy.isSupport(new Object[]{block, selectorType}, this, changeQuickRedirect, false,
                            "346f3799e5413102d0cd82e476fc702d", 4611686018427387904L,
                            new Class[]{SearchSelectorBlock.class, SearchSelectorBlock.SelectorBlockType.class},
                            void.class)) {
                        PatchProxy.accessDispatch(new Object[]{block, selectorType}, this, changeQuickRedirect, false,
                                "346f3799e5413102d0cd82e476fc702d",
                                new Class[]{SearchSelectorBlock.class, SearchSelectorBlock.SelectorBlockType.class},
                                void.class);
                    } else if (block != null) {
                        // scroll the list so that the selector block sits at its top
                        if (!SearchResultFragment.this.areaSelected
                                && SearchResultFragment.hasSort(SearchResultFragment.this)
                                && SearchResultFragment.getResultListView(SearchResultFragment.this) != null) {
                            Rect listRect = new Rect();
                            SearchResultFragment.getResultListView(SearchResultFragment.this).getGlobalVisibleRect(listRect);
                            Rect searchViewRect = new Rect();
                            block.getGlobalVisibleRect(searchViewRect);
                            // The scroll distance is the gap between the two global top edges.
                            // With the list top at 200 px and the block top at 650 px, the list
                            // scrolls by 450 px. A block above the list top gives a negative
                            // distance and scrolls back.
                            SearchResultFragment.getResultListView(SearchResultFragment.this)
                                    .smoothScrollBy(searchViewRect.top - listRect.top, 0);
                        }
                        // The container is looked up in the activity, not in this fragment's view.
                        // Its layout params must be RelativeLayout.LayoutParams for the cast.
                        FrameLayout fragmentContainer = (FrameLayout) SearchResultFragment.this.getActivity()
                                .findViewById(R.id.search_select_fragment);
                        RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams) fragmentContainer.getLayoutParams();
                        // getVisibility() == View.VISIBLE is View.VISIBLE. A hidden or missing banner uses
                        // only the fixed offset.
                        if (SearchResultFragment.this.areaSelected
                                && SearchResultFragment.getCinemaFilterBlock(SearchResultFragment.this) != null
                                && SearchResultFragment.getCinemaFilterBlock(SearchResultFragment.this).getVisibility() == View.VISIBLE) {
                            // This is 40.5dp in pixels, rounded by adding 0.5 before the cast: 81
                            // px at density 2.0 and 122 px at density 3.0. When the banner is
                            // visible, the value from getSelectedSort is added on top.
                            params.topMargin = SearchResultFragment.this.cardHeight
                                    + (int) (0.5 + 40.5 * BaseConfig.density);
                        } else {
                            params.topMargin = (int) (0.5 + 40.5 * BaseConfig.density);
                        }
                        fragmentContainer.setLayoutParams(params);
                        switch (selectorType) {
                            case CATEGORY:
                                // A cinema brand label and a category label differ only in
                                // tracking; the category selector opens in both cases.
                                if (TextUtils.equals(
                                        SearchResultFragment.this.getString(R.string.search_cinema_selector_brand_default),
                                        ((TextView) block.getSelectorView(SearchSelectorBlock.SelectorBlockType.CATEGORY))
                                                .getText())) {
                                    SearchTracker.trackCinemaBrandSelectorClick(SearchResultFragment.this.getContext(),
                                            null, SearchResultFragment.getKeyword(SearchResultFragment.this));
                                } else {
                                    SearchTracker.trackCategorySelectorClick(SearchResultFragment.this.getContext(),
                                            SearchResultFragment.getKeyword(SearchResultFragment.this), null, null,
                                            SearchResultFragment.this.areaName, false);
                                }
                                SearchResultFragment.showCategorySelector(SearchResultFragment.this);
                                break;
                            case AREA:
                                // Without a loaded search result, an AREA click does nothing.
                                if (SearchResultFragment.getSearchResult(SearchResultFragment.this) != null) {
                                    // The separate area filter screen is considered only when sort
                                    // data exists, and then only in cinema mode or for the hotel
                                    // search type.
                                    if (SearchResultFragment.getAreaSelector(SearchResultFragment.this) != null
                                            && (SearchResultFragment.checkCinemaMode(SearchResultFragment.this)
                                            || TextUtils.equals(SearchResultFragment.getBusinessTemplate(SearchResultFragment.this),
                                            "hotel"))) {
                                        AreaSelector area = SearchResultFragment.getAreaSelector(SearchResultFragment.this);
                                        SearchResult result = SearchResultFragment.getSearchResult(SearchResultFragment.this);
                                        boolean showAreaFilter;
                                        // The area selector's decision is evaluated here against
                                        // the selector's own changeQuickRedirect. A null result
                                        // gives false.
                                        if (PatchProxy.isSupport(new Object[]{result}, area,
                                                AreaSelector.changeQuickRedirect, false,
                                                "eaec3c1a23973a4fba031809248958f9", 4611686018427387904L,
                                                new Class[]{SearchResult.class}, boolean.class)) {
                                            showAreaFilter = ((Boolean) PatchProxy.accessDispatch(new Object[]{result},
                                                    area, AreaSelector.changeQuickRedirect, false,
                                                    "eaec3c1a23973a4fba031809248958f9",
                                                    new Class[]{SearchResult.class}, boolean.class)).booleanValue();
                                        } else if (result == null) {
                                            showAreaFilter = false;
                                        } else {
                                            boolean advancedType;
                                            if (PatchProxy.isSupport(new Object[]{result}, area,
                                                    AreaSelector.changeQuickRedirect, false,
                                                    "1b7dc80427ba045f3a267667fd00d064", 4611686018427387904L,
                                                    new Class[]{SearchResult.class}, boolean.class)) {
                                                advancedType = ((Boolean) PatchProxy.accessDispatch(
                                                        new Object[]{result}, area, AreaSelector.changeQuickRedirect,
                                                        false, "1b7dc80427ba045f3a267667fd00d064",
                                                        new Class[]{SearchResult.class}, boolean.class)).booleanValue();
                                            } else {
                                                advancedType = TextUtils.equals("hotel", result.showAdvancedFilterType)
                                                        || TextUtils.equals("newAreaNewAdvanced",
                                                        result.showAdvancedFilterType)
                                                        || TextUtils.equals("newAreaOldAdvanced",
                                                        result.showAdvancedFilterType);
                                            }
                                            // All four must hold: one of the three advanced filter
                                            // types, a non-empty area list, AB group "a" for the
                                            // hotel filter test, and a city that is not foreign.
                                            showAreaFilter = advancedType
                                                    && !CollectionUtils.isEmpty(area.areas)
                                                    && TextUtils.equals("a", SearchUtils.getABTestStrategy(area.context,
                                                    "ab_a_group_89_18_hotelfilter"))
                                                    && !area.isForeignCity();
                                        }
                                        if (showAreaFilter) {
                                            // The areas are passed to the filter screen as a JSON
                                            // string. The screen's result comes back to
                                            // onActivityResult under request code 1001.
                                            Intent intent = new Intent(
                                                    "com.meituan.android.intent.action.SEARCH_AREA_SELECTOR_FILTER");
                                            intent.putExtra("search_selector_for_parameters",
                                                    com.meituan.android.base.GsonProvider.gson.toJson(
                                                    SearchResultFragment.getAreaSelector(SearchResultFragment.this).areas));
                                            SearchResultFragment.this.startActivityForResult(intent, 1001);
                                            Transformer.activity_overridePendingTransition(
                                                    SearchResultFragment.this.getActivity(),
                                                    R.anim.search_push_bottom_in, android.R.anim.fade_out);
                                            // Any exception from the child fragment manager call
                                            // is dropped, so the click still completes.
                                            try {
                                                SearchResultFragment.this.getChildFragmentManager().executePendingTransactions();
                                            } catch (Exception e) {
                                            }
                                            // This break leaves the switch. When the filter screen
                                            // opens, showAreaSelector and the area tracking below
                                            // are skipped.
                                            break;
                                        }
                                    }
                                    // Reached whenever the filter screen is not used, including
                                    // every search that is neither cinema nor hotel.
                                    SearchResultFragment.showAreaSelector(SearchResultFragment.this);
                                    SearchTracker.trackAreaSelectorClick(SearchResultFragment.this.getContext(),
                                            SearchResultFragment.getQuery(SearchResultFragment.this),
                                            SearchResultFragment.getKeyword(SearchResultFragment.this), null, null,
                                            SearchResultFragment.this.areaKey,
                                            SearchResultFragment.this.sortKey,
                                            SearchResultFragment.this.areaId, false);
                                }
                                break;
                            case SORT:
                                SearchResultFragment.showSortSelector(SearchResultFragment.this);
                                break;
                            case SENIOR_FILTER:
                                SearchResultFragment.showFilterSelector(SearchResultFragment.this);
                                break;
                            case STRONG_INTENTION_SENSOR_FILTER:
                                SearchResultFragment.showAdvancedFilterSelector(SearchResultFragment.this);
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public final void onSelectorExpand(boolean expanded) {
                    if (PatchProxy.isSupport(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this,
                            changeQuickRedirect, false, "ec3ae8911e5dfd3e7757da438d0d5604", 4611686018427387904L,
                            new Class[]{boolean.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this,
                                changeQuickRedirect, false, "ec3ae8911e5dfd3e7757da438d0d5604",
                                new Class[]{boolean.class}, void.class);
                    } else {
                        // getSearchSelectorBlock must return a block here; only its parent may be
                        // missing.
                        ViewGroup parent = (ViewGroup) SearchResultFragment.getSearchSelectorBlock(
                                SearchResultFragment.this).getParent();
                        // Collapsing while a request is pending, with the block in the floating
                        // container, takes it out of floating mode and clears the filter flag.
                        if (!expanded && SearchResultFragment.hasPendingRequest(SearchResultFragment.this)
                                && parent != null && parent.getId() == R.id.search_result_float_selector_view) {
                            SearchResultFragment.setFloatingSelectors(SearchResultFragment.this, false);
                            SearchResultFragment.setFilterFlag(SearchResultFragment.this, false);
                        }
                        // Expanding from the list header sets the flag before floating, the
                        // reverse of the collapse order above. A block with no parent matches
                        // neither case.
                        if (parent != null && expanded && parent.getId() == R.id.search_result_list_header_selector) {
                            SearchResultFragment.setFilterFlag(SearchResultFragment.this, true);
                            SearchResultFragment.setFloatingSelectors(SearchResultFragment.this, true);
                        }
                    }
                }
            };
            moduleClickListener = new SearchResultRenderer.ModuleClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onModuleClick(SearchResultModule module) {
                    boolean shouldShowArea = false;
                    if (PatchProxy.isSupport(new Object[]{module}, this, changeQuickRedirect, false,
                            "e6b7821cff44c07fcf48bde5326a2417", 4611686018427387904L,
                            new Class[]{SearchResultModule.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{module}, this, changeQuickRedirect, false,
                                "e6b7821cff44c07fcf48bde5326a2417", new Class[]{SearchResultModule.class}, void.class);
                    } else if (SearchResultFragment.getAreaSelector(SearchResultFragment.this) != null) {
                        AreaSelector area = SearchResultFragment.getAreaSelector(SearchResultFragment.this);
                        SearchResult result = SearchResultFragment.getSearchResult(SearchResultFragment.this);
                        // The area screen opens when a result is loaded and the area list is
                        // non-empty. Without sort data, the click is ignored.
                        if (PatchProxy.isSupport(new Object[]{result}, area, AreaSelector.changeQuickRedirect, false,
                                "a4ff6837959f8d4b70c84f213b2d9044", 4611686018427387904L,
                                new Class[]{SearchResult.class}, boolean.class)) {
                            shouldShowArea = (Boolean) PatchProxy.accessDispatch(new Object[]{result}, area,
                                    AreaSelector.changeQuickRedirect, false, "a4ff6837959f8d4b70c84f213b2d9044",
                                    new Class[]{SearchResult.class}, boolean.class);
                        } else if (result != null && !CollectionUtils.isEmpty(area.areas)) {
                            shouldShowArea = true;
                        }
                        if (shouldShowArea) {
                            Intent intent = new Intent("com.meituan.android.intent.action.SEARCH_AREA_SELECTOR_FILTER");
                            intent.putExtra("search_selector_for_parameters",
                                    com.meituan.android.base.GsonProvider.gson.toJson(
                                    SearchResultFragment.getAreaSelector(SearchResultFragment.this).areas));
                            // groupId is added only when the module and its groupInfo exist; the
                            // other module fields are read directly.
                            if (module != null && module.groupInfo != null) {
                                intent.putExtra("search_module_groupid", module.groupInfo.groupId);
                            }
                            intent.putExtra("search_module_type", module.type);
                            intent.putExtra("search_module_poilocation", module.poiLocation);
                            intent.putExtra("search_module_clickpostfix", module.onClickPostfix);
                            intent.putExtra("search_module_landmark_name", module.waimaiLocationName);
                            // Request code 1004 keeps this return apart from the 1001 used by the
                            // AREA selector.
                            SearchResultFragment.this.startActivityForResult(intent, 1004);
                            // The transition is applied only while the fragment is attached to an
                            // activity.
                            if (SearchResultFragment.this.isAdded() && SearchResultFragment.this.getActivity() != null) {
                                Transformer.activity_overridePendingTransition(SearchResultFragment.this.getActivity(),
                                        R.anim.search_push_bottom_in, android.R.anim.fade_out);
                            }
                        }
                    }
                }
            };
            tipsListener = new SearchTips2Block.TipsCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onFragmentAdded(String tag, int id) {
                    if (PatchProxy.isSupport(new Object[]{tag, new Integer(id)}, this, changeQuickRedirect, false,
                            "88f2f4a83ce147e056089226dd0a2cc0", 4611686018427387904L,
                            new Class[]{String.class, int.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{tag, new Integer(id)}, this, changeQuickRedirect, false,
                                "88f2f4a83ce147e056089226dd0a2cc0", new Class[]{String.class, int.class}, void.class);
                    } else if (TextUtils.equals("quickly_filter", tag)) {
                        // Only the "quickly_filter" fragment is positioned; other tags are
                        // ignored. The condition is the same one that allows the alignment scroll.
                        if (!SearchResultFragment.this.areaSelected
                                && SearchResultFragment.hasSort(SearchResultFragment.this)
                                && SearchResultFragment.getResultListView(SearchResultFragment.this) != null) {
                            FrameLayout fragmentContainer =
                                    (FrameLayout) SearchResultFragment.this.getActivity().findViewById(id);
                            RelativeLayout.LayoutParams params =
                                    (RelativeLayout.LayoutParams) fragmentContainer.getLayoutParams();
                            // The container starts right under the tips block. A top of 120 px
                            // plus a height of 48 px gives a top margin of 168 px.
                            params.topMargin = SearchResultFragment.getTips2Block(SearchResultFragment.this).getTop()
                                    + SearchResultFragment.getTips2Block(SearchResultFragment.this).getHeight();
                            fragmentContainer.setLayoutParams(params);
                        } else {
                            // Otherwise the container starts at the bottom of the tab-tips divider
                            // in this fragment's view.
                            View divider = SearchResultFragment.this.getView().findViewById(R.id.search_tab_tips2_divider);
                            FrameLayout fragmentContainer =
                                    (FrameLayout) SearchResultFragment.this.getActivity().findViewById(id);
                            RelativeLayout.LayoutParams params =
                                    (RelativeLayout.LayoutParams) fragmentContainer.getLayoutParams();
                            params.topMargin = divider.getBottom();
                            fragmentContainer.setLayoutParams(params);
                        }
                    }
                }

                @Override
                public final void onAdvancedChanged(boolean showAdvanced) {
                    if (PatchProxy.isSupport(new Object[]{new Byte(showAdvanced ? (byte) 1 : (byte) 0)}, this,
                            changeQuickRedirect, false, "cdc8b5008f5b3b5134844adf4130dc68", 4611686018427387904L,
                            new Class[]{boolean.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{new Byte(showAdvanced ? (byte) 1 : (byte) 0)}, this,
                                changeQuickRedirect, false, "cdc8b5008f5b3b5134844adf4130dc68",
                                new Class[]{boolean.class}, void.class);
                    } else if (showAdvanced && !SearchResultFragment.this.areaSelected
                            && SearchResultFragment.hasSort(SearchResultFragment.this)
                            && SearchResultFragment.getResultListView(SearchResultFragment.this) != null) {
                        // The same alignment scroll as a selector click, done only when the
                        // advanced filter is being shown, not when it is hidden.
                        Rect listRect = new Rect();
                        SearchResultFragment.getResultListView(SearchResultFragment.this).getGlobalVisibleRect(listRect);
                        Rect searchViewRect = new Rect();
                        SearchResultFragment.getSearchSelectorBlock(SearchResultFragment.this)
                                .getGlobalVisibleRect(searchViewRect);
                        SearchResultFragment.getResultListView(SearchResultFragment.this)
                                .smoothScrollBy(searchViewRect.top - listRect.top, 0);
                    }
                }

                @Override
                public final void onFilterChanged(QueryFilter filter) {
                    if (PatchProxy.isSupport(new Object[]{filter}, this, changeQuickRedirect, false,
                            "d08384bd9f5d393bd07307825eac5631", 4611686018427387904L,
                            new Class[]{QueryFilter.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{filter}, this, changeQuickRedirect, false,
                                "d08384bd9f5d393bd07307825eac5631", new Class[]{QueryFilter.class}, void.class);
                    } else {
                        // A new QueryFilter is built from the incoming one, and the second filter
                        // block's values are added to it. Both sets reach applyQueryFilter before
                        // the search is refreshed.
                        QueryFilter fmap = new QueryFilter(filter);
                        if (SearchResultFragment.getTips2Block(SearchResultFragment.this) != null) {
                            fmap.putAll(SearchResultFragment.getTips2Block(SearchResultFragment.this).getQueryFilter());
                        }
                        SearchResultFragment.applyQueryFilter(SearchResultFragment.this, fmap);
                        SearchResultFragment.this.refreshList();
                    }
                }
            };
            tabTipsListener = new SearchTabTipsBlock.OnTabSelectListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onTabSelected(TabTips.TabData tab, String key, String wordId, int position,
                        boolean fromTip) {
                    if (PatchProxy.isSupport(new Object[]{tab, key, wordId, new Integer(position),
                            new Byte(fromTip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                            "389bb43b8de7f74a694f18b0d424a09a", 4611686018427387904L,
                            new Class[]{TabTips.TabData.class, String.class, String.class, int.class, boolean.class},
                            void.class)) {
                        PatchProxy.accessDispatch(new Object[]{tab, key, wordId, new Integer(position),
                                new Byte(fromTip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                                "389bb43b8de7f74a694f18b0d424a09a",
                                new Class[]{TabTips.TabData.class, String.class, String.class, int.class, boolean.class},
                                void.class);
                    } else if (tab != null) {
                        // fromTip chooses between applying the tab's filter to a secondary query
                        // and resetting the selector labels from the current query. A null tab
                        // ignores the event.
                        if (fromTip) {
                            // clickTypeCode is set before buildKey because both the key and the
                            // tracking call below read it. It stays at 10 after this event.
                            SearchResultFragment.this.clickTypeCode = 10;
                            SearchResultFragment.getHomeModel(SearchResultFragment.this).businessCode =
                                    SearchKeyBuilder.buildKey(SearchResultFragment.this.clickTypeCode,
                                    SearchResultFragment.this.currentPage,
                                    SearchResultFragment.getLastCateId(SearchResultFragment.this));
                            SearchTracker.trackTabTipsClick(SearchResultFragment.this.getContext(), key, tab, position,
                                    SearchResultFragment.this.currentPage, SearchResultFragment.this.clickTypeCode,
                                    SearchResultFragment.getLastCateId(SearchResultFragment.this));
                            SearchResultFragment.getSearchSelectorBlock(SearchResultFragment.this)
                                    .applyTabData(SearchResultFragment.this.getContext(), tab,
                                    SearchResultFragment.getCategorySelector(SearchResultFragment.this),
                                    SearchResultFragment.this.areaSelector2,
                                    SearchResultFragment.getQuery(SearchResultFragment.this),
                                    SearchResultFragment.getBusinessTemplate(SearchResultFragment.this));
                            // The tip's query text becomes the search text, and the override query
                            // is a clone of the current query. The cate, area and sort changes that
                            // follow go to that clone, not to the object returned by getQuery.
                            SearchResultFragment.this.areaName = tab.query;
                            SearchResultFragment.getHomeModel(SearchResultFragment.this).wordId = wordId;
                            SearchResultFragment.setOverrideQuery(SearchResultFragment.this,
                                    (Query) SearchResultFragment.getQuery(SearchResultFragment.this).clone());
                            Bundle args = new Bundle();
                            args.putString("CountRequestType", "clickTips");
                            args.putBoolean("isNeed", true);
                            // The presenter holds this same Bundle, so the CountExtensions string
                            // added to args further down, after this assignment, is still seen by
                            // the presenter.
                            SearchResultFragment.getPresenter(SearchResultFragment.this).pendingBundle = args;
                            TabTips.Filter filter = tab.filter;
                            if (filter != null) {
                                args.putString("CountExtensions", filter.extensions);
                                // One try covers the cateId parse, the category lookup and the
                                // count request. A null or non-numeric cateId, or a null result
                                // from findCategory (category.showFilter then throws), skips the
                                // rest of the block. In that case neither updateSearchView nor
                                // requestCount runs, and the exception is dropped.
                                try {
                                    long cateId = Long.parseLong(filter.cateId);
                                    SearchResultFragment.getOverrideQuery(SearchResultFragment.this)
                                            .setCate(Long.valueOf(cateId));
                                    CategoryResult.Category category =
                                            SearchResultFragment.getCategorySelector(SearchResultFragment.this)
                                            .findCategory(cateId);
                                    SearchResultFragment.refreshSelectorBlock(SearchResultFragment.this, category.showFilter,
                                            SearchResultFragment.getKeyword(SearchResultFragment.this));
                                    SearchResultFragment.getPresenter(SearchResultFragment.this)
                                            .requestCount(SearchResultFragment.this.getLoaderManager(),
                                            SearchResultFragment.this.getActivity(),
                                            SearchResultFragment.getSearchArgs(SearchResultFragment.this));
                                } catch (Exception e) {}
                                // The area is parsed in its own try so a bad cateId cannot stop it
                                // from being applied. A null or non-numeric areaId leaves the
                                // cloned query's area as it was.
                                try {
                                    SearchResultFragment.getOverrideQuery(SearchResultFragment.this)
                                            .setArea(Long.parseLong(filter.areaId));
                                } catch (NumberFormatException e) {}
                                // A negative index means the sort key was not found, and the sort
                                // is then left unchanged.
                                int index = SearchFilterHelper.findSortIndexByKey(filter.sort,
                                        SearchResultFragment.getQuery(SearchResultFragment.this),
                                        SearchResultFragment.getBusinessTemplate(SearchResultFragment.this));
                                if (index >= 0) {
                                    SearchResultFragment.getOverrideQuery(SearchResultFragment.this)
                                            .setSort(SearchFilterHelper.getSortByIndex(
                                            SearchResultFragment.getQuery(SearchResultFragment.this),
                                            SearchResultFragment.getBusinessTemplate(SearchResultFragment.this), index));
                                    // setCategoryId receives the sort index here, and also in the
                                    // other branch below.
                                    SearchResultFragment.this.sortIndex = (long) index;
                                }
                                SearchResultFragment.setDataSource(SearchResultFragment.this, filter.extensions);
                            }
                            // The tip branch passes 1 and the other branch passes 2; both run
                            // before reloadTabs at the end.
                            SearchResultFragment.setDataMode(SearchResultFragment.this, 1);
                        } else {
                            SearchResultFragment.this.areaName = SearchResultFragment.getKeyword(SearchResultFragment.this);
                            // The word id goes back to the extra_global_id argument, or null when
                            // the fragment has no arguments.
                            String globalId = SearchResultFragment.this.getArguments() != null
                                    ? SearchResultFragment.this.getArguments().getString("extra_global_id") : null;
                            SearchResultFragment.getHomeModel(SearchResultFragment.this).wordId = globalId;
                            SearchResultFragment.setOverrideQuery(SearchResultFragment.this, null);
                            SearchSelectorBlock block = SearchResultFragment.getSearchSelectorBlock(SearchResultFragment.this);
                            Context context = SearchResultFragment.this.getContext();
                            Query query = SearchResultFragment.getQuery(SearchResultFragment.this);
                            CategorySelector categorySelector = SearchResultFragment.getCategorySelector(SearchResultFragment.this);
                            AreaSelectorPanel areaPanel = SearchResultFragment.this.areaSelector2;
                            String template = SearchResultFragment.getBusinessTemplate(SearchResultFragment.this);
                            if (PatchProxy.isSupport(new Object[]{context, query, categorySelector, areaPanel, template},
                                    block, SearchSelectorBlock.changeQuickRedirect, false,
                                    "8f981e2fa7b5ec7256024fee13808c33", 4611686018427387904L,
                                    new Class[]{Context.class, Query.class, CategorySelector.class,
                                    AreaSelectorPanel.class, String.class}, void.class)) {
                                PatchProxy.accessDispatch(new Object[]{context, query, categorySelector, areaPanel,
                                        template}, block, SearchSelectorBlock.changeQuickRedirect, false,
                                        "8f981e2fa7b5ec7256024fee13808c33",
                                        new Class[]{Context.class, Query.class, CategorySelector.class,
                                        AreaSelectorPanel.class, String.class}, void.class);
                            } else if (context != null && query != null && categorySelector != null && areaPanel != null) {
                                // reset the selector labels to the current query
                                CategoryResult.Category category = categorySelector.findCategory(
                                        query.getCate() != null ? query.getCate().longValue() : -1L);
                                // A missing cate or area is looked up as -1. When nothing is
                                // found, the label falls back to the all-categories or whole-city
                                // string. The view tags are cleared along with the text.
                                block.setSelectorText(SearchSelectorBlock.SelectorBlockType.CATEGORY,
                                        category != null ? category.name : context.getString(R.string.all_categories));
                                block.categoryView.setTag(null);
                                AreaResult.Area area = areaPanel.findAreaById(
                                        query.getArea() != null ? query.getArea().longValue() : -1L);
                                block.setSelectorText(SearchSelectorBlock.SelectorBlockType.AREA,
                                        area != null ? area.name : context.getString(R.string.whole_city));
                                block.areaView.setTag(null);
                                block.setSelectorText(SearchSelectorBlock.SelectorBlockType.SORT,
                                        SearchFilterHelper.getSortLabel(context, query, template));
                            }
                            SearchResultFragment.this.sortIndex = (long) SearchFilterHelper.getSortIndex(
                                    SearchResultFragment.getQuery(SearchResultFragment.this),
                                    SearchResultFragment.getBusinessTemplate(SearchResultFragment.this));
                            // These args carry no CountExtensions, unlike the tip branch, and the
                            // search source is set to an empty string.
                            Bundle args = new Bundle();
                            args.putString("CountRequestType", "unClickTips");
                            args.putBoolean("isNeed", true);
                            SearchResultFragment.getPresenter(SearchResultFragment.this).pendingBundle = args;
                            SearchResultFragment.setDataSource(SearchResultFragment.this, "");
                            SearchResultFragment.setDataMode(SearchResultFragment.this, 2);
                        }
                        // Both branches end here: the tabs are reloaded and the filter is marked
                        // as applied.
                        SearchResultFragment.this.refreshList();
                        SearchResultFragment.setHasFilterApplied(SearchResultFragment.this, true);
                    }
                }
            };
            cardListener = new SearchResultHeaderView.SearchResultHeaderBlockListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // The last non-empty list of cinema show dates. It lives on this listener across
                // results until a non-cinema result clears it.
                public List<String> cachedDates = null;

                @Override
                public final void onTemplateChanged(boolean isLaunch, String templateId) {
                    if (PatchProxy.isSupport(new Object[]{new Byte(isLaunch ? (byte) 1 : (byte) 0), templateId}, this,
                            changeQuickRedirect, false, "b6612bfbf88a19f0a9bc9f2a1388cf1a", 4611686018427387904L,
                            new Class[]{boolean.class, String.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{new Byte(isLaunch ? (byte) 1 : (byte) 0), templateId},
                                this, changeQuickRedirect, false, "b6612bfbf88a19f0a9bc9f2a1388cf1a",
                                new Class[]{boolean.class, String.class}, void.class);
                    } else if (!isLaunch && !TextUtils.equals(templateId, "nofilter")) {
                        // The selector block is visible only for a non-launch template other than
                        // "nofilter", and then only while the rendered result has filters
                        // (onCountChanged). A launch or "nofilter" template hides it and keeps only
                        // the first tip.
                        SearchResultFragment.setSelectorBlockVisible(SearchResultFragment.this,
                                SearchResultFragment.this.resultLoaded);
                    } else {
                        SearchResultFragment.setSelectorBlockVisible(SearchResultFragment.this, false);
                        SearchResultFragment.getTips2Block(SearchResultFragment.this).keepFirstTip();
                    }
                }

                @Override
                public final void onTagUrlClick(String url) {
                    if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false,
                            "beb11e3e1d17f8d76c95a7eff6d3c305", 4611686018427387904L, new Class[]{String.class},
                            void.class)) {
                        PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false,
                                "beb11e3e1d17f8d76c95a7eff6d3c305", new Class[]{String.class}, void.class);
                    } else if (!TextUtils.isEmpty(url)) {
                        // Empty URLs are ignored. The target opens with request code 11.
                        SearchResultFragment.this.startActivityForResult(IntentUtils.fromUri(Uri.parse(url)), 11);
                    }
                }

                @Override
                public final void onCorrectQueryClick(String word) {
                    if (PatchProxy.isSupport(new Object[]{word}, this, changeQuickRedirect, false,
                            "e507b149fc0151d38108d5bcccbe38e6", 4611686018427387904L, new Class[]{String.class},
                            void.class)) {
                        PatchProxy.accessDispatch(new Object[]{word}, this, changeQuickRedirect, false,
                                "e507b149fc0151d38108d5bcccbe38e6", new Class[]{String.class}, void.class);
                    } else if (!TextUtils.isEmpty(word)) {
                        // A corrected word resets the secondary query, the tabs and the tips
                        // before the new word is set, so the refresh starts from the plain query.
                        SearchResultFragment.setOverrideQuery(SearchResultFragment.this, null);
                        SearchResultFragment.getTabTipsBlock(SearchResultFragment.this).reset();
                        SearchResultFragment.getTips2Block(SearchResultFragment.this).keepFirstTip();
                        SearchResultFragment.setKeyword(SearchResultFragment.this, word);
                        SearchResultFragment.this.areaName = word;
                        SearchResultFragment.getSearchEditor(SearchResultFragment.this)
                                .setHint(SearchResultFragment.getKeyword(SearchResultFragment.this));
                        // These args carry only isNeed, with no CountRequestType.
                        Bundle args = new Bundle();
                        args.putBoolean("isNeed", true);
                        SearchResultFragment.getPresenter(SearchResultFragment.this).pendingBundle = args;
                        SearchResultFragment.this.refreshList();
                    }
                }

                @Override
                public final void onCorrectionSuggested(String querykey, String tag, String typeId) {
                    if (PatchProxy.isSupport(new Object[]{querykey, tag, typeId}, this, changeQuickRedirect, false,
                            "024fadb7b2d041c3c7c09d70fa07055f", 4611686018427387904L,
                            new Class[]{String.class, String.class, String.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{querykey, tag, typeId}, this, changeQuickRedirect,
                                false, "024fadb7b2d041c3c7c09d70fa07055f",
                                new Class[]{String.class, String.class, String.class}, void.class);
                    } else {
                        // The route tag and area key are stored even when querykey is empty and no
                        // search follows.
                        SearchResultFragment.this.queryTag = tag;
                        SearchResultFragment.this.areaKey2 = typeId;
                        if (!TextUtils.isEmpty(querykey)) {
                            SearchResultFragment.setOverrideQuery(SearchResultFragment.this, null);
                            SearchResultFragment.getTabTipsBlock(SearchResultFragment.this).reset();
                            SearchResultFragment.getTips2Block(SearchResultFragment.this).keepFirstTip();
                            SearchResultFragment.setKeyword(SearchResultFragment.this, querykey);
                            SearchResultFragment.this.areaName = querykey;
                            SearchResultFragment.getSearchEditor(SearchResultFragment.this)
                                    .setHint(SearchResultFragment.getKeyword(SearchResultFragment.this));
                            Bundle args = new Bundle();
                            args.putBoolean("isNeed", true);
                            SearchResultFragment.getPresenter(SearchResultFragment.this).pendingBundle = args;
                            SearchResultFragment.this.refreshList();
                        }
                    }
                }

                @Override
                public final void onRecommendResult(boolean hasRecommend, String popupKey) {
                    if (PatchProxy.isSupport(new Object[]{new Byte(hasRecommend ? (byte) 1 : (byte) 0), popupKey},
                            this, changeQuickRedirect, false, "66212f74685c5135b3154e6420cb590e",
                            4611686018427387904L, new Class[]{boolean.class, String.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{new Byte(hasRecommend ? (byte) 1 : (byte) 0), popupKey},
                                this, changeQuickRedirect, false, "66212f74685c5135b3154e6420cb590e",
                                new Class[]{boolean.class, String.class}, void.class);
                    } else {
                        SearchResultAdapter adapter = SearchResultFragment.this.getSearchAdapter();
                        // Emptiness is read before the flags change; a null adapter counts as
                        // empty.
                        boolean wasEmpty = adapter != null ? adapter.isEmpty() : true;
                        SearchResultFragment.setHasCategory(SearchResultFragment.this, hasRecommend);
                        SearchResultFragment.this.popupKey = popupKey;
                        // The adapter is refreshed only when a recommendation arrives for a list
                        // that was empty.
                        if (hasRecommend && adapter != null && wasEmpty) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public final void onResultClick(SearchResult result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                            "2c1c41a91ff923e6fc09ef748f7d5806", 4611686018427387904L,
                            new Class[]{SearchResult.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false,
                                "2c1c41a91ff923e6fc09ef748f7d5806", new Class[]{SearchResult.class}, void.class);
                    } else if (result != null) {
                        boolean isCinema = TextUtils.equals("cinema", result.businessTemplate);
                        // keep the last known show dates when a cinema result comes without them
                        if (isCinema) {
                            // A cinema result arriving without dates gets the cached list copied
                            // into it, with a new ExtraInfoCinema created if needed. The date row,
                            // popup category and banner below all read the dates from the result.
                            if (result.extraInfoCinema != null
                                    && !CollectionUtils.isEmpty(result.extraInfoCinema.dateArray)) {
                                cachedDates = result.extraInfoCinema.dateArray;
                            } else if (!CollectionUtils.isEmpty(cachedDates)) {
                                if (result.extraInfoCinema == null) {
                                    result.extraInfoCinema = new ExtraInfoCinema();
                                }
                                if (CollectionUtils.isEmpty(result.extraInfoCinema.dateArray)) {
                                    result.extraInfoCinema.dateArray = cachedDates;
                                }
                            }
                        } else {
                            // Any non-cinema result drops the cache, so a later cinema result
                            // without dates shows none.
                            cachedDates = null;
                        }
                        CinemaSelectorBlock cinemaBlock = SearchResultFragment.getCinemaBlock(SearchResultFragment.this);
                        if (PatchProxy.isSupport(new Object[]{result}, cinemaBlock,
                                CinemaSelectorBlock.quickRedirect, false, "eb3036a81c88a12b833489c836acb824",
                                4611686018427387904L, new Class[]{SearchResult.class}, void.class)) {
                            PatchProxy.accessDispatch(new Object[]{result}, cinemaBlock,
                                    CinemaSelectorBlock.quickRedirect, false, "eb3036a81c88a12b833489c836acb824",
                                    new Class[]{SearchResult.class}, void.class);
                        } else if (result != null && TextUtils.equals(result.businessTemplate, "cinema")) {
                            // A cinema result makes the block VISIBLE and runs initViews. The date
                            // row is shown only when dates are present, otherwise it is GONE.
                            cinemaBlock.setVisibility(View.VISIBLE);
                            cinemaBlock.setupViews();
                            if (result.extraInfoCinema != null
                                    && !CollectionUtils.isEmpty(result.extraInfoCinema.dateArray)) {
                                cinemaBlock.movieShowDaysAdapter.dates = result.extraInfoCinema.dateArray;
                                cinemaBlock.movieShowDaysAdapter.notifyDataSetChanged();
                                cinemaBlock.movieShowDaysView.setVisibility(View.VISIBLE);
                            } else {
                                cinemaBlock.movieShowDaysView.setVisibility(View.GONE);
                            }
                        } else {
                            // For other results, the block's children are removed and dateView is
                            // left null.
                            cinemaBlock.removeAllViews();
                            cinemaBlock.movieShowDaysView = null;
                            cinemaBlock.setVisibility(View.GONE);
                        }
                        // When getShowDays is empty, the first date goes to setPopupCategory; for
                        // dates [d1, d2, d3] that is d1. Otherwise the popup category is left
                        // unchanged.
                        if (TextUtils.isEmpty(SearchResultFragment.this.showDays)
                                && result.extraInfoCinema != null
                                && !CollectionUtils.isEmpty(result.extraInfoCinema.dateArray)) {
                            SearchResultFragment.this.showDays = result.extraInfoCinema.dateArray.get(0);
                        }
                        // Runs only when the value from isAreaSelected differs from isCinema. The
                        // selector block is therefore moved once per switch between cinema and
                        // other results, not on every result.
                        if (SearchResultFragment.this.areaSelected != isCinema) {
                            // A view can have only one parent, and ViewGroup.addView throws
                            // IllegalStateException for a child that still has one. So the
                            // selector block is detached here before it goes into either the
                            // cinema header layout or the selector container. This reads the
                            // block's parent directly, so the block must be attached at this
                            // point.
                            SearchResultFragment.setAreaSelected(SearchResultFragment.this, isCinema);
                            ((ViewGroup) SearchResultFragment.getSearchSelectorBlock(SearchResultFragment.this).getParent())
                                    .removeView(SearchResultFragment.getSearchSelectorBlock(SearchResultFragment.this));
                            if (isCinema) {
                                SearchResultFragment.setCinemaFilterBlock(SearchResultFragment.this,
                                        new MovieShowDaysView(SearchResultFragment.this.getActivity()));
                                SearchResultFragment.getCinemaFilterBlock(SearchResultFragment.this)
                                        .setAdapter(SearchResultFragment.getCinemaBlock(SearchResultFragment.this)
                                        .getMovieShowDaysAdapter());
                                // Both specs are size 0 with mode UNSPECIFIED. The banner
                                // therefore reports its natural height before layout, and that
                                // measured height is what setShowDaysHeight stores.
                                SearchResultFragment.getCinemaFilterBlock(SearchResultFragment.this)
                                        .measure(View.MeasureSpec.makeMeasureSpec(0, 0),
                                        View.MeasureSpec.makeMeasureSpec(0, 0));
                                SearchResultFragment.setCardHeight(SearchResultFragment.this,
                                        SearchResultFragment.getCinemaFilterBlock(SearchResultFragment.this).getMeasuredHeight());
                                SearchResultFragment.setFilterBar(SearchResultFragment.this,
                                        new LinearLayout(SearchResultFragment.this.getActivity()));
                                // Orientation 1 is LinearLayout.VERTICAL. The add order below puts
                                // the banner above the selector block.
                                SearchResultFragment.getFilterBar(SearchResultFragment.this).setOrientation(1);
                                SearchResultFragment.getFilterBar(SearchResultFragment.this)
                                        .addView(SearchResultFragment.getCinemaFilterBlock(SearchResultFragment.this));
                                SearchResultFragment.getFilterBar(SearchResultFragment.this)
                                        .addView(SearchResultFragment.getSearchSelectorBlock(SearchResultFragment.this));
                                SearchResultFragment.getSelectorContainer(SearchResultFragment.this)
                                        .addView(SearchResultFragment.getFilterBar(SearchResultFragment.this));
                                SearchResultFragment.setCinemaExpanded(SearchResultFragment.this, false);
                            } else {
                                // When leaving cinema mode, the selector block goes straight back
                                // into the selector container. The cinema header and banner
                                // references are cleared, so the next switch to cinema builds new
                                // ones.
                                SearchResultFragment.getSelectorContainer(SearchResultFragment.this)
                                        .addView(SearchResultFragment.getSearchSelectorBlock(SearchResultFragment.this));
                                if (SearchResultFragment.getFilterBar(SearchResultFragment.this) != null) {
                                    SearchResultFragment.getSelectorContainer(SearchResultFragment.this)
                                            .removeView(SearchResultFragment.getFilterBar(SearchResultFragment.this));
                                    SearchResultFragment.setFilterBar(SearchResultFragment.this, null);
                                }
                                if (SearchResultFragment.getCinemaFilterBlock(SearchResultFragment.this) != null) {
                                    SearchResultFragment.setCinemaFilterBlock(SearchResultFragment.this, null);
                                }
                            }
                        }
                        // Runs for every cinema result, not only on a mode switch. The banner is
                        // shown only while the result carries dates.
                        if (isCinema && SearchResultFragment.getCinemaFilterBlock(SearchResultFragment.this) != null) {
                            if (result.extraInfoCinema != null
                                    && !CollectionUtils.isEmpty(result.extraInfoCinema.dateArray)) {
                                SearchResultFragment.getCinemaFilterBlock(SearchResultFragment.this).setVisibility(View.VISIBLE);
                            } else {
                                SearchResultFragment.getCinemaFilterBlock(SearchResultFragment.this).setVisibility(View.GONE);
                            }
                        }
                        // An empty cinema result shows no list, nor the cinema bar at its head: the floating bar shows.
                        if (isCinema && CollectionUtils.isEmpty(result.searchResultModuleList)) {
                            SearchResultFragment.setCinemaExpanded(SearchResultFragment.this, true);
                        }
                    }
                }

                @Override
                public final void onResultShown(SearchResult result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                            "8762c49106d7260bd61dce6fd5caff54", 4611686018427387904L,
                            new Class[]{SearchResult.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false,
                                "8762c49106d7260bd61dce6fd5caff54", new Class[]{SearchResult.class}, void.class);
                    } else if (result != null) {
                        String accurateType;
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                                "70d05b52f12bbc3d53f4fc8a9ea2cca8", 4611686018427387904L,
                                new Class[]{SearchResult.class}, String.class)) {
                            accurateType = (String) PatchProxy.accessDispatch(new Object[]{result}, this,
                                    changeQuickRedirect, false, "70d05b52f12bbc3d53f4fc8a9ea2cca8",
                                    new Class[]{SearchResult.class}, String.class);
                        } else if (result != null && TextUtils.equals("accurate", result.businessTemplate)) {
                            // Priority is travel, then hotel, then food. Travel and hotel need a
                            // matching accurateDisplayTemplate and a non-empty list. Food needs
                            // only a non-empty accurateExtensions, whatever the display template.
                            // Any businessTemplate other than "accurate" yields null.
                            if (TextUtils.equals("travel", result.accurateDisplayTemplate)
                                    && result.travelAccurateExtensions != null
                                    && result.travelAccurateExtensions.size() > 0) {
                                accurateType = "travel";
                            } else if (TextUtils.equals("hotel", result.accurateDisplayTemplate)
                                    && result.hotelAccurateExtensions != null
                                    && result.hotelAccurateExtensions.size() > 0) {
                                accurateType = "hotel";
                            } else if (result.accurateExtensions != null && result.accurateExtensions.size() > 0) {
                                accurateType = "food";
                            } else {
                                accurateType = null;
                            }
                        } else {
                            accurateType = null;
                        }
                        // With neither a top extension nor an accurate type, the four
                        // result-specific headers are removed and setHasSort gets false. The list
                        // header layout and the divider are left in place.
                        if (result.topExtension == null && TextUtils.isEmpty(accurateType)) {
                            SearchResultFragment.getResultListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getLandmarkHeader(SearchResultFragment.this));
                            SearchResultFragment.getResultListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getAccurateHeader(SearchResultFragment.this));
                            SearchResultFragment.getResultListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getTravelHeader(SearchResultFragment.this));
                            SearchResultFragment.getResultListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getHotelHeader(SearchResultFragment.this));
                            SearchResultFragment.setHasSort(SearchResultFragment.this, false);
                        } else {
                            SearchResultFragment.setHasSort(SearchResultFragment.this, true);
                            // All six headers are removed before the views are replaced, so
                            // headers from the previous result do not remain in the list.
                            // ListView.removeHeaderView just returns false for a view that is not
                            // a header.
                            SearchResultFragment.getResultListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getTravelHeader(SearchResultFragment.this));
                            SearchResultFragment.getResultListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getHotelHeader(SearchResultFragment.this));
                            SearchResultFragment.getResultListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getAccurateHeader(SearchResultFragment.this));
                            SearchResultFragment.getResultListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getLandmarkHeader(SearchResultFragment.this));
                            SearchResultFragment.getResultListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.this.searchTabTipsDivider);
                            SearchResultFragment.getResultListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getListHeaderLayout(SearchResultFragment.this));
                            // Fresh header views are created for every result that reaches this
                            // branch; the earlier instances are dropped.
                            SearchResultFragment.setLandmarkHeader(SearchResultFragment.this,
                                    new LandmarkHeaderBlock(SearchResultFragment.this.getContext()));
                            SearchResultFragment.setAccurateHeader(SearchResultFragment.this,
                                    new AccurateHeaderView(SearchResultFragment.this.getContext()));
                            SearchResultFragment.setTravelHeader(SearchResultFragment.this,
                                    new TravelAccurateHeaderView(SearchResultFragment.this.getContext()));
                            SearchResultFragment.setHotelHeader(SearchResultFragment.this,
                                    new HotelAccurateHeader(SearchResultFragment.this.getContext()));
                            // The landmark card is added only for a top extension with a non-empty
                            // title, the same test its binding below uses to show it.
                            if (result.topExtension != null && !TextUtils.isEmpty(result.topExtension.title)) {
                                SearchResultFragment.getResultListView(SearchResultFragment.this)
                                        .addHeaderView(SearchResultFragment.getLandmarkHeader(SearchResultFragment.this));
                            }
                            // Selectors are taken out of floating mode each time the headers are
                            // rebuilt.
                            SearchResultFragment.setFloatingSelectors(SearchResultFragment.this, false);
                            LandmarkHeaderBlock baseCard = SearchResultFragment.getLandmarkHeader(SearchResultFragment.this);
                            TopExtension topExtension = result.topExtension;
                            ViewGroup container = (ViewGroup) SearchResultFragment.this.getActivity()
                                    .findViewById(R.id.search_landmark_relative_drop_down_container);
                            TagTitleView.OnTitleClickListener listener =
                                    SearchResultFragment.getTagListener(SearchResultFragment.this);
                            String elementStructure;
                            // elementStructure is the toString of the search home model, or null
                            // when there is none. It is passed on to the card and its click
                            // listeners.
                            if (SearchResultFragment.getHomeModel(SearchResultFragment.this) == null) {
                                elementStructure = null;
                            } else {
                                elementStructure = SearchResultFragment.getHomeModel(SearchResultFragment.this)
                                        .toString();
                            }
                            String stid = result.stid;
                            if (PatchProxy.isSupport(new Object[]{topExtension, container, listener, elementStructure,
                                    stid}, baseCard, LandmarkHeaderBlock.changeQuickRedirect, false,
                                    "df73a8474178327bbbc8db5a45467270", 4611686018427387904L,
                                    new Class[]{TopExtension.class, ViewGroup.class,
                                    TagTitleView.OnTitleClickListener.class, String.class, String.class}, void.class)) {
                                PatchProxy.accessDispatch(new Object[]{topExtension, container, listener,
                                        elementStructure, stid}, baseCard, LandmarkHeaderBlock.changeQuickRedirect,
                                        false, "df73a8474178327bbbc8db5a45467270",
                                        new Class[]{TopExtension.class, ViewGroup.class,
                                        TagTitleView.OnTitleClickListener.class, String.class, String.class},
                                        void.class);
                            } else {
                                // topExtension is stored on the card even when it is null or
                                // untitled. The card is then GONE and nothing else is bound.
                                baseCard.topExtension = topExtension;
                                if (topExtension != null && !TextUtils.isEmpty(topExtension.title)) {
                                    baseCard.setVisibility(View.VISIBLE);
                                    baseCard.ste = elementStructure;
                                    baseCard.setHeaderImage(topExtension.imageUrl);
                                    baseCard.titleView.setText(topExtension.title);
                                    SearchResultViews.showDescriptionTags(baseCard.picasso, baseCard.descriptionLayout,
                                            topExtension.descriptions);
                                    // An empty refInfoC hides both the icon and the reference
                                    // text.
                                    if (TextUtils.isEmpty(topExtension.refInfoC)) {
                                        baseCard.iconView.setVisibility(View.GONE);
                                        baseCard.refInfoView.setVisibility(View.GONE);
                                    } else {
                                        SearchResultViews.loadImage(baseCard.getContext(), baseCard.picasso,
                                                baseCard.iconView, topExtension.iconUrl);
                                        SearchResultViews.setHtmlText(baseCard.refInfoView, topExtension.refInfoC);
                                    }
                                    if (PatchProxy.isSupport(new Object[]{topExtension}, baseCard,
                                            LandmarkHeaderBlock.changeQuickRedirect, false,
                                            "b9fc6251158020143a4680639f42da31", 4611686018427387904L,
                                            new Class[]{TopExtension.class}, void.class)) {
                                        PatchProxy.accessDispatch(new Object[]{topExtension}, baseCard,
                                                LandmarkHeaderBlock.changeQuickRedirect, false,
                                                "b9fc6251158020143a4680639f42da31", new Class[]{TopExtension.class},
                                                void.class);
                                    } else {
                                        // shopping mall entries are shown only when there are at least three
                                        List<TopExtension.ShoppingItem> items =
                                                TopExtension.filterValidShoppingItems(topExtension.shoppingMallCates);
                                        if (items != null && items.size() >= 3) {
                                            baseCard.shoppingMallLayout.setVisibility(View.VISIBLE);
                                            // Old entries are removed first, so rebinding does not
                                            // add a second set.
                                            baseCard.shoppingMallContainer.removeAllViews();
                                            // At most five entries are shown. With 7 items, only
                                            // indices 0 to 4 are inflated.
                                            int count = Math.min(items.size(), 5);
                                            for (int i = 0; i < count; i++) {
                                                TopExtension.ShoppingItem item = items.get(i);
                                                // Each item records its position before the click
                                                // listener and the tracker receive it.
                                                item.index = i;
                                                View view = baseCard.inflater.inflate(
                                                        R.layout.search_result_list_header_landmark_shopping_mall,
                                                        baseCard.shoppingMallContainer, false);
                                                // Width 0 with weight 1 gives every entry an equal
                                                // share of the row. -2 is WRAP_CONTENT for the
                                                // height.
                                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2);
                                                params.weight = 1.0F;
                                                view.setLayoutParams(params);
                                                baseCard.picasso.load(item.iconUrl).error(R.drawable.search_ic_shopping_all)
                                                        .into((ImageView) view.findViewById(R.id.icon));
                                                ((TextView) view.findViewById(R.id.name)).setText(item.name);
                                                String value = "" + item.value;
                                                // Counts above 99 are capped in the label: 150 shows
                                                // as "99+", 42 as "42".
                                                String valueText = item.value > 99 ? "99+" : value;
                                                ((TextView) view.findViewById(R.id.value)).setText(valueText);
                                                view.setOnClickListener(new ShoppingItemClickListener(baseCard, item));
                                                baseCard.shoppingMallContainer.addView(view);
                                                baseCard.shoppingRegistry.loadIfVisible(item, view, "shoppingMallContainer");
                                            }
                                        } else {
                                            baseCard.shoppingMallLayout.setVisibility(View.GONE);
                                        }
                                    }
                                    // A null locationAbstract is bound with a null trace.
                                    LocationAbstract locationAbstract = topExtension.locationAbstract;
                                    baseCard.addressView.bind(locationAbstract,
                                            locationAbstract == null ? null : locationAbstract.trace);
                                    if (TextUtils.isEmpty(topExtension.nearTitle)) {
                                        baseCard.nearTitleView.setVisibility(View.GONE);
                                    } else {
                                        baseCard.nearTitleView.setVisibility(View.VISIBLE);
                                        baseCard.nearTitleView.setText(topExtension.nearTitle);
                                    }
                                    baseCard.titleTips.setPopupView(container);
                                    baseCard.titleTips.setOnTagClickListener(LandmarkTitleTipsListener.create(
                                            baseCard, listener, stid, topExtension, elementStructure));
                                    baseCard.titleTips.setShowLocationListListener(
                                            LandmarkLocationListListener.create(baseCard, topExtension,
                                            elementStructure));
                                    LandmarkHeaderTips tips = baseCard.titleTips;
                                    if (PatchProxy.isSupport(new Object[]{topExtension}, tips,
                                            LandmarkHeaderTips.changeQuickRedirect, false,
                                            "71c42d38611edaadf17eb6d47d711e3d", 4611686018427387904L,
                                            new Class[]{TopExtension.class}, void.class)) {
                                        PatchProxy.accessDispatch(new Object[]{topExtension}, tips,
                                                LandmarkHeaderTips.changeQuickRedirect, false,
                                                "71c42d38611edaadf17eb6d47d711e3d", new Class[]{TopExtension.class},
                                                void.class);
                                    } else if (topExtension != null) {
                                        if (PatchProxy.isSupport(new Object[]{topExtension}, tips,
                                                LandmarkHeaderTips.changeQuickRedirect, false,
                                                "55db7453daf3255a29fc920d7bfea618", 4611686018427387904L,
                                                new Class[]{TopExtension.class}, void.class)) {
                                            PatchProxy.accessDispatch(new Object[]{topExtension}, tips,
                                                    LandmarkHeaderTips.changeQuickRedirect, false,
                                                    "55db7453daf3255a29fc920d7bfea618",
                                                    new Class[]{TopExtension.class}, void.class);
                                        } else if (topExtension != null) {
                                            tips.topExtension = topExtension;
                                            // The title is bound only when topTitle is non-empty.
                                            if (!TextUtils.isEmpty(topExtension.topTitle)) {
                                                SearchResultViews.setHtmlText(tips.locationText, topExtension.topTitle);
                                            }
                                            tips.relativeContainer.setData(topExtension.topAbstracts);
                                            tips.relativeContainer.setOnTagClickListener(TopTitleTipsListener.create(tips));
                                            tips.dropDownIcon.setOnClickListener(new LandmarkHeaderTipsClickListener(tips));
                                            if (tips.dropDownListView != null) {
                                                tips.dropDownListView.setAdapter(new TitleTipsAdapter(tips.getContext(),
                                                        topExtension.topAbstracts));
                                                tips.dropDownListView.setDivider(null);
                                                tips.dropDownListView.setOnItemClickListener(
                                                        LandmarkItemClickListener.create(tips, topExtension));
                                                LinearLayout.LayoutParams layoutParams =
                                                        (LinearLayout.LayoutParams) tips.dropDownListView.getLayoutParams();
                                                // The height follows the number of abstracts. 1 to 3
                                                // gives 180dp and 6 or more gives 330dp. 4, 5 or an
                                                // empty list wraps its content (-2).
                                                if (!CollectionUtils2.isEmpty(topExtension.topAbstracts)
                                                        && topExtension.topAbstracts.size() < 4) {
                                                    layoutParams.height = BaseConfig.dp2px(180);
                                                } else if (!CollectionUtils2.isEmpty(topExtension.topAbstracts)
                                                        && topExtension.topAbstracts.size() > 5) {
                                                    layoutParams.height = BaseConfig.dp2px(330);
                                                } else {
                                                    layoutParams.height = -2;
                                                }
                                            }
                                        }
                                    }
                                    // The header click listener and the tracker are attached only
                                    // for a titled extension.
                                    baseCard.frameLayout.setOnClickListener(new TopExtensionClickListener(baseCard,
                                            topExtension, stid, elementStructure));
                                    baseCard.extensionRegistry.loadIfVisible(topExtension, baseCard.frameLayout, "LandmarkHeaderBlock");
                                } else {
                                    baseCard.setVisibility(View.GONE);
                                }
                            }
                            // Only the header matching accurateType is added, so at most one of
                            // travel, hotel or food appears.
                            if (TextUtils.equals("travel", accurateType)) {
                                SearchResultFragment.getResultListView(SearchResultFragment.this)
                                        .addHeaderView(SearchResultFragment.getTravelHeader(SearchResultFragment.this));
                                SearchResultFragment.getTravelHeader(SearchResultFragment.this)
                                        .bindExtensions(result.travelAccurateExtensions);
                            } else if (TextUtils.equals("hotel", accurateType)) {
                                SearchResultFragment.getResultListView(SearchResultFragment.this)
                                        .addHeaderView(SearchResultFragment.getHotelHeader(SearchResultFragment.this));
                                HotelAccurateHeader hotelHeader = SearchResultFragment.getHotelHeader(SearchResultFragment.this);
                                List<HotelAccurateExtension> hotelAccurateExtensions = result.hotelAccurateExtensions;
                                String keyword = SearchResultFragment.getKeyword(SearchResultFragment.this);
                                if (PatchProxy.isSupport(new Object[]{hotelAccurateExtensions, keyword}, hotelHeader,
                                        HotelAccurateHeader.changeQuickRedirect, false,
                                        "1b1f4a4962f04959817c5f02a97b236a", 4611686018427387904L,
                                        new Class[]{List.class, String.class}, void.class)) {
                                    PatchProxy.accessDispatch(new Object[]{hotelAccurateExtensions, keyword},
                                            hotelHeader, HotelAccurateHeader.changeQuickRedirect, false,
                                            "1b1f4a4962f04959817c5f02a97b236a", new Class[]{List.class, String.class},
                                            void.class);
                                } else if (hotelAccurateExtensions != null && hotelAccurateExtensions.size() > 0) {
                                    // Only the first hotel extension is shown. An empty list, a
                                    // null first entry or an empty title hides the container.
                                    hotelHeader.accurateExtension = hotelAccurateExtensions.get(0);
                                    if (hotelHeader.accurateExtension != null && !TextUtils.isEmpty(hotelHeader.accurateExtension.title)) {
                                        hotelHeader.keyword = keyword;
                                        hotelHeader.container.setVisibility(View.VISIBLE);
                                        hotelHeader.setHeaderImage(hotelHeader.accurateExtension);
                                        hotelHeader.headerImage.setOnClickListener(
                                                new HotelHeaderImageClickListener(hotelHeader));
                                        hotelHeader.titleView.setText(hotelHeader.accurateExtension.title);
                                        if (TextUtils.isEmpty(hotelHeader.accurateExtension.hasCover)) {
                                            hotelHeader.maskView.setVisibility(View.GONE);
                                        } else {
                                            hotelHeader.maskView.setText(hotelHeader.accurateExtension.hasCover);
                                            hotelHeader.maskView.setVisibility(View.VISIBLE);
                                        }
                                        // The picture count and its icon are shown only for a
                                        // positive count.
                                        if (hotelHeader.accurateExtension.pictureCount > 0) {
                                            hotelHeader.photoSize.setText("" + hotelHeader.accurateExtension.pictureCount);
                                            hotelHeader.photoImage.setVisibility(View.VISIBLE);
                                            hotelHeader.photoSize.setVisibility(View.VISIBLE);
                                        } else {
                                            hotelHeader.photoSize.setVisibility(View.GONE);
                                        }
                                        hotelHeader.photoLayout.setOnClickListener(
                                                new HotelPictureClickListener(hotelHeader));
                                        // A score of 0 or less hides the score view.
                                        if (hotelHeader.accurateExtension.reviewScore > 0.0F) {
                                            // The score is followed by a one-character suffix, and
                                            // the span below covers exactly that last character at
                                            // 12dip. For a score of 4.5 the text has 4 characters
                                            // and the span covers [3,4).
                                            String score = hotelHeader.accurateExtension.reviewScore + "\u5206";
                                            SpannableString scoreText = new SpannableString(score);
                                            scoreText.setSpan(new AbsoluteSizeSpan(12, true), scoreText.length() - 1,
                                                    scoreText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            hotelHeader.scoreView.setText(scoreText);
                                            hotelHeader.scoreView.setVisibility(View.VISIBLE);
                                        } else {
                                            hotelHeader.scoreView.setVisibility(View.GONE);
                                        }
                                        hotelHeader.refInfoAView.setText(hotelHeader.accurateExtension.refInfoA);
                                        hotelHeader.subtitleView.setText(hotelHeader.accurateExtension.subtitle);
                                        // Without a price, the view gets a fixed text at 12sp in
                                        // the search_color_BFFFFFFF colour. With a price, it
                                        // switches to 17sp and search_color_FF9900. Each branch
                                        // sets both size and colour.
                                        if (TextUtils.isEmpty(hotelHeader.accurateExtension.price)) {
                                            hotelHeader.priceView.setTextColor(hotelHeader.getContext().getResources()
                                                    .getColor(R.color.search_color_BFFFFFFF));
                                            hotelHeader.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                                            hotelHeader.priceView.setText("\u6682\u65e0\u4ef7\u683c");
                                        } else {
                                            hotelHeader.priceView.setTextColor(hotelHeader.getResources()
                                                    .getColor(R.color.search_color_FF9900));
                                            hotelHeader.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
                                            SpannableString priceText = new SpannableString(String.format(
                                                    hotelHeader.getResources()
                                                    .getString(R.string.search_result_lowest_space_price),
                                                    String.valueOf(hotelHeader.accurateExtension.price)));
                                            // In the formatted price, the first and last
                                            // characters are drawn at 12dip, and the last is also
                                            // recoloured; the rest keeps 17sp. For a 6-character
                                            // string, the spans cover [0,1) and [5,6).
                                            priceText.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            priceText.setSpan(new AbsoluteSizeSpan(12, true), priceText.length() - 1,
                                                    priceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            priceText.setSpan(new ForegroundColorSpan(hotelHeader.getResources()
                                                    .getColor(R.color.search_color_BFFFFFFF)), priceText.length() - 1,
                                                    priceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            hotelHeader.priceView.setText(priceText);
                                        }
                                        hotelHeader.refInfoBView.setText(hotelHeader.accurateExtension.refInfoB);
                                        SearchResultViews.showDescriptionTags(hotelHeader.picasso,
                                                hotelHeader.descriptionLayout, hotelHeader.accurateExtension.descriptions);
                                        LocationAbstract locationAbstract = hotelHeader.accurateExtension.locationAbstract;
                                        hotelHeader.addressView.bind(locationAbstract,
                                                locationAbstract == null ? null : locationAbstract.trace);
                                        if (TextUtils.isEmpty(hotelHeader.accurateExtension.nearTitle)) {
                                            hotelHeader.nearTitleView.setVisibility(View.GONE);
                                        } else {
                                            hotelHeader.nearTitleView.setVisibility(View.VISIBLE);
                                            hotelHeader.nearTitleView.setText(hotelHeader.accurateExtension.nearTitle);
                                        }
                                        hotelHeader.filterAbstracts(hotelHeader.accurateExtension);
                                        hotelHeader.bindBusinessAbstracts(hotelHeader.accurateExtension);
                                        hotelHeader.renderInnerPoiAbstracts(hotelHeader.accurateExtension);
                                        hotelHeader.blockManager.loadIfVisible(hotelHeader.accurateExtension, hotelHeader.headerImage,
                                                "AccurateHeaderBlock_poi");
                                    } else {
                                        hotelHeader.container.setVisibility(View.GONE);
                                    }
                                } else {
                                    hotelHeader.container.setVisibility(View.GONE);
                                }
                            } else if (TextUtils.equals("food", accurateType)) {
                                SearchResultFragment.getResultListView(SearchResultFragment.this)
                                        .addHeaderView(SearchResultFragment.getAccurateHeader(SearchResultFragment.this));
                                AccurateHeaderView accurateHeaderView =
                                        SearchResultFragment.getAccurateHeader(SearchResultFragment.this);
                                List<FoodAccurateExtension> accurateExtensions = result.accurateExtensions;
                                if (PatchProxy.isSupport(new Object[]{accurateExtensions}, accurateHeaderView,
                                        AccurateHeaderView.changeQuickRedirect, false,
                                        "1adf83829d6dfc52c15375943f02b65b", 4611686018427387904L,
                                        new Class[]{List.class}, void.class)) {
                                    PatchProxy.accessDispatch(new Object[]{accurateExtensions}, accurateHeaderView,
                                            AccurateHeaderView.changeQuickRedirect, false,
                                            "1adf83829d6dfc52c15375943f02b65b", new Class[]{List.class}, void.class);
                                } else if (accurateExtensions != null && accurateExtensions.size() > 0) {
                                    // Only the first food extension is bound. An empty list or a
                                    // null first entry hides the view.
                                    accurateHeaderView.foodExtension = accurateExtensions.get(0);
                                    if (accurateHeaderView.foodExtension == null) {
                                        accurateHeaderView.setVisibility(View.GONE);
                                    } else {
                                        accurateHeaderView.setVisibility(View.VISIBLE);
                                        accurateHeaderView.setHeaderImage(accurateHeaderView.foodExtension);
                                        accurateHeaderView.frameLayout.setOnClickListener(
                                                new AccurateHeaderClickListener(accurateHeaderView));
                                        accurateHeaderView.titleView.setText(accurateHeaderView.foodExtension.title);
                                        // Scores of 0 or below show as an empty rating.
                                        accurateHeaderView.ratingBar.setRating(
                                                accurateHeaderView.foodExtension.reviewScore <= 0.0F ? 0.0F
                                                : accurateHeaderView.foodExtension.reviewScore);
                                        accurateHeaderView.avgScoreView.setText(accurateHeaderView.foodExtension.refInfoA);
                                        accurateHeaderView.refInfoBView.setText(accurateHeaderView.foodExtension.refInfoB);
                                        accurateHeaderView.refInfoCView.setText(accurateHeaderView.foodExtension.refInfoC);
                                        accurateHeaderView.addressView.bind(accurateHeaderView.foodExtension.locationAbstract,
                                                accurateHeaderView.foodExtension.trace);
                                        if (TextUtils.isEmpty(accurateHeaderView.foodExtension.nearTitle)) {
                                            accurateHeaderView.nearTitleView.setVisibility(View.GONE);
                                        } else {
                                            accurateHeaderView.nearTitleView.setVisibility(View.VISIBLE);
                                            accurateHeaderView.nearTitleView.setText(accurateHeaderView.foodExtension.nearTitle);
                                        }
                                        FoodAccurateActionHolderView actionHolder = accurateHeaderView.actionHolder;
                                        List<FoodAccurateExtension.EntranceAbstract> entranceAbstracts =
                                                accurateHeaderView.foodExtension.entranceAbstracts;
                                        if (PatchProxy.isSupport(new Object[]{entranceAbstracts}, actionHolder,
                                                FoodAccurateActionHolderView.changeQuickRedirect, false,
                                                "4c06c520119f2ebdb4120ada1b8c448a", 4611686018427387904L,
                                                new Class[]{List.class}, void.class)) {
                                            PatchProxy.accessDispatch(new Object[]{entranceAbstracts}, actionHolder,
                                                    FoodAccurateActionHolderView.changeQuickRedirect, false,
                                                    "4c06c520119f2ebdb4120ada1b8c448a", new Class[]{List.class},
                                                    void.class);
                                        } else if (CollectionUtils.isEmpty(entranceAbstracts)) {
                                            // A null or empty entrance list hides the action row.
                                            actionHolder.setVisibility(View.GONE);
                                        } else {
                                            actionHolder.setVisibility(View.VISIBLE);
                                            actionHolder.bindEntrances(entranceAbstracts);
                                        }
                                        accurateHeaderView.detailHolder.bindItems(accurateHeaderView.foodExtension.businessAbstracts);
                                        accurateHeaderView.headerBlock.loadIfVisible(accurateHeaderView.foodExtension,
                                                accurateHeaderView.frameLayout, "AccurateHeaderBlock_poi");
                                    }
                                } else {
                                    accurateHeaderView.setVisibility(View.GONE);
                                }
                            }
                            // Added last, so the list order is: landmark card, then the one
                            // accurate header, then the list header layout, then the divider. The
                            // divider is added with isSelectable false, so it cannot be selected
                            // or clicked.
                            SearchResultFragment.getResultListView(SearchResultFragment.this)
                                    .addHeaderView(SearchResultFragment.getListHeaderLayout(SearchResultFragment.this));
                            // The divider leaves the fragment's layout, with list params, before it goes into the list.
                            if (SearchResultFragment.this.searchTabTipsDivider.getParent() instanceof LinearLayout) {
                                ((ViewGroup) SearchResultFragment.this.searchTabTipsDivider.getParent())
                                        .removeView(SearchResultFragment.this.searchTabTipsDivider);
                                SearchResultFragment.this.searchTabTipsDivider.setLayoutParams(new AbsListView.LayoutParams(-1,
                                        SearchResultFragment.this.searchTabTipsDivider.getLayoutParams().height));
                            }
                            SearchResultFragment.getResultListView(SearchResultFragment.this)
                                    .addHeaderView(SearchResultFragment.this.searchTabTipsDivider, null,
                                    false);
                        }
                    }
                }

                @Override
                public final void onMoreClick() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                            "da26a5ac1d00803d6603c644ec285a7f", 4611686018427387904L, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                "da26a5ac1d00803d6603c644ec285a7f", new Class[0], void.class);
                    } else if (!SearchResultFragment.this.isEmptyShown
                            && SearchResultFragment.this.isAdded()) {
                        // search_from, search_source and search_cityid are read from the fragment
                        // arguments, which must be present here. search_cityid defaults to -1.
                        Bundle arguments = SearchResultFragment.this.getArguments();
                        Intent intent = SearchResultActivity.createSearchResultIntent();
                        intent.putExtra("search_key", SearchResultFragment.getKeyword(SearchResultFragment.this));
                        intent.putExtra("search_from", arguments.getInt("search_from"));
                        intent.putExtra("search_source", arguments.getInt("search_source"));
                        // Only a category of 99 is carried over to the new search; any other or
                        // missing category is sent as -1.
                        if (SearchResultFragment.getQuery(SearchResultFragment.this).getCate() != null
                                && SearchResultFragment.getQuery(SearchResultFragment.this).getCate()
                                .longValue() == 99L) {
                            intent.putExtra("search_cate", 99L);
                        } else {
                            intent.putExtra("search_cate", -1L);
                        }
                        intent.putExtra("search_cityid", arguments.getLong("search_cityid", -1L));
                        intent.putExtra("is_not_movie", true);
                        SearchResultFragment.this.startActivityForResult(intent, 11);
                    }
                }

                @Override
                public final void onCitySelected(City city) {
                    if (PatchProxy.isSupport(new Object[]{city}, this, changeQuickRedirect, false,
                            "c8f2d834ccc36b953222f80734582646", 4611686018427387904L, new Class[]{City.class},
                            void.class)) {
                        PatchProxy.accessDispatch(new Object[]{city}, this, changeQuickRedirect, false,
                                "c8f2d834ccc36b953222f80734582646", new Class[]{City.class}, void.class);
                    } else if (city != null) {
                        // The city id is written to both the city controller and the current query
                        // before the content is hidden and the search restarts.
                        SearchResultFragment.getCityController(SearchResultFragment.this)
                                .setCityId(city.id, SearchResultFragment.this.getContext());
                        SearchResultFragment.getQuery(SearchResultFragment.this).setCityId(city.id);
                        SearchResultFragment.this.setContentShown(false);
                        SearchResultFragment.this.refresh();
                    }
                }

                @Override
                public final void onMovieClick(View movieView, long cinemaId, int movieIndex,
                        CardExtension.MovieInfo movie) {
                    if (PatchProxy.isSupport(new Object[]{movieView, new Long(cinemaId), new Integer(movieIndex), movie},
                            this, changeQuickRedirect, false, "cbbd25bc6e86bf2739ffcd8598d77620",
                            4611686018427387904L,
                            new Class[]{View.class, long.class, int.class, CardExtension.MovieInfo.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{movieView, new Long(cinemaId), new Integer(movieIndex),
                                movie}, this, changeQuickRedirect, false, "cbbd25bc6e86bf2739ffcd8598d77620",
                                new Class[]{View.class, long.class, int.class, CardExtension.MovieInfo.class},
                                void.class);
                    } else if (movie != null) {
                        Bundle arguments = SearchResultFragment.this.getArguments();
                        Intent intent = SearchResultActivity.createSearchResultIntent();
                        intent.putExtra("search_key", movie.name);
                        intent.putExtra("search_from", arguments.getInt("search_from"));
                        intent.putExtra("search_source", arguments.getInt("search_source"));
                        // A missing category is sent as -1; otherwise the current category is
                        // passed.
                        if (SearchResultFragment.getQuery(SearchResultFragment.this).getCate() == null) {
                            intent.putExtra("search_cate", -1L);
                        } else {
                            intent.putExtra("search_cate",
                                    SearchResultFragment.getQuery(SearchResultFragment.this).getCate());
                        }
                        intent.putExtra("search_cityid",
                                SearchResultFragment.getQuery(SearchResultFragment.this).getCityId());
                        // The cinema id travels as brand_id inside a nested Bundle under
                        // search_extra.
                        Bundle extras = new Bundle();
                        extras.putLong("brand_id", cinemaId);
                        intent.putExtra("search_extra", extras);
                        SearchResultFragment.this.startActivityForResult(intent, 11);
                    }
                }
            };
            tagListener = new TagTitleView.OnTitleClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onTitleClick(TopExtension.TitleTips tips, int position) {
                    if (PatchProxy.isSupport(new Object[]{tips, new Integer(position)}, this, changeQuickRedirect,
                            false, "74948a2a110f8c7d66bd4fa087864f9f", 4611686018427387904L,
                            new Class[]{TopExtension.TitleTips.class, int.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{tips, new Integer(position)}, this, changeQuickRedirect,
                                false, "74948a2a110f8c7d66bd4fa087864f9f",
                                new Class[]{TopExtension.TitleTips.class, int.class}, void.class);
                    } else {
                        // tips must be non-null. The landmark title and area key come from the
                        // tapped tip. The area filter and selected areas are cleared, and the
                        // search restarts only after resetLandmark and resetFilters.
                        SearchResultFragment.this.districtName = tips.title;
                        SearchResultFragment.this.landmarkPoiId = tips.poiId;
                        SearchResultFragment.this.hasSelectorFilter = false;
                        SearchResultFragment.this.areaSelector2
                                .setSelectedAreas((AreaResult.Area) null, (AreaResult.Area) null);
                        SearchResultFragment.this.resetLandmark();
                        SearchResultFragment.this.resetFilters();
                        SearchResultFragment.this.refresh();
                    }
                }
            };
            cinemaListener = new CinemaSelectorBlock.OnCinemaSelectorClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onDateSelected(String date) {
                    if (PatchProxy.isSupport(new Object[]{date}, this, changeQuickRedirect, false,
                            "8181ea3d52d43023b6d9db4dd343a31b", 4611686018427387904L, new Class[]{String.class},
                            void.class)) {
                        PatchProxy.accessDispatch(new Object[]{date}, this, changeQuickRedirect, false,
                                "8181ea3d52d43023b6d9db4dd343a31b", new Class[]{String.class}, void.class);
                    } else {
                        // The chosen date is stored with setPopupCategory before the refresh.
                        SearchResultFragment.this.showDays = date;
                        // Exceptions from the child fragment manager call are dropped, so the date
                        // change still refreshes.
                        try {
                            SearchResultFragment.this.getChildFragmentManager().popBackStack();
                        } catch (Exception e) {}
                        SearchResultFragment.setCinemaExpanded(SearchResultFragment.this, false);
                        SearchResultFragment.this.refreshList();
                    }
                }

                @Override
                public final void onSelectorClick(SearchSelectorBlock block,
                        SearchSelectorBlock.SelectorBlockType selectorType) {
                    if (PatchProxy.isSupport(new Object[]{block, selectorType}, this, changeQuickRedirect, false,
                            "1fbb7f278ef0faf8bf26c856ee242093", 4611686018427387904L,
                            new Class[]{SearchSelectorBlock.class, SearchSelectorBlock.SelectorBlockType.class},
                            void.class)) {
                        PatchProxy.accessDispatch(new Object[]{block, selectorType}, this, changeQuickRedirect, false,
                                "1fbb7f278ef0faf8bf26c856ee242093",
                                new Class[]{SearchSelectorBlock.class, SearchSelectorBlock.SelectorBlockType.class},
                                void.class);
                    } else if (SearchResultFragment.getResultListView(SearchResultFragment.this) != null) {
                        // Aligns the cinema brand view, not the selector block, with the list top.
                        // The click is then handed to the regular selector listener, which may
                        // scroll again under its own conditions.
                        Rect listRect = new Rect();
                        SearchResultFragment.getResultListView(SearchResultFragment.this).getGlobalVisibleRect(listRect);
                        Rect searchViewRect = new Rect();
                        SearchResultFragment.getCinemaBlock(SearchResultFragment.this)
                                .getGlobalVisibleRect(searchViewRect);
                        SearchResultFragment.getResultListView(SearchResultFragment.this)
                                .smoothScrollBy(searchViewRect.top - listRect.top, 0);
                        if (SearchResultFragment.getSelectorListener(SearchResultFragment.this) != null) {
                            SearchResultFragment.getSelectorListener(SearchResultFragment.this)
                                    .onSelectorClick(block, selectorType);
                        }
                    }
                }

                // Expansion events from the cinema block are ignored.
                @Override
                public final void onSelectorExpand(boolean expanded) {}
            };
            pageListener = new SearchResultRenderer.ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onDataChanged() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                            "f654dc5542b2cca9738a58ee309f0fed", 4611686018427387904L, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                "f654dc5542b2cca9738a58ee309f0fed", new Class[0], void.class);
                    } else {
                        // The loading flag is cleared first, before the next page may be requested
                        // below.
                        SearchResultFragment.this.resultLoaded = false;
                        if (SearchResultFragment.this.pageIterator != null
                                && SearchResultFragment.searchRequest != null) {
                            // load the next page when the current one holds too few results
                            int minCount = SearchRequest.pageLimit;
                            // getLoadedCount is compared with SearchRequest.pageLimit. With a
                            // limit of 20 and 12 items loaded, the footer shows loading and the
                            // next page is requested at once, without waiting for a scroll. This
                            // check needs both the page request and the static searchRequest to be
                            // non-null.
                            if (SearchResultFragment.this.pagingAdapter.getLoadedCount() < minCount) {
                                SearchResultFragment.this.getLoadMoreFooter().showLoading(true);
                                SearchResultFragment.this.loadNextPage();
                            }
                        }
                        if (SearchResultFragment.this.getSearchAdapter() != null) {
                            SearchResultFragment.this.getSearchAdapter().notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public final void onModuleChanged(SearchResultModule module, boolean fromUser) {
                    if (PatchProxy.isSupport(new Object[]{module, new Byte(fromUser ? (byte) 1 : (byte) 0)}, this,
                            changeQuickRedirect, false, "a7efb11fdaab24c4f7f17a5442e912d4", 4611686018427387904L,
                            new Class[]{SearchResultModule.class, boolean.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{module, new Byte(fromUser ? (byte) 1 : (byte) 0)}, this,
                                changeQuickRedirect, false, "a7efb11fdaab24c4f7f17a5442e912d4",
                                new Class[]{SearchResultModule.class, boolean.class}, void.class);
                    } else if (SearchResultFragment.this.getActivity() != null && SearchResultFragment.this.isAdded()
                            && module != null) {
                        String groupId;
                        if (module.groupInfo != null) {
                            groupId = module.groupInfo.groupId;
                        } else {
                            groupId = null;
                        }
                        // Tracking runs only for user clicks; otherwise the same search opens
                        // without it.
                        if (fromUser) {
                            SearchTracker.trackModuleMoreClick(groupId, module,
                                    SearchResultFragment.getKeyword(SearchResultFragment.this));
                            AnalyseUtils.mge(new String[]{SearchResultFragment.this.getString(R.string.ga_search_result),
                                    SearchResultFragment.this.getString(R.string.search_ga_action_click_module_more),
                                    groupId, SearchResultFragment.getKeyword(SearchResultFragment.this)});
                        }
                        Bundle arguments = SearchResultFragment.this.getArguments();
                        Intent intent = SearchResultActivity.createSearchResultIntent();
                        String keyword = SearchResultFragment.getKeyword(SearchResultFragment.this);
                        // For "waimai" modules with a postfix, the postfix is appended to the
                        // keyword and the combined word is saved to history. "abc" with postfix
                        // "xyz" becomes "abcxyz".
                        if (TextUtils.equals(module.type, "waimai") && !TextUtils.isEmpty(module.onClickPostfix)) {
                            keyword = keyword + module.onClickPostfix;
                            SearchHistoryManager.addHistoryKeywordWithStatTag(SearchResultFragment.this.getContext()
                                    .getApplicationContext(), keyword, null);
                        }
                        intent.putExtra("search_key", keyword);
                        intent.putExtra("search_from", arguments.getInt("search_from"));
                        intent.putExtra("search_source", arguments.getInt("search_source"));
                        if (SearchResultFragment.getQuery(SearchResultFragment.this).getCate() == null) {
                            intent.putExtra("search_cate", -1L);
                        } else {
                            intent.putExtra("search_cate",
                                    SearchResultFragment.getQuery(SearchResultFragment.this).getCate());
                        }
                        intent.putExtra("search_cityid",
                                SearchResultFragment.getQuery(SearchResultFragment.this).getCityId());
                        // groupId is null when the module has no group info.
                        intent.putExtra("template_id", groupId);
                        intent.putExtra("landmarkPoiId", SearchResultFragment.this.landmarkPoiId);
                        intent.putExtra("landMarkLocation", module.poiLocation);
                        intent.putExtra("landMarkName", module.waimaiLocationName);
                        SearchResultFragment.this.startActivityForResult(intent, 2);
                    }
                }

                @Override
                public final void onCountChanged(int count, boolean hasResult) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(count), new Byte(hasResult ? (byte) 1 : (byte) 0)},
                            this, changeQuickRedirect, false, "77fd5d4b762c2633095d9c88cc635352",
                            4611686018427387904L, new Class[]{int.class, boolean.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(count),
                                new Byte(hasResult ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                                "77fd5d4b762c2633095d9c88cc635352", new Class[]{int.class, boolean.class}, void.class);
                    } else {
                        SearchResultFragment.this.resultLoaded = hasResult;
                        // Tab tips count as having results only for a positive count, regardless
                        // of hasResult.
                        SearchResultFragment.getTabTipsBlock(SearchResultFragment.this).setHasSearchResult(count > 0);
                    }
                }
            };
            itemClickListener = new RelevantQueryLayout.RelevantQueryCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onQueryClick(View view, SearchRelevantQueryResult.RelevantQuery query, String key) {
                    if (PatchProxy.isSupport(new Object[]{view, query, key}, this, changeQuickRedirect, false,
                            "383fec42c3bb561d566c5d0a96666e17", 4611686018427387904L,
                            new Class[]{View.class, SearchRelevantQueryResult.RelevantQuery.class, String.class},
                            void.class)) {
                        PatchProxy.accessDispatch(new Object[]{view, query, key}, this, changeQuickRedirect, false,
                                "383fec42c3bb561d566c5d0a96666e17",
                                new Class[]{View.class, SearchRelevantQueryResult.RelevantQuery.class, String.class},
                                void.class);
                    } else if (query != null && !TextUtils.isEmpty(query.keyword)) {
                        // clickTypeCode 7 is set before the business key and the tracking call
                        // read it.
                        SearchResultFragment.this.clickTypeCode = 7;
                        SearchResultFragment.getHomeModel(SearchResultFragment.this).businessCode =
                                SearchKeyBuilder.buildKey(SearchResultFragment.this.clickTypeCode,
                                SearchResultFragment.this.currentPage,
                                SearchResultFragment.getLastCateId(SearchResultFragment.this));
                        SearchTracker.trackRelevantQueryClick(SearchResultFragment.this.getContext(), key, query,
                                SearchResultFragment.this.currentPage, SearchResultFragment.this.clickTypeCode,
                                SearchResultFragment.getLastCateId(SearchResultFragment.this));
                        Context applicationContext = SearchResultFragment.this.getContext().getApplicationContext();
                        if (PatchProxy.isSupport(new Object[]{applicationContext, query}, null,
                                SearchHistoryManager.patchRedirect, true, "bf3d2031fc3c890128374cdea6280524",
                                4611686018427387904L,
                                new Class[]{Context.class, SearchRelevantQueryResult.RelevantQuery.class}, void.class)) {
                            PatchProxy.accessDispatch(new Object[]{applicationContext, query}, null,
                                    SearchHistoryManager.patchRedirect, true, "bf3d2031fc3c890128374cdea6280524",
                                    new Class[]{Context.class, SearchRelevantQueryResult.RelevantQuery.class},
                                    void.class);
                        } else if (query != null) {
                            // The relevant query is saved to history as a suggestion of type
                            // "default", with its icon used for both icon fields.
                            SearchSuggestionResult.Suggestion suggestion = new SearchSuggestionResult.Suggestion();
                            suggestion.type = "default";
                            suggestion.keyword = query.keyword;
                            suggestion.iconUrl = query.icon;
                            suggestion.historyIconUrl = query.icon;
                            suggestion.statTag = query.statTag;
                            SearchHistoryManager.saveHistory(applicationContext, suggestion);
                        }
                        SearchResultFragment.this.resetLandmark();
                        SearchResultFragment.this.resetFilters();
                        SearchResultFragment.setKeyword(SearchResultFragment.this, query.keyword);
                        // The area name takes query.query when present, otherwise the keyword.
                        if (TextUtils.isEmpty(query.query)) {
                            SearchResultFragment.this.areaName = query.keyword;
                        } else {
                            SearchResultFragment.this.areaName = query.query;
                        }
                        SearchResultFragment.getSearchEditor(SearchResultFragment.this)
                                .setHint(SearchResultFragment.getKeyword(SearchResultFragment.this));
                        // A request id on the query replaces the model's request id and clears the
                        // word, session and trace ids. Without one, they are kept.
                        if (!TextUtils.isEmpty(query.requestid)) {
                            SearchResultFragment.getHomeModel(SearchResultFragment.this).modelId = query.requestid;
                            SearchResultFragment.getHomeModel(SearchResultFragment.this).wordId = null;
                            SearchResultFragment.getHomeModel(SearchResultFragment.this).extraInfo = null;
                            SearchResultFragment.getHomeModel(SearchResultFragment.this).tagValue = null;
                        }
                        SearchResultFragment.this.extSrcInfo = query.extSrcInfo;
                        // The adapter is dropped and the content hidden before restartSearch, so
                        // old results are not shown while the new search runs.
                        SearchResultFragment.this.setAdapter2((ListAdapter) null);
                        SearchResultFragment.this.setContentShown(false);
                        SearchResultFragment.setOverrideQuery(SearchResultFragment.this, null);
                        SearchResultFragment.getTabTipsBlock(SearchResultFragment.this).reset();
                        SearchResultFragment.getTips2Block(SearchResultFragment.this).keepFirstTip();
                        SearchResultFragment.this.refresh();
                    }
                }
            };
            itemClickListener2 = new ResultItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onItemClick(View view, SearchResultItem item, Bundle bundle) {
                    if (PatchProxy.isSupport(new Object[]{view, item, bundle}, this, changeQuickRedirect, false,
                            "84c54f83dc74b38911a13a508b93ec25", 4611686018427387904L,
                            new Class[]{View.class, SearchResultItem.class, Bundle.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{view, item, bundle}, this, changeQuickRedirect, false,
                                "84c54f83dc74b38911a13a508b93ec25",
                                new Class[]{View.class, SearchResultItem.class, Bundle.class}, void.class);
                    } else if (bundle != null && !TextUtils.isEmpty(bundle.getString("key_query"))) {
                        // Precedence: a bundle with key_query starts a new search. Otherwise a
                        // bundle with key_type goes to handleTypeClick. Otherwise the item opens
                        // through its businessInfo, and an item without businessInfo does nothing.
                        SearchResultFragment.startLandmarkSearch(SearchResultFragment.this, bundle);
                    } else if (bundle != null && !TextUtils.isEmpty(bundle.getString("key_type"))) {
                        SearchResultFragment.handleModuleClick(SearchResultFragment.this, bundle);
                    } else if (item != null && item.businessInfo != null) {
                        String elementStructure = SearchResultFragment.getHomeModel(SearchResultFragment.this) == null
                                ? null : SearchResultFragment.getHomeModel(SearchResultFragment.this).toString();
                        String moduleType = bundle != null ? bundle.getString("module_type") : null;
                        String resultGroupId = bundle != null ? bundle.getString("result_group_id") : null;
                        String trackId = SearchResultFragment.getSearchResult(SearchResultFragment.this).stid;
                        SearchTracker.trackResultItemClick(SearchResultFragment.this.getContext(),
                                SearchResultFragment.getKeyword(SearchResultFragment.this), item, trackId,
                                elementStructure, moduleType, resultGroupId);
                        String template;
                        // A template in the bundle overrides the fragment's search type.
                        if (bundle != null && !TextUtils.isEmpty(bundle.getString("template"))) {
                            template = bundle.getString("template");
                        } else {
                            template = SearchResultFragment.getBusinessTemplate(SearchResultFragment.this);
                        }
                        Intent intent;
                        if (TextUtils.equals("poi", item.businessInfo.modelType)) {
                            // Hotel items carry check-in and check-out dates; single_check_in_date
                            // repeats the check-in date.
                            if (TextUtils.equals("hotel", template)) {
                                intent = SearchIntents.intentForResult(item);
                                intent.putExtra("check_in_date", SearchResultFragment.this.checkInDate);
                                intent.putExtra("check_out_date",
                                        SearchResultFragment.this.checkOutDate);
                                intent.putExtra("single_check_in_date",
                                        SearchResultFragment.this.checkInDate);
                                // Falls back to the city controller's id when there is no current
                                // query.
                                intent.putExtra("city_id",
                                        SearchResultFragment.getQuery(SearchResultFragment.this) == null
                                        ? SearchResultFragment.getCityController(SearchResultFragment.this).getCityId()
                                        : SearchResultFragment.getQuery(SearchResultFragment.this).getCityId());
                                intent.putExtra("rule", "D");
                                intent.putExtra("platform_search", true);
                                // Only room type 1 sets isHourRoom to true. Every other value,
                                // including the default 0, sets false.
                                switch (SearchResultFragment.this.roomType) {
                                    case 1:
                                        intent.putExtra("isHourRoom", true);
                                        break;
                                    default:
                                        intent.putExtra("isHourRoom", false);
                                        break;
                                }
                            } else if (TextUtils.equals("cinema", template)) {
                                String movieId = SearchResultFragment.this.movieId;
                                if (PatchProxy.isSupport(new Object[]{item, movieId}, null,
                                        SearchIntents.patchRedirect, true, "d2e4fb0efe00f93c7a22d4ecefcc80e4",
                                        4611686018427387904L, new Class[]{SearchResultItem.class, String.class},
                                        Intent.class)) {
                                    intent = (Intent) PatchProxy.accessDispatch(new Object[]{item, movieId}, null,
                                            SearchIntents.patchRedirect, true,
                                            "d2e4fb0efe00f93c7a22d4ecefcc80e4",
                                            new Class[]{SearchResultItem.class, String.class}, Intent.class);
                                } else {
                                    SearchResultItem.BusinessInfo businessInfo = item.businessInfo;
                                    Uri data = SearchIntents.buildMerchantIntent(businessInfo.iUrl,
                                            String.valueOf(businessInfo.id), businessInfo.ctpoiOrStid,
                                            businessInfo.showType, businessInfo.channel, businessInfo.cates).getData();
                                    // When the built intent has no data URI, intent stays null and
                                    // nothing is started.
                                    if (data == null) {
                                        intent = null;
                                    } else {
                                        Uri.Builder builder = data.buildUpon();
                                        builder.appendQueryParameter("movie_id", movieId);
                                        intent = IntentUtils.fromUri(SearchIntents.buildUri(builder));
                                        if (!TextUtils.isEmpty(businessInfo.channel)) {
                                            intent.putExtra("channel", businessInfo.channel);
                                        }
                                    }
                                }
                                if (intent != null) {
                                    intent.putExtra("showDays", SearchResultFragment.this.showDays);
                                }
                            } else {
                                intent = SearchIntents.intentForResult(item);
                            }
                            // Every poi intent gets the current query as JSON under
                            // deal_poi_query.
                            if (intent != null) {
                                intent.putExtra("deal_poi_query",
                                        new Gson().toJson(SearchResultFragment.getQuery(SearchResultFragment.this)));
                            }
                            // setCtPoi runs for every poi item, even when no intent could be
                            // built.
                            BaseConfig.setCtPoi(item.businessInfo.ctpoiOrStid);
                        } else if (!TextUtils.equals("deal", item.businessInfo.modelType)
                                && !TextUtils.equals("TakeOutDeal", item.businessInfo.modelType)
                                && !TextUtils.equals("movie", item.businessInfo.modelType)
                                && !TextUtils.equals("news", item.businessInfo.modelType)) {
                            // Model types other than poi, deal, TakeOutDeal, movie and news open
                            // their iUrl. An empty iUrl leaves nothing to start.
                            if (!TextUtils.isEmpty(item.businessInfo.iUrl)) {
                                intent = IntentUtils.fromUri(Uri.parse(item.businessInfo.iUrl));
                            } else {
                                intent = null;
                            }
                        } else {
                            intent = SearchIntents.intentForResult(item);
                            if (intent != null) {
                                Bundle areaArgs = new Bundle();
                                // district is the current area, or -1 when there is no query or no
                                // area.
                                areaArgs.putLong("district",
                                        SearchResultFragment.getQuery(SearchResultFragment.this) != null
                                        && SearchResultFragment.getQuery(SearchResultFragment.this).getArea() != null
                                        ? SearchResultFragment.getQuery(SearchResultFragment.this).getArea()
                                        .longValue() : -1L);
                                intent.putExtra("arg_request_area", areaArgs);
                                // setStid runs only when an intent was built, unlike setCtPoi
                                // above.
                                BaseConfig.setStid(item.businessInfo.ctpoiOrStid);
                            }
                        }
                        if (intent != null) {
                            intent.putExtra("com.sankuai.meituan.search.SEARCH_WORD",
                                    SearchResultFragment.getKeyword(SearchResultFragment.this));
                            // Uses startActivity, so no result comes back, unlike the search
                            // intents that use startActivityForResult.
                            SearchResultFragment.this.startActivity(intent);
                        }
                    }
                }
            };
            // Set last, after every listener has been created.
            firstLoad = true;
        }
    }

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

    public static SearchTrackKey getHomeModel(SearchResultFragment fragment) {
        return fragment.homeModel;
    }

    public static CategorySelectorModel getCategorySelector(SearchResultFragment fragment) {
        return fragment.categorySelector;
    }

    public static AreaSelector getAreaSelector(SearchResultFragment fragment) {
        return fragment.selectorDialog;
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
        return fragment.isNoNetwork;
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
        createSearchResultIntent.putExtra("com.sankuai.meituan.search.SEARCH_WORD", searchResultFragment.keyword);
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
                searchResultFragment.emptyView = searchResultFragment.swapView(searchResultFragment.selectorBlock, searchResultFragment.floatingSelectors, searchResultFragment.emptyView);
            }
            searchResultFragment.headerView = searchResultFragment.swapView(searchResultFragment.tabTipsBlock, searchResultFragment.floatingSelectors, searchResultFragment.headerView);
            searchResultFragment.footerView = searchResultFragment.swapView(searchResultFragment.tips2Block, searchResultFragment.floatingSelectors, searchResultFragment.footerView);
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

    /** The selector bar's place in the fragment's layout, above the list. */
    public static ViewGroup getSelectorContainer(SearchResultFragment fragment) {
        return (ViewGroup) fragment.rootContainer.findViewById(R.id.search_selector_container);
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
        return fragment.resultAdapter;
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

    public static AccountService getPassportService(SearchResultFragment fragment) {
        return fragment.accountService;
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
            if (!TextUtils.isEmpty(searchResultFragment.keyword)) {
                tags.put("G", searchResultFragment.keyword);
            }
            channel.updateTag("search", tags);
            String beltId = bundle.getString(KEY_BELT_ID);
            // The third field is built as beltId(keyword2):globalId. For example, belt "3",
            // keyword "hotpot" and brand "42" give "3(hotpot):42". A null part shows up as the
            // text "null".
            AnalyseUtils.mge(new String[]{searchResultFragment.getString(R.string.search_ga_cid_search_result), searchResultFragment.getString(R.string.search_ga_act_click_brand), beltId + "(" + searchResultFragment.keyword + "):" + globalId, moduleId + ":" + moduleIndex});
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
            intent.putExtra("com.sankuai.meituan.search.SEARCH_WORD", searchResultFragment.keyword);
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

    public static String setKeyword2(SearchResultFragment fragment, String keyword) {
        fragment.keyword = keyword;
        return keyword;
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
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onGlobalLayout() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5c1ad7322b54b4f802b86ff20b66f69", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5c1ad7322b54b4f802b86ff20b66f69", new Class[0], Void.TYPE);
                                return;
                            }
                            // Runs after a layout pass, so offsets are taken from laid-out views rather than before
                            // measuring.
                            MovieShowDaysView.syncScrollOffset(cinemaDays, filterDays);
                            // removeOnGlobalLayoutListener exists from API 16; older versions need
                            // removeGlobalOnLayoutListener. Either way it detaches from the selector layout's
                            // observer, so it must have been registered there.
                            if (Build.VERSION.SDK_INT >= 16) {
                                SearchResultFragment.getFilterBar(searchResultFragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                return;
                            }
                            SearchResultFragment.getFilterBar(searchResultFragment).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });
                    // The bar is made visible after the listener is registered, so the layout pass
                    // this triggers is the one that runs the sync.
                    searchResultFragment.filterBar.setVisibility(View.VISIBLE);
                } else {
                    searchResultFragment.filterBar.setVisibility(View.VISIBLE);
                    MovieShowDaysView.syncScrollOffset(cinemaDays, filterDays);
                }
            } else {
                searchResultFragment.filterBar.setVisibility(View.GONE);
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

    /**
     * These static accessors read or write private fields for outside callers. Each setter returns
     * the value it stored so the call can be used inside an expression.
     */
    public static int setCardHeight(SearchResultFragment fragment, int cardHeight) {
        fragment.cardHeight = cardHeight;
        return cardHeight;
    }

    public static String setSearchFrom(SearchResultFragment fragment, String searchFrom) {
        fragment.searchFrom = searchFrom;
        return searchFrom;
    }

    public static void performReload(SearchResultFragment fragment) {
        fragment.reloadData();
    }

    public static boolean setAreaSelected(SearchResultFragment fragment, boolean areaSelected) {
        fragment.areaSelected = areaSelected;
        return areaSelected;
    }

    public static String setCheckInDate(SearchResultFragment fragment, String checkInDate) {
        fragment.checkInDate = checkInDate;
        return checkInDate;
    }

    public static boolean isHasCategory(SearchResultFragment fragment) {
        return fragment.hasCategory;
    }

    // The flag is always set, whatever value is passed.
    public static boolean markPageSwitched(SearchResultFragment fragment, boolean value) {
        fragment.pageSwitched = true;
        return true;
    }

    public static String setCheckOutDate(SearchResultFragment fragment, String checkOutDate) {
        fragment.checkOutDate = checkOutDate;
        return checkOutDate;
    }

    public static void setSelectorBlockVisible(SearchResultFragment fragment, boolean visible) {
        // When PatchProxy reports a redirect for this method, the call is handed to it and none of
        // the body below runs.
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, fragment, changeQuickRedirect, false, "dd3dbc7a9863775f405741785e93ef23", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, fragment, changeQuickRedirect, false, "dd3dbc7a9863775f405741785e93ef23", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (visible) {
            // Track the block only when it actually becomes visible.
            if (fragment.selectorBlock.getVisibility() != View.VISIBLE) {
                fragment.selectorBlock.setVisibility(View.VISIBLE);
                SearchTracker.trackSelectorBlockShow(fragment.getContext(), fragment.selectorBlock, fragment.keyword);
            }
        } else {
            // Hiding is always applied and never tracked. Only a change to visible is reported.
            fragment.selectorBlock.setVisibility(View.GONE);
        }
    }

    public static boolean isHasFilterApplied(SearchResultFragment fragment) {
        return fragment.hasFilterApplied;
    }

    public static ListView getResultListView(SearchResultFragment fragment) {
        return fragment.listView;
    }

    public static String setLandmarkName(SearchResultFragment fragment, String landmarkName) {
        fragment.landmarkName = landmarkName;
        return landmarkName;
    }

    public static boolean setHasSort(SearchResultFragment fragment, boolean hasSort) {
        fragment.hasSort = hasSort;
        return hasSort;
    }

    public static MovieShowDaysView getCinemaFilterBlock(SearchResultFragment fragment) {
        return fragment.cinemaFilterBlock;
    }

    public static String setExtraTag(SearchResultFragment fragment, String extraTag) {
        fragment.extraTag = extraTag;
        return extraTag;
    }

    public static boolean setHasCategory(SearchResultFragment fragment, boolean hasCategory) {
        fragment.hasCategory = hasCategory;
        return hasCategory;
    }

    public static int getIndex(SearchResultFragment fragment) {
        return fragment.index;
    }

    public static boolean setHasFilterApplied(SearchResultFragment fragment, boolean hasFilterApplied) {
        fragment.hasFilterApplied = hasFilterApplied;
        return hasFilterApplied;
    }

    public static String getKeyword(SearchResultFragment fragment) {
        return fragment.keyword;
    }

    // The flag is always cleared, whatever value is passed.
    public static boolean clearNeedExpireCache(SearchResultFragment fragment, boolean value) {
        fragment.needExpireCache = false;
        return false;
    }

    public static String getSearchId(SearchResultFragment fragment) {
        return fragment.searchId;
    }

    // The flag is always cleared, whatever value is passed.
    public static boolean clearNeedAsyncLoad(SearchResultFragment fragment, boolean value) {
        fragment.needAsyncLoad = false;
        return false;
    }

    /**
     * This toggles the category popup. If one is already open, it is acted on instead of opening a
     * second one.
     */
    public static void showCategorySelector(SearchResultFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, changeQuickRedirect, false, "d1782f9937c4273afe4ff1b8fcde0b6b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], fragment, changeQuickRedirect, false, "d1782f9937c4273afe4ff1b8fcde0b6b", new Class[0], Void.TYPE);
            return;
        }
        // If c() throws, the method returns before finding, closing or opening anything, so the
        // click has no effect.
        try {
            fragment.getChildFragmentManager().executePendingTransactions();
        } catch (Exception ignored) {
            return;
        }
        // Each popup uses one string as its find tag, its back stack name and the tag passed with
        // the fragment at the bottom. These must stay equal, or the open/close toggle can no
        // longer find the open popup.
        Fragment categoryFragment = fragment.getChildFragmentManager().findFragmentByTag("category");
        if (categoryFragment != null) {
            // A second click on an open selector closes it.
            fragment.getChildFragmentManager().beginTransaction().remove(categoryFragment).commit();
        } else {
            // The fields are copied to locals so the redirect check and the builder below both
            // work on the same values.
            CategorySelector selector = fragment.categorySelector;
            Query query = fragment.query;
            View view = fragment.selectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.CATEGORY);
            long groupId = fragment.categoryId;
            String template = fragment.businessTemplate;
            List brands = fragment.cinemaBrands;
            int sortItem = fragment.categoryIndex;
            // The same redirect check is applied to the factory step. A redirected result replaces
            // the fragment built below, including a null one.
            if (PatchProxy.isSupport(new Object[]{selector, query, view, new Long(groupId), template, brands, new Integer(sortItem)}, null, SearchFilterHelper.patchRedirect, true, "e0910015f5b56efe175f39c7468a2d19", 4611686018427387904L, new Class[]{CategorySelector.class, Query.class, View.class, Long.TYPE, String.class, List.class, Integer.TYPE}, Fragment.class)) {
                categoryFragment = (Fragment) PatchProxy.accessDispatch(new Object[]{selector, query, view, new Long(groupId), template, brands, new Integer(sortItem)}, null, SearchFilterHelper.patchRedirect, true, "e0910015f5b56efe175f39c7468a2d19", new Class[]{CategorySelector.class, Query.class, View.class, Long.TYPE, String.class, List.class, Integer.TYPE}, Fragment.class);
            } else if (selector == null) {
                categoryFragment = null;
            } else {
                Bundle bundle = new Bundle();
                // TextUtils.equals accepts null, so a null template takes the ordinary category
                // branch. The selector null check above comes first, so the cinema popup also
                // needs a category selector.
                if (TextUtils.equals(template, "cinema")) {
                    // Cinema results pick a brand instead of a category.
                    if (CollectionUtils.isEmpty(brands)) {
                        categoryFragment = null;
                    } else {
                        categoryFragment = new CinemaBrandDialogFragment();
                        bundle.putString("popup", "brand");
                        bundle.putLong("currentSortItem", sortItem);
                        // The brands go through the Bundle as a Gson JSON string. The receiving
                        // fragment has to read the same shape back.
                        bundle.putString("brands", GsonProvider.gson.toJson(brands));
                        categoryFragment.setArguments(bundle);
                    }
                } else {
                    SearchCategorySelectorFragment selectorFragment = new SearchCategorySelectorFragment();
                    long childId;
                    if (view != null && view.getTag() != null && view.getTag() instanceof CategoryResult.Category) {
                        CategoryResult.Category tag = (CategoryResult.Category) view.getTag();
                        if (tag.id != null) {
                            childId = tag.id;
                        } else {
                            childId = -1L;
                        }
                        // Worked example: a tag with id 12 and a null groupId gives groupId 12 and
                        // childId 12. Id 12 with groupId 5 gives groupId 5 and childId 12. A null
                        // id with groupId -1 gives -1 for both.
                        groupId = tag.groupId != null && tag.groupId.longValue() != -1L ? tag.groupId.longValue() : childId;
                    } else {
                        // Without a Category tag on the view, groupId keeps the categoryId field.
                        // childId comes from the query's category id, or from that same field when
                        // there is no query.
                        childId = query != null ? query.getCategoryId().longValue() : groupId;
                    }
                    // Index 0 is the checked group and index 1 is the checked child. Both are
                    // passed to the popup so it opens with the current choice marked.
                    int[] checkedPositions = selector.findCategoryPosition(groupId, childId);
                    bundle.putString("popup", "category");
                    bundle.putInt("checkedGroup", checkedPositions[0]);
                    bundle.putInt("checkedChild", checkedPositions[1]);
                    // Categories and counts are also sent as JSON strings, under keys the selector
                    // fragment reads.
                    bundle.putString("Categories", GsonProvider.gson.toJson(selector.categories));
                    bundle.putString("CountMap", GsonProvider.gson.toJson(selector.getCounts()));
                    bundle.putString("tag", "category");
                    categoryFragment = selectorFragment;
                    categoryFragment.setArguments(bundle);
                }
            }
            // The selector block is set as the popup's listener before the popup is shown, so it
            // receives the popup's events from the start.
            if (categoryFragment instanceof SelectorBlockHost) {
                ((SelectorBlockHost) categoryFragment).setListener(fragment.selectorBlock);
            }
            if (categoryFragment != null) {
                FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
                // Because the popup is on the back stack, pressing back reverses this transaction
                // instead of leaving the screen.
                ft.addToBackStack("category");
                ft.replace(R.id.search_select_fragment, categoryFragment, "category").commit();
            }
        }
    }

    public static boolean setAreaTitleSet(SearchResultFragment fragment, boolean areaTitleSet) {
        fragment.areaTitleSet = areaTitleSet;
        return areaTitleSet;
    }

    public static SearchResult getSearchResult(SearchResultFragment fragment) {
        return fragment.searchResult;
    }

    // The flag is always cleared, whatever value is passed.
    public static boolean clearReloadFlag(SearchResultFragment fragment, boolean value) {
        fragment.reloadFlag = false;
        return false;
    }

    public static AreaSelector getSortSelector(SearchResultFragment fragment) {
        return fragment.selectorDialog;
    }

    public static boolean checkCinemaMode(SearchResultFragment fragment) {
        return fragment.isCinemaMode();
    }

    public static String getBusinessTemplate(SearchResultFragment fragment) {
        return fragment.businessTemplate;
    }

    /**
     * This toggles the area popup, the same way the category popup is toggled.
     */
    public static void showAreaSelector(SearchResultFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, changeQuickRedirect, false, "b1f60d54b4b6d398888a4f09bc94d6a3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], fragment, changeQuickRedirect, false, "b1f60d54b4b6d398888a4f09bc94d6a3", new Class[0], Void.TYPE);
            return;
        }
        try {
            fragment.getChildFragmentManager().executePendingTransactions();
        } catch (Exception ignored) {
            return;
        }
        Fragment areaFragment = fragment.getChildFragmentManager().findFragmentByTag("area");
        if (areaFragment != null) {
            fragment.getChildFragmentManager().beginTransaction().remove(areaFragment).commit();
        } else {
            Context context = fragment.getContext();
            AreaSelectorPanel selector = fragment.areaSelector2;
            Query query = fragment.query;
            View view = fragment.selectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.AREA);
            long areaId = fragment.areaId;
            if (PatchProxy.isSupport(new Object[]{context, selector, query, view, new Long(areaId)}, null, SearchFilterHelper.patchRedirect, true, "0c0af6b5bd6b6d2edbca4c7bbcc90555", 4611686018427387904L, new Class[]{Context.class, AreaSelectorPanel.class, Query.class, View.class, Long.TYPE}, Fragment.class)) {
                areaFragment = (Fragment) PatchProxy.accessDispatch(new Object[]{context, selector, query, view, new Long(areaId)}, null, SearchFilterHelper.patchRedirect, true, "0c0af6b5bd6b6d2edbca4c7bbcc90555", new Class[]{Context.class, AreaSelectorPanel.class, Query.class, View.class, Long.TYPE}, Fragment.class);
            } else if (context != null && selector != null && query != null) {
                int[] checkedPositions = SearchFilterHelper.resolveAreaIndexes(context, selector, query, view, areaId);
                SearchAreaSelectorFragment selectorFragment;
                // Fewer than two checked positions means there is no group and child to mark, and
                // no popup is shown.
                if (checkedPositions != null && checkedPositions.length >= 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("popup", "area");
                    bundle.putInt("checkedGroup", checkedPositions[0]);
                    bundle.putInt("checkedChild", checkedPositions[1]);
                    selectorFragment = new SearchAreaSelectorFragment();
                    selectorFragment.setArguments(bundle);
                    // When redirected, the area selector is assigned by the redirect instead of by
                    // the two branches below.
                    if (PatchProxy.isSupport(new Object[]{selector}, selectorFragment, SearchAreaSelectorFragment.changeQuickRedirect, false, "338353d40713fb458efae45799845494", 4611686018427387904L, new Class[]{AreaSelectorPanel.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{selector}, selectorFragment, SearchAreaSelectorFragment.changeQuickRedirect, false, "338353d40713fb458efae45799845494", new Class[]{AreaSelectorPanel.class}, Void.TYPE);
                    } else if (selector == null) {
                        selectorFragment.areaModel = new AreaSelectorPanel();
                    } else {
                        selectorFragment.areaModel = selector;
                    }
                } else {
                    selectorFragment = null;
                }
                areaFragment = selectorFragment;
            } else {
                areaFragment = null;
            }
            if (areaFragment instanceof SelectorBlockHost) {
                ((SelectorBlockHost) areaFragment).setListener(fragment.selectorBlock);
            }
            if (areaFragment != null) {
                FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
                ft.addToBackStack("area");
                ft.replace(R.id.search_select_fragment, areaFragment, "area").commit();
            }
        }
    }

    public static String getDistrictName(SearchResultFragment fragment) {
        return fragment.districtName;
    }

    public static String getCorrectedKeyword(SearchResultFragment fragment) {
        return fragment.correctedKeyword;
    }

    public static long fetchCityId(SearchResultFragment fragment) {
        return fragment.getCityId2();
    }

    /**
     * This toggles the sort popup. It needs a query or an override query to open.
     */
    public static void showSortSelector(SearchResultFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, changeQuickRedirect, false, "4998795b03f9f7b6fc46e9ae4a97feda", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], fragment, changeQuickRedirect, false, "4998795b03f9f7b6fc46e9ae4a97feda", new Class[0], Void.TYPE);
            return;
        }
        try {
            fragment.getChildFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            return;
        }
        Fragment sortFragment = fragment.getChildFragmentManager().findFragmentByTag("sort");
        if (sortFragment != null) {
            fragment.getChildFragmentManager().beginTransaction().remove(sortFragment).commit();
        } else {
            Query query = fragment.query;
            Query overrideQuery = fragment.overrideQuery;
            String template = fragment.businessTemplate;
            // The current sort item is passed so the popup opens with it selected.
            long sortId = fragment.sortIndex;
            if (PatchProxy.isSupport(new Object[]{query, overrideQuery, template, new Long(sortId)}, null, SearchFilterHelper.patchRedirect, true, "c33bf8ca7642a0c788e49bdca982e729", 4611686018427387904L, new Class[]{Query.class, Query.class, String.class, Long.TYPE}, Fragment.class)) {
                sortFragment = (Fragment) PatchProxy.accessDispatch(new Object[]{query, overrideQuery, template, new Long(sortId)}, null, SearchFilterHelper.patchRedirect, true, "c33bf8ca7642a0c788e49bdca982e729", new Class[]{Query.class, Query.class, String.class, Long.TYPE}, Fragment.class);
            } else if (query == null && overrideQuery == null) {
                sortFragment = null;
            } else {
                sortFragment = new SearchSortSelectorFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("from_search", true);
                bundle.putBoolean("isAllTab", true);
                // When both queries are set, the override query wins. At least one of them is
                // non-null here because of the check above.
                Query searchQuery = overrideQuery != null ? overrideQuery : query;
                // The cinema template always sends 99 here, whatever category the query holds.
                bundle.putLong("category", TextUtils.equals(template, "cinema") ? 99L : searchQuery.getCategoryId().longValue());
                bundle.putString("template", template);
                bundle.putLong("currentSortItem", sortId);
                bundle.putString("tag", "sort");
                bundle.putString("popup", "sort");
                sortFragment.setArguments(bundle);
            }
            if (sortFragment instanceof SelectorBlockHost) {
                ((SelectorBlockHost) sortFragment).setListener(fragment.selectorBlock);
            }
            if (sortFragment != null) {
                FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
                ft.addToBackStack("sort");
                ft.replace(R.id.search_select_fragment, sortFragment, "sort").commit();
            }
        }
    }

    /**
     * This toggles the basic filter popup. The factory decides whether a fragment is built, and a
     * null result opens nothing.
     */
    public static void showFilterSelector(SearchResultFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, changeQuickRedirect, false, "4e29deb7b680c3d0aedbd90d72bd66ff", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], fragment, changeQuickRedirect, false, "4e29deb7b680c3d0aedbd90d72bd66ff", new Class[0], Void.TYPE);
            return;
        }
        try {
            fragment.getChildFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            return;
        }
        Fragment filterFragment = fragment.getChildFragmentManager().findFragmentByTag("filter");
        if (filterFragment != null) {
            fragment.getChildFragmentManager().beginTransaction().remove(filterFragment).commit();
        } else {
            filterFragment = SearchFilterHelper.createFilterFragment(fragment.filterBlock, fragment.query, fragment.keyword, fragment.businessTemplate, fragment.cinemaSpecialEffectNames, fragment.cacheExpireTime, -1);
            if (filterFragment instanceof SelectorBlockHost) {
                ((SelectorBlockHost) filterFragment).setListener(fragment.selectorBlock);
            }
            if (filterFragment != null) {
                FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
                ft.addToBackStack("filter");
                ft.replace(R.id.search_select_fragment, filterFragment, "filter").commit();

            }
        }

    }

    /**
     * This toggles the advanced filter popup and then records the click under the advanced filter
     * name.
     */
    public static void showAdvancedFilterSelector(SearchResultFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, changeQuickRedirect, false, "5da001ba1b31898baa96fcd2ead63636", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], fragment, changeQuickRedirect, false, "5da001ba1b31898baa96fcd2ead63636", new Class[0], Void.TYPE);
            return;
        }
        try {
            fragment.getChildFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            return;
        }
        Fragment filterFragment = fragment.getChildFragmentManager().findFragmentByTag("filterv2");
        if (filterFragment != null) {
            fragment.getChildFragmentManager().beginTransaction().remove(filterFragment).commit();
        } else {
            // This differs from showFilterSelector only in the advanced filter block, the
            // "filterv2" tag and the last argument. The two popups are tracked as separate
            // fragments.
            filterFragment = SearchFilterHelper.createFilterFragment(fragment.advancedFilterBlock, fragment.query, fragment.keyword, fragment.businessTemplate, fragment.cinemaSpecialEffectNames, fragment.cacheExpireTime, 2);
            if (filterFragment instanceof SelectorBlockHost) {
                ((SelectorBlockHost) filterFragment).setListener(fragment.selectorBlock);
            }
            if (filterFragment != null) {
                FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
                ft.addToBackStack("filterv2");
                ft.replace(R.id.search_select_fragment, filterFragment, "filterv2").commit();

            }
        }
        // This runs after every call that gets past the c() check. That includes calls that close
        // an open popup or that build no fragment.
        SearchTracker.trackAdvancedFilterClick(fragment.getContext(), fragment.advancedFilterName);
    }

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
        SearchModuleUtils.FragmentCallback listener = new SearchModuleUtils.FragmentCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onFragmentReady(Fragment fragment) {
                if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, false, "6117abc0b15efbf4482f0aac4f03b170", 4611686018427387904L, new Class[]{Fragment.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, false, "6117abc0b15efbf4482f0aac4f03b170", new Class[]{Fragment.class}, Void.TYPE);
                } else if (SearchResultFragment.this.isAdded()) {
                    // Skipped once the fragment is detached, since the child fragment manager and the
                    // activity's views are used below.
                    if (fragment != null) {
                        FragmentTransaction transaction = SearchResultFragment.this.getChildFragmentManager().beginTransaction();
                        transaction.replace(R.id.search_result_layout, fragment);
                        transaction.commit();
                        ((ViewGroup) SearchResultFragment.this.getActivity().findViewById(R.id.result_list_container)).removeAllViews();
                        return;
                    }
                    // With no fragment, falls back to the usual search-loaded handling, using the values
                    // captured when this callback was created.
                    SearchResultFragment.dispatchLoadResult(SearchResultFragment.this, loader, searchResult, error, activity);
                }
            }
        };
        // When this static module step is patched, the call is forwarded and this method returns
        // without updating the list itself.
        if (PatchProxy.isSupport(new Object[]{context, searchResult, query, keyword, listener}, null,
                SearchModuleUtils.changeQuickRedirect, true, "88401e6d01e8c00792927f7bb99e4798",
                4611686018427387904L,
                new Class[]{Context.class, SearchResult.class, Query.class, String.class,
                        SearchModuleUtils.FragmentCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, searchResult, query, keyword, listener}, null,
                    SearchModuleUtils.changeQuickRedirect, true, "88401e6d01e8c00792927f7bb99e4798",
                    new Class[]{Context.class, SearchResult.class, Query.class, String.class,
                            SearchModuleUtils.FragmentCallback.class}, void.class);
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
                            new ModuleListener(context, searchResult, listener, query, keyword, bundle),
                            new Object[0]);
                    return;
                }
            }
        }
        // Every other case, including a null result, goes straight to the list.
        listener.onFragmentReady(null);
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
        categorySelector = new CategorySelectorModel();
        areaSelector2 = new AreaSelectorPanel();
        filterBlock = new SeniorFilterAdapter(getContext());
        advancedFilterBlock = new SeniorFilterAdapter(getContext());
        selectorDialog = new AreaSelector(getContext());

        // initQuery must run before the query's sort is read below.
        initQuery();
        presenter = new ResultPresenter(this);

        categoryTag = query.getSort().getKey();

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
            extSrcInfo = args.getString("extSrcInfo", "");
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
                    "hotel_calendar_bar_for_mt_search_module", new ServiceLoader.Callback<HotelCalendarViewInterface>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onViewsLoaded(List<HotelCalendarViewInterface> list) {
                            if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "7f43c1b129a7dda3d3f6b207db66e26a", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "7f43c1b129a7dda3d3f6b207db66e26a", new Class[]{List.class}, Void.TYPE);
                                return;
                            }
                            // Only the first entry is used. A null or empty list leaves any calendar view set earlier
                            // in place.
                            if (list != null && !list.isEmpty()) {
                                SearchResultFragment.setCalendarView(SearchResultFragment.this, list.get(0));
                            }
                            if (SearchResultFragment.getCalendarView(SearchResultFragment.this) != null) {
                                SearchResultFragment.setCalendarAnchorView(SearchResultFragment.this, (View) SearchResultFragment.getCalendarView(SearchResultFragment.this).createView(SearchResultFragment.getCityController(SearchResultFragment.this).getCityId(), SearchResultFragment.this, new HotelCalendarViewInterface.OnDateSelectedListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public final void onDatesSelected(long checkIn, long checkOut, int tabIndex, boolean confirmed) {
                                        if (PatchProxy.isSupport(new Object[]{new Long(checkIn), new Long(checkOut), new Integer(tabIndex), new Byte(confirmed ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "b0e71d66afade41edb596dd0bf27947d", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{new Long(checkIn), new Long(checkOut), new Integer(tabIndex), new Byte(confirmed ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "b0e71d66afade41edb596dd0bf27947d", new Class[]{Long.TYPE, Long.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
                                            return;
                                        }
                                        // The two times and the tab index are stored on every callback. Only when confirmed is true is the
                                        // fragment marked loaded and the list refreshed, so other callbacks just record the
                                        // selection.
                                        SearchResultFragment.this.locationTime = checkIn;
                                        SearchResultFragment.this.endTime = checkOut;
                                        SearchResultFragment.this.dateMode = tabIndex;
                                        if (confirmed) {
                                            SearchResultFragment.markDataLoaded(SearchResultFragment.this, true);
                                            SearchResultFragment.this.refreshList();
                                        }
                                    }
                                }));
                                // createView may return nothing, and then no view is added.
                                if (SearchResultFragment.getCalendarAnchorView(SearchResultFragment.this) == null) {
                                    return;
                                }
                                SearchResultFragment.getCalendarAnchorView(SearchResultFragment.this).setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                                // Inserts only when the tab bar already has views and the search type is "hotel".
                                if (SearchResultFragment.getTips2Block(SearchResultFragment.this).getViewList() == null || SearchResultFragment.getTips2Block(SearchResultFragment.this).getViewList().size() <= 0 || !TextUtils.equals(SearchResultFragment.getBusinessTemplate(SearchResultFragment.this), "hotel")) {
                                    return;
                                }
                                // Insert the calendar view at the front of the tab bar
                                TabBar tabBar = SearchResultFragment.getTips2Block(SearchResultFragment.this);
                                View view = SearchResultFragment.getCalendarAnchorView(SearchResultFragment.this);
                                // Same patch check as TabBar's own insert at index 0; when patched, the patch does the
                                // insert.
                                if (PatchProxy.isSupport(new Object[]{view, new Integer(0)}, tabBar, TabBar.changeQuickRedirect, false, "782c5fa07de0d20b8aaca9fb8b842937", 4611686018427387904L, new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{view, new Integer(0)}, tabBar, TabBar.changeQuickRedirect, false, "782c5fa07de0d20b8aaca9fb8b842937", new Class[]{View.class, Integer.TYPE}, Void.TYPE);
                                    return;
                                }
                                if (view != null && tabBar.tabContainer != null && tabBar.tabItems != null && tabBar.tabItems.size() >= 0) {
                                    // Wrap-content size, vertically centred (16). The right margin is 10 scaled by
                                    // TabBar.density, e.g. density 3 gives 30px.
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                                    params.setMargins(0, 0, (int) (10 * TabBar.density), 0);
                                    params.gravity = 16;
                                    view.setLayoutParams(params);
                                    // Index 0 places the calendar before all existing tabs.
                                    tabBar.tabContainer.addView(view, 0);
                                }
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
                SearchTips2Block.patchRedirect, false, "8b4c6913b08c2841b696b61d81406f59", 4611686018427387904L,
                new Class[]{Fragment.class, String.class, int.class, SearchTips2Block.TipsCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{this, "quickly_filter", new Integer(selectFragmentId), callback},
                    tipsBlock, SearchTips2Block.patchRedirect, false, "8b4c6913b08c2841b696b61d81406f59",
                    new Class[]{Fragment.class, String.class, int.class, SearchTips2Block.TipsCallback.class}, void.class);
        } else {
            // The quick filter tips are bound to this fragment and the select-fragment container,
            // and they start hidden.
            tipsBlock.fragment = this;
            tipsBlock.listener = callback;
            tipsBlock.fragmentTag = "quickly_filter";
            tipsBlock.containerId = selectFragmentId;
            tipsBlock.setVisibility(View.GONE);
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
                    presenter.pendingBundle = bundle;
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
                String url = buildSearchUrl(limit, true);
                SearchRetrofitHolder holder = SearchRetrofitHolder.getInstance(getActivity());
                call = PatchProxy.isSupport(new Object[]{url}, holder, SearchRetrofitHolder.quickRedirect,
                        false, "40bb6655959033989e90e84765fa219c", 4611686018427387904L,
                        new Class[]{String.class}, Call.class)
                        ? (Call) PatchProxy.accessDispatch(new Object[]{url}, holder,
                        SearchRetrofitHolder.quickRedirect, false, "40bb6655959033989e90e84765fa219c",
                        new Class[]{String.class}, Call.class)
                        : ((ForeginSearchRetrofitService) holder.retrofit.create(ForeginSearchRetrofitService.class))
                        .getForeignSearchRetrofit(url);
            } else {
                String url = buildSearchUrl(limit, false);
                SearchApiClient holder = SearchApiClient.getInstance(getActivity());
                call = PatchProxy.isSupport(new Object[]{url}, holder, SearchApiClient.changeQuickRedirect, false,
                        "3b6d849044b964782a46c84a918c8ae0", 4611686018427387904L,
                        new Class[]{String.class}, Call.class)
                        ? (Call) PatchProxy.accessDispatch(new Object[]{url}, holder,
                        SearchApiClient.changeQuickRedirect, false, "3b6d849044b964782a46c84a918c8ae0",
                        new Class[]{String.class}, Call.class)
                        : ((SearchRetrofitService) holder.retrofit.create(SearchRetrofitService.class))
                        .getSearchResult(url);
            }
        }
        return call;
    }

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
            searchRequest = new SearchRequest(query, this.areaName, this.homeModel.toString(), path, this.searchId, this.queryTag, this.areaKey2, this.showDays, this.categoryType, this.extSrcInfo);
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
            this.extSrcInfo = "";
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
            if (PatchProxy.isSupport(new Object[]{url, extension, message}, null, SearchResultReporter.changeQuickRedirect, true, "522dee64b18b2ee6afeb98e7ec6b1dbc", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{url, extension, message}, null, SearchResultReporter.changeQuickRedirect, true, "522dee64b18b2ee6afeb98e7ec6b1dbc", new Class[]{String.class, String.class, String.class}, Void.TYPE);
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
                    SearchResultFragment.setCinemaExpanded(SearchResultFragment.this, true);
                }
                // The threshold depends on the sort bar. With 5 header views it switches at first
                // visible item 3 with sort, and at 4 without.
                if (SearchResultFragment.this.areaSelected && !selectorShown) {
                    if (SearchResultFragment.hasSort(SearchResultFragment.this)) {
                        SearchResultFragment.setCinemaExpanded(SearchResultFragment.this, firstVisibleItem >= ((ListView) absListView).getHeaderViewsCount() + (-2));
                    } else {
                        SearchResultFragment.setCinemaExpanded(SearchResultFragment.this, firstVisibleItem >= ((ListView) absListView).getHeaderViewsCount() + (-1));
                    }
                } else if (SearchResultFragment.hasSort(SearchResultFragment.this)) {
                    // Floating selectors appear past header count minus 2. They are hidden again
                    // only when isModeFlag holds; otherwise they stay shown when scrolling back
                    // up.
                    if (firstVisibleItem >= ((ListView) absListView).getHeaderViewsCount() - 2) {
                        SearchResultFragment.setFloatingSelectors(SearchResultFragment.this, true);
                        SearchResultFragment.setFilterFlag(SearchResultFragment.this, true);
                    } else if (SearchResultFragment.this.filterFlag) {
                        SearchResultFragment.setFilterFlag(SearchResultFragment.this, false);
                        SearchResultFragment.setFloatingSelectors(SearchResultFragment.this, false);
                    }
                }
            }

            @Override
            public final void onScrollOffsetChanged(AbsListView absListView, int offset) {
                if (PatchProxy.isSupport(new Object[]{absListView, new Integer(offset)}, this, changeQuickRedirect, false, "952970f2cdfb7cd29f9e92bc69663459", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{absListView, new Integer(offset)}, this, changeQuickRedirect, false, "952970f2cdfb7cd29f9e92bc69663459", new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                ScreenTracker tracker = SearchResultFragment.getImpressionTracker(SearchResultFragment.this);
                if (PatchProxy.isSupport(new Object[]{new Integer(offset)}, tracker, ScreenTracker.patchRedirect, false, "6aded4cd5e225560f21239b31cd5aa3c", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(offset)}, tracker, ScreenTracker.patchRedirect, false, "6aded4cd5e225560f21239b31cd5aa3c", new Class[]{Integer.TYPE}, Void.TYPE);
                } else if (offset >= 0) {
                    tracker.scrolledX = Math.max(offset, tracker.scrolledX);
                }
            }
        });
        initSelectorBlock();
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
                return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ecb3c47fb57df3cf81e55293ae2d8b2", 4611686018427387904L, new Class[0], Boolean.TYPE)) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ecb3c47fb57df3cf81e55293ae2d8b2", new Class[0], Boolean.TYPE)).booleanValue() : !SearchResultFragment.isHasCategory(SearchResultFragment.this) && super.isEmpty();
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
                if (SearchResultFragment.this.areaSelected) {
                    if (entryCount < SearchResultFragment.getIndex(SearchResultFragment.this)) {
                        if (SearchResultFragment.getResultListView(SearchResultFragment.this) != null && SearchResultFragment.getResultListView(SearchResultFragment.this).getFirstVisiblePosition() < SearchResultFragment.getResultListView(SearchResultFragment.this).getHeaderViewsCount() - 1) {
                            SearchResultFragment.setCinemaExpanded(SearchResultFragment.this, false);
                        }
                    } else if (entryCount > SearchResultFragment.getIndex(SearchResultFragment.this)) {
                        SearchResultFragment.setCinemaExpanded(SearchResultFragment.this, true);
                    }
                }
                // Stored after the comparison so the next change is measured against this count.
                SearchResultFragment.this.index = entryCount;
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
        checkPendingLoad();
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
        bundle.putString("result_group_id", getSearchAdapter().getAdapterForPosition(position).getModule().groupInfo == null ? "" : getSearchAdapter().getAdapterForPosition(position).getModule().groupInfo.groupId);
        this.itemClickListener2.onItemClick(view, item, bundle);
    }

    // 1: area picked from the list, 2: location picked on the map

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The boolean is boxed as a byte, 1 or 0, for the dispatch call. When dispatch is
        // supported, the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a89164d29b124a55909864765b23505f", 4611686018427387904L, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a89164d29b124a55909864765b23505f", new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        super.onHiddenChanged(hidden);
        // Becoming visible puts the search box back and clears the pending refresh flag. Hiding
        // stops impression tracking for the page.
        if (!hidden) {
            refreshSelectors();
            needsRefresh = false;
        } else {
            this.impressionTracker.reportScreenNumber();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "d295c90f53869e731e7fc8d1dae374b7", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "d295c90f53869e731e7fc8d1dae374b7", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_MAPSELECTOR == requestCode && data != null) {
            if (RESULTCODE_AREASELECTED == resultCode) {
                AreasInfo areasInfo = (AreasInfo) data.getSerializableExtra("search_selected_item");
                // Each column is -1 when the result does not carry it.
                int selectedProvince = data.getIntExtra("search_column_first", -1);
                int selectedCity = data.getIntExtra("search_column_second", -1);
                int selectedDistrict = data.getIntExtra("search_column_third", -1);
                // This patch check replaces only the updateSelectionMap step. The text, mode and
                // tracking lines below still run either way.
                if (PatchProxy.isSupport(new Object[]{areasInfo, new Integer(selectedProvince), new Integer(selectedCity), new Integer(selectedDistrict)}, this, changeQuickRedirect, false, "c37507cb48c57e2429b7804976c5e7f4", 4611686018427387904L, new Class[]{AreasInfo.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{areasInfo, new Integer(selectedProvince), new Integer(selectedCity), new Integer(selectedDistrict)}, this, changeQuickRedirect, false, "c37507cb48c57e2429b7804976c5e7f4", new Class[]{AreasInfo.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else if (selectorDialog != null) {
                    selectorDialog.updateSelectionMap(areasInfo,
                            selectedProvince,
                            selectedCity,
                            selectedDistrict);
                }
                // The selector text keeps its old value when no area name came back.
                if (areasInfo != null && areasInfo.name != null) {
                    selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.AREA, areasInfo.name);
                }
                // An area pick and a map pick exclude each other. The list path clears
                // selectedName, while the map path sets it and resets the list selection.
                selectorMode = 1;
                if (selectorDialog != null) {
                    selectorDialog.selectedName = null;
                }
                SearchTracker.recordSelection(getContext(), selectorDialog);
            } else if (RESULTCODE_MAPSELECTED == resultCode) {
                String poiName = data.getStringExtra("select_poi_name");
                String poiLocation = data.getStringExtra("select_poi_location");
                if (selectorDialog != null) {
                    selectorDialog.selectedName = poiLocation;
                    selectorDialog.resetSelection();
                }
                if (poiName != null)
                    selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.AREA, poiName);
                selectorMode = SELECTOR_MODE_MAP;
            }
            // Range and city are cleared for both area and map results, so the new place alone
            // decides the next request. The pending bundle is set before refreshList() so that
            // this refresh carries it.
            applyRange(null);
            applyCityId(null);

            selectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.AREA).setTag(null);
            // This value, 2, is stored after every area or map result.
            columnState = COLUMN_AREA_SORTALL_NONE;
            Bundle bundle = new Bundle();
            bundle.putString(PENDING_BUNDLE, "filter");
            bundle.putBoolean("isNeed", true);
            presenter.pendingBundle = bundle;
            refreshList();
        } else if (REQUEST_WAIMAISELECTOR == requestCode && data != null) {
            SearchResultModule resultModule = new SearchResultModule();
            // The location fields are filled only for a map pick. Otherwise they stay unset and
            // are copied as such into the selector below.
            if (resultCode == SearchResultFragment.RESULTCODE_MAPSELECTED) {
                String poiLocation = data.getStringExtra("select_poi_location");
                String poiName = data.getStringExtra("select_poi_name");
                resultModule.poiLocation = poiLocation;
                resultModule.waimaiLocationName = poiName;
            }

            resultModule.type = data.getStringExtra("search_module_type");
            // "waimai" switches the module and turns the selector filter off. "waimai_default"
            // keeps the filter and refreshes with isNeed false. Any other type changes nothing
            // here.
            if (TextUtils.equals(resultModule.type, "waimai")) {
                hasSelectorFilter = false;
                resultModule.groupInfo = new SearchResultModule.GroupInfo();
                resultModule.groupInfo.groupId = data.getStringExtra("search_module_groupid");
                resultModule.onClickPostfix = data.getStringExtra("search_module_clickpostfix");
                pageListener.onModuleChanged(resultModule, true);
            } else if (TextUtils.equals(resultModule.type, "waimai_default")) {
                hasSelectorFilter = true;
                selectorDialog.selectedName = resultModule.poiLocation;
                selectorDialog.keyword = resultModule.waimaiLocationName;
                Bundle bundle = new Bundle();
                bundle.putBoolean("isNeed", false);
                presenter.pendingBundle = bundle;
                refreshList();
            }
        }
        // This check runs for every request code, including after the branches above. Result code
        // 3 ends this screen; any other result is passed to the child fragment shown in
        // search_result_layout.
        if (3 == resultCode) {
            finishWithResult(data);
        } else {
            Fragment topFragment = getChildFragmentManager().findFragmentById(R.id.search_result_layout);
            if (topFragment != null) {
                topFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        // The city falls back to the current city when the extra has no long value. It is also
        // written into the arguments, so later reads of "search_cityid" see the new city.
        if (data != null && data.hasExtra("search_cityid")) {
            long cityId = data.getLongExtra("search_cityid",
                    cityController.getCityId());
            query.setCityId(cityId);
            getArguments().putLong("search_cityid", cityId);
        }
    }

    private void finishWithResult(Intent data) {
        if(PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "8671a94d4f17def947e2fd294760603e", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "8671a94d4f17def947e2fd294760603e", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        // The key defaults to the current keyword unless the returned data carries its own "key".
        String key = keyword;
        if (data != null && data.hasExtra("key")) {
            key = data.getExtras().getString("key");
        }
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent();
            intent.putExtra("key", key);
            activity.setResult(3, intent);
            // The activity is finished in both cases. When hasMore is set, the search page is
            // first reopened with CLEAR_TOP for the chosen key, city and origin.
            if (hasMore) {
                // Reopen the search page with the new keyword
                if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "458791c6c72b4897598d6be865d77baa", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "458791c6c72b4897598d6be865d77baa", new Class[]{String.class}, Void.TYPE);
                } else {
                    Bundle arguments = getArguments();
                    Intent searchIntent = IntentUtils.createIntent(UriUtils.uriBuilder().appendPath("search").build());
                    searchIntent.setAction(Intent.ACTION_SEARCH);
                    searchIntent.putExtra("search_from", arguments.getInt("search_from", 0));
                    searchIntent.putExtra("search_cityid", query.getCityId());
                    searchIntent.putExtra("search_key", key);
                    searchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(searchIntent);
                }
            }
            activity.finish();
        }
    }

    @Override
    public final void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c71a066dea7714b47d3dc639d3ba5f8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c71a066dea7714b47d3dc639d3ba5f8", new Class[0], Void.TYPE);
            return;
        }
        // The stid is null when no result has loaded yet.
        AnalyseUtils.mge(new String[]{getString(R.string.search_ga_cid_search_result_list),
                getString(R.string.search_ga_action_back_click),
                "1",
                searchResult == null ? null : searchResult.stid});
        // This only sets a cancelled result with the keyword and current city. It does not finish
        // the activity.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent();
            intent.putExtra("key", keyword);
            intent.putExtra("search_cityid", cityController.getCityId());
            activity.setResult(Activity.RESULT_CANCELED, intent);
        }
    }

    public final String getAnalyticsCid() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "58fc8914b73dc54b248e0d54d8bc0da7", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "58fc8914b73dc54b248e0d54d8bc0da7", new Class[0], String.class) : getString(R.string.search_ga_cid_search_result);
    }

    /**
     * This returns the field as it is, not whatever adapter the list holds now.
     */
    public final PagedAdapter<SearchResultItem> getPageAdapter() {
        return adapter;
    }

    public final SearchResultAdapter getSearchAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "beb0533009f817bddc068387205c582e", 4611686018427387904L, new Class[0], SearchResultAdapter.class)) {
            return (SearchResultAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "beb0533009f817bddc068387205c582e", new Class[0], SearchResultAdapter.class);
        }
        // This returns null unless the list's current adapter is a SearchResultAdapter.
        ListAdapter listAdapter = super.getAdapter();
        return listAdapter != null && (listAdapter instanceof SearchResultAdapter) ? (SearchResultAdapter) listAdapter : null;
    }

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
                setAdapter2(adapter);
            }

            // Build the request arguments and reload the advanced filters
            LoaderManager loaderManager = getLoaderManager();
            FragmentActivity activity = getActivity();
            // When the presenter already holds a bundle, the keys below are written into that same
            // object rather than a copy.
            Bundle args = presenter.pendingBundle;
            if (args == null) {
                args = new Bundle();
            }
            HashMap params = new HashMap<>();
            // Flag 2 asks for brands only for the cinema template; flag 4 passes the brand id as a
            // string.
            switch (requestType) {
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
            if (!TextUtils.isEmpty(districtName)) {
                params.put("landmark", districtName);
            }
            // Zero means no landmark POI, so the key is left out.
            if (landmarkPoiId != 0) {
                params.put("landmarkPoiId", "" + landmarkPoiId);
            }
            // Only one selector source adds keys. putAll can overwrite the landmark keys set above
            // if the maps share a name.
            if (selectorMode == 1) {
                if (selectorDialog != null && selectorDialog.selectedArea != null) {
                    Map selectorKeys = selectorDialog.selectedArea.selectorKeys;
                    if (selectorKeys != null && selectorKeys.size() > 0) {
                        params.putAll(selectorKeys);
                    }
                }
            } else if (selectorMode == 3) {
                if (areaSelector2 != null && areaSelector2.getSelectedArea() != null) {
                    Map<String, String> selectkeys = areaSelector2.getSelectedArea().selectkeys;
                    if (selectkeys != null && selectkeys.size() > 0) {
                        params.putAll(selectkeys);
                    }
                }
            } else if (selectorMode == 2 && selectorDialog != null) {
                params.put("landmarkLocation", selectorDialog.selectedName);
            }
            args.putString("searchQ", areaName);
            args.putSerializable("params", params);
            args.putSerializable("query", query);
            args.putString("searchId", searchId);
            // Null when no home model is set. The same rule gives ste below.
            args.putString("ste", homeModel == null ? null : homeModel.toString());
            args.putInt("flag", requestType);
            args.putLong("cateId", query.getCateId());
            args.putString("templateId", templateId);
            presenter.requestCount(loaderManager, activity, args);

            String ste = homeModel == null ? null : homeModel.toString();
            Bundle renderArgs = new Bundle();
            renderArgs.putLong("cityId", getCityId2());
            renderArgs.putLong("areaId",
                    query != null && query.getAreaId() != null ? query.getAreaId().longValue() : -1L);
            renderArgs.putString("query", new Gson().toJson(query));
            resultAdapter.renderResult(data, pageIterator, keyword, isEmptyShown, ste, renderArgs);
            // One-shot flag, cleared before posting. The post lets setSelection(0) run after the
            // list has taken the new data.
            if (hasFilterApplied) {
                hasFilterApplied = false;
                // Scroll the list back to the top once it is laid out
                if (isAdded()) {
                    final ListView listView = getContentListView();
                    if (listView != null) {
                        listView.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f86c0825c34a390c7eb4bd25d8a1cb57", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f86c0825c34a390c7eb4bd25d8a1cb57", new Class[0], Void.TYPE);
                                } else if (SearchResultFragment.this.isAdded()) {
                                    // Runs only while the fragment is still added; if it was detached before this task
                                    // ran, the selection is dropped.
                                    listView.setSelection(0);
                                }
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
                        selectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.CATEGORY).setTag(null);
                        selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.CATEGORY, getString(R.string.all_categories));
                        selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.SORT, SearchFilterHelper.getSortLabel(context, query, businessTemplate));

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
                    CategoryResult.Category category = categorySelector.findCategory(categoryId);
                    CategoryResult.Category topCategory = categorySelector.findTopCategory(categoryId);
                    if (category != null) {
                        categoryName2 = category.getName();
                        selectorBlock.setSelectorTextWithParent(SearchSelectorBlock.SelectorBlockType.CATEGORY, categoryName2, topCategory == null ? null : topCategory.getName());
                        selectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.CATEGORY).setTag(null);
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
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void onClick(View view) {
                                    // When a patch is installed for this method, PatchProxy runs it instead and the body below
                                    // is skipped.
                                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f8139b5bb671e46d2c9208998b3816ab", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f8139b5bb671e46d2c9208998b3816ab", new Class[]{View.class}, Void.TYPE);
                                        return;
                                    }
                                    // Tracked before the login check, so every click is recorded, including one that only
                                    // leads to sign-in.
                                    SearchTracker.trackRecentVisitClick(SearchResultFragment.this.getContext(), data.recentVisitInfo, data.stid);
                                    // Not logged in: open the sign-in page first
                                    if (!SearchResultFragment.getPassportService(SearchResultFragment.this).isLoggedIn()) {
                                        Intent intent = new UriUtils.Builder("signin").toIntent();
                                        // Limits the sign-in intent to this app's own package so no other app can handle it.
                                        intent.setPackage(SearchResultFragment.this.getActivity().getPackageName());
                                        SearchResultFragment.this.startActivity(intent);
                                    } else if (!TextUtils.isEmpty(data.recentVisitInfo.iUrl)) {
                                        // Reached only when logged in with a non-empty iUrl. After signing in, the link is not
                                        // opened; the user must click again.
                                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(data.recentVisitInfo.iUrl));
                                        intent.addCategory("android.intent.category.DEFAULT");
                                        SearchResultFragment.this.startActivity(intent);
                                    }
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
                selectorBlock.setBlockVisibility(SearchSelectorBlock.SelectorBlockType.AREA, View.GONE);
            } else if (TextUtils.equals(businessTemplate, "shopping") && !TextUtils.equals(data == null ? null : data.businessTemplate, "shopping")) {
                shouldUpdateSort = true;
                selectorBlock.setBlockVisibility(SearchSelectorBlock.SelectorBlockType.AREA, View.VISIBLE);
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
            if ((isCinemaMode() || TextUtils.equals("hotel", businessTemplate)) && isAdvancedMode(advancedFilterType)) {
                updateSelectorBlock(true, keyword);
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
                selectorBlock.setSelectorTextWithParent(SearchSelectorBlock.SelectorBlockType.CATEGORY,
                        SearchFilterHelper.resolveSelectedTitle(getContext(), businessTemplate, query, categorySelector, cinemaBrands, brandId),
                        SearchFilterHelper.getParentCategoryLabel(getContext(), businessTemplate, query, categorySelector));
                selectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.CATEGORY).setTag(null);
                categoryIndex = SearchFilterHelper.findBrandIndex(businessTemplate, cinemaBrands, brandId);
            }
            // Sort label and sort category id follow the new default sort.
            if (shouldUpdateSort) {
                query.setSort(SearchFilterHelper.getDefaultSort(query, businessTemplate));
                selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.SORT, SearchFilterHelper.getSortLabel(context, query, businessTemplate));
                sortIndex = SearchFilterHelper.getSortIndex(query, businessTemplate);
            }

            // A second filter load, now with arguments built for the new template.
            if (shouldReloadFilters) {
                presenter.loadFilters(getLoaderManager(), getActivity(), buildSearchArgs());
            }
            // Runs after the selector updates so paging state reflects this page.
            super.onLoadFinished(loader, data, exception);

            bannerView.update(this.getChildFragmentManager(), imageLoader, data, keyword, query, isCategoryChanged, categoryId, sortKey, homeModel == null ? null : homeModel.toString());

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
                            SearchResultFragment.this.getListHelper().getHeaderController()
                                    .offset(SearchResultFragment.this.getContentListView(), 0);
                            SearchResultFragment.this.isTipsShown = false;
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

    /**
     * True only for these three template names. A null template gives false.
     */
    private boolean isAdvancedMode(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false,
            "907041dc66f012287055cd0fae0efac0", 4611686018427387904L, new Class[]{String.class}, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false,
                "907041dc66f012287055cd0fae0efac0", new Class[]{String.class}, boolean.class)).booleanValue();
        }

        return TextUtils.equals("hotel", str) || TextUtils.equals("newAreaNewAdvanced", str) || TextUtils.equals(
            "oldAreaNewAdvanced", str);
    }

    /**
     * The filter tab without an advanced filter: a cinema result shows its effect tab once its
     * effect filter has come, on the cinema bar too; other results show it for a category with
     * filters.
     */
    private void resetSelectorBlock() {
        if (TextUtils.equals("cinema", businessTemplate)) {
            selectorBlock.updateFilterVisibility(activeFilter != null, keyword);
            cinemaBlock.bindSelectorBlock(selectorBlock);
        } else {
            updateFilterVisibility();
        }
    }

    private void updateFilterVisibility() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc791873d6700212fc11bf1cd8b7f0e8",
            4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc791873d6700212fc11bf1cd8b7f0e8",
                new Class[0], void.class);
            return;
        }

        boolean showFilter = false;
        // The override query's category takes precedence over the base query. With no category id,
        // or an id the model does not know, the filters are hidden.
        Long cateId = overrideQuery != null ? overrideQuery.getCateId() : query.getCateId();
        if (cateId != null) {
            CategoryResult.Category category = categorySelector.findCategory(cateId.longValue());
            if (category != null) {
                showFilter = category.showFilter;
            }
        }
        updateSelectorBlock(showFilter, keyword);
    }

    /**
     * Takes view out of its parent. When keepSlot is true and the replacement is not attached anywhere,
     * the replacement takes view's slot and size. Otherwise the replacement is detached from
     * whatever parent it has. If view has no parent nothing changes, and replacement is returned as
     * given, which may be null.
     */
    private View swapView(View view, boolean keepSlot, View replacement) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(keepSlot ? (byte) 1 : (byte) 0), replacement}, this,
            changeQuickRedirect, false, "4a4112ba5a46312e9db3cffcfb378fb4", 4611686018427387904L,
            new Class[]{View.class, Boolean.TYPE, View.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{view,
                new Byte(keepSlot ? (byte) 1 : (byte) 0), replacement}, this, changeQuickRedirect, false,
                "4a4112ba5a46312e9db3cffcfb378fb4", new Class[]{View.class, Boolean.TYPE, View.class}, View.class);
        }

        ViewGroup parent = (ViewGroup) view.getParent();
        View placeholder = replacement;
        if (parent != null) {
            // When no replacement is passed, a blank View is created to hold the slot.
            placeholder = replacement != null ? replacement : new View(view.getContext());
            if (keepSlot && placeholder.getParent() == null) {
                // The index is read while the old view is still attached. The placeholder goes in
                // at that index, which pushes the old view one slot right, and the old view is
                // removed afterwards. Example: the view sits at index 2, the placeholder is added
                // at 2, the view moves to 3 and is then removed, so the placeholder ends up at 2
                // and the siblings keep their order.
                int indexOfChild = parent.indexOfChild(view);
                // The size is copied from the current layout, so a view that has not been laid out
                // yet gives a 0 by 0 placeholder.
                placeholder.setLayoutParams(new ViewGroup.LayoutParams(view.getWidth(),
                    view.getHeight()));
                parent.addView(placeholder, indexOfChild);
            } else {
                ViewGroup viewGroup = (ViewGroup) placeholder.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(placeholder);
                }
            }
            parent.removeView(view);
        }
        return placeholder;
    }

    /**
     * Puts the result screen's search box, with its keyword, into the action bar: the search home
     * sets its own box there and clears the bar when it goes. The selectors keep their state.
     */
    private void refreshSelectors() {
        initActionBar();
    }

    private void initActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "73c40072c3e6d7f49980452e90746b0a",
            4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "73c40072c3e6d7f49980452e90746b0a",
                new Class[0], void.class);
            return;
        }

        setHasOptionsMenu(true);
        View actionBarView = LayoutInflater.from(getActivity()).inflate(R.layout.search_box_actionbar,
            null);
        actionBarView.findViewById(R.id.search).setVisibility(View.GONE);
        searchEditor = (MtEditTextWithClearButton) actionBarView.findViewById(R.id.search_edit);
        searchEditor.removeDrawableEmpty();
        // The editor never takes focus, so tapping it does not open a keyboard. The click starts a
        // fresh search instead, and the hint shows the current keyword.
        searchEditor.setFocusable(false);
        searchEditor.setFocusableInTouchMode(false);
        searchEditor.setHint(keyword);
        searchEditor.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false,
                    "798507159cffe29ba178f3cce7a268b3", 4611686018427387906L, new Class[]{View.class},
                    void.class)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false,
                        "798507159cffe29ba178f3cce7a268b3", new Class[]{View.class}, void.class);
                    return;
                }
                // 1, 2 and 3 map to the home, merchant and channel labels. Any other value,
                // including a missing argument (0), sends an empty third field.
                int searchFrom = getArguments().getInt("search_from", 0);
                String fromLabel = "";
                switch (searchFrom) {
                    case 1:
                        fromLabel = getString(R.string.ga_search_from_home);
                        break;
                    case 2:
                        fromLabel = getString(R.string.ga_search_from_merchant);
                        break;
                    case 3:
                        fromLabel = getString(R.string.ga_search_from_channel);
                        break;
                }
                AnalyseUtils.mge(new String[]{getString(R.string.ga_search_result), getString(
                    R.string.ga_action_click_search), fromLabel});
                FragmentActivity activity = getActivity();
                // A detached or finishing activity cannot start a search, so only the intent reset
                // runs. An activity that is not a SearchCallback gets the analytics event and
                // nothing more.
                if (activity == null || activity.isFinishing()) {
                    SearchResultFragment.finishSearch(SearchResultFragment.this, (Intent) null);
                } else if (activity instanceof SearchCallback) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("search_cate", SearchResultFragment.getCategoryId(SearchResultFragment.this));
                    bundle.putInt("search_from", getArguments().getInt("search_from", 0));
                    bundle.putLong("search_cityid",
                        SearchResultFragment.getQuery(SearchResultFragment.this).getCityId());
                    bundle.putString("search_key", SearchResultFragment.getKeyword(SearchResultFragment.this));
                    ((SearchCallback) activity).restoreState(bundle);
                }
            }
        });

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(-1, -1);
        layoutParams.rightMargin = BaseConfig.dp2px(22);
        layoutParams.gravity = 16;
        actionBar.setCustomView(actionBarView, layoutParams);
    }

    public final void initQuery() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2e92658b1764b523766dd8a06317738",
            4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2e92658b1764b523766dd8a06317738",
                new Class[0], void.class);
            return;
        }

        // If there are no arguments, keyword, category and brand keep their earlier values. When
        // they are present, a missing category gives 0 and a missing brand gives -1000.
        this.firstLoad = true;
        this.requestType = 3;
        // The shared request may still be that of a result screen below: the first load builds
        // this screen's own.
        searchRequest = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.keyword = arguments.getString("key");
            this.originalKeyword = this.keyword;
            // The request's query word starts as the keyword; tabs, corrections and chips change it.
            this.areaName = this.keyword;
            this.isNotMovie = arguments.getBoolean("is_not_movie", false);
            this.categoryName2 = arguments.getString("category_name");
            this.categoryId = arguments.getLong("search_cate");
            this.brandId = arguments.getLong("brand_id", -1000L);
        }

        // The template is cleared before the default sort is computed, so the sort does not depend
        // on a template left from an earlier query.
        this.businessTemplate = null;

        query = new Query();
        query.setCityId(getCityId2());
        query.setCateId(Long.valueOf(this.categoryId));
        query.setAreaId(null);
        // 排序的默认sort_type
        query.setSort(SearchFilterHelper.getDefaultSort(query, this.businessTemplate));
        Location location = locationService.getCachedLocation();
        if (location != null) {
            // The value is stored as "lat,lng", for example "39.9,116.4". It is set only when a
            // cached location exists; otherwise the query has no position.
            query.setLatlng(String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude()));
        }
    }

    public final void initSelectorBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5c8c217ce03b0395dcdf1792dd8446e4",
            4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5c8c217ce03b0395dcdf1792dd8446e4",
                new Class[0], void.class);
            return;
        }

        // This reads the sort label and sort index from query, so initQuery must run first. The
        // block starts hidden.
        selectorBlock.setVisibility(View.GONE);
        selectorBlock.setOnSelectorClickListener(this.selectorListener);
        selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.CATEGORY, getString(R.string.all_categories));
        selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.AREA, getString(R.string.whole_city));
        selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.SORT,
            SearchFilterHelper.getSortLabel(getContext(), query, businessTemplate));

        updateSelectorBlock(true, keyword);
        // Clearing the tags drops any selection a previous query remembered.
        selectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.CATEGORY).setTag(null);
        selectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.AREA).setTag(null);
        this.sortIndex = SearchFilterHelper.getSortIndex(query, businessTemplate);
    }

    private void checkPendingLoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0446386d8eea43057c10107dc6054af0",
            4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0446386d8eea43057c10107dc6054af0",
                new Class[0], void.class);
            return;
        }

        // Loads are held back until the fragment is both visible to the user and resumed. The
        // pending flag stays set until that happens.
        if (!getUserVisibleHint() || !isResumed()) {
            return;
        }

        isFooterShown = false;
        if (this.firstLoad) {
            // The flag is cleared before initLoaders, so a nested call cannot start the loaders a
            // second time.
            this.firstLoad = false;
            initLoaders();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{
            new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
            "d2c16a4ce62ffb080de5627d138a2d9d", 4611686018427387904L,
            new Class[]{Boolean.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{
                new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                "d2c16a4ce62ffb080de5627d138a2d9d", new Class[]{Boolean.TYPE}, void.class);
            return;
        }

        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is hidden it only reports sort analytics and does not reset the footer
        // flag.
        if (!isVisibleToUser) {
            reportSortAnalytics();
            return;
        }
        isFooterShown = false;
        onBecomeVisible();
        checkPendingLoad();
    }

    public final View createEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c92697172981df8f47e26e633d9e0fcc",
            4611686018427387904L, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                "c92697172981df8f47e26e633d9e0fcc", new Class[0], View.class);
        }

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.orderlist_empty_view,
            null);
        ((TextView) inflate.findViewById(R.id.empty_text)).setText(getString(R.string.poi_empty));
        return inflate;
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "073eab6534bd2e1442424e469b996054",
            4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "073eab6534bd2e1442424e469b996054",
                new Class[0], void.class);
            return;
        }

        // A range filter or a distance sort needs a position. Without a current location the
        // results are not loaded here; loader 105 is started instead, with the permission state in
        // its bundle.
        if ((this.query.getRange() != null || this.query.getSort() == Query.Sort.distance)
            && this.currentLocation == null) {

            // Check the location permission, requesting it when missing
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f259b8f124b9b230378e0f8f8b72ecb",
                4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "9f259b8f124b9b230378e0f8f8b72ecb", new Class[0], void.class);
            } else if (android.support.v4.content.ContextCompat.checkSelfPermission(getContext(),
                "android.permission.ACCESS_FINE_LOCATION") == 0) {
                locationPermissionGranted = true;
            } else {
                this.showPermissionRationale = android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    "android.permission.ACCESS_FINE_LOCATION");
                // The answer comes back through onRequestPermissionsResult with request code 1.
                requestPermissions(
                    new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
                // The loader below is started even while the permission request is still pending,
                // and in that case it gets false.
                locationPermissionGranted = false;
            }

            Bundle bundle = new Bundle();
            bundle.putBoolean("permission", locationPermissionGranted);
            getLoaderManager().restartLoader(105, bundle, locationCallbacks);
        } else if (!loadResults(true)) {
            reloadData();
        }

        ScreenTracker tracker = this.impressionTracker;
        if (PatchProxy.isSupport(new Object[0], tracker, ScreenTracker.patchRedirect, false,
            "239b4322390c9be1f11d246362fe43d0", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], tracker, ScreenTracker.patchRedirect, false,
                "239b4322390c9be1f11d246362fe43d0", new Class[0], void.class);
        } else {
            tracker.reportScreenNumber();
            // Resetting the count after reporting makes the next report start from zero.
            tracker.scrolledX = 0.0F;
        }
    }

    @Override
    public final void reload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a4c666b5f5801cfe12b383584189315d",
            4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a4c666b5f5801cfe12b383584189315d",
                new Class[0], void.class);
            return;
        }

        // When loadResults does not handle the reload, counts are not requested. The search
        // adapter is installed before super.reload fills it.
        boolean loadResults = loadResults(false);
        if (!loadResults) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isNeed", false);
            presenter.pendingBundle = bundle;
            setAdapter2(getSearchAdapter());
            super.reload();
        }
    }

    @Override
    public final void onGroupSelected(ExpandableSelectorDialogFragment fragment, Object item,
                                      boolean isFinal) {
        if (PatchProxy.isSupport(new Object[]{fragment, item,
            new Byte(isFinal ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
            "d3ca0d957142f19f7119c76dde151473", 4611686018427387904L,
            new Class[]{ExpandableSelectorDialogFragment.class, Object.class, Boolean.TYPE},
            void.class)) {
            PatchProxy.accessDispatch(new Object[]{fragment, item,
                new Byte(isFinal ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                "d3ca0d957142f19f7119c76dde151473", new Class[]{ExpandableSelectorDialogFragment.class, Object.class, Boolean.TYPE}, void.class);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("isNeed", false);
        presenter.pendingBundle = bundle;
        if ("category".equals(fragment.getTag())) {
            // This cast is unchecked, so a non-Category item from the "category" dialog throws a
            // ClassCastException.
            CategoryResult.Category category = (CategoryResult.Category) item;
            SearchTracker.trackCategorySelect(getContext(), this.keyword, null, category.name,
                this.selectedCategoryName, isFinal);
            if (isFinal) {
                this.selectedCategoryName = category.name;
                applyCategory(category, category.id.longValue(), category.name, null);
                updateSelectorBlock(category.showFilter, keyword);
            }
        }
        // Items from the area dialog that are not AreaResult.Area are ignored.
        if ("area".equals(fragment.getTag()) && (item instanceof AreaResult.Area)) {
            AreaResult.Area area = (AreaResult.Area) item;
            SearchTracker.trackAreaSelect(getContext(), query, this.keyword, null, area.name,
                this.selectedSubAreaName, this.selectedAreaName, getCityId2(), isFinal);
            if (isFinal) {
                this.selectedAreaName = area.name;
                this.selectedSubAreaName = null;
                // The id -1 clears the area id, so the results are no longer limited to one area.
                applyAreaId(area.id == -1 ? null : area.id);
                this.areaId = -10;
                this.requestType = 2;
                selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.AREA, area.name);
                selectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.AREA).setTag(null);
                // 自动请求filter 相关数量
                Bundle bundle1 = new Bundle();
                bundle1.putString("CountRequestType", "filter");
                bundle1.putBoolean("isNeed", true);
                presenter.pendingBundle = bundle1;
            }
        }
        if (isFinal) {
            refreshList();
        }
    }

    @Override
    public final void onChildSelected(ExpandableSelectorDialogFragment selectorDialogFragment,
                                      Object item, Object childItem) {
        if (PatchProxy.isSupport(new Object[]{selectorDialogFragment,
            item, childItem}, this, changeQuickRedirect, false,
            "a7595a99f07f2bad65be170df3f238ef", 4611686018427387904L,
            new Class[]{ExpandableSelectorDialogFragment.class, Object.class, Object.class},
            void.class)) {
            PatchProxy.accessDispatch(new Object[]{selectorDialogFragment,
                item, childItem}, this, changeQuickRedirect, false,
                "a7595a99f07f2bad65be170df3f238ef", new Class[]{ExpandableSelectorDialogFragment.class, Object.class, Object.class}, void.class);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("isNeed", false);
        presenter.pendingBundle = bundle;
        if ("category".equals(selectorDialogFragment.getTag())) {
            CategoryResult.Category category = (CategoryResult.Category) childItem;
            CategoryResult.Category parentCategory = (CategoryResult.Category) item;

            String name;
            // If the child shares the parent's id, the parent's name labels the selection. A null
            // child id throws a NullPointerException here.
            if (category.id.equals(parentCategory.id)) {
                name = parentCategory.name;
            } else {
                name = category.name;
            }
            // Tracking runs before selectedCategoryName is overwritten, so it still sees the
            // previous selection.
            SearchTracker.trackCategorySelect(getContext(), this.keyword, category.name, parentCategory.name,
                this.selectedCategoryName, true);
            this.selectedCategoryName = category.name;
            applyCategory(parentCategory, category.id.longValue(), name, parentCategory.name);
            updateSelectorBlock(category.showFilter, keyword);
        }
        if ("area".equals(selectorDialogFragment.getTag())
            && (item instanceof AreaResult.Area)
            && (childItem instanceof AreaResult.Area)) {
            AreaResult.Area area = (AreaResult.Area) item;
            AreaResult.Area subArea = (AreaResult.Area) childItem;
            SearchTracker.trackAreaSelect(getContext(), query, keyword, subArea.name, area.name,
                selectedSubAreaName, selectedAreaName, getCityId2(), true);
            this.selectedAreaName = area.name;
            this.selectedSubAreaName = subArea.name;

            // An area with selectkeys goes through the multi-select panel. Range and area id are
            // both cleared, so only the panel's selection narrows the query.
            if (subArea.selectkeys == null) {
                // A null range means the child is a plain area, not a distance range.
                Query.Range range = AreaSelectorPanel.toRange(subArea);
                if (range == null) {
                    applyRange((Query.Range) null);

                    // The id -1 is handled as "whole city", so the query carries no area id.
                    if (subArea.id == -1) {
                        applyAreaId((Long) null);
                        this.areaId = -10;
                        selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.AREA, getString(R.string.whole_city));
                    } else {
                        applyAreaId(Long.valueOf(subArea.id));
                        // The query gets the child's id, but areaId keeps the parent's id.
                        this.areaId = area.id;
                        // If the child and the parent are the same area, only one name is shown.
                        // Otherwise the label shows the child under its parent.
                        if (area.id == subArea.id) {
                            selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.AREA, area.name);
                        } else {
                            selectorBlock.setSelectorTextWithParent(SearchSelectorBlock.SelectorBlockType.AREA, subArea.name, area.name);
                        }
                    }
                } else {
                    // The label is picked by the range's ordinal, so R.array.range_array must list
                    // its labels in the same order as the Query.Range constants. An array shorter
                    // than the enum throws ArrayIndexOutOfBoundsException for the later ranges.
                    String rangeLabel = getResources().getStringArray(R.array.range_array)[range
                        .ordinal()];
                    // Query.Range.all is stored as no range, which is the same as clearing the
                    // range, but the label still comes from the array.
                    if (range == Query.Range.all) {
                        applyRange((Query.Range) null);
                        applyAreaId((Long) null);
                        this.areaId = -10;
                        selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.AREA, rangeLabel);
                    } else {
                        applyRange(range);
                        applyAreaId((Long) null);
                        this.areaId = -10;
                        selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.AREA, rangeLabel);
                    }
                }
            } else {
                applyRange((Query.Range) null);
                applyAreaId((Long) null);
                this.selectorMode = 3;
                areaSelector2.setSelectedAreas(area, subArea);
                selectorBlock.setSelectorTextWithParent(SearchSelectorBlock.SelectorBlockType.AREA,
                    subArea.name, area.name);
            }

            selectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.AREA).setTag(null);
            this.requestType = 2;
            // 自动请求filter 相关数量
            Bundle bundle2 = new Bundle();
            bundle2.putString("CountRequestType", "filter");
            bundle2.putBoolean("isNeed", true);
            presenter.pendingBundle = bundle2;
        }
        // The list refreshes on every child pick, even when the tag is neither "category" nor
        // "area".
        refreshList();
    }

    @Override
    public void onDialogDismiss(AbsoluteDialogFragment fragment, Serializable args) {
        // When a patch is installed for this method, the dispatch replaces the body and the method
        // returns.
        if (PatchProxy.isSupport(new Object[]{fragment, args}, this, changeQuickRedirect, false, "aea31afad141660eaa87e4a9f01ab966", 4611686018427387904L, new Class[]{AbsoluteDialogFragment.class, Serializable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{fragment, args}, this, changeQuickRedirect, false, "aea31afad141660eaa87e4a9f01ab966", new Class[]{AbsoluteDialogFragment.class, Serializable.class}, void.class);
            return;
        }
        tips2Block.onDialogDismiss(fragment, args);

    }

    @Override
    public void onItemSelected(AbstractListSelectorDialogFragment fragment, int index) {
        if (PatchProxy.isSupport(new Object[]{fragment, new Integer(index)}, this, changeQuickRedirect, false, "2450a9fe9d74ca82e3ab77d52271141d", 4611686018427387904L, new Class[]{AbstractListSelectorDialogFragment.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{fragment, new Integer(index)}, this, changeQuickRedirect, false, "2450a9fe9d74ca82e3ab77d52271141d", new Class[]{AbstractListSelectorDialogFragment.class, int.class}, void.class);
            return;
        }
        String tag = fragment.getTag();
        String key;
        Query.Sort sort;
        CinemaBrand brand;
        String brandName;

        // Resets the count-request args for every selection. The sort and filter branches refresh
        // without a count request; only the category branch asks for one.
        Bundle b = new Bundle();
        b.putBoolean("isNeed", false);
        presenter.pendingBundle = b;

        if (TextUtils.equals("sort", tag)) {
            sort = SearchFilterHelper.getSortByIndex(query, businessTemplate, index);
            applySort(sort);
            refreshList();
            selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.SORT, SearchFilterHelper.getSortLabel(getContext(), query, businessTemplate));
            sortIndex = (long) index;
            if (sort != null) {
                SearchTracker.trackSortChange(getContext(), keyword, SearchFilterHelper.getSortLabel(getContext(), query, businessTemplate), sort.getKey(), categoryTag);
                // Tracking gets the previous sort key in categoryTag before it is overwritten with
                // the new one.
                categoryTag = sort.getKey();
            }
        } else if (TextUtils.equals("category", tag)) {
            // The index is stored before the bounds check, so an out-of-range selection is still
            // recorded.
            categoryIndex = index;
            if (CollectionUtils.isEmpty(cinemaBrands) || index >= cinemaBrands.size()) {
                return;
            }
            brand = cinemaBrands.get(index);
            if (brand == null) {
                return;
            }
            brandId = brand.brandId;
            // Entry 0 is the "all brands" choice and shows the default label instead of its own
            // brandName.
            brandName = index == 0 ? getString(R.string.search_cinema_selector_brand_default) : brand.brandName;
            SearchTracker.trackBrandSelect(getContext(), brandName, keyword);
            selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.CATEGORY, brandName);
            selectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.CATEGORY).setTag(null);
            columnState = 4;
            Bundle count = new Bundle();
            count.putString("CountRequestType", "filter");
            count.putBoolean("isNeed", true);
            presenter.pendingBundle = count;
            refreshList();
        } else if (TextUtils.equals("filter", tag)) {
            cacheExpireTime = index;
            if (activeFilter != null && activeFilter.valueMap != null && !CollectionUtils.isEmpty(cinemaSpecialEffectNames)
                    && index <= cinemaSpecialEffectNames.size()) {
                brandName = cinemaSpecialEffectNames.get(index);
                // Entry 0 stands for "no effect selected" and shows the generic filter label.
                if (index == 0) {
                    selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER, getString(R.string.search_cinema_special_effect_filter));
                } else {
                    selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER, brandName);
                }
                // Finds the filter key by matching the chosen display name against valueMap
                // values. The first match wins; if nothing matches, filter stays null, which means
                // "no special-effect filter".
                QueryFilter filter = null;
                for (Map.Entry<String, String> entry : activeFilter.valueMap.entrySet()) {
                    if (TextUtils.equals(brandName, entry.getValue())) {
                        filter = new QueryFilter();
                        filter.setValue(activeFilter.selectkey, entry.getKey());
                        break;
                    }
                }
                // areaKey still holds the previous summary here. The tracker sees old and new
                // before areaKey is replaced.
                key = SearchFilterHelper.buildFilterSummary(filter, businessTemplate, activeFilter, filterBlock);
                SearchTracker.trackFilterChange(getContext(), keyword, key, areaKey);
                areaKey = key;

                // Refresh only when the filter really changes. A null filter refreshes only if the
                // query still holds one, so choosing an item that matches nothing clears an
                // existing filter once.
                if ((filter == null && query.getFilter() != null) || (filter != null && !filter.equals(query.getFilter()))) {
                    applyFilter(filter);
                    refreshList();
                }
            }
        }
    }

    @Override
    public final void onFilterSelected(AbstractFilterDialogFragment abstractFilterDialogFragment, QueryFilter filter, Serializable args) {
        if (PatchProxy.isSupport(new Object[]{abstractFilterDialogFragment, filter, args}, this, changeQuickRedirect, false, "e5a03c4380a07bd59f1e510017cad2b4", 4611686018427387904L, new Class[]{AbstractFilterDialogFragment.class, QueryFilter.class, Serializable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{abstractFilterDialogFragment, filter, args}, this, changeQuickRedirect, false, "e5a03c4380a07bd59f1e510017cad2b4", new Class[]{AbstractFilterDialogFragment.class, QueryFilter.class, Serializable.class}, void.class);
            return;
        }
        // tips2Block gets every callback, even ones rejected by the null and tag checks below.
        tips2Block.onFilterSelected(abstractFilterDialogFragment, filter, args);

        if (filter == null || abstractFilterDialogFragment.getTag() == null || !(abstractFilterDialogFragment.getTag() instanceof String)) {
            return;
        }
        if (TextUtils.equals("filter", abstractFilterDialogFragment.getTag())) {
            String key = SearchFilterHelper.buildFilterSummary(filter, businessTemplate, activeFilter, filterBlock);
            SearchTracker.trackFilterChange(getContext(), keyword, key, areaKey);
            areaKey = key;
            if (!filter.equals(query.getFilter())) {
                applyFilter(filter);
                if (calendarView != null) {
                    // Keeps the calendar in sync with the new filter's attr_28 value before
                    // reloading. A non-String value there throws ClassCastException.
                    calendarView.setDate((String) filter.get("attr_28"), calendarAnchorView);
                }
                refreshList();
            }
            // The selector is updated even when the filter is unchanged and no refresh happens.
            selectorBlock.setQueryFilter(filter);
        } else if (TextUtils.equals("filterv2", abstractFilterDialogFragment.getTag())) {
            advancedFilterBlock.setFilter(filter);
            // Copies the dialog's selection so advancedFilterBlock keeps only what the user
            // picked. For hotel searches, the tips2Block filter entries are added on top before
            // comparing with the query.
            QueryFilter tmpFilter = new QueryFilter();
            tmpFilter.putAll(filter);
            if (TextUtils.equals(businessTemplate, "hotel")) {
                tmpFilter.putAll(tips2Block.getQueryFilter());
            }
            if (!tmpFilter.equals(query.getFilter())) {
                applyFilter(tmpFilter);
                if (calendarView != null) {
                    calendarView.setDate((String) tmpFilter.get("attr_28"), calendarAnchorView);
                }
                refreshList();
            }
            // Passes the dialog's own filter, not the merged tmpFilter, so the block shows only
            // the user's selection.
            selectorBlock.updateAdvancedFilter(filter, advancedFilterName, advancedFilterBlock.getData());
        }

    }

    public final void initLoaders() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a9da2aaaaac555839b9f1b8a9226ad8", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a9da2aaaaac555839b9f1b8a9226ad8", new Class[0], void.class);
            return;
        }
        Bundle b = new Bundle();
        b.putBoolean("isNeed", true);
        // Counts are requested on the first load. Categories and areas need only the city; filters
        // also need the category.
        presenter.pendingBundle = b;
        notifyDataChanged();
        presenter.loadCategories(getLoaderManager(), getActivity(), buildCityArgs());
        presenter.loadAreas(getLoaderManager(), getActivity(), buildCityArgs());
        presenter.loadFilters(getLoaderManager(), getActivity(), buildSearchArgs());
    }

    private Bundle buildSearchArgs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76144c8a4e3fd5549ff17f4b12df28a8", 4611686018427387904L, new Class[0], Bundle.class)) {
            // A patched version supplies the returned Bundle instead.
            return (Bundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "76144c8a4e3fd5549ff17f4b12df28a8", new Class[0], Bundle.class);
        }
        // Build search args
        long cytId = (overrideQuery != null ? overrideQuery : query).getCityId();  //城市id
        // Category -1 means "none". For example, with no override query and a null category on
        // query, cate is -1.
        long cgyId = (overrideQuery != null ? overrideQuery : query).getCategoryId() == null ? -1L : (overrideQuery != null ? overrideQuery : query).getCategoryId().longValue();  //品类id

        Bundle args = new Bundle();
        args.putLong("cityId", cytId);
        args.putLong("cate", cgyId);

        return args;
    }

    private Bundle buildCityArgs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "28617e85403232d36c696b7220210821", 4611686018427387904L, new Class[0], Bundle.class)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "28617e85403232d36c696b7220210821", new Class[0], Bundle.class);
        }
        Bundle args = new Bundle();
        // Always uses query, never overrideQuery, so categories and areas follow the original
        // city.
        args.putLong("cityId", query.getCityId());
        return args;
    }

    public final void refreshList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0b221ca484bf73fccb09402163c65836", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0b221ca484bf73fccb09402163c65836", new Class[0], void.class);
            return;
        }
        // A fresh adapter replaces the old one and the cinema view is hidden before data is
        // reloaded; the shared request is built again from the changed keyword and query.
        searchRequest = null;
        setAdapter2(getSearchAdapter());
        setCinemaExpanded(this, false);
        notifyDataChanged();
    }

    private void applyCategory(CategoryResult.Category category, long categoryId, String name, String gear) {
        if (PatchProxy.isSupport(new Object[]{category, new Long(categoryId), name, gear}, this, changeQuickRedirect, false, "5700c1fb1bd985c6ba0b19593d258571", 4611686018427387904L, new Class[]{CategoryResult.Category.class, long.class, String.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{category, new Long(categoryId), name, gear}, this, changeQuickRedirect, false, "5700c1fb1bd985c6ba0b19593d258571", new Class[]{CategoryResult.Category.class, long.class, String.class, String.class}, void.class);
            return;
        }
        // 同步更新当前 query 和调整后 query 的品类
        Long categoryIdValue = categoryId;
        // A second patch point inside the method. If it is patched, the two category writes below
        // are skipped, but the rest of applyCategory still runs.
        if (PatchProxy.isSupport(new Object[]{categoryIdValue}, this, changeQuickRedirect, false, "8dc91abff02477d478124246682d8d14", 4611686018427387904L, new Class[]{Long.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{categoryIdValue}, this, changeQuickRedirect, false, "8dc91abff02477d478124246682d8d14", new Class[]{Long.class}, void.class);
        } else {
            // Both queries get the new category, so buildSearchArgs sees it whichever query is
            // active.
            query.setCategoryId(categoryIdValue);
            if (overrideQuery != null) {
                overrideQuery.setCategoryId(categoryIdValue);
            }
        }
        // Filters from the previous category no longer apply, so the query filter and both filter
        // blocks are cleared.
        applyFilter((QueryFilter) null);
        filterBlock.setFilter(null);
        advancedFilterBlock.setFilter(null);
        // The selected id comes from category.id, not the categoryId argument. category must be
        // non-null.
        selectedCategoryId = category.id;
        categorySource = "custom";
        columnState = 1;
        selectorBlock.setSelectorTextWithParent(SearchSelectorBlock.SelectorBlockType.CATEGORY, name, gear);
        selectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.CATEGORY).setTag(null);
        selectorBlock.updateAdvancedFilter(advancedFilterBlock.getFilter(), advancedFilterName, advancedFilterBlock.getData());

        // Outside local browsing, the sort is reset to the default for this template.
        if (!cityController.isLocalBrowse()) {
            Query.Sort mySort = SearchFilterHelper.getDefaultSort(query, businessTemplate);
            applySort(mySort);
        }
        selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.SORT, SearchFilterHelper.getSortLabel(getContext(), query, businessTemplate));

        // The sort index is recomputed from the query, and the sort is reapplied from that index,
        // so sortIndex and the applied sort agree.
        sortIndex = (long) SearchFilterHelper.getSortIndex(query, businessTemplate);
        applySort(SearchFilterHelper.getSortByIndex(query, businessTemplate, (int) sortIndex));

        Bundle count = new Bundle();
        count.putString("CountRequestType", "filter");
        count.putBoolean("isNeed", true);
        presenter.pendingBundle = count;
        // Filters are reloaded after the query change so the args carry the new category.
        presenter.loadFilters(getLoaderManager(), getActivity(), buildSearchArgs());
    }

    private void applyCityId(Long cityId) {
        // Every method opens with this hot-patch check. When a patch claims the call, the patched
        // version runs instead and the body below is skipped, so keep this check first.
        if (PatchProxy.isSupport(new Object[]{cityId}, this, changeQuickRedirect, false, "3d86503c81ae3754be52aea60d6e08e1", 4611686018427387904L, new Class[]{Long.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{cityId}, this, changeQuickRedirect, false, "3d86503c81ae3754be52aea60d6e08e1", new Class[]{Long.class}, void.class);
            return;
        }
        query.setCityId(cityId);
        // The override query is optional. When it exists, it must get the same city, range, sort
        // and filter as the main query so the two never drift apart.
        if (overrideQuery != null) {
            overrideQuery.setCityId(cityId);
        }
    }

    private void applyAreaId(Long areaId) {
        query.setAreaId(areaId);
        if (overrideQuery != null) {
            overrideQuery.setAreaId(areaId);
        }
    }

    private void resetLandmark() {
        SearchRequest.setLandmark(null);
    }

    private void resetFilters() {
        applyFilter((QueryFilter) null);
        filterBlock.setFilter(null);
        advancedFilterBlock.setFilter(null);
    }
    private void applyRange(Query.Range range) {
        if (PatchProxy.isSupport(new Object[]{range}, this, changeQuickRedirect, false, "99617f8e0f150bc2c460521980790304", 4611686018427387904L, new Class[]{Query.Range.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{range}, this, changeQuickRedirect, false, "99617f8e0f150bc2c460521980790304", new Class[]{Query.Range.class}, void.class);
            return;
        }
        query.setRange(range);
        if (overrideQuery != null) {
            overrideQuery.setRange(range);
        }
    }
    private void applySort(Query.Sort sort) {
        if (PatchProxy.isSupport(new Object[]{sort}, this, changeQuickRedirect, false, "292c44316a2d80ebe7f4f4654ad00d46", 4611686018427387904L, new Class[]{Query.Sort.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{sort}, this, changeQuickRedirect, false, "292c44316a2d80ebe7f4f4654ad00d46", new Class[]{Query.Sort.class}, void.class);
            return;
        }
        query.setSort(sort);
        if (overrideQuery != null) {
            overrideQuery.setSort(sort);
        }
    }
    private void applyFilter(QueryFilter filter) {
        if (PatchProxy.isSupport(new Object[]{filter}, this, changeQuickRedirect, false, "df559344350dc583487c0ee953ea2e42", 4611686018427387904L, new Class[]{QueryFilter.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{filter}, this, changeQuickRedirect, false, "df559344350dc583487c0ee953ea2e42", new Class[]{QueryFilter.class}, void.class);
            return;
        }
        query.setFilter(filter);
        if (overrideQuery != null) {
            overrideQuery.setFilter(filter);
        }
    }
    private void reloadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "05d28f1093665efb2a5d2e169683bae9", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "05d28f1093665efb2a5d2e169683bae9", new Class[0], void.class);
            return;
        }
        isTipsShown = true;
        super.refresh();
    }
    /**
     * Returns whether a load was started. A refresh always loads. Otherwise a load starts only
     * when the business template is exactly "default", so any other template, including null, gets
     * nothing here.
     */
    private boolean loadResults(boolean refresh) {
        if (PatchProxy.isSupport(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "113b7b03af98bf27b02f7c997e1845c1", 4611686018427387904L, new Class[]{boolean.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "113b7b03af98bf27b02f7c997e1845c1", new Class[]{boolean.class}, boolean.class);
        }
        boolean shouldLoadResults = false;
        Bundle args = null;
        if (refresh) {
            args = new Bundle();
            // This flag is what later resets the paging offset to zero.
            args.putBoolean("refresh", true);
            shouldLoadResults = true;
        } else if (TextUtils.equals("default", businessTemplate)) {
            shouldLoadResults = true;
        }
        if (shouldLoadResults) {
            ResultPresenter presenter = this.presenter;
            LoaderManager loaderManager = getLoaderManager();
            FragmentActivity context = getActivity();
            Bundle args1 = null;
            // This block builds the loader arguments through a separately patchable step. A patch
            // may supply the whole bundle, and then none of the parameters below are added.
            if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false, "a3759e7b7d7bfa797514aca795aa0a7d", 4611686018427387904L, new Class[]{ Bundle.class }, Bundle.class)) {
                args1 = (Bundle) PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false, "a3759e7b7d7bfa797514aca795aa0a7d", new Class[]{ Bundle.class }, Bundle.class);
            } else {
                final boolean isRefresh = args != null && args.getBoolean("refresh");
                if (args == null) {
                    args = new Bundle();
                }
                final Map<String, String> extraParams = new HashMap<>();
                // A missing area or category id is sent as "-1" rather than being left out.
                extraParams.put("areaId", query.getAreaId() == null ? "-1" : String.valueOf(query.getAreaId()));
                extraParams.put("cateId", query.getCateId() == null ? "-1" : String.valueOf(query.getCateId()));
                extraParams.put("input", areaName);
                extraParams.put("ste", homeModel == null ? "" : homeModel.toString());
                // Paging offset: a refresh starts at 0, and a follow-up load starts after the rows
                // already loaded. For example, with 30 items shown, the next page asks for offset
                // "30" with limit "15".
                String offset = "0";
                // Without a paging adapter, the offset stays "0" and no limit is sent.
                if (pagingAdapter != null) {
                    if (!isRefresh) {
                        offset = String.valueOf(pagingAdapter.getLoadedCount());
                    }
                    extraParams.put("limit", String.valueOf(15));
                }
                extraParams.put("offset", offset);
                Location location = locationService.getLocation();
                if (location != null) {
                    // Sent as "latitude,longitude" only when a fix is available; otherwise the key
                    // is absent.
                    extraParams.put("position", String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude()));
                }
                args.putLong("cityId", query.getCityId());
                args.putSerializable("params", (Serializable) extraParams);
                args1 = args;
            }
            // This is the presenter's load step, inlined here with its own patch check. The filter
            // area shows as loading before the loader starts.
            if (PatchProxy.isSupport(new Object[]{loaderManager, context, args1}, presenter, ResultPresenter.quickRedirect, false, "b321804b561228a463ea16996ccd3689", 4611686018427387904L, new Class[]{ LoaderManager.class, Activity.class, Bundle.class }, void.class)) {
                PatchProxy.accessDispatch(new Object[]{loaderManager, context, args1}, presenter, ResultPresenter.quickRedirect, false, "b321804b561228a463ea16996ccd3689", new Class[]{ LoaderManager.class, Activity.class, Bundle.class }, void.class);
            } else {
                presenter.showFilterLoading();
                SearchResultPresenter relevantQueryLoader = presenter.filterLoader;
                // The callback keeps the same arguments and loader manager so the presenter can
                // continue with the loader manager once that loader reports.
                SearchResultPresenter.RelevantQueryCallback callback = new RelevantQueryCallbackAdapter(presenter, args1, loaderManager);
                if (PatchProxy.isSupport(new Object[]{loaderManager, context, args1, callback}, relevantQueryLoader, SearchResultPresenter.quickRedirect, false, "3345d7c9817544103385c90f4b269dbd", 4611686018427387904L, new Class[]{ LoaderManager.class, Activity.class, Bundle.class, SearchResultPresenter.RelevantQueryCallback.class }, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{loaderManager, context, args1, callback}, relevantQueryLoader, SearchResultPresenter.quickRedirect, false, "3345d7c9817544103385c90f4b269dbd", new Class[]{ LoaderManager.class, Activity.class, Bundle.class, SearchResultPresenter.RelevantQueryCallback.class }, void.class);
                } else {
                    loaderManager.restartLoader(106, args1, relevantQueryLoader.new RelevantQueryLoader(context, callback));
                }
            }
        }
        return shouldLoadResults;
    }
    /**
     * Holds a single "query" entry with the current keyword, which may be null.
     */
    public final HashMap<String, String> getQueryMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3c2d76af8b26216af9f97caced4bca13", 4611686018427387904L, new Class[0], HashMap.class)) {
            return (HashMap<String, String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3c2d76af8b26216af9f97caced4bca13", new Class[0], HashMap.class);
        }
        HashMap<String, String> map = new HashMap<String, String>(1);
        map.put("query", keyword);
        return map;
    }
    @Override
    public final String getGaViewAction() {
        // getString needs the fragment to be attached. Until it is added, the parent's action is
        // used.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3a8e44f0c9ca3fb4f5651e8fe7df033c", 4611686018427387904L, new Class[0], String.class)?(String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3a8e44f0c9ca3fb4f5651e8fe7df033c", new Class[0], String.class): isAdded() ? getString(R.string.search_ga_act_view) : super.getGaViewAction();
    }
    @Override
    public final String getGaClickAction() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d6fa42765b120d5fff1f37be33fd0d6", 4611686018427387904L, new Class[0], String.class)?(String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d6fa42765b120d5fff1f37be33fd0d6", new Class[0], String.class):isAdded() ? getString(R.string.search_ga_act_click) : super.getGaClickAction();
    }
    private void reportSortAnalytics() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9422c608c6f9657cfecb2703aefd17c5", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9422c608c6f9657cfecb2703aefd17c5", new Class[0], void.class);
            return;
        }
        // Reports scan depth at most once, because the flag is set at the end, and never when deep
        // tracking is disabled.
        if (isFooterShown || deepTrackDisabled) {
            return;
        }
        final StringBuilder label = new StringBuilder();
        // The label looks like "sorttype:<tag>,cateid:5,areaid:,query:...". A null category or
        // area id leaves its value empty, and a non-empty area key is inserted as its own segment
        // before the query part.
        label.append("sorttype:").append(categoryTag).append(",");
        if (query != null) {
            label.append("cateid:").append(query.getCateId() != null ? String.valueOf(query.getCateId()) : "").append(",");
            label.append("areaid:").append(query.getAreaId() != null ? String.valueOf(query.getAreaId()) : "").append(",");
        }
        if (!TextUtils.isEmpty(areaKey)) {
            label.append(areaKey).append(",");
        }
        label.append("query:").append(TextUtils.isEmpty(areaKey) ? "" : keyword);
        AnalyseUtils.mge(getAnalyticsCid(), getString(R.string.ga_action_scan_deep), label.toString(), String.valueOf(getScanDepth()));
        isFooterShown = true;
    }
    private long getCityId2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a8e803dfe1f232907cfc5a4eb9bfb8a8", 4611686018427387904L, new Class[0], long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a8e803dfe1f232907cfc5a4eb9bfb8a8", new Class[0], long.class);
        }
        // A positive "search_cityid" argument wins. A missing, zero or negative value falls back
        // to the city controller's current city.
        long cityId = getArguments().getLong("search_cityid", -1);
        if (cityId <= 0) {
            cityId = cityController.getCityId();
        }
        return cityId;
    }
    @Override
    public final void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec678b507c9050eea1f5f51ba9909bed", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec678b507c9050eea1f5f51ba9909bed", new Class[0], void.class);
            return;
        }
        selectorBlock.setBlockVisibility(SearchSelectorBlock.SelectorBlockType.CATEGORY, View.GONE);
    }
    @Override
    public final void onCategoryLoaded(CategoryResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "5f2d7432fedd21fec01b26fffdf427e5", 4611686018427387904L, new Class[]{CategoryResult.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "5f2d7432fedd21fec01b26fffdf427e5", new Class[]{CategoryResult.class}, void.class);
            return;
        }
        // Results that arrive after the activity is gone, or while it is finishing, are dropped.
        // The cinema template never fills the category selector.
        if (getActivity() == null || getActivity().isFinishing() || TextUtils.equals("cinema", businessTemplate)) {
            return;
        }
        List<CategoryResult.Category> combinedCategories = null;
        if (PatchProxy.isSupport(new Object[]{result}, null, SearchFilterHelper.patchRedirect, true, "97518fb4bed185d3861e2848c26bb837", 4611686018427387904L, new Class[]{ CategoryResult.class }, List.class)) {
            combinedCategories = (List) PatchProxy.accessDispatch(new Object[]{result}, null, SearchFilterHelper.patchRedirect, true, "97518fb4bed185d3861e2848c26bb837", new Class[]{ CategoryResult.class }, List.class);
        } else if (result == null || CollectionUtils.isEmpty(result.morepage)) {
            combinedCategories = new ArrayList<>();
        } else {
            // the sub-category with id 99 is moved out of its group to the second top-level position
            CategoryResult.Category inbound = null;
            // This edits the server result in place: the entry is removed from its group, and the
            // group's count drops by that entry's count.
            for (CategoryResult.Category category : result.morepage) {
                if (!CollectionUtils.isEmpty(category.list)) {
                    for (CategoryResult.Category subCategory : category.list) {
                        if (99L == subCategory.id.longValue()) {
                            // Breaking right after the removal avoids modifying the list while the
                            // loop is still iterating it. Only the first matching entry per group
                            // is moved, and if several groups hold one, the last one found wins.
                            category.list.remove(subCategory);
                            category.count = category.count - subCategory.count;
                            inbound = subCategory;
                            break;
                        }
                    }
                }
            }
            if (null != inbound) {
                // It is inserted only when there are at least two top-level groups; otherwise the
                // removed entry is dropped. For example, with groups [A, B, C], where B has count
                // 10 and holds id 99 with count 4, the result is [A, 99, B, C] and B's count
                // becomes 6.
                if (result.morepage.size() > 1) {
                    result.morepage.add(1, inbound);
                }
            }
            combinedCategories = result.morepage;
        }
        categorySelector.setCategories(combinedCategories);
        // The selected category is looked up only after the list is replaced, so the moved entry
        // can be found at its new position.
        CategoryResult.Category category = categorySelector.findCategory(categoryId);
        CategoryResult.Category topCategory = categorySelector.findTopCategory(categoryId);
        // When the current id is not in the loaded list, the title and tag are left untouched.
        if (category != null) {
            categoryName2 = category.name;
            selectorBlock.setSelectorTextWithParent(SearchSelectorBlock.SelectorBlockType.CATEGORY, categoryName2, topCategory == null ? null : topCategory.name);
            // 设置title后更新tag
            View categoryBlock = selectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.CATEGORY);
            categoryBlock.setTag(null);
        }
    }
    @Override
    public final void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10567eeb017985a7c272fc3dee8f339d", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10567eeb017985a7c272fc3dee8f339d", new Class[0], void.class);
            return;
        }
        selectorBlock.setBlockVisibility(SearchSelectorBlock.SelectorBlockType.AREA, View.GONE);
    }
    @Override
    public final void onAreaLoaded(AreaResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "4dee68f94d6020385cab6c201afb46a2", 4611686018427387904L, new Class[]{AreaResult.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "4dee68f94d6020385cab6c201afb46a2", new Class[]{AreaResult.class}, void.class);
            return;
        }
        // Late results and results without area info are ignored, and in that case the pending
        // selection stays pending.
        if (getActivity() == null || getActivity().isFinishing() || result == null || result.areasinfo == null) {
            return;
        }
        areaSelector2.setAreas(result.areasinfo);
        // Resolving the preselected area waits until the areas exist, because the split is
        // computed against the panel that was just filled.
        if (areaSelectionPending) {
            Context context = getContext();
            Query currentQuery = query;
            AreaSelectorPanel selector = areaSelector2;
            View button = selectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.AREA);
            long searchMerchantArea = areaId;
            int[] areaIndexes = SearchFilterHelper.resolveAreaIndexes(context, selector, currentQuery, button, searchMerchantArea);
            // The extra tag and value change only when the split returns at least two entries. The
            // pending flag is cleared either way, so resolution runs once.
            if (areaIndexes != null && areaIndexes.length > 1) {
                extraTag = String.valueOf(areaIndexes[0]);
                extraValue = String.valueOf(areaIndexes[1]);
            }
            areaSelectionPending = false;
        }
    }
    @Override
    public final void showFilterLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b1f4db036e60d97aff061e7450a2b616", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b1f4db036e60d97aff061e7450a2b616", new Class[0], void.class);
            return;
        }
        // The advanced filter block stays hidden until its data arrives.
        selectorBlock.setBlockVisibility(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER, View.GONE);
    }

    @Override
    public final void hideFilterLoading() {
    }

    /**
     * Handles the filter list for the senior filter block. It does nothing once the activity is
     * gone or finishing, or when the response or its data is null.
     */
    @Override
    public final void onFiltersLoaded(BaseDataEntity<List<Filter>> filterResult) {
        Query forFilterQuery;
        // If PatchProxy reports a replacement for this method, the call is handed to it and none
        // of the body below runs. The same pattern guards each inlined helper further down, using
        // that helper's own class redirect.
        if (PatchProxy.isSupport(new Object[]{filterResult}, this, changeQuickRedirect, false, "ade92ec8f9a189fd2e08f9aa4e67de88", 4611686018427387904L, new Class[]{BaseDataEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filterResult}, this, changeQuickRedirect, false, "ade92ec8f9a189fd2e08f9aa4e67de88", new Class[]{BaseDataEntity.class}, Void.TYPE);
        } else {
            if (getActivity() == null || getActivity().isFinishing() || filterResult == null || filterResult.data == null) {
                return;
            }
            // The senior filter block is enabled before branching. So it stays enabled even when
            // the list is empty or the cinema filter has no usable valueMap.
            this.selectorBlock.setBlockEnabled(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER, true);
            List lists = (List) filterResult.data;
            // The overriding query wins while it is set. onFilterCountLoaded clears it when no tab
            // is selected, and then the plain query is used again.
            if (this.overrideQuery != null) {
                forFilterQuery = this.overrideQuery;
            } else {
                forFilterQuery = this.query;
            }
            if (TextUtils.equals(this.businessTemplate, "cinema")) {
                this.selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER, this.getString(R.string.search_cinema_special_effect_filter));
                if (lists.size() > 0 && lists.get(0) != null) {
                    Filter filter = (Filter) lists.get(0);
                    if (filter != null && filter.valueMap != null) {
                        this.activeFilter = filter;
                        // Index 0 becomes the "all" entry and the filter's own values shift up by
                        // one. For example, a valueMap with 3 values yields a list of 4 names.
                        this.cinemaSpecialEffectNames = new ArrayList(filter.valueMap.values());
                        this.cinemaSpecialEffectNames.add(0, this.getString(R.string.search_cinema_special_effect_filter_all));
                        this.resetSelectorBlock();
                        // For cinema the selector block gets no query filter. The effect selection
                        // is held in activeFilter and cinemaSpecialEffectNames instead.
                        this.selectorBlock.setQueryFilter((QueryFilter) null);
                        if (this.cinemaBlock != null) {
                            this.cinemaBlock.bindSelectorBlock(this.selectorBlock);
                        }
                    }
                }
            } else {
                // An empty list leaves filterBlock with its previous data. The block text and
                // query filter below are still refreshed.
                if (!lists.isEmpty()) {
                    this.filterBlock.setData(lists);
                    this.filterBlock.setFilter(forFilterQuery.getFilter());
                    // This is a one-shot step. areaKey is derived only on the first non-empty load
                    // after enableAnimation is set, and the flag is then cleared.
                    if (this.enableAnimation) {
                        this.areaKey = SearchFilterHelper.buildFilterSummary(forFilterQuery.getFilter(), this.businessTemplate, this.activeFilter, this.filterBlock);
                        this.enableAnimation = false;
                    }
                }
                this.selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER, this.getString(R.string.filter));
                this.selectorBlock.setQueryFilter(forFilterQuery.getFilter());
                this.updateFilterVisibility();
            }
        }
    }

    /**
     * Disables the category and area blocks and marks the tab tips as absent. onFilterCountLoaded
     * re-enables both blocks once counts arrive.
     */
    @Override
    public final void resetSelectorBlocks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8b355e8640d4609234f0f98f821a572", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8b355e8640d4609234f0f98f821a572", new Class[0], Void.TYPE);
        } else {
            this.selectorBlock.setBlockEnabled(SearchSelectorBlock.SelectorBlockType.CATEGORY, false);
            this.selectorBlock.setBlockEnabled(SearchSelectorBlock.SelectorBlockType.AREA, false);
            this.tabTipsBlock.setHasTips(false);
        }
    }

    /**
     * Applies the counts response to the area, advanced area, category, brand, tab tip and
     * advanced filter selectors. Nothing runs unless the fragment is added.
     */
    @Override
    public final void onFilterCountLoaded(BaseDataEntity<FilterCount> filterCountBaseDataEntity) {
        if (PatchProxy.isSupport(new Object[]{filterCountBaseDataEntity}, this, changeQuickRedirect, false, "db14ffa3daf648c0f379de7fafe7b0a9", 4611686018427387904L, new Class[]{BaseDataEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filterCountBaseDataEntity}, this, changeQuickRedirect, false, "db14ffa3daf648c0f379de7fafe7b0a9", new Class[]{BaseDataEntity.class}, Void.TYPE);
        } else {
            if (!isAdded()) {
                return;
            }
            if (filterCountBaseDataEntity != null && filterCountBaseDataEntity.data != null) {
                FilterCount filterCount = (FilterCount) filterCountBaseDataEntity.data;
                if (filterCount.areas != null && filterCount.areas.size() > 0) {
                    AreaSelectorPanel areaSelector = this.areaSelector2;
                    Map selectedCounts = filterCount.areas;
                    if (PatchProxy.isSupport(new Object[]{selectedCounts}, areaSelector, AreaSelectorPanel.changeQuickRedirect, false, "0cce9d5771c0dd903f7f71254f4fce06", 4611686018427387904L, new Class[]{Map.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{selectedCounts}, areaSelector, AreaSelectorPanel.changeQuickRedirect, false, "0cce9d5771c0dd903f7f71254f4fce06", new Class[]{Map.class}, Void.TYPE);
                    } else {
                        // The counts are stored even when the panel has no areas yet, so they are
                        // available to later area updates. The area list is filtered only if it is
                        // non-empty, and refresh always runs.
                        areaSelector.selectedCounts = selectedCounts;
                        if (!CollectionUtils.isEmpty(areaSelector.areas)) {
                            areaSelector.areas = areaSelector.filterAreas(areaSelector.areas, selectedCounts);
                        }

                        areaSelector.refresh();
                    }
                }

                if (filterCount.advancedAreas != null && filterCount.advancedAreas.size() > 0) {
                    AreaSelector areaSelectorDialog = this.selectorDialog;
                    List advancedAreas = filterCount.advancedAreas;
                    if (PatchProxy.isSupport(new Object[]{advancedAreas}, areaSelectorDialog, AreaSelector.changeQuickRedirect, false, "8f45df3ca93504484513e53d676cc2c3", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{advancedAreas}, areaSelectorDialog, AreaSelector.changeQuickRedirect, false, "8f45df3ca93504484513e53d676cc2c3", new Class[]{List.class}, Void.TYPE);
                    } else {
                        List areasInfoList;
                        if (PatchProxy.isSupport(new Object[]{advancedAreas}, areaSelectorDialog, AreaSelector.changeQuickRedirect, false, "267972a06539be6e10bd79624eb30044", 4611686018427387904L, new Class[]{List.class}, List.class)) {
                            areasInfoList = (List) PatchProxy.accessDispatch(new Object[]{advancedAreas}, areaSelectorDialog, AreaSelector.changeQuickRedirect, false, "267972a06539be6e10bd79624eb30044", new Class[]{List.class}, List.class);
                        } else {
                            // An empty or null advanced area list sets the dialog's areas to null
                            // rather than to an empty list.
                            if (CollectionUtils.isEmpty(advancedAreas)) {
                                areasInfoList = null;
                            } else {
                                areasInfoList = new ArrayList();
                                Iterator areaIterator = advancedAreas.iterator();

                                while (true) {
                                    // Only this null check or the end of the list ends the loop.
                                    // Every other path either continues or falls through to the
                                    // cityName reset below.
                                    if (areaIterator == null) {
                                        break;
                                    }

                                    if (!areaIterator.hasNext()) {
                                        break;
                                    }

                                    AdvancedAreas area = (AdvancedAreas) areaIterator.next();
                                    if (area != null) {
                                        AreasInfo areasInfo = areaSelectorDialog.toAreasInfo(false, area);
                                        // Groups without sub areas are removed from
                                        // filterCount.advancedAreas itself. The pruned list is the
                                        // one later passed to areaSelector2.setAdvancedAreas.
                                        List subAreas = area.subAreas;
                                        List info;
                                        if (CollectionUtils.isEmpty(subAreas)) {
                                            // a removed group skips the alphabet reset below
                                            areaIterator.remove();
                                            continue;
                                        } else {
                                            boolean groupByAlphabet;
                                            if (PatchProxy.isSupport(new Object[]{area.name}, areaSelectorDialog, AreaSelector.changeQuickRedirect, false, "b390e843c3af9dce4a197d74101edf55", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
                                                groupByAlphabet = ((Boolean) PatchProxy.accessDispatch(new Object[]{area.name}, areaSelectorDialog, AreaSelector.changeQuickRedirect, false, "b390e843c3af9dce4a197d74101edf55", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
                                            } else {
                                                // Only the three group names matched here are laid
                                                // out under alphabet headers. All other groups take
                                                // the two-level branch below.
                                                groupByAlphabet = TextUtils.equals(area.name, "医院") || TextUtils.equals(area.name, "景点") || TextUtils.equals(area.name, "高校");
                                            }

                                            if (groupByAlphabet) {
                                                if (PatchProxy.isSupport(new Object[]{subAreas}, areaSelectorDialog, AreaSelector.changeQuickRedirect, false, "b5dbc636019091114b79c4f1d4141e3c", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                                                    PatchProxy.accessDispatch(new Object[]{subAreas}, areaSelectorDialog, AreaSelector.changeQuickRedirect, false, "b5dbc636019091114b79c4f1d4141e3c", new Class[]{List.class}, Void.TYPE);
                                                } else {
                                                    // Sorting first keeps entries that share a first
                                                    // letter next to each other. That way each letter
                                                    // gets a single header.
                                                    Collections.sort(subAreas, new AreaSelector.NameComparator());
                                                }

                                                info = new ArrayList();
                                                Iterator subAreaIterator = subAreas.iterator();

                                                while (subAreaIterator.hasNext()) {
                                                    AdvancedAreas subArea = (AdvancedAreas) subAreaIterator.next();
                                                    // Sub areas lacking a first letter or select keys
                                                    // are dropped and produce no header.
                                                    if (subArea != null && subArea.firstAlphabet != null && subArea.selectkeys != null && subArea.selectkeys.size() > 0) {
                                                        // cityName holds the last letter seen, and a header
                                                        // entry is added whenever the letter changes. For
                                                        // sorted letters A, A, B the list becomes header A,
                                                        // A1, A2, header B, B1, which is 5 entries.
                                                        if (!TextUtils.equals(subArea.firstAlphabet, areaSelectorDialog.cityName)) {
                                                            info.add(areaSelectorDialog.toAlphabetInfo(true, subArea));
                                                            areaSelectorDialog.cityName = subArea.firstAlphabet;
                                                        }

                                                        info.add(areaSelectorDialog.toAlphabetInfo(false, subArea));
                                                    }
                                                }

                                                if (info.size() > 0) {
                                                    areasInfo.subAreasInfoList = info;
                                                }
                                            } else {
                                                info = new ArrayList();
                                                Iterator itemIterator = subAreas.iterator();

                                                while (itemIterator.hasNext()) {
                                                    AdvancedAreas item = (AdvancedAreas) itemIterator.next();
                                                    if (item != null) {
                                                        List childInfos = new ArrayList();
                                                        AreasInfo itemInfo;
                                                        // An item with children is kept only if at least one
                                                        // child has select keys. A childless item is kept
                                                        // only if its own select keys are non-empty.
                                                        // Everything else becomes null and is skipped.
                                                        if (!CollectionUtils.isEmpty(item.subAreas)) {
                                                            Iterator subItemIterator = item.subAreas.iterator();

                                                            while (subItemIterator.hasNext()) {
                                                                AdvancedAreas subItem = (AdvancedAreas) subItemIterator.next();
                                                                if (subItem != null && subItem.selectkeys != null && subItem.selectkeys.size() > 0) {
                                                                    childInfos.add(areaSelectorDialog.toAreasInfo(true, subItem));
                                                                }
                                                            }

                                                            if (childInfos.size() > 0) {
                                                                itemInfo = areaSelectorDialog.toAreasInfo(false, item);
                                                                itemInfo.subAreasInfoList = childInfos;
                                                            } else {
                                                                itemInfo = null;
                                                            }
                                                        } else if (item.selectkeys != null && item.selectkeys.size() > 0) {
                                                            itemInfo = areaSelectorDialog.toAreasInfo(true, item);
                                                        } else {
                                                            itemInfo = null;
                                                        }

                                                        if (itemInfo != null) {
                                                            info.add(itemInfo);
                                                        }
                                                    }
                                                }

                                                if (info.size() > 0) {
                                                    areasInfo.subAreasInfoList = info;
                                                }
                                            }

                                            // A group enters the dialog list only if its sub list
                                            // ends up non-empty.
                                            if (!CollectionUtils.isEmpty(areasInfo.subAreasInfoList)) {
                                                areasInfoList.add(areasInfo);
                                            }
                                        }
                                    }

                                    // The letter is reset after each kept or skipped-null group,
                                    // so the next group always starts with a fresh header.
                                    areaSelectorDialog.cityName = null;
                                }
                            }
                        }

                        areaSelectorDialog.areas = areasInfoList;
                        // Selection is re-synced after the list is replaced, because earlier
                        // selections may point at entries that were pruned.
                        areaSelectorDialog.syncSelection();
                    }

                    // Advanced areas reach the panel only when the response names them. Without a
                    // name, the panel keeps whatever it had.
                    if (!TextUtils.isEmpty(filterCount.advancedAreasName)) {
                        this.areaSelector2.setAdvancedAreas(filterCount.advancedAreas);
                        AreaResult.Area mAreaArea = null;
                        if (this.searchResult != null) {
                            mAreaArea = this.areaSelector2.findAreaByName(this.searchResult.advancedAreasName);
                        }

                        // When the name from the last search result is not found, a placeholder
                        // area with id 0 is used.
                        if (mAreaArea == null) {
                            mAreaArea = new AreaResult.Area();
                            mAreaArea.id = 0L;
                        }

                        AreaResult.Area selectedAreas = new AreaResult.Area();
                        selectedAreas.id = 0L;
                        // An existing selection is left alone. The placeholder selection is
                        // applied only when nothing is selected yet.
                        if (this.areaSelector2.getSelectedArea() == null) {
                            this.areaSelector2.setSelectedAreas(mAreaArea, selectedAreas);
                        }

                        // The area block title is taken from the first response that carries a
                        // name. Later responses do not overwrite it.
                        if (!this.areaTitleSet) {
                            this.selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.AREA, filterCount.advancedAreasName);
                            this.areaTitleSet = true;
                        }
                    }
                }

                // Categories and brands are replaced only by non-empty values. An empty response
                // keeps the earlier ones.
                if (filterCount.cates != null && filterCount.cates.size() > 0) {
                    this.categorySelector.setCounts(filterCount.cates);
                }

                if (!CollectionUtils.isEmpty(filterCount.brands)) {
                    this.cinemaBrands = filterCount.brands;
                }

                SearchTabTipsBlock tipsBlock = this.tabTipsBlock;
                TabTips tips = filterCount.tips;
                String keyword = this.keyword;
                if (PatchProxy.isSupport(new Object[]{tips, keyword}, tipsBlock, SearchTabTipsBlock.changeQuickRedirect, false, "67b3134f25b2d24b11b0aa30db1930d5", 4611686018427387904L, new Class[]{TabTips.class, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{tips, keyword}, tipsBlock, SearchTabTipsBlock.changeQuickRedirect, false, "67b3134f25b2d24b11b0aa30db1930d5", new Class[]{TabTips.class, String.class}, Void.TYPE);
                } else if (tips != null) {
                    tipsBlock.tabContainer.removeAllViews();
                    // Tabs are shown only with at least two entries. With fewer, the block is
                    // hidden with GONE and flagged as having no tips.
                    if (!CollectionUtils.isEmpty(tips.dataList) && tips.dataList.size() >= 2) {
                        tipsBlock.hasTips = true;
                        tipsBlock.tipsData = null;
                        tipsBlock.tipsText = null;
                        tipsBlock.tipsListener = TabTipsClickListener.create(tipsBlock, tips, keyword);
                        tipsBlock.renderTabs(tips);
                        tipsBlock.keyword = keyword;
                        tipsBlock.tipsList = tips.dataList;
                        // Tab exposure is tracked only when the block actually becomes visible,
                        // which also requires it to be enabled.
                        if (tipsBlock.hasTips && tipsBlock.enabled) {
                            tipsBlock.setVisibility(View.VISIBLE);
                            SearchTracker.trackTabsShown(tipsBlock.getContext(), keyword, tips.dataList, tipsBlock.tabContainer);
                        }
                    } else {
                        tipsBlock.setVisibility(View.GONE);
                        tipsBlock.hasTips = false;
                    }
                }

                TabTips.TabData selectedTab;
                // Without tips in the response, the tab already selected in the block is reused.
                // Otherwise the first entry flagged isSelected is used, or none.
                if (filterCount.tips == null) {
                    selectedTab = this.tabTipsBlock.getSelectedTabData();
                } else {
                    selectedTab = null;
                    if (!CollectionUtils.isEmpty(filterCount.tips.dataList)) {
                        Iterator tabIterator = filterCount.tips.dataList.iterator();

                        while (tabIterator.hasNext()) {
                            TabTips.TabData tabData = (TabTips.TabData) tabIterator.next();
                            if (tabData != null && tabData.isSelected) {
                                selectedTab = tabData;
                                break;
                            }
                        }
                    }
                }

                // Only the hotel template anchors the filter tips to the calendar view.
                if (TextUtils.equals(this.businessTemplate, "hotel")) {
                    this.tips2Block.setTips(this.calendarAnchorView, filterCount.filterTips, this.keyword);
                } else {
                    this.tips2Block.setTips(null, filterCount.filterTips, this.keyword);
                }

                boolean hideTabTips;
                if (TextUtils.equals(this.businessTemplate, "hotel")) {
                    hideTabTips = true;
                } else {
                    // Outside hotel, tab tips are hidden whenever the filter tips are visible, so
                    // the two rows never show together. Hotel always hides them.
                    hideTabTips = this.tips2Block.getVisibility() == View.VISIBLE;
                }

                if (hideTabTips) {
                    this.tabTipsBlock.clearTabs();
                    this.tabTipsBlock.setVisibility(View.GONE);
                }

                if (selectedTab != null) {
                    // Any exception while applying the tab is swallowed. In that case sortIndex
                    // keeps its previous value.
                    try {
                        this.selectorBlock.applyTabData(this.getContext(), selectedTab, this.categorySelector, this.areaSelector2, this.query, this.businessTemplate);
                        int sort = SearchFilterHelper.findSortIndexByKey(selectedTab.filter.sort, this.query, this.businessTemplate);
                        // -1 means no matching sort was found, so the current sort index is kept.
                        if (sort != -1) {
                            this.sortIndex = sort;
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    // With no selected tab, the fragment falls back to the keyword, the global id
                    // from the arguments and the default sort. It also drops the overriding query.
                    this.areaName = this.keyword;
                    String globalId;
                    if (this.getArguments() != null) {
                        globalId = this.getArguments().getString("extra_global_id");
                    } else {
                        globalId = null;
                    }

                    this.homeModel.wordId = globalId;
                    this.overrideQuery = null;
                    this.sortIndex = SearchFilterHelper.getSortIndex(this.query, this.businessTemplate);
                }

                this.advancedFilterBlock.setData(((FilterCount) filterCountBaseDataEntity.data).advancedFilter);
                this.advancedFilterName = ((FilterCount) filterCountBaseDataEntity.data).advancedFilterName;
                this.selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.STRONG_INTENTION_SENSOR_FILTER, ((FilterCount) filterCountBaseDataEntity.data).advancedFilterName);
                // The selector's advanced filter state is cleared each time new advanced filter
                // data arrives.
                this.selectorBlock.updateAdvancedFilter((QueryFilter) null, (String) null, (List) null);
            }

            // These two lines run even when the response or its data is null. Any added fragment
            // gets its category and area blocks re-enabled after a counts callback.
            this.selectorBlock.setBlockEnabled(SearchSelectorBlock.SelectorBlockType.CATEGORY, true);
            this.selectorBlock.setBlockEnabled(SearchSelectorBlock.SelectorBlockType.AREA, true);
            if (TextUtils.equals("cinema", this.businessTemplate)) {
                this.selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.CATEGORY, SearchFilterHelper.resolveSelectedTitle(this.getContext(), this.businessTemplate, this.query, this.categorySelector, this.cinemaBrands, this.brandId));
                // The tag on the category view is cleared for cinema, after its text is set.
                this.selectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.CATEGORY).setTag((Object) null);
                this.categoryIndex = SearchFilterHelper.findBrandIndex(this.businessTemplate, this.cinemaBrands, this.brandId);
                if (this.cinemaBlock != null) {
                    this.cinemaBlock.bindSelectorBlock(this.selectorBlock);
                }
            } else {
                this.updateFilterVisibility();
            }

            // This is a one-shot step that captures the category block text the first time counts
            // arrive. The block view must be a TextView for the cast to hold.
            if (this.enableHeader) {
                this.sortKey = ((TextView) this.selectorBlock.getSelectorView(SearchSelectorBlock.SelectorBlockType.CATEGORY)).getText().toString();
                this.enableHeader = false;
            }

            Bundle bundle = new Bundle();
            bundle.putBoolean("isNeed", false);
            this.presenter.pendingBundle = bundle;
        }
    }

    /**
     * Hands related queries to the result renderer, then either reloads or starts a fresh load. It
     * does nothing unless the fragment is added and its activity is live.
     */
    @Override
    public final void onRelevantQueryLoaded(SearchRelevantQueryResultList result, boolean reload) {
        if (PatchProxy.isSupport(new Object[]{result, new Byte(reload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a879dac2aa90a5c9e82837767039d4f8", 4611686018427387904L, new Class[]{SearchRelevantQueryResultList.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result, new Byte(reload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a879dac2aa90a5c9e82837767039d4f8", new Class[]{SearchRelevantQueryResultList.class, Boolean.TYPE}, Void.TYPE);
        } else if (PatchProxy.isSupport(new Object[]{result, new Byte(reload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "632e65f08ef2309a93fa272d2cb9b623", 4611686018427387904L, new Class[]{SearchRelevantQueryResultList.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result, new Byte(reload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "632e65f08ef2309a93fa272d2cb9b623", new Class[]{SearchRelevantQueryResultList.class, Boolean.TYPE}, Void.TYPE);
        } else {
            if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                // Tracking runs even when there is no renderer to receive the result.
                SearchTracker.trackRelevantQueries(this.getContext(), this.keyword, result);
                if (this.resultAdapter != null) {
                    this.resultAdapter.setRelevantQueryResult(result);
                }

                if (PatchProxy.isSupport(new Object[]{Byte.valueOf(reload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "98d30d402169e6c24538390951fa02df", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{Byte.valueOf(reload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "98d30d402169e6c24538390951fa02df", new Class[]{Boolean.TYPE}, Void.TYPE);
                } else if (reload) {
                    this.reloadData();
                } else {
                    // The new search adapter is set before loading starts, so the first page lands
                    // in it.
                    this.setAdapter2(this.getSearchAdapter());
                    super.startLoading();
                }
            }

        }
    }

    private boolean isCinemaMode() {
        // When a patch is installed on changeQuickRedirect, the call is handed to it and the body
        // below is skipped. The same pattern opens every method here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c1d1e3cc32125e0d825dd7323d79ef62", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c1d1e3cc32125e0d825dd7323d79ef62", new Class[0], Boolean.TYPE);
        }
        // TextUtils.equals is null-safe, so a null template is never cinema mode.
        return TextUtils.equals(businessTemplate, "default")
                || TextUtils.equals(businessTemplate, "block")
                || TextUtils.equals(businessTemplate, "cinema")
                || TextUtils.equals(businessTemplate, "nofilter")
                || TextUtils.equals(businessTemplate, "shopping");
    }

    // 满足条件时显示强意图筛选，否则按 isShow 显示筛选栏；筛选数据为空时不显示筛选栏
    private void updateSelectorBlock(boolean isShow, String page) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0), page}, this, changeQuickRedirect, false, "05e87e2ddca0b46e280bb0e80d460c65", 4611686018427387904L, new Class[]{boolean.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0), page}, this, changeQuickRedirect, false, "05e87e2ddca0b46e280bb0e80d460c65", new Class[]{boolean.class, String.class}, Void.TYPE);
            return;
        }
        // The strong-intention path runs only for a non-empty advanced filter type in a domestic
        // city. Foreign cities and an empty type take the default path at the end.
        if (!TextUtils.isEmpty(advancedFilterType)) {
            boolean isForeign;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "38cb1fd81540a9c34694cc9108ff7e67", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                isForeign = (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "38cb1fd81540a9c34694cc9108ff7e67", new Class[0], Boolean.TYPE);
            } else {
                City city = CityControllerSingleton.getInstance().getCity();
                // Null-safe unboxing of the Boolean flag. A missing city or a null flag counts as
                // not foreign.
                isForeign = city != null && city.isForeign != null && city.isForeign;
            }
            if (!isForeign) {
                // The senior filter is always hidden on the domestic strong-intention path,
                // whichever branch follows.
                selectorBlock.setBlockVisibility(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER, View.GONE);
                // Because && binds tighter than ||, the strong-intention filter is shown only when
                // the template is a cinema-mode one or "hotel", the area is supported, the name is
                // non-empty and its data is non-empty. Any other case hides it and falls back to
                // the plain filter bar.
                if (!isCinemaMode() && !TextUtils.equals("hotel", businessTemplate) || !isAdvancedMode(advancedFilterType) || TextUtils.isEmpty(advancedFilterName) || CollectionUtils.isEmpty(advancedFilterBlock.getData())) {
                    selectorBlock.setBlockVisibility(SearchSelectorBlock.SelectorBlockType.STRONG_INTENTION_SENSOR_FILTER, View.GONE);
                    // Empty filter data forces the bar hidden whatever isShow asks for.
                    if (!CollectionUtils.isEmpty(filterBlock.getData())) {
                        selectorBlock.updateFilterVisibility(isShow, page);
                        return;
                    }
                    selectorBlock.updateFilterVisibility(false, page);
                    return;
                }
                selectorBlock.updateAdvancedFilter(advancedFilterBlock.getFilter(), advancedFilterName, advancedFilterBlock.getData());
                SearchSelectorBlock block = this.selectorBlock;
                // This repeats the block's own patch check. A patched version receives isShow
                // fixed to true, and the inline showing below is skipped.
                if (PatchProxy.isSupport(new Object[]{new Byte((byte) 1), page}, block, SearchSelectorBlock.changeQuickRedirect, false, "46b3fdaebc6c964c3d39b5e84bc037fa", 4611686018427387904L, new Class[]{boolean.class, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Byte((byte) 1), page}, block, SearchSelectorBlock.changeQuickRedirect, false, "46b3fdaebc6c964c3d39b5e84bc037fa", new Class[]{boolean.class, String.class}, Void.TYPE);
                    return;
                }
                // Exposure is tracked only when the intention text is still hidden and the whole
                // block is visible. This logs it once per hidden-to-visible change, not on every
                // refresh.
                if (block.intentionFilterText != null && block.intentionFilterText.getText() != null && block.intentionFilterText.getVisibility() != View.VISIBLE && block.getVisibility() == View.VISIBLE) {
                    SearchTracker.trackFilterExposure(block.getContext(), page, block.intentionFilterText.getText().toString());
                }
                block.intentionFilterLayout.setVisibility(View.VISIBLE);
                block.intentionFilterText.setVisibility(View.VISIBLE);
                return;
            }
        }
        selectorBlock.setBlockVisibility(SearchSelectorBlock.SelectorBlockType.STRONG_INTENTION_SENSOR_FILTER, View.GONE);
        if (!CollectionUtils.isEmpty(filterBlock.getData())) {
            selectorBlock.updateFilterVisibility(isShow, page);
        } else {
            selectorBlock.updateFilterVisibility(false, page);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "f1354d93ca09e3d38994e8e074fdbb8d", 4611686018427387904L, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "f1354d93ca09e3d38994e8e074fdbb8d", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_LOCATION) {
            // Each permissions[i] is read together with grantResults[i], so both arrays are
            // assumed to be the same length.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                        // A false rationale after a denial means the system will not prompt again,
                        // so the user is sent to app settings instead. isAdded guards the
                        // getContext and getResources calls against a detached fragment.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) && !showPermissionRationale && isAdded()) {
                            new AlertDialog.Builder(getContext())
                                    .setMessage(getResources().getString(R.string.search_m_permission_msg))
                                    .setPositiveButton(getResources().getString(R.string.search_m_permission_setting),
                                            new DialogInterface.OnClickListener() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public final void onClick(DialogInterface dialog, int which) {
                                                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "0c6b908a71e7984af85f380a08d15078", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "0c6b908a71e7984af85f380a08d15078", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                                        return;
                                                    }
                                                    Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                    // The settings screen needs a "package:" URI to open
                                                    // this app's details page.
                                                    localIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                                    startActivity(localIntent);
                                                }
                                            })
                                    .setNegativeButton(getResources().getString(R.string.search_m_permission_cancel), null)
                                    .show();
                        }
                    }
                } else {
                    // Any granted entry switches to map mode and starts locating. This happens
                    // once per granted entry, so two granted permissions call startLocating twice.
                    // A denied permission other than fine location is ignored.
                    hasLocation = true;
                    startLocating();
                }
            }
        }
    }

    @Override
    public final void setAdapter2(ListAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, "167c00d8e6058fed96f34574e1194900", 4611686018427387904L, new Class[]{ListAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, "167c00d8e6058fed96f34574e1194900", new Class[]{ListAdapter.class}, Void.TYPE);
            return;
        }
        // The listener is registered after the superclass has set the adapter. The list view may
        // still be null, and then no listener is set.
        super.setAdapter2(adapter);
        PullToRefreshListView lv = getPullToRefreshListView();
        if (lv != null) {
            lv.setLayoutChildrenListener(this);
        }
    }

    public final void onLoadError(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "a159cba19385e436ff900f9cdc7cafa7", 4611686018427387904L, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "a159cba19385e436ff900f9cdc7cafa7", new Class[]{Exception.class}, Void.TYPE);
            return;
        }
        // The adapter is refreshed even when loading fails, so the list redraws with whatever data
        // it holds.
        adapter.notifyDataSetChanged();
        e.printStackTrace();
    }

    /**
     * Called when the list lays out its rows; the list's height is the screen height for the
     * screen-depth report.
     */
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, changeQuickRedirect, false, "c76711617e346173d8f4a0838be23d1b", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, changeQuickRedirect, false, "c76711617e346173d8f4a0838be23d1b", new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            this.impressionTracker.screenWidth = this.rootContainer.getHeight();
        }
    }
}
