// Stand-in for the pull-to-refresh library's RecyclerView: a vertical RecyclerView that shows
// header views, each under a key, above the rows of a paging-library row source.
package com.handmark.pulltorefresh.library.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.page.PageRecyclerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class RecyclerViewCompat extends RecyclerView {
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;
    private final Map<String, View> headers = new LinkedHashMap<>();
    private HeaderAdapter headerAdapter;

    public RecyclerViewCompat(Context context) {
        this(context, null);
    }

    public RecyclerViewCompat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** Shows the adapter's rows below the header views. */
    public void setAdapter2(PageRecyclerAdapter<?> adapter) {
        if (headerAdapter != null) {
            headerAdapter.rows.unregisterDataSetObserver(headerAdapter.observer);
        }
        headerAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        setAdapter(headerAdapter);
    }

    /** Adds a header view under the key, or replaces the one that key already names. */
    public void a(String key, View header) {
        headers.put(key, header);
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    private final class HeaderAdapter extends Adapter<ViewHolder> {
        final PageRecyclerAdapter<?> rows;
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        HeaderAdapter(PageRecyclerAdapter<?> rows) {
            this.rows = rows;
            rows.registerDataSetObserver(observer);
        }

        @Override
        public int getItemCount() {
            return headers.size() + rows.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position < headers.size() ? HEADER_TYPE_BASE + position : rows.getViewType(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int index = viewType - HEADER_TYPE_BASE;
            if (index >= 0 && index < headers.size()) {
                View header = new ArrayList<>(headers.values()).get(index);
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                return new ViewHolder(header) {
                };
            }
            return rows.createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= headers.size()) {
                rows.bindViewHolder(holder, position - headers.size());
            }
        }
    }
}
