// Stand-in for the paging library's RecyclerView row source: a list of items whose subclasses
// create and bind the rows; RecyclerViewCompat.setAdapter2 shows it.
package com.sankuai.meituan.page;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class PageRecyclerAdapter<T> {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items = new ArrayList<>();
    private final DataSetObservable observable = new DataSetObservable();

    public PageRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position);

    public int getViewType(int position) {
        return 0;
    }

    /** Whether the row is one of the list's entries rather than a title or other decoration. */
    public boolean isContentItem(int position) {
        return true;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /** Tells the list showing these items that they changed. */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
