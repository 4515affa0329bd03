// Stand-in for the app's grid layout: rowCount rows of columnCount equal cells; each child sits in
// the cell its LayoutParams name (row, column). Rows share the layout's height when it is fixed,
// else each row is as high as its tallest child.
package com.meituan.android.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SpannableGridLayout extends ViewGroup {
    private int rowCount = 1;
    private int columnCount = 1;
    private int[] rowHeights = new int[0];

    public SpannableGridLayout(Context context) {
        this(context, null);
    }

    public SpannableGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRowCount(int rowCount) {
        this.rowCount = Math.max(1, rowCount);
        requestLayout();
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = Math.max(1, columnCount);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight()) / columnCount;
        boolean fixedHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        int fixedRow = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom())
                / rowCount;
        rowHeights = new int[rowCount];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE || lp.row >= rowCount) {
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), fixedHeight
                    ? MeasureSpec.makeMeasureSpec(fixedRow, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeights[lp.row] = Math.max(rowHeights[lp.row], child.getMeasuredHeight());
        }
        int height = getPaddingTop() + getPaddingBottom();
        for (int r = 0; r < rowCount; r++) {
            if (fixedHeight) {
                rowHeights[r] = fixedRow;
            }
            height += rowHeights[r];
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columnCount;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE || lp.row >= rowHeights.length) {
                continue;
            }
            int top = getPaddingTop();
            for (int row = 0; row < lp.row; row++) {
                top += rowHeights[row];
            }
            int left = getPaddingLeft() + lp.column * cellWidth;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams();
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams();
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int row;
        public int column;

        public LayoutParams() {
            super(MATCH_PARENT, WRAP_CONTENT);
        }
    }
}
