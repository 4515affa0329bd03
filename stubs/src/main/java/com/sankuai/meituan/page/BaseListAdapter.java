// Stand-in for the paging library's list adapter base: the same BaseAdapter over a list as the
// spawn library's.
package com.sankuai.meituan.page;

import android.content.Context;

import java.util.List;

public abstract class BaseListAdapter<T> extends com.sankuai.android.spawn.base.BaseListAdapter<T> {
    public BaseListAdapter(Context context) {
        super(context);
    }

    public BaseListAdapter(Context context, List<T> data) {
        super(context, data);
    }
}
