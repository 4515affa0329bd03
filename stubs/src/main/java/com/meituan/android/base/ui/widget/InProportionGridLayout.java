// Stand-in for the app's option grid: a LinearLayout that, under any views already added (such
// as a title), lays an adapter's items out in rows of `columns` cells of the given width and
// height (dp), each item taking as many cells as the adapter's getSpace asks. Each item view
// carries its adapter item as its tag and reports clicks to the item click listener;
// check/uncheck mark items by adapter position (check(-1) clears all).
package com.meituan.android.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.meituan.android.base.ui.filter.FilterGridLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class InProportionGridLayout extends LinearLayout {
    private int rowSpace;
    private int columnSpace;
    private View.OnClickListener itemClickListener;
    private final List<View> items = new ArrayList<>();

    public InProportionGridLayout(Context context) {
        this(context, null);
    }

    public InProportionGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRowSpace(int rowSpace) {
        this.rowSpace = rowSpace;
    }

    public void setColumnSpace(int columnSpace) {
        this.columnSpace = columnSpace;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
        for (View item : items) {
            item.setOnClickListener(listener);
        }
    }

    public void setAdapter(FilterGridLayoutAdapter adapter, int columns, int cellWidth, int cellHeightDp) {
        for (View item : items) {
            removeView((View) item.getParent());
        }
        items.clear();
        adapter.cellWidth = cellWidth;
        int cellHeight = Math.round(cellHeightDp * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        int used = columns;
        for (int i = 0; i < adapter.getCount(); i++) {
            int span = Math.max(1, Math.min(columns, adapter.getSpace(i)));
            if (used + span > columns) {
                row = new LinearLayout(getContext());
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = rowSpace;
                addView(row, rowParams);
                used = 0;
            }
            View item = adapter.getView(i);
            item.setTag(adapter.getItem(i));
            item.setOnClickListener(itemClickListener);
            LayoutParams params = new LayoutParams(span * cellWidth - columnSpace, cellHeight);
            params.rightMargin = columnSpace;
            row.addView(item, params);
            items.add(item);
            used += span;
        }
        adapter.onViewCreateFinish();
    }

    public void check(int position) {
        for (int i = 0; i < items.size(); i++) {
            setChecked(items.get(i), i == position);
        }
    }

    public void uncheck(int position) {
        if (position >= 0 && position < items.size()) {
            setChecked(items.get(position), false);
        }
    }

    private static void setChecked(View item, boolean checked) {
        item.setSelected(checked);
        if (item instanceof Checkable) {
            ((Checkable) item).setChecked(checked);
        }
    }
}
