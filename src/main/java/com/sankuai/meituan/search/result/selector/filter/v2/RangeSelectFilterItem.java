/*
 * Builds a labelled range slider for one Filter and keeps the shared QueryFilter in step with it.
 * initSeekBar splits the filter's valueMap into parallel key and value lists in the map's
 * iteration order. It reads any stored "start~end" selection back into slider indices and loads
 * the slider. createView calls it once and hands the returned key list to the range listener, and
 * reset calls it again on the slider it holds. The listener drops the query entry when the whole
 * range is selected; otherwise it writes the keys at the two indices joined by "~".
 */
package com.sankuai.meituan.search.result.selector.filter.v2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.common.ui.selector.MTRangeSeekBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterViewGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 范围查找过滤器
 */
public final class RangeSelectFilterItem extends AbstractFilterViewGenerator<Filter> {

    /**
     * Passed to every PatchProxy.isSupport check in this class; when a check succeeds, the call
     * goes through PatchProxy.accessDispatch and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 范围滑动条
     */
    private MTRangeSeekBar seekBar;

    public RangeSelectFilterItem(Context context, Filter filter, QueryFilter queryFilter) {
        super(context, filter, queryFilter);
        // The patch check runs after super, so the base constructor always runs whatever the check
        // returns.
        if (PatchProxy.isSupport(new Object[]{context, filter, queryFilter}, this, changeQuickRedirect, false, "35413e010145aa526c24961cd5013bec", 6917529027641081856L, new Class[]{Context.class, Filter.class, QueryFilter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, filter, queryFilter}, this, changeQuickRedirect, false, "35413e010145aa526c24961cd5013bec", new Class[]{Context.class, Filter.class, QueryFilter.class}, Void.TYPE);
        }
    }

    @Override
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fb6cfdc8e3e12d9aeb473424ae368eca", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fb6cfdc8e3e12d9aeb473424ae368eca", new Class[0], Void.TYPE);
            return;
        }
        // The slider is reloaded after the base reset, so it reads queryFilter as that reset
        // leaves it; before createView has run, seekBar is null and only the base reset happens.
        super.reset();
        if (this.seekBar != null) {
            initSeekBar(this.seekBar);
        }
    }

    @Override
    public final View createView(View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{convertView, parent}, this, changeQuickRedirect, false, "d9fa7c53987224bad9c1c4d687890934", 4611686018427387904L, new Class[]{View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{convertView, parent}, this, changeQuickRedirect, false, "d9fa7c53987224bad9c1c4d687890934", new Class[]{View.class, ViewGroup.class}, View.class);
        }
        // convertView is not reused; each call inflates a new row and replaces the seekBar field
        // with the new slider.
        View rootView = this.inflater.inflate(R.layout.search_filter_listitem_rangeselect_v2, parent, false);
        TextView name = (TextView) rootView.findViewById(R.id.name);
        name.setText(this.data.name);
        // A null or empty name hides the label.
        name.setVisibility(TextUtils.isEmpty(this.data.name) ? 8 : 0);
        this.seekBar = (MTRangeSeekBar) rootView.findViewById(R.id.seekbar);
        // The listener below uses this key list from createView to turn slider indices back into
        // map keys; index i in keys matches index i in the values shown on the slider.
        final List<String> keys = initSeekBar(this.seekBar);
        this.seekBar.setOnTouchListener(new View.OnTouchListener() { // from class: com.sankuai.meituan.search.result.selector.filter.v2.RangeSelectFilterItem.1
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnTouchListener
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "bb13b4f54a7a6435ab05858ef24a33eb", 4611686018427387904L, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "bb13b4f54a7a6435ab05858ef24a33eb", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
                }
                // Stops the parent container from taking over the gesture, so a drag stays with
                // the slider; returning false lets the slider still handle the event itself.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        this.seekBar.setOnRangeChangedListener(new MTRangeSeekBar.OnRangeChangedListener() { // from class: com.sankuai.meituan.search.result.selector.filter.v2.RangeSelectFilterItem.2
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.android.common.ui.selector.MTRangeSeekBar.OnRangeChangedListener
            public final void onRangeChanged(int start, int end) {
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(start), Integer.valueOf(end)}, this, changeQuickRedirect, false, "803d75fab48ba10d9bc5dfbb84f632fe", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(start), Integer.valueOf(end)}, this, changeQuickRedirect, false, "803d75fab48ba10d9bc5dfbb84f632fe", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else if (start == 0 && end == ((Filter) RangeSelectFilterItem.this.data).valueMap.size() - 1) {
                    RangeSelectFilterItem.this.queryFilter.removeFilter(((Filter) RangeSelectFilterItem.this.data).selectkey);
                } else {
                    RangeSelectFilterItem.this.queryFilter.putFilter(((Filter) RangeSelectFilterItem.this.data).selectkey, String.valueOf(keys.get(start)) + "~" + String.valueOf(keys.get(end)));
                }
            }
        });
        return rootView;
    }

    private List<String> initSeekBar(@NonNull MTRangeSeekBar seekBar) {
        if (PatchProxy.isSupport(new Object[]{seekBar}, this, changeQuickRedirect, false, "1a851c0daee1cdd7612717fcabad14d1", 4611686018427387904L, new Class[]{MTRangeSeekBar.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{seekBar}, this, changeQuickRedirect, false, "1a851c0daee1cdd7612717fcabad14d1", new Class[]{MTRangeSeekBar.class}, List.class);
        }
        // Both lists are filled in one pass so their indices stay aligned; the slider order is the
        // valueMap's iteration order.
        List<String> keys = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        for (Map.Entry<String, String> entry : this.data.valueMap.entrySet()) {
            keys.add(entry.getKey());
            values.add(entry.getValue());
        }
        // With no stored selection the slider defaults to the full range; an empty valueMap gives
        // end = -1.
        int start = 0;
        int end = keys.size() - 1;
        if (this.queryFilter.containsKey(this.data.selectkey)) {
            String[] selcetedValue = ((String) this.queryFilter.get(this.data.selectkey)).split("~");
            // Only a value that splits into exactly two parts is used, for example "k1~k3" gives
            // start 1 and end 3; any other shape keeps the full range. A key missing from the map
            // makes indexOf return -1.
            if (selcetedValue.length == 2) {
                start = keys.indexOf(selcetedValue[0]);
                end = keys.indexOf(selcetedValue[1]);
            }
        }
        seekBar.setRangeData(start, end, values);
        return keys;
    }
}
