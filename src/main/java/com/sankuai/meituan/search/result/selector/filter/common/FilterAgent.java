/*
 * Abstract ContextBase that also exposes a QueryFilter through a getter and a setter, leaving the
 * storage of that filter to subclasses.
 */
package com.sankuai.meituan.search.result.selector.filter.common;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.base.ContextBase;
import com.sankuai.meituan.model.datarequest.QueryFilter;

public abstract class FilterAgent<T> extends ContextBase<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract QueryFilter getFilter();

    public abstract void setFilter(QueryFilter queryFilter);

    public FilterAgent(Context context) {
        super(context);
        // Checked after super(context); a matching patch is dispatched, and since the body is
        // otherwise empty nothing else is skipped.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "cba9dcb7c4490f7e6f2fb285db900d80", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "cba9dcb7c4490f7e6f2fb285db900d80", new Class[]{Context.class}, Void.TYPE);
        }
    }
}
