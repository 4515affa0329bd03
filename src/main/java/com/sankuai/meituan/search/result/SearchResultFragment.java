package com.sankuai.meituan.search.result;

import android.location.Location;
import android.support.v4.app.v;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.android.base.ICityController;
import com.meituan.android.base.ui.AbsoluteDialogFragment;
import com.meituan.android.base.ui.AbstractListSelectorDialogFragment;
import com.meituan.android.base.ui.widget.MtEditTextWithClearButton;
import com.meituan.android.common.locate.Locator;
import com.meituan.hotel.android.hplus.calendar.HotelCalendarViewInterface;
import com.meituan.passport.AccountService;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.android.spawn.locate.LocationCache;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.page.DepthTrackPagedListFragment;
import com.sankuai.meituan.search.home.model.SearchTrackKey;
import com.sankuai.meituan.search.home.view.TagTitleView;
import com.sankuai.meituan.search.request.SearchRequest;
import com.sankuai.meituan.search.result.adapter.SearchResultAdapter;
import com.sankuai.meituan.search.result.cinema.CinemaSelectorBlock;
import com.sankuai.meituan.search.result.cinema.MovieShowDaysView;
import com.sankuai.meituan.search.result.interfaces.ResultItemClickListener;
import com.sankuai.meituan.search.result.interfaces.ResultRefreshListener;
import com.sankuai.meituan.search.result.model.CinemaBrand;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.model.SearchResultItem;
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
import com.sankuai.meituan.search.result.view.AccurateHeaderView;
import com.sankuai.meituan.search.result.view.HotelAccurateHeader;
import com.sankuai.meituan.search.result.view.LandmarkHeaderBlock;
import com.sankuai.meituan.search.result.view.RelevantQueryLayout;
import com.sankuai.meituan.search.result.view.SearchResultHeaderView;
import com.sankuai.meituan.search.result.view.SearchTips2Block;
import com.sankuai.meituan.search.result.view.TravelAccurateHeaderView;
import com.sankuai.meituan.search.utils.ScreenTracker;
import com.squareup.picasso.Picasso;
import java.util.List;

/**
 * Search result screen: a paged result list with selectors, filters, tips and header blocks.
 */
public class SearchResultFragment extends DepthTrackPagedListFragment<SearchResult, SearchResultItem>
        implements PullToRefreshListView.b, AbsoluteDialogFragment.OnDialogDismissListener2,
        AbstractListSelectorDialogFragment.OnItemSelectedListener, ResultRefreshListener,
        ResultContract.ResultView, ExpandableSelectorDialogFragment.ItemSelectedListener,
        AbstractFilterDialogFragment.OnFilterSelectedListener {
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
    private CategorySelectorModel areaSelector;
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
    private boolean isMapMode;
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
    private long lastRequestTime;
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
    private LandmarkHeaderBlock headerBlock;
    private AccurateHeaderView headerBlock2;
    private TravelAccurateHeaderView bottomBar;
    private HotelAccurateHeader bottomBlock;
    private ListView listView;
    private Picasso imageLoader;
    private ICityController cityController;
    private AccountService accountService;
    private Locator locateManager;
    private LocationCache locationService;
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
    private String dateMode;
    private int pageIndex;
    private int categoryIndex;
    private String advancedFilterType;
    private String filterFlag;
    private String categoryType;
    /**
     * Public and writable from outside, so any holder of the fragment can change these two values
     * at any time.
     */
    public int clickTypeCode;
    public int currentPage;
    private String endTime;
    private int landmarkPoiId;
    private long brandId;
    private long areaId;
    private long lastCateId;
    private long cacheExpireTime;
    private long parentCategoryId;
    private int scrollPosition;
    private String pageSource;
    private boolean isTipsShown;
    private boolean hasCategory;
    private boolean hasLocation;
    private boolean isFooterShown;
    private boolean isSortShown;
    private boolean floatingSelectors;
    private boolean areaTitleSet;
    private boolean isEmptyShown;
    private boolean areaSelectionPending;
    private int listOffset;
    private boolean filterChanged;
    private v.a<Location> locationCallback;
    private SearchSelectorBlock.SelectorBlockListener selectorListener;
    private SearchResultRenderer.ModuleClickListener dataListener;
    private SearchTips2Block.TipsCallback tipsListener;
    private SearchTabTipsBlock.TabTipsListener tabTipsListener;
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
    private boolean isFirstLoad;
}
