/*
 * Merges an ordered list of sub-adapters into one list adapter, where each sub-adapter owns a run
 * of consecutive global positions. getCount, getItemViewType, getResultItem, getView and
 * getAdapterForPosition each walk the list, adding up counts to find the run that holds a
 * position, then call that sub-adapter with the local offset. One DataSetObserver is registered on
 * every sub-adapter and relays its change and invalidation events to this adapter's observers.
 * Replacing, appending, removing or clearing keeps observer registration and the setLayoutMode
 * index in step with list order, then notifies. getView also stamps module and item index fields
 * before delegating.
 */
package com.sankuai.meituan.search.result.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.base.BaseListAdapter;
import com.sankuai.meituan.page.PageListAdapter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.result.template.BaseItem;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class SearchResultAdapter extends PageListAdapter<SearchResultItem> {
    /**
     * Static hook checked by every PatchProxy.isSupport call in this class; when a check passes,
     * the method returns whatever accessDispatch gives and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * List order defines the position runs: adapter k starts after the summed counts of adapters 0
     * to k-1. Code that edits this public list directly skips the observer and setLayoutMode
     * bookkeeping done by setAdapterAt and removeAdapterAt.
     */
    public ArrayList<SearchResultBaseAdapter> subAdapters;
    /**
     * A single shared instance, so the same object can be unregistered from whichever sub-adapter
     * is replaced, removed or cleared.
     */
    private DataSetObserver dataSetObserver;

    public SearchResultAdapter(Context context, SearchResultBaseAdapter... searchResultBaseAdapterArr) {
        super(context);
        // When a patch handles the constructor, it returns right after super(context), and neither
        // the observer nor the list is created here.
        if (PatchProxy.isSupport(new Object[]{context, searchResultBaseAdapterArr}, this, changeQuickRedirect, false, "3c54e86838ad3df60e4cb28405744ce4", 6917529027641081856L, new Class[]{Context.class, SearchResultBaseAdapter[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, searchResultBaseAdapterArr}, this, changeQuickRedirect, false, "3c54e86838ad3df60e4cb28405744ce4", new Class[]{Context.class, SearchResultBaseAdapter[].class}, Void.TYPE);
            return;
        }
        // Any change or invalidation in a sub-adapter is forwarded as the same event on this
        // adapter, so the list view rebuilds the merged positions.
        this.dataSetObserver = new DataSetObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.database.DataSetObserver
            public final void onChanged() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ef44996479bb7cd43c0c126f9521edf", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ef44996479bb7cd43c0c126f9521edf", new Class[0], Void.TYPE);
                } else {
                    SearchResultAdapter.this.notifyDataSetChanged();
                }
            }

            @Override // android.database.DataSetObserver
            public final void onInvalidated() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f12d7c87633e41ec87985c72b2c7c5cc", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f12d7c87633e41ec87985c72b2c7c5cc", new Class[0], Void.TYPE);
                } else {
                    SearchResultAdapter.this.notifyDataSetInvalidated();
                }
            }
        };
        this.subAdapters = new ArrayList<>();
        int length = searchResultBaseAdapterArr.length;
        for (int i = 0; i < length; i++) {
            SearchResultBaseAdapter searchResultBaseAdapter = searchResultBaseAdapterArr[i];
            // Null entries are skipped, so they take no index.
            if (searchResultBaseAdapter != null) {
                searchResultBaseAdapter.registerDataSetObserver(this.dataSetObserver);
                this.subAdapters.add(searchResultBaseAdapter);
                // The index counts only non-null adapters: for (a, null, b), a gets 0 and b gets
                // 1.
                searchResultBaseAdapter.setLayoutMode(this.subAdapters.size() - 1);
            }
        }
    }

    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "00e5085550f7a17a811e2b678cdff53a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "00e5085550f7a17a811e2b678cdff53a", new Class[0], Void.TYPE);
            return;
        }
        // Observers are detached before the list is emptied, because once the references are gone
        // the old sub-adapters could no longer be unregistered and would still notify this
        // adapter.
        if (!CollectionUtils.isEmpty(this.subAdapters)) {
            Iterator<SearchResultBaseAdapter> it = this.subAdapters.iterator();
            while (it.hasNext()) {
                it.next().unregisterDataSetObserver(this.dataSetObserver);
            }
            this.subAdapters.clear();
        }
        // mData is the base class's own list. After clear, getCount is 0 because no sub-adapters
        // remain.
        if (this.mData != null) {
            this.mData.clear();
        }
        notifyDataSetChanged();
    }

    @Override // com.sankuai.meituan.page.PageListAdapter, android.widget.Adapter
    public Object getItem(int i) {
        // Goes through the sub-adapters and not mData, so a position outside every run gives null.
        return getResultItem(i);
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public boolean isEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f99590f3ae8cbc58783a1aada8e211b6", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f99590f3ae8cbc58783a1aada8e211b6", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // With no sub-adapters this returns true.
        Iterator<SearchResultBaseAdapter> it = this.subAdapters.iterator();
        boolean allEmpty = true;
        while (it.hasNext()) {
            // The sub-adapter call sits before &&, so isEmpty runs on every sub-adapter, even
            // after a non-empty one is found. The result is true only if all of them are empty.
            allEmpty = it.next().isEmpty() && allEmpty;
        }
        return allEmpty;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getViewTypeCount() {
        // Fixed value. Every type a sub-adapter returns from getItemViewType must stay in 0 to 29,
        // as the Android adapter contract requires for view recycling.
        return 30;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "4263e77ddb2a192e3a559aa98c74df7f", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "4263e77ddb2a192e3a559aa98c74df7f", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // Example with counts 3, 0 and 4: the runs are [0,3), [3,3) and [3,7). Position 3 passes
        // over the empty second adapter and maps to the third at local 0.
        int start = 0;
        for (SearchResultBaseAdapter searchResultBaseAdapter : this.subAdapters) {
            int end = searchResultBaseAdapter.getCount() + start;
            if (position >= start && position < end) {
                return searchResultBaseAdapter.getItemViewType(position - start);
            }
            start = end;
        }
        // Positions at or past the total, or negative ones, fall back to the base class.
        return super.getItemViewType(position);
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f1a88a22fd7a7fe05fc1589778962f4a", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f1a88a22fd7a7fe05fc1589778962f4a", new Class[0], Integer.TYPE)).intValue();
        }
        // The total is the sum of the sub-adapter counts, recomputed on every call.
        int total = 0;
        for (BaseListAdapter listAdapter : this.subAdapters) {
            total = listAdapter.getCount() + total;
        }
        return total;
    }

    public final SearchResultItem getResultItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "483601044da8b4c9366ece976842afd8", 4611686018427387904L, new Class[]{Integer.TYPE}, SearchResultItem.class)) {
            return (SearchResultItem) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "483601044da8b4c9366ece976842afd8", new Class[]{Integer.TYPE}, SearchResultItem.class);
        }
        int start = 0;
        for (SearchResultBaseAdapter searchResultBaseAdapter : this.subAdapters) {
            int end = searchResultBaseAdapter.getCount() + start;
            if (position >= start && position < end) {
                return searchResultBaseAdapter.getResultItem(position - start);
            }
            start = end;
        }
        // Null when the position is negative or not below getCount.
        return null;
    }

    @Override // com.sankuai.meituan.page.PageListAdapter, android.widget.BaseAdapter, android.widget.Adapter
    public long getItemId(int i) {
        // The id is the position itself, so an item's id changes when items before it are added or
        // removed.
        return i;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, "2da688bb799d34e3e84e281529e6624f", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, "2da688bb799d34e3e84e281529e6624f", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        int start = 0;
        int adapterIndex = 0;
        while (adapterIndex < this.subAdapters.size()) {
            SearchResultBaseAdapter searchResultBaseAdapter = this.subAdapters.get(adapterIndex);
            int end = searchResultBaseAdapter.getCount() + start;
            if (position >= start && position < end) {
                SearchResultModule module = searchResultBaseAdapter.getModule();
                if (module != null) {
                    // The module's index in the list is written each time one of its rows is
                    // bound.
                    module.indexModule = adapterIndex;
                }
                SearchResultItem resultItem = searchResultBaseAdapter.getResultItem(position - start);
                if (!(resultItem == null || resultItem.businessInfo == null)) {
                    resultItem.businessInfo.indexModule = adapterIndex;
                    // indexInModule is one less than the local position: local 0 gives -1 and
                    // local 1 gives 0.
                    resultItem.businessInfo.indexInModule = (position - start) - 1;
                    // Title order: headerInfo.title wins over module.title, and an empty string is
                    // used when the sub-adapter has no module.
                    if (module == null) {
                        resultItem.businessInfo.modelTitle = "";
                    } else if (module.headerInfo != null) {
                        resultItem.businessInfo.modelTitle = module.headerInfo.title;
                    } else {
                        resultItem.businessInfo.modelTitle = module.title;
                    }
                }
                View itemView = searchResultBaseAdapter.getView(position - start, view, viewGroup);
                // Uses the global position, which resolves to the same sub-adapter and local
                // offset as the view above.
                int itemViewType = getItemViewType(position);
                // View types 0 and 1, and rows with no item, skip mgeView. For other types, the
                // BaseItem stored in the bound view's tag, if there is one, gets the item, view,
                // parent and sub-adapter.
                if (itemViewType != 1 && itemViewType != 0 && resultItem != null) {
                    Object tag = itemView.getTag(R.id.search_result_view_tag_item);
                    if (tag instanceof BaseItem) {
                        ((BaseItem) tag).mgeView(this.mContext, resultItem, itemView, viewGroup, searchResultBaseAdapter);
                    }
                }
                return itemView;
            }
            adapterIndex++;
            start = end;
        }
        // A position outside every run gets an empty LinearLayout, never null.
        return new LinearLayout(this.mContext);
    }

    public final SearchResultBaseAdapter getAdapterForPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "2f080db7cf25c6202184813e67e6cd09", 4611686018427387904L, new Class[]{Integer.TYPE}, SearchResultBaseAdapter.class)) {
            return (SearchResultBaseAdapter) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "2f080db7cf25c6202184813e67e6cd09", new Class[]{Integer.TYPE}, SearchResultBaseAdapter.class);
        } else if (CollectionUtils.isEmpty(this.subAdapters)) {
            return null;
        } else {
            int start = 0;
            for (int adapterIndex = 0; adapterIndex < this.subAdapters.size(); adapterIndex++) {
                SearchResultBaseAdapter searchResultBaseAdapter = this.subAdapters.get(adapterIndex);
                int end = searchResultBaseAdapter.getCount() + start;
                // Only the upper bound is tested. The walk is in list order, so the first adapter
                // whose end exceeds the position is taken.
                if (end > position) {
                    return searchResultBaseAdapter;
                }
                start = end;
            }
            // Null when the position is at or past the total count.
            return null;
        }
    }

    public final void setAdapterAt(SearchResultBaseAdapter searchResultBaseAdapter, int i) {
        if (PatchProxy.isSupport(new Object[]{searchResultBaseAdapter, new Integer(i)}, this, changeQuickRedirect, false, "be81b2c72ee260bf3fb1398b9b3882b3", 4611686018427387904L, new Class[]{SearchResultBaseAdapter.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchResultBaseAdapter, new Integer(i)}, this, changeQuickRedirect, false, "be81b2c72ee260bf3fb1398b9b3882b3", new Class[]{SearchResultBaseAdapter.class, Integer.TYPE}, Void.TYPE);
        } else if (searchResultBaseAdapter != null && i >= 0) {
            if (i < this.subAdapters.size()) {
                // Replacing detaches the shared observer from the old adapter, so its later
                // changes no longer reach this adapter.
                SearchResultBaseAdapter oldAdapter = this.subAdapters.get(i);
                if (oldAdapter != null) {
                    oldAdapter.unregisterDataSetObserver(this.dataSetObserver);
                }
                searchResultBaseAdapter.registerDataSetObserver(this.dataSetObserver);
                this.subAdapters.set(i, searchResultBaseAdapter);
                // Renumbering gives the new adapter the setLayoutMode index of the slot it took.
                refreshIndices();
            } else {
                // Any index at or past the size appends: with 2 adapters, i = 5 puts the new one
                // at index 2.
                searchResultBaseAdapter.registerDataSetObserver(this.dataSetObserver);
                this.subAdapters.add(searchResultBaseAdapter);
                refreshIndices();
            }
            notifyDataSetChanged();
        }
    }

    private void refreshIndices() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3c13be861ae6d5fd8be04fb608362aea", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3c13be861ae6d5fd8be04fb608362aea", new Class[0], Void.TYPE);
            return;
        }
        // Each sub-adapter gets its current list index. After index 1 of three is removed, the
        // former index 2 becomes 1.
        for (int i = 0; i < this.subAdapters.size(); i++) {
            this.subAdapters.get(i).setLayoutMode(i);
        }
    }

    public final void removeAdapterAt(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "344a68ef5b1d554b463df03de2b09edc", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "344a68ef5b1d554b463df03de2b09edc", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (i >= 0 && i < this.subAdapters.size()) {
            SearchResultBaseAdapter searchResultBaseAdapter = this.subAdapters.get(i);
            if (searchResultBaseAdapter != null) {
                searchResultBaseAdapter.unregisterDataSetObserver(this.dataSetObserver);
            }
            // Removal shifts later adapters down by one, and refreshIndices then renumbers them.
            this.subAdapters.remove(i);
            refreshIndices();
            notifyDataSetChanged();
        }
    }

    public final int getAdapterCount() {
        // Counts sub-adapters, not items.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e7ebc7972d3d831634a4c945edd9c2e1", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e7ebc7972d3d831634a4c945edd9c2e1", new Class[0], Integer.TYPE)).intValue() : this.subAdapters.size();
    }

    public final SearchResultBaseAdapter getAdapterAt(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "3cb8df812dea158a7220fc29412c5744", 4611686018427387904L, new Class[]{Integer.TYPE}, SearchResultBaseAdapter.class)) {
            return (SearchResultBaseAdapter) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "3cb8df812dea158a7220fc29412c5744", new Class[]{Integer.TYPE}, SearchResultBaseAdapter.class);
        }
        if (CollectionUtils.isEmpty(this.subAdapters)) {
            return null;
        }
        int size = this.subAdapters.size();
        // Out-of-range indices give null rather than throwing.
        if (i < 0 || i >= size) {
            return null;
        }
        return this.subAdapters.get(i);
    }
}
