package com.sankuai.meituan.search.result;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.android.base.ui.AbsoluteDialogFragment;
import com.meituan.android.base.ui.AbstractListSelectorDialogFragment;
import com.meituan.android.common.ui.selectorcolum.model.AreasInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.BaseDataEntity;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.page.DepthTrackPagedListFragment;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.model.SearchTrackKey;
import com.sankuai.meituan.search.result.cinema.CinemaSelectorBlock;
import com.sankuai.meituan.search.result.interfaces.ResultRefreshListener;
import com.sankuai.meituan.search.result.model.AdvancedAreas;
import com.sankuai.meituan.search.result.model.AreaResult;
import com.sankuai.meituan.search.result.model.CinemaBrand;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.model.FilterCount;
import com.sankuai.meituan.search.result.model.SearchRelevantQueryResultList;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.model.TabTips;
import com.sankuai.meituan.search.result.presenter.ResultContract;
import com.sankuai.meituan.search.result.presenter.ResultPresenter;
import com.sankuai.meituan.search.result.selector.AreaSelector;
import com.sankuai.meituan.search.result.selector.AreaSelector$1;
import com.sankuai.meituan.search.result.selector.AreaSelectorPanel;
import com.sankuai.meituan.search.result.selector.CategorySelectorModel;
import com.sankuai.meituan.search.result.selector.ExpandableSelectorDialogFragment;
import com.sankuai.meituan.search.result.selector.SearchFilterHelper;
import com.sankuai.meituan.search.result.selector.SearchSelectorBlock;
import com.sankuai.meituan.search.result.selector.SearchTabTipsBlock;
import com.sankuai.meituan.search.result.selector.TabTipsClickListener;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterDialogFragment;
import com.sankuai.meituan.search.result.selector.filter.v1.SeniorFilterAdapter;
import com.sankuai.meituan.search.result.view.SearchTips2Block;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.model.CollectionUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果页的fragment 在相对独立的部分做成view或block
 */
public class SearchResultFragment extends DepthTrackPagedListFragment<SearchResult, SearchResultItem>
        implements PullToRefreshListView.b,
        AbsoluteDialogFragment.OnDialogDismissListener2,
        AbstractListSelectorDialogFragment.OnItemSelectedListener, ResultRefreshListener,
        ResultContract.ResultView,
        ExpandableSelectorDialogFragment.ItemSelectedListener,
        AbstractFilterDialogFragment.OnFilterSelectedListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private long brandId;
    private ResultPresenter presenter;
    private SearchResultRenderer resultAdapter;
    private SeniorFilterAdapter filterBlock;
    private SeniorFilterAdapter advancedFilterBlock;
    private String advancedFilterName;
    private SearchTips2Block tips2Block;
    private boolean areaTitleSet;
    private String keyword2;
    private String areaName2;
    private String areaName;
    private String extraTag;
    private String businessTemplate;
    private SearchResult searchResult;
    private long categoryId2;
    private int categoryIndex;
    private AreaSelectorPanel areaSelector2;
    private AreaSelector selectorDialog;
    private CategorySelectorModel areaSelector;
    private SearchTrackKey homeModel;
    private Query query;
    private boolean enableAnimation;
    private Query overrideQuery;
    private List<CinemaBrand> cinemaBrands;
    private List<String> cinemaSpecialEffectNames;
    private Filter activeFilter;
    private String areaKey;
    private SearchSelectorBlock selectorBlock;
    private SearchTabTipsBlock tabTipsBlock;
    private View calendarAnchorView;
    private CinemaSelectorBlock cinemaBlock;
    private boolean enableHeader;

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
                this.selectorBlock.setBlockText(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER, this.getString(R.string.search_cinema_special_effect_filter));
                if (lists.size() > 0 && lists.get(0) != null) {
                    Filter filter = (Filter) lists.get(0);
                    if (filter != null && filter.valueMap != null) {
                        this.activeFilter = filter;
                        // Index 0 becomes the "all" entry and the filter's own values shift up by
                        // one. For example, a valueMap with 3 values yields a list of 4 names.
                        this.cinemaSpecialEffectNames = new ArrayList(filter.valueMap.values());
                        this.cinemaSpecialEffectNames.add(0, this.getString(R.string.search_cinema_special_effect_filter_all));
                        this.updateSearchTitle(true, this.keyword2);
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
                    this.filterBlock.setQueryFilter(forFilterQuery.getFilter());
                    // This is a one-shot step. areaKey is derived only on the first non-empty load
                    // after enableAnimation is set, and the flag is then cleared.
                    if (this.enableAnimation) {
                        this.areaKey = SearchFilterHelper.getFilterKey(forFilterQuery.getFilter(), this.businessTemplate, this.activeFilter, this.filterBlock);
                        this.enableAnimation = false;
                    }
                }
                this.selectorBlock.setBlockText(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER, this.getString(R.string.filter));
                this.selectorBlock.setQueryFilter(forFilterQuery.getFilter());
                this.updateSelectorViews();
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
                                                    Collections.sort(subAreas, new AreaSelector$1(areaSelectorDialog));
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
                            this.selectorBlock.setBlockText(SearchSelectorBlock.SelectorBlockType.AREA, filterCount.advancedAreasName);
                            this.areaTitleSet = true;
                        }
                    }
                }

                // Categories and brands are replaced only by non-empty values. An empty response
                // keeps the earlier ones.
                if (filterCount.cates != null && filterCount.cates.size() > 0) {
                    this.areaSelector.setCategories(filterCount.cates);
                }

                if (!CollectionUtils.isEmpty(filterCount.brands)) {
                    this.cinemaBrands = filterCount.brands;
                }

                SearchTabTipsBlock tipsBlock = this.tabTipsBlock;
                TabTips tips = filterCount.tips;
                String keyword = this.keyword2;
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
                            tipsBlock.setVisibility(0);
                            SearchTracker.trackTabsShown(tipsBlock.getContext(), keyword, tips.dataList, tipsBlock.tabContainer);
                        }
                    } else {
                        tipsBlock.setVisibility(8);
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
                    this.tips2Block.showFilterTips(this.calendarAnchorView, filterCount.filterTips, this.keyword2);
                } else {
                    this.tips2Block.showFilterTips(null, filterCount.filterTips, this.keyword2);
                }

                boolean hideTabTips;
                if (TextUtils.equals(this.businessTemplate, "hotel")) {
                    hideTabTips = true;
                } else {
                    // Outside hotel, tab tips are hidden whenever the filter tips are visible, so
                    // the two rows never show together. Hotel always hides them.
                    hideTabTips = this.tips2Block.getVisibility() == 0;
                }

                if (hideTabTips) {
                    this.tabTipsBlock.clearTabs();
                    this.tabTipsBlock.setVisibility(8);
                }

                if (selectedTab != null) {
                    // Any exception while applying the tab is swallowed. In that case categoryId2
                    // keeps its previous value.
                    try {
                        this.selectorBlock.applyTabData(this.getContext(), selectedTab, this.areaSelector, this.areaSelector2, this.query, this.businessTemplate);
                        int sort = SearchFilterHelper.getSortIndex(selectedTab.filter.sort, this.query, this.businessTemplate);
                        // -1 means no matching sort was found, so the current sort index is kept.
                        if (sort != -1) {
                            this.categoryId2 = sort;
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    // With no selected tab, the fragment falls back to the keyword, the global id
                    // from the arguments and the default sort. It also drops the overriding query.
                    this.areaName = this.keyword2;
                    String globalId;
                    if (this.getArguments() != null) {
                        globalId = this.getArguments().getString("extra_global_id");
                    } else {
                        globalId = null;
                    }

                    this.homeModel.wordId = globalId;
                    this.overrideQuery = null;
                    this.categoryId2 = SearchFilterHelper.getDefaultSortIndex(this.query, this.businessTemplate);
                }

                this.advancedFilterBlock.setData(((FilterCount) filterCountBaseDataEntity.data).advancedFilter);
                this.advancedFilterName = ((FilterCount) filterCountBaseDataEntity.data).advancedFilterName;
                this.selectorBlock.setBlockText(SearchSelectorBlock.SelectorBlockType.STRONG_INTENTION_SENSOR_FILTER, ((FilterCount) filterCountBaseDataEntity.data).advancedFilterName);
                // The selector's advanced filter state is cleared each time new advanced filter
                // data arrives.
                this.selectorBlock.setAdvancedFilter((QueryFilter) null, (String) null, (List) null);
            }

            // These two lines run even when the response or its data is null. Any added fragment
            // gets its category and area blocks re-enabled after a counts callback.
            this.selectorBlock.setBlockEnabled(SearchSelectorBlock.SelectorBlockType.CATEGORY, true);
            this.selectorBlock.setBlockEnabled(SearchSelectorBlock.SelectorBlockType.AREA, true);
            if (TextUtils.equals("cinema", this.businessTemplate)) {
                this.selectorBlock.setBlockText(SearchSelectorBlock.SelectorBlockType.CATEGORY, SearchFilterHelper.getCinemaCategoryText(this.getContext(), this.businessTemplate, this.query, this.areaSelector, this.cinemaBrands, this.brandId));
                // The tag on the category view is cleared for cinema, after its text is set.
                this.selectorBlock.getBlockView(SearchSelectorBlock.SelectorBlockType.CATEGORY).setTag((Object) null);
                this.categoryIndex = SearchFilterHelper.getCinemaCategoryIndex(this.businessTemplate, this.cinemaBrands, this.brandId);
                if (this.cinemaBlock != null) {
                    this.cinemaBlock.bindSelectorBlock(this.selectorBlock);
                }
            } else {
                this.updateSelectorViews();
            }

            // This is a one-shot step that captures the category block text the first time counts
            // arrive. The block view must be a TextView for the cast to hold.
            if (this.enableHeader) {
                this.areaName2 = ((TextView) this.selectorBlock.getBlockView(SearchSelectorBlock.SelectorBlockType.CATEGORY)).getText().toString();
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
                SearchTracker.trackRelevantQueries(this.getContext(), this.keyword2, result);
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

}
