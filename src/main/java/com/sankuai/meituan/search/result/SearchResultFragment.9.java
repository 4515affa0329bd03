package com.sankuai.meituan.search.result;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.v;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.ui.AbsoluteDialogFragment;
import com.meituan.android.base.ui.AbstractListSelectorDialogFragment;
import com.meituan.android.base.ui.widget.MtEditTextWithClearButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.locate.LocationCache;
import com.sankuai.android.spawn.utils.AnalyseUtils;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.page.DepthTrackPagedListFragment;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.interfaces.SearchCallback;
import com.sankuai.meituan.search.result.interfaces.ResultRefreshListener;
import com.sankuai.meituan.search.result.model.AreaResult;
import com.sankuai.meituan.search.result.model.CategoryResult;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.presenter.ResultContract;
import com.sankuai.meituan.search.result.presenter.ResultPresenter;
import com.sankuai.meituan.search.result.selector.AreaSelector;
import com.sankuai.meituan.search.result.selector.AreaSelectorPanel;
import com.sankuai.meituan.search.result.selector.CategorySelectorModel;
import com.sankuai.meituan.search.result.selector.ExpandableSelectorDialogFragment;
import com.sankuai.meituan.search.result.selector.SearchFilterHelper;
import com.sankuai.meituan.search.result.selector.SearchSelectorBlock;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterDialogFragment;
import com.sankuai.meituan.search.utils.ScreenTracker;
import com.sankuai.meituan.search.utils.SearchTracker;

public class SearchResultFragment extends DepthTrackPagedListFragment<SearchResult, SearchResultItem> implements
        PullToRefreshListView.b, AbsoluteDialogFragment.OnDialogDismissListener2,
        AbstractListSelectorDialogFragment.OnItemSelectedListener,
        ResultRefreshListener, ResultContract.ResultView,
        ExpandableSelectorDialogFragment.ItemSelectedListener,
        AbstractFilterDialogFragment.OnFilterSelectedListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private SearchResult searchResult;

    private Query query;

    private Query overrideQuery;

    private String keyword;

    private String originalKeyword;

    private String categoryName;

    private CategorySelectorModel categoryModel;

    private AreaSelectorPanel areaSelector;

    private AreaSelector selectorDialog;

    private long lastCateId;

    private String selectedCategoryName;

    private String selectedAreaName;

    private String selectedSubAreaName;

    private String categoryTag;

    private boolean isFooterShown;

    private MtEditTextWithClearButton searchEditor;

    private SearchSelectorBlock selectorBlock;

    private boolean isNotMovie;

    private boolean showPermissionRationale;

    private boolean locationPermissionGranted;

    private LocationCache locationService;

    private Location currentLocation;

    private ScreenTracker impressionTracker;

    private ResultPresenter presenter;

    private String businessTemplate;

    private int requestType;

    private long categoryId;

    private long areaId;

    private long sortIndex;

    private long brandId;

    private boolean firstLoad;

    private boolean loadPending;

    private int areaSelectMode;

    private v.a<Location> locationCallbacks;

    private SearchSelectorBlock.SelectorBlockListener selectorListener;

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

    private void updateFilterVisibility() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc791873d6700212fc11bf1cd8b7f0e8",
            4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc791873d6700212fc11bf1cd8b7f0e8",
                new Class[0], void.class);
            return;
        }

        boolean z = false;
        // The override query's category takes precedence over the base query. With no category id,
        // or an id the model does not know, the filters are hidden.
        Long l = overrideQuery != null ? overrideQuery.getCateId() : query.getCateId();
        if (l != null) {
            CategoryResult.Category c = categoryModel.findCategory(l.longValue());
            if (c != null) {
                z = c.showFilter;
            }
        }
        updateSelectorBlock(z, keyword);
    }

    /**
     * Takes view out of its parent. When z is true and the replacement is not attached anywhere,
     * the replacement takes view's slot and size. Otherwise the replacement is detached from
     * whatever parent it has. If view has no parent nothing changes, and view1 is returned as
     * given, which may be null.
     */
    private View swapView(View view, boolean z, View view1) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0), view1}, this,
            changeQuickRedirect, false, "4a4112ba5a46312e9db3cffcfb378fb4", 4611686018427387904L,
            new Class[]{View.class, Boolean.TYPE, View.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{view,
                new Byte(z ? (byte) 1 : (byte) 0), view1}, this, changeQuickRedirect, false,
                "4a4112ba5a46312e9db3cffcfb378fb4", new Class[]{View.class, Boolean.TYPE, View.class}, View.class);
        }

        ViewGroup parent = (ViewGroup) view.getParent();
        View view2 = view1;
        if (parent != null) {
            // When no replacement is passed, a blank View is created to hold the slot.
            view2 = view1 != null ? view1 : new View(view.getContext());
            if (z && view2.getParent() == null) {
                // The index is read while the old view is still attached. The placeholder goes in
                // at that index, which pushes the old view one slot right, and the old view is
                // removed afterwards. Example: the view sits at index 2, the placeholder is added
                // at 2, the view moves to 3 and is then removed, so the placeholder ends up at 2
                // and the siblings keep their order.
                int indexOfChild = parent.indexOfChild(view);
                // The size is copied from the current layout, so a view that has not been laid out
                // yet gives a 0 by 0 placeholder.
                view2.setLayoutParams(new ViewGroup.LayoutParams(view.getWidth(),
                    view.getHeight()));
                parent.addView(view2, indexOfChild);
            } else {
                ViewGroup viewGroup = (ViewGroup) view2.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(view2);
                }
            }
            parent.removeView(view);
        }
        return view2;
    }

    private void initActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "73c40072c3e6d7f49980452e90746b0a",
            4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "73c40072c3e6d7f49980452e90746b0a",
                new Class[0], void.class);
            return;
        }

        setHasOptionsMenu(true);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.search_box_actionbar,
            null);
        inflate.findViewById(R.id.search).setVisibility(8);
        searchEditor = (MtEditTextWithClearButton) inflate.findViewById(R.id.search_edit);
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
                int i = getArguments().getInt("search_from", 0);
                String str = "";
                switch (i) {
                    case 1:
                        str = getString(R.string.ga_search_from_home);
                        break;
                    case 2:
                        str = getString(R.string.ga_search_from_merchant);
                        break;
                    case 3:
                        str = getString(R.string.ga_search_from_channel);
                        break;
                }
                AnalyseUtils.mge(new String[]{getString(R.string.ga_search_result), getString(
                    R.string.ga_action_click_search), str});
                FragmentActivity activity = getActivity();
                // A detached or finishing activity cannot start a search, so only the intent reset
                // runs. An activity that is not a SearchCallback gets the analytics event and
                // nothing more.
                if (activity == null || activity.isFinishing()) {
                    SearchResultFragment.resetSearchIntent(SearchResultFragment.this, (Intent) null);
                } else if (activity instanceof SearchCallback) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("search_cate", SearchResultFragment.getSearchCategory(SearchResultFragment.this));
                    bundle.putInt("search_from", getArguments().getInt("search_from", 0));
                    bundle.putLong("search_cityid",
                        SearchResultFragment.getCurrentQuery(SearchResultFragment.this).getCityId());
                    bundle.putString("search_key", SearchResultFragment.getSearchKeyword(SearchResultFragment.this));
                    ((SearchCallback) activity).startSearch(bundle);
                }
            }
        });

        ActionBar actionBar = getActionBar();
        actionBar.d(true);
        actionBar.c(false);
        ActionBar.a aVar = new ActionBar.a(-1, -1);
        aVar.rightMargin = BaseConfig.dp2px(22);
        aVar.a = 16;
        actionBar.a(inflate, aVar);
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
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.keyword = arguments.getString("key");
            this.originalKeyword = this.keyword;
            this.isNotMovie = arguments.getBoolean("is_not_movie", false);
            this.categoryName = arguments.getString("category_name");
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
        selectorBlock.setVisibility(8);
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
        if (this.loadPending) {
            // The flag is cleared before initLoaders, so a nested call cannot start the loaders a
            // second time.
            this.loadPending = false;
            initLoaders();
        }
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        if (PatchProxy.isSupport(new Object[]{
            new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
            "d2c16a4ce62ffb080de5627d138a2d9d", 4611686018427387904L,
            new Class[]{Boolean.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{
                new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                "d2c16a4ce62ffb080de5627d138a2d9d", new Class[]{Boolean.TYPE}, void.class);
            return;
        }

        super.setUserVisibleHint(z);
        // When the fragment is hidden it only reports sort analytics and does not reset the footer
        // flag.
        if (!z) {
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
            } else if (android.support.v4.content.g.b(getContext(),
                "android.permission.ACCESS_FINE_LOCATION") == 0) {
                locationPermissionGranted = true;
            } else {
                this.showPermissionRationale = android.support.v4.app.a.a(getActivity(),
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
            getLoaderManager().b(105, bundle, locationCallbacks);
        } else if (!loadResults(true)) {
            reloadData();
        }

        ScreenTracker tracker = this.impressionTracker;
        if (PatchProxy.isSupport(new Object[0], tracker, ScreenTracker.changeQuickRedirect, false,
            "239b4322390c9be1f11d246362fe43d0", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], tracker, ScreenTracker.changeQuickRedirect, false,
                "239b4322390c9be1f11d246362fe43d0", new Class[0], void.class);
        } else {
            tracker.report();
            // Resetting the count after reporting makes the next report start from zero.
            tracker.screenNumber = 0.0F;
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
                                      boolean z) {
        if (PatchProxy.isSupport(new Object[]{fragment, item,
            new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
            "d3ca0d957142f19f7119c76dde151473", 4611686018427387904L,
            new Class[]{ExpandableSelectorDialogFragment.class, Object.class, Boolean.TYPE},
            void.class)) {
            PatchProxy.accessDispatch(new Object[]{fragment, item,
                new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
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
                this.selectedCategoryName, z);
            if (z) {
                this.selectedCategoryName = category.name;
                applyCategory(category, category.id.longValue(), category.name, null);
                updateSelectorBlock(category.showFilter, keyword);
            }
        }
        // Items from the area dialog that are not AreaResult.Area are ignored.
        if ("area".equals(fragment.getTag()) && (item instanceof AreaResult.Area)) {
            AreaResult.Area area = (AreaResult.Area) item;
            SearchTracker.trackAreaSelect(getContext(), query, this.keyword, null, area.name,
                this.selectedSubAreaName, this.selectedAreaName, getCityId2(), z);
            if (z) {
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
        if (z) {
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
            CategoryResult.Category category2 = (CategoryResult.Category) item;

            String name;
            // If the child shares the parent's id, the parent's name labels the selection. A null
            // child id throws a NullPointerException here.
            if (category.id.equals(category2.id)) {
                name = category2.name;
            } else {
                name = category.name;
            }
            // Tracking runs before selectedCategoryName is overwritten, so it still sees the
            // previous selection.
            SearchTracker.trackCategorySelect(getContext(), this.keyword, category.name, category2.name,
                this.selectedCategoryName, true);
            this.selectedCategoryName = category.name;
            applyCategory(category2, category.id.longValue(), name, category2.name);
            updateSelectorBlock(category.showFilter, keyword);
        }
        if ("area".equals(selectorDialogFragment.getTag())
            && (item instanceof AreaResult.Area)
            && (childItem instanceof AreaResult.Area)) {
            AreaResult.Area area = (AreaResult.Area) item;
            AreaResult.Area area2 = (AreaResult.Area) childItem;
            SearchTracker.trackAreaSelect(getContext(), query, keyword, area2.name, area.name,
                selectedSubAreaName, selectedAreaName, getCityId2(), true);
            this.selectedAreaName = area.name;
            this.selectedSubAreaName = area2.name;

            // An area with selectkeys goes through the multi-select panel. Range and area id are
            // both cleared, so only the panel's selection narrows the query.
            if (area2.selectkeys == null) {
                // A null range means the child is a plain area, not a distance range.
                Query.Range range = AreaSelectorPanel.toRange(area2);
                if (range == null) {
                    applyRange((Query.Range) null);

                    // The id -1 is handled as "whole city", so the query carries no area id.
                    if (area2.id == -1) {
                        applyAreaId((Long) null);
                        this.areaId = -10;
                        selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.AREA, getString(R.string.whole_city));
                    } else {
                        applyAreaId(Long.valueOf(area2.id));
                        // The query gets the child's id, but areaId keeps the parent's id.
                        this.areaId = area.id;
                        // If the child and the parent are the same area, only one name is shown.
                        // Otherwise the label shows the child under its parent.
                        if (area.id == area2.id) {
                            selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.AREA, area.name);
                        } else {
                            selectorBlock.setSelectorTextWithParent(SearchSelectorBlock.SelectorBlockType.AREA, area2.name, area.name);
                        }
                    }
                } else {
                    // The label is picked by the range's ordinal, so R.array.range_array must list
                    // its labels in the same order as the Query.Range constants. An array shorter
                    // than the enum throws ArrayIndexOutOfBoundsException for the later ranges.
                    String str = getResources().getStringArray(R.array.range_array)[range
                        .ordinal()];
                    // Query.Range.all is stored as no range, which is the same as clearing the
                    // range, but the label still comes from the array.
                    if (range == Query.Range.all) {
                        applyRange((Query.Range) null);
                        applyAreaId((Long) null);
                        this.areaId = -10;
                        selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.AREA, str);
                    } else {
                        applyRange(range);
                        applyAreaId((Long) null);
                        this.areaId = -10;
                        selectorBlock.setSelectorText(SearchSelectorBlock.SelectorBlockType.AREA, str);
                    }
                }
            } else {
                applyRange((Query.Range) null);
                applyAreaId((Long) null);
                this.areaSelectMode = 3;
                areaSelector.setSelectedAreas(area, area2);
                selectorBlock.setSelectorTextWithParent(SearchSelectorBlock.SelectorBlockType.AREA,
                    area2.name, area.name);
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

}
