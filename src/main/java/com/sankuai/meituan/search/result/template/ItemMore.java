/*
 * Shows a tap-to-expand row in the search results. createHolder inflates
 * search_result_click2expand_layout into a plain BaseItem.ViewHolder, and bindView attaches a
 * click listener that, on tap, passes the inherited adapter to onModuleRemoveAfter on the
 * inherited onViewMoreClickListener when one is set. The row carries no result data, so the
 * unpatched binding returns true for any item, and mgeView is overridden with an empty body.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.adapter.SearchResultBaseAdapter;
import com.sankuai.meituan.search.result.model.SearchResultItem;

/**
 * 点击查看更多
 */
public class ItemMore extends BaseItem<BaseItem.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ad2624857b75df3a571927c7785431a9", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad2624857b75df3a571927c7785431a9", new Class[0], Void.TYPE);
        }
    }

    /**
     * Empty override: the call does nothing for this row, and no PatchProxy check guards it.
     */
    @Override
    public void mgeView(Context context, SearchResultItem item, View view, ViewGroup parent, SearchResultBaseAdapter adapter) {
    }

    @Override
    public ViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, SearchResultItem item) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent, item}, this, changeQuickRedirect, false, "04c3bff6bb85dc1bade7f5650b0bcee9", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, BaseItem.ViewHolder.class)) {
            return (BaseItem.ViewHolder) PatchProxy.accessDispatch(new Object[]{inflater, parent, item}, this, changeQuickRedirect, false, "04c3bff6bb85dc1bade7f5650b0bcee9", new Class[]{LayoutInflater.class, ViewGroup.class, SearchResultItem.class}, BaseItem.ViewHolder.class);
        } else {
            // attachToRoot false keeps the view out of parent; no subclass holder is needed
            // because bindView only uses itemView.
            return new ViewHolder(inflater.inflate(R.layout.search_result_click2expand_layout, parent, false));
        }
    }

    @Override
    public boolean bindView(Context context, ViewGroup parent, ViewHolder holder, SearchResultItem item) {
        if (PatchProxy.isSupport(new Object[]{context, parent, holder, item}, this, changeQuickRedirect, false, "b5facca92353e27dcaebb2de80823de0", 4611686018427387904L, new Class[]{Context.class, ViewGroup.class, BaseItem.ViewHolder.class, SearchResultItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, parent, holder, item}, this, changeQuickRedirect, false, "b5facca92353e27dcaebb2de80823de0", new Class[]{Context.class, ViewGroup.class, BaseItem.ViewHolder.class, SearchResultItem.class}, Boolean.TYPE)).booleanValue();
        } else {
            // Setting a new listener replaces any listener left on a reused row; adapter and
            // onViewMoreClickListener are read when the tap happens, not at bind time.
            holder.itemView.setOnClickListener(v -> {
                // The lambda runs its own PatchProxy check, so a patch can take over the click
                // separately from bindView.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "d2e3c4f151ca36b9893a448dc291e804", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "d2e3c4f151ca36b9893a448dc291e804", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // With no listener registered the tap is simply ignored.
                if (onViewMoreClickListener != null) {
                    onViewMoreClickListener.onModuleRemoveAfter(adapter);
                }
            });
            // The item argument is never read, so every result binds this row the same way.
            return true;
        }
    }
}
