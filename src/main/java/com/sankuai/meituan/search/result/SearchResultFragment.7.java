package com.sankuai.meituan.search.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.android.base.ICityController;
import com.meituan.android.base.ui.AbsoluteDialogFragment;
import com.meituan.android.base.ui.AbstractListSelectorDialogFragment;
import com.meituan.android.base.util.UriUtils;
import com.meituan.android.common.ui.selectorcolum.model.AreasInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.utils.AnalyseUtils;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.page.DepthTrackPagedListFragment;
import com.sankuai.meituan.page.PagedAdapter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.adapter.SearchResultAdapter;
import com.sankuai.meituan.search.result.interfaces.ResultRefreshListener;
import com.sankuai.meituan.search.result.model.SearchResult;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.result.presenter.ResultContract;
import com.sankuai.meituan.search.result.presenter.ResultPresenter;
import com.sankuai.meituan.search.result.selector.AreaSelector;
import com.sankuai.meituan.search.result.selector.ExpandableSelectorDialogFragment;
import com.sankuai.meituan.search.result.selector.SearchSelectorBlock;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterDialogFragment;
import com.sankuai.meituan.search.utils.ScreenTracker;
import com.sankuai.meituan.search.utils.SearchTracker;

public class SearchResultFragment extends DepthTrackPagedListFragment<SearchResult, SearchResultItem> implements
        PullToRefreshListView.b,
        AbsoluteDialogFragment.OnDialogDismissListener2,
        AbstractListSelectorDialogFragment.OnItemSelectedListener,
        ResultRefreshListener,
        ResultContract.ResultView,
        ExpandableSelectorDialogFragment.ItemSelectedListener,
        AbstractFilterDialogFragment.OnFilterSelectedListener {

    public static ChangeQuickRedirect changeQuickRedirect;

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

    private SearchSelectorBlock selectorBlock;
    private SearchResultRenderer.ResultCallback pageListener;
    private ScreenTracker impressionTracker;

    private Query query;
    private String keyword2;
    private boolean hasMore;
    private int columnState;
    private SearchResultAdapter adapter;

    private AreaSelector selectorDialog;
    private boolean hasSelectorFilter;

    private SearchResult searchResult;

    // 1: area picked from the list, 2: location picked on the map
    private int selectorMode;
    private ICityController cityController;
    private ResultPresenter presenter;

    boolean needsRefresh;

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The boolean is boxed as a byte, 1 or 0, for the dispatch call. When dispatch is
        // supported, the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a89164d29b124a55909864765b23505f", 4611686018427387904L, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a89164d29b124a55909864765b23505f", new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        super.onHiddenChanged(hidden);
        // Becoming visible re-syncs the selectors and clears the pending refresh flag. Hiding
        // stops impression tracking for the page.
        if (!hidden) {
            refreshSelectors();
            needsRefresh = false;
        } else {
            this.impressionTracker.onHidden();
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
        String key = keyword2;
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
            intent.putExtra("key", keyword2);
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
}
