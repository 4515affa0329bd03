/*
 * Sort-order dialog. It shows a list of strings chosen from string-array resources according to
 * the fragment arguments, with one checkable row per option. getListContent picks the array,
 * createAdapter wraps it in a list adapter whose rows are built in getView, and onCreateView
 * supplies the layout. An optional SelectorBlockListener is told when the dialog starts and when
 * its view is destroyed; set it through setListener before onStart, or it misses the opening call.
 */
package com.sankuai.meituan.search.result.selector;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.base.ui.AbstractStringListSelectorDialogFragment;
import com.meituan.android.base.ui.widget.CategoryCheckableLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.base.BaseListAdapter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.selector.filter.common.SelectorBlockHost;
import com.sankuai.meituan.search.result.selector.filter.common.SelectorBlockListener;

import java.util.Arrays;
import java.util.List;

public class SearchSortSelectorFragment extends AbstractStringListSelectorDialogFragment implements SelectorBlockHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SelectorBlockListener filterBlock;

    public SearchSortSelectorFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d13dfa1407215d1c07e848d07e9f852", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d13dfa1407215d1c07e848d07e9f852", new Class[0], Void.TYPE);
        }
    }

    /**
     * Builds the adapter over the array from getListContent; each row shows one option string
     * inside a checkable wrapper.
     */
    public BaseListAdapter<String> createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "475e8af02017387414265ddac6b2622c", 4611686018427387904L, new Class[0], BaseListAdapter.class)) {
            return (BaseListAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "475e8af02017387414265ddac6b2622c", new Class[0], BaseListAdapter.class);
        }
        // The option list is fixed when the adapter is made; arguments changed later do not reach
        // it.
        final List asList = Arrays.asList(getListContent());
        return new BaseListAdapter<String>(getActivity(), asList) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View getView(int i, View view, ViewGroup viewGroup) {
                if (PatchProxy.isSupport(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, "96be0ca44d3961e815b27c76d1e21c3c", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, "96be0ca44d3961e815b27c76d1e21c3c", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
                }
                // A new row is the inflated item wrapped in a CategoryCheckableLayout; a recycled
                // view is reused as it is, so every view reaching the cast below must have come
                // from this branch.
                if (view == null) {
                    View row = this.mInflater.inflate(R.layout.search_sort_item, null);
                    // Lets the inflated row take its drawable state, such as checked or pressed,
                    // from the wrapping layout.
                    row.setDuplicateParentStateEnabled(true);
                    CategoryCheckableLayout categoryCheckableLayout = new CategoryCheckableLayout(SearchSortSelectorFragment.this.getActivity());
                    categoryCheckableLayout.addView(row);
                    view = categoryCheckableLayout;
                }
                ((TextView) view.findViewById(R.id.name)).setText((CharSequence) getItem(i));
                ((CategoryCheckableLayout) view).addStatesFromChildren();
                return view;
            }
        };
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflating with a null root leaves the root element's layout_ attributes without a parent
        // to apply them to.
        return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "46d7260c8bae2ba538d79a0f9b52ac1f", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "46d7260c8bae2ba538d79a0f9b52ac1f", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) : layoutInflater.inflate(R.layout.search_sort_layout, (ViewGroup) null);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1ca4e14169984a5130d0621b65e9d935", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ca4e14169984a5130d0621b65e9d935", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        if (this.filterBlock != null) {
            // Opening signal for the sort block; it may repeat if the dialog is stopped and
            // started again.
            this.filterBlock.onItemSelected(SearchSelectorBlock.SelectorBlockType.SORT, true);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c3a5e8382c7294bbd3a1fd00d3814ee", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c3a5e8382c7294bbd3a1fd00d3814ee", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        if (this.filterBlock != null) {
            // Closing signal, sent after the base class has torn down its view.
            this.filterBlock.onItemSelected(SearchSelectorBlock.SelectorBlockType.SORT, false);
        }
    }

    // Picks the sort option list from the fragment arguments.
    public String[] getListContent() {
        long category;
        long groupCategory;
        boolean isAroundList;
        boolean isAllTab;
        boolean fromSearch;
        String template;
        String strategy = null;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fdb76050b76b0c2ce5ef78ebb307f0e5", 4611686018427387904L, new Class[0], String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fdb76050b76b0c2ce5ef78ebb307f0e5", new Class[0], String[].class);
        }
        Bundle arguments = getArguments();
        // Without arguments, the defaults (ids -1, all flags false, no template or strategy) lead
        // to index_deal_sort_array, since -1 matches none of the special ids.
        if (arguments != null) {
            category = getArguments().getLong("category");
            groupCategory = getArguments().getLong("groupCategory");
            isAroundList = getArguments().getBoolean("isAroundList");
            isAllTab = getArguments().getBoolean("isAllTab");
            fromSearch = getArguments().getBoolean("from_search");
            strategy = getArguments().getString("abtest_deal_poi_strategy");
            template = arguments.getString("template");
        } else {
            category = -1;
            groupCategory = -1;
            isAroundList = false;
            isAllTab = false;
            fromSearch = false;
            template = null;
        }
        // Search results (from_search true) check category 99 first, then a "deal" or "shopping"
        // template, then isAllTab, and ignore isAroundList and strategy. Otherwise the around-list
        // flag, or any case that is not category 4, group 4, or group 78 with category 161 or 226,
        // leads to the normal branch; those excluded cases get no_distance_deal_sort_array. There,
        // 99 picks a movie array; otherwise isAllTab, strategy "d" and isAroundList choose among
        // the deal arrays. E.g. not from search, category 161 in group 78 gives
        // no_distance_deal_sort_array; adding isAroundList gives
        // index_deal_sort_array_for_fixed_location.
        return fromSearch ? category == 99 ? getResources().getStringArray(R.array.index_search_movie_sort_array) : (TextUtils.equals("deal", template) || TextUtils.equals("shopping", template)) ? getResources().getStringArray(R.array.no_distance_deal_sort_array) : isAllTab ? getResources().getStringArray(R.array.index_deal_sort_array_for_all_tab) : getResources().getStringArray(R.array.index_search_deal_sort_array) : (isAroundList || !(category == 4 || groupCategory == 4 || (groupCategory == 78 && (category == 161 || category == 226)))) ? category == 99 ? isAroundList ? getResources().getStringArray(R.array.index_movie_sort_array_for_fixed_location) : getResources().getStringArray(R.array.index_movie_sort_array) : isAllTab ? TextUtils.equals("d", strategy) ? getResources().getStringArray(R.array.index_deal_poi_fifth_sort_array) : isAroundList ? getResources().getStringArray(R.array.index_deal_sort_array_for_all_tab_for_fixed_location) : getResources().getStringArray(R.array.index_deal_sort_array_for_all_tab) : TextUtils.equals("d", strategy) ? getResources().getStringArray(R.array.index_deal_poi_fifth_sort_array) : isAroundList ? getResources().getStringArray(R.array.index_deal_sort_array_for_fixed_location) : getResources().getStringArray(R.array.index_deal_sort_array) : getResources().getStringArray(R.array.no_distance_deal_sort_array);
    }

    @Override
    public final void setListener(SelectorBlockListener selectorBlockListener) {
        // Held until replaced; set it before onStart or the opening true is missed.
        this.filterBlock = selectorBlockListener;
    }
}
