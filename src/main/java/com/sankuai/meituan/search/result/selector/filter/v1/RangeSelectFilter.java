/*
 * Builds a labeled two-thumb seek bar row for a range filter and keeps the shared query filter in
 * step with it. createView splits the filter's value map into matching key and label lists. It
 * takes the starting thumb positions from any existing "low~high" entry under the filter's select
 * key, then hands the labels and positions to the seek bar. Each later range change writes back to
 * the same query filter: the full span removes the entry, and a narrower span stores the two
 * endpoint keys joined by "~". A touch listener can stop parent views from taking over drags on
 * the bar.
 */
package com.sankuai.meituan.search.result.selector.filter.v1;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.widget.RangeSeekBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterViewGenerator;

import java.util.ArrayList;
import java.util.Map;

/**
 * 区间选择 showtype : "rangeselect" filter.valueMap 的key代表可选的区间端点，key为String
 * 该控件选中的结果为 filter.selectkey => queryfilter.get( filter.selectkey)
 */

public final class RangeSelectFilter extends AbstractFilterViewGenerator<Filter> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays false unless the four-argument constructor sets it. While it is false, every touch on
     * the seek bar asks the parent not to intercept.
     */
    private boolean allowIntercept;

    public RangeSelectFilter(Context context, Filter data, QueryFilter queryFilter) {
        super(context, data, queryFilter);
        if (PatchProxy.isSupport(new Object[]{context, data, queryFilter}, this, changeQuickRedirect, false, "a59e6ffcf972372f79f8cd5a825ea2c2", 6917529027641081856L, new Class[]{Context.class, Filter.class, QueryFilter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, data, queryFilter}, this, changeQuickRedirect, false, "a59e6ffcf972372f79f8cd5a825ea2c2", new Class[]{Context.class, Filter.class, QueryFilter.class}, Void.TYPE);
        }
    }

    /**
     * Same as the three-argument form, plus whether enclosing views may intercept drags on the
     * seek bar.
     */
    public RangeSelectFilter(Context context, Filter data, QueryFilter queryFilter, boolean allowParentIntercept) {
        this(context, data, queryFilter);
        if (PatchProxy.isSupport(new Object[]{context, data, queryFilter, new Byte(allowParentIntercept ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0510e4808a1a93ee53abc2dfeb13cceb", 6917529027641081856L, new Class[]{Context.class, Filter.class, QueryFilter.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, data, queryFilter, new Byte(allowParentIntercept ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0510e4808a1a93ee53abc2dfeb13cceb", new Class[]{Context.class, Filter.class, QueryFilter.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.allowIntercept = allowParentIntercept;
    }

    @Override
    public View createView(View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{convertView, parent}, this, changeQuickRedirect, false, "4d7fc7255474e89a06181f04a00f8092", 4611686018427387904L, new Class[]{View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{convertView, parent}, this, changeQuickRedirect, false, "4d7fc7255474e89a06181f04a00f8092", new Class[]{View.class, ViewGroup.class}, View.class);
        }
        View view = inflater.inflate(R.layout.search_filter_listitem_rangeselect, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.name);
        textView.setText(data.name);
        RangeSeekBar seekBar = (RangeSeekBar) view.findViewById(R.id.seekbar);
        final ArrayList<String> keys = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        // Keys and labels share one index, so position i on the bar maps back to keys.get(i).
        // Their order is the value map's iteration order.
        for (Map.Entry<String, String> entry : data.valueMap.entrySet()) {
            keys.add(entry.getKey());
            values.add(entry.getValue());
        }
        // With no stored selection the thumbs start at both ends; for example, four keys give
        // indices 0 and 3.
        int minIndex = 0, maxIndex = keys.size() - 1;
        if (queryFilter.containsKey(data.selectkey)) {
            // With keys 0, 50, 100 and 200, a stored "50~200" splits into two parts and moves the
            // thumbs to indices 1 and 3. A value that does not split into exactly two parts keeps
            // the full range.
            String range[] = queryFilter.get(data.selectkey).split("~");
            if (range.length == 2) {
                minIndex = keys.indexOf(range[0]);
                maxIndex = keys.indexOf(range[1]);
            }
        }

        seekBar.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, "0cc628ab68cccbfa799b090fab85628d", 4611686018427387904L, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, "0cc628ab68cccbfa799b090fab85628d", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                }
                boolean intercept = false;
                if (!allowIntercept) {
                    // 阻止父布局拦截拖动事件，事件本身仍交给控件处理
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event unconsumed, so the seek bar still runs its own
                // drag handling.
                return intercept;
            }
        });

        seekBar.setRangeData(values, new RangeSeekBar.OnRangeChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRangeChanged(RangeSeekBar seekBar, int leftIndex, int rightIndex) {
                if (PatchProxy.isSupport(new Object[]{seekBar, new Integer(leftIndex), new Integer(rightIndex)}, this, changeQuickRedirect, false, "63f37225dabf3010594a7a9ba5aab989", 4611686018427387904L, new Class[]{RangeSeekBar.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{seekBar, new Integer(leftIndex), new Integer(rightIndex)}, this, changeQuickRedirect, false, "63f37225dabf3010594a7a9ba5aab989", new Class[]{RangeSeekBar.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // valueMap.size() - 1 equals the last index of keys, because keys was filled from
                // the same map. Spanning the whole range means no constraint, so the entry is
                // dropped instead of storing both ends.
                if (leftIndex == 0 && rightIndex == data.valueMap.size() - 1) {
                    queryFilter.removeKey(data.selectkey);
                } else {
                    // Indices 1 and 3 in the example above store "50~200", the same "~" format
                    // that createView parses when it reads a stored selection back.
                    queryFilter.putValue(data.selectkey, keys.get(leftIndex) + "~" + keys.get(rightIndex));
                }
            }
        }, minIndex, maxIndex);
        return view;
    }
}
