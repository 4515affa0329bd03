package com.sankuai.meituan.search.result;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.android.base.ICityController;
import com.meituan.android.base.ui.AbsoluteDialogFragment;
import com.meituan.android.base.ui.AbstractListSelectorDialogFragment;
import com.meituan.hotel.android.hplus.calendar.HotelCalendarViewInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.page.DepthTrackPagedListFragment;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.interfaces.ResultRefreshListener;
import com.sankuai.meituan.search.result.model.CategoryResult;
import com.sankuai.meituan.search.result.model.CinemaBrand;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.presenter.ResultContract;
import com.sankuai.meituan.search.result.presenter.ResultPresenter;
import com.sankuai.meituan.search.result.selector.ExpandableSelectorDialogFragment;
import com.sankuai.meituan.search.result.selector.SearchFilterHelper;
import com.sankuai.meituan.search.result.selector.SearchSelectorBlock;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterDialogFragment;
import com.sankuai.meituan.search.result.selector.filter.v1.SeniorFilterAdapter;
import com.sankuai.meituan.search.result.view.SearchTips2Block;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.model.CollectionUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果页
 */
public class SearchResultFragment extends DepthTrackPagedListFragment<SearchResult, SearchResultItem>
        implements PullToRefreshListView.b, AbsoluteDialogFragment.OnDialogDismissListener2,
        AbstractListSelectorDialogFragment.OnItemSelectedListener,
        ResultRefreshListener,
        ResultContract.ResultView,
        ExpandableSelectorDialogFragment.ItemSelectedListener,
        AbstractFilterDialogFragment.OnFilterSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String businessTemplate; // 搜索类型标识
    private String keyword2; // 搜索关键字
    private long categoryId2; // 排序index
    private int categoryIndex; // 影院品牌选择index
    private long cacheExpireTime; // 影院特效筛选index
    private long brandId; // 当前选中的影院品牌id
    private long selectedCategoryId;
    private String categorySource;
    private int columnState;

    private Query query;
    private Query overrideQuery;  // 后续搜索调整 query
    private ICityController cityController;

    private SearchSelectorBlock selectorBlock;
    public int currentPage;
    private SeniorFilterAdapter filterBlock;
    private SeniorFilterAdapter advancedFilterBlock;
    private String advancedFilterName;
    private List<CinemaBrand> cinemaBrands;
    private String categoryTag;
    private String sourceText;
    private String titleText;

    private ResultPresenter presenter;

    private Filter activeFilter; //当前的影院特效筛选项
    private String areaKey; // 上次筛选摘要

    private HotelCalendarViewInterface calendarView;
    private View calendarAnchorView;

    private SearchTips2Block tips2Block;

    private List<String> cinemaSpecialEffectNames;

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
        presenter.countRequestArgs = b;

        if (TextUtils.equals("sort", tag)) {
            sort = SearchFilterHelper.getSortByIndex(query, businessTemplate, index);
            applySort(sort);
            refreshList();
            selectorBlock.setBlockText(SearchSelectorBlock.SelectorBlockType.SORT, SearchFilterHelper.getSortLabel(getContext(), query, businessTemplate));
            categoryId2 = (long) index;
            if (sort != null) {
                SearchTracker.trackSortChange(getContext(), keyword2, SearchFilterHelper.getSortLabel(getContext(), query, businessTemplate), sort.getKey(), categoryTag);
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
            SearchTracker.trackBrandSelect(getContext(), brandName, keyword2);
            selectorBlock.setBlockText(SearchSelectorBlock.SelectorBlockType.CATEGORY, brandName);
            selectorBlock.getBlockView(SearchSelectorBlock.SelectorBlockType.CATEGORY).setTag(null);
            columnState = 4;
            Bundle count = new Bundle();
            count.putString("CountRequestType", "filter");
            count.putBoolean("isNeed", true);
            presenter.countRequestArgs = count;
            refreshList();
        } else if (TextUtils.equals("filter", tag)) {
            cacheExpireTime = index;
            if (activeFilter != null && activeFilter.valueMap != null && !CollectionUtils.isEmpty(cinemaSpecialEffectNames)
                    && index <= cinemaSpecialEffectNames.size()) {
                brandName = cinemaSpecialEffectNames.get(index);
                // Entry 0 stands for "no effect selected" and shows the generic filter label.
                if (index == 0) {
                    selectorBlock.setBlockText(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER, getString(R.string.search_cinema_special_effect_filter));
                } else {
                    selectorBlock.setBlockText(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER, brandName);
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
                SearchTracker.trackFilterChange(getContext(), keyword2, key, areaKey);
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
            SearchTracker.trackFilterChange(getContext(), keyword2, key, areaKey);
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
            selectorBlock.updateFilter(filter);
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
        presenter.countRequestArgs = b;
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
        // reloaded.
        setAdapter2(getSearchAdapter());
        toggleCinemaView(false);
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
        selectorBlock.setBlockTexts(SearchSelectorBlock.SelectorBlockType.CATEGORY, name, gear);
        selectorBlock.getBlockView(SearchSelectorBlock.SelectorBlockType.CATEGORY).setTag(null);
        selectorBlock.updateAdvancedFilter(advancedFilterBlock.getFilter(), advancedFilterName, advancedFilterBlock.getData());

        // Outside local browsing, the sort is reset to the default for this template.
        if (!cityController.isLocalBrowse()) {
            Query.Sort mySort = SearchFilterHelper.getDefaultSort(query, businessTemplate);
            applySort(mySort);
        }
        selectorBlock.setBlockText(SearchSelectorBlock.SelectorBlockType.SORT, SearchFilterHelper.getSortLabel(getContext(), query, businessTemplate));

        // The sort index is recomputed from the query, and the sort is reapplied from that index,
        // so categoryId2 and the applied sort agree.
        categoryId2 = (long) SearchFilterHelper.getSortIndex(query, businessTemplate);
        applySort(SearchFilterHelper.getSortByIndex(query, businessTemplate, (int) categoryId2));

        Bundle count = new Bundle();
        count.putString("CountRequestType", "filter");
        count.putBoolean("isNeed", true);
        presenter.countRequestArgs = count;
        // Filters are reloaded after the query change so the args carry the new category.
        presenter.loadFilters(getLoaderManager(), getActivity(), buildSearchArgs());
    }
}
