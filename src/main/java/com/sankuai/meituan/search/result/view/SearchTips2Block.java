/*
 * Builds a row of filter tips from a list of FilterTips, with an optional leading calendar view,
 * and keeps a QueryFilter for each tip in a TipsState attached to its TabTipsModel. Plain "filter"
 * tips toggle on click, copying their preset filterTipsData in or clearing it. "advancedFilter"
 * tips are drop-downs that open DealFilterDialogFragmentV2 into containerId through the host
 * fragment's child fragment manager. A dialog's result comes back through onFilterSelected or
 * onDialogDismiss and is matched to its tip by the TipsState uuid via findTip. getQueryFilter
 * merges the tips' filters and notifyQueryFilterChanged passes the result to the listener.
 */
package com.sankuai.meituan.search.result.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.base.GsonHolder;
import com.meituan.android.base.ui.AbsoluteDialogFragment;
import com.meituan.android.common.ui.tab.TabTipsView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.model.FilterTips;
import com.sankuai.meituan.search.result.selector.SearchFilterHelper;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterDialogFragment;
import com.sankuai.meituan.search.result.selector.filter.v2.DealFilterDialogFragmentV2;
import com.sankuai.meituan.search.utils.SearchTracker;
import com.sankuai.model.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 筛选tips View
 */
public class SearchTips2Block extends TabTipsView {

    /**
     * This prefix plus fragmentTag is both the tag and the back-stack name of the dialog fragment.
     * removeTipsFragment finds the fragment by that same tag.
     */
    private static final String FRAGMENT_TAG_PREFIX = "tips_tag_";
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The host whose child fragment manager holds the dialog. It must be set before a tip is
     * clicked or a dialog reports back, because removeTipsFragment and the click path call it
     * directly.
     */
    public Fragment fragment;
    /**
     * The id of the container view that the dialog fragment is placed into with replace.
     */
    public int containerId;
    /**
     * The suffix of the dialog's fragment tag. It is also passed to onFragmentAdded.
     */
    public String fragmentTag;
    /**
     * May be null: every use checks it first.
     */
    public TipsCallback listener;
    /**
     * The display text from the last setTips call that built tips. It goes into the dialog bundle
     * and into click tracking.
     */
    public String searchDisplayText;

    public SearchTips2Block(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "e22bec8544ddca7de23101663967dcf4", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "e22bec8544ddca7de23101663967dcf4", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Installs the click listener only when the constructor was not redirected.
        initTabClickListener();
    }

    public SearchTips2Block(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "2414a5d803a502b9165894d82dacbc9a", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "2414a5d803a502b9165894d82dacbc9a", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        initTabClickListener();
    }

    /**
     * Routes every tab click to TabClickListener, which holds all the toggle and drop-down logic.
     */
    private void initTabClickListener() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d8eb11f728388abeb26ea3615463857d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d8eb11f728388abeb26ea3615463857d", new Class[0], Void.TYPE);
        } else {
            setTabClickListener(new TabClickListener());
        }
    }

    /**
     * Replaces the model list with a new list holding only its first entry. With a calendar view
     * present, that entry is the calendar. A null or empty list is left as it is.
     */
    public final void keepFirstTip() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "47e219e6ee9ae4992758829cbde6f525", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "47e219e6ee9ae4992758829cbde6f525", new Class[0], Void.TYPE);
            return;
        }
        List<TabTipsModel> tabTipsModelList = getTabTipsModelList();
        if (tabTipsModelList != null && tabTipsModelList.size() > 0) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(tabTipsModelList.get(0));
            setTabTipsModelList(arrayList);
        }
    }

    /**
     * The calendar view comes first, then the named tips of the two known types, in input order.
     * Hides the block when nothing can be shown.
     */
    public final void setTips(View view, List<FilterTips> filterTipsList, String displayText) {
        if (PatchProxy.isSupport(new Object[]{view, filterTipsList, displayText}, this, patchRedirect, false, "2a847ad5c719f9988cc13712319a3632", 4611686018427387904L, new Class[]{View.class, List.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, filterTipsList, displayText}, this, patchRedirect, false, "2a847ad5c719f9988cc13712319a3632", new Class[]{View.class, List.class, String.class}, Void.TYPE);
        } else if (CollectionUtils.isEmpty(filterTipsList) && view == null) {
            // Nothing to show, so the stored display text and the old tips stay untouched.
            setVisibility(View.GONE);
        } else {
            this.searchDisplayText = displayText;
            ArrayList tipModels = new ArrayList();
            // The calendar model has no TipsState data. findTip, getQueryFilter, resetAdvancedTips
            // and the click listener all skip it.
            if (view != null) {
                TabTipsModel calendarTip = new TabTipsModel(view);
                view.setTag("calendar");
                tipModels.add(calendarTip);
            }
            if (filterTipsList != null) {
                for (int i = 0; i < filterTipsList.size(); i++) {
                    FilterTips filterTips = filterTipsList.get(i);
                    // Tips without a name are dropped, as are tips whose type is neither
                    // "advancedFilter" nor "filter".
                    if (!TextUtils.isEmpty(filterTips.filterTipsName)) {
                        TabTipsModel tip = null;
                        if (TextUtils.equals(filterTips.filterTipsType, "advancedFilter")) {
                            // The tip's own advanced filter list is pruned in place first. The
                            // drop-down tip (true) is created only if some filters survive.
                            removeInvalidFilters(filterTips.advanceFilterTipsData);
                            if (!CollectionUtils.isEmpty(filterTips.advanceFilterTipsData)) {
                                tip = new TabTipsModel(filterTips.filterTipsName, true);
                            }
                        } else if (TextUtils.equals(filterTips.filterTipsType, "filter")) {
                            tip = new TabTipsModel(filterTips.filterTipsName, false);
                        }
                        if (tip != null) {
                            TipsState tipsState = new TipsState();
                            tipsState.tips = filterTips;
                            // Each call starts every tip with a new empty filter, so calling
                            // setTips again discards earlier selections.
                            tipsState.filter = new QueryFilter();
                            // The position is the tip's index in the final model list. Example:
                            // calendar view plus [A filter, B unnamed, C advanced] gives calendar
                            // 0, A 1, C 2.
                            tipsState.position = tipModels.size();
                            tip.data = tipsState;
                            tipModels.add(tip);
                        }
                    }
                }
            }
            if (!CollectionUtils.isEmpty(tipModels)) {
                setTabTipsModelList(tipModels);
                setVisibility(View.VISIBLE);
                // Exposure is reported only when the row is actually shown.
                SearchTracker.reportTipsExposure(getViewList(), this, displayText, tipModels);
                return;
            }
            // Reached, for example, when every tip lacked a name or was an advanced tip whose
            // filters were all invalid.
            setVisibility(View.GONE);
        }
    }

    /**
     * Starts from an empty QueryFilter and adds each tip's filter with putAll in list order.
     * Models without TipsState data are skipped. An empty or null list gives an empty filter.
     */
    public QueryFilter getQueryFilter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c34e912d9bf920071737c8a316b49bdf", 4611686018427387904L, new Class[0], QueryFilter.class)) {
            return (QueryFilter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c34e912d9bf920071737c8a316b49bdf", new Class[0], QueryFilter.class);
        }
        QueryFilter queryFilter = new QueryFilter();
        List<TabTipsModel> tabTipsModelList = getTabTipsModelList();
        if (!CollectionUtils.isEmpty(tabTipsModelList)) {
            for (TabTipsModel tabTipsModel : tabTipsModelList) {
                if (!(tabTipsModel == null || tabTipsModel.data == null || !(tabTipsModel.data instanceof TipsState))) {
                    TipsState tipsState = (TipsState) tabTipsModel.data;
                    if (tipsState != null) {
                        queryFilter.putAll(tipsState.filter);
                    }
                }
            }
        }
        return queryFilter;
    }

    public void notifyQueryFilterChanged() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ed82f176373f76b18e4960ef4802ef78", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ed82f176373f76b18e4960ef4802ef78", new Class[0], Void.TYPE);
        } else if (this.listener != null) {
            // Sends the merged filter of all tips, not just the one that changed.
            this.listener.onFilterChanged(getQueryFilter());
        }
    }

    /**
     * Sets a tip's title and selected state from a filter. A null or empty filter restores the
     * tip's own name and deselects it. Otherwise the title becomes the joined values of the filter
     * against the tip's advanced filters. The tip is selected only when that text is non-empty; an
     * empty join falls back like an empty filter.
     */
    public void applyFilter(TabTipsModel tabTipsModel, QueryFilter queryFilter) {
        if (PatchProxy.isSupport(new Object[]{tabTipsModel, queryFilter}, this, patchRedirect, false, "9836ee469264c0bf3e3d4c5cc1838764", 4611686018427387904L, new Class[]{TabTipsModel.class, QueryFilter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tabTipsModel, queryFilter}, this, patchRedirect, false, "9836ee469264c0bf3e3d4c5cc1838764", new Class[]{TabTipsModel.class, QueryFilter.class}, Void.TYPE);
        } else if (tabTipsModel != null && (tabTipsModel.data instanceof TipsState)) {
            TipsState tipsState = (TipsState) tabTipsModel.data;
            if (queryFilter == null || queryFilter.size() == 0) {
                if (tipsState.tips != null) {
                    tabTipsModel.title = tipsState.tips.filterTipsName;
                }
                setTabSelected(tabTipsModel, tipsState.position, false);
                return;
            }
            tabTipsModel.title = SearchFilterHelper.joinFilterValues(1, queryFilter, tipsState.tips.advanceFilterTipsData);
            if (TextUtils.isEmpty(tabTipsModel.title)) {
                if (tipsState.tips != null) {
                    tabTipsModel.title = tipsState.tips.filterTipsName;
                }
                setTabSelected(tabTipsModel, tipsState.position, false);
                return;
            }
            setTabSelected(tabTipsModel, tipsState.position, true);
        }
    }

    /**
     * Returns the tip whose TipsState uuid equals uuid and whose position lies in [0, tab item
     * count) with non-null tips. Returns null for a null uuid, a null list or no match.
     */
    public TabTipsModel findTip(String uuid) {
        TabTipsModel tabTipsModel;
        if (PatchProxy.isSupport(new Object[]{uuid}, this, patchRedirect, false, "b252f7271d5a3bc3ded3e85c077fa1df", 4611686018427387904L, new Class[]{String.class}, TabTipsModel.class)) {
            return (TabTipsModel) PatchProxy.accessDispatch(new Object[]{uuid}, this, patchRedirect, false, "b252f7271d5a3bc3ded3e85c077fa1df", new Class[]{String.class}, TabTipsModel.class);
        } else if (uuid == null) {
            return null;
        } else {
            List<TabTipsModel> tabTipsModelList = getTabTipsModelList();
            if (tabTipsModelList == null) {
                return null;
            }
            Iterator<TabTipsModel> it = tabTipsModelList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    // Running out of models yields null. A match breaks out with tabTipsModel
                    // still holding it.
                    tabTipsModel = null;
                    break;
                }
                tabTipsModel = it.next();
                if (tabTipsModel != null && tabTipsModel.data != null && (tabTipsModel.data instanceof TipsState)) {
                    TipsState tipsState = (TipsState) tabTipsModel.data;
                    // The tab count is tabItems.size(), or 0 when tabItems is null, unless the
                    // TabTipsView redirect supplies it.
                    if (TextUtils.equals(tipsState.uuid, uuid) && tipsState.position >= 0 && tipsState.position < (PatchProxy.isSupport(new Object[0], this, TabTipsView.patchRedirect, false, "2bb8c49bb2403419f5b7e5bd4ebfb4c6", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, TabTipsView.patchRedirect, false, "2bb8c49bb2403419f5b7e5bd4ebfb4c6", new Class[0], Integer.TYPE)).intValue() : this.tabItems != null ? this.tabItems.size() : 0) && tipsState.tips != null) {
                        break;
                    }
                }
            }
            return tabTipsModel;
        }
    }

    /**
     * The advanced dialog of the tip whose uuid is args closed without a choice: the tip collapses
     * and shows its stored filter again.
     */
    public void onDialogDismiss(AbsoluteDialogFragment dialogFragment, Serializable args) {
        // Args that are not a String become a null uuid, which findTip turns into no match, so the
        // call does nothing.
        TabTipsModel tabTipsModel = findTip(args instanceof String ? (String) args : null);
        if (tabTipsModel != null) {
            TipsState tipsState = (TipsState) tabTipsModel.data;
            setTabExpanded(tabTipsModel, tipsState.position, false);
            // Reapplying the unchanged stored filter undoes the selected state that
            // showAdvancedFilterDialog set when the dialog opened, unless the filter still yields
            // a title.
            applyFilter(tabTipsModel, tipsState.filter);
        }
    }

    /**
     * The advanced dialog of the tip whose uuid is args chose a filter: the tip keeps it, closes
     * its dialog and the merged filter is handed on. Choices of other dialogs are ignored.
     */
    public void onFilterSelected(AbstractFilterDialogFragment dialogFragment, QueryFilter queryFilter, Serializable args) {
        TabTipsModel tabTipsModel = findTip(args instanceof String ? (String) args : null);
        if (tabTipsModel != null) {
            TipsState tipsState = (TipsState) tabTipsModel.data;
            // The dialog's choice replaces the tip's filter instead of merging into it. A null
            // choice leaves the filter empty, and applyFilter then shows the tip deselected.
            tipsState.filter.clear();
            if (queryFilter != null) {
                tipsState.filter.putAll(queryFilter);
            }
            // The dialog fragment is removed before the tip collapses and its title is updated.
            removeTipsFragment();
            setTabExpanded(tabTipsModel, tipsState.position, false);
            applyFilter(tabTipsModel, tipsState.filter);
            notifyQueryFilterChanged();
        }
    }

    /**
     * Does nothing when no fragment carries the tag. commitAllowingStateLoss lets the removal
     * commit even after the host's state has been saved.
     */
    private void removeTipsFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8dd972d09ff041d09bf6a167ef3139fb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8dd972d09ff041d09bf6a167ef3139fb", new Class[0], Void.TYPE);
            return;
        }
        Fragment tipsFragment = this.fragment.getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG_PREFIX + this.fragmentTag);
        if (tipsFragment != null) {
            this.fragment.getChildFragmentManager().beginTransaction().remove(tipsFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Edits the given list in place, so the FilterTips object keeps the pruned list. Null entries
     * are removed, as are "checklist" and "rangeselect" filters with a null or empty valueMap.
     * Filters of other showtypes stay even when empty.
     */
    private void removeInvalidFilters(List<Filter> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "0bef296d43de5272e99bacd00042dd40", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "0bef296d43de5272e99bacd00042dd40", new Class[]{List.class}, Void.TYPE);
        } else if (list != null) {
            Iterator<Filter> it = list.iterator();
            while (it.hasNext()) {
                Filter next = it.next();
                if (next == null) {
                    it.remove();
                } else if ((TextUtils.equals(next.showtype, "checklist") || TextUtils.equals(next.showtype, "rangeselect")) && (next.valueMap == null || next.valueMap.size() == 0)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * The state of one filter tip. position indexes the model list for setTabSelected and
     * setTabExpanded, and filter is the tip's current choice.
     */
    public static final class TipsState implements Serializable {
        private static final long serialVersionUID = -8400209958623875761L;
        public int position;
        public FilterTips tips;
        public QueryFilter filter;
        /**
         * Created once per state, so it stays fixed for the tip's lifetime. It is passed to the
         * dialog as user_data_tag, and findTip matches dialog results against it.
         */
        public final String uuid = UUID.randomUUID().toString();
    }

    /**
     * onFilterChanged receives the merged filter, onAdvancedChanged receives the clicked tip's
     * dropDown flag, and onFragmentAdded is called just before a dialog fragment is committed.
     */
    public interface TipsCallback {
        void onFilterChanged(QueryFilter queryFilter);

        void onAdvancedChanged(boolean showAdvanced);

        void onFragmentAdded(String fragmentTag, int containerId);
    }

    private final class TabClickListener implements OnTabClickListener {
        public static ChangeQuickRedirect patchRedirect;

        public TabClickListener() {
            if (PatchProxy.isSupport(new Object[]{SearchTips2Block.this}, this, patchRedirect, false, "702500139f7c71bac3e567ee16d5abe6", 6917529027641081856L, new Class[]{SearchTips2Block.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SearchTips2Block.this}, this, patchRedirect, false, "702500139f7c71bac3e567ee16d5abe6", new Class[]{SearchTips2Block.class}, Void.TYPE);
            }
        }

        /**
         * Drop-down tips open or close their dialog; plain tips toggle their preset filter. Both
         * kinds then report the click, unless the pending-transaction flush throws.
         */
        public final void onTabSelected(TabTipsModel tabTipsModel, int position) {
            // Stays false unless the tip was unselected, which makes the later assignment a
            // toggle: true becomes false, and false becomes true.
            boolean selected = false;
            if (PatchProxy.isSupport(new Object[]{tabTipsModel, Integer.valueOf(position)}, this, patchRedirect, false, "21c7c15639c9479cdeb93246b82d03db", 4611686018427387904L, new Class[]{TabTipsModel.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{tabTipsModel, Integer.valueOf(position)}, this, patchRedirect, false, "21c7c15639c9479cdeb93246b82d03db", new Class[]{TabTipsModel.class, Integer.TYPE}, Void.TYPE);
            } else if (tabTipsModel != null && tabTipsModel.data != null && (tabTipsModel.data instanceof TipsState)) {
                TipsState tipsState = (TipsState) tabTipsModel.data;
                FilterTips filterTips = tipsState.tips;
                QueryFilter queryFilter = tipsState.filter;
                // Every other drop-down tip is collapsed and its title restored first, so only one
                // can be expanded at a time.
                SearchTips2Block.resetAdvancedTips(SearchTips2Block.this, tabTipsModel);
                if (SearchTips2Block.this.listener != null) {
                    SearchTips2Block.this.listener.onAdvancedChanged(tabTipsModel.dropDown);
                }
                if (tabTipsModel.dropDown) {
                    // A drop-down with no advanced filters or no filter state ignores the click,
                    // apart from tracking.
                    if (filterTips != null && !CollectionUtils.isEmpty(filterTips.advanceFilterTipsData) && queryFilter != null) {
                        try {
                            // Runs pending fragment transactions so the dialog state matches
                            // earlier commits before deciding. If this throws, the click is
                            // abandoned without tracking.
                            SearchTips2Block.this.fragment.getChildFragmentManager().executePendingTransactions();
                        } catch (Exception e) {
                            return;
                        }
                        // Collapsed opens the dialog. Expanded closes it, collapses the tip and
                        // reapplies the stored filter, as a dismiss would.
                        if (!tabTipsModel.expanded) {
                            SearchTips2Block.showAdvancedFilterDialog(SearchTips2Block.this, tabTipsModel);
                        } else {
                            SearchTips2Block.this.removeTipsFragment();
                            SearchTips2Block.this.setTabExpanded(tabTipsModel, tipsState.position, false);
                            SearchTips2Block.this.applyFilter(tabTipsModel, tipsState.filter);
                        }
                    }
                } else {
                    // Any open advanced dialog is closed when a plain tip is toggled.
                    SearchTips2Block.this.removeTipsFragment();
                    if (!tabTipsModel.selected) {
                        selected = true;
                    }
                    tabTipsModel.selected = selected;
                    SearchTips2Block.this.setTabSelected(tabTipsModel, tipsState.position, tabTipsModel.selected);
                    if (tabTipsModel.selected) {
                        // Selecting copies the tip's preset filterTipsData into its state;
                        // deselecting empties it. Either way listeners get the new merged filter.
                        if (filterTips.filterTipsData != null) {
                            tipsState.filter.putAll(filterTips.filterTipsData);
                        }
                    } else {
                        tipsState.filter.clear();
                    }
                    SearchTips2Block.this.notifyQueryFilterChanged();
                }
                SearchTracker.reportTipsClick(SearchTips2Block.this, tabTipsModel, position, SearchTips2Block.this.searchDisplayText);
            }
        }
    }

    /**
     * Replaces any open tip dialog with a new DealFilterDialogFragmentV2 for this tip. The bundle
     * carries the advanced filters and the current filter as Gson JSON, the display text, and the
     * tip's uuid under "user_data_tag". This is the same uuid that onFilterSelected and
     * onDialogDismiss look up through findTip.
     */
    public static void showAdvancedFilterDialog(SearchTips2Block searchTips2Block, TabTipsModel tabTipsModel) {
        if (PatchProxy.isSupport(new Object[]{tabTipsModel}, searchTips2Block, patchRedirect, false, "d36318f7079b29f6c129896b77946bb5", 4611686018427387904L, new Class[]{TabTipsModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tabTipsModel}, searchTips2Block, patchRedirect, false, "d36318f7079b29f6c129896b77946bb5", new Class[]{TabTipsModel.class}, Void.TYPE);
            return;
        }
        searchTips2Block.removeTipsFragment();
        TipsState tipsState = (TipsState) tabTipsModel.data;
        FilterTips filterTips = tipsState.tips;
        QueryFilter queryFilter = tipsState.filter;
        List<Filter> advanceFilterTipsData = filterTips.advanceFilterTipsData;
        String uuid = tipsState.uuid;
        Fragment filterFragment;
        if (PatchProxy.isSupport(new Object[]{advanceFilterTipsData, queryFilter, uuid}, searchTips2Block, patchRedirect, false, "58e832ec392b979cf5af80ae7d497ff3", 4611686018427387904L, new Class[]{List.class, QueryFilter.class, Serializable.class}, Fragment.class)) {
            filterFragment = (Fragment) PatchProxy.accessDispatch(new Object[]{advanceFilterTipsData, queryFilter, uuid}, searchTips2Block, patchRedirect, false, "58e832ec392b979cf5af80ae7d497ff3", new Class[]{List.class, QueryFilter.class, Serializable.class}, Fragment.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("SeniorFilters", GsonHolder.gson.toJson(advanceFilterTipsData));
            bundle.putString("QueryFilter", GsonHolder.gson.toJson(queryFilter));
            bundle.putString("searchDisplayText", searchTips2Block.searchDisplayText);
            bundle.putSerializable("user_data_tag", uuid);
            filterFragment = DealFilterDialogFragmentV2.newInstance(1, bundle);
        }
        // When no fragment is produced, the listener is not told and the tip's state is left
        // unchanged.
        if (filterFragment != null) {
            if (searchTips2Block.listener != null) {
                searchTips2Block.listener.onFragmentAdded(searchTips2Block.fragmentTag, searchTips2Block.containerId);
            }
            FragmentTransaction transaction = searchTips2Block.fragment.getChildFragmentManager().beginTransaction();
            // The back-stack entry and the fragment share the prefixed tag, so removeTipsFragment
            // can find the fragment later.
            transaction.addToBackStack(FRAGMENT_TAG_PREFIX + searchTips2Block.fragmentTag);
            transaction.replace(searchTips2Block.containerId, filterFragment, FRAGMENT_TAG_PREFIX + searchTips2Block.fragmentTag).commitAllowingStateLoss();
            // The tip shows as selected and expanded while its dialog is open. Closing the dialog
            // undoes both through applyFilter and setTabExpanded.
            searchTips2Block.setTabSelected(tabTipsModel, tipsState.position, true);
            searchTips2Block.setTabExpanded(tabTipsModel, tipsState.position, true);
        }
    }

    /**
     * Collapses every drop-down tip whose uuid differs from the given tip's and reapplies its
     * stored filter. If the given tip is null or has no TipsState, all drop-downs are reset.
     */
    public static void resetAdvancedTips(SearchTips2Block searchTips2Block, TabTipsModel tabTipsModel) {
        if (PatchProxy.isSupport(new Object[]{tabTipsModel}, searchTips2Block, patchRedirect, false, "50b3a52ee90aad0a288620d52fa59803", 4611686018427387904L, new Class[]{TabTipsModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tabTipsModel}, searchTips2Block, patchRedirect, false, "50b3a52ee90aad0a288620d52fa59803", new Class[]{TabTipsModel.class}, Void.TYPE);
            return;
        }
        List<TabTipsModel> tabTipsModelList = searchTips2Block.getTabTipsModelList();
        if (tabTipsModelList != null) {
            for (TabTipsModel other : tabTipsModelList) {
                if (other != null && other.data != null && (other.data instanceof TipsState) && other.dropDown && (tabTipsModel == null || tabTipsModel.data == null || !(tabTipsModel.data instanceof TipsState) || !TextUtils.equals(((TipsState) tabTipsModel.data).uuid, ((TipsState) other.data).uuid))) {
                    TipsState tipsState = (TipsState) other.data;
                    searchTips2Block.applyFilter(other, tipsState.filter);
                    searchTips2Block.setTabExpanded(other, tipsState.position, false);
                }
            }
        }
    }
}
