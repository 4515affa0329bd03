/*
 * Builds one on/off row for a filter whose state lives in the shared query filter. The row starts
 * checked when the filter's select key is present, and each tap rewrites that key before flipping
 * the check mark.
 */
package com.sankuai.meituan.search.result.selector.filter.v1;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;

import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterViewGenerator;

import java.util.Map;

public final class CheckboxFilterItem extends AbstractFilterViewGenerator<Filter> {
    private static final String ON = "on";

    public CheckboxFilterItem(Context context, Filter data, QueryFilter queryFilter) {
        this(context);
        this.data = data;
        this.queryFilter = queryFilter;
    }

    public CheckboxFilterItem(Context context) {
        super(context);
    }

    @Override
    public final View createView(View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.search_filter_listitem_checkbox, parent, false);
        final CheckedTextView checkedTextView = (CheckedTextView) convertView.findViewById(R.id.filterSwitch);
        checkedTextView.setText(data.name);
        checkedTextView.setChecked(queryFilter.containsKey(data.selectkey));
        checkedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // unchecking drops the key; checking stores every value marked "on"
                if (((Checkable) v).isChecked()) {
                    queryFilter.removeFilter(data.selectkey);
                } else {
                    // Example: a value map of {"1":"on","2":"off"} adds only key "1" under the
                    // select key.
                    for (Map.Entry<String, String> entry : data.valueMap.entrySet()) {
                        if (TextUtils.equals(ON, entry.getValue()))
                            queryFilter.addFilter(data.selectkey, entry.getKey());
                    }
                }
                // Flipping only after the filter update keeps the check mark matching whether the
                // key is now present.
                checkedTextView.toggle();
            }
        });
        return convertView;
    }
}
