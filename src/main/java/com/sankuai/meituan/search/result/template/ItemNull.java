/*
 * Placeholder item type with no view of its own: createHolder returns null and bindView returns
 * false, so callers receive a null holder and a false bind result. mgeView is overridden empty as
 * well, and none of these three methods consults PatchProxy.
 */
package com.sankuai.meituan.search.result.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.adapter.SearchResultBaseAdapter;
import com.sankuai.meituan.search.result.model.SearchResultItem;

/**
 * 占位item
 */
public class ItemNull extends BaseItem<BaseItem.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemNull() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fb26927d04fbba762da6d30c1e23a046", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fb26927d04fbba762da6d30c1e23a046", new Class[0], Void.TYPE);
        }
    }

    /**
     * Empty override, so the call has no effect for this item.
     */
    @Override
    public void mgeView(Context context, SearchResultItem item, View view, ViewGroup parent, SearchResultBaseAdapter adapter) {
    }

    @Override
    public BaseItem.ViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, SearchResultItem object) {
        // No layout is inflated; the item argument, named object here, is not read.
        return null;
    }

    @Override
    public boolean bindView(Context context, ViewGroup parent, BaseItem.ViewHolder holder, SearchResultItem item) {
        // Returns false for any arguments, including the null holder produced by createHolder.
        return false;
    }
}
