/*
 * Shows a dialog that lists advanced deal filters and edits one shared query filter through
 * per-filter row views. onCreate decodes the filter list and the current query filter from JSON
 * arguments. onCreateView turns each supported filter into a row through a view generator, stores
 * the generator as the row's tag and separates rows with thin dividers. With adapter type 1, each
 * notification from the query filter trims it to one entry and confirms it at once, and the reset
 * and confirm buttons are hidden; otherwise changes wait for confirm, and reset clears the filter
 * and every row. onStart and onDestroyView report the panel's state to the listener.
 */
package com.sankuai.meituan.search.result.selector.filter.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.base.BaseConfig;
import com.meituan.android.base.GsonProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.selector.SearchSelectorBlock;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterDialogFragment;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterViewGenerator;
import com.sankuai.meituan.search.result.selector.filter.common.HeightLimitedScrollView;
import com.sankuai.meituan.search.result.selector.filter.common.SelectorBlockListener;
import com.sankuai.meituan.search.utils.SearchTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class DealFilterDialogFragmentV2 extends AbstractFilterDialogFragment<Filter> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View rootView;

    /**
     * Decoded from the "SeniorFilters" argument and never null after onCreate: a value that
     * decodes to null leaves an empty list.
     */
    private List<Filter> filters;

    /**
     * Holds one row per supported filter, plus dividers. onClick reads each row's tag back to
     * reset it.
     */
    private LinearLayout contentLayout;

    private String searchDisplayText;
    /**
     * Set only through setListener and may stay null, so onStart and onDestroyView check it before
     * use.
     */
    private SelectorBlockListener filterCallback;
    /**
     * The single query filter shared by all rows and returned as is from buildQueryFilter. Row
     * edits, reset and confirm all act on this one instance.
     */
    private QueryFilter queryFilter;

    @Override
    public final void setListener(SelectorBlockListener listener) {
        this.filterCallback = listener;
    }

    public DealFilterDialogFragmentV2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b95cba410ee801f72ad9807a81c1c61b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b95cba410ee801f72ad9807a81c1c61b", new Class[0], Void.TYPE);
        }
    }

    /**
     * Writes the adapter type into the caller's own bundle under "deal_filter_adapter_type" before
     * attaching it as arguments. The same bundle is where onCreate looks for "SeniorFilters",
     * "QueryFilter" and "searchDisplayText".
     */
    public static DealFilterDialogFragmentV2 newInstance(int adapterType, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{new Integer(adapterType), bundle}, null, changeQuickRedirect, true, "79d21ee690e2516c01cbafd591aa0e60", 4611686018427387904L, new Class[]{Integer.TYPE, Bundle.class}, DealFilterDialogFragmentV2.class)) {
            return (DealFilterDialogFragmentV2) PatchProxy.accessDispatch(new Object[]{new Integer(adapterType), bundle}, null, changeQuickRedirect, true, "79d21ee690e2516c01cbafd591aa0e60", new Class[]{Integer.TYPE, Bundle.class}, DealFilterDialogFragmentV2.class);
        }
        bundle.putInt("deal_filter_adapter_type", adapterType);
        DealFilterDialogFragmentV2 fragment = new DealFilterDialogFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "405def72bbf74bdfbbfe392ba56d2324", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "405def72bbf74bdfbbfe392ba56d2324", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);

        // Type 1 switches the dialog to apply-on-change mode. Any other value, including the 0
        // that getInt returns for a missing key, keeps the confirm button.
        final int adapterType = getArguments().getInt("deal_filter_adapter_type");
        searchDisplayText = getArguments().getString("searchDisplayText");
        filters = (List<Filter>) GsonProvider.gson.fromJson(getArguments().getString("SeniorFilters"), new TypeToken<List<Filter>>() {
        }.getType()
        );
        // 防止filters为空
        if (filters == null) {
            filters = new ArrayList<>();
        }

        // initialQueryFilter
        queryFilter = GsonProvider.gson.fromJson(getArguments().getString("QueryFilter"), QueryFilter.class);
        // An argument that decodes to null yields an empty filter, so the rows and reset never see
        // null.
        if (queryFilter == null) {
            queryFilter = new QueryFilter();
        }
        if (adapterType == 1) {
            final QueryFilter queryFilterx = queryFilter;
            if (PatchProxy.isSupport(new Object[]{queryFilterx}, this, changeQuickRedirect, false, "e5e4ade67e598f7595987baada81dab3", 4611686018427387904L, new Class[]{QueryFilter.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{queryFilterx}, this, changeQuickRedirect, false, "e5e4ade67e598f7595987baada81dab3", new Class[]{QueryFilter.class}, Void.TYPE);
            } else {
                // The query filter calls this observer. Each call trims the filter and then
                // confirms it, without waiting for a button press.
                queryFilterx.setObserver(new Observer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void update(Observable observable, Object obj) {
                        if (PatchProxy.isSupport(new Object[]{observable, obj}, this, changeQuickRedirect, false, "ceaa4f5ba54af645b9d6c5ca5646af99", 4611686018427387904L, new Class[]{Observable.class, Object.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{observable, obj}, this, changeQuickRedirect, false, "ceaa4f5ba54af645b9d6c5ca5646af99", new Class[]{Observable.class, Object.class}, Void.TYPE);
                            return;
                        }
                        // 只保留最后一个元素
                        Set<Map.Entry<String, String>> set = queryFilterx.entrySet();
                        // With three entries, size is 3: the entries at i 0 and 1 satisfy i <= 1
                        // and are removed, so only the third stays, the last in the entry set's
                        // iteration order. One or zero entries are left alone.
                        int size = set.size();
                        if (size > 1) {
                            int i = 0;
                            Iterator<Map.Entry<String, String>> it = set.iterator();
                            while (it.hasNext()) {
                                it.next();
                                if (i <= size - 2) {
                                    it.remove();
                                }
                                i++;
                            }
                        }

                        confirmSelection();
                    }
                });
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "56a321834f1c9e2515104a3839fc3a0b", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "56a321834f1c9e2515104a3839fc3a0b", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // contentLayout is still null on the first call, so the layout is inflated with no parent
        // to take layout params from. attachToRoot false leaves attaching the view to the
        // fragment.
        this.rootView = inflater.inflate(R.layout.search_fragment_filter_dialog_v2, this.contentLayout, false);
        this.contentLayout = (LinearLayout) rootView.findViewById(R.id.content);
        ((HeightLimitedScrollView) rootView.findViewById(R.id.scrollView)).setMaxHeight(280);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "54d0c04ff350768fbde8fa9a74222cca", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "54d0c04ff350768fbde8fa9a74222cca", new Class[0], Void.TYPE);
        } else {
            // 加载高级筛选
            this.contentLayout.removeAllViews();
            final QueryFilter queryFilterd = queryFilter;
            final int adapterType = getArguments().getInt("deal_filter_adapter_type");
            // Each filter becomes at most one row. A checkbox needs a non-empty name, rangeselect
            // and checklist need a non-empty value map, and any other show type is skipped.
            for (int i = 0; i < this.filters.size(); i++) {
                Filter filter = filters.get(i);
                View view = null;
                if ("checkbox".equals(filter.showtype) && !TextUtils.isEmpty(filter.name)) {
                    AbstractFilterViewGenerator abstractFilterViewGenerator = new CheckboxFilterItem(getContext(), filter, queryFilterd);
                    view = abstractFilterViewGenerator.createView(null, this.contentLayout);
                    // The generator is kept as the row's tag so that reset in onClick can reach it
                    // from the view.
                    view.setTag(abstractFilterViewGenerator);
                }
                if ("rangeselect".equals(filter.showtype) && filter.valueMap != null && filter.valueMap.size() > 0) {
                    AbstractFilterViewGenerator abstractFilterViewGenerator = new RangeSelectFilterItem(getContext(), filter, queryFilterd);
                    view = abstractFilterViewGenerator.createView(null, this.contentLayout);
                    view.setTag(abstractFilterViewGenerator);
                }
                if ("checklist".equals(filter.showtype) && filter.valueMap != null && filter.valueMap.size() > 0) {
                    // Only the checklist row is also given the adapter type.
                    AbstractFilterViewGenerator<Filter> filterViewGenerator = new GridFilterItem(getContext(), filter, queryFilterd, adapterType);
                    view = filterViewGenerator.createView((View)null, (ViewGroup)this.contentLayout);

                    view.setTag(filterViewGenerator);
                }

                if (view != null) {
                    // A view that already has a parent is detached first, because addView throws
                    // for a view that still has one.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    this.contentLayout.addView(view, new ViewGroup.LayoutParams(-1, -2));

                    // The divider check uses the filter's position in the list, not the number of
                    // rows added. So a divider follows every added row except one built from the
                    // final filter.
                    if (i < filters.size() - 1) {
                        View divider;
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dbfa6109bbb9b952efcf70cb87faa7ef", 4611686018427387904L, new Class[0], View.class)) {
                            divider = (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dbfa6109bbb9b952efcf70cb87faa7ef", new Class[0], View.class);
                        } else {
                            divider = new View(getActivity());
                            // This is half a density-scaled pixel, rounded. Density 3 gives
                            // 0.5*3+0.5 = 2.0, which is 2 px; density 1 gives 1 px.
                            divider.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, (int) (0.5 * BaseConfig.density + 0.5)));
                            divider.setBackgroundResource(R.drawable.search_filter_listview_divider);
                        }
                        this.contentLayout.addView(divider);
                    }
                }

            }
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "8baf0ab4ed08c66ed9047f802d784337", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "8baf0ab4ed08c66ed9047f802d784337", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // The content area's listener does nothing, but having it makes taps on the content be
        // handled there rather than passed on.
        view.findViewById(R.id.root).setOnClickListener(this);
        view.findViewById(R.id.block_filter).setOnClickListener(this);

        final int adapterType = getArguments().getInt("deal_filter_adapter_type");
        // In apply-on-change mode the button bar is hidden and its listeners are removed, because
        // the observer set in onCreate already confirms each change.
        if (adapterType == 1) {
            view.findViewById(R.id.bottom_reset).setOnClickListener(null);
            view.findViewById(R.id.bottom_confirm).setOnClickListener(null);
            view.findViewById(R.id.btn_commit_layout).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.bottom_reset).setOnClickListener(this);
            view.findViewById(R.id.bottom_confirm).setOnClickListener(this);
            view.findViewById(R.id.btn_commit_layout).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final QueryFilter buildQueryFilter() {
        // Returns the live field rather than a copy, so later row edits still show through to the
        // caller.
        return queryFilter;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "ccd179b99a6ee5602830d9eca325f296", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "ccd179b99a6ee5602830d9eca325f296", new Class[]{View.class}, Void.TYPE);
            return;
        }

        int viewId = view.getId();
        if (viewId == R.id.bottom_reset) {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "255fa3be8f2dff30abbb8ff39546a322", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "255fa3be8f2dff30abbb8ff39546a322", new Class[0], Void.TYPE);
            } else {
                // Clears the shared filter, then resets every row found through its tag. Dividers
                // carry no tag and are skipped.
                if (queryFilter != null) {
                    queryFilter.clear();
                }

                for (int i = 0; i < this.contentLayout.getChildCount(); i++) {
                    View childAt = this.contentLayout.getChildAt(i);
                    if (childAt.getTag() != null) {
                        if (childAt.getTag() instanceof AbstractFilterViewGenerator) {
                            AbstractFilterViewGenerator<Filter> abstractFilterViewGenerator = (AbstractFilterViewGenerator<Filter>) childAt.getTag();
                            abstractFilterViewGenerator.reset();
                        }
                    }
                }
            }


        } else if (viewId == R.id.bottom_confirm) {
            // Applies the selection first, then reports the search text, the confirmed query
            // filter and the filter list to the tracker.
            confirmSelection();
            SearchTracker.trackFilterConfirm(searchDisplayText, queryFilter, filters);
        } else if (viewId == R.id.block_filter) {
            // Dismisses the dialog through removeSelf without confirming the current selection.
            removeSelf();
        } else if (viewId == R.id.root) {
            // 点击内容区域不做处理
        }
    }


    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ee1e51206d481039d67a279f8d734a0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ee1e51206d481039d67a279f8d734a0", new Class[0], Void.TYPE);
            return;
        }

        super.onStart();
        if (filterCallback != null) {
            // true here and false in onDestroyView tell the listener when this filter panel is
            // shown and when it goes away.
            filterCallback.onItemSelected(SearchSelectorBlock.SelectorBlockType.STRONG_INTENTION_SENSOR_FILTER, true);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "19fbabf356cdcea3b09f12f7b0933ecc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "19fbabf356cdcea3b09f12f7b0933ecc", new Class[0], Void.TYPE);
            return;
        }

        super.onDestroyView();
        if (filterCallback != null) {
            filterCallback.onItemSelected(SearchSelectorBlock.SelectorBlockType.STRONG_INTENTION_SENSOR_FILTER, false);
        }
    }
}
