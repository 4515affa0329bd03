/*
 * List adapter that turns each senior filter into a row view picked by its show type. It hands
 * every row the same working QueryFilter, so an edit made in any row lands in one shared object.
 */
package com.sankuai.meituan.search.result.selector.filter.v1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.selector.filter.common.FilterAgent;

public class SeniorFilterAdapter extends FilterAgent<Filter> {

    protected QueryFilter filter;
    private boolean showRange;

    public SeniorFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public final QueryFilter getFilter() {
        // Callers get a new QueryFilter built from the working one, or an empty one if setFilter
        // has never run.
        return filter == null ? new QueryFilter() : new QueryFilter(filter);
    }

    @Override
    public final void setFilter(QueryFilter filter) {
        // The working filter is rebuilt with putAll rather than kept as the caller's object, and a
        // null argument yields an empty filter; notifying afterwards redraws the rows against it.
        this.filter = new QueryFilter();
        if (filter != null) {
            this.filter.putAll(filter);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports itself disabled so the ListView does not treat rows as clickable; the
        // row views' own listeners handle taps.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Filter data = (Filter) getItem(position);
        // Unknown show types fall through, reusing the recycled view or creating a blank View when
        // there is none.
        if ("checkbox".equals(data.showtype)) {
            convertView = new CheckboxFilterItem(mContext, data, filter).createView(convertView, parent);
        } else if ("rangeselect".equals(data.showtype)) {
            convertView = new RangeSelectFilter(mContext, data, filter, showRange).createView(convertView, parent);
        } else if ("checklist".equals(data.showtype)){
            convertView = new ChecklistFilterItem(mContext, data, filter).createView(convertView, parent);
        } else if (convertView == null) {
            convertView = new View(mContext);
        }
        return convertView;
    }
}
