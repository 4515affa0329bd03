package com.sankuai.meituan.search.result;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.view.View;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.android.base.ICityController;
import com.meituan.android.base.ui.AbsoluteDialogFragment;
import com.meituan.android.base.ui.AbstractListSelectorDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.locate.LocationSource;
import com.sankuai.android.spawn.utils.AnalyseUtils;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.page.DepthTrackPagedListFragment;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.model.SearchTrackKey;
import com.sankuai.meituan.search.result.interfaces.ResultRefreshListener;
import com.sankuai.meituan.search.result.model.AreaResult;
import com.sankuai.meituan.search.result.model.CategoryResult;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.presenter.ResultContract;
import com.sankuai.meituan.search.result.presenter.ResultPresenter;
import com.sankuai.meituan.search.result.presenter.SearchResultPresenter;
import com.sankuai.meituan.search.result.selector.AreaSelectorPanel;
import com.sankuai.meituan.search.result.selector.CategorySelectorModel;
import com.sankuai.meituan.search.result.selector.ExpandableSelectorDialogFragment;
import com.sankuai.meituan.search.result.selector.SearchFilterHelper;
import com.sankuai.meituan.search.result.selector.SearchSelectorBlock;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterDialogFragment;
import com.sankuai.meituan.search.result.selector.filter.v1.SeniorFilterAdapter;
import com.sankuai.model.CollectionUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search result list that also owns the category, area and filter selector blocks above it. It
 * keeps a main query and an optional override query, and drives result loading through the
 * presenter.
 */
public class SearchResultFragment extends DepthTrackPagedListFragment<SearchResult, SearchResultItem> implements PullToRefreshListView.b, AbsoluteDialogFragment.OnDialogDismissListener2, AbstractListSelectorDialogFragment.OnItemSelectedListener, ResultRefreshListener, ResultContract.ResultView, ExpandableSelectorDialogFragment.ItemSelectedListener, AbstractFilterDialogFragment.OnFilterSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ICityController cityController;
    private LocationSource locationService;
    private ResultPresenter presenter;
    private boolean isTipsShown;
    private boolean isFooterShown;
    private long categoryId;
    private long areaId;
    private String categoryTag;
    private String areaKey;
    private String categoryName2;
    private String areaName;
    private String extraTag;
    private String extraValue;
    private boolean areaSelectionPending;
    private String businessTemplate;
    private Query query;
    private SeniorFilterAdapter filterBlock;
    private SeniorFilterAdapter advancedFilterBlock;
    private Query overrideQuery;
    private SearchSelectorBlock selectorBlock;
    private CategorySelectorModel areaSelector;
    private AreaSelectorPanel areaSelector2;
    private String keyword2;
    private String advancedFilterName;
    private boolean deepTrackDisabled;
    public int currentPage;
    private SearchTrackKey homeModel;
    private String searchId;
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
            if (PatchProxy.isSupport(new Object[]{loaderManager, context, args1}, presenter, ResultPresenter.changeQuickRedirect, false, "b321804b561228a463ea16996ccd3689", 4611686018427387904L, new Class[]{ LoaderManager.class, Activity.class, Bundle.class }, void.class)) {
                PatchProxy.accessDispatch(new Object[]{loaderManager, context, args1}, presenter, ResultPresenter.changeQuickRedirect, false, "b321804b561228a463ea16996ccd3689", new Class[]{ LoaderManager.class, Activity.class, Bundle.class }, void.class);
            } else {
                presenter.showFilterLoading();
                SearchResultPresenter relevantQueryLoader = presenter.filterLoader;
                // The callback keeps the same arguments and loader manager so the presenter can
                // continue with the loader manager once that loader reports.
                SearchResultPresenter.RelevantQueryCallback callback = new ResultPresenter.RelevantQueryCallbackImpl(presenter, args1, loaderManager);
                if (PatchProxy.isSupport(new Object[]{loaderManager, context, args1, callback}, relevantQueryLoader, SearchResultPresenter.quickRedirect, false, "3345d7c9817544103385c90f4b269dbd", 4611686018427387904L, new Class[]{ LoaderManager.class, Activity.class, Bundle.class, SearchResultPresenter.RelevantQueryCallback.class }, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{loaderManager, context, args1, callback}, relevantQueryLoader, SearchResultPresenter.quickRedirect, false, "3345d7c9817544103385c90f4b269dbd", new Class[]{ LoaderManager.class, Activity.class, Bundle.class, SearchResultPresenter.RelevantQueryCallback.class }, void.class);
                } else {
                    loaderManager.b(106, args1, relevantQueryLoader.new RelevantQueryLoaderCallbacks(context, callback));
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
        map.put("query", keyword2);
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
        label.append("query:").append(TextUtils.isEmpty(areaKey) ? "" : keyword2);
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
        selectorBlock.setVisible(SearchSelectorBlock.SelectorBlockType.CATEGORY, false);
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
        areaSelector.setCategories(combinedCategories);
        // The selected category is looked up only after the list is replaced, so the moved entry
        // can be found at its new position.
        CategoryResult.Category category = areaSelector.findCategory(categoryId);
        CategoryResult.Category topCategory = areaSelector.findTopCategory(categoryId);
        // When the current id is not in the loaded list, the title and tag are left untouched.
        if (category != null) {
            categoryName2 = category.name;
            selectorBlock.setTitle(SearchSelectorBlock.SelectorBlockType.CATEGORY, categoryName2, topCategory == null ? null : topCategory.name);
            // 设置title后更新tag
            View categoryBlock = selectorBlock.getBlock(SearchSelectorBlock.SelectorBlockType.CATEGORY);
            categoryBlock.setTag(null);
        }
    }
    @Override
    public final void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10567eeb017985a7c272fc3dee8f339d", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10567eeb017985a7c272fc3dee8f339d", new Class[0], void.class);
            return;
        }
        selectorBlock.setVisible(SearchSelectorBlock.SelectorBlockType.AREA, false);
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
            View button = selectorBlock.getBlock(SearchSelectorBlock.SelectorBlockType.AREA);
            long searchMerchantArea = areaId;
            String[] result2 = SearchFilterHelper.resolveAreaSplit(context, selector, currentQuery, button, searchMerchantArea);
            // The extra tag and value change only when the split returns at least two entries. The
            // pending flag is cleared either way, so resolution runs once.
            if (result2 != null && result2.length > 1) {
                extraTag = result2[0];
                extraValue = result2[1];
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
        selectorBlock.setVisible(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER, false);
    }
}
