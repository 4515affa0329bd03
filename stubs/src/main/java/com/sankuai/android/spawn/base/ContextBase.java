// Stand-in for the app's context-holding adapter base (spawn library): a BaseAdapter over a list
// that keeps its context.
package com.sankuai.android.spawn.base;

import android.content.Context;

public abstract class ContextBase<T> extends BaseListAdapter<T> {
    public ContextBase(Context context) {
        super(context);
    }
}
