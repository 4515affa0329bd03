/*
 * Renders a filter as a titled grid of single-choice options and keeps the grid's checked cell in
 * step with the shared query filter. createView builds the grid, puts the title at index 0, sends
 * cell clicks to onOptionClicked and finally calls syncSelection so the cell for the stored value
 * starts checked. The options list holds the keys of the filter's value map, and the adapter cells
 * come from the same map, so a key's position in options is the grid index used both when syncing
 * and when clicking.
 */
package com.sankuai.meituan.search.result.selector.filter.v1;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.ui.filter.FilterGridLayoutAdapter;
import com.meituan.android.base.ui.widget.InProportionGridLayout;
import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterViewGenerator;

import java.util.ArrayList;
import java.util.Map;

public class ChecklistFilterItem extends AbstractFilterViewGenerator<Filter> {

    public ChecklistFilterItem(Context context, Filter data, QueryFilter queryFilter) {
        super(context, data, queryFilter);
    }

    @Override
    public View createView(View convertView, ViewGroup parent) {
        int hPadding = dpToPx(12);
        int vPadding = dpToPx(10);
        final InProportionGridLayout gridLayout = createGridLayout();
        gridLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
        gridLayout.setPadding(hPadding, 0, hPadding, vPadding);
        gridLayout.setOrientation(LinearLayout.VERTICAL);
        gridLayout.setRowSpace(3);
        gridLayout.setColumnSpace(3);
        gridLayout.addView(createTitleView(), 0);
        final ArrayList<String> options = new ArrayList<String>(data.valueMap.keySet());
        gridLayout.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onOptionClicked(gridLayout, options, v);

            }
        });
        // Four columns share the screen width minus both side paddings; if hPadding came to 36 px
        // on a 1080 px screen, each column would be (1080 - 72) / 4 = 252 px.
        gridLayout.setAdapter(createAdapter(), 4, (context.getResources().getDisplayMetrics().widthPixels - hPadding * 2) / 4, 35);
        syncSelection(gridLayout, options);
        return gridLayout;
    }

    public FilterGridLayoutAdapter createAdapter() {
        return new FilterGridLayoutAdapter(context, new ArrayList<Map.Entry<String, String>>(data.valueMap.entrySet()));
    }

    public View createTitleView() {
        TextView title = (TextView) inflater.inflate(R.layout.search_filter_listitem_textview, null);
        title.setPadding(dpToPx(12), dpToPx(10), dpToPx(12), dpToPx(10));
        title.setText(data.name);
        return title;
    }

    public void syncSelection(InProportionGridLayout gridLayout, ArrayList<String> options) {
        // A missing key becomes the empty string, which indexOfOption maps to index 0 unless the
        // map itself has an empty-string key.
        String selectValueKey = queryFilter.containsKey(data.selectkey) ? queryFilter.get(data.selectkey) : "";
        int position = indexOfOption(selectValueKey, options);
        gridLayout.check(position);
    }

    public InProportionGridLayout createGridLayout() {
        return new InProportionGridLayout(context);
    }

    public void onOptionClicked(InProportionGridLayout gridLayout, ArrayList<String> options, View v) {
        // The clicked cell's tag is expected to hold its Map.Entry from the value map; any other
        // tag makes this cast throw.
        Map.Entry<String, String> entry = (Map.Entry<String, String>) v.getTag();
        gridLayout.check(options.indexOf(entry.getKey()));
        // An empty key or a label equal to the unlimited string resource clears the filter instead
        // of storing a value, so that option means no restriction.
        if ("".equals(entry.getKey()) || TextUtils.equals(entry.getValue(), context.getString(R.string.search_senior_filter_unlimited))) {
            queryFilter.removeFilter(data.selectkey);
        } else {
            queryFilter.addFilter(data.selectkey, entry.getKey());
        }
    }

    /**
     * Linear search over options, where position ends equal to options.size() when nothing
     * matches. Example: with options [a, b, c], "b" gives 1, while "z" runs to 3 and the check
     * below turns it into 0.
     */
    public int indexOfOption(String selectValueKey, ArrayList<String> options) {
        int position = 0;
        for (String key : options) {
            if (selectValueKey.equals(key))
                break;
            position++;
        }
        // fall back to the first option when nothing matches
        if (position >= options.size())
            position = 0;
        return position;
    }
}
