/*
 * Dialog fragment that lists senior filters and lets the user edit a working query filter held by
 * a SeniorFilterAdapter. onCreate parses the filter definitions and the current query filter from
 * JSON arguments into that adapter. onCreateView then sizes the list from an optional height
 * argument and attaches the adapter. The reset button swaps in an empty filter, while confirm and
 * the outer block call the base class's confirmSelection and removeSelf. onStart and onDestroyView
 * tell the registered listener when the senior filter block opens and closes.
 */
package com.sankuai.meituan.search.result.selector.filter.v1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.base.GsonProvider;
import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.selector.SearchSelectorBlock;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterDialogFragment;
import com.sankuai.meituan.search.result.selector.filter.common.FilterAgent;
import com.sankuai.meituan.search.result.selector.filter.common.SelectorBlockListener;

import java.util.ArrayList;
import java.util.List;

public class DealFilterDialogFragmentV1 extends AbstractFilterDialogFragment<Filter> implements View.OnClickListener {

    private SelectorBlockListener listener;
    private ArrayList<String> selectedValues = new ArrayList<String>();
    private ListView listView;
    private View rootView;
    private FilterAgent adapter;

    public static DealFilterDialogFragmentV1 newInstance(Bundle bundle) {
        DealFilterDialogFragmentV1 fragment = new DealFilterDialogFragmentV1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built in onCreate, which runs before onCreateView, so the list receives
        // an adapter that already holds its data.
        adapter = new SeniorFilterAdapter(getActivity());
        // A missing "SeniorFilters" key gives a null string, which Gson turns into null, so the
        // adapter is left without data.
        List<Filter> seniorFilters = GsonProvider.gson.fromJson(getArguments().getString("SeniorFilters"), new TypeToken<List<Filter>>() {}.getType());
        if (seniorFilters != null)
            adapter.setData(seniorFilters);
        QueryFilter queryFilter = GsonProvider.gson.fromJson(getArguments().getString("QueryFilter"), QueryFilter.class);
        if(queryFilter != null)
            adapter.setFilter(queryFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.search_fragment_filter_dialog, container, false);
        listView = (ListView) rootView.findViewById(R.id.list);
        // A "height" argument fixes the list's height in pixels; without one, or without arguments
        // at all, the list wraps its content.
        int height = getArguments() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : getArguments().getInt("height", ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        listView.setLayoutParams(layoutParams);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Giving the root a listener sends its taps to the empty branch of onClick.
        view.findViewById(R.id.root).setOnClickListener(this);
        view.findViewById(R.id.block_filter).setOnClickListener(this);
        view.findViewById(R.id.bottom_reset).setOnClickListener(this);
        view.findViewById(R.id.bottom_confirm).setOnClickListener(this);
        view.findViewById(R.id.btn_commit_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public final QueryFilter buildQueryFilter() {
        // adapter.getFilter builds a new QueryFilter from the working one rather than handing out
        // the object the rows edit.
        return adapter.getFilter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        selectedValues.clear();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bottom_reset) {
            resetAll();
        } else if (id == R.id.bottom_confirm) {
            confirmSelection();
        } else if (id == R.id.block_filter) {
            removeSelf();
        } else if (id == R.id.root) {
            // clicks on the dialog body are swallowed
        }
    }

    private void resetAll() {
        // Reset swaps in an empty filter, and setFilter notifies the list, so every row redraws
        // with nothing selected.
        QueryFilter filter = new QueryFilter();
        adapter.setFilter(filter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // listener is set only through setListener and may be null. onStart reports the senior
        // filter block as active (true), and onDestroyView reports it inactive (false).
        if (listener != null) {
            listener.onItemSelected(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener != null) {
            listener.onItemSelected(SearchSelectorBlock.SelectorBlockType.SENIOR_FILTER, false);
        }
    }

    @Override
    public final void setListener(SelectorBlockListener listener) {
        this.listener = listener;
    }
}
