package com.sankuai.meituan.search.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ui.AbsoluteDialogFragment;
import com.meituan.android.base.ui.AbstractListSelectorDialogFragment;
import com.meituan.hydra.runtime.Transformer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.utils.AnalyseUtils;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.meituan.model.dao.City;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.page.DepthTrackPagedListFragment;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.adapter.TopAbstractAdapter;
import com.sankuai.meituan.search.home.model.SearchSuggestionResult;
import com.sankuai.meituan.search.home.model.SearchTrackKey;
import com.sankuai.meituan.search.home.utils.SearchHistoryManager;
import com.sankuai.meituan.search.home.view.TagTitleView;
import com.sankuai.meituan.search.request.SearchRequest;
import com.sankuai.meituan.search.result.adapter.SearchResultAdapter;
import com.sankuai.meituan.search.result.cinema.CinemaSelectorBlock;
import com.sankuai.meituan.search.result.cinema.CinemaShowDaysView;
import com.sankuai.meituan.search.result.interfaces.ResultItemClickListener;
import com.sankuai.meituan.search.result.interfaces.ResultRefreshListener;
import com.sankuai.meituan.search.result.model.AreaResult;
import com.sankuai.meituan.search.result.model.CardExtension;
import com.sankuai.meituan.search.result.model.CategoryResult;
import com.sankuai.meituan.search.result.model.CinemaBrand;
import com.sankuai.meituan.search.result.model.ExtraInfoCinema;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.model.FoodAccurateExtension;
import com.sankuai.meituan.search.result.model.HotelAccurateExtension;
import com.sankuai.meituan.search.result.model.LocationAbstract;
import com.sankuai.meituan.search.result.model.SearchRelevantQueryResult;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.result.model.TabTips;
import com.sankuai.meituan.search.result.model.TopExtension;
import com.sankuai.meituan.search.result.presenter.ResultContract;
import com.sankuai.meituan.search.result.selector.AreaSelector;
import com.sankuai.meituan.search.result.selector.AreaSelectorPanel;
import com.sankuai.meituan.search.result.selector.CategorySelector;
import com.sankuai.meituan.search.result.selector.ExpandableSelectorDialogFragment;
import com.sankuai.meituan.search.result.selector.SearchFilterHelper;
import com.sankuai.meituan.search.result.selector.SearchSelectorBlock;
import com.sankuai.meituan.search.result.selector.SearchTabTipsBlock;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterDialogFragment;
import com.sankuai.meituan.search.result.selector.filter.v1.SeniorFilterAdapter;
import com.sankuai.meituan.search.result.view.AccurateHeaderClickListener;
import com.sankuai.meituan.search.result.view.AccurateHeaderView;
import com.sankuai.meituan.search.result.view.FoodAccurateActionHolderView;
import com.sankuai.meituan.search.result.view.HotelAccurateHeader;
import com.sankuai.meituan.search.result.view.HotelHeaderImageClickListener;
import com.sankuai.meituan.search.result.view.HotelPictureClickListener;
import com.sankuai.meituan.search.result.view.LandmarkHeaderBlock;
import com.sankuai.meituan.search.result.view.LandmarkHeaderTips;
import com.sankuai.meituan.search.result.view.LandmarkHeaderTipsClickListener;
import com.sankuai.meituan.search.result.view.LandmarkItemClickListener;
import com.sankuai.meituan.search.result.view.LandmarkLocationListListener;
import com.sankuai.meituan.search.result.view.LandmarkTitleTipsListener;
import com.sankuai.meituan.search.result.view.RelevantQueryLayout;
import com.sankuai.meituan.search.result.view.SearchResultHeaderView;
import com.sankuai.meituan.search.result.view.SearchTips2Block;
import com.sankuai.meituan.search.result.view.ShoppingItemClickListener;
import com.sankuai.meituan.search.result.view.TopExtensionClickListener;
import com.sankuai.meituan.search.result.view.TopTitleTipsListener;
import com.sankuai.meituan.search.result.view.TravelAccurateHeaderView;
import com.sankuai.meituan.search.utils.SearchIntents;
import com.sankuai.meituan.search.utils.SearchKeyBuilder;
import com.sankuai.meituan.search.utils.SearchResultViews;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.meituan.search.utils.SearchUtils;
import com.sankuai.model.CollectionUtils;
import java.util.List;

/**
 * A Fragment that lists Top Search Results
 */
public class SearchResultFragment extends DepthTrackPagedListFragment<SearchResult, SearchResultItem>
        implements PullToRefreshListView.b, AbsoluteDialogFragment.OnDialogDismissListener2,
        AbstractListSelectorDialogFragment.OnItemSelectedListener, ResultRefreshListener,
        ResultContract.ResultView, ExpandableSelectorDialogFragment.ItemSelectedListener,
        AbstractFilterDialogFragment.OnFilterSelectedListener {
    /**
     * When PatchProxy.isSupport returns true for a method, accessDispatch runs in place of that
     * method's body. Every method here follows this pattern.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so all instances of this fragment share one request. onModulesLoaded fills short
     * pages only while it is non-null.
     */
    public static SearchRequest searchRequest;
    private SearchResultRenderer resultRenderer;
    private Query baseQuery;
    private Query tipsQuery;
    private String searchKeyword;
    private String searchTemplate;
    private String searchExtensions;
    private SeniorFilterAdapter filterAdapter;
    private SeniorFilterAdapter advancedFilterAdapter;
    private String filterKey;
    private AreaSelectorPanel areaSelectorPanel;
    private AreaSelector areaSelector;
    private long brandId;
    private String checkInDate;
    private String checkOutDate;
    private String showDays;
    private String movieId;
    private String popupKey;
    private String popupCategory;
    private Filter activeFilter;
    private List<CinemaBrand> cinemaBrands;
    private String landmarkTitle;
    private String landmarkPoiId;
    boolean resultLoaded;
    private SearchTrackKey homeModel;
    private String globalId;
    private String extSrcInfo;
    private int selectedIndex;
    private String dataSource;
    private String routeTag;
    private String areaKey;
    /**
     * currentPage and clickTypeCode are read by the listeners when building the business key and
     * tracking clicks.
     */
    public int currentPage;
    public int clickTypeCode;
    private String businessTemplate;
    private int columnCount;
    private long selectedCategoryId;
    private long selectedAreaId;
    private long selectedSortId;
    private long lastRefreshTime;
    private long cacheExpireTime;
    private int roomType;
    private String templateName;
    private boolean cinemaMode;
    private boolean cinemaViewShown;
    private boolean headerEnabled;
    private boolean tipsEnabled;
    private boolean selectorEnabled;
    private boolean loadMoreEnabled;
    private boolean trackEnabled;
    private boolean scrollEnabled;
    private boolean animationEnabled;
    private int scrollOffset;
    private boolean floatingSelectors;
    private LoaderManager.LoaderCallbacks<Location> locationCallbacks;
    private SearchSelectorBlock.SelectorBlockListener selectorListener;
    private SearchResultRenderer.ModuleClickListener moduleClickListener;
    private SearchTips2Block.TipsCallback tipsCallback;
    private SearchTabTipsBlock.OnTabSelectListener tabTipsListener;
    private SearchResultHeaderView.HeaderBlockListener cardListener;
    private TagTitleView.OnTitleClickListener tagListener;
    private CinemaSelectorBlock.OnCinemaSelectorClickListener cinemaListener;
    private SearchResultRenderer.ModuleActionListener moduleActionListener;
    private RelevantQueryLayout.OnQueryClickListener relevantQueryListener;
    private ResultItemClickListener itemClickListener;
    private boolean firstLoad;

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
            routeTag = "";
            areaKey = "";
            currentPage = 0;
            // clickTypeCode starts at 8. The tab tips and relevant query listeners overwrite it
            // before building a business key.
            clickTypeCode = 8;
            businessTemplate = "";
            columnCount = 3;
            selectedCategoryId = -1L;
            selectedAreaId = -10L;
            selectedSortId = -1L;
            lastRefreshTime = 0L;
            cacheExpireTime = -1000L;
            roomType = 0;
            templateName = "default";
            cinemaMode = false;
            cinemaViewShown = true;
            headerEnabled = true;
            tipsEnabled = true;
            selectorEnabled = true;
            loadMoreEnabled = true;
            trackEnabled = true;
            scrollEnabled = true;
            animationEnabled = true;
            scrollOffset = 0;
            floatingSelectors = false;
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
                        SearchResultFragment.setLastLocation(SearchResultFragment.this, location);
                        if (SearchResultFragment.getLastLocation(SearchResultFragment.this) == null) {
                            SearchResultFragment.setLastLocation(SearchResultFragment.this,
                                    SearchResultFragment.getSpawnLocator(SearchResultFragment.this).getCachedLocation());
                        }
                        // latlng is written as "latitude,longitude" using String.valueOf on each
                        // double, so 31.25 and 121.5 give "31.25,121.5". Without any location, the
                        // query keeps its previous latlng.
                        if (SearchResultFragment.getLastLocation(SearchResultFragment.this) != null) {
                            String coordinates = String.valueOf(
                                    SearchResultFragment.getLastLocation(SearchResultFragment.this).getLatitude())
                                    + ","
                                    + String.valueOf(
                                    SearchResultFragment.getLastLocation(SearchResultFragment.this).getLongitude());
                            SearchResultFragment.getCurrentQuery(SearchResultFragment.this).setLatlng(coordinates);
                        }
                        // The list is reloaded even when no location was found, but only while the
                        // fragment is added.
                        if (SearchResultFragment.this.isAdded()) {
                            SearchResultFragment.reloadList(SearchResultFragment.this);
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
                        loader = SearchResultFragment.getLocateService(SearchResultFragment.this)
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
                        SearchSelectorBlock.SelectorType selectorType) {
                    if (PatchProxy.isSupport(new Object[]{block, selectorType}, this, changeQuickRedirect, false,
                            "346f3799e5413102d0cd82e476fc702d", 4611686018427387904L,
                            new Class[]{SearchSelectorBlock.class, SearchSelectorBlock.SelectorType.class},
                            void.class)) {
                        PatchProxy.accessDispatch(new Object[]{block, selectorType}, this, changeQuickRedirect, false,
                                "346f3799e5413102d0cd82e476fc702d",
                                new Class[]{SearchSelectorBlock.class, SearchSelectorBlock.SelectorType.class},
                                void.class);
                    } else if (block != null) {
                        // scroll the list so that the selector block sits at its top
                        if (!SearchResultFragment.isAreaSelected(SearchResultFragment.this)
                                && SearchResultFragment.hasSort(SearchResultFragment.this)
                                && SearchResultFragment.getListView(SearchResultFragment.this) != null) {
                            Rect listRect = new Rect();
                            SearchResultFragment.getListView(SearchResultFragment.this).getGlobalVisibleRect(listRect);
                            Rect searchViewRect = new Rect();
                            block.getGlobalVisibleRect(searchViewRect);
                            // The scroll distance is the gap between the two global top edges.
                            // With the list top at 200 px and the block top at 650 px, the list
                            // scrolls by 450 px. A block above the list top gives a negative
                            // distance and scrolls back.
                            SearchResultFragment.getListView(SearchResultFragment.this)
                                    .smoothScrollBy(searchViewRect.top - listRect.top, 0);
                        }
                        // The container is looked up in the activity, not in this fragment's view.
                        // Its layout params must be RelativeLayout.LayoutParams for the cast.
                        FrameLayout fragmentContainer = (FrameLayout) SearchResultFragment.this.getActivity()
                                .findViewById(R.id.search_select_fragment);
                        RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams) fragmentContainer.getLayoutParams();
                        // getVisibility() == 0 is View.VISIBLE. A hidden or missing banner uses
                        // only the fixed offset.
                        if (SearchResultFragment.isAreaSelected(SearchResultFragment.this)
                                && SearchResultFragment.getBannerView(SearchResultFragment.this) != null
                                && SearchResultFragment.getBannerView(SearchResultFragment.this).getVisibility() == 0) {
                            // This is 40.5dp in pixels, rounded by adding 0.5 before the cast: 81
                            // px at density 2.0 and 122 px at density 3.0. When the banner is
                            // visible, the value from getSelectedSort is added on top.
                            params.topMargin = SearchResultFragment.getSelectedSort(SearchResultFragment.this)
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
                                        ((TextView) block.getSelectorView(SearchSelectorBlock.SelectorType.CATEGORY))
                                                .getText())) {
                                    SearchTracker.trackCinemaBrandSelectorClick(SearchResultFragment.this.getContext(),
                                            null, SearchResultFragment.getCityName(SearchResultFragment.this));
                                } else {
                                    SearchTracker.trackCategorySelectorClick(SearchResultFragment.this.getContext(),
                                            SearchResultFragment.getCityName(SearchResultFragment.this), null, null,
                                            SearchResultFragment.getAreaName(SearchResultFragment.this), false);
                                }
                                SearchResultFragment.showCategorySelector(SearchResultFragment.this);
                                break;
                            case AREA:
                                // Without a loaded search result, an AREA click does nothing.
                                if (SearchResultFragment.getSearchResult2(SearchResultFragment.this) != null) {
                                    // The separate area filter screen is considered only when sort
                                    // data exists, and then only in cinema mode or for the hotel
                                    // search type.
                                    if (SearchResultFragment.getSortData(SearchResultFragment.this) != null
                                            && (SearchResultFragment.isCinemaMode(SearchResultFragment.this)
                                            || TextUtils.equals(SearchResultFragment.getSearchType(SearchResultFragment.this),
                                            "hotel"))) {
                                        AreaSelector area = SearchResultFragment.getSortData(SearchResultFragment.this);
                                        SearchResult result = SearchResultFragment.getSearchResult2(SearchResultFragment.this);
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
                                                    && TextUtils.equals("a", SearchUtils.getAbTestGroup(area.context,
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
                                                    SearchResultFragment.getSortData(SearchResultFragment.this).areas));
                                            SearchResultFragment.this.startActivityForResult(intent, 1001);
                                            Transformer.activity_overridePendingTransition(
                                                    SearchResultFragment.this.getActivity(),
                                                    R.anim.search_push_bottom_in, android.R.anim.fade_out);
                                            // Any exception from the child fragment manager call
                                            // is dropped, so the click still completes.
                                            try {
                                                SearchResultFragment.this.getChildFragmentManager().c();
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
                                            SearchResultFragment.getCurrentQuery(SearchResultFragment.this),
                                            SearchResultFragment.getCityName(SearchResultFragment.this), null, null,
                                            SearchResultFragment.getFilterKey(SearchResultFragment.this),
                                            SearchResultFragment.getSortKey(SearchResultFragment.this),
                                            SearchResultFragment.getSelectedAreaId(SearchResultFragment.this), false);
                                }
                                break;
                            case SORT:
                                SearchResultFragment.showSortSelector(SearchResultFragment.this);
                                break;
                            case SENIOR_FILTER:
                                SearchResultFragment.showFilterSelector(SearchResultFragment.this);
                                break;
                            case STRONG_INTENTION_SENSOR_FILTER:
                                SearchResultFragment.showFilterV2Selector(SearchResultFragment.this);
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
                            SearchResultFragment.updateFloatingSelectors(SearchResultFragment.this, false);
                            SearchResultFragment.setFilterFlag(SearchResultFragment.this, false);
                        }
                        // Expanding from the list header sets the flag before floating, the
                        // reverse of the collapse order above. A block with no parent matches
                        // neither case.
                        if (parent != null && expanded && parent.getId() == R.id.search_result_list_header_selector) {
                            SearchResultFragment.setFilterFlag(SearchResultFragment.this, true);
                            SearchResultFragment.updateFloatingSelectors(SearchResultFragment.this, true);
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
                    } else if (SearchResultFragment.getSortData(SearchResultFragment.this) != null) {
                        AreaSelector area = SearchResultFragment.getSortData(SearchResultFragment.this);
                        SearchResult result = SearchResultFragment.getSearchResult2(SearchResultFragment.this);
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
                                    SearchResultFragment.getSortData(SearchResultFragment.this).areas));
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
            tipsCallback = new SearchTips2Block.TipsCallback() {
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
                        if (!SearchResultFragment.isAreaSelected(SearchResultFragment.this)
                                && SearchResultFragment.hasSort(SearchResultFragment.this)
                                && SearchResultFragment.getListView(SearchResultFragment.this) != null) {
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
                    } else if (showAdvanced && !SearchResultFragment.isAreaSelected(SearchResultFragment.this)
                            && SearchResultFragment.hasSort(SearchResultFragment.this)
                            && SearchResultFragment.getListView(SearchResultFragment.this) != null) {
                        // The same alignment scroll as a selector click, done only when the
                        // advanced filter is being shown, not when it is hidden.
                        Rect listRect = new Rect();
                        SearchResultFragment.getListView(SearchResultFragment.this).getGlobalVisibleRect(listRect);
                        Rect searchViewRect = new Rect();
                        SearchResultFragment.getSearchSelectorBlock(SearchResultFragment.this)
                                .getGlobalVisibleRect(searchViewRect);
                        SearchResultFragment.getListView(SearchResultFragment.this)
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
                        if (SearchResultFragment.getFilterBlockTwo(SearchResultFragment.this) != null) {
                            fmap.putAll(SearchResultFragment.getFilterBlockTwo(SearchResultFragment.this).getQueryFilter());
                        }
                        SearchResultFragment.applyQueryFilter(SearchResultFragment.this, fmap);
                        SearchResultFragment.this.refreshSearch();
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
                            SearchResultFragment.getSearchHomeModel(SearchResultFragment.this).businessCode =
                                    SearchKeyBuilder.buildKey(SearchResultFragment.this.clickTypeCode,
                                    SearchResultFragment.this.currentPage,
                                    SearchResultFragment.getLastRefreshTime(SearchResultFragment.this));
                            SearchTracker.trackTabTipsClick(SearchResultFragment.this.getContext(), key, tab, position,
                                    SearchResultFragment.this.currentPage, SearchResultFragment.this.clickTypeCode,
                                    SearchResultFragment.getLastRefreshTime(SearchResultFragment.this));
                            SearchResultFragment.getSearchSelectorBlock(SearchResultFragment.this)
                                    .bindTabData(SearchResultFragment.this.getContext(), tab,
                                    SearchResultFragment.getSelectorModel(SearchResultFragment.this),
                                    SearchResultFragment.getSelectorHolder(SearchResultFragment.this),
                                    SearchResultFragment.getCurrentQuery(SearchResultFragment.this),
                                    SearchResultFragment.getSearchType(SearchResultFragment.this));
                            // The secondary query is set from tab.query and then replaced two
                            // lines below by a clone of the current query. The cate, area and sort
                            // changes that follow go to that clone, not to the object returned by
                            // getCurrentQuery.
                            SearchResultFragment.setSecondaryQuery(SearchResultFragment.this, tab.query);
                            SearchResultFragment.getSearchHomeModel(SearchResultFragment.this).wordId = wordId;
                            SearchResultFragment.setSecondaryQuery(SearchResultFragment.this,
                                    (Query) SearchResultFragment.getCurrentQuery(SearchResultFragment.this).clone());
                            Bundle args = new Bundle();
                            args.putString("CountRequestType", "clickTips");
                            args.putBoolean("isNeed", true);
                            // The presenter holds this same Bundle, so the CountExtensions string
                            // added to args further down, after this assignment, is still seen by
                            // the presenter.
                            SearchResultFragment.getPresenter(SearchResultFragment.this).requestArgs = args;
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
                                    SearchResultFragment.getSecondaryQuery(SearchResultFragment.this)
                                            .setCate(Long.valueOf(cateId));
                                    CategoryResult.Category category =
                                            SearchResultFragment.getSelectorModel(SearchResultFragment.this)
                                            .findCategory(cateId);
                                    SearchResultFragment.updateSearchView(SearchResultFragment.this, category.showFilter,
                                            SearchResultFragment.getCityName(SearchResultFragment.this));
                                    SearchResultFragment.getPresenter(SearchResultFragment.this)
                                            .requestCount(SearchResultFragment.this.getLoaderManager(),
                                            SearchResultFragment.this.getActivity(),
                                            SearchResultFragment.getSearchBundle(SearchResultFragment.this));
                                } catch (Exception e) {}
                                // The area is parsed in its own try so a bad cateId cannot stop it
                                // from being applied. A null or non-numeric areaId leaves the
                                // cloned query's area as it was.
                                try {
                                    SearchResultFragment.getSecondaryQuery(SearchResultFragment.this)
                                            .setArea(Long.parseLong(filter.areaId));
                                } catch (NumberFormatException e) {}
                                // A negative index means the sort key was not found, and the sort
                                // is then left unchanged.
                                int index = SearchFilterHelper.findSortIndexByKey(filter.sort,
                                        SearchResultFragment.getCurrentQuery(SearchResultFragment.this),
                                        SearchResultFragment.getSearchType(SearchResultFragment.this));
                                if (index >= 0) {
                                    SearchResultFragment.getSecondaryQuery(SearchResultFragment.this)
                                            .setSort(SearchFilterHelper.getSortByIndex(
                                            SearchResultFragment.getCurrentQuery(SearchResultFragment.this),
                                            SearchResultFragment.getSearchType(SearchResultFragment.this), index));
                                    // setCategoryId receives the sort index here, and also in the
                                    // other branch below.
                                    SearchResultFragment.setCategoryId(SearchResultFragment.this, (long) index);
                                }
                                SearchResultFragment.setSearchSource(SearchResultFragment.this, filter.extensions);
                            }
                            // The tip branch passes 1 and the other branch passes 2; both run
                            // before reloadTabs at the end.
                            SearchResultFragment.setPageNumber(SearchResultFragment.this, 1);
                        } else {
                            SearchResultFragment.setAreaName(SearchResultFragment.this,
                                    SearchResultFragment.getCityName(SearchResultFragment.this));
                            // The word id goes back to the extra_global_id argument, or null when
                            // the fragment has no arguments.
                            String globalId = SearchResultFragment.this.getArguments() != null
                                    ? SearchResultFragment.this.getArguments().getString("extra_global_id") : null;
                            SearchResultFragment.getSearchHomeModel(SearchResultFragment.this).wordId = globalId;
                            SearchResultFragment.setSecondaryQuery(SearchResultFragment.this, null);
                            SearchSelectorBlock block = SearchResultFragment.getSearchSelectorBlock(SearchResultFragment.this);
                            Context context = SearchResultFragment.this.getContext();
                            Query query = SearchResultFragment.getCurrentQuery(SearchResultFragment.this);
                            CategorySelector categorySelector = SearchResultFragment.getSelectorModel(SearchResultFragment.this);
                            AreaSelectorPanel areaPanel = SearchResultFragment.getSelectorHolder(SearchResultFragment.this);
                            String template = SearchResultFragment.getSearchType(SearchResultFragment.this);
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
                                block.setSelectorText(SearchSelectorBlock.SelectorType.CATEGORY,
                                        category != null ? category.name : context.getString(R.string.all_categories));
                                block.categoryView.setTag(null);
                                AreaResult.Area area = areaPanel.findArea(
                                        query.getArea() != null ? query.getArea().longValue() : -1L);
                                block.setSelectorText(SearchSelectorBlock.SelectorType.AREA,
                                        area != null ? area.name : context.getString(R.string.whole_city));
                                block.areaView.setTag(null);
                                block.setSelectorText(SearchSelectorBlock.SelectorType.SORT,
                                        SearchFilterHelper.getSortName(context, query, template));
                            }
                            SearchResultFragment.setCategoryId(SearchResultFragment.this,
                                    (long) SearchFilterHelper.getSortIndex(
                                    SearchResultFragment.getCurrentQuery(SearchResultFragment.this),
                                    SearchResultFragment.getSearchType(SearchResultFragment.this)));
                            // These args carry no CountExtensions, unlike the tip branch, and the
                            // search source is set to an empty string.
                            Bundle args = new Bundle();
                            args.putString("CountRequestType", "unClickTips");
                            args.putBoolean("isNeed", true);
                            SearchResultFragment.getPresenter(SearchResultFragment.this).requestArgs = args;
                            SearchResultFragment.setSearchSource(SearchResultFragment.this, "");
                            SearchResultFragment.setPageNumber(SearchResultFragment.this, 2);
                        }
                        // Both branches end here: the tabs are reloaded and the filter is marked
                        // as applied.
                        SearchResultFragment.this.reloadTabs();
                        SearchResultFragment.markFilterApplied(SearchResultFragment.this, true);
                    }
                }
            };
            cardListener = new SearchResultHeaderView.HeaderBlockListener() {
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
                        // "nofilter", and then only while isFiltering is true. A launch or
                        // "nofilter" template hides it and keeps only the first tip.
                        SearchResultFragment.setSelectorBlockVisible(SearchResultFragment.this,
                                SearchResultFragment.isFiltering(SearchResultFragment.this));
                    } else {
                        SearchResultFragment.setSelectorBlockVisible(SearchResultFragment.this, false);
                        SearchResultFragment.getTips2Block(SearchResultFragment.this).keepFirstTip();
                    }
                }

                @Override
                public final void onMoreClick(String url) {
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
                        SearchResultFragment.setSecondaryQuery(SearchResultFragment.this, null);
                        SearchResultFragment.getTabTipsBlock(SearchResultFragment.this).reset();
                        SearchResultFragment.getTips2Block(SearchResultFragment.this).keepFirstTip();
                        SearchResultFragment.setSearchWord(SearchResultFragment.this, word);
                        SearchResultFragment.setAreaName(SearchResultFragment.this, word);
                        SearchResultFragment.getSearchEditor(SearchResultFragment.this)
                                .setHint(SearchResultFragment.getCityName(SearchResultFragment.this));
                        // These args carry only isNeed, with no CountRequestType.
                        Bundle args = new Bundle();
                        args.putBoolean("isNeed", true);
                        SearchResultFragment.getPresenter(SearchResultFragment.this).requestArgs = args;
                        SearchResultFragment.this.refreshSearch();
                    }
                }

                @Override
                public final void onResultClick(String querykey, String tag, String typeId) {
                    if (PatchProxy.isSupport(new Object[]{querykey, tag, typeId}, this, changeQuickRedirect, false,
                            "024fadb7b2d041c3c7c09d70fa07055f", 4611686018427387904L,
                            new Class[]{String.class, String.class, String.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{querykey, tag, typeId}, this, changeQuickRedirect,
                                false, "024fadb7b2d041c3c7c09d70fa07055f",
                                new Class[]{String.class, String.class, String.class}, void.class);
                    } else {
                        // The route tag and area key are stored even when querykey is empty and no
                        // search follows.
                        SearchResultFragment.setRouteTag(SearchResultFragment.this, tag);
                        SearchResultFragment.setAreaKey(SearchResultFragment.this, typeId);
                        if (!TextUtils.isEmpty(querykey)) {
                            SearchResultFragment.setSecondaryQuery(SearchResultFragment.this, null);
                            SearchResultFragment.getTabTipsBlock(SearchResultFragment.this).reset();
                            SearchResultFragment.getTips2Block(SearchResultFragment.this).keepFirstTip();
                            SearchResultFragment.setSearchWord(SearchResultFragment.this, querykey);
                            SearchResultFragment.setAreaName(SearchResultFragment.this, querykey);
                            SearchResultFragment.getSearchEditor(SearchResultFragment.this)
                                    .setHint(SearchResultFragment.getCityName(SearchResultFragment.this));
                            Bundle args = new Bundle();
                            args.putBoolean("isNeed", true);
                            SearchResultFragment.getPresenter(SearchResultFragment.this).requestArgs = args;
                            SearchResultFragment.this.refreshSearch();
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
                        SearchResultFragment.setPopupKey(SearchResultFragment.this, popupKey);
                        // The adapter is refreshed only when a recommendation arrives for a list
                        // that was empty.
                        if (hasRecommend && adapter != null && wasEmpty) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public final void onCinemaResultShown(SearchResult result) {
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
                        CinemaSelectorBlock cinemaBlock = SearchResultFragment.getCinemaBrandView(SearchResultFragment.this);
                        if (PatchProxy.isSupport(new Object[]{result}, cinemaBlock,
                                CinemaSelectorBlock.changeQuickRedirect, false, "eb3036a81c88a12b833489c836acb824",
                                4611686018427387904L, new Class[]{SearchResult.class}, void.class)) {
                            PatchProxy.accessDispatch(new Object[]{result}, cinemaBlock,
                                    CinemaSelectorBlock.changeQuickRedirect, false, "eb3036a81c88a12b833489c836acb824",
                                    new Class[]{SearchResult.class}, void.class);
                        } else if (result != null && TextUtils.equals(result.businessTemplate, "cinema")) {
                            // A cinema result makes the block VISIBLE (0) and runs initViews. The
                            // date row is shown only when dates are present, otherwise it is GONE
                            // (8).
                            cinemaBlock.setVisibility(0);
                            cinemaBlock.initViews();
                            if (result.extraInfoCinema != null
                                    && !CollectionUtils.isEmpty(result.extraInfoCinema.dateArray)) {
                                cinemaBlock.dateAdapter.dates = result.extraInfoCinema.dateArray;
                                cinemaBlock.dateAdapter.notifyDataSetChanged();
                                cinemaBlock.dateView.setVisibility(0);
                            } else {
                                cinemaBlock.dateView.setVisibility(8);
                            }
                        } else {
                            // For other results, the block's children are removed and dateView is
                            // left null.
                            cinemaBlock.removeAllViews();
                            cinemaBlock.dateView = null;
                            cinemaBlock.setVisibility(8);
                        }
                        // When getShowDays is empty, the first date goes to setPopupCategory; for
                        // dates [d1, d2, d3] that is d1. Otherwise the popup category is left
                        // unchanged.
                        if (TextUtils.isEmpty(SearchResultFragment.getShowDays(SearchResultFragment.this))
                                && result.extraInfoCinema != null
                                && !CollectionUtils.isEmpty(result.extraInfoCinema.dateArray)) {
                            SearchResultFragment.setPopupCategory(SearchResultFragment.this,
                                    result.extraInfoCinema.dateArray.get(0));
                        }
                        // Runs only when the value from isAreaSelected differs from isCinema. The
                        // selector block is therefore moved once per switch between cinema and
                        // other results, not on every result.
                        if (SearchResultFragment.isAreaSelected(SearchResultFragment.this) != isCinema) {
                            // A view can have only one parent, and ViewGroup.addView throws
                            // IllegalStateException for a child that still has one. So the
                            // selector block is detached here before it goes into either the
                            // cinema header layout or the selector container. This reads the
                            // block's parent directly, so the block must be attached at this
                            // point.
                            SearchResultFragment.setCinemaMode(SearchResultFragment.this, isCinema);
                            ((ViewGroup) SearchResultFragment.getSearchSelectorBlock(SearchResultFragment.this).getParent())
                                    .removeView(SearchResultFragment.getSearchSelectorBlock(SearchResultFragment.this));
                            if (isCinema) {
                                SearchResultFragment.setBannerView(SearchResultFragment.this,
                                        new CinemaShowDaysView(SearchResultFragment.this.getActivity()));
                                SearchResultFragment.getBannerView(SearchResultFragment.this)
                                        .setAdapter(SearchResultFragment.getCinemaBrandView(SearchResultFragment.this)
                                        .getMovieShowDaysAdapter());
                                // Both specs are size 0 with mode UNSPECIFIED. The banner
                                // therefore reports its natural height before layout, and that
                                // measured height is what setShowDaysHeight stores.
                                SearchResultFragment.getBannerView(SearchResultFragment.this)
                                        .measure(View.MeasureSpec.makeMeasureSpec(0, 0),
                                        View.MeasureSpec.makeMeasureSpec(0, 0));
                                SearchResultFragment.setShowDaysHeight(SearchResultFragment.this,
                                        SearchResultFragment.getBannerView(SearchResultFragment.this).getMeasuredHeight());
                                SearchResultFragment.setCinemaHeaderLayout(SearchResultFragment.this,
                                        new LinearLayout(SearchResultFragment.this.getActivity()));
                                // Orientation 1 is LinearLayout.VERTICAL. The add order below puts
                                // the banner above the selector block.
                                SearchResultFragment.getCinemaHeaderLayout(SearchResultFragment.this).setOrientation(1);
                                SearchResultFragment.getCinemaHeaderLayout(SearchResultFragment.this)
                                        .addView(SearchResultFragment.getBannerView(SearchResultFragment.this));
                                SearchResultFragment.getCinemaHeaderLayout(SearchResultFragment.this)
                                        .addView(SearchResultFragment.getSearchSelectorBlock(SearchResultFragment.this));
                                SearchResultFragment.getSelectorContainer(SearchResultFragment.this)
                                        .addView(SearchResultFragment.getCinemaHeaderLayout(SearchResultFragment.this));
                                SearchResultFragment.toggleCinemaView(SearchResultFragment.this, false);
                            } else {
                                // When leaving cinema mode, the selector block goes straight back
                                // into the selector container. The cinema header and banner
                                // references are cleared, so the next switch to cinema builds new
                                // ones.
                                SearchResultFragment.getSelectorContainer(SearchResultFragment.this)
                                        .addView(SearchResultFragment.getSearchSelectorBlock(SearchResultFragment.this));
                                if (SearchResultFragment.getCinemaHeaderLayout(SearchResultFragment.this) != null) {
                                    SearchResultFragment.getSelectorContainer(SearchResultFragment.this)
                                            .removeView(SearchResultFragment.getCinemaHeaderLayout(SearchResultFragment.this));
                                    SearchResultFragment.setCinemaHeaderLayout(SearchResultFragment.this, null);
                                }
                                if (SearchResultFragment.getBannerView(SearchResultFragment.this) != null) {
                                    SearchResultFragment.setBannerView(SearchResultFragment.this, null);
                                }
                            }
                        }
                        // Runs for every cinema result, not only on a mode switch. The banner is
                        // shown only while the result carries dates.
                        if (isCinema && SearchResultFragment.getBannerView(SearchResultFragment.this) != null) {
                            if (result.extraInfoCinema != null
                                    && !CollectionUtils.isEmpty(result.extraInfoCinema.dateArray)) {
                                SearchResultFragment.getBannerView(SearchResultFragment.this).setVisibility(0);
                            } else {
                                SearchResultFragment.getBannerView(SearchResultFragment.this).setVisibility(8);
                            }
                        }
                    }
                }

                @Override
                public final void onAccurateResultShown(SearchResult result) {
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
                            SearchResultFragment.getListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getListHeaderView(SearchResultFragment.this));
                            SearchResultFragment.getListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getHeaderBlock(SearchResultFragment.this));
                            SearchResultFragment.getListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getTipsBlockView(SearchResultFragment.this));
                            SearchResultFragment.getListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getBottomBlock(SearchResultFragment.this));
                            SearchResultFragment.setHasSort(SearchResultFragment.this, false);
                        } else {
                            SearchResultFragment.setHasSort(SearchResultFragment.this, true);
                            // All six headers are removed before the views are replaced, so
                            // headers from the previous result do not remain in the list.
                            // ListView.removeHeaderView just returns false for a view that is not
                            // a header.
                            SearchResultFragment.getListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getTipsBlockView(SearchResultFragment.this));
                            SearchResultFragment.getListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getBottomBlock(SearchResultFragment.this));
                            SearchResultFragment.getListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getHeaderBlock(SearchResultFragment.this));
                            SearchResultFragment.getListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getListHeaderView(SearchResultFragment.this));
                            SearchResultFragment.getListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getDividerView(SearchResultFragment.this));
                            SearchResultFragment.getListView(SearchResultFragment.this)
                                    .removeHeaderView(SearchResultFragment.getListHeaderLayout(SearchResultFragment.this));
                            // Fresh header views are created for every result that reaches this
                            // branch; the earlier instances are dropped.
                            SearchResultFragment.setListHeaderView(SearchResultFragment.this,
                                    new LandmarkHeaderBlock(SearchResultFragment.this.getContext()));
                            SearchResultFragment.setHeaderBlock(SearchResultFragment.this,
                                    new AccurateHeaderView(SearchResultFragment.this.getContext()));
                            SearchResultFragment.setTipsBlockView(SearchResultFragment.this,
                                    new TravelAccurateHeaderView(SearchResultFragment.this.getContext()));
                            SearchResultFragment.setBottomBlock(SearchResultFragment.this,
                                    new HotelAccurateHeader(SearchResultFragment.this.getContext()));
                            // The landmark card is added only for a top extension with a non-empty
                            // title, the same test its binding below uses to show it.
                            if (result.topExtension != null && !TextUtils.isEmpty(result.topExtension.title)) {
                                SearchResultFragment.getListView(SearchResultFragment.this)
                                        .addHeaderView(SearchResultFragment.getListHeaderView(SearchResultFragment.this));
                            }
                            // Selectors are taken out of floating mode each time the headers are
                            // rebuilt.
                            SearchResultFragment.updateFloatingSelectors(SearchResultFragment.this, false);
                            LandmarkHeaderBlock baseCard = SearchResultFragment.getListHeaderView(SearchResultFragment.this);
                            TopExtension topExtension = result.topExtension;
                            ViewGroup container = (ViewGroup) SearchResultFragment.this.getActivity()
                                    .findViewById(R.id.search_landmark_relative_drop_down_container);
                            TagTitleView.OnTitleClickListener listener =
                                    SearchResultFragment.getTagListener(SearchResultFragment.this);
                            String elementStructure;
                            // elementStructure is the toString of the search home model, or null
                            // when there is none. It is passed on to the card and its click
                            // listeners.
                            if (SearchResultFragment.getSearchHomeModel(SearchResultFragment.this) == null) {
                                elementStructure = null;
                            } else {
                                elementStructure = SearchResultFragment.getSearchHomeModel(SearchResultFragment.this)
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
                                    baseCard.setVisibility(0);
                                    baseCard.elementStructure = elementStructure;
                                    baseCard.setHeaderImage(topExtension.imageUrl);
                                    baseCard.titleView.setText(topExtension.title);
                                    SearchResultViews.bindDescriptions(baseCard.picasso, baseCard.descriptionContainer,
                                            topExtension.descriptions);
                                    // An empty refInfoC hides both the icon and the reference
                                    // text.
                                    if (TextUtils.isEmpty(topExtension.refInfoC)) {
                                        baseCard.iconView.setVisibility(8);
                                        baseCard.refInfoView.setVisibility(8);
                                    } else {
                                        SearchResultViews.loadIcon(baseCard.getContext(), baseCard.picasso,
                                                baseCard.iconView, topExtension.iconUrl);
                                        SearchResultViews.bindText(baseCard.refInfoView, topExtension.refInfoC);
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
                                                TopExtension.parseShoppingItems(topExtension.shoppingMallCates);
                                        if (items != null && items.size() >= 3) {
                                            baseCard.shoppingMallLayout.setVisibility(0);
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
                                                baseCard.picasso.b(item.iconUrl).b(R.drawable.search_ic_shopping_all)
                                                        .a((ImageView) view.findViewById(R.id.icon));
                                                ((TextView) view.findViewById(R.id.name)).setText(item.name);
                                                String value = "" + item.value;
                                                // Counts above 99 are capped in the label: 150 shows
                                                // as "99+", 42 as "42".
                                                String valueText = item.value > 99 ? "99+" : value;
                                                ((TextView) view.findViewById(R.id.value)).setText(valueText);
                                                view.setOnClickListener(new ShoppingItemClickListener(baseCard, item));
                                                baseCard.shoppingMallContainer.addView(view);
                                                baseCard.shoppingMallTracker.track(item, view, "shoppingMallContainer");
                                            }
                                        } else {
                                            baseCard.shoppingMallLayout.setVisibility(8);
                                        }
                                    }
                                    // A null locationAbstract is bound with a null trace.
                                    LocationAbstract locationAbstract = topExtension.locationAbstract;
                                    baseCard.locationView.bind(locationAbstract,
                                            locationAbstract == null ? null : locationAbstract.trace);
                                    if (TextUtils.isEmpty(topExtension.nearTitle)) {
                                        baseCard.nearTitleView.setVisibility(8);
                                    } else {
                                        baseCard.nearTitleView.setVisibility(0);
                                        baseCard.nearTitleView.setText(topExtension.nearTitle);
                                    }
                                    baseCard.landmarkTips.setPopupView(container);
                                    baseCard.landmarkTips.setOnTagClickListener(LandmarkTitleTipsListener.create(
                                            baseCard, listener, stid, topExtension, elementStructure));
                                    baseCard.landmarkTips.setShowLocationListListener(
                                            LandmarkLocationListListener.create(baseCard, topExtension,
                                            elementStructure));
                                    LandmarkHeaderTips tips = baseCard.landmarkTips;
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
                                                SearchResultViews.bindTitle(tips.titleView, topExtension.topTitle);
                                            }
                                            tips.tagView.setData(topExtension.topAbstracts);
                                            tips.tagView.setOnTagClickListener(TopTitleTipsListener.create(tips));
                                            tips.expandView.setOnClickListener(new LandmarkHeaderTipsClickListener(tips));
                                            if (tips.abstractListView != null) {
                                                tips.abstractListView.setAdapter(new TopAbstractAdapter(tips.getContext(),
                                                        topExtension.topAbstracts));
                                                tips.abstractListView.setDivider(null);
                                                tips.abstractListView.setOnItemClickListener(
                                                        LandmarkItemClickListener.create(tips, topExtension));
                                                LinearLayout.LayoutParams layoutParams =
                                                        (LinearLayout.LayoutParams) tips.abstractListView.getLayoutParams();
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
                                    baseCard.headerView.setOnClickListener(new TopExtensionClickListener(baseCard,
                                            topExtension, stid, elementStructure));
                                    baseCard.headerTracker.track(topExtension, baseCard.headerView, "LandmarkHeaderBlock");
                                } else {
                                    baseCard.setVisibility(8);
                                }
                            }
                            // Only the header matching accurateType is added, so at most one of
                            // travel, hotel or food appears.
                            if (TextUtils.equals("travel", accurateType)) {
                                SearchResultFragment.getListView(SearchResultFragment.this)
                                        .addHeaderView(SearchResultFragment.getTipsBlockView(SearchResultFragment.this));
                                SearchResultFragment.getTipsBlockView(SearchResultFragment.this)
                                        .bindExtensions(result.travelAccurateExtensions);
                            } else if (TextUtils.equals("hotel", accurateType)) {
                                SearchResultFragment.getListView(SearchResultFragment.this)
                                        .addHeaderView(SearchResultFragment.getBottomBlock(SearchResultFragment.this));
                                HotelAccurateHeader hotelHeader = SearchResultFragment.getBottomBlock(SearchResultFragment.this);
                                List<HotelAccurateExtension> hotelAccurateExtensions = result.hotelAccurateExtensions;
                                String keyword = SearchResultFragment.getCityName(SearchResultFragment.this);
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
                                    hotelHeader.extension = hotelAccurateExtensions.get(0);
                                    if (hotelHeader.extension != null && !TextUtils.isEmpty(hotelHeader.extension.title)) {
                                        hotelHeader.keyword = keyword;
                                        hotelHeader.container.setVisibility(0);
                                        hotelHeader.setHeaderImage(hotelHeader.extension);
                                        hotelHeader.headerImageView.setOnClickListener(
                                                new HotelHeaderImageClickListener(hotelHeader));
                                        hotelHeader.titleView.setText(hotelHeader.extension.title);
                                        if (TextUtils.isEmpty(hotelHeader.extension.hasCover)) {
                                            hotelHeader.coverView.setVisibility(8);
                                        } else {
                                            hotelHeader.coverView.setText(hotelHeader.extension.hasCover);
                                            hotelHeader.coverView.setVisibility(0);
                                        }
                                        // The picture count and its icon are shown only for a
                                        // positive count.
                                        if (hotelHeader.extension.pictureCount > 0) {
                                            hotelHeader.pictureCountView.setText("" + hotelHeader.extension.pictureCount);
                                            hotelHeader.pictureIconView.setVisibility(0);
                                            hotelHeader.pictureCountView.setVisibility(0);
                                        } else {
                                            hotelHeader.pictureCountView.setVisibility(8);
                                        }
                                        hotelHeader.pictureContainer.setOnClickListener(
                                                new HotelPictureClickListener(hotelHeader));
                                        // A score of 0 or less hides the score view.
                                        if (hotelHeader.extension.reviewScore > 0.0F) {
                                            // The score is followed by a one-character suffix, and
                                            // the span below covers exactly that last character at
                                            // 12dip. For a score of 4.5 the text has 4 characters
                                            // and the span covers [3,4).
                                            String score = hotelHeader.extension.reviewScore + "\u5206";
                                            SpannableString scoreText = new SpannableString(score);
                                            // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                                            scoreText.setSpan(new AbsoluteSizeSpan(12, true), scoreText.length() - 1,
                                                    scoreText.length(), 17);
                                            hotelHeader.scoreView.setText(scoreText);
                                            hotelHeader.scoreView.setVisibility(0);
                                        } else {
                                            hotelHeader.scoreView.setVisibility(8);
                                        }
                                        hotelHeader.refInfoAView.setText(hotelHeader.extension.refInfoA);
                                        hotelHeader.subtitleView.setText(hotelHeader.extension.subtitle);
                                        // Without a price, the view gets a fixed text at 12sp in
                                        // the search_color_BFFFFFFF colour. With a price, it
                                        // switches to 17sp and search_color_FF9900. Each branch
                                        // sets both size and colour.
                                        if (TextUtils.isEmpty(hotelHeader.extension.price)) {
                                            hotelHeader.priceView.setTextColor(hotelHeader.getContext().getResources()
                                                    .getColor(R.color.search_color_BFFFFFFF));
                                            // Unit 2 is TypedValue.COMPLEX_UNIT_SP.
                                            hotelHeader.priceView.setTextSize(2, 12.0F);
                                            hotelHeader.priceView.setText("\u6682\u65e0\u4ef7\u683c");
                                        } else {
                                            hotelHeader.priceView.setTextColor(hotelHeader.getResources()
                                                    .getColor(R.color.search_color_FF9900));
                                            hotelHeader.priceView.setTextSize(2, 17.0F);
                                            SpannableString priceText = new SpannableString(String.format(
                                                    hotelHeader.getResources()
                                                    .getString(R.string.search_result_lowest_space_price),
                                                    String.valueOf(hotelHeader.extension.price)));
                                            // In the formatted price, the first and last
                                            // characters are drawn at 12dip, and the last is also
                                            // recoloured; the rest keeps 17sp. For a 6-character
                                            // string, the spans cover [0,1) and [5,6).
                                            priceText.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, 17);
                                            priceText.setSpan(new AbsoluteSizeSpan(12, true), priceText.length() - 1,
                                                    priceText.length(), 17);
                                            priceText.setSpan(new ForegroundColorSpan(hotelHeader.getResources()
                                                    .getColor(R.color.search_color_BFFFFFFF)), priceText.length() - 1,
                                                    priceText.length(), 17);
                                            hotelHeader.priceView.setText(priceText);
                                        }
                                        hotelHeader.refInfoBView.setText(hotelHeader.extension.refInfoB);
                                        SearchResultViews.bindDescriptions(hotelHeader.picasso,
                                                hotelHeader.descriptionContainer, hotelHeader.extension.descriptions);
                                        LocationAbstract locationAbstract = hotelHeader.extension.locationAbstract;
                                        hotelHeader.locationView.bind(locationAbstract,
                                                locationAbstract == null ? null : locationAbstract.trace);
                                        if (TextUtils.isEmpty(hotelHeader.extension.nearTitle)) {
                                            hotelHeader.nearTitleView.setVisibility(8);
                                        } else {
                                            hotelHeader.nearTitleView.setVisibility(0);
                                            hotelHeader.nearTitleView.setText(hotelHeader.extension.nearTitle);
                                        }
                                        hotelHeader.bindTags(hotelHeader.extension);
                                        hotelHeader.bindFacilities(hotelHeader.extension);
                                        hotelHeader.bindDeals(hotelHeader.extension);
                                        hotelHeader.tracker.track(hotelHeader.extension, hotelHeader.headerImageView,
                                                "AccurateHeaderBlock_poi");
                                    } else {
                                        hotelHeader.container.setVisibility(8);
                                    }
                                } else {
                                    hotelHeader.container.setVisibility(8);
                                }
                            } else if (TextUtils.equals("food", accurateType)) {
                                SearchResultFragment.getListView(SearchResultFragment.this)
                                        .addHeaderView(SearchResultFragment.getHeaderBlock(SearchResultFragment.this));
                                AccurateHeaderView accurateHeaderView =
                                        SearchResultFragment.getHeaderBlock(SearchResultFragment.this);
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
                                    accurateHeaderView.extension = accurateExtensions.get(0);
                                    if (accurateHeaderView.extension == null) {
                                        accurateHeaderView.setVisibility(8);
                                    } else {
                                        accurateHeaderView.setVisibility(0);
                                        accurateHeaderView.setHeaderImage(accurateHeaderView.extension);
                                        accurateHeaderView.container.setOnClickListener(
                                                new AccurateHeaderClickListener(accurateHeaderView));
                                        accurateHeaderView.titleView.setText(accurateHeaderView.extension.title);
                                        // Scores of 0 or below show as an empty rating.
                                        accurateHeaderView.ratingBar.setRating(
                                                accurateHeaderView.extension.reviewScore <= 0.0F ? 0.0F
                                                : accurateHeaderView.extension.reviewScore);
                                        accurateHeaderView.refInfoAView.setText(accurateHeaderView.extension.refInfoA);
                                        accurateHeaderView.refInfoBView.setText(accurateHeaderView.extension.refInfoB);
                                        accurateHeaderView.refInfoCView.setText(accurateHeaderView.extension.refInfoC);
                                        accurateHeaderView.locationView.bind(accurateHeaderView.extension.locationAbstract,
                                                accurateHeaderView.extension.trace);
                                        if (TextUtils.isEmpty(accurateHeaderView.extension.nearTitle)) {
                                            accurateHeaderView.nearTitleView.setVisibility(8);
                                        } else {
                                            accurateHeaderView.nearTitleView.setVisibility(0);
                                            accurateHeaderView.nearTitleView.setText(accurateHeaderView.extension.nearTitle);
                                        }
                                        FoodAccurateActionHolderView actionHolder = accurateHeaderView.actionHolderView;
                                        List<FoodAccurateExtension.EntranceAbstract> entranceAbstracts =
                                                accurateHeaderView.extension.entranceAbstracts;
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
                                            actionHolder.setVisibility(8);
                                        } else {
                                            actionHolder.setVisibility(0);
                                            actionHolder.bindEntrances(entranceAbstracts);
                                        }
                                        accurateHeaderView.businessView.bind(accurateHeaderView.extension.businessAbstracts);
                                        accurateHeaderView.tracker.track(accurateHeaderView.extension,
                                                accurateHeaderView.container, "AccurateHeaderBlock_poi");
                                    }
                                } else {
                                    accurateHeaderView.setVisibility(8);
                                }
                            }
                            // Added last, so the list order is: landmark card, then the one
                            // accurate header, then the list header layout, then the divider. The
                            // divider is added with isSelectable false, so it cannot be selected
                            // or clicked.
                            SearchResultFragment.getListView(SearchResultFragment.this)
                                    .addHeaderView(SearchResultFragment.getListHeaderLayout(SearchResultFragment.this));
                            SearchResultFragment.getListView(SearchResultFragment.this)
                                    .addHeaderView(SearchResultFragment.getDividerView(SearchResultFragment.this), null,
                                    false);
                        }
                    }
                }

                @Override
                public final void onDataChanged() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                            "da26a5ac1d00803d6603c644ec285a7f", 4611686018427387904L, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                "da26a5ac1d00803d6603c644ec285a7f", new Class[0], void.class);
                    } else if (!SearchResultFragment.isShowEmpty(SearchResultFragment.this)
                            && SearchResultFragment.this.isAdded()) {
                        // search_from, search_source and search_cityid are read from the fragment
                        // arguments, which must be present here. search_cityid defaults to -1.
                        Bundle arguments = SearchResultFragment.this.getArguments();
                        Intent intent = SearchResultActivity.createSearchResultIntent();
                        intent.putExtra("search_key", SearchResultFragment.getCityName(SearchResultFragment.this));
                        intent.putExtra("search_from", arguments.getInt("search_from"));
                        intent.putExtra("search_source", arguments.getInt("search_source"));
                        // Only a category of 99 is carried over to the new search; any other or
                        // missing category is sent as -1.
                        if (SearchResultFragment.getCurrentQuery(SearchResultFragment.this).getCate() != null
                                && SearchResultFragment.getCurrentQuery(SearchResultFragment.this).getCate()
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
                        SearchResultFragment.getCurrentQuery(SearchResultFragment.this).setCityId(city.id);
                        SearchResultFragment.this.setContentShown(false);
                        SearchResultFragment.this.restartSearch();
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
                        if (SearchResultFragment.getCurrentQuery(SearchResultFragment.this).getCate() == null) {
                            intent.putExtra("search_cate", -1L);
                        } else {
                            intent.putExtra("search_cate",
                                    SearchResultFragment.getCurrentQuery(SearchResultFragment.this).getCate());
                        }
                        intent.putExtra("search_cityid",
                                SearchResultFragment.getCurrentQuery(SearchResultFragment.this).getCityId());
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
                        SearchResultFragment.setLandmarkTitle(SearchResultFragment.this, tips.title);
                        SearchResultFragment.setAreaKey(SearchResultFragment.this, tips.poiId);
                        SearchResultFragment.setAreaFilterApplied(SearchResultFragment.this, false);
                        SearchResultFragment.getSelectorHolder(SearchResultFragment.this)
                                .setSelectedAreas((AreaResult.Area) null, (AreaResult.Area) null);
                        SearchResultFragment.this.resetLandmark();
                        SearchResultFragment.this.resetFilters();
                        SearchResultFragment.this.restartSearch();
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
                        SearchResultFragment.setPopupCategory(SearchResultFragment.this, date);
                        // Exceptions from the child fragment manager call are dropped, so the date
                        // change still refreshes.
                        try {
                            SearchResultFragment.this.getChildFragmentManager().d();
                        } catch (Exception e) {}
                        SearchResultFragment.toggleCinemaView(SearchResultFragment.this, false);
                        SearchResultFragment.this.refreshSearch();
                    }
                }

                @Override
                public final void onSelectorClick(SearchSelectorBlock block,
                        SearchSelectorBlock.SelectorType selectorType) {
                    if (PatchProxy.isSupport(new Object[]{block, selectorType}, this, changeQuickRedirect, false,
                            "1fbb7f278ef0faf8bf26c856ee242093", 4611686018427387904L,
                            new Class[]{SearchSelectorBlock.class, SearchSelectorBlock.SelectorType.class},
                            void.class)) {
                        PatchProxy.accessDispatch(new Object[]{block, selectorType}, this, changeQuickRedirect, false,
                                "1fbb7f278ef0faf8bf26c856ee242093",
                                new Class[]{SearchSelectorBlock.class, SearchSelectorBlock.SelectorType.class},
                                void.class);
                    } else if (SearchResultFragment.getListView(SearchResultFragment.this) != null) {
                        // Aligns the cinema brand view, not the selector block, with the list top.
                        // The click is then handed to the regular selector listener, which may
                        // scroll again under its own conditions.
                        Rect listRect = new Rect();
                        SearchResultFragment.getListView(SearchResultFragment.this).getGlobalVisibleRect(listRect);
                        Rect searchViewRect = new Rect();
                        SearchResultFragment.getCinemaBrandView(SearchResultFragment.this)
                                .getGlobalVisibleRect(searchViewRect);
                        SearchResultFragment.getListView(SearchResultFragment.this)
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
            moduleActionListener = new SearchResultRenderer.ModuleActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onModulesLoaded() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                            "f654dc5542b2cca9738a58ee309f0fed", 4611686018427387904L, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                "f654dc5542b2cca9738a58ee309f0fed", new Class[0], void.class);
                    } else {
                        // The loading flag is cleared first, before the next page may be requested
                        // below.
                        SearchResultFragment.setModulesLoading(SearchResultFragment.this, false);
                        if (SearchResultFragment.getPageRequest(SearchResultFragment.this) != null
                                && SearchResultFragment.searchRequest != null) {
                            // load the next page when the current one holds too few results
                            int minCount = SearchRequest.pageLimit;
                            // getLoadedCount is compared with SearchRequest.pageLimit. With a
                            // limit of 20 and 12 items loaded, the footer shows loading and the
                            // next page is requested at once, without waiting for a scroll. This
                            // check needs both the page request and the static searchRequest to be
                            // non-null.
                            if (SearchResultFragment.getPageInfo(SearchResultFragment.this).getLoadedCount() < minCount) {
                                SearchResultFragment.getLoadMoreFooter(SearchResultFragment.this).showLoading(true);
                                SearchResultFragment.this.loadNextPage();
                            }
                        }
                        if (SearchResultFragment.this.getSearchAdapter() != null) {
                            SearchResultFragment.this.getSearchAdapter().notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public final void onModuleMoreClick(SearchResultModule module, boolean fromUser) {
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
                                    SearchResultFragment.getCityName(SearchResultFragment.this));
                            AnalyseUtils.mge(new String[]{SearchResultFragment.this.getString(R.string.ga_search_result),
                                    SearchResultFragment.this.getString(R.string.search_ga_action_click_module_more),
                                    groupId, SearchResultFragment.getCityName(SearchResultFragment.this)});
                        }
                        Bundle arguments = SearchResultFragment.this.getArguments();
                        Intent intent = SearchResultActivity.createSearchResultIntent();
                        String keyword = SearchResultFragment.getCityName(SearchResultFragment.this);
                        // For "waimai" modules with a postfix, the postfix is appended to the
                        // keyword and the combined word is saved to history. "abc" with postfix
                        // "xyz" becomes "abcxyz".
                        if (TextUtils.equals(module.type, "waimai") && !TextUtils.isEmpty(module.onClickPostfix)) {
                            keyword = keyword + module.onClickPostfix;
                            SearchHistoryManager.addHistory(SearchResultFragment.this.getContext()
                                    .getApplicationContext(), keyword, null);
                        }
                        intent.putExtra("search_key", keyword);
                        intent.putExtra("search_from", arguments.getInt("search_from"));
                        intent.putExtra("search_source", arguments.getInt("search_source"));
                        if (SearchResultFragment.getCurrentQuery(SearchResultFragment.this).getCate() == null) {
                            intent.putExtra("search_cate", -1L);
                        } else {
                            intent.putExtra("search_cate",
                                    SearchResultFragment.getCurrentQuery(SearchResultFragment.this).getCate());
                        }
                        intent.putExtra("search_cityid",
                                SearchResultFragment.getCurrentQuery(SearchResultFragment.this).getCityId());
                        // groupId is null when the module has no group info.
                        intent.putExtra("template_id", groupId);
                        intent.putExtra("landmarkPoiId", SearchResultFragment.getLandmarkPoiId(SearchResultFragment.this));
                        intent.putExtra("landMarkLocation", module.poiLocation);
                        intent.putExtra("landMarkName", module.waimaiLocationName);
                        SearchResultFragment.this.startActivityForResult(intent, 2);
                    }
                }

                @Override
                public final void onResultCountChanged(int count, boolean hasResult) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(count), new Byte(hasResult ? (byte) 1 : (byte) 0)},
                            this, changeQuickRedirect, false, "77fd5d4b762c2633095d9c88cc635352",
                            4611686018427387904L, new Class[]{int.class, boolean.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(count),
                                new Byte(hasResult ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                                "77fd5d4b762c2633095d9c88cc635352", new Class[]{int.class, boolean.class}, void.class);
                    } else {
                        SearchResultFragment.setHasResult(SearchResultFragment.this, hasResult);
                        // Tab tips count as having results only for a positive count, regardless
                        // of hasResult.
                        SearchResultFragment.getTabTipsBlock(SearchResultFragment.this).setHasSearchResult(count > 0);
                    }
                }
            };
            relevantQueryListener = new RelevantQueryLayout.OnQueryClickListener() {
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
                        SearchResultFragment.getSearchHomeModel(SearchResultFragment.this).businessCode =
                                SearchKeyBuilder.buildKey(SearchResultFragment.this.clickTypeCode,
                                SearchResultFragment.this.currentPage,
                                SearchResultFragment.getLastRefreshTime(SearchResultFragment.this));
                        SearchTracker.trackRelevantQueryClick(SearchResultFragment.this.getContext(), key, query,
                                SearchResultFragment.this.currentPage, SearchResultFragment.this.clickTypeCode,
                                SearchResultFragment.getLastRefreshTime(SearchResultFragment.this));
                        Context applicationContext = SearchResultFragment.this.getContext().getApplicationContext();
                        if (PatchProxy.isSupport(new Object[]{applicationContext, query}, null,
                                SearchHistoryManager.changeQuickRedirect, true, "bf3d2031fc3c890128374cdea6280524",
                                4611686018427387904L,
                                new Class[]{Context.class, SearchRelevantQueryResult.RelevantQuery.class}, void.class)) {
                            PatchProxy.accessDispatch(new Object[]{applicationContext, query}, null,
                                    SearchHistoryManager.changeQuickRedirect, true, "bf3d2031fc3c890128374cdea6280524",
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
                            SearchHistoryManager.addSuggestion(applicationContext, suggestion);
                        }
                        SearchResultFragment.this.resetLandmark();
                        SearchResultFragment.this.resetFilters();
                        SearchResultFragment.setSearchWord(SearchResultFragment.this, query.keyword);
                        // The area name takes query.query when present, otherwise the keyword.
                        if (TextUtils.isEmpty(query.query)) {
                            SearchResultFragment.setAreaName(SearchResultFragment.this, query.keyword);
                        } else {
                            SearchResultFragment.setAreaName(SearchResultFragment.this, query.query);
                        }
                        SearchResultFragment.getSearchEditor(SearchResultFragment.this)
                                .setHint(SearchResultFragment.getCityName(SearchResultFragment.this));
                        // A request id on the query replaces the model's request id and clears the
                        // word, session and trace ids. Without one, they are kept.
                        if (!TextUtils.isEmpty(query.requestid)) {
                            SearchResultFragment.getSearchHomeModel(SearchResultFragment.this).requestId = query.requestid;
                            SearchResultFragment.getSearchHomeModel(SearchResultFragment.this).wordId = null;
                            SearchResultFragment.getSearchHomeModel(SearchResultFragment.this).sessionId = null;
                            SearchResultFragment.getSearchHomeModel(SearchResultFragment.this).traceId = null;
                        }
                        SearchResultFragment.setExtSrcInfo(SearchResultFragment.this, query.extSrcInfo);
                        // The adapter is dropped and the content hidden before restartSearch, so
                        // old results are not shown while the new search runs.
                        SearchResultFragment.this.setResultAdapter((ListAdapter) null);
                        SearchResultFragment.this.setContentShown(false);
                        SearchResultFragment.setSecondaryQuery(SearchResultFragment.this, null);
                        SearchResultFragment.getTabTipsBlock(SearchResultFragment.this).reset();
                        SearchResultFragment.getTips2Block(SearchResultFragment.this).keepFirstTip();
                        SearchResultFragment.this.restartSearch();
                    }
                }
            };
            itemClickListener = new ResultItemClickListener() {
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
                        SearchResultFragment.searchWithBundleQuery(SearchResultFragment.this, bundle);
                    } else if (bundle != null && !TextUtils.isEmpty(bundle.getString("key_type"))) {
                        SearchResultFragment.handleTypeClick(SearchResultFragment.this, bundle);
                    } else if (item != null && item.businessInfo != null) {
                        String elementStructure = SearchResultFragment.getSearchHomeModel(SearchResultFragment.this) == null
                                ? null : SearchResultFragment.getSearchHomeModel(SearchResultFragment.this).toString();
                        String moduleType = bundle != null ? bundle.getString("module_type") : null;
                        String resultGroupId = bundle != null ? bundle.getString("result_group_id") : null;
                        String trackId = SearchResultFragment.getSearchResultInfo(SearchResultFragment.this).trackId;
                        SearchTracker.trackResultItemClick(SearchResultFragment.this.getContext(),
                                SearchResultFragment.getCityName(SearchResultFragment.this), item, trackId,
                                elementStructure, moduleType, resultGroupId);
                        String template;
                        // A template in the bundle overrides the fragment's search type.
                        if (bundle != null && !TextUtils.isEmpty(bundle.getString("template"))) {
                            template = bundle.getString("template");
                        } else {
                            template = SearchResultFragment.getSearchType(SearchResultFragment.this);
                        }
                        Intent intent;
                        if (TextUtils.equals("poi", item.businessInfo.modelType)) {
                            // Hotel items carry check-in and check-out dates; single_check_in_date
                            // repeats the check-in date.
                            if (TextUtils.equals("hotel", template)) {
                                intent = SearchIntents.buildItemIntent(item);
                                intent.putExtra("check_in_date", SearchResultFragment.getCheckInDate(SearchResultFragment.this));
                                intent.putExtra("check_out_date",
                                        SearchResultFragment.getCheckOutDate(SearchResultFragment.this));
                                intent.putExtra("single_check_in_date",
                                        SearchResultFragment.getCheckInDate(SearchResultFragment.this));
                                // Falls back to the city controller's id when there is no current
                                // query.
                                intent.putExtra("city_id",
                                        SearchResultFragment.getCurrentQuery(SearchResultFragment.this) == null
                                        ? SearchResultFragment.getCityController(SearchResultFragment.this).getCityId()
                                        : SearchResultFragment.getCurrentQuery(SearchResultFragment.this).getCityId());
                                intent.putExtra("rule", "D");
                                intent.putExtra("platform_search", true);
                                // Only room type 1 sets isHourRoom to true. Every other value,
                                // including the default 0, sets false.
                                switch (SearchResultFragment.getRoomType(SearchResultFragment.this)) {
                                    case 1:
                                        intent.putExtra("isHourRoom", true);
                                        break;
                                    default:
                                        intent.putExtra("isHourRoom", false);
                                        break;
                                }
                            } else if (TextUtils.equals("cinema", template)) {
                                String movieId = SearchResultFragment.getMovieId(SearchResultFragment.this);
                                if (PatchProxy.isSupport(new Object[]{item, movieId}, null,
                                        SearchIntents.changeQuickRedirect, true, "d2e4fb0efe00f93c7a22d4ecefcc80e4",
                                        4611686018427387904L, new Class[]{SearchResultItem.class, String.class},
                                        Intent.class)) {
                                    intent = (Intent) PatchProxy.accessDispatch(new Object[]{item, movieId}, null,
                                            SearchIntents.changeQuickRedirect, true,
                                            "d2e4fb0efe00f93c7a22d4ecefcc80e4",
                                            new Class[]{SearchResultItem.class, String.class}, Intent.class);
                                } else {
                                    SearchResultItem.BusinessInfo businessInfo = item.businessInfo;
                                    Uri data = SearchIntents.buildIntent(businessInfo.iUrl,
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
                                    intent.putExtra("showDays", SearchResultFragment.getShowDays(SearchResultFragment.this));
                                }
                            } else {
                                intent = SearchIntents.buildItemIntent(item);
                            }
                            // Every poi intent gets the current query as JSON under
                            // deal_poi_query.
                            if (intent != null) {
                                intent.putExtra("deal_poi_query",
                                        new Gson().toJson(SearchResultFragment.getCurrentQuery(SearchResultFragment.this)));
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
                            intent = SearchIntents.buildItemIntent(item);
                            if (intent != null) {
                                Bundle areaArgs = new Bundle();
                                // district is the current area, or -1 when there is no query or no
                                // area.
                                areaArgs.putLong("district",
                                        SearchResultFragment.getCurrentQuery(SearchResultFragment.this) != null
                                        && SearchResultFragment.getCurrentQuery(SearchResultFragment.this).getArea() != null
                                        ? SearchResultFragment.getCurrentQuery(SearchResultFragment.this).getArea()
                                        .longValue() : -1L);
                                intent.putExtra("arg_request_area", areaArgs);
                                // setStid runs only when an intent was built, unlike setCtPoi
                                // above.
                                BaseConfig.setStid(item.businessInfo.ctpoiOrStid);
                            }
                        }
                        if (intent != null) {
                            intent.putExtra("com.sankuai.meituan.search.SEARCH_WORD",
                                    SearchResultFragment.getCityName(SearchResultFragment.this));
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
}
