/*
 * Shows one filter as a single checkable row and keeps a shared query filter in step with it.
 * createView inflates the row, labels it with the filter name and checks it when the query filter
 * holds the filter's select key. It also installs a click handler that removes or writes that key
 * before toggling the row. reset later re-reads the same key, so the row matches the query filter
 * after changes made elsewhere.
 */
package com.sankuai.meituan.search.result.selector.filter.v2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterViewGenerator;

import java.util.Map;

public final class CheckboxFilterItem extends AbstractFilterViewGenerator<Filter> {

    /**
     * redirect: execute the original methods when {@code isSupport} equals false
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only by createView and null until then, so reset does nothing before the row exists.
     */
    private CheckedTextView checkView;

    public CheckboxFilterItem(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "ebfa2abb0d258d5969d35a04b988ed81", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "ebfa2abb0d258d5969d35a04b988ed81", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * constructor include data
     */
    public CheckboxFilterItem(Context context, Filter filter, QueryFilter queryFilter) {
        // Runs the one-argument constructor first; data and queryFilter are assigned only when no
        // PatchProxy redirect takes over this constructor.
        this(context);
        if (PatchProxy.isSupport(new Object[]{context, filter, queryFilter}, this, patchRedirect, false, "88e7949413f5b141fd6fb60940d826ee", 6917529027641081856L, new Class[]{Context.class, Filter.class, QueryFilter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, filter, queryFilter}, this, patchRedirect, false, "88e7949413f5b141fd6fb60940d826ee", new Class[]{Context.class, Filter.class, QueryFilter.class}, Void.TYPE);
        } else {
            this.data = filter;
            this.queryFilter = queryFilter;
        }
    }

    @Override
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4e0a6d1c4055d44edeb57dae4f7c75c2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4e0a6d1c4055d44edeb57dae4f7c75c2", new Class[0], Void.TYPE);
        } else if (checkView != null) {
            if (queryFilter != null) {
                // The checked state depends only on whether the select key is present, not on
                // which value it holds.
                checkView.setChecked(queryFilter.containsKey(data.selectkey));
            }
        }
    }

    @Override
    public final View createView(View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{convertView, parent}, this, patchRedirect, false, "1374ad1d6f9ce0c1d2e18626e16768d0", 4611686018427387904L, new Class[]{View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{convertView, parent}, this, patchRedirect, false, "1374ad1d6f9ce0c1d2e18626e16768d0", new Class[]{View.class, ViewGroup.class}, View.class);
        } else {
            // convertView is never reused: every call inflates a fresh row and replaces checkView,
            // so reset and the click handler act on the newest row.
            convertView = inflater.inflate(R.layout.search_filter_listitem_checkbox_v2, parent, false);
            checkView = (CheckedTextView) convertView.findViewById(R.id.filterSwitch);
            checkView.setText(data.name);
            checkView.setChecked(queryFilter.containsKey(data.selectkey));
            checkView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "fbbe130698575a6f595db1e7e0784477", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "fbbe130698575a6f595db1e7e0784477", new Class[]{View.class}, Void.TYPE);
                    } else {
                        // The row's state before toggling decides the action: a checked row clears
                        // the key and an unchecked row sets it.
                        if (((Checkable) view).isChecked()) {
                            queryFilter.removeFilter(data.selectkey);
                        } else {
                            // Every valueMap entry whose value is "on" is written under the select
                            // key; for example, with {"1":"on"} the filter gets selectkey=1. If no
                            // entry is "on", nothing is written, yet the row below still toggles
                            // to checked.
                            for (Map.Entry<String, String> entry : data.valueMap.entrySet()) {
                                if (TextUtils.equals("on", entry.getValue())) {
                                    queryFilter.putFilter(data.selectkey, entry.getKey());
                                }
                            }
                        }
                        // Toggling comes after the query filter update, so the isChecked test
                        // above still sees the state the user tapped.
                        checkView.toggle();
                    }
                }
            });
            return convertView;
        }
    }
}
