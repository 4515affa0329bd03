/*
 * Base list adapter that separates row creation from row binding. getView asks the subclass's
 * createHolder for a holder only when no reusable tagged row is available, and stores that holder
 * as the row view's tag. On later recycles it reads the holder back from the tag before calling
 * bindView. One inflater, built from the base class's context, serves every createHolder call, and
 * a false result from bindView swaps the row for an empty LinearLayout.
 */
package com.sankuai.meituan.search.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.hydra.runtime.Transformer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.page.BaseListAdapter;

import java.util.List;

/**
 * 用于创建和复用ListView/GridView的Item布局的BaseAdapter.
 */
public abstract class BaseSearchListAdapter<H extends BaseSearchListAdapter.ViewHolder, T> extends BaseListAdapter<T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in either constructor from mContext, which the superclass constructor has to set
     * first; it is then handed to every createHolder call.
     */
    protected LayoutInflater inflater;

    public BaseSearchListAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4425f9decac13e670131bd28882eed28", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4425f9decac13e670131bd28882eed28", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this.mContext);
        Transformer.collectInflater("com.sankuai.meituan.search.utils.BaseSearchListAdapter", inflater);
        this.inflater = inflater;
    }

    public BaseSearchListAdapter(Context context, List<T> list) {
        super(context, list);
        if (PatchProxy.isSupport(new Object[]{context, list}, this, changeQuickRedirect, false, "4d8aad87a2dcbd534b8b20255082e0bf", 6917529027641081856L, new Class[]{Context.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, list}, this, changeQuickRedirect, false, "4d8aad87a2dcbd534b8b20255082e0bf", new Class[]{Context.class, List.class}, Void.TYPE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this.mContext);
        Transformer.collectInflater("com.sankuai.meituan.search.utils.BaseSearchListAdapter", inflater);
        this.inflater = inflater;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        T item;
        H holder;
        boolean useEmptyView;
        if (PatchProxy.isSupport(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, "15796187239a17ea1bd24333189563d7", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, "15796187239a17ea1bd24333189563d7", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        View convertView = view;
        // A recycled view without a tag is treated like no view at all, such as an empty
        // LinearLayout returned earlier for a failed bind. A fresh holder is then created instead
        // of casting a missing tag.
        if (view == null || convertView.getTag() == null) {
            item = (T) getItem(i);
            holder = createHolder(this.inflater, viewGroup, item, i);
            // If createHolder returns null or a holder without itemView, convertView keeps the
            // recycled view (or null) and bindView still receives that holder, possibly null.
            if (!(holder == null || holder.itemView == null)) {
                convertView = holder.itemView;
                convertView.setTag(holder);
            }
        } else {
            holder = (H) convertView.getTag();
            item = (T) getItem(i);
        }
        // bindView runs on both paths, so a reused row is always rebound to the item at position
        // i.
        if (bindView(this.mContext, viewGroup, i, holder, item)) {
            useEmptyView = false;
        } else {
            useEmptyView = true;
        }
        // 绑定失败时返回一个空布局
        return useEmptyView ? new LinearLayout(this.mContext) : convertView;
    }

    /**
     * Returns true when the row was filled. False makes getView return a new empty layout instead
     * of the holder's view.
     */
    public abstract boolean bindView(Context context, ViewGroup viewGroup, int position, H holder, T item);

    /**
     * Must return a holder whose itemView is the row root, because getView tags that view with the
     * holder and returns it.
     */
    public abstract H createHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, T item, int position);

    public static class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The row's root view; getView reads it after createHolder and sets this holder as its
         * tag.
         */
        public View itemView;

        public ViewHolder(View view) {
            this.itemView = view;
        }
    }
}
