// Stand-in for the paging library's list adapter: a list adapter that pages are appended to.
package com.sankuai.meituan.page;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class PageListAdapter<T> extends BaseListAdapter<T> implements PagedAdapter<T> {
    public PageListAdapter(Context context) {
        super(context);
    }

    @Override
    public void appendData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        List<T> rows = mData == null ? new ArrayList<T>() : new ArrayList<T>(mData);
        rows.addAll(data);
        setData(rows);
    }

    @Override
    public int getLoadedCount() {
        return mData == null ? 0 : mData.size();
    }
}
