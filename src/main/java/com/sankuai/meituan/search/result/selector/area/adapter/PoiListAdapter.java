/*
 * Shows a flat list of PoiInfo suggestions with the same row layout and holder as AreaAdapter, but
 * with no titles and no statistics. updateSuggestionList replaces the contents, getItemCount sizes
 * the list, and onBindViewHolder binds each row. Each row is bound with selectListener and a null
 * event listener. Taps therefore still reach the select listener, but exposure and click events
 * are never logged.
 */
package com.sankuai.meituan.search.result.selector.area.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.selector.area.model.SearchPoiModel;

import java.util.ArrayList;
import java.util.List;

public final class PoiListAdapter extends RecyclerView.Adapter<PoiViewHolder> {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    /**
     * Mutated in place by updateSuggestionList, so the list object held here is the one the
     * adapter keeps reading.
     */
    public List<SearchPoiModel.PoiInfo> poiList;
    /**
     * Each holder keeps the value it was bound with, so set this before rows bind; when it is
     * null, taps do nothing.
     */
    public PoiSelectListener selectListener;

    @Override
    public void onBindViewHolder(PoiViewHolder poiViewHolder, int i) {
        if (PatchProxy.isSupport(new Object[]{poiViewHolder, new Integer(i)}, this, patchRedirect, false, "2092de9fe288b54c8524077bd8dc3da3", 4611686018427387904L, new Class[]{PoiViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{poiViewHolder, new Integer(i)}, this, patchRedirect, false, "2092de9fe288b54c8524077bd8dc3da3", new Class[]{PoiViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else if (this.poiList != null && i >= 0 && i < this.poiList.size()) {
            poiViewHolder.bind(this.poiList.get(i), this.selectListener, i, null);
        }

    }

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, "b9c4578994692f89e2a4bba35ffeba4d", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, PoiViewHolder.class)) {
            return (PoiViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, "b9c4578994692f89e2a4bba35ffeba4d", new Class[]{ViewGroup.class, Integer.TYPE}, PoiViewHolder.class);
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.search_selector_area_poi_item, null);
        // Uses the same "item" tag as AreaAdapter rows, so an attached AreaItemDecoration spaces
        // these rows the same way.
        itemView.setTag("item");
        return new PoiViewHolder(itemView);
    }

    public PoiListAdapter(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "12ba54cf8da5dcfa3d005749c43eef71", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "12ba54cf8da5dcfa3d005749c43eef71", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.poiList = new ArrayList();
        this.context = context;
    }

    public final void updateSuggestionList(List<SearchPoiModel.PoiInfo> suggestions) {
        // Clears and refills the same list instead of swapping it; passing null after three rows
        // leaves it empty, so getItemCount returns 0.
        this.poiList.clear();
        if (suggestions != null) {
            this.poiList.addAll(suggestions);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "79d501a1b333527aaa73271bd9a509cc", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "79d501a1b333527aaa73271bd9a509cc", new Class[0], Integer.TYPE)).intValue();
        }
        if (CollectionUtils2.isEmpty(this.poiList)) {
            return 0;
        }
        return this.poiList.size();
    }
}
